/*
 * Pairs each custom button action with its string code.
 */
package gr.fenlevio.mobileapp.models

enum class ButtonCustomAction(val customAction: String) {
    KILL_APP("kill"),
    GO_TO_STORE("store")
}
