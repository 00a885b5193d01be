/*
 * Gives typed access to the five views of the initial screen layout under a RelativeLayout root:
 * the game id text field and its wrapping input layout, a players list, its title label and a
 * waiting description. Instances come only from bind, called directly or through inflate. bind
 * resolves each id in declaration order and either returns all five views together or throws. A
 * returned binding therefore never has a null field.
 */
package gr.fenlevio.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import gr.fenlevio.mobileapp.R;

public final class LayoutInitialBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextInputEditText gameIdInputEditText;

    @NonNull
    public final TextInputLayout gameIdInputLayout;

    @NonNull
    public final RecyclerView playersRecyclerView;

    @NonNull
    public final TextView playersTitleLabel;

    @NonNull
    public final TextView waitingDescription;

    private LayoutInitialBinding(@NonNull RelativeLayout rootView,
            @NonNull TextInputEditText gameIdInputEditText,
            @NonNull TextInputLayout gameIdInputLayout, @NonNull RecyclerView playersRecyclerView,
            @NonNull TextView playersTitleLabel, @NonNull TextView waitingDescription) {
        this.rootView = rootView;
        this.gameIdInputEditText = gameIdInputEditText;
        this.gameIdInputLayout = gameIdInputLayout;
        this.playersRecyclerView = playersRecyclerView;
        this.playersTitleLabel = playersTitleLabel;
        this.waitingDescription = waitingDescription;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutInitialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutInitialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build layout parameters for root from it.
        // Attaching is done below so the method can still bind root itself rather than the parent.
        View root = inflater.inflate(R.layout.layout_initial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutInitialBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // The lookups run in field order and stop at the first absent view. For a layout lacking
        // both the list and the title, id ends as R.id.playersRecyclerView, and that is the name
        // reported.
        missingId: {
            id = R.id.gameIdInputEditText;
            TextInputEditText gameIdInputEditText = ViewBindings.findChildViewById(rootView, id);
            if (gameIdInputEditText == null) {
                break missingId;
            }

            id = R.id.gameIdInputLayout;
            TextInputLayout gameIdInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (gameIdInputLayout == null) {
                break missingId;
            }

            id = R.id.playersRecyclerView;
            RecyclerView playersRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (playersRecyclerView == null) {
                break missingId;
            }

            id = R.id.playersTitleLabel;
            TextView playersTitleLabel = ViewBindings.findChildViewById(rootView, id);
            if (playersTitleLabel == null) {
                break missingId;
            }

            id = R.id.waitingDescription;
            TextView waitingDescription = ViewBindings.findChildViewById(rootView, id);
            if (waitingDescription == null) {
                break missingId;
            }

            return new LayoutInitialBinding((RelativeLayout) rootView, gameIdInputEditText,
                    gameIdInputLayout, playersRecyclerView, playersTitleLabel, waitingDescription);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, which reads
        // more clearly in the crash message than the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
