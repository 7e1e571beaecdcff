/*
 * Stores the chosen UI language in preferences and mirrors it into Compose state and a flow. It
 * also sets the JVM default Locale to match. "locale" means following the systemLanguage given to
 * the constructor. getInstance returns the instance that AppInitializer produces for
 * LocaleInitializer.
 */
package app.startup

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.startup.AppInitializer
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.followLanguage
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.getString
import utils.prefs.PrefStore
import java.util.Locale

class LanguageManager(private val systemLanguage: String) {

    private val preferences = PrefStore.get("language")

    /**
     * runBlocking holds the constructing thread until the saved value is read; a missing value
     * yields "locale".
     */
    val languageState = mutableStateOf(runBlocking { loadSavedLanguage() })

    val languageFlow by lazy {
        snapshotFlow { languageState.value }
    }

    init {
        // At startup "locale" leaves the default Locale untouched. setLanguage instead resets it
        // to systemLanguage.
        if (languageState.value != "locale") {
            Locale.setDefault(Locale(languageState.value))
        }
    }

    companion object {

        // "locale" stands for following the system language
        val supportedLanguages: List<Pair<String, String>>
            get() = listOf(
                runBlocking { getString(Res.string.followLanguage) } to "locale",
                "简体中文" to Locale.CHINESE.language,
                "English" to Locale.ENGLISH.language,
                "pусский" to Locale("ru").language,
                "Italiano" to Locale.ITALIAN.language,
                "عربى" to Locale("ar").language,
                "日本語" to Locale.JAPANESE.language,
                "German" to Locale.GERMAN.language,
                "Français" to Locale.FRANCE.language
            )

        fun getInstance(): LanguageManager {
            val appInitializer = AppInitializer.getInstance()
            return appInitializer.initializeComponent(LocaleInitializer::class.java)
        }
    }

    suspend fun setLanguage(language: String) {
        // Saved before the state changes, so languageFlow collectors see a value that is already
        // persisted.
        preferences.putString("language", language)
        if (language == "locale") {
            Locale.setDefault(Locale(systemLanguage))
        } else {
            Locale.setDefault(Locale(language))
        }
        languageState.value = language
    }

    private suspend fun loadSavedLanguage(): String {
        return preferences.readString("language") ?: "locale"
    }

}
