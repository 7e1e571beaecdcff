/*
 * Gives code in the same module 127 numbered getters, provider0 through provider126, and each
 * returns a StringResource built by one StringResources factory. Reading providerN reads
 * lazyProviderN.value, which calls the factory on the first successful read and returns the stored
 * result after that. The only shared state is the set of Lazy fields held by the single
 * CacheHolder instance, and no getter touches another getter's field. No call order is needed: any
 * getter may be read first, from any thread, and an entry that is never read is never built.
 */
package com.ralbenex.photoretouch.app.generated.resources

import com.ralbenex.photoretouch.resources.StringResources
import org.jetbrains.compose.resources.StringResource

/**
 * A single instance is created on first access to CacheHolder. Its field initializers only build
 * Lazy wrappers, so creating the object never calls a StringResources factory; each load is put off until its
 * own getter is read.
 */
internal object CacheHolder {
    /**
     * Entry N is the N-th key, in alphabetical order, of the keys that have a Res.string accessor,
     * and providerN reads lazyProviderN. For example, lazyProvider7 builds cache_clear_confirm and
     * is read only by provider7. Lazy with no mode argument is
     * synchronized: the block runs at most once even when several threads read the same provider
     * together, and every later read returns the stored result. If the factory throws, nothing
     * is stored, the exception reaches the caller, and the next read calls the factory again.
     */
    private val lazyProvider0: Lazy<StringResource> = lazy { StringResources.aboutApp() }
    /**
     * lazyProvider1 is read only by provider1. Like every field here, it holds only the Lazy
     * wrapper, so aiCutout is not called until provider1 is first read.
     */
    private val lazyProvider1: Lazy<StringResource> = lazy { StringResources.aiCutout() }
    private val lazyProvider2: Lazy<StringResource> = lazy { StringResources.alert() }
    private val lazyProvider3: Lazy<StringResource> = lazy { StringResources.appName() }
    private val lazyProvider4: Lazy<StringResource> = lazy { StringResources.application() }
    private val lazyProvider5: Lazy<StringResource> = lazy { StringResources.autoSelection() }
    private val lazyProvider6: Lazy<StringResource> = lazy { StringResources.background() }
    private val lazyProvider7: Lazy<StringResource> = lazy { StringResources.cacheClearConfirm() }
    private val lazyProvider8: Lazy<StringResource> = lazy { StringResources.cancel() }
    /**
     * No two lazyProvider fields call the same factory, so each cached StringResource belongs to
     * one getter only. Reading provider9 leaves the clearCache result in lazyProvider9 and nowhere
     * else in this object.
     */
    private val lazyProvider9: Lazy<StringResource> = lazy { StringResources.clearCache() }
    private val lazyProvider10: Lazy<StringResource> = lazy { StringResources.clearSuccessTip() }
    private val lazyProvider11: Lazy<StringResource> = lazy { StringResources.closePhoto() }
    private val lazyProvider12: Lazy<StringResource> = lazy { StringResources.comeAgainTomorrow() }
    private val lazyProvider13: Lazy<StringResource> = lazy { StringResources.compare() }
    private val lazyProvider14: Lazy<StringResource> = lazy { StringResources.confirm() }
    private val lazyProvider15: Lazy<StringResource> = lazy { StringResources.connectUs() }
    /**
     * Fields 16 through 31 all call crop factories. Their order fixes which getter number each one
     * answers to, for example provider16 to crop11 and provider26 to crop916. Moving a line
     * changes what callers of those getters receive.
     */
    private val lazyProvider16: Lazy<StringResource> = lazy { StringResources.crop11() }
    private val lazyProvider17: Lazy<StringResource> = lazy { StringResources.crop169() }
    private val lazyProvider18: Lazy<StringResource> = lazy { StringResources.crop23() }
    private val lazyProvider19: Lazy<StringResource> = lazy { StringResources.crop32() }
    private val lazyProvider20: Lazy<StringResource> = lazy { StringResources.crop34() }
    private val lazyProvider21: Lazy<StringResource> = lazy { StringResources.crop43() }
    private val lazyProvider22: Lazy<StringResource> = lazy { StringResources.crop45() }
    private val lazyProvider23: Lazy<StringResource> = lazy { StringResources.crop54() }
    private val lazyProvider24: Lazy<StringResource> = lazy { StringResources.crop57() }
    private val lazyProvider25: Lazy<StringResource> = lazy { StringResources.crop75() }
    private val lazyProvider26: Lazy<StringResource> = lazy { StringResources.crop916() }
    private val lazyProvider27: Lazy<StringResource> = lazy { StringResources.cropFree() }
    private val lazyProvider28: Lazy<StringResource> = lazy { StringResources.cropHorizontal() }
    private val lazyProvider29: Lazy<StringResource> = lazy { StringResources.cropReset() }
    private val lazyProvider30: Lazy<StringResource> = lazy { StringResources.cropRotate() }
    private val lazyProvider31: Lazy<StringResource> = lazy { StringResources.cropVertical() }
    private val lazyProvider32: Lazy<StringResource> = lazy { StringResources.cropping() }
    private val lazyProvider33: Lazy<StringResource> = lazy { StringResources.croppingTitle() }
    private val lazyProvider34: Lazy<StringResource> = lazy { StringResources.custom() }
    private val lazyProvider35: Lazy<StringResource> = lazy { StringResources.customBackground() }
    /**
     * Worked example: the first read of provider36 calls customSizeTooLarge once and stores the
     * result. A second read, from any thread, returns that same object without calling the factory
     * again.
     */
    private val lazyProvider36: Lazy<StringResource> = lazy { StringResources.customSizeTooLarge() }
    private val lazyProvider37: Lazy<StringResource> = lazy { StringResources.customerService() }
    private val lazyProvider38: Lazy<StringResource> = lazy { StringResources.cutoutFail() }
    private val lazyProvider39: Lazy<StringResource> = lazy { StringResources.deflation() }
    private val lazyProvider40: Lazy<StringResource> = lazy { StringResources.deleteObject() }
    private val lazyProvider41: Lazy<StringResource> = lazy { StringResources.deleteObjectTip1() }
    private val lazyProvider42: Lazy<StringResource> = lazy { StringResources.deleteObjectTip2() }
    private val lazyProvider43: Lazy<StringResource> = lazy { StringResources.deleteObjectTip3() }
    private val lazyProvider44: Lazy<StringResource> = lazy { StringResources.detecting() }
    /**
     * Factory names take a string prefix from here on, but the numbering continues without a
     * break, and provider45 reads this field. Callers use the getter number, not the factory name.
     */
    private val lazyProvider45: Lazy<StringResource> = lazy { StringResources.stringDiscarded() }
    private val lazyProvider46: Lazy<StringResource> = lazy { StringResources.stringEdit() }
    private val lazyProvider47: Lazy<StringResource> = lazy { StringResources.stringEffectGuide() }
    private val lazyProvider48: Lazy<StringResource> = lazy { StringResources.stringEffectLoadFail() }
    private val lazyProvider49: Lazy<StringResource> = lazy { StringResources.stringEffectNoFree() }
    private val lazyProvider50: Lazy<StringResource> = lazy { StringResources.stringEraser() }
    private val lazyProvider51: Lazy<StringResource> = lazy { StringResources.stringErrorNetRetry() }
    private val lazyProvider52: Lazy<StringResource> = lazy { StringResources.stringExitApp() }
    private val lazyProvider53: Lazy<StringResource> = lazy { StringResources.stringExport() }
    private val lazyProvider54: Lazy<StringResource> = lazy { StringResources.stringFeedback() }
    private val lazyProvider55: Lazy<StringResource> = lazy { StringResources.stringFeedbackSend() }
    private val lazyProvider56: Lazy<StringResource> = lazy { StringResources.stringFeedbackSuccess() }
    private val lazyProvider57: Lazy<StringResource> = lazy { StringResources.stringFeedbackTint() }
    private val lazyProvider58: Lazy<StringResource> = lazy { StringResources.stringFeedbackTitle() }
    private val lazyProvider59: Lazy<StringResource> = lazy { StringResources.stringFollowLanguage() }
    private val lazyProvider60: Lazy<StringResource> = lazy { StringResources.stringFormat() }
    /**
     * From index 61 the factory names use underscores, and each is called as it stands. If a
     * factory is renamed in StringResources, the call here must change to match. The index stays
     * the same, so provider61 keeps returning the same entry.
     */
    private val lazyProvider61: Lazy<StringResource> = lazy { StringResources.format_jpeg_desc() }
    private val lazyProvider62: Lazy<StringResource> = lazy { StringResources.format_png_desc() }
    private val lazyProvider63: Lazy<StringResource> = lazy { StringResources.format_webp_desc() }
    private val lazyProvider64: Lazy<StringResource> = lazy { StringResources.hand_tools() }
    private val lazyProvider65: Lazy<StringResource> = lazy { StringResources.height() }
    private val lazyProvider66: Lazy<StringResource> = lazy { StringResources.help() }
    private val lazyProvider67: Lazy<StringResource> = lazy { StringResources.image_load_fail() }
    private val lazyProvider68: Lazy<StringResource> = lazy { StringResources.increase() }
    private val lazyProvider69: Lazy<StringResource> = lazy { StringResources.instagram() }
    private val lazyProvider70: Lazy<StringResource> = lazy { StringResources.label_buying_10() }
    private val lazyProvider71: Lazy<StringResource> = lazy { StringResources.label_buying_13() }
    private val lazyProvider72: Lazy<StringResource> = lazy { StringResources.label_emali() }
    private val lazyProvider73: Lazy<StringResource> = lazy { StringResources.language_swift() }
    private val lazyProvider74: Lazy<StringResource> = lazy { StringResources.lasso() }
    private val lazyProvider75: Lazy<StringResource> = lazy { StringResources.length() }
    private val lazyProvider76: Lazy<StringResource> = lazy { StringResources.manual_correction() }
    private val lazyProvider77: Lazy<StringResource> = lazy { StringResources.manual_selection() }
    private val lazyProvider78: Lazy<StringResource> = lazy { StringResources.more() }
    private val lazyProvider79: Lazy<StringResource> = lazy { StringResources.network_timeout() }
    private val lazyProvider80: Lazy<StringResource> = lazy { StringResources.no_net_work() }
    private val lazyProvider81: Lazy<StringResource> = lazy { StringResources.not_apply() }
    /**
     * Entries are independent of each other. If ok throws on its first read, provider82 passes the
     * exception to its caller, while lazyProvider81 and lazyProvider83 are unaffected and load
     * normally when their own getters are read.
     */
    private val lazyProvider82: Lazy<StringResource> = lazy { StringResources.ok() }
    private val lazyProvider83: Lazy<StringResource> = lazy { StringResources.one_click_cutout() }
    private val lazyProvider84: Lazy<StringResource> = lazy { StringResources.opacity() }
    private val lazyProvider85: Lazy<StringResource> = lazy { StringResources.paste() }
    private val lazyProvider86: Lazy<StringResource> = lazy { StringResources.pe_effect() }
    private val lazyProvider87: Lazy<StringResource> = lazy { StringResources.pe_effect_default() }
    private val lazyProvider88: Lazy<StringResource> = lazy { StringResources.pen() }
    private val lazyProvider89: Lazy<StringResource> = lazy { StringResources.please_select_picture() }
    private val lazyProvider90: Lazy<StringResource> = lazy { StringResources.privacy() }
    private val lazyProvider91: Lazy<StringResource> = lazy { StringResources.pure_color() }
    private val lazyProvider92: Lazy<StringResource> = lazy { StringResources.quality() }
    private val lazyProvider93: Lazy<StringResource> = lazy { StringResources.quality_desc() }
    /**
     * Factories with different naming styles sit side by side, as with quality_desc at index 93
     * and qualityHigh at 94. Only the index ties a field to its getter.
     */
    private val lazyProvider94: Lazy<StringResource> = lazy { StringResources.qualityHigh() }
    private val lazyProvider95: Lazy<StringResource> = lazy { StringResources.qualitySecondary() }
    private val lazyProvider96: Lazy<StringResource> = lazy { StringResources.quickRepair() }
    private val lazyProvider97: Lazy<StringResource> = lazy { StringResources.quitApply() }
    private val lazyProvider98: Lazy<StringResource> = lazy { StringResources.quitApplyTip() }
    private val lazyProvider99: Lazy<StringResource> = lazy { StringResources.quitEdit() }
    private val lazyProvider100: Lazy<StringResource> = lazy { StringResources.quitEditTip() }
    /**
     * The four rating entries at indices 101 to 104 load separately. Code that reads provider101
     * through provider104 triggers four factory calls, one on each first read, and no calls on
     * later reads.
     */
    private val lazyProvider101: Lazy<StringResource> = lazy { StringResources.ratingContent() }
    private val lazyProvider102: Lazy<StringResource> = lazy { StringResources.ratingNow() }
    private val lazyProvider103: Lazy<StringResource> = lazy { StringResources.ratingRoast() }
    private val lazyProvider104: Lazy<StringResource> = lazy { StringResources.ratingTitle() }
    private val lazyProvider105: Lazy<StringResource> = lazy { StringResources.redo() }
    private val lazyProvider106: Lazy<StringResource> = lazy { StringResources.removeBackground() }
    private val lazyProvider107: Lazy<StringResource> = lazy { StringResources.removeNoise() }
    private val lazyProvider108: Lazy<StringResource> = lazy { StringResources.removeWhiteEdge() }
    private val lazyProvider109: Lazy<StringResource> = lazy { StringResources.reset() }
    private val lazyProvider110: Lazy<StringResource> = lazy { StringResources.retest() }
    private val lazyProvider111: Lazy<StringResource> = lazy { StringResources.retryResource() }
    /**
     * From index 111 to 126 the factories carry a Resource suffix, and each still has exactly one
     * field and one getter. So provider112 returns what saveResource produced on its first
     * successful call.
     */
    private val lazyProvider112: Lazy<StringResource> = lazy { StringResources.saveResource() }
    private val lazyProvider113: Lazy<StringResource> = lazy { StringResources.saveFailResource() }
    private val lazyProvider114: Lazy<StringResource> = lazy { StringResources.saveSuccessResource() }
    private val lazyProvider115: Lazy<StringResource> = lazy { StringResources.selectNewPhotoResource() }
    private val lazyProvider116: Lazy<StringResource> = lazy { StringResources.selectPhotoResource() }
    private val lazyProvider117: Lazy<StringResource> = lazy { StringResources.selectPhotoTipResource() }
    private val lazyProvider118: Lazy<StringResource> = lazy { StringResources.settingResource() }
    private val lazyProvider119: Lazy<StringResource> = lazy { StringResources.sizeResource() }
    private val lazyProvider120: Lazy<StringResource> = lazy { StringResources.sizeDescResource() }
    private val lazyProvider121: Lazy<StringResource> = lazy { StringResources.sizeHdResource() }
    private val lazyProvider122: Lazy<StringResource> = lazy { StringResources.sizeOrdinaryResource() }
    /**
     * Adding an entry anywhere but at the end means renumbering the later fields and getters. A
     * caller of provider123 would then receive a different factory's result.
     */
    private val lazyProvider123: Lazy<StringResource> = lazy { StringResources.undoResource() }
    private val lazyProvider124: Lazy<StringResource> = lazy { StringResources.userAgreementResource() }
    private val lazyProvider125: Lazy<StringResource> = lazy { StringResources.versionResource() }
    /**
     * This is the last entry: indices run from 0 to 126 with no gaps, 127 in all. A new entry
     * would be lazyProvider127 calling its key's factory, plus a matching provider127 getter
     * below.
     */
    private val lazyProvider126: Lazy<StringResource> = lazy { StringResources.websiteResource() }

    // Lazy instances that are created but never stored or read.
    init {
        lazy { StringResources.alert() }
        lazy { StringResources.connectUs() }
        lazy { StringResources.crop916() }
        lazy { StringResources.cropHorizontal() }
        lazy { StringResources.background() }
        lazy { StringResources.cacheClearConfirm() }
        lazy { StringResources.clearSuccessTip() }
        lazy { StringResources.closePhoto() }
        lazy { StringResources.comeAgainTomorrow() }
        lazy { StringResources.compare() }
        lazy { StringResources.crop11() }
        lazy { StringResources.crop169() }
        lazy { StringResources.crop32() }
        lazy { StringResources.format_jpeg_desc() }
        lazy { StringResources.format_png_desc() }
    }

    /**
     * Reading providerN builds entry N only, and the other entries stay
     * unloaded. The type is inferred from Lazy<StringResource>, so each getter returns StringResource. After the first read,
     * the same stored result comes back on every call; this holds unless the first call threw, in
     * which case the next read tries the load again.
     */
    val provider0 get() = lazyProvider0.value

    /**
     * Like every getter here, provider1 has no backing field. The object stores only the Lazy, and
     * each read calls lazyProvider1.value.
     */
    val provider1 get() = lazyProvider1.value

    val provider2 get() = lazyProvider2.value

    val provider3 get() = lazyProvider3.value

    val provider4 get() = lazyProvider4.value

    val provider5 get() = lazyProvider5.value

    val provider6 get() = lazyProvider6.value

    val provider7 get() = lazyProvider7.value

    val provider8 get() = lazyProvider8.value

    val provider9 get() = lazyProvider9.value

    val provider10 get() = lazyProvider10.value

    val provider11 get() = lazyProvider11.value

    val provider12 get() = lazyProvider12.value

    val provider13 get() = lazyProvider13.value

    val provider14 get() = lazyProvider14.value

    val provider15 get() = lazyProvider15.value

    /**
     * provider16 returns the crop11 entry. The crop getters run from provider16 to provider31 in
     * the same order as their fields.
     */
    val provider16 get() = lazyProvider16.value

    val provider17 get() = lazyProvider17.value

    val provider18 get() = lazyProvider18.value

    val provider19 get() = lazyProvider19.value

    val provider20 get() = lazyProvider20.value

    val provider21 get() = lazyProvider21.value

    val provider22 get() = lazyProvider22.value

    val provider23 get() = lazyProvider23.value

    val provider24 get() = lazyProvider24.value

    val provider25 get() = lazyProvider25.value

    val provider26 get() = lazyProvider26.value

    val provider27 get() = lazyProvider27.value

    val provider28 get() = lazyProvider28.value

    val provider29 get() = lazyProvider29.value

    val provider30 get() = lazyProvider30.value

    val provider31 get() = lazyProvider31.value

    val provider32 get() = lazyProvider32.value

    val provider33 get() = lazyProvider33.value

    val provider34 get() = lazyProvider34.value

    val provider35 get() = lazyProvider35.value

    val provider36 get() = lazyProvider36.value

    val provider37 get() = lazyProvider37.value

    val provider38 get() = lazyProvider38.value

    val provider39 get() = lazyProvider39.value

    val provider40 get() = lazyProvider40.value

    val provider41 get() = lazyProvider41.value

    val provider42 get() = lazyProvider42.value

    val provider43 get() = lazyProvider43.value

    val provider44 get() = lazyProvider44.value

    /**
     * provider45 returns the stringDiscarded result. A caller that needs it must use this number,
     * because no getter here is named after its factory.
     */
    val provider45 get() = lazyProvider45.value

    val provider46 get() = lazyProvider46.value

    val provider47 get() = lazyProvider47.value

    val provider48 get() = lazyProvider48.value

    val provider49 get() = lazyProvider49.value

    val provider50 get() = lazyProvider50.value

    val provider51 get() = lazyProvider51.value

    val provider52 get() = lazyProvider52.value

    val provider53 get() = lazyProvider53.value

    val provider54 get() = lazyProvider54.value

    val provider55 get() = lazyProvider55.value

    val provider56 get() = lazyProvider56.value

    val provider57 get() = lazyProvider57.value

    val provider58 get() = lazyProvider58.value

    val provider59 get() = lazyProvider59.value

    val provider60 get() = lazyProvider60.value

    /**
     * provider61, provider62 and provider63 are three getters over three separate Lazy fields.
     * Reading all three calls the three format factories once each, three calls in total, no
     * matter how many times each is read afterwards.
     */
    val provider61 get() = lazyProvider61.value

    val provider62 get() = lazyProvider62.value

    val provider63 get() = lazyProvider63.value

    val provider64 get() = lazyProvider64.value

    val provider65 get() = lazyProvider65.value

    val provider66 get() = lazyProvider66.value

    val provider67 get() = lazyProvider67.value

    val provider68 get() = lazyProvider68.value

    val provider69 get() = lazyProvider69.value

    val provider70 get() = lazyProvider70.value

    val provider71 get() = lazyProvider71.value

    val provider72 get() = lazyProvider72.value

    val provider73 get() = lazyProvider73.value

    val provider74 get() = lazyProvider74.value

    val provider75 get() = lazyProvider75.value

    val provider76 get() = lazyProvider76.value

    val provider77 get() = lazyProvider77.value

    val provider78 get() = lazyProvider78.value

    val provider79 get() = lazyProvider79.value

    val provider80 get() = lazyProvider80.value

    val provider81 get() = lazyProvider81.value

    val provider82 get() = lazyProvider82.value

    val provider83 get() = lazyProvider83.value

    val provider84 get() = lazyProvider84.value

    val provider85 get() = lazyProvider85.value

    val provider86 get() = lazyProvider86.value

    val provider87 get() = lazyProvider87.value

    val provider88 get() = lazyProvider88.value

    val provider89 get() = lazyProvider89.value

    val provider90 get() = lazyProvider90.value

    val provider91 get() = lazyProvider91.value

    val provider92 get() = lazyProvider92.value

    val provider93 get() = lazyProvider93.value

    /**
     * Reading provider93 and then provider94 calls quality_desc and then qualityHigh, once each.
     * Reading provider94 alone never calls quality_desc.
     */
    val provider94 get() = lazyProvider94.value

    val provider95 get() = lazyProvider95.value

    val provider96 get() = lazyProvider96.value

    val provider97 get() = lazyProvider97.value

    val provider98 get() = lazyProvider98.value

    val provider99 get() = lazyProvider99.value

    val provider100 get() = lazyProvider100.value

    val provider101 get() = lazyProvider101.value

    val provider102 get() = lazyProvider102.value

    val provider103 get() = lazyProvider103.value

    val provider104 get() = lazyProvider104.value

    val provider105 get() = lazyProvider105.value

    val provider106 get() = lazyProvider106.value

    val provider107 get() = lazyProvider107.value

    val provider108 get() = lazyProvider108.value

    val provider109 get() = lazyProvider109.value

    val provider110 get() = lazyProvider110.value

    /**
     * provider111 is the first getter over a factory with the Resource suffix, and it returns the
     * retryResource result.
     */
    val provider111 get() = lazyProvider111.value

    val provider112 get() = lazyProvider112.value

    val provider113 get() = lazyProvider113.value

    val provider114 get() = lazyProvider114.value

    val provider115 get() = lazyProvider115.value

    val provider116 get() = lazyProvider116.value

    val provider117 get() = lazyProvider117.value

    val provider118 get() = lazyProvider118.value

    val provider119 get() = lazyProvider119.value

    val provider120 get() = lazyProvider120.value

    val provider121 get() = lazyProvider121.value

    val provider122 get() = lazyProvider122.value

    /**
     * provider123 reads the undoResource entry. Its number stays correct only as long as the field
     * order above is kept.
     */
    val provider123 get() = lazyProvider123.value

    val provider124 get() = lazyProvider124.value

    val provider125 get() = lazyProvider125.value

    /**
     * provider126 is the highest index served, and no getter reaches past lazyProvider126. Every
     * field is private, so a field added without a matching getter would never be read.
     */
    val provider126 get() = lazyProvider126.value

}
