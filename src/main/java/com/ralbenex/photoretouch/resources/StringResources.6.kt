package com.ralbenex.photoretouch.resources

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource
import ui.main.locale.ToastDismisser

// String resource definitions, each built from per-locale string file paths.
open class StringResources : ToastDismisser {

    /**
     * Starts as null. Because it is Compose state, composables that read it recompose when it is
     * reassigned.
     */
    private val dismisserState: MutableState<ToastDismisser?> = mutableStateOf(null)

    companion object {
        // The id is "string:" plus the key, and the key must equal the name attribute in each
        // listed strings.xml. The function name can change freely, but changing the key breaks
        // lookup in every locale. The item with an empty qualifier set is the fallback when no
        // listed language matches. Each item carries only a language qualifier, so any region of
        // that language resolves to the same file.
        @JvmStatic
        fun more(): StringResource = StringResource("string:more", "more", setOf(
            ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
            ResourceItem(emptySet(), "values/strings.xml")))

        // Only Chinese and the default file are listed here, so the other six languages get the
        // default text. A new translation needs its own item added here as well as an entry in
        // that locale's strings.xml.
        @JvmStatic
        fun network_timeout(): StringResource = StringResource("string:network_timeout", "network_timeout", setOf(
            ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
            ResourceItem(emptySet(), "values/strings.xml")
            ))

        // The key keeps the spelling no_net_work. It must match the XML name exactly, so it cannot
        // be corrected here alone. All seven languages plus the default are listed.
        @JvmStatic
        fun no_net_work(): StringResource = StringResource("string:no_net_work", "no_net_work", setOf(
            ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
            ResourceItem(emptySet(), "values/strings.xml")))

        // Seven languages plus the default. Any language without its own item here falls back to
        // values/strings.xml even if a translated file exists for it.
        @JvmStatic
        fun not_apply(): StringResource = StringResource("string:not_apply", "not_apply", setOf(
            ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
            ResourceItem(emptySet(), "values/strings.xml")))

        // Same eight files as the other full entries. Keep the language set in step with the
        // folders that actually contain this key.
        @JvmStatic
        fun ok(): StringResource = StringResource("string:ok", "ok", setOf(
            ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
            ResourceItem(emptySet(), "values/strings.xml")))

        // Same eight files as the other full entries.
        @JvmStatic
        fun one_click_cutout(): StringResource = StringResource("string:one_click_cutout", "one_click_cutout", setOf(
            ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
            ResourceItem(emptySet(), "values/strings.xml")))

        // Same eight files as the other full entries.
        @JvmStatic
        fun opacity(): StringResource = StringResource("string:opacity", "opacity", setOf(
            ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
            ResourceItem(emptySet(), "values/strings.xml")))

        // Same eight files as the other full entries.
        @JvmStatic
        fun paste(): StringResource = StringResource("string:paste", "paste", setOf(
            ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
            ResourceItem(emptySet(), "values/strings.xml")))

        // Same eight files as the other full entries.
        @JvmStatic
        fun pe_effect(): StringResource = StringResource("string:pe_effect", "pe_effect", setOf(
            ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
            ResourceItem(emptySet(), "values/strings.xml")))

        // Separate key from pe_effect. Both must exist in every listed file, or that locale cannot
        // supply the text for the missing one.
        @JvmStatic
        fun pe_effect_ai(): StringResource = StringResource("string:pe_effect_ai", "pe_effect_ai", setOf(
            ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
            ResourceItem(emptySet(), "values/strings.xml")))

        // Separate key from pe_effect and pe_effect_ai, with the same eight files.
        @JvmStatic
        fun pe_effect_default(): StringResource = StringResource("string:pe_effect_default", "pe_effect_default", setOf(
            ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
            ResourceItem(emptySet(), "values/strings.xml")))

        // Same eight files as the other full entries.
        @JvmStatic
        fun pen(): StringResource = StringResource("string:pen", "pen", setOf(
            ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
            ResourceItem(emptySet(), "values/strings.xml")))

        // Same eight files as the other full entries.
        @JvmStatic
        fun please_select_picture(): StringResource = StringResource("string:please_select_picture", "please_select_picture", setOf(
            ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
            ResourceItem(emptySet(), "values/strings.xml")))

        // Same eight files as the other full entries.
        @JvmStatic
        fun privacy(): StringResource = StringResource("string:privacy", "privacy", setOf(
            ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
            ResourceItem(emptySet(), "values/strings.xml")))

        // Same eight files as the other full entries.
        @JvmStatic
        fun pure_color(): StringResource = StringResource("string:pure_color", "pure_color", setOf(
            ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
            ResourceItem(emptySet(), "values/strings.xml")))

        // Same eight files as the other full entries.
        @JvmStatic
        fun quality(): StringResource = StringResource("string:quality", "quality", setOf(
            ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
            ResourceItem(emptySet(), "values/strings.xml")))

        // Separate key from quality, with the same eight files. A missing entry in one locale's
        // file is not covered by this list.
        @JvmStatic
        fun quality_desc(): StringResource = StringResource("string:quality_desc", "quality_desc", setOf(
            ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
            ResourceItem(emptySet(), "values/strings.xml")))
    }
}
