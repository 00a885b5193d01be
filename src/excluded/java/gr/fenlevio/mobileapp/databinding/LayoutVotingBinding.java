/*
 * Binds the voting layout: a LinearLayout root containing a description label and a players list.
 * bind resolves both by id, description first, and returns a binding holding them with the root.
 * If either view is missing, bind throws with that view's resource name instead of returning.
 */
package gr.fenlevio.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.fenlevio.mobileapp.R;

public final class LayoutVotingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView votingDescription;

    @NonNull
    public final RecyclerView votingPlayersRecyclerView;

    private LayoutVotingBinding(@NonNull LinearLayout rootView,
            @NonNull TextView votingDescription,
            @NonNull RecyclerView votingPlayersRecyclerView) {
        this.rootView = rootView;
        this.votingDescription = votingDescription;
        this.votingPlayersRecyclerView = votingPlayersRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutVotingBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached inflate; the result is in no hierarchy until the caller adds
        // getRoot() somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVotingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, parent must be non-null, since addView is called on it
        // directly. Inflating with attach false keeps root as the voting layout itself for bind.
        View root = inflater.inflate(R.layout.layout_voting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutVotingBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // A break from this block skips the return and lands on the throw, with id still set to
        // the lookup that returned null.
        missingId: {
            id = R.id.votingDescription;
            TextView votingDescription = ViewBindings.findChildViewById(rootView, id);
            if (votingDescription == null) {
                break missingId;
            }

            id = R.id.votingPlayersRecyclerView;
            RecyclerView votingPlayersRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (votingPlayersRecyclerView == null) {
                break missingId;
            }

            return new LayoutVotingBinding((LinearLayout) rootView, votingDescription,
                    votingPlayersRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
