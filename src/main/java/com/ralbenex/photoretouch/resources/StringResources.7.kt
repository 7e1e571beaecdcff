package com.ralbenex.photoretouch.resources

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import org.jetbrains.a.a.e_2
import org.jetbrains.a.a.l_2
import org.jetbrains.a.a.q
import ui.main.locale.ToastDismisser

// Each function builds a string resource from its id, its key and the per-locale files that hold it.
open class StringResources : ToastDismisser {

    /**
     * Nothing in this object reads instance state, so no instance of this open class is needed to
     * get a resource. Each function builds a new object on every call rather than returning a
     * cached one.
     */
    companion object {
        /**
         * JvmStatic lets Java callers write StringResources.quitEditTip() instead of going through
         * Companion. The id is always "string:" followed by the key, so this one is
         * "string:quit_edit_tip".
         */
        @JvmStatic
        fun quitEditTip(): q = q(
            "string:quit_edit_tip",
            "quit_edit_tip",
            setOf(
                l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
                l_2(setOf(e_2("de")), "values-de/strings.xml"),
                l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
                l_2(setOf(e_2("it")), "values-it/strings.xml"),
                l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
                l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
                l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
                l_2(emptySet(), "values/strings.xml"),
            ),
        )

        /**
         * Eight entries: seven language folders plus values/strings.xml with an empty qualifier
         * set. That last pair follows the Android convention for the default folder, which has no
         * locale qualifier.
         */
        @JvmStatic
        fun quitEdit(): q = q(
            "string:quit_edit",
            "quit_edit",
            setOf(
                l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
                l_2(setOf(e_2("de")), "values-de/strings.xml"),
                l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
                l_2(setOf(e_2("it")), "values-it/strings.xml"),
                l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
                l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
                l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
                l_2(emptySet(), "values/strings.xml"),
            ),
        )

        /**
         * Each folder suffix must equal the language code beside it, so values-de pairs with "de".
         * A mismatch would tie that language to another language's file.
         */
        @JvmStatic
        fun qualitySecondary(): q = q(
            "string:quality_secondary",
            "quality_secondary",
            setOf(
                l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
                l_2(setOf(e_2("de")), "values-de/strings.xml"),
                l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
                l_2(setOf(e_2("it")), "values-it/strings.xml"),
                l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
                l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
                l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
                l_2(emptySet(), "values/strings.xml"),
            ),
        )

        /**
         * The locale lists are written out per key, not shared. Adding or dropping a language
         * means editing every function here in the same way.
         */
        @JvmStatic
        fun qualityHigh(): q = q(
            "string:quality_high",
            "quality_high",
            setOf(
                l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
                l_2(setOf(e_2("de")), "values-de/strings.xml"),
                l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
                l_2(setOf(e_2("it")), "values-it/strings.xml"),
                l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
                l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
                l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
                l_2(emptySet(), "values/strings.xml"),
            ),
        )

        /**
         * Key "redo" gives id "string:redo". Renaming the function changes neither string, and
         * only the key ties this entry to the name attribute in the XML files.
         */
        @JvmStatic
        fun redo(): q = q(
            "string:redo",
            "redo",
            setOf(
                l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
                l_2(setOf(e_2("de")), "values-de/strings.xml"),
                l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
                l_2(setOf(e_2("it")), "values-it/strings.xml"),
                l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
                l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
                l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
                l_2(emptySet(), "values/strings.xml"),
            ),
        )

        /**
         * setOf iterates in listing order, so the default entry is always the last one visited
         * here.
         */
        @JvmStatic
        fun retest(): q = q(
            "string:retest",
            "retest",
            setOf(
                l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
                l_2(setOf(e_2("de")), "values-de/strings.xml"),
                l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
                l_2(setOf(e_2("it")), "values-it/strings.xml"),
                l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
                l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
                l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
                l_2(emptySet(), "values/strings.xml"),
            ),
        )

        /**
         * The function name is camel case, but the key and id stay snake case: removeWhiteEdge
         * maps to "remove_white_edge".
         */
        @JvmStatic
        fun removeWhiteEdge(): q = q(
            "string:remove_white_edge",
            "remove_white_edge",
            setOf(
                l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
                l_2(setOf(e_2("de")), "values-de/strings.xml"),
                l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
                l_2(setOf(e_2("it")), "values-it/strings.xml"),
                l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
                l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
                l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
                l_2(emptySet(), "values/strings.xml"),
            ),
        )

        /**
         * The key "reset" must exist in all eight listed files for every language to find its
         * text.
         */
        @JvmStatic
        fun reset(): q = q(
            "string:reset",
            "reset",
            setOf(
                l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
                l_2(setOf(e_2("de")), "values-de/strings.xml"),
                l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
                l_2(setOf(e_2("it")), "values-it/strings.xml"),
                l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
                l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
                l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
                l_2(emptySet(), "values/strings.xml"),
            ),
        )

        /**
         * Same eight files as the other keys. A key present only in values/strings.xml would still
         * need its entry kept here.
         */
        @JvmStatic
        fun removeNoise(): q = q(
            "string:remove_noise",
            "remove_noise",
            setOf(
                l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
                l_2(setOf(e_2("de")), "values-de/strings.xml"),
                l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
                l_2(setOf(e_2("it")), "values-it/strings.xml"),
                l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
                l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
                l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
                l_2(emptySet(), "values/strings.xml"),
            ),
        )

        /**
         * The id prefix and the key must change together. Editing one without the other makes them
         * disagree.
         */
        @JvmStatic
        fun removeBackground(): q = q(
            "string:remove_background",
            "remove_background",
            setOf(
                l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
                l_2(setOf(e_2("de")), "values-de/strings.xml"),
                l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
                l_2(setOf(e_2("it")), "values-it/strings.xml"),
                l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
                l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
                l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
                l_2(emptySet(), "values/strings.xml"),
            ),
        )

        /**
         * The rating_ keys follow one pattern: ratingTitle gives "rating_title" and id
         * "string:rating_title".
         */
        @JvmStatic
        fun ratingTitle(): q = q(
            "string:rating_title",
            "rating_title",
            setOf(
                l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
                l_2(setOf(e_2("de")), "values-de/strings.xml"),
                l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
                l_2(setOf(e_2("it")), "values-it/strings.xml"),
                l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
                l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
                l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
                l_2(emptySet(), "values/strings.xml"),
            ),
        )

        /**
         * Key "rating_roast" gives id "string:rating_roast".
         */
        @JvmStatic
        fun ratingRoast(): q = q(
            "string:rating_roast",
            "rating_roast",
            setOf(
                l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
                l_2(setOf(e_2("de")), "values-de/strings.xml"),
                l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
                l_2(setOf(e_2("it")), "values-it/strings.xml"),
                l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
                l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
                l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
                l_2(emptySet(), "values/strings.xml"),
            ),
        )

        /**
         * Key "rating_now" gives id "string:rating_now".
         */
        @JvmStatic
        fun ratingNow(): q = q(
            "string:rating_now",
            "rating_now",
            setOf(
                l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
                l_2(setOf(e_2("de")), "values-de/strings.xml"),
                l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
                l_2(setOf(e_2("it")), "values-it/strings.xml"),
                l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
                l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
                l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
                l_2(emptySet(), "values/strings.xml"),
            ),
        )

        /**
         * Key "rating_content" gives id "string:rating_content".
         */
        @JvmStatic
        fun ratingContent(): q = q(
            "string:rating_content",
            "rating_content",
            setOf(
                l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
                l_2(setOf(e_2("de")), "values-de/strings.xml"),
                l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
                l_2(setOf(e_2("it")), "values-it/strings.xml"),
                l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
                l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
                l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
                l_2(emptySet(), "values/strings.xml"),
            ),
        )

        /**
         * The _tip suffix is part of the key, so quit_apply_tip and quit_apply are separate
         * entries in every file.
         */
        @JvmStatic
        fun quitApplyTip(): q = q(
            "string:quit_apply_tip",
            "quit_apply_tip",
            setOf(
                l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
                l_2(setOf(e_2("de")), "values-de/strings.xml"),
                l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
                l_2(setOf(e_2("it")), "values-it/strings.xml"),
                l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
                l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
                l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
                l_2(emptySet(), "values/strings.xml"),
            ),
        )

        /**
         * This key differs from quit_apply_tip only by the suffix. Both must be listed in the same
         * eight files.
         */
        @JvmStatic
        fun quitApply(): q = q(
            "string:quit_apply",
            "quit_apply",
            setOf(
                l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
                l_2(setOf(e_2("de")), "values-de/strings.xml"),
                l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
                l_2(setOf(e_2("it")), "values-it/strings.xml"),
                l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
                l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
                l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
                l_2(emptySet(), "values/strings.xml"),
            ),
        )

        /**
         * Key "quick_repair" gives id "string:quick_repair".
         */
        @JvmStatic
        fun quickRepair(): q = q(
            "string:quick_repair",
            "quick_repair",
            setOf(
                l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
                l_2(setOf(e_2("de")), "values-de/strings.xml"),
                l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
                l_2(setOf(e_2("it")), "values-it/strings.xml"),
                l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
                l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
                l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
                l_2(emptySet(), "values/strings.xml"),
            ),
        )
    }
    /**
     * Starts as null. It lives on each instance, not in the companion, so instances never share
     * it. Composables that read its value recompose when it is written.
     */
    private val state: MutableState<ToastDismisser?> = mutableStateOf(null)
}
