/*
 * Supplies a shared composable lambda that draws one fixed icon, for passing into any
 * parameterless composable slot.
 */
package ui.main.head

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.iconMoveSvasle
import utils.popup.painterResource

object HeadComposables {

    /**
     * The null contentDescription marks this 24 dp image as decorative, so screen readers skip it.
     */
    val iconLambda: @Composable () -> Unit = {

        Image(
            painter = painterResource(Res.drawable.iconMoveSvasle),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )
    }
}
