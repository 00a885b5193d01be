/*
 * Serializable set of four optional Banner slots; a slot missing from the input stays null.
 */
package gr.fenlevio.mobileapp.models

import kotlinx.serialization.Serializable

@Serializable
class Banners {
    var homeBanner: Banner? = null
    var newGameBanner: Banner? = null
    var joinGameBanner: Banner? = null
    var mainGameBanner: Banner? = null
}
