/*
 * Shows a voting list in which each row is a radio button for a player plus a label listing who
 * voted for them, and playerName serves as the current user's voter identity. Votes live in each
 * Player's votes list, and the adapter changes those lists directly. Checking a row first finds
 * the player the user voted for before, then strips the user's name from every player, adds it to
 * the chosen one and reports both players to the VotesListener. The adapter calls no notify method
 * after a vote, so other rows keep their old check state and vote text until they are bound again.
 */
package gr.fenlevio.mobileapp.adapters

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

import androidx.core.text.bold
import androidx.recyclerview.widget.RecyclerView

import gr.fenlevio.mobileapp.R
import gr.fenlevio.mobileapp.models.Player

/**
 * A null playerName matches no stored vote, so no row starts checked.
 */
class VotingPlayersAdapter(private val context: Context,
                           private val playerName: String?,
                           private val players: ArrayList<Player>,
                           private val votesListener: VotesListener) : RecyclerView.Adapter<VotingPlayersAdapter.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_vote, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val player = players[position]
        viewHolder.playerNameRadioButton.text =
                if (player.name == playerName) "${player.name} (${context.getString(R.string.you)})" else player.name

        // Checked when this user's name is among the player's votes. The user's own row is
        // disabled so nobody can vote for themselves. A recycled row's listener is dropped first,
        // so setting the check state doesn't vote for the player bound before.
        viewHolder.playerNameRadioButton.setOnCheckedChangeListener(null)
        viewHolder.playerNameRadioButton.isChecked = player.votes.contains(playerName)
        viewHolder.playerNameRadioButton.isEnabled = playerName != player.name

        // Only a check is handled; unchecking a row changes no votes.
        viewHolder.playerNameRadioButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Must run before clearing, or the earlier choice would already be gone and this
                // would always be null.
                val previousSelectedPlayer = getPreviousSelectedPlayer()

                // Removes every copy of the user's name from all players, which keeps each user at
                // one vote.
                makeAllPlayersNotChecked()

                // Add your vote
                player.votes.add(playerName ?: "")
                // previousSelectedPlayer is null on the user's first vote.
                votesListener.playerSelected(previousSelectedPlayer, player)
            }
        }

        // The vote text is built from the votes held at bind time.
        val votersNames = getTextForVotes(player.votes)
        viewHolder.votesLabel.text = votersNames
    }

    /**
     * Returns the first player whose votes include the user; after any vote made here, at most one
     * player does.
     */
    private fun getPreviousSelectedPlayer(): Player? {
        players.forEach {
            if (it.votes.contains(playerName)) {
                return it
            }
        }
        return null
    }

    private fun makeAllPlayersNotChecked() {
        players.forEach {
            it.votes.removeAll { it == playerName }
        }
    }

    /**
     * Builds a bold count and a bold vote word, then the voters' names. For votes of size 2 it
     * takes the else branch and gives "2 votes from: " followed by the names joined with ", ".
     */
    private fun getTextForVotes(votes: ArrayList<String>): SpannableStringBuilder {
        val votesText = SpannableStringBuilder()

        // Zero votes leaves out the "from:" part, since no names follow it; one vote uses the
        // singular word.
        when (votes.size) {
            0 -> {
                votesText.bold { append(votes.size.toString()) }.append(" ").bold { append(context.getString(R.string.votes)) }
            }
            1 -> {
                votesText.bold { append(votes.size.toString()) }.append(" ").bold { append(context.getString(R.string.vote)) }.append(" ")
                        .append(context.getString(R.string.from)).append(": ")
            }
            else -> {
                votesText.bold { append(votes.size.toString()) }.append(" ").bold { append(context.getString(R.string.votes)) }.append(" ")
                        .append(context.getString(R.string.from)).append(": ")
            }
        }

        votes.forEachIndexed { index, vote ->
            // Add a comma to separate players names
            if (index != 0) {
                votesText.append(", ")
            }
            // The user's own vote is shown as the "you" string instead of their name.
            if (vote == playerName) {
                votesText.append(context.getString(R.string.you))
            } else {
                votesText.append(vote)
            }
        }

        return votesText
    }

    override fun getItemCount(): Int {
        return players.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val playerNameRadioButton: RadioButton = view.findViewById(R.id.playerNameRadioButton)
        val votesLabel: TextView = view.findViewById(R.id.votesLabel)
    }

    /**
     * Receives the user's previous choice and new choice each time a row is checked.
     */
    interface VotesListener {
        fun playerSelected(previousSelectedPlayer: Player?, selectedPlayer: Player)
    }
}
