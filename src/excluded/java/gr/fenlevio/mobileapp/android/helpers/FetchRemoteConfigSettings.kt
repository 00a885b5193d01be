/*
 * Stateless singleton that sets b on the given settings object to 43200.
 */
package gr.fenlevio.mobileapp.android.helpers

import gf.g_2

internal object FetchRemoteConfigSettings : Function1<g_2, Unit> {
    override fun invoke(settings: g_2) {
        settings.b = 43200 // 12h in seconds
    }
}
