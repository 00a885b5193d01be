/*
 * Lists why joining a game can fail; only FoundDifferentUserName starts previousName non-null, as
 * empty.
 */
package gr.fenlevio.mobileapp.viewModels

enum class JoinErrorType(var previousName: String? = null) {
    EmptyUserName,
    NameWithForbiddenCharacters,
    EmptyGameID,
    WrongGameID,
    GameNotFound,
    FirebaseError,
    FoundDifferentUserName(""),
    UserNameExists,
    GameHasStarted,
    ErrorJoiningGame
}
