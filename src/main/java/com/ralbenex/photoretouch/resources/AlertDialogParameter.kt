package com.ralbenex.photoretouch.resources

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import org.jetbrains.a.a.e_2
import org.jetbrains.a.a.l_2
import org.jetbrains.a.a.q
import ui.main.locale.ToastDismisser

// Holds a state slot for a toast dismisser; the companion functions each build a string
// resource backed by the per-language strings.xml files.
open class AlertDialogParameter : ToastDismisser {
    /**
     * Starts as null, so any reader must handle the absent case. Being Compose state, a
     * composition that reads it is invalidated whenever it is assigned.
     */
    private val state: MutableState<ToastDismisser?> = mutableStateOf(null)

    companion object {
        
        // The first argument is the key prefixed with "string:" and the second is the bare key,
        // e.g. "string:format_jpeg_desc" and "format_jpeg_desc". Both must stay identical to the
        // name used inside each listed strings.xml. The expression body builds a new object on
        // every call; nothing is cached.
        @JvmStatic
        fun format_jpeg_desc(): q = q("string:format_jpeg_desc", "format_jpeg_desc", setOf(l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
                l_2(setOf(e_2("de")), "values-de/strings.xml"),
                l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
                l_2(setOf(e_2("it")), "values-it/strings.xml"),
                l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
                l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
                l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
                l_2(emptySet(),
                        "values/strings.xml")))
        // Lists the same seven language files as its neighbours plus the emptySet() entry for
        // values/strings.xml. Adding or dropping a language means editing every function here so
        // the lists stay in step.
        @JvmStatic
        fun format_png_desc(): q = q("string:format_png_desc", "format_png_desc", setOf(l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
                l_2(setOf(e_2("de")), "values-de/strings.xml"),
                l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
                l_2(setOf(e_2("it")), "values-it/strings.xml"),
                l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
                l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
                l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
                l_2(emptySet(),
                        "values/strings.xml")))
        @JvmStatic
        fun format_webp_desc(): q = q("string:format_webp_desc", "format_webp_desc", setOf(l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
                l_2(setOf(e_2("de")), "values-de/strings.xml"),
                l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
                l_2(setOf(e_2("it")), "values-it/strings.xml"),
                l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
                l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
                l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
                l_2(emptySet(),
                        "values/strings.xml")))
        @JvmStatic
        fun hand_tools(): q = q("string:hand_tools", "hand_tools", setOf(l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
                l_2(setOf(e_2("de")), "values-de/strings.xml"),
                l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
                l_2(setOf(e_2("it")), "values-it/strings.xml"),
                l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
                l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
                l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
                l_2(emptySet(),
                        "values/strings.xml")))
        @JvmStatic
        fun height(): q = q("string:height", "height", setOf(l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
                l_2(setOf(e_2("de")), "values-de/strings.xml"),
                l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
                l_2(setOf(e_2("it")), "values-it/strings.xml"),
                l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
                l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
                l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
                l_2(emptySet(),
                        "values/strings.xml")))
        @JvmStatic
        fun help(): q = q("string:help", "help", setOf(l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
                l_2(setOf(e_2("de")), "values-de/strings.xml"),
                l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
                l_2(setOf(e_2("it")), "values-it/strings.xml"),
                l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
                l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
                l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
                l_2(emptySet(),
                        "values/strings.xml")))
        @JvmStatic
        fun image_load_fail(): q = q("string:image_load_fail", "image_load_fail", setOf(l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
                l_2(setOf(e_2("de")), "values-de/strings.xml"),
                l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
                l_2(setOf(e_2("it")), "values-it/strings.xml"),
                l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
                l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
                l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
                l_2(emptySet(),
                        "values/strings.xml")))
        @JvmStatic
        fun increase(): q = q("string:increase", "increase", setOf(l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
                l_2(setOf(e_2("de")), "values-de/strings.xml"),
                l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
                l_2(setOf(e_2("it")), "values-it/strings.xml"),
                l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
                l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
                l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
                l_2(emptySet(),
                        "values/strings.xml")))
        // Unlike every other key here, this one lists only values/strings.xml under an empty
        // language set, so no per-language file is named for it. A translation added to a
        // values-xx/strings.xml file needs its own entry in this set as well.
        @JvmStatic
        fun instagram(): q = q("string:instagram", "instagram", setOf(l_2(emptySet(),
                "values/strings.xml")))
        // The trailing number is part of the key. label_buying_10 and label_buying_13 are separate
        // entries in each strings.xml.
        @JvmStatic
        fun label_buying_10(): q = q("string:label_buying_10", "label_buying_10", setOf(l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
                l_2(setOf(e_2("de")), "values-de/strings.xml"),
                l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
                l_2(setOf(e_2("it")), "values-it/strings.xml"),
                l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
                l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
                l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
                l_2(emptySet(),
                        "values/strings.xml")))
        @JvmStatic
        fun label_buying_13(): q = q("string:label_buying_13", "label_buying_13", setOf(l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
                l_2(setOf(e_2("de")), "values-de/strings.xml"),
                l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
                l_2(setOf(e_2("it")), "values-it/strings.xml"),
                l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
                l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
                l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
                l_2(emptySet(),
                        "values/strings.xml")))
        // The key is spelled label_emali in both arguments and in the function name. Changing one
        // spelling means changing all three and every strings.xml entry together.
        @JvmStatic
        fun label_emali(): q = q("string:label_emali", "label_emali", setOf(l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
                l_2(setOf(e_2("de")), "values-de/strings.xml"),
                l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
                l_2(setOf(e_2("it")), "values-it/strings.xml"),
                l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
                l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
                l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
                l_2(emptySet(),
                        "values/strings.xml")))
        // Follows the same pattern: the two key arguments must agree with each other and with the
        // strings.xml name.
        @JvmStatic
        fun language_swift(): q = q("string:language_swift", "language_swift", setOf(l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
                l_2(setOf(e_2("de")), "values-de/strings.xml"),
                l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
                l_2(setOf(e_2("it")), "values-it/strings.xml"),
                l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
                l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
                l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
                l_2(emptySet(),
                        "values/strings.xml")))
        @JvmStatic
        fun lasso(): q = q("string:lasso", "lasso", setOf(l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
                l_2(setOf(e_2("de")), "values-de/strings.xml"),
                l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
                l_2(setOf(e_2("it")), "values-it/strings.xml"),
                l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
                l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
                l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
                l_2(emptySet(),
                        "values/strings.xml")))
        @JvmStatic
        fun length(): q = q("string:length", "length", setOf(l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
                l_2(setOf(e_2("de")), "values-de/strings.xml"),
                l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
                l_2(setOf(e_2("it")), "values-it/strings.xml"),
                l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
                l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
                l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
                l_2(emptySet(),
                        "values/strings.xml")))
        // manual_correction and manual_selection below are distinct keys. Keep each function's two
        // arguments matched to its own name, not its neighbour's.
        @JvmStatic
        fun manual_correction(): q = q("string:manual_correction", "manual_correction", setOf(l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
                l_2(setOf(e_2("de")), "values-de/strings.xml"),
                l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
                l_2(setOf(e_2("it")), "values-it/strings.xml"),
                l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
                l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
                l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
                l_2(emptySet(),
                        "values/strings.xml")))
        @JvmStatic
        fun manual_selection(): q = q("string:manual_selection", "manual_selection", setOf(l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
                l_2(setOf(e_2("de")), "values-de/strings.xml"),
                l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
                l_2(setOf(e_2("it")), "values-it/strings.xml"),
                l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
                l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
                l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
                l_2(emptySet(),
                        "values/strings.xml")))
    }
}
