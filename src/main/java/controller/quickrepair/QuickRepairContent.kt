/*
 * Renders the quick repair panel. The controller-bound overload reads the current
 * QuickRepairActiveData from the controller's state holder inside an ExpandLayout and passes it to
 * the stateless overload, with cancel wired to launchResume and confirm to launchReadyCheck. The
 * stateless overload shows a scale slider above a confirm/cancel row.
 */
package controller.quickrepair

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.application
import com.ralbenex.photoretouch.resources.cancel
import ui.slider.HorizontalTextSliderFromState
import ui.widget.ConfirmCancelLayout
import ui.widget.ExpandLayout

@Composable
fun QuickRepairContent(controller: QuickRepairController){
    ExpandLayout(
        Modifier.fillMaxWidth().padding(horizontal = 10.dp), controller,
        true
    ) {
        val data = controller.stateHolder.observeState().value
        QuickRepairContent(data, controller::launchResume,
            controller::launchReadyCheck)
    }
}

@Composable
fun QuickRepairContent(activeData: QuickRepairActiveData,onCancel:()->Unit,onConfirm:()->Unit){

    Column(modifier = Modifier.fillMaxWidth().padding(start = 16.dp,end = 16.dp,top = 0.dp,bottom = 20.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

        // The slider is bound directly to activeData.scaleSlider, so its value is kept in the
        // active data, not in this composable.
        HorizontalTextSliderFromState(Modifier.fillMaxWidth().padding(top = 18.dp).height(50.dp).wrapContentHeight(),activeData.scaleSlider)


        // Passes activeData.context.hasResult to ConfirmCancelLayout, along with the cancel and
        // application labels and the two callbacks.
        ConfirmCancelLayout(Modifier.padding(top = 18.dp).fillMaxWidth(), true, activeData.context.hasResult, Res.string.cancel, Res.string.application, onCancel, onConfirm)


    }




}
