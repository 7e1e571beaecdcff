/*
 * Adapts a BackgroundLayer to a () -> Float, so its scaleState can be passed wherever a Float
 * provider is expected.
 */
package controller.background

import controller.background.color.BackgroundLayer

/**
 * 每次调用时读取 [holder] 当前的 scaleState 值，而不是捕获某一时刻的值。
 */
private class OpacityReader(
    private val holder: BackgroundLayer,
) : () -> Float {
    override fun invoke(): Float = holder.scaleState.value
}
