package com.ralbenex.photoretouch.resources

import androidx.compose.runtime.mutableStateOf
import org.jetbrains.a.a.q
import ui.main.locale.ToastDismisser

/**
 * Implements `ToastDismisser` and holds a single private state slot. The extension properties
 * below do not depend on this class.
 */
class StringResources: ToastDismisser {
    /**
     * `mutableStateOf` creates Compose snapshot state. Reads during composition are tracked, and a
     * later write recomposes those readers. It starts as null, so any reader must handle the case
     * where no `ToastDismisser` is set.
     */
    private val state = mutableStateOf<ToastDismisser?>(null)
}

/**
 * Every accessor in this file has the same shape: a read-only extension property with no backing
 * field, whose getter returns the `StringEntries` member of the same name on each read. Nothing is
 * cached here, so a read always reflects what `StringEntries` holds at that moment. Adding a key
 * needs a `StringEntries` member of that name with type `q`, or this file will not compile.
 */
val ByteReader.ReaderDefaults.languageSwift: q
    get() {
    // Extensions are resolved statically. If `ByteReader.ReaderDefaults` ever declares a member
    // with one of these names, the member wins and the extension is silently ignored at every call
    // site.
    return StringEntries.languageSwift
}

val ByteReader.ReaderDefaults.exitApp: q
    get() {
    return StringEntries.exitApp
}

val ByteReader.ReaderDefaults.pleaseSelectPicture: q
    get() {
    return StringEntries.pleaseSelectPicture
}

val ByteReader.ReaderDefaults.imageLoadFail: q
    get() {
    return StringEntries.imageLoadFail
}

val ByteReader.ReaderDefaults.edit: q
    get() {
    return StringEntries.edit
}

val ByteReader.ReaderDefaults.compare: q
    get() {
    return StringEntries.compare
}

val ByteReader.ReaderDefaults.export: q
    get() {
    return StringEntries.export
}

val ByteReader.ReaderDefaults.comeAgainTomorrow: q
    get() {
    return StringEntries.comeAgainTomorrow
}

val ByteReader.ReaderDefaults.quickRepair: q
    get() {
    return StringEntries.quickRepair
}

val ByteReader.ReaderDefaults.handTools: q
    get() {
    return StringEntries.handTools
}

val ByteReader.ReaderDefaults.instagram: q
    get() {
    return StringEntries.instagram
}

val ByteReader.ReaderDefaults.aboutApp: q
    get() {
    return StringEntries.aboutApp
}

val ByteReader.ReaderDefaults.feedback: q
    get() {
    return StringEntries.feedback
}

val ByteReader.ReaderDefaults.feedbackTitle: q
    get() {
    return StringEntries.feedbackTitle
}

val ByteReader.ReaderDefaults.labelBuying10: q
    get() {
    // `labelBuying10` and `labelBuying13` are separate keys. Each getter reads only its own entry,
    // so editing one never affects the other.
    return StringEntries.labelBuying10
}

val ByteReader.ReaderDefaults.labelBuying13: q
    get() {
    return StringEntries.labelBuying13
}

/**
 * The spelling `labelEmali` is part of the key. Renaming it here or in `StringEntries` alone
 * breaks compilation, and renaming both changes every call site.
 */
val ByteReader.ReaderDefaults.labelEmali: q
    get() {
    return StringEntries.labelEmali
}

val ByteReader.ReaderDefaults.feedbackTint: q
    get() {
    return StringEntries.feedbackTint
}

val ByteReader.ReaderDefaults.feedbackSend: q
    get() {
    return StringEntries.feedbackSend
}

val ByteReader.ReaderDefaults.feedbackSuccess: q
    get() {
    return StringEntries.feedbackSuccess
}

val ByteReader.ReaderDefaults.notApply: q
    get() {
    return StringEntries.notApply
}

val ByteReader.ReaderDefaults.networkTimeout: q
    get() {
    return StringEntries.networkTimeout
}

val ByteReader.ReaderDefaults.appName: q
    get() {
    // The getter keeps no copy of the value. What callers receive is whatever
    // `StringEntries.appName` holds at the time of each read.
    return StringEntries.appName
}

val ByteReader.ReaderDefaults.application: q
    get() {
    return StringEntries.application
}

val ByteReader.ReaderDefaults.cancel: q
    get() {
    return StringEntries.cancel
}

val ByteReader.ReaderDefaults.cacheClearConfirm: q
    get() {
    return StringEntries.cacheClearConfirm
}

val ByteReader.ReaderDefaults.clearCache: q
    get() {
    return StringEntries.clearCache
}

val ByteReader.ReaderDefaults.clearSuccessTip: q
    get() {
    return StringEntries.clearSuccessTip
}

val ByteReader.ReaderDefaults.closePhoto: q
    get() {
    return StringEntries.closePhoto
}

val ByteReader.ReaderDefaults.confirm: q
    get() {
    return StringEntries.confirm
}

val ByteReader.ReaderDefaults.customSizeTooLarge: q
    get() {
    return StringEntries.customSizeTooLarge
}

val ByteReader.ReaderDefaults.deflation: q
    get() {
    return StringEntries.deflation
}

val ByteReader.ReaderDefaults.crop11: q
    get() {
    // Each `crop…` getter returns its own entry. Declaration order here has no effect on lookup,
    // so the crop keys can be regrouped freely.
    return StringEntries.crop11
}

val ByteReader.ReaderDefaults.discarded: q
    get() {
    return StringEntries.discarded
}

val ByteReader.ReaderDefaults.background: q
    get() {
    return StringEntries.background
}

val ByteReader.ReaderDefaults.crop23: q
    get() {
    return StringEntries.crop23
}

val ByteReader.ReaderDefaults.pen: q
    get() {
    return StringEntries.pen
}

val ByteReader.ReaderDefaults.crop32: q
    get() {
    return StringEntries.crop32
}

val ByteReader.ReaderDefaults.height: q
    get() {
    return StringEntries.height
}

val ByteReader.ReaderDefaults.increase: q
    get() {
    return StringEntries.increase
}

val ByteReader.ReaderDefaults.crop54: q
    get() {
    return StringEntries.crop54
}

val ByteReader.ReaderDefaults.crop45: q
    get() {
    return StringEntries.crop45
}

val ByteReader.ReaderDefaults.crop57: q
    get() {
    return StringEntries.crop57
}

val ByteReader.ReaderDefaults.aiCutout: q
    get() {
    return StringEntries.aiCutout
}

val ByteReader.ReaderDefaults.crop75: q
    get() {
    return StringEntries.crop75
}

val ByteReader.ReaderDefaults.connectUs: q
    get() {
    return StringEntries.connectUs
}

val ByteReader.ReaderDefaults.crop169: q
    get() {
    return StringEntries.crop169
}

val ByteReader.ReaderDefaults.customerService: q
    get() {
    return StringEntries.customerService
}

val ByteReader.ReaderDefaults.cutoutFail: q
    get() {
    return StringEntries.cutoutFail
}

val ByteReader.ReaderDefaults.crop916: q
    get() {
    return StringEntries.crop916
}

val ByteReader.ReaderDefaults.detecting: q
    get() {
    return StringEntries.detecting
}

val ByteReader.ReaderDefaults.privacy: q
    get() {
    return StringEntries.privacy
}

val ByteReader.ReaderDefaults.cropping: q
    get() {
    return StringEntries.cropping
}

val ByteReader.ReaderDefaults.pureColor: q
    get() {
    return StringEntries.pureColor
}

val ByteReader.ReaderDefaults.croppingTitle: q
    get() {
    return StringEntries.croppingTitle
}

val ByteReader.ReaderDefaults.ok: q
    get() {
    return StringEntries.ok
}

val ByteReader.ReaderDefaults.cropReset: q
    get() {
    return StringEntries.cropReset
}

val ByteReader.ReaderDefaults.cropFree: q
    get() {
    return StringEntries.cropFree
}

val ByteReader.ReaderDefaults.help: q
    get() {
    return StringEntries.help
}

val ByteReader.ReaderDefaults.width: q
    get() {
    return StringEntries.width
}

val ByteReader.ReaderDefaults.custom: q
    get() {
    return StringEntries.custom
}

val ByteReader.ReaderDefaults.customBackground: q
    get() {
    return StringEntries.customBackground
}

val ByteReader.ReaderDefaults.rotate: q
    get() {
    return StringEntries.rotate
}

val ByteReader.ReaderDefaults.settingDefaultValue: q
    get() {
    return StringEntries.settingDefaultValue
}

val ByteReader.ReaderDefaults.settingBackground: q
    get() {
    return StringEntries.settingBackground
}

val ByteReader.ReaderDefaults.opacity: q
    get() {
    return StringEntries.opacity
}

val ByteReader.ReaderDefaults.eraser: q
    get() {
    return StringEntries.eraser
}

val ByteReader.ReaderDefaults.up: q
    get() {
    return StringEntries.up
}

val ByteReader.ReaderDefaults.oneClickCutout: q
    get() {
    return StringEntries.oneClickCutout
}

val ByteReader.ReaderDefaults.settingLogo: q
    get() {
    return StringEntries.settingLogo
}

val ByteReader.ReaderDefaults.effectGuide: q
    get() {
    return StringEntries.effectGuide
}

val ByteReader.ReaderDefaults.settingEditor: q
    get() {
    return StringEntries.settingEditor
}

val ByteReader.ReaderDefaults.length: q
    get() {
    return StringEntries.length
}

val ByteReader.ReaderDefaults.noNetWork: q
    get() {
    return StringEntries.noNetWork
}

val ByteReader.ReaderDefaults.settingPhoto: q
    get() {
    return StringEntries.settingPhoto
}

val ByteReader.ReaderDefaults.paste: q
    get() {
    return StringEntries.paste
}

val ByteReader.ReaderDefaults.updateNow: q
    get() {
    return StringEntries.updateNow
}

val ByteReader.ReaderDefaults.cropHorizontal: q
    get() {
    return StringEntries.cropHorizontal
}

val ByteReader.ReaderDefaults.autoSelection: q
    get() {
    return StringEntries.autoSelection
}

val ByteReader.ReaderDefaults.quality: q
    get() {
    return StringEntries.quality
}

val ByteReader.ReaderDefaults.qualitySecondary: q
    get() {
    return StringEntries.qualitySecondary
}

val ByteReader.ReaderDefaults.effectLoadFail: q
    get() {
    return StringEntries.effectLoadFail
}

val ByteReader.ReaderDefaults.setting: q
    get() {
    return StringEntries.setting
}

val ByteReader.ReaderDefaults.qualityDesc: q
    get() {
    return StringEntries.qualityDesc
}

val ByteReader.ReaderDefaults.cropRotate: q
    get() {
    return StringEntries.cropRotate
}

val ByteReader.ReaderDefaults.manualCorrection: q
    get() {
    return StringEntries.manualCorrection
}

val ByteReader.ReaderDefaults.manualSelection: q
    get() {
    return StringEntries.manualSelection
}

val ByteReader.ReaderDefaults.alert: q
    get() {
    return StringEntries.alert
}

val ByteReader.ReaderDefaults.more: q
    get() {
    return StringEntries.more
}

val ByteReader.ReaderDefaults.effectNoFree: q
    get() {
    return StringEntries.effectNoFree
}

val ByteReader.ReaderDefaults.crop34: q
    get() {
    return StringEntries.crop34
}

val ByteReader.ReaderDefaults.takePhoto: q
    get() {
    return StringEntries.takePhoto
}

val ByteReader.ReaderDefaults.quitApply: q
    get() {
    return StringEntries.quitApply
}

val ByteReader.ReaderDefaults.crop43: q
    get() {
    return StringEntries.crop43
}

val ByteReader.ReaderDefaults.cropVertical: q
    get() {
    return StringEntries.cropVertical
}

val ByteReader.ReaderDefaults.deleteObjectTip1: q
    get() {
    return StringEntries.deleteObjectTip1
}

val ByteReader.ReaderDefaults.deleteObject: q
    get() {
    return StringEntries.deleteObject
}

val ByteReader.ReaderDefaults.qualityHigh: q
    get() {
    return StringEntries.qualityHigh
}

val ByteReader.ReaderDefaults.deleteObjectTip2: q
    get() {
    return StringEntries.deleteObjectTip2
}

val ByteReader.ReaderDefaults.deleteObjectTip3: q
    get() {
    return StringEntries.deleteObjectTip3
}

val ByteReader.ReaderDefaults.peEffect: q
    get() {
    return StringEntries.peEffect
}

val ByteReader.ReaderDefaults.peEffectDefault: q
    get() {
    return StringEntries.peEffectDefault
}

val ByteReader.ReaderDefaults.lasso: q
    get() {
    return StringEntries.lasso
}

val ByteReader.ReaderDefaults.quitApplyTip: q
    get() {
    return StringEntries.quitApplyTip
}

val ByteReader.ReaderDefaults.format: q
    get() {
    return StringEntries.format
}

val ByteReader.ReaderDefaults.formatJpegDesc: q
    get() {
    return StringEntries.formatJpegDesc
}

val ByteReader.ReaderDefaults.formatPngDesc: q
    get() {
    return StringEntries.formatPngDesc
}

val ByteReader.ReaderDefaults.formatWebpDesc: q
    get() {
    return StringEntries.formatWebpDesc
}

val ByteReader.ReaderDefaults.followLanguage: q
    get() {
    return StringEntries.followLanguage
}

val ByteReader.ReaderDefaults.errorNetRetry: q
    get() {
    // Last accessor in the file. New keys can go anywhere, since position has no effect on
    // resolution.
    return StringEntries.errorNetRetry
}
