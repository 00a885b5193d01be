/*
 * Wraps the killed players window layout, whose root view is itself the RecyclerView, so both
 * fields hold the same object. bind does no child lookup: it only rejects null and casts the root.
 * inflate funnels into it like the other bindings.
 */
package gr.fenlevio.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import gr.fenlevio.mobileapp.R;

public final class WindowKilledPlayersBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView killedPlayersRecyclerView;

    private WindowKilledPlayersBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView killedPlayersRecyclerView) {
        this.rootView = rootView;
        this.killedPlayersRecyclerView = killedPlayersRecyclerView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static WindowKilledPlayersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WindowKilledPlayersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // As in the other bindings, parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.window_killed_players, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WindowKilledPlayersBinding bind(@NonNull View rootView) {
        // With no child lookups, this check and the cast below are the only validation bind
        // performs.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other view type throws ClassCastException here, before any binding is
        // built.
        RecyclerView killedPlayersRecyclerView = (RecyclerView) rootView;

        return new WindowKilledPlayersBinding((RecyclerView) rootView, killedPlayersRecyclerView);
    }
}
