/*
 * Binds the vote row layout: a RelativeLayout root holding a radio button and a votes label.
 * inflate builds the row and forwards its root to bind. bind resolves both children by id in order
 * and returns them as final fields, or throws naming the first id it could not find.
 */
package gr.fenlevio.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.fenlevio.mobileapp.R;

public final class ItemVoteBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RadioButton playerNameRadioButton;

    @NonNull
    public final TextView votesLabel;

    private ItemVoteBinding(@NonNull RelativeLayout rootView,
            @NonNull RadioButton playerNameRadioButton, @NonNull TextView votesLabel) {
        this.rootView = rootView;
        this.playerNameRadioButton = playerNameRadioButton;
        this.votesLabel = votesLabel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVoteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the layout itself, so the returned view is the row root.
        // When attachToParent is true, the row is added to parent by hand, so parent must not be
        // null.
        View root = inflater.inflate(R.layout.item_vote, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVoteBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // The radio button is checked first, so if both views are absent the exception names only
        // the radio button id.
        missingId: {
            id = R.id.playerNameRadioButton;
            RadioButton playerNameRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (playerNameRadioButton == null) {
                break missingId;
            }

            id = R.id.votesLabel;
            TextView votesLabel = ViewBindings.findChildViewById(rootView, id);
            if (votesLabel == null) {
                break missingId;
            }

            // rootView must be a RelativeLayout or this cast fails.
            return new ItemVoteBinding((RelativeLayout) rootView, playerNameRadioButton, votesLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
