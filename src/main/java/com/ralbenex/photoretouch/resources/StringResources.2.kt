package com.ralbenex.photoretouch.resources

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource
import ui.main.locale.ToastDismisser

// String-resource lookups: each receiver function and plain function returns a
// StringResource for one string key.
public open class StringResources : ToastDismisser {
  /**
   * Starts as null. Because this is Compose state, composables that read it are recomposed when a
   * new value is assigned.
   */
  private val dismiss: MutableState<ToastDismisser?> = mutableStateOf(null)

  /**
   * All lookups live in the companion, so they can be called without an instance of
   * StringResources.
   */
  public companion object {
    // Each call builds a new StringResource rather than returning a cached one. The first argument
    // is the id, "string:" followed by the key. The second is the key looked up inside the listed
    // files. There are eight items: seven tagged with a language qualifier and one untagged. The
    // untagged values/strings.xml item is the fallback when the current locale matches none of ar,
    // de, fr, it, ja, ru or zh. For example, a Spanish locale reads values/strings.xml.
    public fun aboutApp(): StringResource = StringResource(
        "string:about_app",
        "about_app",
        setOf(
            ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
            ResourceItem(setOf(), "values/strings.xml")
        ),
    )

    // Uses the same eight-file layout as aboutApp. A language added to one function is not picked
    // up by the others, so each list has to be extended on its own.
    public fun activateFunc(): StringResource = StringResource(
        "string:activate_func",
        "activate_func",
        setOf(
            ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
            ResourceItem(setOf(), "values/strings.xml")
        ),
    )

    public fun aiCutout(): StringResource = StringResource(
        "string:ai_cutout",
        "ai_cutout",
        setOf(
            ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
            ResourceItem(setOf(), "values/strings.xml")
        ),
    )

    public fun alert(): StringResource = StringResource(
        "string:alert",
        "alert",
        setOf(
            ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
            ResourceItem(setOf(), "values/strings.xml")
        ),
    )

    // Only the untagged file is listed, so every locale, including ar through zh, gets the same
    // text from values/strings.xml.
    public fun appName(): StringResource = StringResource(
        "string:app_name",
        "app_name",
        setOf(
            ResourceItem(setOf(), "values/strings.xml")
        ),
    )

    public fun application(): StringResource = StringResource(
        "string:application",
        "application",
        setOf(
            ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
            ResourceItem(setOf(), "values/strings.xml")
        ),
    )

    public fun applyNewFunction(): StringResource = StringResource(
        "string:apply_new_function",
        "apply_new_function",
        setOf(
            ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
            ResourceItem(setOf(), "values/strings.xml")
        ),
    )

    public fun autoSelection(): StringResource = StringResource(
        "string:auto_selection",
        "auto_selection",
        setOf(
            ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
            ResourceItem(setOf(), "values/strings.xml")
        ),
    )

    public fun background(): StringResource = StringResource(
        "string:background",
        "background",
        setOf(
            ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
            ResourceItem(setOf(), "values/strings.xml")
        ),
    )

    // Confirming a clear, the clear action itself (clearCache) and the success message
    // (clearSuccessTip) use three separate keys. Renaming one does not affect the others.
    public fun cacheClearConfirm(): StringResource = StringResource(
        "string:cache_clear_confirm",
        "cache_clear_confirm",
        setOf(
            ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
            ResourceItem(setOf(), "values/strings.xml")
        ),
    )

    public fun cancel(): StringResource = StringResource(
        "string:cancel",
        "cancel",
        setOf(
            ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
            ResourceItem(setOf(), "values/strings.xml")
        ),
    )

    public fun clearCache(): StringResource = StringResource(
        "string:clear_cache",
        "clear_cache",
        setOf(
            ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
            ResourceItem(setOf(), "values/strings.xml")
        ),
    )

    public fun clearSuccessTip(): StringResource = StringResource(
        "string:clear_success_tip",
        "clear_success_tip",
        setOf(
            ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
            ResourceItem(setOf(), "values/strings.xml")
        ),
    )

    // From here on the lookups are extension functions declared inside the companion. A call needs
    // both a ByteReader.ReaderDefaults receiver and the companion in scope, for example inside
    // StringResources or within with(StringResources) { }. The body never reads the receiver, so
    // the result is the same for every ReaderDefaults value. The StringResource itself comes from
    // StringHolder.
    public fun ByteReader.ReaderDefaults.quitEditText(): StringResource = StringHolder.quitEditResource()

    public fun ByteReader.ReaderDefaults.quitEditTipText(): StringResource =
        StringHolder.quitEditTipResource()

    public fun ByteReader.ReaderDefaults.ratingContent(): StringResource =
        StringHolder.ratingContentResource()

    public fun ByteReader.ReaderDefaults.ratingNow(): StringResource = StringHolder.ratingNowResource()

    public fun ByteReader.ReaderDefaults.ratingRoast(): StringResource = StringHolder.ratingRoastResource()

    public fun ByteReader.ReaderDefaults.ratingTitle(): StringResource = StringHolder.ratingTitleResource()

    // Undo and redo are separate lookups (undoResource and redoResource), so each keeps its own
    // translation.
    public fun ByteReader.ReaderDefaults.redo(): StringResource = StringHolder.redoResource()

    public fun ByteReader.ReaderDefaults.removeBackground(): StringResource =
        StringHolder.removeBackgroundResource()

    public fun ByteReader.ReaderDefaults.removeNoise(): StringResource = StringHolder.removeNoiseResource()

    public fun ByteReader.ReaderDefaults.removeWhiteEdge(): StringResource =
        StringHolder.removeWhiteEdgeResource()

    // reset, retest and retry map to three distinct StringHolder members even though the names are
    // close. Check which one a screen actually uses before swapping them.
    public fun ByteReader.ReaderDefaults.reset(): StringResource = StringHolder.resetResource()

    public fun ByteReader.ReaderDefaults.retest(): StringResource = StringHolder.retestResource()

    public fun ByteReader.ReaderDefaults.retry(): StringResource = StringHolder.retryResource()

    public fun ByteReader.ReaderDefaults.save(): StringResource = StringHolder.saveResource()

    // saveFail and saveSuccess return different resources. Callers choose between them by the
    // outcome of the save, not by a shared key with a flag.
    public fun ByteReader.ReaderDefaults.saveFail(): StringResource = StringHolder.saveFailResource()

    public fun ByteReader.ReaderDefaults.saveSuccess(): StringResource = StringHolder.saveSuccessResource()

    public fun ByteReader.ReaderDefaults.selectNewPhoto(): StringResource =
        StringHolder.selectNewPhotoResource()

    public fun ByteReader.ReaderDefaults.selectPhoto(): StringResource = StringHolder.selectPhotoResource()

    public fun ByteReader.ReaderDefaults.selectPhotoTip(): StringResource =
        StringHolder.selectPhotoTipResource()

    // The function is named settings but delegates to settingResource, singular. Searches across
    // both types need to use each spelling.
    public fun ByteReader.ReaderDefaults.settings(): StringResource = StringHolder.settingResource()

    public fun ByteReader.ReaderDefaults.size(): StringResource = StringHolder.sizeResource()

    // sizeDesc, sizeHd and sizeOrdinary each map to their own StringHolder member. No text here is
    // composed from the plain size resource.
    public fun ByteReader.ReaderDefaults.sizeDesc(): StringResource = StringHolder.sizeDescResource()

    public fun ByteReader.ReaderDefaults.sizeHd(): StringResource = StringHolder.sizeHdResource()

    public fun ByteReader.ReaderDefaults.sizeOrdinary(): StringResource = StringHolder.sizeOrdinaryResource()

    public fun ByteReader.ReaderDefaults.undo(): StringResource = StringHolder.undoResource()

    // userAgreement, version and website follow the same one-line delegation. Adding a new string
    // means adding both a StringHolder member and a matching extension here.
    public fun ByteReader.ReaderDefaults.userAgreement(): StringResource =
        StringHolder.userAgreementResource()

    public fun ByteReader.ReaderDefaults.version(): StringResource = StringHolder.versionResource()

    public fun ByteReader.ReaderDefaults.website(): StringResource = StringHolder.websiteResource()
  }
}
