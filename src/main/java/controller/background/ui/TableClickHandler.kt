package controller.background.ui

import com.ralbenex.photoretouch.database.BackgroundTable

/**
 * Click handler for a single background tile — forwards to the caller.
 */
internal class TableClickHandler(
    private val onClickBg: (BackgroundTable) -> Unit
) : (BackgroundTable) -> Unit {
    override fun invoke(table: BackgroundTable) {
        // Forwards the same table to onClickBg, with no other effect.
        onClickBg(table)
    }
}
