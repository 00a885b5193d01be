/*
 * Binds the main game screen layout, a RelativeLayout root with eight required child views. These
 * are the title, description and extra labels, a main image, a visibility floating action button,
 * and a special-kill container, button and label. inflate produces the tree and passes it to bind.
 * bind checks all eight ids one after another and builds the binding only when every lookup
 * succeeded, so callers can use any public field without a null check.
 */
package gr.fenlevio.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import gr.fenlevio.mobileapp.R;

/**
 * Fields are final and set once in the constructor, so a binding keeps pointing at the same view
 * objects for its whole life. Binding a different tree requires a new call to bind.
 */
public final class LayoutMainGameBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FloatingActionButton characterVisibilityButton;

    @NonNull
    public final TextView descriptionLabel;

    @NonNull
    public final TextView extraLabel;

    @NonNull
    public final ImageView mainImageView;

    @NonNull
    public final ImageButton specialKillButton;

    @NonNull
    public final TextView specialKillLabel;

    @NonNull
    public final LinearLayout specialKillLayout;

    @NonNull
    public final TextView titleLabel;

    private LayoutMainGameBinding(@NonNull RelativeLayout rootView,
            @NonNull FloatingActionButton characterVisibilityButton,
            @NonNull TextView descriptionLabel, @NonNull TextView extraLabel,
            @NonNull ImageView mainImageView, @NonNull ImageButton specialKillButton,
            @NonNull TextView specialKillLabel, @NonNull LinearLayout specialKillLayout,
            @NonNull TextView titleLabel) {
        this.rootView = rootView;
        this.characterVisibilityButton = characterVisibilityButton;
        this.descriptionLabel = descriptionLabel;
        this.extraLabel = extraLabel;
        this.mainImageView = mainImageView;
        this.specialKillButton = specialKillButton;
        this.specialKillLabel = specialKillLabel;
        this.specialKillLayout = specialKillLayout;
        this.titleLabel = titleLabel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMainGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMainGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false means root is the layout's own root view. If
        // attachToParent is true, parent is required and receives root through addView before
        // binding.
        View root = inflater.inflate(R.layout.layout_main_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMainGameBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // id is reassigned before each lookup, so after a break it holds the id that failed. With
        // specialKillButton present but specialKillLabel absent, the first five checks pass, id
        // becomes R.id.specialKillLabel, and the throw reports that name.
        missingId: {
            id = R.id.characterVisibilityButton;
            FloatingActionButton characterVisibilityButton = ViewBindings.findChildViewById(rootView, id);
            if (characterVisibilityButton == null) {
                break missingId;
            }

            id = R.id.descriptionLabel;
            TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
            if (descriptionLabel == null) {
                break missingId;
            }

            id = R.id.extraLabel;
            TextView extraLabel = ViewBindings.findChildViewById(rootView, id);
            if (extraLabel == null) {
                break missingId;
            }

            id = R.id.mainImageView;
            ImageView mainImageView = ViewBindings.findChildViewById(rootView, id);
            if (mainImageView == null) {
                break missingId;
            }

            id = R.id.specialKillButton;
            ImageButton specialKillButton = ViewBindings.findChildViewById(rootView, id);
            if (specialKillButton == null) {
                break missingId;
            }

            id = R.id.specialKillLabel;
            TextView specialKillLabel = ViewBindings.findChildViewById(rootView, id);
            if (specialKillLabel == null) {
                break missingId;
            }

            id = R.id.specialKillLayout;
            // The order of these checks only decides which id is reported when several views are
            // absent; all eight are required either way.
            LinearLayout specialKillLayout = ViewBindings.findChildViewById(rootView, id);
            if (specialKillLayout == null) {
                break missingId;
            }

            id = R.id.titleLabel;
            TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }

            // The root type is not checked until here. A tree whose root is not a RelativeLayout
            // passes all lookups and then throws ClassCastException.
            return new LayoutMainGameBinding((RelativeLayout) rootView, characterVisibilityButton,
                    descriptionLabel, extraLabel, mainImageView, specialKillButton, specialKillLabel,
                    specialKillLayout, titleLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
