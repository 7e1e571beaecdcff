@file:OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)

package com.ralbenex.photoretouch.resources

import androidx.compose.runtime.mutableStateOf
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource
import ui.main.locale.ToastDismisser

// Descriptors for localized string resources: each maps a resource id and key to its
// per-language strings.xml files, with values/strings.xml as the default.
open class StringResources : ToastDismisser {

    /**
     * Starts as null and is held as Compose snapshot state, so composables that read it recompose
     * when it is replaced. Being private, only this class can read or set it.
     */
    private val state = mutableStateOf<ToastDismisser?>(null)

    /**
     * Each factory below builds a new descriptor on every call from constant values only, and none
     * of them reads or changes the instance state above.
     */
    companion object {

        // @JvmStatic also exposes this as a static method on StringResources, so Java callers need
        // no Companion reference.
        @JvmStatic
        fun stringDiscarded(): StringResource {
            // The id is always "string:" followed by the key, and the key must match the name of
            // the entry in every listed strings.xml. For example, a German locale matches the "de"
            // item and reads values-de/strings.xml. A Spanish locale matches no language qualifier
            // and falls back to the item with the empty qualifier set, values/strings.xml.
            return StringResource(
                "string:discarded",
                "discarded",
                setOf(
                    ResourceItem(
            setOf(LanguageQualifier(language = "ar")),
            "values-ar/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "de")),
            "values-de/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "fr")),
            "values-fr/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "it")),
            "values-it/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "ja")),
            "values-ja/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "ru")),
            "values-ru/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "zh")),
            "values-zh/strings.xml"
                    ),
                    ResourceItem(
            emptySet(),
            "values/strings.xml"
                    )
                )
            )
        }

        // Descriptor for key "edit". It lists the same eight files as every other factory here, so
        // adding a language means adding one ResourceItem to each factory, not just one of them.
        @JvmStatic
        fun stringEdit(): StringResource {
            // The empty-set item has to stay. Without it, a locale outside ar, de, fr, it, ja, ru
            // and zh would have no file to read this key from.
            return StringResource(
                "string:edit",
                "edit",
                setOf(
                    ResourceItem(
            setOf(LanguageQualifier(language = "ar")),
            "values-ar/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "de")),
            "values-de/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "fr")),
            "values-fr/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "it")),
            "values-it/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "ja")),
            "values-ja/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "ru")),
            "values-ru/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "zh")),
            "values-zh/strings.xml"
                    ),
                    ResourceItem(
            emptySet(),
            "values/strings.xml"
                    )
                )
            )
        }

        // Descriptor for key "effect_guide". The function name is the key in camel case with a
        // "string" prefix, and that pattern holds for every factory in this object.
        @JvmStatic
        fun stringEffectGuide(): StringResource {
            // setOf keeps insertion order, so the default item comes last here. Each item differs
            // in its qualifier set, so all eight survive as distinct set members.
            return StringResource(
                "string:effect_guide",
                "effect_guide",
                setOf(
                    ResourceItem(
            setOf(LanguageQualifier(language = "ar")),
            "values-ar/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "de")),
            "values-de/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "fr")),
            "values-fr/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "it")),
            "values-it/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "ja")),
            "values-ja/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "ru")),
            "values-ru/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "zh")),
            "values-zh/strings.xml"
                    ),
                    ResourceItem(
            emptySet(),
            "values/strings.xml"
                    )
                )
            )
        }

        // Descriptor for key "effect_load_fail". Renaming the key means changing both the id and
        // the key string below, and they must agree with each other.
        @JvmStatic
        fun stringEffectLoadFail(): StringResource {
            // A qualifier set holds only a language code, with no region. A locale such as fr-CA
            // therefore still matches the "fr" item and reads values-fr/strings.xml.
            return StringResource(
                "string:effect_load_fail",
                "effect_load_fail",
                setOf(
                    ResourceItem(
            setOf(LanguageQualifier(language = "ar")),
            "values-ar/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "de")),
            "values-de/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "fr")),
            "values-fr/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "it")),
            "values-it/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "ja")),
            "values-ja/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "ru")),
            "values-ru/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "zh")),
            "values-zh/strings.xml"
                    ),
                    ResourceItem(
            emptySet(),
            "values/strings.xml"
                    )
                )
            )
        }

        // Descriptor for key "effect_no_free". This uses the same qualifier layout as its
        // neighbours: seven single-language items plus one unqualified default.
        @JvmStatic
        fun stringEffectNoFree(): StringResource {
            // Each ResourceItem pairs a qualifier set with a path relative to the resource root.
            // The path names a directory and file, not the key; the key comes from the second
            // argument.
            return StringResource(
                "string:effect_no_free",
                "effect_no_free",
                setOf(
                    ResourceItem(
            setOf(LanguageQualifier(language = "ar")),
            "values-ar/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "de")),
            "values-de/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "fr")),
            "values-fr/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "it")),
            "values-it/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "ja")),
            "values-ja/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "ru")),
            "values-ru/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "zh")),
            "values-zh/strings.xml"
                    ),
                    ResourceItem(
            emptySet(),
            "values/strings.xml"
                    )
                )
            )
        }

        // Descriptor for key "eraser", with the id "string:eraser".
        @JvmStatic
        fun stringEraser(): StringResource {
            // Every language file listed here is expected to define "eraser". The default file,
            // values/strings.xml, serves any language that has no matching qualifier.
            return StringResource(
                "string:eraser",
                "eraser",
                setOf(
                    ResourceItem(
            setOf(LanguageQualifier(language = "ar")),
            "values-ar/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "de")),
            "values-de/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "fr")),
            "values-fr/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "it")),
            "values-it/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "ja")),
            "values-ja/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "ru")),
            "values-ru/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "zh")),
            "values-zh/strings.xml"
                    ),
                    ResourceItem(
            emptySet(),
            "values/strings.xml"
                    )
                )
            )
        }

        // Descriptor for key "error_net_retry". It is resolved through the same seven-language
        // table as the other entries.
        @JvmStatic
        fun stringErrorNetRetry(): StringResource {
            // A Japanese locale resolves this to values-ja/strings.xml, and a Korean locale, which
            // has no item of its own, resolves to values/strings.xml.
            return StringResource(
                "string:error_net_retry",
                "error_net_retry",
                setOf(
                    ResourceItem(
            setOf(LanguageQualifier(language = "ar")),
            "values-ar/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "de")),
            "values-de/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "fr")),
            "values-fr/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "it")),
            "values-it/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "ja")),
            "values-ja/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "ru")),
            "values-ru/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "zh")),
            "values-zh/strings.xml"
                    ),
                    ResourceItem(
            emptySet(),
            "values/strings.xml"
                    )
                )
            )
        }

        // Descriptor for key "exit_app", built from constant arguments on each call.
        @JvmStatic
        fun stringExitApp(): StringResource {
            // The id prefix "string:" separates this entry from resources of other kinds that
            // could share the key name.
            return StringResource(
                "string:exit_app",
                "exit_app",
                setOf(
                    ResourceItem(
            setOf(LanguageQualifier(language = "ar")),
            "values-ar/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "de")),
            "values-de/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "fr")),
            "values-fr/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "it")),
            "values-it/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "ja")),
            "values-ja/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "ru")),
            "values-ru/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "zh")),
            "values-zh/strings.xml"
                    ),
                    ResourceItem(
            emptySet(),
            "values/strings.xml"
                    )
                )
            )
        }

        // Descriptor for key "export". Like the others, it returns a new StringResource built from
        // identical arguments on every call.
        @JvmStatic
        fun stringExport(): StringResource {
            // Language codes are lowercase two-letter codes, matching the suffix of each values-
            // directory in the path beside them.
            return StringResource(
                "string:export",
                "export",
                setOf(
                    ResourceItem(
            setOf(LanguageQualifier(language = "ar")),
            "values-ar/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "de")),
            "values-de/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "fr")),
            "values-fr/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "it")),
            "values-it/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "ja")),
            "values-ja/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "ru")),
            "values-ru/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "zh")),
            "values-zh/strings.xml"
                    ),
                    ResourceItem(
            emptySet(),
            "values/strings.xml"
                    )
                )
            )
        }

        // Descriptor for key "feedback". The related keys "feedback_send", "feedback_success",
        // "feedback_tint" and "feedback_title" have their own factories below.
        @JvmStatic
        fun stringFeedback(): StringResource {
            // An Arabic locale selects values-ar/strings.xml through the first item, and an
            // English locale, with no "en" item, uses the default file.
            return StringResource(
                "string:feedback",
                "feedback",
                setOf(
                    ResourceItem(
            setOf(LanguageQualifier(language = "ar")),
            "values-ar/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "de")),
            "values-de/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "fr")),
            "values-fr/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "it")),
            "values-it/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "ja")),
            "values-ja/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "ru")),
            "values-ru/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "zh")),
            "values-zh/strings.xml"
                    ),
                    ResourceItem(
            emptySet(),
            "values/strings.xml"
                    )
                )
            )
        }

        // Descriptor for key "feedback_send", separate from "feedback" despite the shared prefix,
        // because each key is matched by its full name.
        @JvmStatic
        fun stringFeedbackSend(): StringResource {
            // The eight items cover seven languages plus the default. Dropping one of the language
            // items sends that language to values/strings.xml instead.
            return StringResource(
                "string:feedback_send",
                "feedback_send",
                setOf(
                    ResourceItem(
            setOf(LanguageQualifier(language = "ar")),
            "values-ar/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "de")),
            "values-de/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "fr")),
            "values-fr/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "it")),
            "values-it/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "ja")),
            "values-ja/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "ru")),
            "values-ru/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "zh")),
            "values-zh/strings.xml"
                    ),
                    ResourceItem(
            emptySet(),
            "values/strings.xml"
                    )
                )
            )
        }

        // Descriptor for key "feedback_success", with the id "string:feedback_success".
        @JvmStatic
        fun stringFeedbackSuccess(): StringResource {
            // A Russian locale selects values-ru/strings.xml, and any unlisted language falls
            // through to the unqualified item.
            return StringResource(
                "string:feedback_success",
                "feedback_success",
                setOf(
                    ResourceItem(
            setOf(LanguageQualifier(language = "ar")),
            "values-ar/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "de")),
            "values-de/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "fr")),
            "values-fr/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "it")),
            "values-it/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "ja")),
            "values-ja/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "ru")),
            "values-ru/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "zh")),
            "values-zh/strings.xml"
                    ),
                    ResourceItem(
            emptySet(),
            "values/strings.xml"
                    )
                )
            )
        }

        // Descriptor for key "feedback_tint". Use the name as it stands; the factory shown only
        // maps the key to its files.
        @JvmStatic
        fun stringFeedbackTint(): StringResource {
            // The key argument must equal the id with its "string:" prefix removed, as it does in
            // every factory here.
            return StringResource(
                "string:feedback_tint",
                "feedback_tint",
                setOf(
                    ResourceItem(
            setOf(LanguageQualifier(language = "ar")),
            "values-ar/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "de")),
            "values-de/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "fr")),
            "values-fr/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "it")),
            "values-it/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "ja")),
            "values-ja/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "ru")),
            "values-ru/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "zh")),
            "values-zh/strings.xml"
                    ),
                    ResourceItem(
            emptySet(),
            "values/strings.xml"
                    )
                )
            )
        }

        // Descriptor for key "feedback_title".
        @JvmStatic
        fun stringFeedbackTitle(): StringResource {
            // A Chinese locale matches the "zh" item whatever its region or script, because the
            // qualifier carries the language code alone.
            return StringResource(
                "string:feedback_title",
                "feedback_title",
                setOf(
                    ResourceItem(
            setOf(LanguageQualifier(language = "ar")),
            "values-ar/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "de")),
            "values-de/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "fr")),
            "values-fr/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "it")),
            "values-it/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "ja")),
            "values-ja/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "ru")),
            "values-ru/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "zh")),
            "values-zh/strings.xml"
                    ),
                    ResourceItem(
            emptySet(),
            "values/strings.xml"
                    )
                )
            )
        }

        // Descriptor for key "follow_language", resolved like every other key through the current
        // locale's language.
        @JvmStatic
        fun stringFollowLanguage(): StringResource {
            // An Italian locale selects values-it/strings.xml, and other locales without an item
            // of their own read values/strings.xml.
            return StringResource(
                "string:follow_language",
                "follow_language",
                setOf(
                    ResourceItem(
            setOf(LanguageQualifier(language = "ar")),
            "values-ar/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "de")),
            "values-de/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "fr")),
            "values-fr/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "it")),
            "values-it/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "ja")),
            "values-ja/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "ru")),
            "values-ru/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "zh")),
            "values-zh/strings.xml"
                    ),
                    ResourceItem(
            emptySet(),
            "values/strings.xml"
                    )
                )
            )
        }

        // Descriptor for key "format". It is distinct from "format_heif_desc" below, since keys
        // are matched by their full name and not by prefix.
        @JvmStatic
        fun stringFormat(): StringResource {
            // The default item uses emptySet() rather than a qualifier, which is what lets it
            // match any language that none of the other seven items cover.
            return StringResource(
                "string:format",
                "format",
                setOf(
                    ResourceItem(
            setOf(LanguageQualifier(language = "ar")),
            "values-ar/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "de")),
            "values-de/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "fr")),
            "values-fr/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "it")),
            "values-it/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "ja")),
            "values-ja/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "ru")),
            "values-ru/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "zh")),
            "values-zh/strings.xml"
                    ),
                    ResourceItem(
            emptySet(),
            "values/strings.xml"
                    )
                )
            )
        }

        // Descriptor for key "format_heif_desc", the last factory in this object.
        @JvmStatic
        fun stringFormatHeifDesc(): StringResource {
            // This uses the same eight-file table as the rest. If a new language directory is
            // added, this item list needs a matching entry, just like every factory above.
            return StringResource(
                "string:format_heif_desc",
                "format_heif_desc",
                setOf(
                    ResourceItem(
            setOf(LanguageQualifier(language = "ar")),
            "values-ar/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "de")),
            "values-de/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "fr")),
            "values-fr/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "it")),
            "values-it/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "ja")),
            "values-ja/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "ru")),
            "values-ru/strings.xml"
                    ),
                    ResourceItem(
            setOf(LanguageQualifier(language = "zh")),
            "values-zh/strings.xml"
                    ),
                    ResourceItem(
            emptySet(),
            "values/strings.xml"
                    )
                )
            )
        }
    }
}
