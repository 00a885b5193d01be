package gr.fenlevio.mobileapp.models

import resources.StringResource

class StringModel(
    var stringResource: StringResource?,
    var arguments: List<String>? = null,
) {

    var string: String? = null

    constructor(stringResource: StringResource?) : this(stringResource, null)

    /**
     * Plain text form: stringResource and arguments are left null.
     */
    constructor(string: String?) : this(null, null) {
        this.string = string
    }
}
