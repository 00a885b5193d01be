package gr.fenlevio.mobileapp.android.screens.mainGame

/**
 * Stateless, so one shared object serves every composition.
 */
internal object DayBottomAppBarEmptyAction : Function0<Unit> {
    // No-op click handler used while the reward ad is loading.
    override fun invoke() {
    }
}
