/*
 * Holds one shared composable lambda that draws a 60 dp circular progress indicator in a fixed
 * blue, reusable wherever loading content is passed.
 */
package ui.main.feedback

import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object LoadingIndicatorSingletons {
    val indicatorLambda: @Composable () -> Unit = {
        CircularProgressIndicator(
            modifier = Modifier.size(60.dp),
            color = Color(0xFF3D73FF)
        )
    }
}
