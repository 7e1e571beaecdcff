/*
 * Shows a loading view with a spinner, a percentage, optional text and a cancel button that can
 * appear after a delay. A producer coroutine drives the percentage. It reports start, then
 * animates toward 100 in repeated passes while loading, capping each pass at an eased step. When
 * loading stops it finishes at 100 and reports finish. The label derives from that progress and
 * the latest loading flag.
 */
package ui.main.load

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.copy
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.concurrent.CancellationException
import kotlin.math.E
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.ranges.coerceAtMost
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay

open class Loading : LoadingDialogStateOwner {

    override val dialogState = LoadingDialogState()

    companion object {

        // Flag and listeners are read through updated states, so the running producers see the
        // newest values. Neither producer has keys, so estimatedTime and cancelDelayMillis are
        // taken from the first composition only.
        @JvmStatic
        @Composable
        fun LoadingContent(
            isLoading: Boolean,
            estimatedTime: Duration = 5.toDuration(DurationUnit.SECONDS),
            text: String? = null,
            cancelDelayMillis: Duration = Duration.INFINITE,
            onCancel: () -> Unit = {},
            onStart: () -> Unit = {},
            onFinished: () -> Unit = {}
        ) {
            val loadingState = rememberUpdatedState(isLoading)

            val startListenerState = rememberUpdatedState(onStart)
            val finishedListenerState = rememberUpdatedState(onFinished)
            // The produced value starts at 0 and only feeds the label. Each pass rebuilds the
            // animation state from it.
            val progress = produceState(0f) {
                var state = AnimationState(value)

                // With easeOut, transform(1f) is about 0.865, which sets each pass's cap below.
                val easing = Easing { it.easeOut() }
                val animationSpec = tween<Float>(
                    durationMillis = estimatedTime.inWholeMilliseconds.toInt(),
                    easing = easing
                )

                try {
                    startListenerState.value()
                    // Keep animating towards 100% while loading, never showing more than the eased step
                    while (loadingState.value) {
                        // Cap for this pass: from 0 it is about 86.5, and from 86.5 about 98.2.
                        // The shown value keeps nearing 100 while loading lasts.
                        val targetValue = value + (100f - value) * easing.transform(1f)
                        // Restarts from the shown value and keeps the velocity, so consecutive
                        // passes continue smoothly.
                        state = state.copy(value = value)
                        state.animateTo(100f, animationSpec, sequentialAnimation = state.velocity != 0f) {
                            // Inside this block, value is the animation's own value, so frames
                            // beyond the cap are not published.
                            if (targetValue >= value) this@produceState.value = this.value
                            // Stops the pass as soon as loading ends. The catch below swallows it,
                            // so the completion step still runs.
                            if (!loadingState.value) throw CancellationException("Loading canceled")
                        }
                    }
                } catch (e: Exception) { }
                try {
                    // Runs to 100 with the default spec and publishes every frame. The finally
                    // block calls onFinished even if this animation throws.
                    state.animateTo(100f, sequentialAnimation = state.velocity != 0f) {
                        this@produceState.value = this.value
                    }
                } finally {
                    finishedListenerState.value()
                }
            }
            // Holds the rounded value at 99 while loading, so 99.6 reads 99% until loading ends.
            // Because it reads both states, it updates without remember keys.
            val progressText = remember {
                derivedStateOf {
                    "${getProgressValue(progress).roundToInt().coerceAtMost(if (loadingState.value) 99 else 100)}%"
                }
            }

            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                Box(modifier = Modifier.size(100.dp), contentAlignment = Alignment.Center) {
                    // No progress is passed, so the ring spins indefinitely and the percentage is
                    // the only measured figure.
                    CircularProgressIndicator(
                        modifier = Modifier.fillMaxSize(),
                        color = Color.White,
                        strokeWidth = 10.dp
                    )
                    Text(
                        text = progressText.value,
                        color = Color.White,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
                text?.let {
                    Text(
                        text = it,
                        modifier = Modifier.padding(top = 30.dp),
                        color = Color.White,
                        fontSize = 20.sp
                    )
                }

                // An infinite delay never shows the button, while zero or a negative delay shows
                // it at once.
                val showCancelButton = produceState(false) {
                    if (cancelDelayMillis != Duration.INFINITE) {
                        if (cancelDelayMillis > Duration.ZERO) delay(cancelDelayMillis.inWholeMilliseconds)
                        value = true
                    }
                }
                if (showCancelButton.value) {
                    val colors = ButtonDefaults.textButtonColors(
                        backgroundColor = Color(0x80FFFFFF),
                        contentColor = Color.White
                    )
                    // Corners at 50 percent give a pill shape.
                    val shape = RoundedCornerShape(50)
                    val modifier = Modifier.padding(top = 50.dp).widthIn(min = 100.dp)
                    TextButton(
                        modifier = modifier,
                        onClick = onCancel,
                        colors = colors,
                        shape = shape,
                        content = LoadingComposableHolder.loadingLabel
                    )
                }
            }
        }

        // Reading the state here inside derivedStateOf records the read, so the label follows
        // progress.
        @JvmStatic
        fun getProgressValue(state: State<Float>): Float = state.value

        // Computes 1 - e^(-2x): 0 at 0, about 0.865 at 1, rising ever more slowly.
        private fun Float.easeOut(): Float = (1.0 - E.pow(-(this * 2f).toDouble())).toFloat()
    }
}
