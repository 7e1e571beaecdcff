/*
 * Renders one group row of a LazyColumn from the bean at the given index. A group click writes the
 * bean's className and names into the controller and sets loading. A tile click forwards the
 * chosen BackgroundTable to onClick.
 */
package controller.background.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.ralbenex.photoretouch.database.BackgroundTable
import controller.background.BackgroundController
import controller.background.BackgroundGroupBean

/**
 * 单行 group 的 LazyColumn 项渲染 Lambda。
 */
class BackgroundGroupItem(
    private val items: List<BackgroundGroupBean>,
    private val controller: BackgroundController,
    private val onClick: (BackgroundTable) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val bean = items[index]
        // Built anew on each recomposition, unlike the tile handler, which is kept until onClick
        // changes.
        val onClickGroup = GroupBeanClickHandler(controller)
        BackgroundGroupRow(
            controller,
            bean,
            onClickGroup,
            remember(onClick) { TableClickHandler(onClick) }
        )
    }
}
