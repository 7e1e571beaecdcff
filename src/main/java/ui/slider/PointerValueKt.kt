/*
 * Maps pointer types to integer codes 0 to 4 and back, and packs a code with a float into one
 * Long: the code goes in the high 32 bits and the raw float bits in the low 32. Codes and types
 * outside the map fall back to Unknown, code 0.
 */
package ui.slider

import androidx.compose.ui.input.pointer.PointerType

internal fun PointerType.Companion.typeFromCode(value: Int): PointerType {
    return when (value) {
        0 -> PointerType.Unknown
        1 -> PointerType.Touch
        2 -> PointerType.Mouse
        3 -> PointerType.Stylus
        4 -> PointerType.Eraser
        else -> PointerType.Unknown
    }
}

private fun typeToCode(type: PointerType): Int {
    return when (type) {
        PointerType.Unknown -> 0
        PointerType.Touch -> 1
        PointerType.Mouse -> 2
        PointerType.Stylus -> 3
        PointerType.Eraser -> 4
        else -> 0
    }
}

internal fun packUnknown(value: Float): Long {
    return pack(PointerType.Unknown, value)
}

// Packs the pointer type code into the high 32 bits and the float bits into the low 32 bits.
internal fun pack(type: PointerType, value: Float): Long {
    val high = typeToCode(type).toLong() shl 32
    // The mask keeps sign extension of a negative float's bits from overwriting the code in the
    // high half.
    val low = value.toBits().toLong() and 0xFFFF_FFFF
    return high or low
}
