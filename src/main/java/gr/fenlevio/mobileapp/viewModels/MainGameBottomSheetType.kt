/*
 * Enumerates the six kinds of bottom sheet the main game screen can show.
 */
package gr.fenlevio.mobileapp.viewModels

enum class MainGameBottomSheetType {
    QR_CODE_BOTTOMSHEET,
    SELECT_GAME_MODE_BOTTOMSHEET,
    SHOW_CHARACTER_DETAILS_BOTTOMSHEET,
    SELECT_PLAYER_TO_KILL,
    NIGHT_STORY_BOTTOMSHEET,
    VOTING_BOTTOMSHEET
}
