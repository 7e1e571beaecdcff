/*
 * An empty callback; invoking it has no effect.
 */
package ui.main.dialog

private object NoOpAction : () -> Unit {
  override fun invoke() {
  }
}
