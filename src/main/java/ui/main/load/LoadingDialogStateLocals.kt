/*
 * Static composition local supplying a LoadingDialogStateOwner; reading it with none provided
 * throws an error.
 */
package ui.main.load

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

object LoadingDialogStateLocals {
    val dialogStateLocal: ProvidableCompositionLocal<LoadingDialogStateOwner> =
        staticCompositionLocalOf { error("No LoadingDialogStateOwner provided") }
}
