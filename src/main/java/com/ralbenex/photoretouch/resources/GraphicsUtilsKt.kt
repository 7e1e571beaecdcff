package com.ralbenex.photoretouch.resources

import androidx.compose.runtime.Stable
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode as ComposeBlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asFrameworkPaint
import androidx.compose.ui.graphics.asSkiaPath
import androidx.compose.ui.graphics.asSkiaPathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas

import java.util.UUID
import kotlin.math.max
import kotlin.math.min

import controller.deleteobject.DeleteObjectController2
import controller.deleteobject.erase.DrawablePath
import controller.deleteobject.erase.MaskPathController
import app.crypto.Base64Codec
import org.jetbrains.a.a.c_2
import org.jetbrains.a.a.l_2
import org.jetbrains.a.a.q
import org.jetbrains.skia.BlendMode
import org.jetbrains.skia.Canvas
import org.jetbrains.skia.Paint
import org.jetbrains.skia.PaintMode
import org.jetbrains.skia.PaintStrokeCap
import org.jetbrains.skia.PaintStrokeJoin
import ui.main.dialog.DialogState
import ui.main.toast.ComposeString
import ui.main.toast.ResComposeString
import ui.painter.Painter2
import ui.widget.bubble.ArrowPlacementState
import utils.matrix.Matrix2
import utils.parcel.Parcel

/**
 * The ByteReader.ReaderScope receiver is not used in the body. It only limits where each getter
 * can be called, and every getter forwards to the AppDrawables entry of the same name.
 */
fun ByteReader.ReaderScope.getIcBbDownload(): c_2 =
        AppDrawables.icBbDownload()

fun ByteReader.ReaderScope.getIcDefaultEffectUnselected(): c_2 =
        AppDrawables.icDefaultEffectUnselected()

fun ByteReader.ReaderScope.getIcEffectRetry(): c_2 =
        AppDrawables.icEffectRetry()

fun ByteReader.ReaderScope.getIcFiveEffectUnselected(): c_2 =
        AppDrawables.icFiveEffectUnselected()

fun ByteReader.ReaderScope.getIcFourEffectUnselected(): c_2 =
        AppDrawables.icFourEffectUnselected()

fun ByteReader.ReaderScope.getIcHorizontal(): c_2 =
        AppDrawables.icHorizontal()

fun ByteReader.ReaderScope.getIcLeftBottom(): c_2 =
        AppDrawables.icLeftBottom()

fun ByteReader.ReaderScope.getIcLeftTop(): c_2 =
        AppDrawables.icLeftTop()

fun ByteReader.ReaderScope.getIcOneEffectUnselected(): c_2 =
        AppDrawables.icOneEffectUnselected()

fun ByteReader.ReaderScope.getIcRightBottom(): c_2 =
        AppDrawables.icRightBottom()

fun ByteReader.ReaderScope.getIcRightTop(): c_2 =
        AppDrawables.icRightTop()

fun ByteReader.ReaderScope.getIcSevenEffectUnselected(): c_2 =
        AppDrawables.icSevenEffectUnselected()

fun ByteReader.ReaderScope.getIcSixEffectUnselected(): c_2 =
        AppDrawables.icSixEffectUnselected()

fun ByteReader.ReaderScope.getIcTagNew(): c_2 =
        AppDrawables.icTagNew()

fun ByteReader.ReaderScope.getIcTextSelected(): c_2 =
        AppDrawables.icTextSelected()

fun ByteReader.ReaderScope.getIcTextUnselected(): c_2 =
        AppDrawables.icTextUnselected()

fun ByteReader.ReaderScope.getIcThreeEffectUnselected(): c_2 =
        AppDrawables.icThreeEffectUnselected()

fun ByteReader.ReaderScope.getIcTwoEffectUnselected(): c_2 =
        AppDrawables.icTwoEffectUnselected()

fun ByteReader.ReaderScope.getIcVertical(): c_2 =
        AppDrawables.icVertical()

fun ByteReader.ReaderScope.getIconBackgroundRotate(): c_2 =
        AppDrawables.iconBackgroundRotate()

fun ByteReader.ReaderScope.getIconBgAdd(): c_2 =
        AppDrawables.iconBgAdd()

fun ByteReader.ReaderScope.getIconBgDelete(): c_2 =
        AppDrawables.iconBgDelete()

fun ByteReader.ReaderScope.getIconBgNext(): c_2 =
        AppDrawables.iconBgNext()

fun ByteReader.ReaderScope.getIconBgPlacehodler(): c_2 =
        AppDrawables.iconBgPlacehodler()

fun ByteReader.ReaderScope.getIconBgSelected(): c_2 =
        AppDrawables.iconBgSelected()

fun ByteReader.ReaderScope.getIconClose(): c_2 =
        AppDrawables.iconClose()

fun ByteReader.ReaderScope.getIconCompare(): c_2 =
        AppDrawables.iconCompare()

fun ByteReader.ReaderScope.getIconCrop11(): c_2 =
        AppDrawables.iconCrop11()

fun ByteReader.ReaderScope.getIconCrop169(): c_2 =
        AppDrawables.iconCrop169()

fun ByteReader.ReaderScope.getIconCrop23(): c_2 =
        AppDrawables.iconCrop23()

fun ByteReader.ReaderScope.getIconCrop32(): c_2 =
        AppDrawables.iconCrop32()

fun ByteReader.ReaderScope.getIconCrop34(): c_2 =
        AppDrawables.iconCrop34()

fun ByteReader.ReaderScope.getIconCrop43(): c_2 =
        AppDrawables.iconCrop43()

fun ByteReader.ReaderScope.getIconCrop45(): c_2 =
        AppDrawables.iconCrop45()

fun ByteReader.ReaderScope.getIconCrop54(): c_2 =
        AppDrawables.iconCrop54()

fun ByteReader.ReaderScope.getIconCrop57(): c_2 =
        AppDrawables.iconCrop57()

fun ByteReader.ReaderScope.getIconCrop75(): c_2 =
        AppDrawables.iconCrop75()

fun ByteReader.ReaderScope.getIconCrop916(): c_2 =
        AppDrawables.iconCrop916()

fun ByteReader.ReaderScope.getIconCropFree(): c_2 =
        AppDrawables.iconCropFree()

fun ByteReader.ReaderScope.getIconCropHorizontal(): c_2 =
        AppDrawables.iconCropHorizontal()

fun ByteReader.ReaderScope.getIconCropReset(): c_2 =
        AppDrawables.iconCropReset()

fun ByteReader.ReaderScope.getIconCropRotate(): c_2 =
        AppDrawables.iconCropRotate()

fun ByteReader.ReaderScope.getIconCropVertical(): c_2 =
        AppDrawables.iconCropVertical()

fun ByteReader.ReaderScope.getIconCursorGripTightly(): c_2 =
        AppDrawables.iconCursorGripTightly()

fun ByteReader.ReaderScope.getIconCursorLoosen(): c_2 =
        AppDrawables.iconCursorLoosen()

fun ByteReader.ReaderScope.getIconDialogClose(): c_2 =
        AppDrawables.iconDialogClose()

fun ByteReader.ReaderScope.getIconExport(): c_2 =
        AppDrawables.iconExport()

fun ByteReader.ReaderScope.getIconImage(): c_2 =
        AppDrawables.iconImage()

fun ByteReader.ReaderScope.getIconLauncher(): c_2 =
        AppDrawables.iconLauncher()

fun ByteReader.ReaderScope.getIconLogo(): c_2 =
        AppDrawables.iconLogo()

fun ByteReader.ReaderScope.getIconMainFuncBackground(): c_2 =
        AppDrawables.iconMainFuncBackground()

fun ByteReader.ReaderScope.getIconMainFuncBackgroundDisable(): c_2 =
        AppDrawables.iconMainFuncBackgroundDisable()

fun ByteReader.ReaderScope.getIconMainFuncBackgroundSd(): c_2 =
        AppDrawables.iconMainFuncBackgroundSd()

fun ByteReader.ReaderScope.getIconMainFuncBackgroundSelected(): c_2 =
        AppDrawables.iconMainFuncBackgroundSelected()

fun ByteReader.ReaderScope.getIconMainFuncCropping(): c_2 =
        AppDrawables.iconMainFuncCropping()

fun ByteReader.ReaderScope.getIconMainFuncCroppingDisable(): c_2 =
        AppDrawables.iconMainFuncCroppingDisable()

fun ByteReader.ReaderScope.getIconMainFuncCroppingSd(): c_2 =
        AppDrawables.iconMainFuncCroppingSd()

fun ByteReader.ReaderScope.getIconMainFuncCroppingSelected(): c_2 =
        AppDrawables.iconMainFuncCroppingSelected()

fun ByteReader.ReaderScope.getIconMainFuncDeleteObject(): c_2 =
        AppDrawables.iconMainFuncDeleteObject()

fun ByteReader.ReaderScope.getIconMainFuncDeleteObjectDisable(): c_2 =
        AppDrawables.iconMainFuncDeleteObjectDisable()

fun ByteReader.ReaderScope.getIconMainFuncDeleteObjectSd(): c_2 =
        AppDrawables.iconMainFuncDeleteObjectSd()

fun ByteReader.ReaderScope.getIconMainFuncDeleteObjectSelected(): c_2 =
        AppDrawables.iconMainFuncDeleteObjectSelected()

fun ByteReader.ReaderScope.getIconMainFuncOneClickCutout(): c_2 =
        AppDrawables.iconMainFuncOneClickCutout()

fun ByteReader.ReaderScope.getIconMainFuncOneClickCutoutDisable(): c_2 =
        AppDrawables.iconMainFuncOneClickCutoutDisable()

fun ByteReader.ReaderScope.getIconMainFuncOneClickCutoutSd(): c_2 =
        AppDrawables.iconMainFuncOneClickCutoutSd()

fun ByteReader.ReaderScope.getIconMainFuncOneClickCutoutSelected(): c_2 =
        AppDrawables.iconMainFuncOneClickCutoutSelected()

fun ByteReader.ReaderScope.getIconMainFuncQuickRepair(): c_2 =
        AppDrawables.iconMainFuncQuickRepair()

fun ByteReader.ReaderScope.getIconMainFuncQuickRepairDisable(): c_2 =
        AppDrawables.iconMainFuncQuickRepairDisable()

fun ByteReader.ReaderScope.getIconMainFuncQuickRepairSd(): c_2 =
        AppDrawables.iconMainFuncQuickRepairSd()

fun ByteReader.ReaderScope.getIconMainFuncQuickRepairSelected(): c_2 =
        AppDrawables.iconMainFuncQuickRepairSelected()

fun ByteReader.ReaderScope.getIconManualCorrection(): c_2 =
        AppDrawables.iconManualCorrection()

fun ByteReader.ReaderScope.getIconMoveSvasle(): c_2 =
        AppDrawables.iconMoveSvasle()

fun ByteReader.ReaderScope.getIconPlaceholder(): c_2 =
        AppDrawables.iconPlaceholder()

fun ByteReader.ReaderScope.getIconPrimarySelection(): c_2 =
        AppDrawables.iconPrimarySelection()

fun ByteReader.ReaderScope.getIconRating(): c_2 =
        AppDrawables.iconRating()

fun ByteReader.ReaderScope.getIconRedo(): c_2 =
        AppDrawables.iconRedo()

fun ByteReader.ReaderScope.getIconReset(): c_2 =
        AppDrawables.iconReset()

fun ByteReader.ReaderScope.getIconRetest(): c_2 =
        AppDrawables.iconRetest()

fun ByteReader.ReaderScope.getIconReverseSelection(): c_2 =
        AppDrawables.iconReverseSelection()

fun ByteReader.ReaderScope.getIconRotundityClose(): c_2 =
        AppDrawables.iconRotundityClose()

fun ByteReader.ReaderScope.getIconSettingDelete(): c_2 =
        AppDrawables.iconSettingDelete()

fun ByteReader.ReaderScope.getIconUndo(): c_2 =
        AppDrawables.iconUndo()

/**
 * Each factory pairs an id "drawable:<name>" with one file "drawable/<name>.<ext>" and an empty
 * set as the first l_2 argument. The extension changes from file to file (webp, svg, png), so it
 * has to name the file that actually exists.
 */
fun createIcBbDownload(): c_2 =
        c_2(
  "drawable:ic_bb_download",setOf(l_2(emptySet(), "drawable/ic_bb_download.webp")))

fun createIcDefaultEffectUnselected(): c_2 =
        c_2(
  "drawable:ic_default_effect_unselected",setOf(l_2(emptySet(), "drawable/ic_default_effect_unselected.webp")))

fun createIcEffectRetry(): c_2 =
        c_2(
  "drawable:ic_effect_retry",setOf(l_2(emptySet(), "drawable/ic_effect_retry.webp")))

fun createIcFiveEffectUnselected(): c_2 =
        c_2(
  "drawable:ic_five_effect_unselected",setOf(l_2(emptySet(), "drawable/ic_five_effect_unselected.webp")))

fun createIcFourEffectUnselected(): c_2 =
        c_2(
  "drawable:ic_four_effect_unselected",setOf(l_2(emptySet(), "drawable/ic_four_effect_unselected.webp")))

fun createIcFuncClose(): c_2 =
        c_2(
  "drawable:ic_func_close",setOf(l_2(emptySet(), "drawable/ic_func_close.svg")))

fun createIcHorizontal(): c_2 =
        c_2(
  "drawable:ic_horizontal",setOf(l_2(emptySet(), "drawable/ic_horizontal.png")))

fun createIcLeftBottom(): c_2 =
        c_2(
  "drawable:ic_left_bottom",setOf(l_2(emptySet(), "drawable/ic_left_bottom.webp")))

fun createIcLeftTop(): c_2 =
        c_2(
  "drawable:ic_left_top",setOf(l_2(emptySet(), "drawable/ic_left_top.webp")))

fun createIcOneEffectUnselected(): c_2 =
        c_2(
  "drawable:ic_one_effect_unselected",setOf(l_2(emptySet(), "drawable/ic_one_effect_unselected.webp")))

fun createIcRightBottom(): c_2 =
        c_2(
  "drawable:ic_right_bottom",setOf(l_2(emptySet(), "drawable/ic_right_bottom.webp")))

fun createIcRightTop(): c_2 =
        c_2(
  "drawable:ic_right_top",setOf(l_2(emptySet(), "drawable/ic_right_top.webp")))

fun createIcSevenEffectUnselected(): c_2 =
        c_2(
  "drawable:ic_seven_effect_unselected",setOf(l_2(emptySet(), "drawable/ic_seven_effect_unselected.webp")))

fun createIcSixEffectUnselected(): c_2 =
        c_2(
  "drawable:ic_six_effect_unselected",setOf(l_2(emptySet(), "drawable/ic_six_effect_unselected.webp")))

fun createIcTagNew(): c_2 =
        c_2(
  "drawable:ic_tag_new",setOf(l_2(emptySet(), "drawable/ic_tag_new.webp")))

fun createIcTextSelected(): c_2 =
        c_2(
  "drawable:ic_text_selected",setOf(l_2(emptySet(), "drawable/ic_text_selected.svg")))

fun createIcTextUnselected(): c_2 =
        c_2(
  "drawable:ic_text_unselected",setOf(l_2(emptySet(), "drawable/ic_text_unselected.svg")))

fun createIcThreeEffectUnselected(): c_2 =
        c_2(
  "drawable:ic_three_effect_unselected",setOf(l_2(emptySet(), "drawable/ic_three_effect_unselected.webp")))

fun createIcTwoEffectUnselected(): c_2 =
        c_2(
  "drawable:ic_two_effect_unselected",setOf(l_2(emptySet(), "drawable/ic_two_effect_unselected.webp")))

fun createIcVertical(): c_2 =
        c_2(
  "drawable:ic_vertical",setOf(l_2(emptySet(), "drawable/ic_vertical.png")))

fun createIconActivate(): c_2 =
        c_2(
  "drawable:icon_activate",setOf(l_2(emptySet(), "drawable/icon_activate.svg")))

fun createIconBackgroundRotate(): c_2 =
        c_2(
  "drawable:icon_background_rotate",setOf(l_2(emptySet(), "drawable/icon_background_rotate.webp")))

fun createIconBgAdd(): c_2 =
        c_2(
  "drawable:icon_bg_add",setOf(l_2(emptySet(), "drawable/icon_bg_add.svg")))

fun createIconBgDelete(): c_2 =
        c_2(
  "drawable:icon_bg_delete",setOf(l_2(emptySet(), "drawable/icon_bg_delete.svg")))

fun createIconBgDownload(): c_2 =
        c_2(
  "drawable:icon_bg_download",setOf(l_2(emptySet(), "drawable/icon_bg_download.webp")))

fun createIconBgNext(): c_2 =
        c_2(
  "drawable:icon_bg_next",setOf(l_2(emptySet(), "drawable/icon_bg_next.svg")))

fun createIconBgNone(): c_2 =
        c_2(
  "drawable:icon_bg_none",setOf(l_2(emptySet(), "drawable/icon_bg_none.webp")))

fun createIconBgPlacehodler(): c_2 =
        c_2(
  "drawable:icon_bg_placehodler",setOf(l_2(emptySet(), "drawable/icon_bg_placehodler.svg")))

fun createIconBgSelected(): c_2 =
        c_2(
  "drawable:icon_bg_selected",setOf(l_2(emptySet(), "drawable/icon_bg_selected.webp")))

fun createIconBgVipTip(): c_2 =
        c_2(
  "drawable:icon_bg_vip_tip",setOf(l_2(emptySet(), "drawable/icon_bg_vip_tip.webp")))

fun createIconClose(): c_2 =
        c_2(
  "drawable:icon_close",setOf(l_2(emptySet(), "drawable/icon_close.svg")))

fun createIconCompare(): c_2 =
        c_2(
  "drawable:icon_compare",setOf(l_2(emptySet(), "drawable/icon_compare.svg")))

fun createIconCrop11(): c_2 =
        c_2(
  "drawable:icon_crop_11",setOf(l_2(emptySet(), "drawable/icon_crop_11.svg")))

fun createIconCrop169(): c_2 =
        c_2(
  "drawable:icon_crop_169",setOf(l_2(emptySet(), "drawable/icon_crop_169.svg")))

fun createIconCrop23(): c_2 =
        c_2(
  "drawable:icon_crop_23",setOf(l_2(emptySet(), "drawable/icon_crop_23.svg")))

fun createIconCrop32(): c_2 =
        c_2(
  "drawable:icon_crop_32",setOf(l_2(emptySet(), "drawable/icon_crop_32.svg")))

fun createIconCrop34(): c_2 =
        c_2(
  "drawable:icon_crop_34",setOf(l_2(emptySet(), "drawable/icon_crop_34.svg")))

fun createIconCrop43(): c_2 =
        c_2(
  "drawable:icon_crop_43",setOf(l_2(emptySet(), "drawable/icon_crop_43.svg")))

fun createIconCrop45(): c_2 =
        c_2(
  "drawable:icon_crop_45",setOf(l_2(emptySet(), "drawable/icon_crop_45.svg")))

fun createIconCrop54(): c_2 =
        c_2(
  "drawable:icon_crop_54",setOf(l_2(emptySet(), "drawable/icon_crop_54.svg")))

fun createIconCrop57(): c_2 =
        c_2(
  "drawable:icon_crop_57",setOf(l_2(emptySet(), "drawable/icon_crop_57.svg")))

fun createIconCrop75(): c_2 =
        c_2(
  "drawable:icon_crop_75",setOf(l_2(emptySet(), "drawable/icon_crop_75.svg")))

fun createIconCrop916(): c_2 =
        c_2(
  "drawable:icon_crop_916",setOf(l_2(emptySet(), "drawable/icon_crop_916.svg")))

fun createIconCropFaceCover(): c_2 =
        c_2(
  "drawable:icon_crop_face_cover",setOf(l_2(emptySet(), "drawable/icon_crop_face_cover.svg")))

fun createIconCropFacePost(): c_2 =
        c_2(
  "drawable:icon_crop_face_post",setOf(l_2(emptySet(), "drawable/icon_crop_face_post.svg")))

fun createIconCropFree(): c_2 =
        c_2(
  "drawable:icon_crop_free",setOf(l_2(emptySet(), "drawable/icon_crop_free.svg")))

fun createIconCropHorizontal(): c_2 =
        c_2(
  "drawable:icon_crop_horizontal",setOf(l_2(emptySet(), "drawable/icon_crop_horizontal.svg")))

fun createIconCropIns11(): c_2 =
        c_2(
  "drawable:icon_crop_ins_11",setOf(l_2(emptySet(), "drawable/icon_crop_ins_11.svg")))

fun createIconCropInsPor(): c_2 =
        c_2(
  "drawable:icon_crop_ins_por",setOf(l_2(emptySet(), "drawable/icon_crop_ins_por.svg")))

fun createIconCropInsStory(): c_2 =
        c_2(
  "drawable:icon_crop_ins_story",setOf(l_2(emptySet(), "drawable/icon_crop_ins_story.svg")))

fun createIconCropPCrover(): c_2 =
        c_2(
  "drawable:icon_crop_p_crover",setOf(l_2(emptySet(), "drawable/icon_crop_p_crover.svg")))

fun createIconCropReset(): c_2 =
        c_2(
  "drawable:icon_crop_reset",setOf(l_2(emptySet(), "drawable/icon_crop_reset.svg")))

fun createIconCropRotate(): c_2 =
        c_2(
  "drawable:icon_crop_rotate",setOf(l_2(emptySet(), "drawable/icon_crop_rotate.svg")))

fun createIconCropTwHeader(): c_2 =
        c_2(
  "drawable:icon_crop_tw_header",setOf(l_2(emptySet(), "drawable/icon_crop_tw_header.svg")))

fun createIconCropTwPost(): c_2 =
        c_2(
  "drawable:icon_crop_tw_post",setOf(l_2(emptySet(), "drawable/icon_crop_tw_post.svg")))

fun createIconCropVertical(): c_2 =
        c_2(
  "drawable:icon_crop_vertical",setOf(l_2(emptySet(), "drawable/icon_crop_vertical.svg")))

fun createIconCropYoutube(): c_2 =
        c_2(
  "drawable:icon_crop_youtube",setOf(l_2(emptySet(), "drawable/icon_crop_youtube.svg")))

fun createIconCursorGripTightly(): c_2 =
        c_2(
  "drawable:icon_cursor_grip_tightly",setOf(l_2(emptySet(), "drawable/icon_cursor_grip_tightly.png")))

fun createIconCursorLoosen(): c_2 =
        c_2(
  "drawable:icon_cursor_loosen",setOf(l_2(emptySet(), "drawable/icon_cursor_loosen.png")))

fun createIconDialogClose(): c_2 =
        c_2(
  "drawable:icon_dialog_close",setOf(l_2(emptySet(), "drawable/icon_dialog_close.svg")))

fun createIconDialogSelected(): c_2 =
        c_2(
  "drawable:icon_dialog_selected",setOf(l_2(emptySet(), "drawable/icon_dialog_selected.svg")))

fun createIconExport(): c_2 =
        c_2(
  "drawable:icon_export",setOf(l_2(emptySet(), "drawable/icon_export.svg")))

fun createIconImage(): c_2 =
        c_2(
  "drawable:icon_image",setOf(l_2(emptySet(), "drawable/icon_image.svg")))

fun createIconLauncher(): c_2 =
        c_2(
  "drawable:icon_launcher",setOf(l_2(emptySet(), "drawable/icon_launcher.webp")))

fun createIconLogo(): c_2 =
        c_2(
  "drawable:icon_logo",setOf(l_2(emptySet(), "drawable/icon_logo.webp")))

fun createIconMainFuncBackground(): c_2 =
        c_2(
  "drawable:icon_main_func_background",setOf(l_2(emptySet(), "drawable/icon_main_func_background.svg")))

fun createIconMainFuncBackgroundDisable(): c_2 =
        c_2(
  "drawable:icon_main_func_background_disable",setOf(l_2(emptySet(), "drawable/icon_main_func_background_disable.svg")))

fun createIconMainFuncBackgroundSd(): c_2 =
        c_2(
  "drawable:icon_main_func_background_sd",setOf(l_2(emptySet(), "drawable/icon_main_func_background_sd.svg")))

fun createIconMainFuncBackgroundSelected(): c_2 =
        c_2(
  "drawable:icon_main_func_background_selected",setOf(l_2(emptySet(), "drawable/icon_main_func_background_selected.svg")))

fun createIconMainFuncCropping(): c_2 =
        c_2(
  "drawable:icon_main_func_cropping",setOf(l_2(emptySet(), "drawable/icon_main_func_cropping.svg")))

fun createIconMainFuncCroppingDisable(): c_2 =
        c_2(
  "drawable:icon_main_func_cropping_disable",setOf(l_2(emptySet(), "drawable/icon_main_func_cropping_disable.svg")))

fun createIconMainFuncCroppingSd(): c_2 =
        c_2(
  "drawable:icon_main_func_cropping_sd",setOf(l_2(emptySet(), "drawable/icon_main_func_cropping_sd.svg")))

fun createIconMainFuncCroppingSelected(): c_2 =
        c_2(
  "drawable:icon_main_func_cropping_selected",setOf(l_2(emptySet(), "drawable/icon_main_func_cropping_selected.svg")))

fun createIconMainFuncDeleteObject(): c_2 =
        c_2(
  "drawable:icon_main_func_delete_object",setOf(l_2(emptySet(), "drawable/icon_main_func_delete_object.svg")))

fun createIconMainFuncDeleteObjectDisable(): c_2 =
        c_2(
  "drawable:icon_main_func_delete_object_disable",setOf(l_2(emptySet(), "drawable/icon_main_func_delete_object_disable.svg")))

fun createIconMainFuncDeleteObjectSd(): c_2 =
        c_2(
  "drawable:icon_main_func_delete_object_sd",setOf(l_2(emptySet(), "drawable/icon_main_func_delete_object_sd.svg")))

fun createIconMainFuncDeleteObjectSelected(): c_2 =
        c_2(
  "drawable:icon_main_func_delete_object_selected",setOf(l_2(emptySet(), "drawable/icon_main_func_delete_object_selected.svg")))

fun createIconMainFuncOneClickCutout(): c_2 =
        c_2(
  "drawable:icon_main_func_one_click_cutout",setOf(l_2(emptySet(), "drawable/icon_main_func_one_click_cutout.svg")))

fun createIconMainFuncOneClickCutoutDisable(): c_2 =
        c_2(
  "drawable:icon_main_func_one_click_cutout_disable",setOf(l_2(emptySet(), "drawable/icon_main_func_one_click_cutout_disable.svg")))

fun createIconMainFuncOneClickCutoutSd(): c_2 =
        c_2(
  "drawable:icon_main_func_one_click_cutout_sd",setOf(l_2(emptySet(), "drawable/icon_main_func_one_click_cutout_sd.svg")))

fun createIconMainFuncOneClickCutoutSelected(): c_2 =
        c_2(
  "drawable:icon_main_func_one_click_cutout_selected",setOf(l_2(emptySet(), "drawable/icon_main_func_one_click_cutout_selected.svg")))

fun createIconMainFuncQuickRepair(): c_2 =
        c_2(
  "drawable:icon_main_func_quick_repair",setOf(l_2(emptySet(), "drawable/icon_main_func_quick_repair.svg")))

fun createIconMainFuncQuickRepairDisable(): c_2 =
        c_2(
  "drawable:icon_main_func_quick_repair_disable",setOf(l_2(emptySet(), "drawable/icon_main_func_quick_repair_disable.svg")))

fun createIconMainFuncQuickRepairSd(): c_2 =
        c_2(
  "drawable:icon_main_func_quick_repair_sd",setOf(l_2(emptySet(), "drawable/icon_main_func_quick_repair_sd.svg")))

fun createIconMainFuncQuickRepairSelected(): c_2 =
        c_2(
  "drawable:icon_main_func_quick_repair_selected",setOf(l_2(emptySet(), "drawable/icon_main_func_quick_repair_selected.svg")))

fun createIconManualCorrection(): c_2 =
        c_2(
  "drawable:icon_manual_correction",setOf(l_2(emptySet(), "drawable/icon_manual_correction.svg")))

fun createIconMoveSvasle(): c_2 =
        c_2(
  "drawable:icon_moveSvasle",setOf(l_2(emptySet(), "drawable/icon_moveSvasle.svg")))

fun createIconPlaceholder(): c_2 =
        c_2(
  "drawable:icon_placeholder",setOf(l_2(emptySet(), "drawable/icon_placeholder.svg")))

fun createIconPrimarySelection(): c_2 =
        c_2(
  "drawable:icon_primary_selection",setOf(l_2(emptySet(), "drawable/icon_primary_selection.svg")))

fun createIconRating(): c_2 =
        c_2(
  "drawable:icon_rating",setOf(l_2(emptySet(), "drawable/icon_rating.webp")))

fun createIconRedo(): c_2 =
        c_2(
  "drawable:icon_redo",setOf(l_2(emptySet(), "drawable/icon_redo.svg")))

fun createIconReset(): c_2 =
        c_2(
  "drawable:icon_reset",setOf(l_2(emptySet(), "drawable/icon_reset.svg")))

fun createIconRetest(): c_2 =
        c_2(
  "drawable:icon_retest",setOf(l_2(emptySet(), "drawable/icon_retest.svg")))

fun createIconReverseSelection(): c_2 =
        c_2(
  "drawable:icon_reverse_selection",setOf(l_2(emptySet(), "drawable/icon_reverse_selection.svg")))

fun createIconRotundityClose(): c_2 =
        c_2(
  "drawable:icon_rotundity_close",setOf(l_2(emptySet(), "drawable/icon_rotundity_close.svg")))

fun createIconSaveVip(): c_2 =
        c_2(
  "drawable:icon_save_vip",setOf(l_2(emptySet(), "drawable/icon_save_vip.svg")))

fun createIconSettingDelete(): c_2 =
        c_2(
  "drawable:icon_setting_delete",setOf(l_2(emptySet(), "drawable/icon_setting_delete.svg")))

fun createIconUndo(): c_2 =
        c_2(
  "drawable:icon_undo",setOf(l_2(emptySet(), "drawable/icon_undo.svg")))

fun createIconThumbVip(): c_2 =
        c_2(
  "drawable:thumb_vip",setOf(l_2(emptySet(), "drawable/thumb_vip.webp")))

fun Canvas.scaleAroundPoint(sx: Float, sy: Float, px: Float, py: Float) {
  // A scale of 1 on both axes would leave the canvas as it is, so the three calls are skipped.
  if (sx == 1f && sy == 1f) return
  // Translating to the pivot, scaling, then translating back keeps (px, py) fixed. Example: sx 2
  // with px 10 maps x 10 to 10 and x 20 to 30.
  translate(px, py)
  scale(sx, sy)
  translate(-px, -py)
}

fun DrawScope.drawLinePathWithFactory(factory: MaskPathController) {
  // The controller draws its own paths into this scope.
  with(factory){
    drawPaths()
  }
}

fun DrawScope.drawLinePathColored(path: DrawablePath, color: Color) {
  // the blend mode is left at the path's default
  with(path){
    draw(color)
  }
}

fun DrawScope.drawLinePathWithBlend(path: DrawablePath, color: Color, blendMode: ComposeBlendMode) {
  // Unlike drawLinePathColored, the blend mode is passed in by the caller.
  with(path){
    draw(color, blendMode)
  }
}

fun Canvas.drawLinePathOnCanvas(path: DrawablePath, paint: Paint) {
  // Every blend mode a path can carry maps to the Skia mode of the same name. Any value not listed
  // throws instead of drawing with a wrong mode.
  paint.blendMode =
    when (path.blendMode) {
      ComposeBlendMode.Clear -> org.jetbrains.skia.BlendMode.CLEAR
      ComposeBlendMode.Src -> org.jetbrains.skia.BlendMode.SRC
      ComposeBlendMode.Dst -> org.jetbrains.skia.BlendMode.DST
      ComposeBlendMode.SrcOver -> org.jetbrains.skia.BlendMode.SRC_OVER
      ComposeBlendMode.DstOver -> org.jetbrains.skia.BlendMode.DST_OVER
      ComposeBlendMode.SrcIn -> org.jetbrains.skia.BlendMode.SRC_IN
      ComposeBlendMode.DstIn -> org.jetbrains.skia.BlendMode.DST_IN
      ComposeBlendMode.SrcOut -> org.jetbrains.skia.BlendMode.SRC_OUT
      ComposeBlendMode.DstOut -> org.jetbrains.skia.BlendMode.DST_OUT
      ComposeBlendMode.SrcAtop -> org.jetbrains.skia.BlendMode.SRC_ATOP
      ComposeBlendMode.DstAtop -> org.jetbrains.skia.BlendMode.DST_ATOP
      ComposeBlendMode.Xor -> org.jetbrains.skia.BlendMode.XOR
      ComposeBlendMode.Plus -> org.jetbrains.skia.BlendMode.PLUS
      ComposeBlendMode.Modulate -> org.jetbrains.skia.BlendMode.MODULATE
      ComposeBlendMode.Screen -> org.jetbrains.skia.BlendMode.SCREEN
      ComposeBlendMode.Overlay -> org.jetbrains.skia.BlendMode.OVERLAY
      ComposeBlendMode.Darken -> org.jetbrains.skia.BlendMode.DARKEN
      ComposeBlendMode.Lighten -> org.jetbrains.skia.BlendMode.LIGHTEN
      ComposeBlendMode.ColorDodge -> org.jetbrains.skia.BlendMode.COLOR_DODGE
      ComposeBlendMode.ColorBurn -> org.jetbrains.skia.BlendMode.COLOR_BURN
      ComposeBlendMode.Hardlight -> org.jetbrains.skia.BlendMode.HARD_LIGHT
      ComposeBlendMode.Softlight -> org.jetbrains.skia.BlendMode.SOFT_LIGHT
      ComposeBlendMode.Difference -> org.jetbrains.skia.BlendMode.DIFFERENCE
      ComposeBlendMode.Exclusion -> org.jetbrains.skia.BlendMode.EXCLUSION
      ComposeBlendMode.Multiply -> org.jetbrains.skia.BlendMode.MULTIPLY
      ComposeBlendMode.Hue -> org.jetbrains.skia.BlendMode.HUE
      ComposeBlendMode.Saturation -> org.jetbrains.skia.BlendMode.SATURATION
      ComposeBlendMode.Color -> org.jetbrains.skia.BlendMode.COLOR
      ComposeBlendMode.Luminosity -> org.jetbrains.skia.BlendMode.LUMINOSITY
      else -> throw IllegalArgumentException("Unknown BlendMode")
    }
  // The caller's paint is changed in place and keeps these settings after the call.
  when (val drawStyle = path.style) {
    is Stroke -> {
      // Width, cap, join, miter and dash effect are all copied from the Compose Stroke, so the
      // Skia stroke matches what the DrawScope version draws.
      paint.mode = PaintMode.STROKE
      paint.strokeWidth = drawStyle.width
      paint.strokeCap =
        when (drawStyle.cap) {
          StrokeCap.Butt -> PaintStrokeCap.BUTT
          StrokeCap.Round -> PaintStrokeCap.ROUND
          StrokeCap.Square -> PaintStrokeCap.SQUARE
          else -> throw IllegalArgumentException("Unknown StrokeCap")
        }
      paint.strokeJoin =
        when (drawStyle.join) {
          StrokeJoin.Miter -> PaintStrokeJoin.MITER
          StrokeJoin.Round -> PaintStrokeJoin.ROUND
          StrokeJoin.Bevel -> PaintStrokeJoin.BEVEL
          else -> throw IllegalArgumentException("Unknown StrokeJoin")
        }
      paint.strokeMiter = drawStyle.miter
      paint.pathEffect = drawStyle.pathEffect?.asSkiaPathEffect()
    }

    else -> {
      // Any style other than Stroke is drawn as a fill, so only the blend mode and mode are set in
      // this case.
      paint.mode = PaintMode.FILL
    }
  }
  // The Compose path is turned into a Skia path and drawn on this canvas directly, outside any
  // DrawScope.
  drawPath(path.path.asSkiaPath(), paint)
}

fun loadLinePath(controller: DeleteObjectController2, key: String): DrawablePath {
  val cache = controller.transitions.cache
  // A missing entry is an error rather than an empty path, so callers must only pass keys that
  // saveLinePath returned and that are still in the cache.
  val parcel = cache.getParcel(key) ?: throw IllegalArgumentException("缓存Path为空, key: $key")
  return controller.pathController.fromParcel(parcel).also {
    // The label is set to the lookup key, so saving this path again returns the same key without
    // writing.
    it.label = key
  }
}

fun saveLinePath(controller: DeleteObjectController2, linePath: DrawablePath): String {
  val cacheUtils = controller.transitions.cache
  // A labelled path is taken to be in the cache already and its label is returned without writing.
  // Edits made to the path after it was saved or loaded are therefore never stored again under
  // that key.
  if (linePath.label != null) {
    return linePath.label!!
  }
  // A new random key per unsaved path, so two distinct paths never share a cache entry.
  val key = UUID.randomUUID().toString()
  cacheUtils.putParcel(
    key, Parcel().also {
      linePath.writeToParcel(it)
    }
  )
  // Setting the label here makes a second save of the same object return this key instead of
  // writing a duplicate entry.
  linePath.label = key
  return key
}

/**
 * Fits [sourceSize] into [targetSize] by [state]: 1 crop, 2 fit, 3 fill width,
 * 4 fill height, 5 fill bounds, 6 inside. Other states leave the matrix unchanged.
 * Returns false when either size is empty.
 */
fun Matrix2.applyContentScale(
  sourceSize: Size,
  targetSize: Size,
  state: Int
): Boolean {
  // Size.isEmpty is true when either side is zero or negative. Returning here keeps every division
  // below from dividing by zero, and leaves the matrix as it was.
  if (sourceSize.isEmpty() || targetSize.isEmpty()) return false
  when (state) {
    1 -> {
      val scale = max(targetSize.width / sourceSize.width, targetSize.height / sourceSize.height)
      translate(
        targetSize.width / 2,
        targetSize.height / 2
      )
      scaleAround(
        scale,
        scale,
        sourceSize.width / 2,
        sourceSize.height / 2,
      )
    }

    2 -> {
      // Fit: the smaller ratio keeps the whole source visible. Example: source 200x100 into target
      // 100x100 gives scale 0.5, offset (0, 25), so the 100x50 image sits centred vertically.
      val scale = min(targetSize.width / sourceSize.width, targetSize.height / sourceSize.height)
      scale(scale, scale)
      offset(
        (targetSize.width - sourceSize.width * scale) / 2,
        (targetSize.height - sourceSize.height * scale) / 2
      )
    }

    3 -> {
      // Fill width: the width ratio is used on both axes. Example: source 200x100 into 100x100
      // gives sx 0.5 and y offset (100 - 50) / 2 = 25.
      val sx = targetSize.width / sourceSize.width
      scale(sx, sx)
      offset(
        0f,
        (targetSize.height - sourceSize.height * sx) / 2
      )
    }

    4 -> {
      // Fill height: the height ratio is used on both axes. Example: source 200x100 into 100x100
      // gives sy 1 and x offset (100 - 200) / 2 = -50, so the overflow is split evenly on the left
      // and right.
      val sy = targetSize.height / sourceSize.height
      scale(sy, sy)
      offset(
        (targetSize.width - sourceSize.width * sy) / 2,
        0f
      )
    }

    5 -> {
      // The two ratios differ whenever the aspect ratios differ, so the content is stretched and
      // no offset is needed.
      val sx = targetSize.width / sourceSize.width
      val sy = targetSize.height / sourceSize.height
      scale(sx, sy)
    }

    6 -> {
      // A source that already fits gets the identity matrix. reset also drops anything the matrix
      // held before, and the content is not centred. Only larger sources are scaled down and
      // centred as in state 2.
      if (sourceSize.width <= targetSize.width && sourceSize.height <= targetSize.height) {
        reset()
      } else {
        val scale = min(targetSize.width / sourceSize.width, targetSize.height / sourceSize.height)
        scale(scale, scale)
        offset(
          (targetSize.width - sourceSize.width * scale) / 2,
          (targetSize.height - sourceSize.height * scale) / 2
        )
      }
    }

    else -> {}
  }
  return true
}

fun DrawScope.drawCompatPainter(compatPainter: Painter2, paint: androidx.compose.ui.graphics.Paint?, flags: Int) {
  compatPainter.draw(drawContext.canvas.nativeCanvas, null)
}

fun DrawScope.drawCompatPainterWithMatrix(
  compatPainter: Painter2,
  matrix: Matrix2,
  paint: androidx.compose.ui.graphics.Paint?
) {
  drawContext.canvas.let { canvas ->
    compatPainter.drawWithMatrix(canvas.nativeCanvas, matrix.toMatrix33(), paint?.asFrameworkPaint())
  }
}

fun DialogState?.isShowing(): Boolean {
  // A null state counts as not shown.
  return this?.isShown() ?: false
}

@Stable
fun ComposeString.matchesResource(res: q): Boolean {
  // Only a ResComposeString can match. Any other ComposeString gives false, even if it renders the
  // same text.
  return this is ResComposeString && this.res == res
}

fun calculateArrowRect(
  state: ArrowPlacementState,
  arrowWidth: Float,
  arrowHeight: Float,
  density: Float,
  contentWidth: Float,
  contentHeight: Float
): Rect {
  // The arrow is placed along the vertical edge when isVertical is set, otherwise along the top or
  // bottom edge.
  return if (state.isVertical) {
    // Offsets are multiplied by density while the arrow and content sizes are used as given, so
    // those sizes must already be in density-scaled units.
    val offset = state.verticalOffset * density
    var top = when {
      state.isVerticalStart -> offset
      // Example: contentHeight 100, arrowHeight 20, verticalOffset 4, density 2.5 gives offset 10.
      // Start gives top 10, end gives 100 + 10 - 20 = 90, and centre gives 40 + 10 = 50.
      state.isVerticalEnd -> contentHeight + offset - arrowHeight
      else -> (contentHeight - arrowHeight) / 2 + offset
    }
    // The arrow is clamped inside the content, so the end case above ends at 80. The lower clamp
    // runs second, so if the arrow is taller than the content, top ends up negative.
    if (top < 0) top = 0f
    if (top + arrowHeight > contentHeight) top = contentHeight - arrowHeight

    // The arrow sits flush against the left or right edge, with its full width inside the content.
    val left = if (state.isOnLeftSide) 0f else contentWidth - arrowWidth
    val right = left + arrowWidth

    Rect(left, top, right, top + arrowHeight)
  } else {
    val offset = state.horizontalOffset * density
    var left = when {
      state.isHorizontalStart -> offset
      // Same placement as the vertical branch, on the x axis: start counts from the left edge, end
      // from the right edge, and centre from the middle, each shifted by the scaled offset.
      state.isHorizontalEnd -> contentWidth + offset - arrowWidth
      else -> (contentWidth - arrowWidth) / 2 + offset
    }
    // The arrow is clamped to the content width the same way. The right-edge clamp runs last and
    // wins when the arrow is wider than the content.
    if (left < 0) left = 0f
    if (left + arrowWidth > contentWidth) left = contentWidth - arrowWidth

    val right = left + arrowWidth

    // The arrow is flush with the bottom edge when isOnBottom is set, otherwise with the top edge.
    val top = if (state.isOnBottom) contentHeight - arrowHeight else 0f

    Rect(left, top, right, top + arrowHeight)
  }
}
