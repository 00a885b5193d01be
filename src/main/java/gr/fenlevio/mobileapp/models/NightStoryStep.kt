/*
 * Lists the night story steps with string ids, declared from all closing eyes, through the killer
 * and doctor turns, to all opening eyes.
 */
package gr.fenlevio.mobileapp.models

enum class NightStoryStep(val step: String) {
    AllCloseEyes("allCloseEyes"),
    KillersKill("killersKill"),
    KillersCloseEyes("killersCloseEyes"),
    PaidKillerKill("paidKillerKill"),
    PaidKillerCloseEyes("paidKillerCloseEyes"),
    DoctorSave("doctorSave"),
    DoctorCloseEyes("doctorCloseEyes"),
    AllOpenEyes("allOpenEyes");
}
