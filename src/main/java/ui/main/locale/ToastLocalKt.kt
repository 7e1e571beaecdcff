/*
 * Composition local holding a RememberedHolder; with no default, reading it without a provider
 * throws.
 */
package ui.main.locale

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import com.ralbenex.photoretouch.database.state.RememberedHolder

val localToast: ProvidableCompositionLocal<RememberedHolder> = staticCompositionLocalOf {
    error("No TopBarStateOwner provided")
}
