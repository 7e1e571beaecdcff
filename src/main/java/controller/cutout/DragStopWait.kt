/*
 * No-op suspend action passed to applyCutout by the drag-stop helpers.
 */
package controller.cutout

internal class DragStopWait : suspend () -> Unit {
    override suspend fun invoke() {}
}
