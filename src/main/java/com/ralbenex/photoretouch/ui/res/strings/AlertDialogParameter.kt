package com.ralbenex.photoretouch.ui.res.strings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import org.jetbrains.a.a.e_2
import org.jetbrains.a.a.l_2
import org.jetbrains.a.a.q
import ui.main.locale.ToastDismisser

// Builders for the string resources, plus a delegate that canDismiss and
// dismiss are forwarded to.
class AlertDialogParameter : ToastDismisser {

    companion object {

        /**
         * Every builder follows one pattern. The first argument is the second with "string:" in
         * front, and the set holds seven entries with a single language tag each plus one entry
         * with an empty tag set pointing at values/strings.xml. A language added here has to be
         * added to every builder, since each repeats the list.
         */
        @JvmStatic
        fun retryResource(): q = q("string:retry", "retry", setOf(
            l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
            l_2(setOf(e_2("de")), "values-de/strings.xml"),
            l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
            l_2(setOf(e_2("it")), "values-it/strings.xml"),
            l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
            l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
            l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
            l_2(emptySet(), "values/strings.xml"),
        ))

        /**
         * A new q and new sets are built on every call because this is a function, not a stored
         * property. Callers comparing results get equal contents, not the same instance.
         */
        @JvmStatic
        fun saveResource(): q = q("string:save", "save", setOf(
            l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
            l_2(setOf(e_2("de")), "values-de/strings.xml"),
            l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
            l_2(setOf(e_2("it")), "values-it/strings.xml"),
            l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
            l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
            l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
            l_2(emptySet(), "values/strings.xml"),
        ))

        /**
         * The key "save_fail" has to match the name used in each listed strings.xml, for every
         * language shown.
         */
        @JvmStatic
        fun saveFailResource(): q = q("string:save_fail", "save_fail", setOf(
            l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
            l_2(setOf(e_2("de")), "values-de/strings.xml"),
            l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
            l_2(setOf(e_2("it")), "values-it/strings.xml"),
            l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
            l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
            l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
            l_2(emptySet(), "values/strings.xml"),
        ))

        @JvmStatic
        fun saveSuccessResource(): q = q("string:save_success", "save_success", setOf(
            l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
            l_2(setOf(e_2("de")), "values-de/strings.xml"),
            l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
            l_2(setOf(e_2("it")), "values-it/strings.xml"),
            l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
            l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
            l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
            l_2(emptySet(), "values/strings.xml"),
        ))

        /**
         * setOf keeps insertion order, so the entry with the empty tag set always comes last in
         * iteration.
         */
        @JvmStatic
        fun selectNewPhotoResource(): q = q("string:select_new_photo", "select_new_photo", setOf(
            l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
            l_2(setOf(e_2("de")), "values-de/strings.xml"),
            l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
            l_2(setOf(e_2("it")), "values-it/strings.xml"),
            l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
            l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
            l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
            l_2(emptySet(), "values/strings.xml"),
        ))

        @JvmStatic
        fun selectPhotoResource(): q = q("string:select_photo", "select_photo", setOf(
            l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
            l_2(setOf(e_2("de")), "values-de/strings.xml"),
            l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
            l_2(setOf(e_2("it")), "values-it/strings.xml"),
            l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
            l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
            l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
            l_2(emptySet(), "values/strings.xml"),
        ))

        @JvmStatic
        fun selectPhotoTipResource(): q = q("string:select_photo_tip", "select_photo_tip", setOf(
            l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
            l_2(setOf(e_2("de")), "values-de/strings.xml"),
            l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
            l_2(setOf(e_2("it")), "values-it/strings.xml"),
            l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
            l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
            l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
            l_2(emptySet(), "values/strings.xml"),
        ))

        @JvmStatic
        fun settingResource(): q = q("string:setting", "setting", setOf(
            l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
            l_2(setOf(e_2("de")), "values-de/strings.xml"),
            l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
            l_2(setOf(e_2("it")), "values-it/strings.xml"),
            l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
            l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
            l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
            l_2(emptySet(), "values/strings.xml"),
        ))

        @JvmStatic
        fun sizeResource(): q = q("string:size", "size", setOf(
            l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
            l_2(setOf(e_2("de")), "values-de/strings.xml"),
            l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
            l_2(setOf(e_2("it")), "values-it/strings.xml"),
            l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
            l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
            l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
            l_2(emptySet(), "values/strings.xml"),
        ))

        /**
         * A duplicate entry with the same tag and path would collapse into one element of the set
         * rather than appear twice.
         */
        @JvmStatic
        fun sizeDescResource(): q = q("string:size_desc", "size_desc", setOf(
            l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
            l_2(setOf(e_2("de")), "values-de/strings.xml"),
            l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
            l_2(setOf(e_2("it")), "values-it/strings.xml"),
            l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
            l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
            l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
            l_2(emptySet(), "values/strings.xml"),
        ))

        @JvmStatic
        fun sizeHdResource(): q = q("string:size_hd", "size_hd", setOf(
            l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
            l_2(setOf(e_2("de")), "values-de/strings.xml"),
            l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
            l_2(setOf(e_2("it")), "values-it/strings.xml"),
            l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
            l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
            l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
            l_2(emptySet(), "values/strings.xml"),
        ))

        @JvmStatic
        fun sizeOrdinaryResource(): q = q("string:size_ordinary", "size_ordinary", setOf(
            l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
            l_2(setOf(e_2("de")), "values-de/strings.xml"),
            l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
            l_2(setOf(e_2("it")), "values-it/strings.xml"),
            l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
            l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
            l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
            l_2(emptySet(), "values/strings.xml"),
        ))

        @JvmStatic
        fun undoResource(): q = q("string:undo", "undo", setOf(
            l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
            l_2(setOf(e_2("de")), "values-de/strings.xml"),
            l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
            l_2(setOf(e_2("it")), "values-it/strings.xml"),
            l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
            l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
            l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
            l_2(emptySet(), "values/strings.xml"),
        ))

        @JvmStatic
        fun userAgreementResource(): q = q("string:user_agreement", "user_agreement", setOf(
            l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
            l_2(setOf(e_2("de")), "values-de/strings.xml"),
            l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
            l_2(setOf(e_2("it")), "values-it/strings.xml"),
            l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
            l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
            l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
            l_2(emptySet(), "values/strings.xml"),
        ))

        @JvmStatic
        fun versionResource(): q = q("string:version", "version", setOf(
            l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
            l_2(setOf(e_2("de")), "values-de/strings.xml"),
            l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
            l_2(setOf(e_2("it")), "values-it/strings.xml"),
            l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
            l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
            l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
            l_2(emptySet(), "values/strings.xml"),
        ))

        /**
         * The shape matches every other builder: seven tagged entries and one untagged entry for
         * values/strings.xml.
         */
        @JvmStatic
        fun websiteResource(): q = q("string:website", "website", setOf(
            l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
            l_2(setOf(e_2("de")), "values-de/strings.xml"),
            l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
            l_2(setOf(e_2("it")), "values-it/strings.xml"),
            l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
            l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
            l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
            l_2(emptySet(), "values/strings.xml"),
        ))

    }

    /**
     * This is held in Compose state rather than a plain field, so composables that read the
     * delegate are recomposed when it is replaced or cleared.
     */
    private val delegate: MutableState<ToastDismisser?> = mutableStateOf(null)


    /**
     * Passing null clears the delegate, which returns canDismiss to false and makes dismiss do
     * nothing.
     */
    fun setDelegate(editKeyShortcutDelegate: ToastDismisser?) {
        delegate.value = editKeyShortcutDelegate
    }

    /**
     * This reads the same state as canDismiss and dismiss, so it reflects the latest setDelegate
     * call.
     */
    fun getDelegate(): ToastDismisser? {
        return delegate.value
    }

    /**
     * With no delegate set this answers false, so the dialog cannot be dismissed until a delegate
     * is installed. The delegate is read at call time, so swapping it changes the very next
     * answer.
     */
    override fun canDismiss(state: Int): Boolean {
        return delegate.value?.canDismiss(state) ?: false
    }

    /**
     * With no delegate this is a silent no-op; the state value is passed through unchanged to
     * whichever delegate is current.
     */
    override fun dismiss(state: Int) {
        delegate.value?.dismiss(state)
    }


}
