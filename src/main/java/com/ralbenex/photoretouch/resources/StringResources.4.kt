package com.ralbenex.photoretouch.resources

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import org.jetbrains.a.a.e_2
import org.jetbrains.a.a.l_2
import org.jetbrains.a.a.q
import ui.main.locale.ToastDismisser

// String resource factories: each function builds a fresh resource entry for one UI string,
// listing the strings.xml file of every language that provides it plus the default one.
open class StringResources : ToastDismisser {
    /**
     * Starts as null. Being Compose snapshot state, a write here is seen by any composition that
     * read it, and that composition is then recomposed.
     */
    private val state: MutableState<ToastDismisser?> = mutableStateOf(null)

    /**
     * Every factory below builds a new object on each call and caches nothing, so two calls for
     * the same key never hand back the same instance.
     */
    companion object {
        // @JvmStatic puts each factory on StringResources itself as a static method, so Java
        // callers can write StringResources.cropTwHeader() instead of going through Companion.
        @JvmStatic
        fun cropTwHeader(): q {
            // The first argument is always the second with a "string:" prefix. For example,
            // crop_tw_header gives "string:crop_tw_header". Both have to match the key inside the
            // listed strings.xml files, so rename all three together. setOf keeps insertion order,
            // so the language entries run alphabetically by code and the default
            // values/strings.xml entry, the only one with an empty qualifier set, comes last.
            return q(
                "string:crop_tw_header",
                "crop_tw_header",
                setOf(
                    l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
                    l_2(setOf(e_2("de")), "values-de/strings.xml"),
                    l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
                    l_2(setOf(e_2("it")), "values-it/strings.xml"),
                    l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
                    l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
                    l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
                    l_2(emptySet(), "values/strings.xml"),
                )
            )
        }

        // This lists the same eight files as cropTwHeader. Adding a language folder means adding
        // one line, with its language code and its values-xx/strings.xml path, to each factory
        // whose key that folder translates. Place it before the default entry to keep the order
        // used throughout.
        @JvmStatic
        fun cropTwPost(): q {
            return q(
                "string:crop_tw_post",
                "crop_tw_post",
                setOf(
                    l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
                    l_2(setOf(e_2("de")), "values-de/strings.xml"),
                    l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
                    l_2(setOf(e_2("it")), "values-it/strings.xml"),
                    l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
                    l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
                    l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
                    l_2(emptySet(), "values/strings.xml"),
                )
            )
        }

        @JvmStatic
        fun cropVertical(): q {
            return q(
                "string:crop_vertical",
                "crop_vertical",
                setOf(
                    l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
                    l_2(setOf(e_2("de")), "values-de/strings.xml"),
                    l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
                    l_2(setOf(e_2("it")), "values-it/strings.xml"),
                    l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
                    l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
                    l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
                    l_2(emptySet(), "values/strings.xml"),
                )
            )
        }

        // Unlike every other factory here, this one lists only values/strings.xml and no language
        // folder. When a translation of crop_youtube is added, its entry has to be added here too,
        // in the same form as the neighbouring factories.
        @JvmStatic
        fun cropYoutube(): q {
            return q(
                "string:crop_youtube",
                "crop_youtube",
                setOf(
                    l_2(emptySet(), "values/strings.xml"),
                )
            )
        }

        @JvmStatic
        fun cropping(): q {
            return q(
                "string:cropping",
                "cropping",
                setOf(
                    l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
                    l_2(setOf(e_2("de")), "values-de/strings.xml"),
                    l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
                    l_2(setOf(e_2("it")), "values-it/strings.xml"),
                    l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
                    l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
                    l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
                    l_2(emptySet(), "values/strings.xml"),
                )
            )
        }

        @JvmStatic
        fun croppingTitle(): q {
            return q(
                "string:cropping_title",
                "cropping_title",
                setOf(
                    l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
                    l_2(setOf(e_2("de")), "values-de/strings.xml"),
                    l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
                    l_2(setOf(e_2("it")), "values-it/strings.xml"),
                    l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
                    l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
                    l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
                    l_2(emptySet(), "values/strings.xml"),
                )
            )
        }

        @JvmStatic
        fun custom(): q {
            return q(
                "string:custom",
                "custom",
                setOf(
                    l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
                    l_2(setOf(e_2("de")), "values-de/strings.xml"),
                    l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
                    l_2(setOf(e_2("it")), "values-it/strings.xml"),
                    l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
                    l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
                    l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
                    l_2(emptySet(), "values/strings.xml"),
                )
            )
        }

        // Each factory name is its key in camel case. For example, custom_background becomes
        // customBackground and custom_size_too_large becomes customSizeTooLarge. custom and
        // custom_background are separate keys with separate factories, even though one name is a
        // prefix of the other.
        @JvmStatic
        fun customBackground(): q {
            return q(
                "string:custom_background",
                "custom_background",
                setOf(
                    l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
                    l_2(setOf(e_2("de")), "values-de/strings.xml"),
                    l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
                    l_2(setOf(e_2("it")), "values-it/strings.xml"),
                    l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
                    l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
                    l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
                    l_2(emptySet(), "values/strings.xml"),
                )
            )
        }

        @JvmStatic
        fun customSizeTooLarge(): q {
            return q(
                "string:custom_size_too_large",
                "custom_size_too_large",
                setOf(
                    l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
                    l_2(setOf(e_2("de")), "values-de/strings.xml"),
                    l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
                    l_2(setOf(e_2("it")), "values-it/strings.xml"),
                    l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
                    l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
                    l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
                    l_2(emptySet(), "values/strings.xml"),
                )
            )
        }

        @JvmStatic
        fun customerService(): q {
            return q(
                "string:customer_service",
                "customer_service",
                setOf(
                    l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
                    l_2(setOf(e_2("de")), "values-de/strings.xml"),
                    l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
                    l_2(setOf(e_2("it")), "values-it/strings.xml"),
                    l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
                    l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
                    l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
                    l_2(emptySet(), "values/strings.xml"),
                )
            )
        }

        @JvmStatic
        fun cutoutFail(): q {
            return q(
                "string:cutout_fail",
                "cutout_fail",
                setOf(
                    l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
                    l_2(setOf(e_2("de")), "values-de/strings.xml"),
                    l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
                    l_2(setOf(e_2("it")), "values-it/strings.xml"),
                    l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
                    l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
                    l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
                    l_2(emptySet(), "values/strings.xml"),
                )
            )
        }

        @JvmStatic
        fun deflation(): q {
            return q(
                "string:deflation",
                "deflation",
                setOf(
                    l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
                    l_2(setOf(e_2("de")), "values-de/strings.xml"),
                    l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
                    l_2(setOf(e_2("it")), "values-it/strings.xml"),
                    l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
                    l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
                    l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
                    l_2(emptySet(), "values/strings.xml"),
                )
            )
        }

        @JvmStatic
        fun deleteObject(): q {
            return q(
                "string:delete_object",
                "delete_object",
                setOf(
                    l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
                    l_2(setOf(e_2("de")), "values-de/strings.xml"),
                    l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
                    l_2(setOf(e_2("it")), "values-it/strings.xml"),
                    l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
                    l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
                    l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
                    l_2(emptySet(), "values/strings.xml"),
                )
            )
        }

        // delete_object_tip1, tip2 and tip3 are three distinct keys, each with its own factory and
        // its own copy of the file list. Changing the languages of one does not change the others.
        @JvmStatic
        fun deleteObjectTip1(): q {
            return q(
                "string:delete_object_tip1",
                "delete_object_tip1",
                setOf(
                    l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
                    l_2(setOf(e_2("de")), "values-de/strings.xml"),
                    l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
                    l_2(setOf(e_2("it")), "values-it/strings.xml"),
                    l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
                    l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
                    l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
                    l_2(emptySet(), "values/strings.xml"),
                )
            )
        }

        @JvmStatic
        fun deleteObjectTip2(): q {
            return q(
                "string:delete_object_tip2",
                "delete_object_tip2",
                setOf(
                    l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
                    l_2(setOf(e_2("de")), "values-de/strings.xml"),
                    l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
                    l_2(setOf(e_2("it")), "values-it/strings.xml"),
                    l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
                    l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
                    l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
                    l_2(emptySet(), "values/strings.xml"),
                )
            )
        }

        @JvmStatic
        fun deleteObjectTip3(): q {
            return q(
                "string:delete_object_tip3",
                "delete_object_tip3",
                setOf(
                    l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
                    l_2(setOf(e_2("de")), "values-de/strings.xml"),
                    l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
                    l_2(setOf(e_2("it")), "values-it/strings.xml"),
                    l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
                    l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
                    l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
                    l_2(emptySet(), "values/strings.xml"),
                )
            )
        }

        @JvmStatic
        fun detecting(): q {
            return q(
                "string:detecting",
                "detecting",
                setOf(
                    l_2(setOf(e_2("ar")), "values-ar/strings.xml"),
                    l_2(setOf(e_2("de")), "values-de/strings.xml"),
                    l_2(setOf(e_2("fr")), "values-fr/strings.xml"),
                    l_2(setOf(e_2("it")), "values-it/strings.xml"),
                    l_2(setOf(e_2("ja")), "values-ja/strings.xml"),
                    l_2(setOf(e_2("ru")), "values-ru/strings.xml"),
                    l_2(setOf(e_2("zh")), "values-zh/strings.xml"),
                    l_2(emptySet(), "values/strings.xml"),
                )
            )
        }

    }
}
