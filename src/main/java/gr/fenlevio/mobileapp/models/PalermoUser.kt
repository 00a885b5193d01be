/*
 * Holds a user's email, fixed at construction, with optional name and bio, plus the collection and
 * field key names.
 */
package gr.fenlevio.mobileapp.models

class PalermoUser(val email: String) {

    companion object {
        const val COLLECTION_USERS = "users"
        const val USER_NAME = "name"
        const val USER_EMAIL = "email"
        const val USER_BIO = "bio"
        const val USER_CREATION_DATE = "creationDate"
    }

    var name: String? = null
    var bio: String? = null
}
