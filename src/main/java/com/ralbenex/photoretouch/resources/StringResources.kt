/*
 * Describes each UI text key as a StringResource that names one strings.xml per supported language
 * plus an unqualified default, and forwards canDismiss and dismiss to a replaceable
 * ToastDismisser. Companion factories build a new StringResource on each call, either spelled out
 * item by item or through the private localized helper. The ReaderDefaults extension properties at
 * the end return a CacheHolder entry for most keys and call a factory for the keys that have none.
 * The Compose resources library turns a StringResource into text: it reads the item whose language
 * matches the current one, and otherwise values/strings.xml. The only instance state is the
 * delegate slot, which stays null until setDelegate runs.
 */
@file:OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)

package com.ralbenex.photoretouch.resources

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.ralbenex.photoretouch.app.generated.resources.CacheHolder
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource
import ui.main.locale.ToastDismisser

/**
 * Implements `ToastDismisser` by forwarding to a delegate held in a private state slot. Its
 * companion builds the StringResource of each key; the extension properties below read those
 * through CacheHolder and do not depend on an instance of this class.
 */
open class StringResources : ToastDismisser {

    /**
     * The companion has no fields, so every factory is stateless and Kotlin code calls it as
     * StringResources.name() without an instance. The extension properties at the bottom of the
     * file do exactly that for the keys they do not read from CacheHolder. The private localized
     * helper near the end is visible only inside this class and its companion, so top-level code
     * reaches its keys through the small public wrappers that call it.
     */
    companion object {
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

    /**
     * Seven items carry a LanguageQualifier and the last carries none. When a StringResource is
     * resolved, the Compose resources library takes the item whose language equals the current
     * one, and otherwise the unqualified values/strings.xml. A Spanish environment, for example,
     * matches none of ar, de, fr, it, ja, ru or zh, so it reads activate_func from the default
     * file. No ReaderDefaults property below reads this key.
     */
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

    /**
     * Each language code appears once in the set, so at most one qualified item can match a given
     * environment, besides the default. The aiCutout property below answers this key with
     * CacheHolder.provider1 instead of calling here. Adding a language means adding another
     * ResourceItem to this set and an ai_cutout entry in the new values-xx/strings.xml. Nothing in
     * this code checks that the file exists or that it holds the key.
     */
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

    /**
     * The key is a plain string, so a typo in alert or in any path compiles without complaint and
     * only shows when the library reads the file. The alert property below maps this key to
     * CacheHolder.provider2.
     */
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

    /**
     * Only the unqualified item is listed, so through this factory app_name comes from
     * values/strings.xml for every language. A translated app_name placed under values-de would
     * not be read through this StringResource until a matching ResourceItem is added here. The
     * appName property below reads CacheHolder.provider3 instead.
     */
    public fun appName(): StringResource = StringResource(
        "string:app_name",
        "app_name",
        setOf(
            ResourceItem(setOf(), "values/strings.xml")
        ),
    )

    /**
     * Key application, with the full set of eight items; the application property below returns
     * CacheHolder.provider4 for it. The trailing comma after the set is allowed by Kotlin and
     * changes nothing.
     */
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

    /**
     * The key apply_new_function is the function name rewritten by hand in snake case. Renaming
     * the function therefore keeps the old key unless both key strings are edited too, and editing
     * the strings needs the same change in each strings.xml. No extension property below reads
     * this key.
     */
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

    /**
     * Key auto_selection, read below by autoSelection through CacheHolder.provider5. Each path
     * names its directory with the same code as its LanguageQualifier, for example values-ja for
     * ja. A qualifier and path that disagreed would serve one language the text from another
     * language's file.
     */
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

    /**
     * The background property below returns CacheHolder.provider6 for this key. customBackground
     * and removeBackground use their own keys, custom_background and remove_background, and no
     * text is built from this one.
     */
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

    /**
     * Key cache_clear_confirm, read by cacheClearConfirm through CacheHolder.provider7.
     * clear_cache and clear_success_tip sit next to it as separate keys, so each of the three
     * texts is translated on its own.
     */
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

    /**
     * Calling this twice yields two separately built objects. The cancel property below does not
     * call it, and instead returns whatever CacheHolder.provider8 yields for the same key.
     */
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

    /**
     * The eight items are the same in every fully translated factory, and only the key decides
     * which entry inside each file is read. Two factories with identical items but different keys,
     * such as this one for clear_cache, therefore never collide. clearCache below reads
     * CacheHolder.provider9.
     */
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


        @JvmStatic
        fun closePhoto(): StringResource {
            // The constructor takes the id, then the key, then the item set, in that order.
            // Swapping the first two would give a StringResource whose key carries the string:
            // prefix, so it would not match the close_photo entry in the files.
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


        /**
         * This factory is block-bodied with an explicit return, unlike the expression-bodied
         * factories above, and both forms make the same call. Key come_again_tomorrow; the
         * comeAgainTomorrow property below returns CacheHolder.provider12.
         */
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


        /**
         * Key compare; the compare property below reads CacheHolder.provider13. This member
         * function does not clash with that property, because one lives in the companion and the
         * other is an extension property on ByteReader.ReaderDefaults.
         */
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


        /**
         * Key confirm, returned below by the confirm property via CacheHolder.provider14.
         * confirmSwiftLanguage, right after it, has a different key and far fewer translations, so
         * the two are not interchangeable.
         */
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


        /**
         * Only zh and the default are listed for confirm_swift_language. A zh environment reads
         * values-zh/strings.xml. Every other language, ar and de included, falls back to
         * values/strings.xml for this key, even though their own files are listed for other keys.
         * No extension property below reads this key.
         */
        @JvmStatic
        fun confirmSwiftLanguage(): StringResource {
            return StringResource(
                "string:confirm_swift_language", "confirm_swift_language", setOf(
                    ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                    ResourceItem(setOf(), "values/strings.xml")
                )
            )
        }


        /**
         * Key connect_us; the connectUs property below returns CacheHolder.provider15. Renaming
         * the key means editing both strings here and the entry in each of the eight strings.xml
         * files.
         */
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


        /**
         * StringResources is not a data class, so this companion copy() is an ordinary factory
         * reached as StringResources.copy(); it does not copy any object. Key copy; no extension
         * property below reads it.
         */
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


        /**
         * The whole item set is written on one line. It holds a single ResourceItem with no
         * qualifier, so crop_11 reads the same text in every language. The crop11 property below
         * reads CacheHolder.provider16.
         */
        @JvmStatic
        fun crop11(): StringResource {
            return StringResource(
                "string:crop_11", "crop_11",
                setOf(ResourceItem(setOf(), "values/strings.xml"))
            )
        }


        /**
         * Key crop_169, from the default file only. The Kotlin name drops the underscore of the
         * key, but the library looks up the key string, not the function name. The crop169
         * property below returns CacheHolder.provider17.
         */
        @JvmStatic
        fun crop169(): StringResource {
            return StringResource(
                "string:crop_169", "crop_169", setOf(
                    ResourceItem(setOf(), "values/strings.xml")
                )
            )
        }


        /**
         * crop_23 has no translated items, like every numbered crop key through crop_916.
         * Translating it would need the seven qualified items that cropFree lists to be added
         * here. The crop23 property below reads CacheHolder.provider18.
         */
        @JvmStatic
        fun crop23(): StringResource {
            return StringResource(
                "string:crop_23", "crop_23", setOf(
                    ResourceItem(setOf(), "values/strings.xml")
                )
            )
        }


        /**
         * Key crop_32; the crop32 property below reads CacheHolder.provider19. crop_23 and crop_32
         * differ only in digit order, so swapping the two keys still compiles and silently reads
         * the other entry.
         */
        @JvmStatic
        fun crop32(): StringResource {
            return StringResource(
                "string:crop_32", "crop_32", setOf(
                    ResourceItem(setOf(), "values/strings.xml")
                )
            )
        }


        /**
         * Key crop_34, from the default file only; it is read below by crop34 through
         * CacheHolder.provider20.
         */
        @JvmStatic
        fun crop34(): StringResource {
            return StringResource(
                "string:crop_34", "crop_34", setOf(
                    ResourceItem(setOf(), "values/strings.xml")
                )
            )
        }


        /**
         * Key crop_43; the crop43 property below reads CacheHolder.provider21. Like crop_34, its
         * reversed-digit sibling is a separate key with its own entry in values/strings.xml.
         */
        @JvmStatic
        fun crop43(): StringResource {
            return StringResource(
                "string:crop_43", "crop_43", setOf(
                    ResourceItem(setOf(), "values/strings.xml")
                )
            )
        }


        /**
         * Key crop_45, read by crop45 through CacheHolder.provider22. Its reversed-digit sibling
         * crop_54 follows as a separate key.
         */
        @JvmStatic
        fun crop45(): StringResource {
            return StringResource(
                "string:crop_45", "crop_45", setOf(
                    ResourceItem(setOf(), "values/strings.xml")
                )
            )
        }


        /**
         * Key crop_54, from the default file only; the crop54 property below returns
         * CacheHolder.provider23.
         */
        @JvmStatic
        fun crop54(): StringResource {
            return StringResource(
                "string:crop_54", "crop_54", setOf(
                    ResourceItem(setOf(), "values/strings.xml")
                )
            )
        }


        /**
         * Key crop_57, read by crop57 through CacheHolder.provider24. crop_75, built next, is an
         * independent key, and no text is derived from this one.
         */
        @JvmStatic
        fun crop57(): StringResource {
            return StringResource(
                "string:crop_57", "crop_57", setOf(
                    ResourceItem(setOf(), "values/strings.xml")
                )
            )
        }


        /**
         * Key crop_75, from the default file only; the crop75 property below reads it through
         * CacheHolder.provider25.
         */
        @JvmStatic
        fun crop75(): StringResource {
            return StringResource(
                "string:crop_75", "crop_75", setOf(
                    ResourceItem(setOf(), "values/strings.xml")
                )
            )
        }


        /**
         * Key crop_916, the last of the default-only numbered crop keys; the crop916 property
         * below reads CacheHolder.provider26.
         */
        @JvmStatic
        fun crop916(): StringResource {
            return StringResource(
                "string:crop_916", "crop_916", setOf(
                    ResourceItem(setOf(), "values/strings.xml")
                )
            )
        }


        /**
         * crop_face_cover carries the full eight items, unlike the numbered crop keys before it.
         * No extension property below reads this key, so callers take it from this factory.
         */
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


        /**
         * Key crop_face_post, fully translated. Like crop_face_cover, it has no ReaderDefaults
         * property below.
         */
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


        /**
         * Key crop_free; the cropFree property below reads CacheHolder.provider27. Its seven
         * qualified items are the ones a default-only crop key would need to gain before it has
         * translations.
         */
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


        /**
         * Key crop_horizontal, read by cropHorizontal through CacheHolder.provider28. cropVertical
         * further on uses its own key, crop_vertical.
         */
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


        /**
         * crop_ins_11 lists only the default file, although its neighbours crop_ins_por and
         * crop_ins_story are fully translated. For this key, every language reads
         * values/strings.xml.
         */
        @JvmStatic
        fun cropIns11(): StringResource {
            return StringResource(
                "string:crop_ins_11", "crop_ins_11", setOf(
                    ResourceItem(setOf(), "values/strings.xml")
                )
            )
        }


        /**
         * Key crop_ins_por with eight items; no extension property below reads it, so this factory
         * is how it is reached.
         */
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


        /**
         * Key crop_ins_story, fully translated. Like the other crop_ins keys, it has no
         * ReaderDefaults property below.
         */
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


        /**
         * Key crop_p_cover, fully translated, with no extension property below.
         */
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


        /**
         * Key crop_reset; the cropReset property below reads CacheHolder.provider29. The plain
         * reset key further on is separate, so the two texts can differ per language.
         */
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


        /**
         * Key crop_rotate; the cropRotate property below reads CacheHolder.provider30. The rotate
         * factory near the end builds a different key, rotate, through localized.
         */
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

        /**
         * From here on the default item is written with emptySet() instead of setOf(). Both give
         * an empty Set and compare equal, so this item is the same unqualified fallback as before.
         * Key crop_tw_header, with no extension property below.
         */
        @JvmStatic
        fun cropTwHeader(): StringResource {
            return StringResource(
                "string:crop_tw_header",
                "crop_tw_header",
                setOf(
                    ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                    ResourceItem(emptySet(), "values/strings.xml"),
                )
            )
        }

        /**
         * Key crop_tw_post, fully translated; no ReaderDefaults property below reads it.
         */
        @JvmStatic
        fun cropTwPost(): StringResource {
            return StringResource(
                "string:crop_tw_post",
                "crop_tw_post",
                setOf(
                    ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                    ResourceItem(emptySet(), "values/strings.xml"),
                )
            )
        }

        /**
         * Key crop_vertical; the cropVertical property below reads CacheHolder.provider31 for it.
         */
        @JvmStatic
        fun cropVertical(): StringResource {
            return StringResource(
                "string:crop_vertical",
                "crop_vertical",
                setOf(
                    ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                    ResourceItem(emptySet(), "values/strings.xml"),
                )
            )
        }

        /**
         * crop_youtube has only the default item, so no language gets its own file for this key.
         * No extension property below reads it.
         */
        @JvmStatic
        fun cropYoutube(): StringResource {
            return StringResource(
                "string:crop_youtube",
                "crop_youtube",
                setOf(
                    ResourceItem(emptySet(), "values/strings.xml"),
                )
            )
        }

        /**
         * Key cropping; the cropping property below returns CacheHolder.provider32. croppingTitle,
         * built next, is a separate key rather than a variant of this one.
         */
        @JvmStatic
        fun cropping(): StringResource {
            return StringResource(
                "string:cropping",
                "cropping",
                setOf(
                    ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                    ResourceItem(emptySet(), "values/strings.xml"),
                )
            )
        }

        /**
         * Key cropping_title, read by croppingTitle through CacheHolder.provider33.
         */
        @JvmStatic
        fun croppingTitle(): StringResource {
            return StringResource(
                "string:cropping_title",
                "cropping_title",
                setOf(
                    ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                    ResourceItem(emptySet(), "values/strings.xml"),
                )
            )
        }

        /**
         * Key custom; the custom property below reads CacheHolder.provider34. The longer custom_*
         * keys that follow are distinct entries in the files, not suffixes joined to this text at
         * run time.
         */
        @JvmStatic
        fun custom(): StringResource {
            return StringResource(
                "string:custom",
                "custom",
                setOf(
                    ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                    ResourceItem(emptySet(), "values/strings.xml"),
                )
            )
        }

        /**
         * Key custom_background, read by customBackground through CacheHolder.provider35.
         */
        @JvmStatic
        fun customBackground(): StringResource {
            return StringResource(
                "string:custom_background",
                "custom_background",
                setOf(
                    ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                    ResourceItem(emptySet(), "values/strings.xml"),
                )
            )
        }

        /**
         * Key custom_size_too_large; customSizeTooLarge below returns CacheHolder.provider36. This
         * factory passes no format arguments, so any placeholder in the text has to be filled by
         * whoever resolves it.
         */
        @JvmStatic
        fun customSizeTooLarge(): StringResource {
            return StringResource(
                "string:custom_size_too_large",
                "custom_size_too_large",
                setOf(
                    ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                    ResourceItem(emptySet(), "values/strings.xml"),
                )
            )
        }

        /**
         * Key customer_service, which is a different key from custom and its relatives despite the
         * shared prefix. The customerService property below reads CacheHolder.provider37.
         */
        @JvmStatic
        fun customerService(): StringResource {
            return StringResource(
                "string:customer_service",
                "customer_service",
                setOf(
                    ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                    ResourceItem(emptySet(), "values/strings.xml"),
                )
            )
        }

        /**
         * Key cutout_fail; cutoutFail below reads CacheHolder.provider38. ai_cutout and
         * one_click_cutout are separate keys with their own entries.
         */
        @JvmStatic
        fun cutoutFail(): StringResource {
            return StringResource(
                "string:cutout_fail",
                "cutout_fail",
                setOf(
                    ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                    ResourceItem(emptySet(), "values/strings.xml"),
                )
            )
        }

        /**
         * Key deflation, read by the deflation property through CacheHolder.provider39.
         */
        @JvmStatic
        fun deflation(): StringResource {
            return StringResource(
                "string:deflation",
                "deflation",
                setOf(
                    ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                    ResourceItem(emptySet(), "values/strings.xml"),
                )
            )
        }

        /**
         * Key delete_object; the deleteObject property below reads CacheHolder.provider40. The
         * three tip keys after it are separate entries.
         */
        @JvmStatic
        fun deleteObject(): StringResource {
            return StringResource(
                "string:delete_object",
                "delete_object",
                setOf(
                    ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                    ResourceItem(emptySet(), "values/strings.xml"),
                )
            )
        }

        /**
         * Key delete_object_tip1. The three tip keys differ only in their last digit, tip1 to
         * tip3, and are read below through CacheHolder.provider41 to provider43 in the same order.
         */
        @JvmStatic
        fun deleteObjectTip1(): StringResource {
            return StringResource(
                "string:delete_object_tip1",
                "delete_object_tip1",
                setOf(
                    ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                    ResourceItem(emptySet(), "values/strings.xml"),
                )
            )
        }

        /**
         * Key delete_object_tip2; deleteObjectTip2 below reads CacheHolder.provider42 for it.
         */
        @JvmStatic
        fun deleteObjectTip2(): StringResource {
            return StringResource(
                "string:delete_object_tip2",
                "delete_object_tip2",
                setOf(
                    ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                    ResourceItem(emptySet(), "values/strings.xml"),
                )
            )
        }

        /**
         * Key delete_object_tip3; deleteObjectTip3 below reads CacheHolder.provider43 for it.
         */
        @JvmStatic
        fun deleteObjectTip3(): StringResource {
            return StringResource(
                "string:delete_object_tip3",
                "delete_object_tip3",
                setOf(
                    ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                    ResourceItem(emptySet(), "values/strings.xml"),
                )
            )
        }

        /**
         * Key detecting, read by the detecting property through CacheHolder.provider44.
         */
        @JvmStatic
        fun detecting(): StringResource {
            return StringResource(
                "string:detecting",
                "detecting",
                setOf(
                    ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                    ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                    ResourceItem(emptySet(), "values/strings.xml"),
                )
            )
        }



        /**
         * The function name carries a string prefix that the key does not. The key is discarded,
         * and the property that reads it below is also named discarded and returns
         * CacheHolder.provider45. Searching for the key finds the id and key strings here, not
         * this function.
         */
        @JvmStatic
        fun stringDiscarded(): StringResource {
            // Arguments in this group use the named form LanguageQualifier(language = "ar"), which
            // builds the same qualifier as the positional LanguageQualifier("ar") used elsewhere.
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

        /**
         * Key edit, built under the prefixed name stringEdit; the edit property below reads
         * CacheHolder.provider46 instead of calling this.
         */
        @JvmStatic
        fun stringEdit(): StringResource {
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

        /**
         * Key effect_guide; the effectGuide property below reads CacheHolder.provider47.
         */
        @JvmStatic
        fun stringEffectGuide(): StringResource {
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

        /**
         * Key effect_load_fail, read by effectLoadFail through CacheHolder.provider48.
         */
        @JvmStatic
        fun stringEffectLoadFail(): StringResource {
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

        /**
         * Key effect_no_free; the effectNoFree property below returns CacheHolder.provider49.
         */
        @JvmStatic
        fun stringEffectNoFree(): StringResource {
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

        /**
         * Key eraser, read by the eraser property through CacheHolder.provider50.
         */
        @JvmStatic
        fun stringEraser(): StringResource {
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

        /**
         * Key error_net_retry; errorNetRetry, the last of the block-bodied properties, reads
         * CacheHolder.provider51. no_net_work and network_timeout are separate keys with their own
         * texts.
         */
        @JvmStatic
        fun stringErrorNetRetry(): StringResource {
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

        /**
         * Key exit_app; the exitApp property below reads CacheHolder.provider52.
         */
        @JvmStatic
        fun stringExitApp(): StringResource {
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

        /**
         * Key export, read by the export property through CacheHolder.provider53. format and the
         * format_* descriptions are separate keys.
         */
        @JvmStatic
        fun stringExport(): StringResource {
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

        /**
         * Key feedback; the feedback property below reads CacheHolder.provider54. Each feedback_*
         * factory that follows names its own key.
         */
        @JvmStatic
        fun stringFeedback(): StringResource {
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

        /**
         * Key feedback_send; the feedbackSend property reads CacheHolder.provider55.
         */
        @JvmStatic
        fun stringFeedbackSend(): StringResource {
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

        /**
         * Key feedback_success, read by feedbackSuccess through CacheHolder.provider56.
         */
        @JvmStatic
        fun stringFeedbackSuccess(): StringResource {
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

        /**
         * Key feedback_tint; the feedbackTint property below reads CacheHolder.provider57.
         */
        @JvmStatic
        fun stringFeedbackTint(): StringResource {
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

        /**
         * Key feedback_title; the feedbackTitle property below reads CacheHolder.provider58.
         */
        @JvmStatic
        fun stringFeedbackTitle(): StringResource {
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

        /**
         * Key follow_language; the followLanguage property below reads CacheHolder.provider59.
         * language_swift and confirm_swift_language are separate keys with their own item sets.
         */
        @JvmStatic
        fun stringFollowLanguage(): StringResource {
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

        /**
         * Key format; the format property below reads CacheHolder.provider60. The format_*_desc
         * keys after it are distinct entries.
         */
        @JvmStatic
        fun stringFormat(): StringResource {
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

        /**
         * Key format_heif_desc. Unlike the jpeg, png and webp descriptions after it, this key has
         * no extension property below, so callers take it from this factory.
         */
        @JvmStatic
        fun stringFormatHeifDesc(): StringResource {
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

        
        /**
         * The function name keeps the snake case of its key, format_jpeg_desc, while the property
         * below is formatJpegDesc and reads CacheHolder.provider61. All eight items sit inside one
         * setOf call, whose parentheses close after the last item.
         */
        @JvmStatic
        fun format_jpeg_desc(): StringResource = StringResource("string:format_jpeg_desc", "format_jpeg_desc", setOf(ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                ResourceItem(emptySet(),
                        "values/strings.xml")))
        /**
         * Key format_png_desc; the formatPngDesc property below reads CacheHolder.provider62.
         */
        @JvmStatic
        fun format_png_desc(): StringResource = StringResource("string:format_png_desc", "format_png_desc", setOf(ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                ResourceItem(emptySet(),
                        "values/strings.xml")))
        /**
         * Key format_webp_desc; the formatWebpDesc property below reads CacheHolder.provider63.
         */
        @JvmStatic
        fun format_webp_desc(): StringResource = StringResource("string:format_webp_desc", "format_webp_desc", setOf(ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                ResourceItem(emptySet(),
                        "values/strings.xml")))
        /**
         * Key hand_tools, built by a snake-case function; the handTools property below reads
         * CacheHolder.provider64.
         */
        @JvmStatic
        fun hand_tools(): StringResource = StringResource("string:hand_tools", "hand_tools", setOf(ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                ResourceItem(emptySet(),
                        "values/strings.xml")))
        /**
         * Key height; the height property below reads CacheHolder.provider65. Its counterpart
         * width has no CacheHolder entry and is built through localized("width") instead.
         */
        @JvmStatic
        fun height(): StringResource = StringResource("string:height", "height", setOf(ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                ResourceItem(emptySet(),
                        "values/strings.xml")))
        /**
         * Key help; the help property reads CacheHolder.provider66.
         */
        @JvmStatic
        fun help(): StringResource = StringResource("string:help", "help", setOf(ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                ResourceItem(emptySet(),
                        "values/strings.xml")))
        /**
         * Key image_load_fail; the imageLoadFail property below reads CacheHolder.provider67.
         */
        @JvmStatic
        fun image_load_fail(): StringResource = StringResource("string:image_load_fail", "image_load_fail", setOf(ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                ResourceItem(emptySet(),
                        "values/strings.xml")))
        /**
         * Key increase; the increase property reads CacheHolder.provider68.
         */
        @JvmStatic
        fun increase(): StringResource = StringResource("string:increase", "increase", setOf(ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                ResourceItem(emptySet(),
                        "values/strings.xml")))
        /**
         * instagram lists only the default file, so every language gets the same text for this
         * key. The instagram property below reads CacheHolder.provider69.
         */
        @JvmStatic
        fun instagram(): StringResource = StringResource("string:instagram", "instagram", setOf(ResourceItem(emptySet(),
                "values/strings.xml")))
        /**
         * Key label_buying_10; the labelBuying10 property below reads CacheHolder.provider70. The
         * digits are part of the key, so label_buying_13, built next, is an unrelated entry.
         */
        @JvmStatic
        fun label_buying_10(): StringResource = StringResource("string:label_buying_10", "label_buying_10", setOf(ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                ResourceItem(emptySet(),
                        "values/strings.xml")))
        /**
         * Key label_buying_13; the labelBuying13 property reads CacheHolder.provider71.
         */
        @JvmStatic
        fun label_buying_13(): StringResource = StringResource("string:label_buying_13", "label_buying_13", setOf(ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                ResourceItem(emptySet(),
                        "values/strings.xml")))
        /**
         * Key label_emali; the labelEmali property below reads CacheHolder.provider72.
         */
        @JvmStatic
        fun label_emali(): StringResource = StringResource("string:label_emali", "label_emali", setOf(ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                ResourceItem(emptySet(),
                        "values/strings.xml")))
        /**
         * Key language_swift, with eight items; the languageSwift property below reads
         * CacheHolder.provider73. confirm_swift_language is a different key that lists only zh and
         * the default.
         */
        @JvmStatic
        fun language_swift(): StringResource = StringResource("string:language_swift", "language_swift", setOf(ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                ResourceItem(emptySet(),
                        "values/strings.xml")))
        /**
         * Key lasso; the lasso property below reads CacheHolder.provider74.
         */
        @JvmStatic
        fun lasso(): StringResource = StringResource("string:lasso", "lasso", setOf(ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                ResourceItem(emptySet(),
                        "values/strings.xml")))
        /**
         * Key length; the length property below reads CacheHolder.provider75.
         */
        @JvmStatic
        fun length(): StringResource = StringResource("string:length", "length", setOf(ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                ResourceItem(emptySet(),
                        "values/strings.xml")))
        /**
         * Key manual_correction; the manualCorrection property below reads CacheHolder.provider76.
         */
        @JvmStatic
        fun manual_correction(): StringResource = StringResource("string:manual_correction", "manual_correction", setOf(ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                ResourceItem(emptySet(),
                        "values/strings.xml")))
        /**
         * Key manual_selection; the manualSelection property reads CacheHolder.provider77.
         * auto_selection is a separate key.
         */
        @JvmStatic
        fun manual_selection(): StringResource = StringResource("string:manual_selection", "manual_selection", setOf(ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                ResourceItem(emptySet(),
                        "values/strings.xml")))

        /**
         * Key more; the more property below reads CacheHolder.provider78.
         */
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

        /**
         * network_timeout lists only zh and the default. Environments in ar, de, fr, it, ja or ru
         * therefore read the default text for it, even though they get their own file for
         * no_net_work, built next. The networkTimeout property below reads CacheHolder.provider79.
         */
        @JvmStatic
        fun network_timeout(): StringResource = StringResource("string:network_timeout", "network_timeout", setOf(
            ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
            ResourceItem(emptySet(), "values/strings.xml")
            ))

        /**
         * Key no_net_work, as written; the noNetWork property below reads CacheHolder.provider80.
         */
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

        /**
         * Key not_apply; the notApply property reads CacheHolder.provider81.
         */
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

        /**
         * Key ok; the ok property below reads CacheHolder.provider82. confirm is a separate key,
         * so the two buttons can be translated differently.
         */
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

        /**
         * Key one_click_cutout; the oneClickCutout property below reads CacheHolder.provider83.
         */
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

        /**
         * Key opacity; the opacity property reads CacheHolder.provider84.
         */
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

        /**
         * Key paste; the paste property below reads CacheHolder.provider85. The copy key above has
         * no property of its own.
         */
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

        /**
         * Key pe_effect; the peEffect property below reads CacheHolder.provider86.
         */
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

        /**
         * Key pe_effect_ai. Of the three pe_effect keys, only this one has no extension property
         * below, so this factory is how it is reached.
         */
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

        /**
         * Key pe_effect_default; the peEffectDefault property reads CacheHolder.provider87.
         */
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

        /**
         * Key pen; the pen property reads CacheHolder.provider88.
         */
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

        /**
         * Key please_select_picture; the pleaseSelectPicture property below reads
         * CacheHolder.provider89. select_photo and select_photo_tip are separate keys.
         */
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

        /**
         * Key privacy; the privacy property reads CacheHolder.provider90. user_agreement is a
         * separate key.
         */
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

        /**
         * Key pure_color; the pureColor property below reads CacheHolder.provider91.
         */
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

        /**
         * Key quality; the quality property reads CacheHolder.provider92. The quality_* keys
         * around it are separate entries.
         */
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

        /**
         * Key quality_desc; the qualityDesc property reads CacheHolder.provider93.
         */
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

        /**
         * Key quit_edit_tip. The property that reads it below is quitEditTipText, with a Text
         * suffix that the key lacks, and it returns CacheHolder.provider100.
         */
        @JvmStatic
        fun quitEditTip(): StringResource = StringResource(
            "string:quit_edit_tip",
            "quit_edit_tip",
            setOf(
                ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                ResourceItem(emptySet(), "values/strings.xml"),
            ),
        )

        /**
         * Key quit_edit. The quitEditText property below reads CacheHolder.provider99, one below
         * quit_edit_tip's provider100, although this factory comes second in the file.
         */
        @JvmStatic
        fun quitEdit(): StringResource = StringResource(
            "string:quit_edit",
            "quit_edit",
            setOf(
                ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                ResourceItem(emptySet(), "values/strings.xml"),
            ),
        )

        /**
         * Key quality_secondary; the qualitySecondary property below reads CacheHolder.provider95.
         */
        @JvmStatic
        fun qualitySecondary(): StringResource = StringResource(
            "string:quality_secondary",
            "quality_secondary",
            setOf(
                ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                ResourceItem(emptySet(), "values/strings.xml"),
            ),
        )

        /**
         * Key quality_high; the qualityHigh property reads CacheHolder.provider94.
         */
        @JvmStatic
        fun qualityHigh(): StringResource = StringResource(
            "string:quality_high",
            "quality_high",
            setOf(
                ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                ResourceItem(emptySet(), "values/strings.xml"),
            ),
        )

        /**
         * Key redo; the redo property below reads CacheHolder.provider105.
         */
        @JvmStatic
        fun redo(): StringResource = StringResource(
            "string:redo",
            "redo",
            setOf(
                ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                ResourceItem(emptySet(), "values/strings.xml"),
            ),
        )

        /**
         * Key retest; the retest property reads CacheHolder.provider110.
         */
        @JvmStatic
        fun retest(): StringResource = StringResource(
            "string:retest",
            "retest",
            setOf(
                ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                ResourceItem(emptySet(), "values/strings.xml"),
            ),
        )

        /**
         * Key remove_white_edge; the removeWhiteEdge property below reads CacheHolder.provider108.
         */
        @JvmStatic
        fun removeWhiteEdge(): StringResource = StringResource(
            "string:remove_white_edge",
            "remove_white_edge",
            setOf(
                ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                ResourceItem(emptySet(), "values/strings.xml"),
            ),
        )

        /**
         * Key reset; the reset property reads CacheHolder.provider109. crop_reset is a different
         * key with its own texts.
         */
        @JvmStatic
        fun reset(): StringResource = StringResource(
            "string:reset",
            "reset",
            setOf(
                ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                ResourceItem(emptySet(), "values/strings.xml"),
            ),
        )

        /**
         * Key remove_noise; the removeNoise property reads CacheHolder.provider107.
         */
        @JvmStatic
        fun removeNoise(): StringResource = StringResource(
            "string:remove_noise",
            "remove_noise",
            setOf(
                ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                ResourceItem(emptySet(), "values/strings.xml"),
            ),
        )

        /**
         * Key remove_background; the removeBackground property reads CacheHolder.provider106.
         * background on its own is a separate key.
         */
        @JvmStatic
        fun removeBackground(): StringResource = StringResource(
            "string:remove_background",
            "remove_background",
            setOf(
                ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                ResourceItem(emptySet(), "values/strings.xml"),
            ),
        )

        /**
         * Key rating_title; the ratingTitle property reads CacheHolder.provider104.
         */
        @JvmStatic
        fun ratingTitle(): StringResource = StringResource(
            "string:rating_title",
            "rating_title",
            setOf(
                ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                ResourceItem(emptySet(), "values/strings.xml"),
            ),
        )

        /**
         * Key rating_roast; the ratingRoast property reads CacheHolder.provider103.
         */
        @JvmStatic
        fun ratingRoast(): StringResource = StringResource(
            "string:rating_roast",
            "rating_roast",
            setOf(
                ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                ResourceItem(emptySet(), "values/strings.xml"),
            ),
        )

        /**
         * Key rating_now; the ratingNow property reads CacheHolder.provider102.
         */
        @JvmStatic
        fun ratingNow(): StringResource = StringResource(
            "string:rating_now",
            "rating_now",
            setOf(
                ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                ResourceItem(emptySet(), "values/strings.xml"),
            ),
        )

        /**
         * Key rating_content; the ratingContent property reads CacheHolder.provider101.
         */
        @JvmStatic
        fun ratingContent(): StringResource = StringResource(
            "string:rating_content",
            "rating_content",
            setOf(
                ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                ResourceItem(emptySet(), "values/strings.xml"),
            ),
        )

        /**
         * Key quit_apply_tip; the quitApplyTip property below reads CacheHolder.provider98.
         */
        @JvmStatic
        fun quitApplyTip(): StringResource = StringResource(
            "string:quit_apply_tip",
            "quit_apply_tip",
            setOf(
                ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                ResourceItem(emptySet(), "values/strings.xml"),
            ),
        )

        /**
         * Key quit_apply; the quitApply property reads CacheHolder.provider97.
         */
        @JvmStatic
        fun quitApply(): StringResource = StringResource(
            "string:quit_apply",
            "quit_apply",
            setOf(
                ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                ResourceItem(emptySet(), "values/strings.xml"),
            ),
        )

        /**
         * Key quick_repair; the quickRepair property below reads CacheHolder.provider96.
         */
        @JvmStatic
        fun quickRepair(): StringResource = StringResource(
            "string:quick_repair",
            "quick_repair",
            setOf(
                ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
                ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
                ResourceItem(emptySet(), "values/strings.xml"),
            ),
        )


        /**
         * The Resource suffix belongs to the function only; the key is retry. The retry property
         * below reads CacheHolder.provider111 and does not call this function.
         */
        @JvmStatic
        fun retryResource(): StringResource = StringResource("string:retry", "retry", setOf(
            ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
            ResourceItem(emptySet(), "values/strings.xml"),
        ))

        /**
         * A new StringResource and new sets are built on every call because this is a function, not
         * a stored property. Callers comparing results get equal contents, not the same instance.
         */
        @JvmStatic
        fun saveResource(): StringResource = StringResource("string:save", "save", setOf(
            ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
            ResourceItem(emptySet(), "values/strings.xml"),
        ))

        /**
         * Key save_fail; the saveFail property below reads CacheHolder.provider113.
         */
        @JvmStatic
        fun saveFailResource(): StringResource = StringResource("string:save_fail", "save_fail", setOf(
            ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
            ResourceItem(emptySet(), "values/strings.xml"),
        ))

        /**
         * Key save_success; the saveSuccess property reads CacheHolder.provider114.
         */
        @JvmStatic
        fun saveSuccessResource(): StringResource = StringResource("string:save_success", "save_success", setOf(
            ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
            ResourceItem(emptySet(), "values/strings.xml"),
        ))

        /**
         * Key select_new_photo; the selectNewPhoto property reads CacheHolder.provider115.
         */
        @JvmStatic
        fun selectNewPhotoResource(): StringResource = StringResource("string:select_new_photo", "select_new_photo", setOf(
            ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
            ResourceItem(emptySet(), "values/strings.xml"),
        ))

        /**
         * Key select_photo; the selectPhoto property reads CacheHolder.provider116.
         */
        @JvmStatic
        fun selectPhotoResource(): StringResource = StringResource("string:select_photo", "select_photo", setOf(
            ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
            ResourceItem(emptySet(), "values/strings.xml"),
        ))

        /**
         * Key select_photo_tip; the selectPhotoTip property reads CacheHolder.provider117.
         */
        @JvmStatic
        fun selectPhotoTipResource(): StringResource = StringResource("string:select_photo_tip", "select_photo_tip", setOf(
            ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
            ResourceItem(emptySet(), "values/strings.xml"),
        ))

        /**
         * Key setting, singular. Both setting and settings below return CacheHolder.provider118.
         * The setting_* keys built through localized are separate entries.
         */
        @JvmStatic
        fun settingResource(): StringResource = StringResource("string:setting", "setting", setOf(
            ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
            ResourceItem(emptySet(), "values/strings.xml"),
        ))

        /**
         * Key size; the size property below reads CacheHolder.provider119.
         */
        @JvmStatic
        fun sizeResource(): StringResource = StringResource("string:size", "size", setOf(
            ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
            ResourceItem(emptySet(), "values/strings.xml"),
        ))

        /**
         * Key size_desc; the sizeDesc property reads CacheHolder.provider120.
         */
        @JvmStatic
        fun sizeDescResource(): StringResource = StringResource("string:size_desc", "size_desc", setOf(
            ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
            ResourceItem(emptySet(), "values/strings.xml"),
        ))

        /**
         * Key size_hd; the sizeHd property reads CacheHolder.provider121.
         */
        @JvmStatic
        fun sizeHdResource(): StringResource = StringResource("string:size_hd", "size_hd", setOf(
            ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
            ResourceItem(emptySet(), "values/strings.xml"),
        ))

        /**
         * Key size_ordinary; the sizeOrdinary property reads CacheHolder.provider122.
         */
        @JvmStatic
        fun sizeOrdinaryResource(): StringResource = StringResource("string:size_ordinary", "size_ordinary", setOf(
            ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
            ResourceItem(emptySet(), "values/strings.xml"),
        ))

        /**
         * Key undo; the undo property below reads CacheHolder.provider123.
         */
        @JvmStatic
        fun undoResource(): StringResource = StringResource("string:undo", "undo", setOf(
            ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
            ResourceItem(emptySet(), "values/strings.xml"),
        ))

        /**
         * Key user_agreement; the userAgreement property reads CacheHolder.provider124.
         */
        @JvmStatic
        fun userAgreementResource(): StringResource = StringResource("string:user_agreement", "user_agreement", setOf(
            ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
            ResourceItem(emptySet(), "values/strings.xml"),
        ))

        /**
         * Key version; the version property reads CacheHolder.provider125. The text is whatever
         * the strings.xml entry holds, since nothing here inserts a value into it.
         */
        @JvmStatic
        fun versionResource(): StringResource = StringResource("string:version", "version", setOf(
            ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
            ResourceItem(emptySet(), "values/strings.xml"),
        ))

        /**
         * Key website; the website property reads CacheHolder.provider126, the highest provider
         * number used in this file.
         */
        @JvmStatic
        fun websiteResource(): StringResource = StringResource("string:website", "website", setOf(
            ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("de")), "values-de/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("fr")), "values-fr/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("it")), "values-it/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ja")), "values-ja/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("ru")), "values-ru/strings.xml"),
            ResourceItem(setOf(LanguageQualifier("zh")), "values-zh/strings.xml"),
            ResourceItem(emptySet(), "values/strings.xml"),
        ))

        // Keys that have an accessor but no CacheHolder entry. Same eight files as the others.
        private fun localized(key: String): StringResource = StringResource(
            "string:$key", key, listOf("ar", "de", "fr", "it", "ja", "ru", "zh").map {
                // Runs once per code in list order. For "ar" it builds
                // ResourceItem(setOf(LanguageQualifier("ar")), "values-ar/strings.xml"), and so on
                // through "zh". toSet() then turns the seven items into a set, and + adds the
                // unqualified item, giving a new eight-item set with the default last. A code
                // added to the list also becomes a directory name in the path, so a values-<code>
                // directory of exactly that name must exist.
                ResourceItem(setOf(LanguageQualifier(it)), "values-$it/strings.xml")
            }.toSet() + ResourceItem(emptySet(), "values/strings.xml")
        )

        /**
         * loading() expands to localized("loading"): id string:loading, key loading, the seven
         * values-xx items and values/strings.xml. The loading property below calls this on every
         * read.
         */
        @JvmStatic fun loading(): StringResource = localized("loading")
        /**
         * rotate is a different key from crop_rotate. The rotate property below calls this factory
         * directly rather than reading CacheHolder.
         */
        @JvmStatic fun rotate(): StringResource = localized("rotate")
        /**
         * The argument is the key in snake case, setting_background, so the id becomes
         * string:setting_background. Passing the camel-case function name instead would look up
         * settingBackground, which is a different key.
         */
        @JvmStatic fun settingBackground(): StringResource = localized("setting_background")
        /**
         * The argument setting_default_value yields the id string:setting_default_value. The
         * settingDefaultValue property below calls this.
         */
        @JvmStatic fun settingDefaultValue(): StringResource = localized("setting_default_value")
        /**
         * Key setting_editor; the settingEditor property below calls this on each read.
         */
        @JvmStatic fun settingEditor(): StringResource = localized("setting_editor")
        /**
         * Key setting_logo, which is reached through the settingLogo property below.
         */
        @JvmStatic fun settingLogo(): StringResource = localized("setting_logo")
        /**
         * Key setting_photo; the settingPhoto property calls this. It is a separate key from
         * select_photo and take_photo.
         */
        @JvmStatic fun settingPhoto(): StringResource = localized("setting_photo")
        /**
         * Key take_photo; the takePhoto property below calls this factory.
         */
        @JvmStatic fun takePhoto(): StringResource = localized("take_photo")
        /**
         * Key up; the up property calls this. A two-letter key still gets the same eight items as
         * any other.
         */
        @JvmStatic fun up(): StringResource = localized("up")
        /**
         * Key update_now; the updateNow property below calls this factory instead of reading
         * CacheHolder.
         */
        @JvmStatic fun updateNow(): StringResource = localized("update_now")
        /**
         * Key width; the width property below calls this, while height has a CacheHolder entry.
         */
        @JvmStatic fun width(): StringResource = localized("width")
    }

    /**
     * This is Compose snapshot state, so a read of value during composition is recorded, and a
     * composable that calls canDismiss or getDelegate recomposes after setDelegate stores a
     * different handler. The slot belongs to each instance and starts null. Until something is
     * stored, canDismiss answers false and dismiss does nothing.
     */
    private val delegate: MutableState<ToastDismisser?> = mutableStateOf(null)


    /**
     * Stores the handler used by later canDismiss and dismiss calls on this instance. The last
     * call wins, and passing null empties the slot again.
     */
    fun setDelegate(editKeyShortcutDelegate: ToastDismisser?) {
        // The write goes through MutableState, so observers of this slot see the new handler on
        // their next read. A dismiss call already running keeps the handler it has already read.
        delegate.value = editKeyShortcutDelegate
    }

    /**
     * Returns the current handler, or null when the slot is empty.
     */
    fun getDelegate(): ToastDismisser? {
        // The value is read once, so a later setDelegate does not change a reference that was
        // already returned.
        return delegate.value
    }

    /**
     * Passes state through unchanged to the current handler. With no handler set, canDismiss(1)
     * returns false; with a handler whose canDismiss(1) is true, it returns true.
     */
    override fun canDismiss(state: Int): Boolean {
        // The elvis fallback only applies when there is no handler, because the handler's own
        // canDismiss returns a non-null Boolean. An empty slot therefore always answers false.
        return delegate.value?.canDismiss(state) ?: false
    }

    /**
     * Forwards to the current handler without asking canDismiss first, so callers that need that
     * check make it themselves. Because the class is open and this override is not final, a
     * subclass can replace this and canDismiss.
     */
    override fun dismiss(state: Int) {
        // Reads the slot again instead of reusing what canDismiss saw. If setDelegate runs between
        // the two calls, dismiss therefore goes to the new handler. With an empty slot, the safe
        // call skips the dismissal.
        delegate.value?.dismiss(state)
    }
}

/**
 * Every accessor in this file has the same shape: a read-only extension property with no backing
 * field, whose getter returns the CacheHolder entry of its key (CacheHolder numbers the keys that
 * have an accessor in alphabetical order). Nothing is cached here; CacheHolder builds each
 * StringResource once. A key with no CacheHolder entry calls its StringResources factory.
 */
val ByteReader.ReaderDefaults.languageSwift: StringResource
    get() {
    // language_swift is built in the companion by the snake-case factory language_swift(); this
    // camel-case property reads CacheHolder.provider73 for the same key.
    return CacheHolder.provider73
}

/**
 * exitApp returns CacheHolder.provider52, the entry for key exit_app, which the companion builds
 * under the name stringExitApp().
 */
val ByteReader.ReaderDefaults.exitApp: StringResource
    get() {
    return CacheHolder.provider52
}

/**
 * pleaseSelectPicture returns CacheHolder.provider89, the entry for please_select_picture, which
 * the companion builds as please_select_picture().
 */
val ByteReader.ReaderDefaults.pleaseSelectPicture: StringResource
    get() {
    return CacheHolder.provider89
}

/**
 * imageLoadFail returns CacheHolder.provider67, the entry for key image_load_fail.
 */
val ByteReader.ReaderDefaults.imageLoadFail: StringResource
    get() {
    return CacheHolder.provider67
}

/**
 * edit returns CacheHolder.provider46 for key edit; the companion builds the same key in
 * stringEdit().
 */
val ByteReader.ReaderDefaults.edit: StringResource
    get() {
    return CacheHolder.provider46
}

/**
 * compare returns CacheHolder.provider13. This extension property and the companion function
 * compare() never shadow each other, because one is a property and the other a function on a
 * different receiver.
 */
val ByteReader.ReaderDefaults.compare: StringResource
    get() {
    return CacheHolder.provider13
}

/**
 * export returns CacheHolder.provider53 for key export, which the companion builds in
 * stringExport().
 */
val ByteReader.ReaderDefaults.export: StringResource
    get() {
    return CacheHolder.provider53
}

/**
 * comeAgainTomorrow returns CacheHolder.provider12, the entry for come_again_tomorrow.
 */
val ByteReader.ReaderDefaults.comeAgainTomorrow: StringResource
    get() {
    return CacheHolder.provider12
}

/**
 * quickRepair returns CacheHolder.provider96 for key quick_repair.
 */
val ByteReader.ReaderDefaults.quickRepair: StringResource
    get() {
    return CacheHolder.provider96
}

/**
 * handTools returns CacheHolder.provider64, the entry for hand_tools, which the companion builds
 * in hand_tools().
 */
val ByteReader.ReaderDefaults.handTools: StringResource
    get() {
    return CacheHolder.provider64
}

/**
 * instagram returns CacheHolder.provider69. Its companion factory lists only the default file for
 * this key.
 */
val ByteReader.ReaderDefaults.instagram: StringResource
    get() {
    return CacheHolder.provider69
}

/**
 * aboutApp returns CacheHolder.provider0, the lowest provider number read in this file.
 */
val ByteReader.ReaderDefaults.aboutApp: StringResource
    get() {
    return CacheHolder.provider0
}

/**
 * feedback returns CacheHolder.provider54, the entry for key feedback built by stringFeedback().
 */
val ByteReader.ReaderDefaults.feedback: StringResource
    get() {
    return CacheHolder.provider54
}

/**
 * feedbackTitle returns CacheHolder.provider58 for feedback_title.
 */
val ByteReader.ReaderDefaults.feedbackTitle: StringResource
    get() {
    return CacheHolder.provider58
}

/**
 * labelBuying10 returns CacheHolder.provider70 for label_buying_10.
 */
val ByteReader.ReaderDefaults.labelBuying10: StringResource
    get() {
    return CacheHolder.provider70
}

/**
 * labelBuying13 returns CacheHolder.provider71 for label_buying_13.
 */
val ByteReader.ReaderDefaults.labelBuying13: StringResource
    get() {
    return CacheHolder.provider71
}

/**
 * The spelling `labelEmali` is part of the key. Renaming it here alone breaks every call
 * site, and renaming the key needs the same change in each strings.xml.
 */
val ByteReader.ReaderDefaults.labelEmali: StringResource
    get() {
    return CacheHolder.provider72
}

/**
 * feedbackTint returns CacheHolder.provider57 for feedback_tint.
 */
val ByteReader.ReaderDefaults.feedbackTint: StringResource
    get() {
    return CacheHolder.provider57
}

/**
 * feedbackSend returns CacheHolder.provider55 for feedback_send.
 */
val ByteReader.ReaderDefaults.feedbackSend: StringResource
    get() {
    return CacheHolder.provider55
}

/**
 * feedbackSuccess returns CacheHolder.provider56 for feedback_success.
 */
val ByteReader.ReaderDefaults.feedbackSuccess: StringResource
    get() {
    return CacheHolder.provider56
}

/**
 * notApply returns CacheHolder.provider81, the entry for not_apply.
 */
val ByteReader.ReaderDefaults.notApply: StringResource
    get() {
    return CacheHolder.provider81
}

/**
 * networkTimeout returns CacheHolder.provider79. In its companion factory this key has only zh and
 * default texts.
 */
val ByteReader.ReaderDefaults.networkTimeout: StringResource
    get() {
    return CacheHolder.provider79
}

val ByteReader.ReaderDefaults.appName: StringResource
    get() {
    // The getter keeps no copy of the value. What callers receive is whatever
    // CacheHolder holds for app_name at the time of each read.
    return CacheHolder.provider3
}

/**
 * application returns CacheHolder.provider4 for key application.
 */
val ByteReader.ReaderDefaults.application: StringResource
    get() {
    return CacheHolder.provider4
}

/**
 * cancel returns CacheHolder.provider8 for key cancel.
 */
val ByteReader.ReaderDefaults.cancel: StringResource
    get() {
    return CacheHolder.provider8
}

/**
 * cacheClearConfirm returns CacheHolder.provider7, one below cancel's provider8, although it is
 * declared after cancel here.
 */
val ByteReader.ReaderDefaults.cacheClearConfirm: StringResource
    get() {
    return CacheHolder.provider7
}

/**
 * clearCache returns CacheHolder.provider9 for clear_cache.
 */
val ByteReader.ReaderDefaults.clearCache: StringResource
    get() {
    return CacheHolder.provider9
}

/**
 * clearSuccessTip returns CacheHolder.provider10 for clear_success_tip.
 */
val ByteReader.ReaderDefaults.clearSuccessTip: StringResource
    get() {
    return CacheHolder.provider10
}

/**
 * closePhoto returns CacheHolder.provider11 for close_photo.
 */
val ByteReader.ReaderDefaults.closePhoto: StringResource
    get() {
    return CacheHolder.provider11
}

/**
 * confirm returns CacheHolder.provider14 for key confirm.
 */
val ByteReader.ReaderDefaults.confirm: StringResource
    get() {
    return CacheHolder.provider14
}

/**
 * customSizeTooLarge returns CacheHolder.provider36 for custom_size_too_large.
 */
val ByteReader.ReaderDefaults.customSizeTooLarge: StringResource
    get() {
    return CacheHolder.provider36
}

/**
 * deflation returns CacheHolder.provider39 for key deflation.
 */
val ByteReader.ReaderDefaults.deflation: StringResource
    get() {
    return CacheHolder.provider39
}

/**
 * crop11 returns CacheHolder.provider16, the entry for crop_11.
 */
val ByteReader.ReaderDefaults.crop11: StringResource
    get() {
    return CacheHolder.provider16
}

/**
 * discarded returns CacheHolder.provider45; the companion builds the same key in
 * stringDiscarded().
 */
val ByteReader.ReaderDefaults.discarded: StringResource
    get() {
    return CacheHolder.provider45
}

/**
 * background returns CacheHolder.provider6 for key background.
 */
val ByteReader.ReaderDefaults.background: StringResource
    get() {
    return CacheHolder.provider6
}

/**
 * crop23 returns CacheHolder.provider18 for crop_23.
 */
val ByteReader.ReaderDefaults.crop23: StringResource
    get() {
    return CacheHolder.provider18
}

/**
 * pen returns CacheHolder.provider88 for key pen.
 */
val ByteReader.ReaderDefaults.pen: StringResource
    get() {
    return CacheHolder.provider88
}

/**
 * crop32 returns CacheHolder.provider19 for crop_32. Check it against crop23 when editing, as the
 * two names differ only in digit order.
 */
val ByteReader.ReaderDefaults.crop32: StringResource
    get() {
    return CacheHolder.provider19
}

/**
 * height returns CacheHolder.provider65 for key height.
 */
val ByteReader.ReaderDefaults.height: StringResource
    get() {
    return CacheHolder.provider65
}

/**
 * increase returns CacheHolder.provider68 for key increase.
 */
val ByteReader.ReaderDefaults.increase: StringResource
    get() {
    return CacheHolder.provider68
}

/**
 * crop54 returns CacheHolder.provider23 for crop_54.
 */
val ByteReader.ReaderDefaults.crop54: StringResource
    get() {
    return CacheHolder.provider23
}

/**
 * crop45 returns CacheHolder.provider22 for crop_45, which is declared after crop54 here without
 * any effect on either.
 */
val ByteReader.ReaderDefaults.crop45: StringResource
    get() {
    return CacheHolder.provider22
}

/**
 * crop57 returns CacheHolder.provider24 for crop_57.
 */
val ByteReader.ReaderDefaults.crop57: StringResource
    get() {
    return CacheHolder.provider24
}

/**
 * aiCutout returns CacheHolder.provider1 for ai_cutout.
 */
val ByteReader.ReaderDefaults.aiCutout: StringResource
    get() {
    return CacheHolder.provider1
}

/**
 * crop75 returns CacheHolder.provider25 for crop_75.
 */
val ByteReader.ReaderDefaults.crop75: StringResource
    get() {
    return CacheHolder.provider25
}

/**
 * connectUs returns CacheHolder.provider15 for connect_us.
 */
val ByteReader.ReaderDefaults.connectUs: StringResource
    get() {
    return CacheHolder.provider15
}

/**
 * crop169 returns CacheHolder.provider17 for crop_169.
 */
val ByteReader.ReaderDefaults.crop169: StringResource
    get() {
    return CacheHolder.provider17
}

/**
 * customerService returns CacheHolder.provider37 for customer_service.
 */
val ByteReader.ReaderDefaults.customerService: StringResource
    get() {
    return CacheHolder.provider37
}

/**
 * cutoutFail returns CacheHolder.provider38 for cutout_fail.
 */
val ByteReader.ReaderDefaults.cutoutFail: StringResource
    get() {
    return CacheHolder.provider38
}

/**
 * crop916 returns CacheHolder.provider26 for crop_916.
 */
val ByteReader.ReaderDefaults.crop916: StringResource
    get() {
    return CacheHolder.provider26
}

/**
 * detecting returns CacheHolder.provider44 for key detecting.
 */
val ByteReader.ReaderDefaults.detecting: StringResource
    get() {
    return CacheHolder.provider44
}

/**
 * privacy returns CacheHolder.provider90 for key privacy.
 */
val ByteReader.ReaderDefaults.privacy: StringResource
    get() {
    return CacheHolder.provider90
}

/**
 * cropping returns CacheHolder.provider32 for key cropping.
 */
val ByteReader.ReaderDefaults.cropping: StringResource
    get() {
    return CacheHolder.provider32
}

/**
 * pureColor returns CacheHolder.provider91 for pure_color.
 */
val ByteReader.ReaderDefaults.pureColor: StringResource
    get() {
    return CacheHolder.provider91
}

/**
 * croppingTitle returns CacheHolder.provider33 for cropping_title.
 */
val ByteReader.ReaderDefaults.croppingTitle: StringResource
    get() {
    return CacheHolder.provider33
}

/**
 * ok returns CacheHolder.provider82 for key ok.
 */
val ByteReader.ReaderDefaults.ok: StringResource
    get() {
    return CacheHolder.provider82
}

/**
 * cropReset returns CacheHolder.provider29 for crop_reset.
 */
val ByteReader.ReaderDefaults.cropReset: StringResource
    get() {
    return CacheHolder.provider29
}

/**
 * cropFree returns CacheHolder.provider27 for crop_free.
 */
val ByteReader.ReaderDefaults.cropFree: StringResource
    get() {
    return CacheHolder.provider27
}

/**
 * help returns CacheHolder.provider66 for key help.
 */
val ByteReader.ReaderDefaults.help: StringResource
    get() {
    return CacheHolder.provider66
}

/**
 * width differs from its neighbours: it calls StringResources.width(), which runs
 * localized("width") and so builds a new StringResource with eight new items on every read. Code
 * that reads it repeatedly can keep the result in a local.
 */
val ByteReader.ReaderDefaults.width: StringResource
    get() {
    return StringResources.width()
}

/**
 * custom returns CacheHolder.provider34 for key custom.
 */
val ByteReader.ReaderDefaults.custom: StringResource
    get() {
    return CacheHolder.provider34
}

/**
 * customBackground returns CacheHolder.provider35 for custom_background.
 */
val ByteReader.ReaderDefaults.customBackground: StringResource
    get() {
    return CacheHolder.provider35
}

/**
 * rotate calls the companion factory, so each read yields a newly built StringResource for key
 * rotate rather than a CacheHolder entry.
 */
val ByteReader.ReaderDefaults.rotate: StringResource
    get() {
    return StringResources.rotate()
}

/**
 * settingDefaultValue goes through StringResources.settingDefaultValue() and therefore through
 * localized("setting_default_value").
 */
val ByteReader.ReaderDefaults.settingDefaultValue: StringResource
    get() {
    return StringResources.settingDefaultValue()
}

/**
 * settingBackground builds its result on every read through localized("setting_background").
 */
val ByteReader.ReaderDefaults.settingBackground: StringResource
    get() {
    return StringResources.settingBackground()
}

/**
 * opacity returns CacheHolder.provider84 for key opacity.
 */
val ByteReader.ReaderDefaults.opacity: StringResource
    get() {
    return CacheHolder.provider84
}

/**
 * eraser returns CacheHolder.provider50, the entry that stringEraser() also builds.
 */
val ByteReader.ReaderDefaults.eraser: StringResource
    get() {
    return CacheHolder.provider50
}

/**
 * up calls StringResources.up(), so a new StringResource for key up comes back on each read.
 */
val ByteReader.ReaderDefaults.up: StringResource
    get() {
    return StringResources.up()
}

/**
 * oneClickCutout returns CacheHolder.provider83 for one_click_cutout.
 */
val ByteReader.ReaderDefaults.oneClickCutout: StringResource
    get() {
    return CacheHolder.provider83
}

/**
 * settingLogo calls the companion factory, which passes setting_logo to localized.
 */
val ByteReader.ReaderDefaults.settingLogo: StringResource
    get() {
    return StringResources.settingLogo()
}

/**
 * effectGuide returns CacheHolder.provider47 for effect_guide.
 */
val ByteReader.ReaderDefaults.effectGuide: StringResource
    get() {
    return CacheHolder.provider47
}

/**
 * settingEditor builds its result through localized("setting_editor") on every read.
 */
val ByteReader.ReaderDefaults.settingEditor: StringResource
    get() {
    return StringResources.settingEditor()
}

/**
 * length returns CacheHolder.provider75. If ByteReader.ReaderDefaults ever declares a member named
 * length, Kotlin resolves the member first, and this extension is no longer reached through that
 * receiver.
 */
val ByteReader.ReaderDefaults.length: StringResource
    get() {
    return CacheHolder.provider75
}

/**
 * noNetWork returns CacheHolder.provider80 for the key no_net_work.
 */
val ByteReader.ReaderDefaults.noNetWork: StringResource
    get() {
    return CacheHolder.provider80
}

/**
 * settingPhoto calls StringResources.settingPhoto(), so key setting_photo is rebuilt on each read.
 */
val ByteReader.ReaderDefaults.settingPhoto: StringResource
    get() {
    return StringResources.settingPhoto()
}

/**
 * paste returns CacheHolder.provider85 for key paste.
 */
val ByteReader.ReaderDefaults.paste: StringResource
    get() {
    return CacheHolder.provider85
}

/**
 * updateNow calls the factory for update_now instead of reading CacheHolder.
 */
val ByteReader.ReaderDefaults.updateNow: StringResource
    get() {
    return StringResources.updateNow()
}

/**
 * cropHorizontal returns CacheHolder.provider28 for crop_horizontal.
 */
val ByteReader.ReaderDefaults.cropHorizontal: StringResource
    get() {
    return CacheHolder.provider28
}

/**
 * autoSelection returns CacheHolder.provider5 for auto_selection.
 */
val ByteReader.ReaderDefaults.autoSelection: StringResource
    get() {
    return CacheHolder.provider5
}

/**
 * quality returns CacheHolder.provider92 for key quality.
 */
val ByteReader.ReaderDefaults.quality: StringResource
    get() {
    return CacheHolder.provider92
}

/**
 * qualitySecondary returns CacheHolder.provider95 for quality_secondary.
 */
val ByteReader.ReaderDefaults.qualitySecondary: StringResource
    get() {
    return CacheHolder.provider95
}

/**
 * effectLoadFail returns CacheHolder.provider48 for effect_load_fail.
 */
val ByteReader.ReaderDefaults.effectLoadFail: StringResource
    get() {
    return CacheHolder.provider48
}

/**
 * setting returns CacheHolder.provider118, the entry for key setting built by settingResource().
 */
val ByteReader.ReaderDefaults.setting: StringResource
    get() {
    return CacheHolder.provider118
}

/**
 * qualityDesc returns CacheHolder.provider93 for quality_desc.
 */
val ByteReader.ReaderDefaults.qualityDesc: StringResource
    get() {
    return CacheHolder.provider93
}

/**
 * cropRotate returns CacheHolder.provider30 for crop_rotate.
 */
val ByteReader.ReaderDefaults.cropRotate: StringResource
    get() {
    return CacheHolder.provider30
}

/**
 * manualCorrection returns CacheHolder.provider76 for manual_correction.
 */
val ByteReader.ReaderDefaults.manualCorrection: StringResource
    get() {
    return CacheHolder.provider76
}

/**
 * manualSelection returns CacheHolder.provider77 for manual_selection.
 */
val ByteReader.ReaderDefaults.manualSelection: StringResource
    get() {
    return CacheHolder.provider77
}

/**
 * alert returns CacheHolder.provider2 for key alert.
 */
val ByteReader.ReaderDefaults.alert: StringResource
    get() {
    return CacheHolder.provider2
}

/**
 * more returns CacheHolder.provider78 for key more.
 */
val ByteReader.ReaderDefaults.more: StringResource
    get() {
    return CacheHolder.provider78
}

/**
 * effectNoFree returns CacheHolder.provider49 for effect_no_free.
 */
val ByteReader.ReaderDefaults.effectNoFree: StringResource
    get() {
    return CacheHolder.provider49
}

/**
 * crop34 returns CacheHolder.provider20 for crop_34.
 */
val ByteReader.ReaderDefaults.crop34: StringResource
    get() {
    return CacheHolder.provider20
}

/**
 * takePhoto calls StringResources.takePhoto(), which expands to localized("take_photo").
 */
val ByteReader.ReaderDefaults.takePhoto: StringResource
    get() {
    return StringResources.takePhoto()
}

/**
 * quitApply returns CacheHolder.provider97 for quit_apply.
 */
val ByteReader.ReaderDefaults.quitApply: StringResource
    get() {
    return CacheHolder.provider97
}

/**
 * crop43 returns CacheHolder.provider21 for crop_43.
 */
val ByteReader.ReaderDefaults.crop43: StringResource
    get() {
    return CacheHolder.provider21
}

/**
 * cropVertical returns CacheHolder.provider31 for crop_vertical.
 */
val ByteReader.ReaderDefaults.cropVertical: StringResource
    get() {
    return CacheHolder.provider31
}

/**
 * deleteObjectTip1 returns CacheHolder.provider41 for delete_object_tip1.
 */
val ByteReader.ReaderDefaults.deleteObjectTip1: StringResource
    get() {
    return CacheHolder.provider41
}

/**
 * deleteObject returns CacheHolder.provider40 for delete_object.
 */
val ByteReader.ReaderDefaults.deleteObject: StringResource
    get() {
    return CacheHolder.provider40
}

/**
 * qualityHigh returns CacheHolder.provider94 for quality_high.
 */
val ByteReader.ReaderDefaults.qualityHigh: StringResource
    get() {
    return CacheHolder.provider94
}

/**
 * deleteObjectTip2 returns CacheHolder.provider42 for delete_object_tip2.
 */
val ByteReader.ReaderDefaults.deleteObjectTip2: StringResource
    get() {
    return CacheHolder.provider42
}

/**
 * deleteObjectTip3 returns CacheHolder.provider43 for delete_object_tip3.
 */
val ByteReader.ReaderDefaults.deleteObjectTip3: StringResource
    get() {
    return CacheHolder.provider43
}

/**
 * peEffect returns CacheHolder.provider86 for pe_effect.
 */
val ByteReader.ReaderDefaults.peEffect: StringResource
    get() {
    return CacheHolder.provider86
}

/**
 * peEffectDefault returns CacheHolder.provider87. There is no property here for pe_effect_ai.
 */
val ByteReader.ReaderDefaults.peEffectDefault: StringResource
    get() {
    return CacheHolder.provider87
}

/**
 * lasso returns CacheHolder.provider74 for key lasso.
 */
val ByteReader.ReaderDefaults.lasso: StringResource
    get() {
    return CacheHolder.provider74
}

/**
 * quitApplyTip returns CacheHolder.provider98 for quit_apply_tip.
 */
val ByteReader.ReaderDefaults.quitApplyTip: StringResource
    get() {
    return CacheHolder.provider98
}

/**
 * format returns CacheHolder.provider60 for key format.
 */
val ByteReader.ReaderDefaults.format: StringResource
    get() {
    return CacheHolder.provider60
}

/**
 * formatJpegDesc returns CacheHolder.provider61 for format_jpeg_desc.
 */
val ByteReader.ReaderDefaults.formatJpegDesc: StringResource
    get() {
    return CacheHolder.provider61
}

/**
 * formatPngDesc returns CacheHolder.provider62 for format_png_desc.
 */
val ByteReader.ReaderDefaults.formatPngDesc: StringResource
    get() {
    return CacheHolder.provider62
}

/**
 * formatWebpDesc returns CacheHolder.provider63 for format_webp_desc.
 */
val ByteReader.ReaderDefaults.formatWebpDesc: StringResource
    get() {
    return CacheHolder.provider63
}

/**
 * followLanguage returns CacheHolder.provider59 for follow_language.
 */
val ByteReader.ReaderDefaults.followLanguage: StringResource
    get() {
    return CacheHolder.provider59
}

/**
 * loading calls StringResources.loading(), and so localized("loading"), on each read.
 */
val ByteReader.ReaderDefaults.loading: StringResource
    get() {
    return StringResources.loading()
}

/**
 * errorNetRetry returns the entry for error_net_retry, which the companion builds in
 * stringErrorNetRetry().
 */
val ByteReader.ReaderDefaults.errorNetRetry: StringResource
    get() {
    // Last accessor of this block. New keys can go anywhere, since position has no effect on
    // resolution.
    return CacheHolder.provider51
}

// The lookups below have the same shape, written one per line. The body never reads the
// receiver, so the result is the same for every ReaderDefaults value. The StringResource itself
// comes from CacheHolder.
public val ByteReader.ReaderDefaults.quitEditText: StringResource get() = CacheHolder.provider99

/**
 * quitEditTipText returns CacheHolder.provider100 for key quit_edit_tip. The explicit public
 * matches the default visibility of the block-bodied properties above.
 */
public val ByteReader.ReaderDefaults.quitEditTipText: StringResource
    get() = CacheHolder.provider100

/**
 * ratingContent returns CacheHolder.provider101 for rating_content.
 */
public val ByteReader.ReaderDefaults.ratingContent: StringResource
    get() = CacheHolder.provider101

/**
 * ratingNow returns the entry for rating_now.
 */
public val ByteReader.ReaderDefaults.ratingNow: StringResource get() = CacheHolder.provider102

/**
 * ratingRoast returns the entry for rating_roast.
 */
public val ByteReader.ReaderDefaults.ratingRoast: StringResource get() = CacheHolder.provider103

/**
 * ratingTitle returns the entry for rating_title, the last of the four rating keys.
 */
public val ByteReader.ReaderDefaults.ratingTitle: StringResource get() = CacheHolder.provider104

// Undo and redo are separate lookups (keys undo and redo), so each keeps its own
// translation.
public val ByteReader.ReaderDefaults.redo: StringResource get() = CacheHolder.provider105

/**
 * removeBackground returns CacheHolder.provider106 for remove_background.
 */
public val ByteReader.ReaderDefaults.removeBackground: StringResource
    get() = CacheHolder.provider106

/**
 * removeNoise returns the entry for remove_noise.
 */
public val ByteReader.ReaderDefaults.removeNoise: StringResource get() = CacheHolder.provider107

/**
 * removeWhiteEdge returns CacheHolder.provider108 for remove_white_edge.
 */
public val ByteReader.ReaderDefaults.removeWhiteEdge: StringResource
    get() = CacheHolder.provider108

// reset, retest and retry map to three distinct CacheHolder entries even though the names are
// close. Check which one a screen actually uses before swapping them.
public val ByteReader.ReaderDefaults.reset: StringResource get() = CacheHolder.provider109

public val ByteReader.ReaderDefaults.retest: StringResource get() = CacheHolder.provider110

public val ByteReader.ReaderDefaults.retry: StringResource get() = CacheHolder.provider111

/**
 * save returns CacheHolder.provider112 for key save, which the companion builds in saveResource().
 */
public val ByteReader.ReaderDefaults.save: StringResource get() = CacheHolder.provider112

/**
 * saveFail returns the entry for save_fail.
 */
public val ByteReader.ReaderDefaults.saveFail: StringResource get() = CacheHolder.provider113

/**
 * saveSuccess returns the entry for save_success.
 */
public val ByteReader.ReaderDefaults.saveSuccess: StringResource get() = CacheHolder.provider114

/**
 * selectNewPhoto returns CacheHolder.provider115 for select_new_photo.
 */
public val ByteReader.ReaderDefaults.selectNewPhoto: StringResource
    get() = CacheHolder.provider115

/**
 * selectPhoto returns the entry for select_photo.
 */
public val ByteReader.ReaderDefaults.selectPhoto: StringResource get() = CacheHolder.provider116

/**
 * selectPhotoTip returns CacheHolder.provider117 for select_photo_tip.
 */
public val ByteReader.ReaderDefaults.selectPhotoTip: StringResource
    get() = CacheHolder.provider117

// The property is named settings but reads the key setting, singular, as `setting` above does.
// Searches need to use each spelling.
public val ByteReader.ReaderDefaults.settings: StringResource get() = CacheHolder.provider118

/**
 * size returns the entry for key size, built in the companion by sizeResource().
 */
public val ByteReader.ReaderDefaults.size: StringResource get() = CacheHolder.provider119

// sizeDesc, sizeHd and sizeOrdinary each map to their own CacheHolder entry. No text here is
// composed from the plain size resource.
public val ByteReader.ReaderDefaults.sizeDesc: StringResource get() = CacheHolder.provider120

/**
 * sizeHd returns the entry for size_hd.
 */
public val ByteReader.ReaderDefaults.sizeHd: StringResource get() = CacheHolder.provider121

/**
 * sizeOrdinary returns the entry for size_ordinary.
 */
public val ByteReader.ReaderDefaults.sizeOrdinary: StringResource get() = CacheHolder.provider122

/**
 * undo returns the entry for key undo, built in the companion by undoResource().
 */
public val ByteReader.ReaderDefaults.undo: StringResource get() = CacheHolder.provider123

// userAgreement, version and website follow the same one-line delegation. Adding a new string
// means adding a factory, a CacheHolder entry or a direct call, and a matching extension here.
public val ByteReader.ReaderDefaults.userAgreement: StringResource
    get() = CacheHolder.provider124

/**
 * version returns the entry for key version.
 */
public val ByteReader.ReaderDefaults.version: StringResource get() = CacheHolder.provider125

/**
 * website returns the entry for key website and is the last accessor in the file.
 */
public val ByteReader.ReaderDefaults.website: StringResource get() = CacheHolder.provider126
