/*
 * Turns moko StringResource ids into Android strings through the held Context. With arguments it
 * formats them; without, it reads the raw resource, switching locale when StringDesc sets one.
 */
package gr.fenlevio.mobileapp.helpers

import android.content.Context
import android.content.res.Configuration

import dev.icerock.moko.resources.StringResource
import dev.icerock.moko.resources.desc.ResourceFormattedStringDesc
import dev.icerock.moko.resources.desc.StringDesc

class StringsKmm(private val context: Context) {

    fun get(id: StringResource, list: List<Any>? = null): String {
        // A null or an empty list both take the plain branch, so any placeholders are returned
        // unformatted.
        return if (!list.isNullOrEmpty()) {
            ResourceFormattedStringDesc(id, list).toString(context)
        } else {
            var localizedContext = context
            // Resolve the string with the app-selected locale when one is set
            if (StringDesc.localeType.systemLocale != null) {
                // Copying the configuration keeps setLocale off the context's own resources.
                val configuration = Configuration(localizedContext.resources.configuration)
                configuration.setLocale(StringDesc.localeType.systemLocale)
                localizedContext = localizedContext.createConfigurationContext(configuration)
            }
            localizedContext.resources.getString(id.resourceId)
        }
    }
}
