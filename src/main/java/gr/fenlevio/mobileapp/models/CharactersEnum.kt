/*
 * Lists the fixed set of characters, each paired with a camelCase string id that differs from its
 * constant name.
 */
package gr.fenlevio.mobileapp.models

/**
 * Every id is distinct, so matching an id back to a constant finds at most one.
 */
enum class CharactersEnum(val id: String) {
    CITIZEN("citizen"),
    POLICEMAN("policeman"),
    DOCTOR("doctor"),
    ZOMBIE("zombie"),
    MOTHER_TERESA("motherTeresa"),
    COUPLE_IN_LOVE("coupleInLove"),
    SOLDIER("soldier"),
    FRIENDS("friends"),
    SICK("sick"),
    KNOWN_KILLER("knownKiller"),
    HIDDEN_KILLER("hiddenKiller"),
    PAID_KILLER("paidKiller"),
    SNITCH("snitch"),
    BOMBER("bomber"),
    CRAZY("crazy")
}
