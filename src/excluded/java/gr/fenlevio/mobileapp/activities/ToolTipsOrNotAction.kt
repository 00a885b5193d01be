package gr.fenlevio.mobileapp.activities

/**
 * Custom action to show the New Game Information ToolTip is needed
 */
internal class ToolTipsOrNotAction(
        private val newGameButtonIsVisible: Boolean,
        private val shouldShowNewGameToolTip: Boolean,
        private val activity: MainGameActivity
) : Function0<Unit> {
    override operator fun invoke() {
        // The tooltip shows only when both flags are true; otherwise nothing happens.
        if (newGameButtonIsVisible && shouldShowNewGameToolTip) activity.showToolTipForNewGame()
    }

}
