/*
 * Holds app-wide configuration in one lazily created instance reached through shared().
 * updateInitialData sets the version strings. updateSingletonWithConfiguration copies a
 * Configuration in, but keeps the defaults for game code sizes, minimum players and crazy
 * probability when the Configuration leaves them null.
 */
package gr.fenlevio.mobileapp.models

class Singleton private constructor() {
    var appVersion = ""
    var appVersionNumber = ""
    var banners: Banners? = null
    var homeAlert: AlertModel? = null
    var defaultAvatar = ""
    var gameCodeSizes = listOf(20)
    var minPlayersNumber = 5
    var addCrazyPossibility = 0.4
    var characters: List<Character>? = null
    var teams: List<Team>? = null
    var playersPerGame: List<PlayersPerGame>? = null
    var advices: List<LocalizedString>? = null
    var tooltips: TooltipsModel? = null


    companion object {
        /**
         * The by lazy delegate builds the instance on first access and uses synchronized
         * initialization by default.
         */
        private val instance: Singleton by lazy {
            Singleton()
        }

        fun shared(): Singleton {
            return instance
        }
    }

    fun getCharactersArrayForPlayers(playersNumber: Int): PlayersPerGame? {
        // Returns the first entry whose list contains the count. For example, 7 matches an entry
        // listing [6, 7, 8]. Returns null when nothing matches or playersPerGame is unset.
        return this.playersPerGame?.firstOrNull {
            it.numberOfPlayers?.contains(playersNumber) == true
        }
    }

    fun updateInitialData(appVersion: String, appVersionNumber: String) {
        this.appVersion = appVersion
        this.appVersionNumber = appVersionNumber
    }

    fun updateSingletonWithConfiguration(configuration: Configuration) {
        this.banners = configuration.banners
        this.homeAlert = configuration.homeAlert
        // A missing avatar becomes an empty string. Banners, characters and the other nullable
        // fields are overwritten, even with null.
        this.defaultAvatar = configuration.defaultAvatar ?: ""
        if (configuration.gameCodeSizes != null) {
            this.gameCodeSizes = configuration.gameCodeSizes!!
        }
        if (configuration.minPlayers != null) this.minPlayersNumber = configuration.minPlayers!!
        if (configuration.addCrazyPossibility != null) this.addCrazyPossibility = configuration.addCrazyPossibility!!
        this.characters = configuration.characters
        this.teams = configuration.teams
        this.playersPerGame = configuration.playersPerGame
        this.advices = configuration.advices
        this.tooltips = configuration.tooltips
    }

}
