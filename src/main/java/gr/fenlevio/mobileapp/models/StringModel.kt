/*
 * Holds either a string resource with optional arguments or a plain string; the String constructor
 * leaves the resource null.
 */
package gr.fenlevio.mobileapp.models

import dev.icerock.moko.resources.StringResource

class StringModel(
    val stringResource: StringResource?,
    var arguments: List<String>? = null,
) {

    var string: String? = null

    constructor(stringResource: StringResource?) : this(stringResource, null)

    constructor(string: String?) : this(null, null) {
        this.string = string
    }
}
