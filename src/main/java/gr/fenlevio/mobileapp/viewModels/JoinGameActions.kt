/*
 * Defines a closed set of join-screen commands, so a `when` over JoinGameActions can cover every
 * case without an else branch.
 */
package gr.fenlevio.mobileapp.viewModels

sealed interface JoinGameActions {
    data class GetPreviousGame(val gameID: String): JoinGameActions
    data class GetGameDocument(val gameID: String): JoinGameActions
    data object GoToCameraToScanQRCode: JoinGameActions
    data class AddNewPlayerToGame(val gameID: String, val playerName: String, val playerAvatar: String?, val playerEmail: String?, val fcmToken: String?): JoinGameActions
    data class GoToMainGameScreen(val gameID: String, val userName: String): JoinGameActions
    data object ClearFocus: JoinGameActions
    /**
     * `parameters` defaults to null, so an event can be sent with only a name.
     */
    data class SendEvent(val eventName: String, val parameters: HashMap<String, Any>? = null): JoinGameActions
}
