/*
 * Interface whose companion sets begin once, from a private function that returns true.
 */
package controller.deleteobject.effect.ai

interface BeginGate {
    companion object {
        val begin = begin()

        private fun begin(): Boolean {
            return true
        }
    }
}
