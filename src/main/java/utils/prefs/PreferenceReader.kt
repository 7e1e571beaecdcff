/*
 * Looks up a key in the last cached preferences, else returns defaultValue.
 */
package utils.prefs

import androidx.datastore.preferences.core.Preferences

fun <T>EncryptedSerializer<Preferences>.getPreferenceOrDefault(key: Preferences.Key<T>, defaultValue: T): T{
	return this.value?.get(key) ?: defaultValue
}
