/*
 * Pairs each join method with a fixed lowercase string in `type`.
 */
package gr.fenlevio.mobileapp.viewModels

enum class JoinType(val type: String) {
    QrCode("qr_code"), GameID("game_id"), PreviousGame("previous_game")
}
