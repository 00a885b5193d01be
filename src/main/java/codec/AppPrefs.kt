/*
 * Holds one process-wide SharedPreferences wrapper, which init must create before instance() is
 * used; instance() throws until then.
 */
package codec

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's one SharedPreferences file. The application sets it up with [init] before any
 * SettingsHelper property is read.
 */
class AppPrefs private constructor(val prefs: SharedPreferences) {

    fun getString(key: String): String? = prefs.getString(key, null)

    /**
     * apply() updates memory at once and writes to disk in the background, so a getString right
     * after already sees the new value.
     */
    fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()

    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun remove(key: String) = prefs.edit().remove(key).apply()

    companion object {
        private const val FILE_NAME = "palermo_settings"
        private var instance: AppPrefs? = null

        fun init(context: Context) {
            // Keeps the application context, so no activity is held by the singleton. Calling init
            // again replaces the instance.
            instance = AppPrefs(context.applicationContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE))
        }

        fun instance(): AppPrefs = instance ?: error("AppPrefs.init(context) has not been called")
    }
}
