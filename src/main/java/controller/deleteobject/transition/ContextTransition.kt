package controller.deleteobject.transition

/** The undo step that swaps the editor's merged result (the quick repair one). */
typealias ContextTransition = controller.quickrepair.ImageTransitionHandler
