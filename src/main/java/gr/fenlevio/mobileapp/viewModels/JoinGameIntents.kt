/*
 * Declares callbacks for the outcomes of game lookup, previous-game checks, QR scanning and adding
 * a player, plus setters for the entered user name, game ID and join type.
 */
package gr.fenlevio.mobileapp.viewModels

import gr.fenlevio.mobileapp.models.Game

interface JoinGameIntents {
    fun gameDocumentFound(game: Game)
    fun previousGameNotFound()
    fun qrCodeFlowCompleted(gameID: String)
    fun gameDocumentRetrieveFailed(error: JoinErrorType)
    fun previousGameFound()
    fun addPlayerToGameFailed()
    fun addPlayerToGameSuccess(gameID: String, userName: String)
    fun continueButtonTapped()
    fun joinToPreviousGameFailed()
    fun updateUserName(userName: String)
    fun updateGameID(gameID: String)
    fun updateJoinType(joinType: JoinType)
}
