package controller.deleteobject.auto

import controller.deleteobject.auto.detection.DetectionOutline
import controller.deleteobject.erase.DrawablePath

/**
 * Filter predicate that checks if p.id == outline.type.
 *
 * @param outline The DetectionOutline to compare against
 */
internal class OutlineMatchFilter(private val outline: DetectionOutline) : (DrawablePath) -> Boolean {
    override fun invoke(p1: DrawablePath): Boolean {
        // Every path whose order equals this outline's type passes; there can be several.
        return p1.id == outline.type
    }

}
