/*
 * Forwards every call of the SelraBexDelegate interface (sizing, invalidation, touch handling and
 * drawing) to the object returned by delegate. getSize and setInvalidator are final, so those two
 * always reach the delegate.
 */
package app.selrabex

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.unit.IntSize

abstract class DelegatingPainter : SelraBexDelegate {
	/**
	 * Read anew on every forwarded call, so a getter that returns different objects splits size,
	 * invalidation and drawing across them.
	 */
	abstract val delegate: SelraBexDelegate

	override fun setSize(value: IntSize) {
		delegate.setSize(value)
	}

	final override fun getSize() = delegate.getSize()

	override fun invalidate() = delegate.invalidate()

	final override fun setInvalidator(callback: () -> Unit) {
		delegate.setInvalidator(callback)
	}

	override suspend fun AwaitPointerEventScope.awaitTouch() {
		proxyTouch(delegate)
	}

	override fun draw2(scope: DrawScope) {
		scope.drawRender(delegate)
	}
}
