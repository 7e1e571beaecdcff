/*
 * Builds Compose Multiplatform DrawableResource descriptors on demand and shares each one once it
 * exists. A caller in a ByteReader.ReaderScope reads an extension getter, and the getter reads the
 * matching providerNN property of LazyRegistry. The first such read runs that property's lazy
 * initializer, which calls a create factory that pairs a resource id with a single file path under
 * drawable/. Later reads of the same getter return that stored object without calling the factory
 * again. No call order is needed, since any getter may be read first, but calling a factory
 * directly skips the cache and builds a new object.
 */
package com.ralbenex.photoretouch.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ResourceItem

/**
 * Loading this object only builds the lazy holders; no create factory below runs yet.
 * Declaration order therefore says nothing about creation order, which follows the order of first
 * reads.
 */
internal object LazyRegistry {
    // Each value is created by its create factory below on first access.
    val provider01: DrawableResource by lazy { createIcBbDownload() }
    /**
     * The providerNN numbers count only public entries. The private extraProvider entries follow
     * their own sequence, so provider05 is followed by provider06 even though extraProvider01 sits
     * between them.
     */
    val provider02: DrawableResource by lazy { createIcDefaultEffectUnselected() }
    /**
     * Trace: the first read of icEffectRetry reaches provider03, whose lazy runs
     * createIcEffectRetry once and stores the DrawableResource with id drawable:ic_effect_retry. A
     * second read skips the factory and returns that same stored object.
     */
    val provider03: DrawableResource by lazy { createIcEffectRetry() }
    /**
     * A plain by lazy uses synchronized initialization. If two threads read provider04 for the
     * first time at once, createIcFiveEffectUnselected still runs only once and both threads get
     * the same instance.
     */
    val provider04: DrawableResource by lazy { createIcFiveEffectUnselected() }
    /**
     * The public properties state DrawableResource explicitly. A factory whose return type stops matching fails
     * to compile here rather than at every caller. The private ones take whatever type their
     * factory returns.
     */
    val provider05: DrawableResource by lazy { createIcFourEffectUnselected() }
    // The extraProvider values are set up like the others but never read.
    private val extraProvider01 by lazy { createIcFuncClose() }
    /**
     * provider06 and provider19 are the two ic_ entries that resolve to .png files (ic_horizontal
     * and ic_vertical). The other ic_ entries resolve to .webp or .svg.
     */
    val provider06: DrawableResource by lazy { createIcHorizontal() }
    /**
     * provider07, provider08, provider10 and provider11 hold ic_left_bottom, ic_left_top,
     * ic_right_bottom and ic_right_top. All four of these are .webp files.
     */
    val provider07: DrawableResource by lazy { createIcLeftBottom() }
    val provider08: DrawableResource by lazy { createIcLeftTop() }
    /**
     * Entries are sorted by the resource name inside the id, with ic_ names before icon_ names.
     * That is why the one through seven effect_unselected holders are scattered: five is
     * provider04, four is provider05, one is provider09 and two is provider18.
     */
    val provider09: DrawableResource by lazy { createIcOneEffectUnselected() }
    val provider10: DrawableResource by lazy { createIcRightBottom() }
    val provider11: DrawableResource by lazy { createIcRightTop() }
    val provider12: DrawableResource by lazy { createIcSevenEffectUnselected() }
    val provider13: DrawableResource by lazy { createIcSixEffectUnselected() }
    val provider14: DrawableResource by lazy { createIcTagNew() }
    /**
     * provider15 and provider16 have separate holders and separate ids. Reading one never creates
     * the other, and each points at its own .svg file.
     */
    val provider15: DrawableResource by lazy { createIcTextSelected() }
    val provider16: DrawableResource by lazy { createIcTextUnselected() }
    val provider17: DrawableResource by lazy { createIcThreeEffectUnselected() }
    val provider18: DrawableResource by lazy { createIcTwoEffectUnselected() }
    val provider19: DrawableResource by lazy { createIcVertical() }
    /**
     * Private entries follow the same sort by resource name as the public ones. icon_activate
     * therefore lands between ic_vertical and icon_background_rotate.
     */
    private val extraProvider02 by lazy { createIconActivate() }
    /**
     * icon_background_rotate is a .webp file. It is a different drawable from icon_crop_rotate in
     * provider42.
     */
    val provider20: DrawableResource by lazy { createIconBackgroundRotate() }
    /**
     * provider21 and provider22 (bg_add and bg_delete) both resolve to .svg files. Each has its
     * own cached instance.
     */
    val provider21: DrawableResource by lazy { createIconBgAdd() }
    val provider22: DrawableResource by lazy { createIconBgDelete() }
    private val extraProvider03 by lazy { createIconBgDownload() }
    val provider23: DrawableResource by lazy { createIconBgNext() }
    private val extraProvider04 by lazy { createIconBgNone() }
    /**
     * The spelling placehodler is the same in the getter name, the factory name, the id and the
     * path. The path is what the library loads, so it has to match the packaged file name letter
     * for letter.
     */
    val provider24: DrawableResource by lazy { createIconBgPlacehodler() }
    /**
     * icon_bg_selected is a .webp file, while its neighbours bg_next and bg_placehodler are .svg
     * files.
     */
    val provider25: DrawableResource by lazy { createIconBgSelected() }
    private val extraProvider05 by lazy { createIconBgVipTip() }
    /**
     * provider26 (icon_close), provider46 (icon_dialog_close) and provider80
     * (icon_rotundity_close) are three distinct drawables. Swapping one getter for another changes
     * which file is shown.
     */
    val provider26: DrawableResource by lazy { createIconClose() }
    val provider27: DrawableResource by lazy { createIconCompare() }
    /**
     * provider28 through provider38 are the digit-suffixed crop drawables. The digits are written
     * with no separator, so icon_crop_169 and icon_crop_916 differ only in digit order.
     */
    val provider28: DrawableResource by lazy { createIconCrop11() }
    val provider29: DrawableResource by lazy { createIconCrop169() }
    val provider30: DrawableResource by lazy { createIconCrop23() }
    val provider31: DrawableResource by lazy { createIconCrop32() }
    val provider32: DrawableResource by lazy { createIconCrop34() }
    val provider33: DrawableResource by lazy { createIconCrop43() }
    val provider34: DrawableResource by lazy { createIconCrop45() }
    val provider35: DrawableResource by lazy { createIconCrop54() }
    val provider36: DrawableResource by lazy { createIconCrop57() }
    val provider37: DrawableResource by lazy { createIconCrop75() }
    /**
     * icon_crop_916 sorts after icon_crop_75 because the names compare as text, digit by digit,
     * not as numbers.
     */
    val provider38: DrawableResource by lazy { createIconCrop916() }
    /**
     * extraProvider06 and extraProvider07 sit after icon_crop_916 because letters sort after
     * digits in the resource names.
     */
    private val extraProvider06 by lazy { createIconCropFaceCover() }
    private val extraProvider07 by lazy { createIconCropFacePost() }
    /**
     * icon_crop_free is placed between the face_post private entry and crop_horizontal, following
     * the same text order.
     */
    val provider39: DrawableResource by lazy { createIconCropFree() }
    val provider40: DrawableResource by lazy { createIconCropHorizontal() }
    /**
     * extraProvider08 to extraProvider10 hold the ins_ crop drawables, all .svg files. Their types
     * come from the factories' declared DrawableResource return type.
     */
    private val extraProvider08 by lazy { createIconCropIns11() }
    private val extraProvider09 by lazy { createIconCropInsPor() }
    private val extraProvider10 by lazy { createIconCropInsStory() }
    private val extraProvider11 by lazy { createIconCropPCrover() }
    /**
     * icon_crop_reset and icon_reset in provider77 are separate resources with separate ids and
     * files.
     */
    val provider41: DrawableResource by lazy { createIconCropReset() }
    /**
     * provider42 points at icon_crop_rotate.svg, a different drawable from the .webp file in
     * provider20.
     */
    val provider42: DrawableResource by lazy { createIconCropRotate() }
    private val extraProvider12 by lazy { createIconCropTwHeader() }
    private val extraProvider13 by lazy { createIconCropTwPost() }
    val provider43: DrawableResource by lazy { createIconCropVertical() }
    private val extraProvider14 by lazy { createIconCropYoutube() }
    /**
     * provider44 and provider45 are the only icon_ entries whose files are .png. Every other icon_
     * entry uses .svg or .webp.
     */
    val provider44: DrawableResource by lazy { createIconCursorGripTightly() }
    val provider45: DrawableResource by lazy { createIconCursorLoosen() }
    /**
     * icon_dialog_close is public, while its sibling icon_dialog_selected is held privately in
     * extraProvider15.
     */
    val provider46: DrawableResource by lazy { createIconDialogClose() }
    private val extraProvider15 by lazy { createIconDialogSelected() }
    val provider47: DrawableResource by lazy { createIconExport() }
    val provider48: DrawableResource by lazy { createIconImage() }
    /**
     * provider49 and provider50 (icon_launcher and icon_logo) both resolve to .webp files.
     */
    val provider49: DrawableResource by lazy { createIconLauncher() }
    val provider50: DrawableResource by lazy { createIconLogo() }
    /**
     * provider51 to provider70 form five groups of four: background, cropping, delete object, one
     * click cutout and quick repair. Within each group the order is base, Disable, Sd, Selected,
     * so provider53 is the Sd entry of the background group.
     */
    val provider51: DrawableResource by lazy { createIconMainFuncBackground() }
    val provider52: DrawableResource by lazy { createIconMainFuncBackgroundDisable() }
    val provider53: DrawableResource by lazy { createIconMainFuncBackgroundSd() }
    val provider54: DrawableResource by lazy { createIconMainFuncBackgroundSelected() }
    /**
     * Trace: provider55 to provider58 map to icon_main_func_cropping, then its _disable, _sd and
     * _selected forms. Every one of them is an .svg file.
     */
    val provider55: DrawableResource by lazy { createIconMainFuncCropping() }
    val provider56: DrawableResource by lazy { createIconMainFuncCroppingDisable() }
    val provider57: DrawableResource by lazy { createIconMainFuncCroppingSd() }
    val provider58: DrawableResource by lazy { createIconMainFuncCroppingSelected() }
    /**
     * The delete object group, provider59 to provider62, uses the same base, Disable, Sd, Selected
     * order as the other groups.
     */
    val provider59: DrawableResource by lazy { createIconMainFuncDeleteObject() }
    val provider60: DrawableResource by lazy { createIconMainFuncDeleteObjectDisable() }
    val provider61: DrawableResource by lazy { createIconMainFuncDeleteObjectSd() }
    val provider62: DrawableResource by lazy { createIconMainFuncDeleteObjectSelected() }
    /**
     * provider63 to provider66 hold the one click cutout group. The name one_click_cutout is
     * spelled the same in id and path for all four.
     */
    val provider63: DrawableResource by lazy { createIconMainFuncOneClickCutout() }
    val provider64: DrawableResource by lazy { createIconMainFuncOneClickCutoutDisable() }
    val provider65: DrawableResource by lazy { createIconMainFuncOneClickCutoutSd() }
    val provider66: DrawableResource by lazy { createIconMainFuncOneClickCutoutSelected() }
    /**
     * provider67 to provider70 close the main func block. The next entry, icon_manual_correction,
     * sorts after main_func because "man" follows "mai".
     */
    val provider67: DrawableResource by lazy { createIconMainFuncQuickRepair() }
    val provider68: DrawableResource by lazy { createIconMainFuncQuickRepairDisable() }
    val provider69: DrawableResource by lazy { createIconMainFuncQuickRepairSd() }
    val provider70: DrawableResource by lazy { createIconMainFuncQuickRepairSelected() }
    val provider71: DrawableResource by lazy { createIconManualCorrection() }
    /**
     * icon_moveSvasle keeps its capital S in both id and path, unlike the all-lower-case names
     * around it. A lookup on a case-sensitive file system or archive has to match that case
     * exactly.
     */
    val provider72: DrawableResource by lazy { createIconMoveSvasle() }
    /**
     * icon_placeholder in provider73 and icon_bg_placehodler in provider24 are different resources
     * with differently spelled names.
     */
    val provider73: DrawableResource by lazy { createIconPlaceholder() }
    /**
     * provider74 and provider79 point at icon_primary_selection and icon_reverse_selection, two
     * separate .svg files.
     */
    val provider74: DrawableResource by lazy { createIconPrimarySelection() }
    val provider75: DrawableResource by lazy { createIconRating() }
    /**
     * provider76 (icon_redo) and provider82 (icon_undo) are far apart only because of the
     * alphabetical order. They are otherwise built the same way.
     */
    val provider76: DrawableResource by lazy { createIconRedo() }
    val provider77: DrawableResource by lazy { createIconReset() }
    /**
     * icon_retest sorts between icon_reset and icon_reverse_selection, because "res" < "ret" <
     * "rev".
     */
    val provider78: DrawableResource by lazy { createIconRetest() }
    val provider79: DrawableResource by lazy { createIconReverseSelection() }
    val provider80: DrawableResource by lazy { createIconRotundityClose() }
    /**
     * extraProvider16 holds icon_save_vip, which sorts before icon_setting_delete because "sa"
     * precedes "se".
     */
    private val extraProvider16 by lazy { createIconSaveVip() }
    val provider81: DrawableResource by lazy { createIconSettingDelete() }
    /**
     * provider82 is the last public entry, and iconUndo reads it.
     */
    val provider82: DrawableResource by lazy { createIconUndo() }
    /**
     * The factory for this entry is named createIconThumbVip, but its id and path use thumb_vip
     * with no icon_ prefix. A search by file name has to use thumb_vip. It sorts last because
     * "thumb" follows every "icon" name.
     */
    private val extraProvider17 by lazy { createIconThumbVip() }
}

/**
 * The ByteReader.ReaderScope receiver is not used in the body. It only limits where each getter
 * can be called, and every getter reads the LazyRegistry entry of its drawable.
 */
val ByteReader.ReaderScope.icBbDownload: DrawableResource get() =
        LazyRegistry.provider01

/**
 * Each getter keeps no state and only forwards to its LazyRegistry entry. Calling the factory in
 * the getter body instead would build a new DrawableResource on every read.
 */
val ByteReader.ReaderScope.icDefaultEffectUnselected: DrawableResource get() =
        LazyRegistry.provider02

/**
 * LazyRegistry is internal, while these getters have default public visibility. Code in other
 * modules therefore reaches the cached drawables only through getters like this one.
 */
val ByteReader.ReaderScope.icEffectRetry: DrawableResource get() =
        LazyRegistry.provider03

/**
 * Trace: icFiveEffectUnselected reads provider04, which resolves to
 * drawable/ic_five_effect_unselected.webp.
 */
val ByteReader.ReaderScope.icFiveEffectUnselected: DrawableResource get() =
        LazyRegistry.provider04

/**
 * icFourEffectUnselected reads provider05, the entry right after provider04 because of the
 * alphabetical order.
 */
val ByteReader.ReaderScope.icFourEffectUnselected: DrawableResource get() =
        LazyRegistry.provider05

/**
 * icHorizontal and icVertical resolve to .png files rather than .webp.
 */
val ByteReader.ReaderScope.icHorizontal: DrawableResource get() =
        LazyRegistry.provider06

val ByteReader.ReaderScope.icLeftBottom: DrawableResource get() =
        LazyRegistry.provider07

val ByteReader.ReaderScope.icLeftTop: DrawableResource get() =
        LazyRegistry.provider08

/**
 * icOneEffectUnselected reads provider09. The effect_unselected getters follow the same
 * name-sorted order as their providers, not numeric order.
 */
val ByteReader.ReaderScope.icOneEffectUnselected: DrawableResource get() =
        LazyRegistry.provider09

val ByteReader.ReaderScope.icRightBottom: DrawableResource get() =
        LazyRegistry.provider10

val ByteReader.ReaderScope.icRightTop: DrawableResource get() =
        LazyRegistry.provider11

val ByteReader.ReaderScope.icSevenEffectUnselected: DrawableResource get() =
        LazyRegistry.provider12

val ByteReader.ReaderScope.icSixEffectUnselected: DrawableResource get() =
        LazyRegistry.provider13

/**
 * icTagNew reads provider14, which builds drawable:ic_tag_new from a .webp file.
 */
val ByteReader.ReaderScope.icTagNew: DrawableResource get() =
        LazyRegistry.provider14

/**
 * icTextSelected and icTextUnselected read two different providers, 15 and 16. Each first read
 * creates only its own drawable.
 */
val ByteReader.ReaderScope.icTextSelected: DrawableResource get() =
        LazyRegistry.provider15

val ByteReader.ReaderScope.icTextUnselected: DrawableResource get() =
        LazyRegistry.provider16

val ByteReader.ReaderScope.icThreeEffectUnselected: DrawableResource get() =
        LazyRegistry.provider17

val ByteReader.ReaderScope.icTwoEffectUnselected: DrawableResource get() =
        LazyRegistry.provider18

val ByteReader.ReaderScope.icVertical: DrawableResource get() =
        LazyRegistry.provider19

/**
 * iconBackgroundRotate reads provider20, the first public icon_ entry, since icon_activate is held
 * privately.
 */
val ByteReader.ReaderScope.iconBackgroundRotate: DrawableResource get() =
        LazyRegistry.provider20

val ByteReader.ReaderScope.iconBgAdd: DrawableResource get() =
        LazyRegistry.provider21

val ByteReader.ReaderScope.iconBgDelete: DrawableResource get() =
        LazyRegistry.provider22

val ByteReader.ReaderScope.iconBgNext: DrawableResource get() =
        LazyRegistry.provider23

/**
 * The getter keeps the placehodler spelling so that getter, provider, factory and file name stay
 * aligned.
 */
val ByteReader.ReaderScope.iconBgPlacehodler: DrawableResource get() =
        LazyRegistry.provider24

val ByteReader.ReaderScope.iconBgSelected: DrawableResource get() =
        LazyRegistry.provider25

val ByteReader.ReaderScope.iconClose: DrawableResource get() =
        LazyRegistry.provider26

val ByteReader.ReaderScope.iconCompare: DrawableResource get() =
        LazyRegistry.provider27

/**
 * Trace: iconCrop11 reads provider28, which on first read calls createIconCrop11 and caches the
 * item for drawable/icon_crop_11.svg.
 */
val ByteReader.ReaderScope.iconCrop11: DrawableResource get() =
        LazyRegistry.provider28

val ByteReader.ReaderScope.iconCrop169: DrawableResource get() =
        LazyRegistry.provider29

val ByteReader.ReaderScope.iconCrop23: DrawableResource get() =
        LazyRegistry.provider30

val ByteReader.ReaderScope.iconCrop32: DrawableResource get() =
        LazyRegistry.provider31

val ByteReader.ReaderScope.iconCrop34: DrawableResource get() =
        LazyRegistry.provider32

val ByteReader.ReaderScope.iconCrop43: DrawableResource get() =
        LazyRegistry.provider33

val ByteReader.ReaderScope.iconCrop45: DrawableResource get() =
        LazyRegistry.provider34

val ByteReader.ReaderScope.iconCrop54: DrawableResource get() =
        LazyRegistry.provider35

val ByteReader.ReaderScope.iconCrop57: DrawableResource get() =
        LazyRegistry.provider36

val ByteReader.ReaderScope.iconCrop75: DrawableResource get() =
        LazyRegistry.provider37

/**
 * iconCrop916 reads provider38, the last of the digit-suffixed crop providers.
 */
val ByteReader.ReaderScope.iconCrop916: DrawableResource get() =
        LazyRegistry.provider38

val ByteReader.ReaderScope.iconCropFree: DrawableResource get() =
        LazyRegistry.provider39

val ByteReader.ReaderScope.iconCropHorizontal: DrawableResource get() =
        LazyRegistry.provider40

/**
 * iconCropReset reads provider41. There are no public getters for the ins_, p_crover, tw_ and
 * youtube crop entries in between.
 */
val ByteReader.ReaderScope.iconCropReset: DrawableResource get() =
        LazyRegistry.provider41

val ByteReader.ReaderScope.iconCropRotate: DrawableResource get() =
        LazyRegistry.provider42

val ByteReader.ReaderScope.iconCropVertical: DrawableResource get() =
        LazyRegistry.provider43

/**
 * iconCursorGripTightly and iconCursorLoosen resolve to .png files.
 */
val ByteReader.ReaderScope.iconCursorGripTightly: DrawableResource get() =
        LazyRegistry.provider44

val ByteReader.ReaderScope.iconCursorLoosen: DrawableResource get() =
        LazyRegistry.provider45

val ByteReader.ReaderScope.iconDialogClose: DrawableResource get() =
        LazyRegistry.provider46

val ByteReader.ReaderScope.iconExport: DrawableResource get() =
        LazyRegistry.provider47

val ByteReader.ReaderScope.iconImage: DrawableResource get() =
        LazyRegistry.provider48

val ByteReader.ReaderScope.iconLauncher: DrawableResource get() =
        LazyRegistry.provider49

val ByteReader.ReaderScope.iconLogo: DrawableResource get() =
        LazyRegistry.provider50

/**
 * The iconMainFunc getters run from provider51 to provider70 in the same group order as the
 * providers.
 */
val ByteReader.ReaderScope.iconMainFuncBackground: DrawableResource get() =
        LazyRegistry.provider51

val ByteReader.ReaderScope.iconMainFuncBackgroundDisable: DrawableResource get() =
        LazyRegistry.provider52

val ByteReader.ReaderScope.iconMainFuncBackgroundSd: DrawableResource get() =
        LazyRegistry.provider53

val ByteReader.ReaderScope.iconMainFuncBackgroundSelected: DrawableResource get() =
        LazyRegistry.provider54

val ByteReader.ReaderScope.iconMainFuncCropping: DrawableResource get() =
        LazyRegistry.provider55

val ByteReader.ReaderScope.iconMainFuncCroppingDisable: DrawableResource get() =
        LazyRegistry.provider56

/**
 * Trace: iconMainFuncCroppingSd reads provider57, which resolves to
 * drawable/icon_main_func_cropping_sd.svg.
 */
val ByteReader.ReaderScope.iconMainFuncCroppingSd: DrawableResource get() =
        LazyRegistry.provider57

val ByteReader.ReaderScope.iconMainFuncCroppingSelected: DrawableResource get() =
        LazyRegistry.provider58

val ByteReader.ReaderScope.iconMainFuncDeleteObject: DrawableResource get() =
        LazyRegistry.provider59

val ByteReader.ReaderScope.iconMainFuncDeleteObjectDisable: DrawableResource get() =
        LazyRegistry.provider60

val ByteReader.ReaderScope.iconMainFuncDeleteObjectSd: DrawableResource get() =
        LazyRegistry.provider61

val ByteReader.ReaderScope.iconMainFuncDeleteObjectSelected: DrawableResource get() =
        LazyRegistry.provider62

/**
 * iconMainFuncOneClickCutout reads provider63, the first of the four cutout entries.
 */
val ByteReader.ReaderScope.iconMainFuncOneClickCutout: DrawableResource get() =
        LazyRegistry.provider63

val ByteReader.ReaderScope.iconMainFuncOneClickCutoutDisable: DrawableResource get() =
        LazyRegistry.provider64

val ByteReader.ReaderScope.iconMainFuncOneClickCutoutSd: DrawableResource get() =
        LazyRegistry.provider65

val ByteReader.ReaderScope.iconMainFuncOneClickCutoutSelected: DrawableResource get() =
        LazyRegistry.provider66

val ByteReader.ReaderScope.iconMainFuncQuickRepair: DrawableResource get() =
        LazyRegistry.provider67

val ByteReader.ReaderScope.iconMainFuncQuickRepairDisable: DrawableResource get() =
        LazyRegistry.provider68

val ByteReader.ReaderScope.iconMainFuncQuickRepairSd: DrawableResource get() =
        LazyRegistry.provider69

val ByteReader.ReaderScope.iconMainFuncQuickRepairSelected: DrawableResource get() =
        LazyRegistry.provider70

val ByteReader.ReaderScope.iconManualCorrection: DrawableResource get() =
        LazyRegistry.provider71

/**
 * The getter name iconMoveSvasle keeps the same odd casing as its resource name icon_moveSvasle.
 */
val ByteReader.ReaderScope.iconMoveSvasle: DrawableResource get() =
        LazyRegistry.provider72

/**
 * iconPlaceholder reads provider73, which is distinct from the placehodler entry behind
 * iconBgPlacehodler.
 */
val ByteReader.ReaderScope.iconPlaceholder: DrawableResource get() =
        LazyRegistry.provider73

val ByteReader.ReaderScope.iconPrimarySelection: DrawableResource get() =
        LazyRegistry.provider74

val ByteReader.ReaderScope.iconRating: DrawableResource get() =
        LazyRegistry.provider75

val ByteReader.ReaderScope.iconRedo: DrawableResource get() =
        LazyRegistry.provider76

val ByteReader.ReaderScope.iconReset: DrawableResource get() =
        LazyRegistry.provider77

val ByteReader.ReaderScope.iconRetest: DrawableResource get() =
        LazyRegistry.provider78

val ByteReader.ReaderScope.iconReverseSelection: DrawableResource get() =
        LazyRegistry.provider79

/**
 * iconRotundityClose reads provider80, one of three separate close drawables.
 */
val ByteReader.ReaderScope.iconRotundityClose: DrawableResource get() =
        LazyRegistry.provider80

val ByteReader.ReaderScope.iconSettingDelete: DrawableResource get() =
        LazyRegistry.provider81

/**
 * iconUndo reads provider82, and its factory points at icon_undo.svg.
 */
val ByteReader.ReaderScope.iconUndo: DrawableResource get() =
        LazyRegistry.provider82

/**
 * Each factory pairs an id "drawable:<name>" with one file "drawable/<name>.<ext>" and an empty
 * set as the first ResourceItem argument. The extension changes from file to file (webp, svg, png), so it
 * has to name the file that actually exists.
 */
fun createIcBbDownload(): DrawableResource =
        DrawableResource(
  "drawable:ic_bb_download",setOf(ResourceItem(emptySet(), "drawable/ic_bb_download.webp")))

/**
 * Each call runs the DrawableResource constructor again. Two direct calls therefore give two
 * distinct objects, and only reads through LazyRegistry share one.
 */
fun createIcDefaultEffectUnselected(): DrawableResource =
        DrawableResource(
  "drawable:ic_default_effect_unselected",setOf(ResourceItem(emptySet(), "drawable/ic_default_effect_unselected.webp")))

/**
 * setOf with one ResourceItem makes a one-element set. Since that item has no qualifiers, there is
 * no second item for environment-based selection to choose between.
 */
fun createIcEffectRetry(): DrawableResource =
        DrawableResource(
  "drawable:ic_effect_retry",setOf(ResourceItem(emptySet(), "drawable/ic_effect_retry.webp")))

fun createIcFiveEffectUnselected(): DrawableResource =
        DrawableResource(
  "drawable:ic_five_effect_unselected",setOf(ResourceItem(emptySet(), "drawable/ic_five_effect_unselected.webp")))

fun createIcFourEffectUnselected(): DrawableResource =
        DrawableResource(
  "drawable:ic_four_effect_unselected",setOf(ResourceItem(emptySet(), "drawable/ic_four_effect_unselected.webp")))

fun createIcFuncClose(): DrawableResource =
        DrawableResource(
  "drawable:ic_func_close",setOf(ResourceItem(emptySet(), "drawable/ic_func_close.svg")))

/**
 * createIcHorizontal and createIcVertical name .png files. Changing the extension here without
 * changing the packaged file would leave the path pointing at nothing.
 */
fun createIcHorizontal(): DrawableResource =
        DrawableResource(
  "drawable:ic_horizontal",setOf(ResourceItem(emptySet(), "drawable/ic_horizontal.png")))

fun createIcLeftBottom(): DrawableResource =
        DrawableResource(
  "drawable:ic_left_bottom",setOf(ResourceItem(emptySet(), "drawable/ic_left_bottom.webp")))

fun createIcLeftTop(): DrawableResource =
        DrawableResource(
  "drawable:ic_left_top",setOf(ResourceItem(emptySet(), "drawable/ic_left_top.webp")))

fun createIcOneEffectUnselected(): DrawableResource =
        DrawableResource(
  "drawable:ic_one_effect_unselected",setOf(ResourceItem(emptySet(), "drawable/ic_one_effect_unselected.webp")))

fun createIcRightBottom(): DrawableResource =
        DrawableResource(
  "drawable:ic_right_bottom",setOf(ResourceItem(emptySet(), "drawable/ic_right_bottom.webp")))

fun createIcRightTop(): DrawableResource =
        DrawableResource(
  "drawable:ic_right_top",setOf(ResourceItem(emptySet(), "drawable/ic_right_top.webp")))

fun createIcSevenEffectUnselected(): DrawableResource =
        DrawableResource(
  "drawable:ic_seven_effect_unselected",setOf(ResourceItem(emptySet(), "drawable/ic_seven_effect_unselected.webp")))

fun createIcSixEffectUnselected(): DrawableResource =
        DrawableResource(
  "drawable:ic_six_effect_unselected",setOf(ResourceItem(emptySet(), "drawable/ic_six_effect_unselected.webp")))

fun createIcTagNew(): DrawableResource =
        DrawableResource(
  "drawable:ic_tag_new",setOf(ResourceItem(emptySet(), "drawable/ic_tag_new.webp")))

/**
 * createIcTextSelected and createIcTextUnselected are the ic_ factories that use .svg, along with
 * createIcFuncClose.
 */
fun createIcTextSelected(): DrawableResource =
        DrawableResource(
  "drawable:ic_text_selected",setOf(ResourceItem(emptySet(), "drawable/ic_text_selected.svg")))

fun createIcTextUnselected(): DrawableResource =
        DrawableResource(
  "drawable:ic_text_unselected",setOf(ResourceItem(emptySet(), "drawable/ic_text_unselected.svg")))

fun createIcThreeEffectUnselected(): DrawableResource =
        DrawableResource(
  "drawable:ic_three_effect_unselected",setOf(ResourceItem(emptySet(), "drawable/ic_three_effect_unselected.webp")))

fun createIcTwoEffectUnselected(): DrawableResource =
        DrawableResource(
  "drawable:ic_two_effect_unselected",setOf(ResourceItem(emptySet(), "drawable/ic_two_effect_unselected.webp")))

fun createIcVertical(): DrawableResource =
        DrawableResource(
  "drawable:ic_vertical",setOf(ResourceItem(emptySet(), "drawable/ic_vertical.png")))

/**
 * createIconActivate feeds the private extraProvider02. Its .svg path follows the same id and path
 * pattern as the public entries.
 */
fun createIconActivate(): DrawableResource =
        DrawableResource(
  "drawable:icon_activate",setOf(ResourceItem(emptySet(), "drawable/icon_activate.svg")))

fun createIconBackgroundRotate(): DrawableResource =
        DrawableResource(
  "drawable:icon_background_rotate",setOf(ResourceItem(emptySet(), "drawable/icon_background_rotate.webp")))

fun createIconBgAdd(): DrawableResource =
        DrawableResource(
  "drawable:icon_bg_add",setOf(ResourceItem(emptySet(), "drawable/icon_bg_add.svg")))

fun createIconBgDelete(): DrawableResource =
        DrawableResource(
  "drawable:icon_bg_delete",setOf(ResourceItem(emptySet(), "drawable/icon_bg_delete.svg")))

/**
 * createIconBgDownload uses a .webp path, while its bg_ neighbours bg_add, bg_delete and bg_next
 * use .svg.
 */
fun createIconBgDownload(): DrawableResource =
        DrawableResource(
  "drawable:icon_bg_download",setOf(ResourceItem(emptySet(), "drawable/icon_bg_download.webp")))

fun createIconBgNext(): DrawableResource =
        DrawableResource(
  "drawable:icon_bg_next",setOf(ResourceItem(emptySet(), "drawable/icon_bg_next.svg")))

fun createIconBgNone(): DrawableResource =
        DrawableResource(
  "drawable:icon_bg_none",setOf(ResourceItem(emptySet(), "drawable/icon_bg_none.webp")))

/**
 * The placehodler spelling appears twice here, once in the id and once in the path, and both
 * copies must stay identical to the file name.
 */
fun createIconBgPlacehodler(): DrawableResource =
        DrawableResource(
  "drawable:icon_bg_placehodler",setOf(ResourceItem(emptySet(), "drawable/icon_bg_placehodler.svg")))

fun createIconBgSelected(): DrawableResource =
        DrawableResource(
  "drawable:icon_bg_selected",setOf(ResourceItem(emptySet(), "drawable/icon_bg_selected.webp")))

fun createIconBgVipTip(): DrawableResource =
        DrawableResource(
  "drawable:icon_bg_vip_tip",setOf(ResourceItem(emptySet(), "drawable/icon_bg_vip_tip.webp")))

fun createIconClose(): DrawableResource =
        DrawableResource(
  "drawable:icon_close",setOf(ResourceItem(emptySet(), "drawable/icon_close.svg")))

fun createIconCompare(): DrawableResource =
        DrawableResource(
  "drawable:icon_compare",setOf(ResourceItem(emptySet(), "drawable/icon_compare.svg")))

/**
 * Trace: createIconCrop11 returns id drawable:icon_crop_11 with the single path
 * drawable/icon_crop_11.svg.
 */
fun createIconCrop11(): DrawableResource =
        DrawableResource(
  "drawable:icon_crop_11",setOf(ResourceItem(emptySet(), "drawable/icon_crop_11.svg")))

/**
 * createIconCrop169 and createIconCrop916 differ only in digit order in both id and path, so a
 * typo between them silently loads the other file.
 */
fun createIconCrop169(): DrawableResource =
        DrawableResource(
  "drawable:icon_crop_169",setOf(ResourceItem(emptySet(), "drawable/icon_crop_169.svg")))

fun createIconCrop23(): DrawableResource =
        DrawableResource(
  "drawable:icon_crop_23",setOf(ResourceItem(emptySet(), "drawable/icon_crop_23.svg")))

fun createIconCrop32(): DrawableResource =
        DrawableResource(
  "drawable:icon_crop_32",setOf(ResourceItem(emptySet(), "drawable/icon_crop_32.svg")))

fun createIconCrop34(): DrawableResource =
        DrawableResource(
  "drawable:icon_crop_34",setOf(ResourceItem(emptySet(), "drawable/icon_crop_34.svg")))

fun createIconCrop43(): DrawableResource =
        DrawableResource(
  "drawable:icon_crop_43",setOf(ResourceItem(emptySet(), "drawable/icon_crop_43.svg")))

fun createIconCrop45(): DrawableResource =
        DrawableResource(
  "drawable:icon_crop_45",setOf(ResourceItem(emptySet(), "drawable/icon_crop_45.svg")))

fun createIconCrop54(): DrawableResource =
        DrawableResource(
  "drawable:icon_crop_54",setOf(ResourceItem(emptySet(), "drawable/icon_crop_54.svg")))

fun createIconCrop57(): DrawableResource =
        DrawableResource(
  "drawable:icon_crop_57",setOf(ResourceItem(emptySet(), "drawable/icon_crop_57.svg")))

fun createIconCrop75(): DrawableResource =
        DrawableResource(
  "drawable:icon_crop_75",setOf(ResourceItem(emptySet(), "drawable/icon_crop_75.svg")))

fun createIconCrop916(): DrawableResource =
        DrawableResource(
  "drawable:icon_crop_916",setOf(ResourceItem(emptySet(), "drawable/icon_crop_916.svg")))

fun createIconCropFaceCover(): DrawableResource =
        DrawableResource(
  "drawable:icon_crop_face_cover",setOf(ResourceItem(emptySet(), "drawable/icon_crop_face_cover.svg")))

fun createIconCropFacePost(): DrawableResource =
        DrawableResource(
  "drawable:icon_crop_face_post",setOf(ResourceItem(emptySet(), "drawable/icon_crop_face_post.svg")))

fun createIconCropFree(): DrawableResource =
        DrawableResource(
  "drawable:icon_crop_free",setOf(ResourceItem(emptySet(), "drawable/icon_crop_free.svg")))

fun createIconCropHorizontal(): DrawableResource =
        DrawableResource(
  "drawable:icon_crop_horizontal",setOf(ResourceItem(emptySet(), "drawable/icon_crop_horizontal.svg")))

fun createIconCropIns11(): DrawableResource =
        DrawableResource(
  "drawable:icon_crop_ins_11",setOf(ResourceItem(emptySet(), "drawable/icon_crop_ins_11.svg")))

fun createIconCropInsPor(): DrawableResource =
        DrawableResource(
  "drawable:icon_crop_ins_por",setOf(ResourceItem(emptySet(), "drawable/icon_crop_ins_por.svg")))

fun createIconCropInsStory(): DrawableResource =
        DrawableResource(
  "drawable:icon_crop_ins_story",setOf(ResourceItem(emptySet(), "drawable/icon_crop_ins_story.svg")))

/**
 * The name icon_crop_p_crover is used as it stands in both id and path.
 */
fun createIconCropPCrover(): DrawableResource =
        DrawableResource(
  "drawable:icon_crop_p_crover",setOf(ResourceItem(emptySet(), "drawable/icon_crop_p_crover.svg")))

fun createIconCropReset(): DrawableResource =
        DrawableResource(
  "drawable:icon_crop_reset",setOf(ResourceItem(emptySet(), "drawable/icon_crop_reset.svg")))

fun createIconCropRotate(): DrawableResource =
        DrawableResource(
  "drawable:icon_crop_rotate",setOf(ResourceItem(emptySet(), "drawable/icon_crop_rotate.svg")))

fun createIconCropTwHeader(): DrawableResource =
        DrawableResource(
  "drawable:icon_crop_tw_header",setOf(ResourceItem(emptySet(), "drawable/icon_crop_tw_header.svg")))

fun createIconCropTwPost(): DrawableResource =
        DrawableResource(
  "drawable:icon_crop_tw_post",setOf(ResourceItem(emptySet(), "drawable/icon_crop_tw_post.svg")))

fun createIconCropVertical(): DrawableResource =
        DrawableResource(
  "drawable:icon_crop_vertical",setOf(ResourceItem(emptySet(), "drawable/icon_crop_vertical.svg")))

fun createIconCropYoutube(): DrawableResource =
        DrawableResource(
  "drawable:icon_crop_youtube",setOf(ResourceItem(emptySet(), "drawable/icon_crop_youtube.svg")))

/**
 * The two cursor factories are the icon_ ones whose paths end in .png.
 */
fun createIconCursorGripTightly(): DrawableResource =
        DrawableResource(
  "drawable:icon_cursor_grip_tightly",setOf(ResourceItem(emptySet(), "drawable/icon_cursor_grip_tightly.png")))

fun createIconCursorLoosen(): DrawableResource =
        DrawableResource(
  "drawable:icon_cursor_loosen",setOf(ResourceItem(emptySet(), "drawable/icon_cursor_loosen.png")))

fun createIconDialogClose(): DrawableResource =
        DrawableResource(
  "drawable:icon_dialog_close",setOf(ResourceItem(emptySet(), "drawable/icon_dialog_close.svg")))

fun createIconDialogSelected(): DrawableResource =
        DrawableResource(
  "drawable:icon_dialog_selected",setOf(ResourceItem(emptySet(), "drawable/icon_dialog_selected.svg")))

fun createIconExport(): DrawableResource =
        DrawableResource(
  "drawable:icon_export",setOf(ResourceItem(emptySet(), "drawable/icon_export.svg")))

fun createIconImage(): DrawableResource =
        DrawableResource(
  "drawable:icon_image",setOf(ResourceItem(emptySet(), "drawable/icon_image.svg")))

fun createIconLauncher(): DrawableResource =
        DrawableResource(
  "drawable:icon_launcher",setOf(ResourceItem(emptySet(), "drawable/icon_launcher.webp")))

fun createIconLogo(): DrawableResource =
        DrawableResource(
  "drawable:icon_logo",setOf(ResourceItem(emptySet(), "drawable/icon_logo.webp")))

/**
 * Every main_func factory, from here to the quick_repair_selected one, uses an .svg path.
 */
fun createIconMainFuncBackground(): DrawableResource =
        DrawableResource(
  "drawable:icon_main_func_background",setOf(ResourceItem(emptySet(), "drawable/icon_main_func_background.svg")))

fun createIconMainFuncBackgroundDisable(): DrawableResource =
        DrawableResource(
  "drawable:icon_main_func_background_disable",setOf(ResourceItem(emptySet(), "drawable/icon_main_func_background_disable.svg")))

fun createIconMainFuncBackgroundSd(): DrawableResource =
        DrawableResource(
  "drawable:icon_main_func_background_sd",setOf(ResourceItem(emptySet(), "drawable/icon_main_func_background_sd.svg")))

fun createIconMainFuncBackgroundSelected(): DrawableResource =
        DrawableResource(
  "drawable:icon_main_func_background_selected",setOf(ResourceItem(emptySet(), "drawable/icon_main_func_background_selected.svg")))

fun createIconMainFuncCropping(): DrawableResource =
        DrawableResource(
  "drawable:icon_main_func_cropping",setOf(ResourceItem(emptySet(), "drawable/icon_main_func_cropping.svg")))

fun createIconMainFuncCroppingDisable(): DrawableResource =
        DrawableResource(
  "drawable:icon_main_func_cropping_disable",setOf(ResourceItem(emptySet(), "drawable/icon_main_func_cropping_disable.svg")))

fun createIconMainFuncCroppingSd(): DrawableResource =
        DrawableResource(
  "drawable:icon_main_func_cropping_sd",setOf(ResourceItem(emptySet(), "drawable/icon_main_func_cropping_sd.svg")))

fun createIconMainFuncCroppingSelected(): DrawableResource =
        DrawableResource(
  "drawable:icon_main_func_cropping_selected",setOf(ResourceItem(emptySet(), "drawable/icon_main_func_cropping_selected.svg")))

fun createIconMainFuncDeleteObject(): DrawableResource =
        DrawableResource(
  "drawable:icon_main_func_delete_object",setOf(ResourceItem(emptySet(), "drawable/icon_main_func_delete_object.svg")))

fun createIconMainFuncDeleteObjectDisable(): DrawableResource =
        DrawableResource(
  "drawable:icon_main_func_delete_object_disable",setOf(ResourceItem(emptySet(), "drawable/icon_main_func_delete_object_disable.svg")))

fun createIconMainFuncDeleteObjectSd(): DrawableResource =
        DrawableResource(
  "drawable:icon_main_func_delete_object_sd",setOf(ResourceItem(emptySet(), "drawable/icon_main_func_delete_object_sd.svg")))

fun createIconMainFuncDeleteObjectSelected(): DrawableResource =
        DrawableResource(
  "drawable:icon_main_func_delete_object_selected",setOf(ResourceItem(emptySet(), "drawable/icon_main_func_delete_object_selected.svg")))

fun createIconMainFuncOneClickCutout(): DrawableResource =
        DrawableResource(
  "drawable:icon_main_func_one_click_cutout",setOf(ResourceItem(emptySet(), "drawable/icon_main_func_one_click_cutout.svg")))

fun createIconMainFuncOneClickCutoutDisable(): DrawableResource =
        DrawableResource(
  "drawable:icon_main_func_one_click_cutout_disable",setOf(ResourceItem(emptySet(), "drawable/icon_main_func_one_click_cutout_disable.svg")))

fun createIconMainFuncOneClickCutoutSd(): DrawableResource =
        DrawableResource(
  "drawable:icon_main_func_one_click_cutout_sd",setOf(ResourceItem(emptySet(), "drawable/icon_main_func_one_click_cutout_sd.svg")))

fun createIconMainFuncOneClickCutoutSelected(): DrawableResource =
        DrawableResource(
  "drawable:icon_main_func_one_click_cutout_selected",setOf(ResourceItem(emptySet(), "drawable/icon_main_func_one_click_cutout_selected.svg")))

fun createIconMainFuncQuickRepair(): DrawableResource =
        DrawableResource(
  "drawable:icon_main_func_quick_repair",setOf(ResourceItem(emptySet(), "drawable/icon_main_func_quick_repair.svg")))

fun createIconMainFuncQuickRepairDisable(): DrawableResource =
        DrawableResource(
  "drawable:icon_main_func_quick_repair_disable",setOf(ResourceItem(emptySet(), "drawable/icon_main_func_quick_repair_disable.svg")))

fun createIconMainFuncQuickRepairSd(): DrawableResource =
        DrawableResource(
  "drawable:icon_main_func_quick_repair_sd",setOf(ResourceItem(emptySet(), "drawable/icon_main_func_quick_repair_sd.svg")))

fun createIconMainFuncQuickRepairSelected(): DrawableResource =
        DrawableResource(
  "drawable:icon_main_func_quick_repair_selected",setOf(ResourceItem(emptySet(), "drawable/icon_main_func_quick_repair_selected.svg")))

fun createIconManualCorrection(): DrawableResource =
        DrawableResource(
  "drawable:icon_manual_correction",setOf(ResourceItem(emptySet(), "drawable/icon_manual_correction.svg")))

/**
 * The id and path keep the mixed-case name icon_moveSvasle exactly as written.
 */
fun createIconMoveSvasle(): DrawableResource =
        DrawableResource(
  "drawable:icon_moveSvasle",setOf(ResourceItem(emptySet(), "drawable/icon_moveSvasle.svg")))

fun createIconPlaceholder(): DrawableResource =
        DrawableResource(
  "drawable:icon_placeholder",setOf(ResourceItem(emptySet(), "drawable/icon_placeholder.svg")))

fun createIconPrimarySelection(): DrawableResource =
        DrawableResource(
  "drawable:icon_primary_selection",setOf(ResourceItem(emptySet(), "drawable/icon_primary_selection.svg")))

/**
 * createIconRating uses a .webp path among mostly .svg icon_ factories.
 */
fun createIconRating(): DrawableResource =
        DrawableResource(
  "drawable:icon_rating",setOf(ResourceItem(emptySet(), "drawable/icon_rating.webp")))

fun createIconRedo(): DrawableResource =
        DrawableResource(
  "drawable:icon_redo",setOf(ResourceItem(emptySet(), "drawable/icon_redo.svg")))

fun createIconReset(): DrawableResource =
        DrawableResource(
  "drawable:icon_reset",setOf(ResourceItem(emptySet(), "drawable/icon_reset.svg")))

fun createIconRetest(): DrawableResource =
        DrawableResource(
  "drawable:icon_retest",setOf(ResourceItem(emptySet(), "drawable/icon_retest.svg")))

fun createIconReverseSelection(): DrawableResource =
        DrawableResource(
  "drawable:icon_reverse_selection",setOf(ResourceItem(emptySet(), "drawable/icon_reverse_selection.svg")))

fun createIconRotundityClose(): DrawableResource =
        DrawableResource(
  "drawable:icon_rotundity_close",setOf(ResourceItem(emptySet(), "drawable/icon_rotundity_close.svg")))

fun createIconSaveVip(): DrawableResource =
        DrawableResource(
  "drawable:icon_save_vip",setOf(ResourceItem(emptySet(), "drawable/icon_save_vip.svg")))

fun createIconSettingDelete(): DrawableResource =
        DrawableResource(
  "drawable:icon_setting_delete",setOf(ResourceItem(emptySet(), "drawable/icon_setting_delete.svg")))

fun createIconUndo(): DrawableResource =
        DrawableResource(
  "drawable:icon_undo",setOf(ResourceItem(emptySet(), "drawable/icon_undo.svg")))

/**
 * The factory name says IconThumbVip, but the id and the path both use thumb_vip. This is the one
 * factory whose resource name does not start with ic_ or icon_.
 */
fun createIconThumbVip(): DrawableResource =
        DrawableResource(
  "drawable:thumb_vip",setOf(ResourceItem(emptySet(), "drawable/thumb_vip.webp")))
