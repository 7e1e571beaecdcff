/*
 * A singleton predicate that ignores all state and always returns false.
 */
package ui.main.head

internal object FalseLambda : () -> Boolean {
    override fun invoke() = false // 返回值为false的lambda表达式
}
