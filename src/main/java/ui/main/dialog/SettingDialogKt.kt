/*
 * Builds a settings dialog with a two-entry side menu: the first entry shows a list of languages,
 * the second shows a row that opens a confirmation dialog for clearing the cache. SettingDialog
 * keeps the selected entry, the confirmation flag and the formatted cache size as remembered
 * state. It hands the flag and the size to ConfirmCacheDialog, which writes both back after
 * clearing. The clear-cache row shows retouchDialogState.loadText() when it is non-empty,
 * otherwise the cache size, and is recomputed whenever the size changes. LanguageChange gets the
 * locale component through androidx.startup and draws one row per supported language.
 */
package ui.main.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.startup.AppInitializer
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.cancel
import com.ralbenex.photoretouch.resources.clearCache
import com.ralbenex.photoretouch.resources.confirm
import com.ralbenex.photoretouch.resources.icBbDownload
import com.ralbenex.photoretouch.resources.iconSettingDelete
import com.ralbenex.photoretouch.resources.languageSwift
import com.ralbenex.photoretouch.resources.settings
import kotlinx.coroutines.launch
import app.startup.LanguageManager
import app.startup.LocaleInitializer
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.stringResource
import ui.main.alert.localAlertState
import ui.main.toast.localToastState
import utils.cache.CacheManager
import utils.popup.painterResource

@Composable
fun SettingDialog(retouchDialogState: RetouchDialogState) {
    // Despite the name, this holds the two menu entries: index 0 selects the language panel and
    // index 1 selects the clear-cache panel. The right-hand panel is chosen by comparing the
    // selection against first().
    val languages = remember { mutableListOf(Res.string.languageSwift, Res.string.clearCache) }
    // Starts on the language entry, so the dialog opens on the language list.
    val current = remember { mutableStateOf(languages.first()) }
    // Set to true by the clear-cache row and back to false by either button of ConfirmCacheDialog,
    // which receives this same state object.
    val confirmState = remember { mutableStateOf(false) }
    // The empty onDismissRequest means outside taps and back presses do nothing; the close icon at
    // the top end is the way out.
    Dialog(
        onDismissRequest = { },
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        DialogStateEffect()

        // Read once when first remembered and read again once after the first composition. It is
        // also the state that ConfirmCacheDialog overwrites after a clear.
        val cacheSize = remember { mutableStateOf(CacheManager.getInstance().getFormattedSize()) }
        LaunchedEffect(Unit){
            cacheSize.value = CacheManager.getInstance().getFormattedSize()
        }

        // The producer runs again whenever the cache size changes. A non-empty loadText() takes
        // precedence, otherwise the cache size read at that moment is shown.
        val clearText = produceState(initialValue = "", cacheSize.value){
            value = if (retouchDialogState.loadText().isNotEmpty()) retouchDialogState.loadText() else cacheSize.value
        }

        Box(
            modifier = Modifier
                .size(540.dp, 430.dp)
                .background(Color.White, RoundedCornerShape(10.dp))
        ) {
            Row(Modifier.fillMaxSize(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                LazyColumn(Modifier.padding(top = 58.dp).width(130.dp)) {
                    items(languages.size){ idx ->
                        // Each row is a composition of its own, so it follows a language change itself.
                        DialogStateEffect()
                        Row(
                            Modifier.padding(bottom = 10.dp).fillMaxWidth().height(30.dp).background(if (languages[idx] == current.value)  Color.White else Color.Transparent ).clickable {
                                current.value = languages[idx]
                            },
                        verticalAlignment = Alignment.CenterVertically
                        ){
                            // A 10dp bar at the row start, blue only for the selected entry, marks
                            // the selection next to the white background.
                            Spacer(Modifier.width(10.dp).height(30.dp).background(if (languages[idx] == current.value) Color(0xFF5885FF) else Color.Transparent))
                            Text(
                                stringResource(languages[idx]),
                                fontSize = 14.sp,
                                color = if (languages[idx] == current.value)  Color(0xFF1B1B25) else Color(0xFF5F5F6E),
                                modifier = Modifier.padding(start = 16.dp)
                            )
                        }
                    }
                }

                Box(
                    Modifier
                        .fillMaxSize()
                        .background(color = Color(0xFFF5F5F5), shape = RoundedCornerShape(0.dp, 10.dp, 10.dp, 0.dp)),
                    contentAlignment = Alignment.TopStart
                ) {
                    // For example, clicking the second menu row sets current to the clearCache
                    // resource, this test fails, and the else branch shows the clear-cache row
                    // instead of the language list.
                    if (current.value == languages.first()){
                        LanguageChange(
                            Modifier.padding(top = 58.dp, start = 20.dp, end = 20.dp, bottom = 34.dp)
                        )
                    }else {
                        Row(
                            modifier = Modifier
                                .padding(start = 20.dp, top = 92.dp, end = 20.dp)
                                .fillMaxWidth()
                                .background(color = Color.White, shape = RoundedCornerShape(4.dp))
                                .clickable {
                                    // Only opens the confirmation. Nothing is cleared until
                                    // Confirm is pressed there.
                                    confirmState.value = true
                                },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(Res.drawable.iconSettingDelete),
                                null,
                                Modifier
                                    .padding(start = 16.dp, top = 5.dp, bottom = 5.dp)
                                    .size(30.dp)
                            )
                            // Shows the produced text, so it changes after a clear even though
                            // this row itself never reads the cache.
                            Text(
                                clearText.value,
                                fontSize = 14.sp,
                                color = Color(0xFF3F4555),
                                lineHeight = 14.sp,
                            )
                        }
                    }

                }
            }

            // Declared after the Row inside the same Box, so it is drawn on top of the menu and
            // panel, centered at the top.
            Text(
                stringResource(Res.string.settings),
                fontSize = 16.sp,
                color = Color(0xFF0F172A),
                fontWeight = FontWeight.ExtraBold,
                lineHeight = 16.sp,
                modifier = Modifier.padding(top = 16.dp).align(Alignment.TopCenter)
            )

            // Also drawn over the content, aligned to the top end. It is the only control that
            // calls dismiss() on the dialog state.
            Image(
                painter = painterResource(Res.drawable.icBbDownload),
                null,
                Modifier.padding(top = 18.dp, end = 20.dp).size(18.dp).align(Alignment.TopEnd).clickable {
                    retouchDialogState.dismiss()
                    // Passes an empty string after dismissing. The clear-cache row uses loadText()
                    // only when it is non-empty and otherwise falls back to the cache size.
                    retouchDialogState.updateText("")
                }
            )

            // Composed inside this dialog only while the flag is true. Setting the flag to false
            // removes it, along with its coroutine scope.
            if (confirmState.value){
                ConfirmCacheDialog(confirmState, cacheSize)
            }
        }

    }
}


@Composable
fun LanguageChange(modifier: Modifier){
    val coroutineScope = rememberCoroutineScope()
    // With androidx.startup, initializeComponent returns the instance already created for
    // LocaleInitializer, or creates it. remember keeps one reference for the life of this
    // composition.
    val localeUtils = remember { AppInitializer.getInstance().initializeComponent(LocaleInitializer::class.java) }
    val currentLanguage by localeUtils.languageState
    // 获取支持的语言列表
    val supportedLanguages = remember { LanguageManager.supportedLanguages }
    localAlertState.current.dialogState2
    LazyColumn(modifier.fillMaxSize()){
        // Each row highlights the current language and applies another one when clicked.
        val languageItem = LanguageItemContent(supportedLanguages, localeUtils.languageState, coroutineScope, localeUtils)
        // One item per supported language. Each item runs the shared languageItem content with its
        // index.
        items(supportedLanguages.size){ index ->
            with(languageItem) { invoke(index) }
        }
    }
}


@Composable
fun ConfirmCacheDialog(showDialog: MutableState<Boolean>,cache: MutableState<String>){
    val toastState = localToastState.current
    val coroutineScope = rememberCoroutineScope()
    // The no-op dismiss leaves Cancel and Confirm as the only ways to close this dialog.
    Dialog(
        onDismissRequest = { }
    ) {
        Column(
            Modifier.width(320.dp)
                .background(Color.White, RoundedCornerShape(10.dp))
                .padding(bottom = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Starts as an empty string and is filled from cache once, after the first
            // composition. The text is therefore a snapshot taken when the dialog opens and does
            // not follow later writes to cache.
            val state = remember { mutableStateOf("") }
            LaunchedEffect(Unit){
                state.value = cache.value
            }
            Text(state.value,
                fontSize = 14.sp,
                color = Color(0xFF3F4555),
                textAlign = TextAlign.Center,
                lineHeight = 14.sp,
                modifier = Modifier.padding(top = 56.dp, start = 50.dp, end = 50.dp).align(Alignment.CenterHorizontally)
                )

            Row(Modifier.padding(top = 46.dp, start = 22.dp, end = 22.dp).fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ){
                Text(
                    stringResource(Res.string.cancel),
                    fontSize = 14.sp,
                    color = Color(0xFF3F4555),
                    textAlign = TextAlign.Center,
                    lineHeight = 14.sp,
                    modifier = Modifier.weight(1f)
                        .border(1.dp, Color(0xFFB7B9BF), shape = RoundedCornerShape(23.dp))
                        .padding(top = 9.dp, bottom = 9.dp)
                        .align(Alignment.CenterVertically)
                        .clickable {
                            // Only hides the dialog. The cache and the cache size are left
                            // untouched.
                            showDialog.value = false
                        },
                    )
                Text(
                    stringResource(Res.string.confirm),
                    fontSize = 14.sp,
                    color = Color.White,
                    fontWeight = FontWeight.ExtraBold,
                    textAlign = TextAlign.Center,
                    lineHeight = 14.sp,
                    modifier = Modifier.weight(1f)
                        .background(Color(0xFF3D73FF), shape = RoundedCornerShape(23.dp))
                        .padding(top = 9.dp, bottom = 9.dp)
                        .align(Alignment.CenterVertically)
                        .clickable {
                            // The steps run in this order on purpose. Hiding the dialog removes
                            // this composable and cancels coroutineScope, so setting showDialog to
                            // false last lets the clear, the toast and the size refresh finish
                            // first.
                            coroutineScope.launch {
                                CacheManager.getInstance().clearCache()
                                // getString is a suspending call from Compose resources, which is
                                // why it runs inside the coroutine. The toast reuses the same
                                // clearCache string as the menu label.
                                toastState.showText(getString(Res.string.clearCache))
                                // Writing the new size changes the key of produceState in
                                // SettingDialog, so the clear-cache row recomputes its text unless
                                // loadText() is non-empty.
                                cache.value = CacheManager.getInstance().getFormattedSize()
                                showDialog.value = false
                            }
                        }
                )
            }
        }
    }
}
