/*
 * Platform ids paired with their lowercase names.
 */
package gr.fenlevio.mobileapp.helpers

enum class Platform(val platform: String) {
    ANDROID("android"),
    IOS("ios"),
}
