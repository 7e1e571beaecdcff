@file:OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)

package com.ralbenex.photoretouch.resources

import androidx.compose.runtime.mutableStateOf
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource
import ui.main.locale.ToastDismisser

// String resource definitions, each listing the strings.xml files of the languages that carry it.
open class StringResources : ToastDismisser {

    /**
     * Compose snapshot state holding a nullable ToastDismisser that starts as null. A composition
     * that reads its value recomposes whenever a different dismisser is assigned.
     */
    private val state = mutableStateOf<ToastDismisser?>(null)

    /**
     * These are factory functions rather than stored properties. Each call builds a new
     * StringResource, so two calls for the same key never return the same instance and a reference
     * check between them is always false.
     */
    companion object {

        // @JvmStatic also exposes each factory as a static method on StringResources, so Java
        // callers do not have to go through Companion.
        @JvmStatic
        fun closePhoto(): StringResource {
            // The id is "string:" followed by the key, and the key is the name looked up inside
            // each listed strings.xml. When renaming an entry, change both strings and the XML
            // name together. The item with an empty qualifier set is the fallback used when the
            // current language matches none of the qualified items.
            return StringResource(
                "string:close_photo", "close_photo", setOf(
                    ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                    ResourceItem(setOf(), "values/strings.xml")
                )
            )
        }


        // This uses the same eight files as closePhoto: seven language folders plus the default. A
        // locale outside ar, de, fr, it, ja, ru and zh, for example es, falls through to
        // values/strings.xml. Each qualifier names a language only, so any region of that
        // language, such as zh with a region tag, still selects values-zh.
        @JvmStatic
        fun comeAgainTomorrow(): StringResource {
            return StringResource(
                "string:come_again_tomorrow", "come_again_tomorrow", setOf(
                    ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                    ResourceItem(setOf(), "values/strings.xml")
                )
            )
        }


        // The key here is the plain word compare, so the XML entry must be named exactly compare.
        // A differently cased or prefixed name would not be found by this lookup.
        @JvmStatic
        fun compare(): StringResource {
            return StringResource(
                "string:compare", "compare", setOf(
                    ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                    ResourceItem(setOf(), "values/strings.xml")
                )
            )
        }


        @JvmStatic
        fun confirm(): StringResource {
            return StringResource(
                "string:confirm", "confirm", setOf(
                    ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                    ResourceItem(setOf(), "values/strings.xml")
                )
            )
        }


        // Only Chinese has its own entry for this key. Arabic, German, French, Italian, Japanese
        // and Russian users all get the text from the default values/strings.xml. To give one of
        // them its own text, add the entry to that language's XML and also add an item for it
        // here.
        @JvmStatic
        fun confirmSwiftLanguage(): StringResource {
            return StringResource(
                "string:confirm_swift_language", "confirm_swift_language", setOf(
                    ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                    ResourceItem(setOf(), "values/strings.xml")
                )
            )
        }


        // This follows the full eight-file pattern. Any language file listed here is expected to
        // contain connect_us, because the resource is defined as present there.
        @JvmStatic
        fun connectUs(): StringResource {
            return StringResource(
                "string:connect_us", "connect_us", setOf(
                    ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                    ResourceItem(setOf(), "values/strings.xml")
                )
            )
        }


        @JvmStatic
        fun copy(): StringResource {
            return StringResource(
                "string:copy", "copy", setOf(
                    ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                    ResourceItem(setOf(), "values/strings.xml")
                )
            )
        }


        // This key is listed only in the default file, so every locale shows the same text. No
        // language-specific file is ever consulted for it, even one that happens to contain the
        // key.
        @JvmStatic
        fun crop11(): StringResource {
            return StringResource(
                "string:crop_11", "crop_11",
                setOf(ResourceItem(setOf(), "values/strings.xml"))
            )
        }


        // Like crop11, this key and the other numeric crop_ keys down to crop916 are listed only
        // in values/strings.xml. A translation added to a language file stays unused until an item
        // for that language is added here.
        @JvmStatic
        fun crop169(): StringResource {
            return StringResource(
                "string:crop_169", "crop_169", setOf(
                    ResourceItem(setOf(), "values/strings.xml")
                )
            )
        }


        @JvmStatic
        fun crop23(): StringResource {
            return StringResource(
                "string:crop_23", "crop_23", setOf(
                    ResourceItem(setOf(), "values/strings.xml")
                )
            )
        }


        @JvmStatic
        fun crop32(): StringResource {
            return StringResource(
                "string:crop_32", "crop_32", setOf(
                    ResourceItem(setOf(), "values/strings.xml")
                )
            )
        }


        @JvmStatic
        fun crop34(): StringResource {
            return StringResource(
                "string:crop_34", "crop_34", setOf(
                    ResourceItem(setOf(), "values/strings.xml")
                )
            )
        }


        @JvmStatic
        fun crop43(): StringResource {
            return StringResource(
                "string:crop_43", "crop_43", setOf(
                    ResourceItem(setOf(), "values/strings.xml")
                )
            )
        }


        @JvmStatic
        fun crop45(): StringResource {
            return StringResource(
                "string:crop_45", "crop_45", setOf(
                    ResourceItem(setOf(), "values/strings.xml")
                )
            )
        }


        @JvmStatic
        fun crop54(): StringResource {
            return StringResource(
                "string:crop_54", "crop_54", setOf(
                    ResourceItem(setOf(), "values/strings.xml")
                )
            )
        }


        @JvmStatic
        fun crop57(): StringResource {
            return StringResource(
                "string:crop_57", "crop_57", setOf(
                    ResourceItem(setOf(), "values/strings.xml")
                )
            )
        }


        @JvmStatic
        fun crop75(): StringResource {
            return StringResource(
                "string:crop_75", "crop_75", setOf(
                    ResourceItem(setOf(), "values/strings.xml")
                )
            )
        }


        @JvmStatic
        fun crop916(): StringResource {
            return StringResource(
                "string:crop_916", "crop_916", setOf(
                    ResourceItem(setOf(), "values/strings.xml")
                )
            )
        }


        // cropFaceCover and cropFacePost are separate keys with identical language coverage.
        // Adding or removing a language for one does not change the other.
        @JvmStatic
        fun cropFaceCover(): StringResource {
            return StringResource(
                "string:crop_face_cover", "crop_face_cover", setOf(
                    ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                    ResourceItem(setOf(), "values/strings.xml")
                )
            )
        }


        @JvmStatic
        fun cropFacePost(): StringResource {
            return StringResource(
                "string:crop_face_post", "crop_face_post", setOf(
                    ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                    ResourceItem(setOf(), "values/strings.xml")
                )
            )
        }


        // The non-numeric crop_ entries from here on are translated into all seven languages, in
        // contrast to the numeric ones above that exist only in the default file.
        @JvmStatic
        fun cropFree(): StringResource {
            return StringResource(
                "string:crop_free", "crop_free", setOf(
                    ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                    ResourceItem(setOf(), "values/strings.xml")
                )
            )
        }


        @JvmStatic
        fun cropHorizontal(): StringResource {
            return StringResource(
                "string:crop_horizontal", "crop_horizontal", setOf(
                    ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                    ResourceItem(setOf(), "values/strings.xml")
                )
            )
        }


        // Unlike cropInsPor and cropInsStory below, this key has no translated items, so it reads
        // the same in every language.
        @JvmStatic
        fun cropIns11(): StringResource {
            return StringResource(
                "string:crop_ins_11", "crop_ins_11", setOf(
                    ResourceItem(setOf(), "values/strings.xml")
                )
            )
        }


        // This is translated into all seven languages, while the neighbouring cropIns11 is not.
        // Keep this difference in mind when moving items between the two.
        @JvmStatic
        fun cropInsPor(): StringResource {
            return StringResource(
                "string:crop_ins_por", "crop_ins_por", setOf(
                    ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                    ResourceItem(setOf(), "values/strings.xml")
                )
            )
        }


        @JvmStatic
        fun cropInsStory(): StringResource {
            return StringResource(
                "string:crop_ins_story", "crop_ins_story", setOf(
                    ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                    ResourceItem(setOf(), "values/strings.xml")
                )
            )
        }


        // This has the same coverage as cropFaceCover. The two differ only in key and id, so a
        // copy-paste edit must change both strings.
        @JvmStatic
        fun cropPCover(): StringResource {
            return StringResource(
                "string:crop_p_cover", "crop_p_cover", setOf(
                    ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                    ResourceItem(setOf(), "values/strings.xml")
                )
            )
        }


        // Reset, rotate, horizontal and free each carry the full set of language items. Removing a
        // language item here makes that language fall back to the default text for this key alone.
        @JvmStatic
        fun cropReset(): StringResource {
            return StringResource(
                "string:crop_reset", "crop_reset", setOf(
                    ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                    ResourceItem(setOf(), "values/strings.xml")
                )
            )
        }


        @JvmStatic
        fun cropRotate(): StringResource {
            return StringResource(
                "string:crop_rotate", "crop_rotate", setOf(
                    ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                    ResourceItem(setOf(), "values/strings.xml")
                )
            )
        }
    }

}
