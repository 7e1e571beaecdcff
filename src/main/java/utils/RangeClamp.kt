/*
 * Limits a proposed offset or scale step so that applying it to the current value keeps the result
 * between min and max. When current is already out of range, only a step heading back toward the
 * range passes through; any other step becomes neutral.
 */
package utils

/**
 * 范围 限制 工具类
 */
object RangeClamp {
    fun clampOffset(
        offset: Float,
        current: Float,
        min: Float,
        max: Float
    ): Float {
        return when {
            current + offset < min -> when {
                // For example, current 5, offset -10 and min 0 return -5, which lands exactly on
                // min.
                current > min -> min - current
                offset > 0 -> offset
                else -> 0f
            }

            current + offset > max -> when {
                current < max -> max - current
                offset < 0 -> offset
                else -> 0f
            }

            else -> offset
        }
    }

    fun clampScale(
        scale: Float,
        current: Float,
        min: Float,
        max: Float
    ): Float {
        return when {
            current * scale < min -> when {
                // For example, current 2, scale 0.25 and min 1 return 0.5, so 2 × 0.5 lands on
                // min.
                current > min -> min / current
                scale > 1f -> scale
                else -> 1f
            }

            current * scale > max -> when {
                current < max -> max / current
                scale < 1f -> scale
                else -> 1f
            }

            else -> scale
        }
    }
}
