/*
 * Renders resources in a Compose test rule: the undo string in English and in German, chosen by
 * the default Locale, and two drawables loaded through the painter helper. The default locale is
 * saved when the test object is built and restored after each test, so a changed locale does not
 * leak into other tests.
 */
package com.ralbenex.photoretouch.resources

import androidx.compose.foundation.Image
import androidx.compose.material.Text
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.jetbrains.compose.resources.stringResource
import org.junit.After
import org.junit.Rule
import org.junit.Test
import utils.popup.painterResource
import java.util.Locale

class ResourcesTest {
    @get:Rule
    val rule = createComposeRule()

    private val systemLocale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(systemLocale)

    @Test
    fun stringResourceShowsEnglishText() {
        Locale.setDefault(Locale.ENGLISH)
        rule.setContent { Text(stringResource(Res.string.undo)) }
        rule.onNodeWithText("Undo").assertExists()
    }

    @Test
    fun stringResourceShowsGermanTextForGermanLocale() {
        // Set before setContent, so the German locale is already in force when the content
        // composes.
        Locale.setDefault(Locale.GERMAN)
        rule.setContent { Text(stringResource(Res.string.undo)) }
        rule.onNodeWithText("Rückgängig").assertExists()
    }

    @Test
    fun painterHelperLoadsSvgAndWebpDrawables() {
        rule.setContent {
            Image(painterResource(Res.drawable.iconUndo), null)
            Image(painterResource(Res.drawable.iconLogo), null)
        }
        // There is no assertion: the test passes if both drawables load and compose without
        // throwing.
        rule.waitForIdle()
    }
}
