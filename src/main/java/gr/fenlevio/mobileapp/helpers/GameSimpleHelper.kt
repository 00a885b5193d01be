/*
 * Extensions on a nullable Game that find a player's name by email or FCM token, check whether a
 * name is taken, and move a named player to the front. A null game yields null or false, or leaves
 * things unchanged.
 */
package gr.fenlevio.mobileapp.helpers

import gr.fenlevio.mobileapp.models.Game

fun Game?.getPlayerNameBasedOnEmail(email: String?): String? {
    return if (email.isNotNullOrEmpty() && this != null) {
        this.players?.firstOrNull { it.email == email }?.name
    } else {
        null
    }
}

fun Game?.getPlayerNameBasedOnFcmToken(fcmToken: String?): String? {
    return if (fcmToken.isNotNullOrEmpty() && this != null) {
        this.players?.firstOrNull { it.fcmToken == fcmToken }?.name
    } else {
        null
    }
}

fun Game?.movePlayerFirst(selectedName: String) {
    if (this == null) return
    // Only the first player with that name is moved; if none matches, the list stays as it is.
    val mover = this.players.firstOrNull { it.name == selectedName }
    mover?.let {
        val moverIndex = this.players.indexOf(it)
        this.players.removeAt(moverIndex)
        this.players.add(0, it)
    }
}

fun Game?.playerWithNameExists(name: String): Boolean {
    return this?.players?.any { it.name == name } == true
}
