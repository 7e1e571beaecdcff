package controller.deleteobject.auto

import kotlinx.coroutines.CoroutineScope
import org.jetbrains.skia.Path
import controller.deleteobject.auto.detection.DetectionOutline

/**
 * Coroutine that returns the controller's outline paths together with their outlines.
 */
internal class DetectionPairCoroutine(private val controller: AutoDetectionController) {

    suspend fun run(scope: CoroutineScope): Pair<List<Path>, List<DetectionOutline>> {
        // The scope is not used; the pair comes straight from createOutlinePaths.
        return controller.createOutlinePaths()
    }
}
