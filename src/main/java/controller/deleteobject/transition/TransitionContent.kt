/*
 * Gives a transition the mask path controller, its owning controller, the DrawState cache holder
 * and a redraw hook.
 */
package controller.deleteobject.transition

import controller.deleteobject.DeleteObjectController2
import controller.deleteobject.erase.MaskPathController

interface TransitionContent {
    val drawFactory: MaskPathController
    val context: DeleteObjectController2
    val holder: DrawState
    fun invalidate()
}
