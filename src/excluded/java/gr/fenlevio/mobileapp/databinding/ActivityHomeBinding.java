/*
 * Gives typed access to the views of the activity_home layout: a progress bar and three extended
 * floating action buttons under a LinearLayout root. Both inflate overloads build the view tree
 * and pass it to bind, which finds each required child by id and stops at the first one that is
 * absent, throwing with its resource name. Callers may also call bind directly on a tree they
 * inflated themselves.
 */
package gr.fenlevio.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import gr.fenlevio.mobileapp.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar homeProgressBar;

  @NonNull
  public final ExtendedFloatingActionButton instructionsButton;

  @NonNull
  public final ExtendedFloatingActionButton joinGameButton;

  @NonNull
  public final ExtendedFloatingActionButton newGameButton;

  private ActivityHomeBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar homeProgressBar, @NonNull ExtendedFloatingActionButton instructionsButton,
      @NonNull ExtendedFloatingActionButton joinGameButton,
      @NonNull ExtendedFloatingActionButton newGameButton) {
    this.rootView = rootView;
    this.homeProgressBar = homeProgressBar;
    this.instructionsButton = instructionsButton;
    this.joinGameButton = joinGameButton;
    this.newGameButton = newGameButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent here lets LayoutInflater make the root's layout params from it without
    // attaching it. Attaching happens only in the explicit addView below, so parent must be
    // non-null whenever attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so a break leaves id holding the view that was not found. For
    // example, if the progress bar and the instructions button exist but joinGameButton does not,
    // the exception reads Missing required view with ID: gr.fenlevio.mobileapp:id/joinGameButton.
    missingId: {
      id = R.id.homeProgressBar;
      ProgressBar homeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (homeProgressBar == null) {
        break missingId;
      }

      id = R.id.instructionsButton;
      ExtendedFloatingActionButton instructionsButton = ViewBindings.findChildViewById(rootView, id);
      if (instructionsButton == null) {
        break missingId;
      }

      id = R.id.joinGameButton;
      ExtendedFloatingActionButton joinGameButton = ViewBindings.findChildViewById(rootView, id);
      if (joinGameButton == null) {
        break missingId;
      }

      id = R.id.newGameButton;
      ExtendedFloatingActionButton newGameButton = ViewBindings.findChildViewById(rootView, id);
      if (newGameButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityHomeBinding((LinearLayout) rootView, homeProgressBar, instructionsButton,
          joinGameButton, newGameButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
