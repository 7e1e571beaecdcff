package controller.cutout

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.VerticalScrollbar
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.rememberScrollbarAdapter2
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.aiCutout
import com.ralbenex.photoretouch.resources.application
import com.ralbenex.photoretouch.resources.iconPrimarySelection
import com.ralbenex.photoretouch.resources.iconReverseSelection
import com.ralbenex.photoretouch.resources.opacity
import com.ralbenex.photoretouch.resources.removeNoise
import com.ralbenex.photoretouch.resources.removeWhiteEdge
import org.jetbrains.compose.resources.stringResource
import ui.slider.FloatSliderRange
import ui.slider.HorizontalTextSlider
import ui.slider.IntSliderRange
import ui.slider.SliderRange
import ui.slider.SliderValue
import ui.slider.defaultRange
import ui.widget.ConfirmCancelLayout
import ui.widget.ToggleIconButton
import ui.widget.controllerExpandLayout

@Composable
fun OneClickCutoutLayout(controller: OneClickCutoutController){
    controllerExpandLayout(
        Modifier.fillMaxWidth().padding(10.dp),
        controller,
        true,
    ) {

        // Height is capped at 400dp; taller content scrolls instead of growing the panel.
        Row(
            Modifier.heightIn(max = 400.dp),
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
        ) {
            // The same scroll state drives both the column's verticalScroll and the scrollbar, so
            // the scrollbar tracks the column's position.
            val state = rememberScrollState()
            // isDirty, isInsideDraw and isMaskAvailable are read once per composition and passed
            // as plain values.
            OneClickCutoutUI(
                modifier = Modifier.verticalScroll(state),

                getSliderValue = controller::getSliderValue,
                setSliderValue = controller::setSliderValue,
                onStartDrag = controller::onStartDrag,
                onStopDrag = controller::onStopDrag,
                hasChange = controller.isDirty(),
                isInsideDraw = controller.isInsideDraw(),
                onChangeInsideDraw = controller::onChangeInsideDraw,
                isCutoutSuccess = controller.isMaskAvailable(),
                onCutout = controller::onCutout,
                onCancel = controller::cancelAsync,
                onConfirm = controller::confirmAsync)

            VerticalScrollbar(rememberScrollbarAdapter2(state))
        }
    }
}

@Composable
private fun TextSlider(
    name: String,
    sliderType: Int,
    sliderRange: SliderRange,
    enabled: Boolean,
    getSliderValue: (Int) -> SliderValue,
    setSliderValue: (Int, SliderValue) -> Unit,
    onStartDrag: (Int) -> Unit,
    onStopDrag: (Int) -> Unit,
    modifier: Modifier = Modifier.fillMaxWidth(),
    contentPaddingValues: PaddingValues = PaddingValues(start = 0.dp, top = 4.dp, end = 0.dp, bottom = 11.dp)){

    // The value is read through the getter on each recomposition rather than held in local state.
    val sliderValue = getSliderValue(sliderType)
    // Opacity (type 0) gets a value range of 1 to 100 while the others use defaultRange. This is
    // separate from sliderRange, which for opacity is the float range 0 to 1 from
    // createSliderRange.
    val range = if (sliderType == 0) IntRange(1, 100) else defaultRange

    // Every callback is tagged with sliderType, so one controller handler serves all three
    // sliders.
    HorizontalTextSlider(modifier,
        name = name,
        number = sliderValue,
        sliderRange = sliderRange,
        enable = enabled,
        contentPaddings = contentPaddingValues,
        valueRange = range,
        onValue = { number -> setSliderValue(sliderType, number) },
        onStart = { onStartDrag(sliderType) },
        onStop = { onStopDrag(sliderType) }
    )

}

/**
 * Slider types are 0 for opacity, 1 for white-edge removal and 2 for noise removal, matching the
 * list in OneClickCutoutUI. Any other type throws IllegalArgumentException, so a new slider needs
 * a case here.
 */
fun createSliderRange(sliderType: Int): SliderRange = when (sliderType){
    0 -> FloatSliderRange(0f, 1f)
    1 -> IntSliderRange(1, 10)
    2 -> IntSliderRange(0, 30)
    else -> throw IllegalArgumentException("Unknown sliderType: $sliderType")
}

@Composable
fun OneClickCutoutUI(
    modifier: Modifier = Modifier,
    getSliderValue: (Int) -> SliderValue,
    setSliderValue: (Int, SliderValue) -> Unit,
    onStartDrag: (Int) -> Unit,
    onStopDrag: (Int) -> Unit,
    hasChange: Boolean,
    isInsideDraw: Boolean,
    onChangeInsideDraw: (Boolean) -> Unit,
    isCutoutSuccess: Boolean,
    onCutout: () -> Unit,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
){
    Column(modifier = modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(18.dp),
        horizontalAlignment = Alignment.Start) {

        // The cutout button is always enabled. The inside/outside toggle receives isCutoutSuccess
        // as well.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(20.dp), verticalAlignment = Alignment.Top) {
            // 进行抠图
            OutlinedButton(
                onClick = { onCutout() },
                modifier = Modifier.weight(1f),
                enabled = true,
                shape = RoundedCornerShape(6.dp),
                border = BorderStroke(1.dp, MaterialTheme.colors.secondaryVariant),
                content = { Text(stringResource(Res.string.aiCutout)) }
            )

            // inside - draw or outside - draw
            ToggleIconButton(isInsideDraw,
                onCheckedChange = { onChangeInsideDraw(it) },
                Modifier,
                DpSize(42.dp, 42.dp),
                isCutoutSuccess,
                Res.drawable.iconPrimarySelection,
                Res.drawable.iconReverseSelection
            )
        }

        // remember keeps the three range objects across recompositions instead of rebuilding them
        // on every pass.
        val triples = remember {
            listOf(Triple(0, Res.string.opacity, createSliderRange(0)),
                Triple(1, Res.string.removeWhiteEdge, createSliderRange(1)),
                Triple(2, Res.string.removeNoise, createSliderRange(2))
            )
        }
        // Opacity is always enabled. White-edge and noise sliders are enabled only once
        // isCutoutSuccess is true, i.e. controller.isMaskAvailable().
        triples.forEach { (sliderType, name, sliderRange) ->

            TextSlider(
                name = stringResource(name),
                sliderType = sliderType,
                sliderRange = sliderRange,
                enabled = if (sliderType == 0) true else isCutoutSuccess,

                getSliderValue = getSliderValue,
                setSliderValue = setSliderValue,
                onStartDrag = onStartDrag,
                onStopDrag = onStopDrag,
            )
        }

        ConfirmCancelLayout(
            Modifier.fillMaxWidth(),
            true,
            hasChange,
            confirmText = Res.string.application,
            onCancel = onCancel,
            onConfirm = onConfirm,

        )
    }
}
