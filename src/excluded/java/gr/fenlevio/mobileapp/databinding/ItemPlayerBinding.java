/*
 * Holds typed references to the three views of the player item layout: a LinearLayout root with a
 * death-reason label, an image and a name label. Either inflate overload builds the view tree and
 * hands its root to bind, or callers call bind on a tree they already have. bind looks each child
 * up by id and stops with the resource name of the first one absent.
 */
package gr.fenlevio.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.fenlevio.mobileapp.R;

public final class ItemPlayerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView deathReasonLabel;

    @NonNull
    public final ImageView playerImageView;

    @NonNull
    public final TextView playerNameLabel;

    /**
     * Private, so every instance comes from bind, which has already checked that each view exists.
     */
    private ItemPlayerBinding(@NonNull LinearLayout rootView, @NonNull TextView deathReasonLabel,
            @NonNull ImageView playerImageView, @NonNull TextView playerNameLabel) {
        this.rootView = rootView;
        this.deathReasonLabel = deathReasonLabel;
        this.playerImageView = playerImageView;
        this.playerNameLabel = playerNameLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view afterwards keeps root pointing at the inflated layout.
        // With true, the inflater would return the parent instead, and bind would search the wrong
        // view. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPlayerBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out of this block to the throw below, leaving id at the
        // missing view. If the image view is absent, id equals R.id.playerImageView and the
        // message names that id.
        missingId: {
            id = R.id.deathReasonLabel;
            TextView deathReasonLabel = ViewBindings.findChildViewById(rootView, id);
            if (deathReasonLabel == null) {
                break missingId;
            }

            id = R.id.playerImageView;
            ImageView playerImageView = ViewBindings.findChildViewById(rootView, id);
            if (playerImageView == null) {
                break missingId;
            }

            id = R.id.playerNameLabel;
            TextView playerNameLabel = ViewBindings.findChildViewById(rootView, id);
            if (playerNameLabel == null) {
                break missingId;
            }

            // The cast requires the bound tree's root to be a LinearLayout; any other root type
            // throws ClassCastException here.
            return new ItemPlayerBinding((LinearLayout) rootView, deathReasonLabel, playerImageView,
                    playerNameLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
