/*
 * Creates effects from integer type codes and keeps one instance per code, so every later request
 * for that code gets the same object. getCached only reads that map and never creates anything.
 * getEffectTypes builds the ordered list of codes on its first call and reuses it afterwards.
 */
package controller.deleteobject.effect

import controller.deleteobject.effect.ai.AiEffectProcessor
import controller.deleteobject.effect.inpaint.InpaintBase
import controller.deleteobject.effect.inpaint.InpaintCriminisi
import controller.deleteobject.effect.inpaint.InpaintLaplacian
import controller.deleteobject.effect.inpaint.InpaintModel
import utils.RemoteConfig

internal class EffectFactory {
    private val effectCache = mutableMapOf<Int, SafeEffect>()
    private var effectTypes = listOf<Int>()

    fun getOrCreate(type: Int): SafeEffect {
        // getOrPut stores the new effect under its code. An unknown code throws before anything is
        // stored.
        return effectCache.getOrPut(type) {
            when (type) {
                0 -> RemoteMaskEffect()
                1 -> PicubInpaintEffect()
                2 -> AiEffectProcessor()
                3 -> InpaintBase()
                4 -> InpaintModel()
                5 -> InpaintLaplacian()
                6 -> InpaintCriminisi()
                else -> throw IllegalArgumentException("Unknown effect type: $type")
            }
        }
    }

    fun getCached(type: Int): SafeEffect? = effectCache[type]

    fun getEffectTypes(): List<Int> {
        if (effectTypes.isEmpty()) {
            effectTypes =
                mutableListOf(
                    4, 1, 0,
                    3, 5, 6
                ).apply {
                    // The remote flag is read only while the list is still empty, so a later
                    // change to it does not alter the list.
                    if (!RemoteConfig.isPkLama()) {
                        // On a MutableList<Int>, remove takes the element, not the index, so this
                        // drops the value 1.
                        remove(1)
                    }
                }
        }
        return effectTypes
    }
}
