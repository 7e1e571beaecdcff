package utils.popup

fun interface ComboListener {

    /**
     * 返回值作为 handleKeyEvent 的结果
     */
    fun onCombo(state: KeyComboState): Boolean
}
