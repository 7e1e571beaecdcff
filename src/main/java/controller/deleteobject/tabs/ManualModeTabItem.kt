/*
 * Pairs a manual mode number with its display string resource.
 */
package controller.deleteobject.tabs

import org.jetbrains.compose.resources.StringResource

data class ManualModeTabItem(
    val mode: Int,
    val name: StringResource
)
