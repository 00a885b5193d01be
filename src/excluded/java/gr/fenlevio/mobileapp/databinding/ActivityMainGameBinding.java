/*
 * Gives typed access to the activity_main_game layout under a RelativeLayout root. It holds an
 * action button, an AdView, a background image, a progress bar and four included sub-layouts. bind
 * resolves the eight ids in field order and wraps the initial, main-game and voting includes and
 * the toolbar include in their own bindings, each as soon as its view is found. Any absent view
 * aborts with an exception naming its id, so an instance is built only when all eight children
 * exist.
 */
package gr.fenlevio.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import gr.fenlevio.mobileapp.R;

public final class ActivityMainGameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton actionButton;

  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final LayoutInitialBinding initialLayout;

  @NonNull
  public final LayoutMainGameBinding mainGameLayout;

  @NonNull
  public final ProgressBar mainGameProgressBar;

  @NonNull
  public final CustomToolbarBinding mainGameToolbar;

  @NonNull
  public final LayoutVotingBinding votingLayout;

  private ActivityMainGameBinding(@NonNull RelativeLayout rootView,
      @NonNull ExtendedFloatingActionButton actionButton, @NonNull AdView adView,
      @NonNull ImageView backgroundImageView, @NonNull LayoutInitialBinding initialLayout,
      @NonNull LayoutMainGameBinding mainGameLayout, @NonNull ProgressBar mainGameProgressBar,
      @NonNull CustomToolbarBinding mainGameToolbar, @NonNull LayoutVotingBinding votingLayout) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.adView = adView;
    this.backgroundImageView = backgroundImageView;
    this.initialLayout = initialLayout;
    this.mainGameLayout = mainGameLayout;
    this.mainGameProgressBar = mainGameProgressBar;
    this.mainGameToolbar = mainGameToolbar;
    this.votingLayout = votingLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from that parent.
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_main_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainGameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before every lookup, so the break leaves it on the failing view. For example,
    // if actionButton, adView and backgroundImageView are found but initialLayout is not, the
    // message names gr.fenlevio.mobileapp:id/initialLayout.
    missingId: {
      id = R.id.actionButton;
      ExtendedFloatingActionButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.backgroundImageView;
      ImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageView == null) {
        break missingId;
      }

      id = R.id.initialLayout;
      // Kept as a plain View because only LayoutInitialBinding.bind uses it. Checking for null
      // first reports a missing include under this id.
      View initialLayout = ViewBindings.findChildViewById(rootView, id);
      if (initialLayout == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups, so an exception it throws surfaces before a
      // later missing view such as mainGameProgressBar could be reported.
      LayoutInitialBinding binding_initialLayout = LayoutInitialBinding.bind(initialLayout);

      id = R.id.mainGameLayout;
      View mainGameLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainGameLayout == null) {
        break missingId;
      }
      LayoutMainGameBinding binding_mainGameLayout = LayoutMainGameBinding.bind(mainGameLayout);

      id = R.id.mainGameProgressBar;
      ProgressBar mainGameProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mainGameProgressBar == null) {
        break missingId;
      }

      id = R.id.mainGameToolbar;
      View mainGameToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainGameToolbar == null) {
        break missingId;
      }
      // Same wrapping as the other includes. CustomToolbarBinding.bind casts this view to Toolbar
      // and throws ClassCastException if it is anything else.
      CustomToolbarBinding binding_mainGameToolbar = CustomToolbarBinding.bind(mainGameToolbar);

      id = R.id.votingLayout;
      View votingLayout = ViewBindings.findChildViewById(rootView, id);
      if (votingLayout == null) {
        break missingId;
      }
      LayoutVotingBinding binding_votingLayout = LayoutVotingBinding.bind(votingLayout);

      // The cast requires the layout's root to be a RelativeLayout, which is also the type getRoot
      // returns.
      return new ActivityMainGameBinding((RelativeLayout) rootView, actionButton, adView,
          backgroundImageView, binding_initialLayout, binding_mainGameLayout, mainGameProgressBar,
          binding_mainGameToolbar, binding_votingLayout);
    }
    // Reached only through a break, when id still holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
