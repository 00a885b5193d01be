/*
 * Binds a list of players into item_player rows for a RecyclerView, in one of two modes fixed at
 * construction by isForKilledPlayers. In killed mode each row shows the player's name, the reason
 * they died, and their role unless they died in a night kill. Otherwise each row shows a generic
 * icon and the name, marks the current player with the "you" string, and hides the death-reason
 * label.
 */
package gr.fenlevio.mobileapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import gr.fenlevio.mobileapp.R
import gr.fenlevio.mobileapp.models.Player

/**
 * The given list is read directly on every bind and count, so whoever changes it must notify the
 * adapter.
 */
class PlayersAdapter(private val context: Context,
                     private val currentPlayerName: String? = null,
                     private val players: ArrayList<Player>,
                     private val isForKilledPlayers: Boolean) : RecyclerView.Adapter<PlayersAdapter.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_player, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        if (isForKilledPlayers) {
            // Looks up the role from the player's character; if no role is found, the whole
            // killed-mode binding is skipped for that row.
            val playerRole = Player.getCharacterEnumFor(players[position].character)
            if (playerRole != null) {
                // A night kill keeps the role hidden, so the row gets the generic icon and the
                // bare name. Any other reason reveals the role icon and a name like "Name (role)".
                if (players[position].deathReason == Player.DeathReasons.NIGHT_KILL.deathReason) {
                    viewHolder.imageView.setImageResource(R.drawable.icon_account_white_48dp)
                    viewHolder.nameTextLabel.text = players[position].name
                } else {
                    viewHolder.imageView.setImageResource(playerRole.imageResource)
                    viewHolder.nameTextLabel.text = "${players[position].name} (${context.getString(playerRole.nameResource)})"
                }
                var deathReason = ""
                // Maps each of the five known stored death reasons to its display string.
                when (players[position].deathReason) {
                    Player.DeathReasons.NIGHT_KILL.deathReason -> deathReason = context.getString(R.string.killed_at_night)
                    Player.DeathReasons.VOTING_KILL.deathReason -> deathReason = context.getString(R.string.voted_by_players)
                    Player.DeathReasons.KILLED_BY_SICK.deathReason -> deathReason = context.getString(R.string.killed_by_sick_player)
                    Player.DeathReasons.KILLED_BY_BOMBER.deathReason -> deathReason = context.getString(R.string.killed_by_bomb_explosion)
                    Player.DeathReasons.KILLED_BY_SOLDIER.deathReason -> deathReason = context.getString(R.string.killed_by_soldier)
                }
                // Made visible explicitly because the living-player branch sets this label to
                // GONE.
                viewHolder.deathReasonLabel.visibility = View.VISIBLE
                viewHolder.deathReasonLabel.text = deathReason
            }
        } else {
            viewHolder.imageView.setImageResource(R.drawable.icon_account_white_48dp)
            val playerName = players[position].name
            // The name is compared to currentPlayerName by equality, so a matching row reads "Name
            // (you)".
            viewHolder.nameTextLabel.text = if (players[position].name == currentPlayerName) "$playerName (${context.getString(R.string.you)})" else playerName
            viewHolder.deathReasonLabel.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return players.size
    }

    /**
     * Looks up the row's three views once per inflated layout so later binds reuse them.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.playerImageView)
        val nameTextLabel: TextView = view.findViewById(R.id.playerNameLabel)
        val deathReasonLabel: TextView = view.findViewById(R.id.deathReasonLabel)
    }
}
