/*
 * General helpers: a special-character check, a ten-character game ID made from the current UTC
 * millisecond time in base 62 plus random characters, moko-resources string lookup and locale
 * selection, comparisons of three-part dotted versions, and replacing accented Greek vowels with
 * plain ones.
 */
package gr.fenlevio.mobileapp.helpers

import java.time.Clock
import java.util.regex.Pattern
import dev.icerock.moko.resources.StringResource
import dev.icerock.moko.resources.desc.ResourceStringDesc
import dev.icerock.moko.resources.desc.StringDesc

fun String.containsSpecialCharacters(): Boolean {
    //A regular expression to match special characters
    val specialCharacterPattern = Pattern.compile("[!\"#\$%&'€()*+,-./:;\\\\<=>?@\\[\\]^_`{|}~±§]")

    //Check if the string contains any special characters
    return specialCharacterPattern.matcher(this).find()
}

fun generateBase62GameID(): String {
    // Function to encode a number in Base62
    fun base62Encode(alphabet: String, number: Long): String {
        val encodedString = StringBuilder()
        var value = number
        // Digits come out least significant first, so the builder is reversed on return; a zero
        // input gives an empty string.
        while (value > 0) {
            encodedString.append(alphabet[(value % 62).toInt()])
            value /= 62
        }
        return encodedString.reverse().toString()
    }

    val instant = Clock.systemUTC().instant()
    val characters = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"
    val base62Encoded = base62Encode(characters, instant.toEpochMilli())
    // The ID is padded to 10 characters, so a millisecond count between 62^6 and 62^7 encodes to 7
    // digits and 3 random characters follow.
    var size = 10
    size -= base62Encoded.length
    // An encoded time longer than 10 characters makes the whole result an empty string.
    if (size < 0) {
        return ""
    } else {
        val stringBuilder = StringBuilder(size)
        for (i in 1..size) {
            stringBuilder.append(characters.random())
        }
        return base62Encoded + stringBuilder.toString()
    }
}

fun getKmmStringResource(id: StringResource): ResourceStringDesc = ResourceStringDesc(id)

fun setKmmLanguage(languageCode: String) {
    // This changes a shared setting, so it affects StringDesc values resolved after the call.
    StringDesc.localeType = StringDesc.LocaleType.Custom(languageCode)
}

/**
 * Null, empty or not exactly three dot-separated parts always yields true. Each part is compared
 * as a number, so 3.1.10 comes after 3.1.4.
 */
fun String?.isAfterOrSameVersion(version: String?): Boolean {
    if (version.isNullOrEmpty() || this.isNullOrEmpty()) return true

    // Parts that are not numbers count as 0, so 3.x.1 compares as 3.0.1.
    val v1 = this.split(".").map { it.toIntOrNull() ?: 0 }
    val v2 = version.split(".").map { it.toIntOrNull() ?: 0 }

    if (v1.size != 3 || v2.size != 3) return true

    val v1Major = v1[0]
    val v1Minor = v1[1]
    val v1Patch = v1[2]
    val v2Major = v2[0]
    val v2Minor = v2[1]
    val v2Patch = v2[2]

    if (v1Major > v2Major) return true
    if (v1Major == v2Major && v1Minor > v2Minor) return true
    if (v1Major == v2Major && v1Minor == v2Minor && v1Patch >= v2Patch) return true
    return false
}

/**
 * Unlike isAfterOrSameVersion, only null returns early here. An empty string splits into a single
 * part, so it still returns true at the size check.
 */
fun String?.isBeforeOrSameVersion(version: String?): Boolean {
    if (version == null || this == null) return true

    val v1 = this.split(".").map { it.toIntOrNull() ?: 0 }
    val v2 = version.split(".").map { it.toIntOrNull() ?: 0 }

    if (v1.size != 3 || v2.size != 3) return true

    val v1Major = v1[0]
    val v1Minor = v1[1]
    val v1Patch = v1[2]
    val v2Major = v2[0]
    val v2Minor = v2[1]
    val v2Patch = v2[2]

    if (v1Major < v2Major) return true
    if (v1Major == v2Major && v1Minor < v2Minor) return true
    if (v1Major == v2Major && v1Minor == v2Minor && v1Patch <= v2Patch) return true
    return false
}

/**
 * Replaces each accented Greek vowel with its unaccented form, so "όλα" becomes "ολα". Other
 * characters are left unchanged.
 */
fun String.removeCharsForCaps(): String {
    //A map that holds to corresponding chars that will be replaced
    val specialCharactersMap = hashMapOf(
        /*greek lower case*/
        "ά" to "α", "έ" to "ε", "ή" to "η", "ί" to "ι", "ό" to "ο", "ύ" to "υ", "ώ" to "ω",
        /*greek upper case*/
        "Ά" to "Α", "Έ" to "Ε", "Ή" to "Η", "Ί" to "Ι", "Ό" to "Ο", "Ύ" to "Υ", "Ώ" to "Ω",
    )

    var finalString = this
    for ((k, v) in specialCharactersMap) {
        finalString = finalString.replace(k, v)
    }

    return finalString
}
