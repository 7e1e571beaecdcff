/*
 * Resource-backed toast text, looked up with stringResource when composed; as a value class, two
 * instances holding the same resource are equal.
 */
package ui.main.toast

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import kotlin.jvm.JvmInline
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

@JvmInline
value class ResComposeString(val res: StringResource): ComposeString {
    @Stable
    @Composable
    override fun compose(): String {
        return stringResource(res)
    }
}
