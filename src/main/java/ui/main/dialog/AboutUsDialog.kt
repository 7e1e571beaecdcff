/*
 * Shows the desktop app's About dialog: a white 640dp card with a close icon, the logo and a
 * two-line title, the version line, and a row of four text links. showAboutUs loads the version
 * label in a coroutine, and the dialog is closed only through the RetouchDialogState passed in.
 * Two links take their address from RemoteConfig and do nothing when it is null or blank. The
 * other two build a fixed address with a language code from AppConfig.isChineseLocale. Each link
 * opens in the system browser through java.awt.Desktop, and any exception there is caught and
 * printed instead of reaching the UI.
 */
package ui.main.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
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
import app.shortcut.AppConfig
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.iconDialogClose
import com.ralbenex.photoretouch.resources.iconLogo
import com.ralbenex.photoretouch.resources.instagram
import com.ralbenex.photoretouch.resources.privacy
import com.ralbenex.photoretouch.resources.userAgreement
import com.ralbenex.photoretouch.resources.version
import com.ralbenex.photoretouch.resources.website
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.stringResource
import ui.widget.AutoSizeText
import ui.widget.SizeConstraint
import utils.RemoteConfig
import utils.popup.painterResource
import kotlinx.coroutines.launch
import java.awt.Desktop
import java.net.URI

/**
 * Meets the DialogHolder contract only by exposing the dialogState property; it holds no other
 * state or behaviour.
 */
class AboutUsDialog : DialogHolder {
    /**
     * Each AboutUsDialog instance owns its own RetouchDialogState.
     */
    override val dialogState = RetouchDialogState()
}

@Composable
fun showAboutUs(retouchDialogState: RetouchDialogState) {
    // The scope is tied to this composition, so the version lookup is cancelled if the dialog
    // leaves the composition before it finishes.
    val scope = rememberCoroutineScope()
    // Kept across recompositions; it starts empty, so the version Text shows nothing until the
    // coroutine below fills it.
    val version = remember { mutableStateOf("") }
    scope.launch {
        // getString is a suspend call, so it must run in the coroutine; the result is the
        // localized label, a full-width colon, then AppConfig.version.
        version.value = getString(Res.string.version) + "：${AppConfig.version}"
    }

    // The dismiss callback is empty, so clicking outside or pressing Escape leaves the dialog
    // open; the close icon is the only way out here. With usePlatformDefaultWidth turned off, the
    // fixed 640dp width below is used instead of the platform's default dialog width.
    Dialog(
        onDismissRequest = { },
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
        )
    ) {
        // The 24dp horizontal padding leaves 592dp for content, which the bottom link row then
        // narrows further.
        Column(
            modifier = Modifier
                .width(640.dp)
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(10.dp)
                )
                .padding(24.dp, 20.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // 关闭
            Image(
                painter = painterResource(Res.drawable.iconDialogClose),
                contentDescription = "close",
                modifier = Modifier
                    .align(Alignment.End)
                    .size(24.dp)
                    .clickable {
                        // Closing goes through the shared state object instead of local state, so
                        // whoever shows the dialog decides what dismissal does.
                        retouchDialogState.dismiss()
                    }
            )

            // Logo和名字
            Row(
                modifier = Modifier
                    .padding(top = 20.dp)
                    .align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Fixed at 90dp; the title Text is vertically centred against it by the Row.
                Image(
                    painter = painterResource(
                        Res.drawable.iconLogo
                    ),
                    contentDescription = "close",
                    modifier = Modifier
                        .size(90.dp)
                )

                // The newline splits the title over two lines, and lineHeight 39sp sets the gap
                // between them at this 34sp size.
                Text(
                    text = "Photo\nRetouch",
                    modifier = Modifier.padding(start = 30.dp),
                    color = Color(0xff0F172A),
                    fontSize = 34.sp,
                    fontWeight = FontWeight.ExtraBold,
                    lineHeight = 39.sp
                )
            }

            // 版本号
            Text(
                text = version.value,
                modifier = Modifier
                    .padding(top = 99.dp)
                    .align(Alignment.CenterHorizontally),
                color = Color(0xff0F172A),
                fontSize = 22.sp,
                fontWeight = FontWeight.ExtraBold
            )

            // 其他
            Row(
                modifier = Modifier
                    .padding(start = 6.dp, top = 98.dp, end = 6.dp, bottom = 24.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(30.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 官网
                AutoSizeText(
                    text = stringResource(Res.string.website),
                    modifier = Modifier
                        .padding(vertical = 10.dp)
                        .weight(1f)
                        .clickable {
                            // Each of the four links has weight 1f, so they share the width
                            // equally: 592dp minus 12dp row padding minus three 30dp gaps leaves
                            // 490dp, which gives 122.5dp each, and AutoSizeText gets that width
                            // for its single line.
                            try {
                                // The address is read on every click rather than once, so a later
                                // value from RemoteConfig is used on the next click.
                                val link = RemoteConfig.getOfficialWebsiteUrl()
                                // A null or blank address makes the click do nothing, with no
                                // message to the user.
                                if (!link.isNullOrBlank()) {
                                    // getDesktop throws when the platform has no Desktop support,
                                    // and URI throws on malformed text; both land in the catch
                                    // below.
                                    Desktop.getDesktop().browse(URI(link))
                                }
                            } catch (e: Exception) {
                                // A failed open is only printed to standard error; the dialog
                                // stays as it is.
                                e.printStackTrace()
                            }
                        },
                    color = Color(0xff878B95),
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    lineHeight = 18.sp,
                    constraint = SizeConstraint.All()
                )

                // instagram
                AutoSizeText(
                    text = stringResource(Res.string.instagram),
                    modifier = Modifier
                        .padding(vertical = 10.dp)
                        .weight(1f)
                        .clickable {
                            try {
                                // Same pattern as the website link: the address comes from
                                // RemoteConfig on each click, and a null or blank value is
                                // skipped.
                                val link = RemoteConfig.getInstagramUrl()
                                if (!link.isNullOrBlank()) {
                                    Desktop.getDesktop().browse(URI(link))
                                }
                            } catch (e: Exception) {
                                // As above, a failed open is only printed and the click has no
                                // visible effect.
                                e.printStackTrace()
                            }
                        },
                    color = Color(0xff878B95),
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    lineHeight = 18.sp,
                    constraint = SizeConstraint.All()
                )

                // 隐私政策
                AutoSizeText(
                    text = stringResource(Res.string.privacy),
                    modifier = Modifier
                        .padding(vertical = 10.dp)
                        .weight(1f)
                        .clickable {
                            try {
                                // The language code is chosen on each click: "zh" when
                                // AppConfig.isChineseLocale is true, otherwise "en", for example
                                // language=en on a non-Chinese locale.
                                val prefix = if (AppConfig.isChineseLocale) {
                                    "zh"
                                } else {
                                    "en"
                                }
                                // Unlike the first two links, this address is fixed in code, with
                                // only the language parameter varying, so there is no
                                // empty-address check before browsing.
                                val link =
                                    "https://privacy.vendor.example/app/privacy?name=photoretouch&os=windows&language=$prefix"
                                // Errors from the platform browser call are caught below and
                                // printed, like the other links.
                                Desktop.getDesktop().browse(URI(link))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        },
                    color = Color(0xff878B95),
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    lineHeight = 18.sp,
                    constraint = SizeConstraint.All()
                )

                // 用户使用协议
                AutoSizeText(
                    text = stringResource(Res.string.userAgreement),
                    modifier = Modifier
                        .padding(vertical = 10.dp)
                        .weight(1f)
                        .clickable {
                            try {
                                // Uses the same zh/en choice as the privacy link, so both
                                // documents open in the same language.
                                val prefix = if (AppConfig.isChineseLocale) {
                                    "zh"
                                } else {
                                    "en"
                                }
                                val link =
                                    "https://privacy.vendor.example/app/userAgreement?name=photoretouch&os=windows&language=$prefix"
                                // The agreement page is opened with the same browser call and
                                // error handling as the privacy link.
                                Desktop.getDesktop().browse(URI(link))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        },
                    color = Color(0xff878B95),
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    lineHeight = 18.sp,
                    constraint = SizeConstraint.All()
                )
            }
        }
    }
}
