/*
 * Test setup that takes the release configuration JSON out of the bundled remote-config defaults
 * XML, parses it and stores it in Singleton.
 */
package gr.fenlevio.mobileapp

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import gr.fenlevio.mobileapp.models.Configuration
import gr.fenlevio.mobileapp.models.Singleton
import org.xmlpull.v1.XmlPullParser

/**
 * Loads the app's default remote configuration (res/xml/remote_config_defaults.xml) into Singleton
 * as the app does after its remote config fetch.
 */
object DefaultConfiguration {
    fun load(): Configuration {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val parser = context.resources.getXml(R.xml.remote_config_defaults)
        var tag = ""
        var key = ""
        var json: String? = null
        // Tracks the current tag across parser events. A key's text is remembered, and a value's
        // text is kept only when the last key was the release name. END_TAG resets the tag, so
        // whitespace between elements matches neither branch.
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text
                    "value" -> if (key == Configuration.RELEASE_CONFIGURATION_NAME) json = parser.text
                }
                XmlPullParser.END_TAG -> tag = ""
            }
        }
        // Either !! throws, failing the caller, when no matching entry exists or the JSON doesn't
        // parse.
        val configuration = Configuration().transformFromString(json!!)!!
        Singleton.shared().updateSingletonWithConfiguration(configuration)
        return configuration
    }
}
