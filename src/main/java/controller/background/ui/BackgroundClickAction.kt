/*
 * Click callback that hands its stored background item to onClickBg each time it is invoked.
 */
package controller.background.ui

import com.ralbenex.photoretouch.database.BackgroundTable

internal class BackgroundClickAction(
    private val onClickBg: (BackgroundTable) -> Unit,
    private val backgroundItem: BackgroundTable
) : () -> Unit {
    override fun invoke() {
        onClickBg(backgroundItem)
    }
}
