package ui.slider

import androidx.compose.ui.input.pointer.PointerType

// Pointer type code in the high 32 bits, float bits of the value in the low 32 bits.
@JvmInline
value class SliderValue(val packedValue: Long) {

    /**
     * Shifting right by 32 leaves only the type code.
     */
    val type: PointerType
        get() = PointerType.typeFromCode((packedValue shr 32).toInt())

    /**
     * toInt keeps just the low 32 bits, which hold the float.
     */
    val value: Float
        get() = Float.fromBits(packedValue.toInt())

    override fun toString(): String {
        return "SliderValue(type=$type, value=$value)"
    }

    companion object {
        fun of(packedValue: Long) = SliderValue(packedValue)
        fun getValue(packedValue: Long) = of(packedValue).value
        fun getType(packedValue: Long) = of(packedValue).type
    }
}
