/*
 * No-op suspend action passed to applyCutout by the drag-start helpers.
 */
package controller.cutout

internal class DragStartWait : suspend () -> Unit {
    override suspend fun invoke() {}
}
