/*
 * Gives typed access to the activity_new_game layout under a LinearLayout root. It holds two
 * TextInputLayout and TextInputEditText pairs, two CustomRadioButton views, a LinearLayout named
 * gameModesLayout, a progress bar, a label, an action button and an included toolbar. The inflate
 * overloads build the tree and delegate to bind. bind checks the eleven ids in field order, wraps
 * the toolbar in CustomToolbarBinding, and aborts on the first absent id with its resource name.
 */
package gr.fenlevio.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import gr.fenlevio.mobileapp.R;
import gr.fenlevio.mobileapp.customviews.CustomRadioButton;

public final class ActivityNewGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton actionButton;

  /**
   * Typed as the app's CustomRadioButton, so bind casts the found view to that class. A view of
   * another class under this id fails with ClassCastException rather than the missing-view
   * message.
   */
  @NonNull
  public final CustomRadioButton classicGameButton;

  @NonNull
  public final TextInputEditText gameIdInputEditText;

  @NonNull
  public final TextInputLayout gameIdInputLayout;

  @NonNull
  public final LinearLayout gameModesLayout;

  @NonNull
  public final CustomRadioButton moreCharactersGameButton;

  @NonNull
  public final TextInputEditText nameInputEditText;

  @NonNull
  public final TextInputLayout nameInputLayout;

  @NonNull
  public final ProgressBar newGameLoader;

  /**
   * Named newGameToolBar, with a capital B, matching its id R.id.newGameToolBar. The other
   * bindings use instructionsToolbar and mainGameToolbar.
   */
  @NonNull
  public final CustomToolbarBinding newGameToolBar;

  @NonNull
  public final TextView playerDescriptionLabel;

  private ActivityNewGameBinding(@NonNull LinearLayout rootView,
      @NonNull ExtendedFloatingActionButton actionButton,
      @NonNull CustomRadioButton classicGameButton,
      @NonNull TextInputEditText gameIdInputEditText, @NonNull TextInputLayout gameIdInputLayout,
      @NonNull LinearLayout gameModesLayout, @NonNull CustomRadioButton moreCharactersGameButton,
      @NonNull TextInputEditText nameInputEditText, @NonNull TextInputLayout nameInputLayout,
      @NonNull ProgressBar newGameLoader, @NonNull CustomToolbarBinding newGameToolBar,
      @NonNull TextView playerDescriptionLabel) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.classicGameButton = classicGameButton;
    this.gameIdInputEditText = gameIdInputEditText;
    this.gameIdInputLayout = gameIdInputLayout;
    this.gameModesLayout = gameModesLayout;
    this.moreCharactersGameButton = moreCharactersGameButton;
    this.nameInputEditText = nameInputEditText;
    this.nameInputLayout = nameInputLayout;
    this.newGameLoader = newGameLoader;
    this.newGameToolBar = newGameToolBar;
    this.playerDescriptionLabel = playerDescriptionLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params without attaching it. The explicit addView
    // attaches it, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_new_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewGameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before the lookup, so a break leaves id on the failing view. For
    // example, if every view through nameInputEditText is found but nameInputLayout is not, the
    // message ends in id/nameInputLayout.
    missingId: {
      id = R.id.actionButton;
      ExtendedFloatingActionButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.classicGameButton;
      // findChildViewById returns a generic type, so the cast to CustomRadioButton happens at this
      // assignment. A non-null view of the wrong class throws here instead of reaching the null
      // check.
      CustomRadioButton classicGameButton = ViewBindings.findChildViewById(rootView, id);
      if (classicGameButton == null) {
        break missingId;
      }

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

      id = R.id.gameModesLayout;
      LinearLayout gameModesLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameModesLayout == null) {
        break missingId;
      }

      id = R.id.moreCharactersGameButton;
      CustomRadioButton moreCharactersGameButton = ViewBindings.findChildViewById(rootView, id);
      if (moreCharactersGameButton == null) {
        break missingId;
      }

      id = R.id.nameInputEditText;
      TextInputEditText nameInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameInputEditText == null) {
        break missingId;
      }

      id = R.id.nameInputLayout;
      TextInputLayout nameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameInputLayout == null) {
        break missingId;
      }

      id = R.id.newGameLoader;
      ProgressBar newGameLoader = ViewBindings.findChildViewById(rootView, id);
      if (newGameLoader == null) {
        break missingId;
      }

      id = R.id.newGameToolBar;
      // Found as a plain View since only the nested binding needs its type. The null check before
      // CustomToolbarBinding.bind keeps a missing include reported under this id.
      View newGameToolBar = ViewBindings.findChildViewById(rootView, id);
      if (newGameToolBar == null) {
        break missingId;
      }
      // The nested bind runs before playerDescriptionLabel is looked up, so its exception, such as
      // ClassCastException for a root that is not a Toolbar, takes precedence over a later missing
      // label.
      CustomToolbarBinding binding_newGameToolBar = CustomToolbarBinding.bind(newGameToolBar);

      id = R.id.playerDescriptionLabel;
      TextView playerDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (playerDescriptionLabel == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Otherwise ClassCastException is
      // thrown after every lookup has succeeded.
      return new ActivityNewGameBinding((LinearLayout) rootView, actionButton, classicGameButton,
          gameIdInputEditText, gameIdInputLayout, gameModesLayout, moreCharactersGameButton,
          nameInputEditText, nameInputLayout, newGameLoader, binding_newGameToolBar,
          playerDescriptionLabel);
    }
    // getResourceName turns the stored int id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
