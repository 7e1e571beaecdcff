package controller.deleteobject.mode

import controller.deleteobject.effectselector.EffectSelectorState

/** The effect type GO erases with. */
fun currentEraseType() = EffectSelectorState.getDefaultEffectType()
