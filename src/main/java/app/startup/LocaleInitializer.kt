/*
 * Builds a LanguageManager for App Startup from the device's default locale.
 */
package app.startup

import androidx.startup.Initializer
import androidx.startup.InitializerContext
import java.util.Locale

/**
 * 语言环境初始化器
 * 负责初始化应用级别的语言
 * - 初始化当地默认语言
 */
class LocaleInitializer : Initializer<LanguageManager> {

    override fun dependencies(): List<Class<out Initializer<*>?>?> = emptyList()

    override fun create(context: InitializerContext): LanguageManager {
        // Locale.language drops the region, so en-US yields "en".
        val languageTag = Locale.getDefault().language
        return LanguageManager(languageTag)
    }
}
