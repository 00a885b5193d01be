/*
 * Gives typed access to the activity_information layout: ten TextViews and an included toolbar
 * under a LinearLayout root. The inflate overloads build the tree and delegate to bind. bind
 * checks each id in the order the fields are declared and stops at the first absent view, throwing
 * with its resource name. The toolbar is not held as a raw view but wrapped by
 * CustomToolbarBinding.bind, so callers reach it through instructionsToolbar.
 */
package gr.fenlevio.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.fenlevio.mobileapp.R;

public final class ActivityInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView followInstagramButton;

  @NonNull
  public final TextView instructionsEnglish;

  @NonNull
  public final TextView instructionsGreek;

  /**
   * Nested binding over the included toolbar. Its root and its customToolbar field are the same
   * Toolbar object.
   */
  @NonNull
  public final CustomToolbarBinding instructionsToolbar;

  @NonNull
  public final TextView likeFacebookButton;

  @NonNull
  public final TextView privacyPolicyButton;

  @NonNull
  public final TextView rateGooglePlayButton;

  @NonNull
  public final TextView sendEmailButton;

  @NonNull
  public final TextView sendUsInMessengerButton;

  @NonNull
  public final TextView termsConditionsButton;

  @NonNull
  public final TextView versionLabel;

  private ActivityInformationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView followInstagramButton, @NonNull TextView instructionsEnglish,
      @NonNull TextView instructionsGreek, @NonNull CustomToolbarBinding instructionsToolbar,
      @NonNull TextView likeFacebookButton, @NonNull TextView privacyPolicyButton,
      @NonNull TextView rateGooglePlayButton, @NonNull TextView sendEmailButton,
      @NonNull TextView sendUsInMessengerButton, @NonNull TextView termsConditionsButton,
      @NonNull TextView versionLabel) {
    this.rootView = rootView;
    this.followInstagramButton = followInstagramButton;
    this.instructionsEnglish = instructionsEnglish;
    this.instructionsGreek = instructionsGreek;
    this.instructionsToolbar = instructionsToolbar;
    this.likeFacebookButton = likeFacebookButton;
    this.privacyPolicyButton = privacyPolicyButton;
    this.rateGooglePlayButton = rateGooglePlayButton;
    this.sendEmailButton = sendEmailButton;
    this.sendUsInMessengerButton = sendUsInMessengerButton;
    this.termsConditionsButton = termsConditionsButton;
    this.versionLabel = versionLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater make layout params for the root without attaching it.
    // Attaching happens only through addView below, so a null parent with attachToParent true
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInformationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first stores its id, so after any break, id names the view that was missing. The
    // message therefore always reports the first absent view in this order, even when later ones
    // are absent too.
    missingId: {
      id = R.id.followInstagramButton;
      TextView followInstagramButton = ViewBindings.findChildViewById(rootView, id);
      if (followInstagramButton == null) {
        break missingId;
      }

      id = R.id.instructionsEnglish;
      TextView instructionsEnglish = ViewBindings.findChildViewById(rootView, id);
      if (instructionsEnglish == null) {
        break missingId;
      }

      id = R.id.instructionsGreek;
      TextView instructionsGreek = ViewBindings.findChildViewById(rootView, id);
      if (instructionsGreek == null) {
        break missingId;
      }

      id = R.id.instructionsToolbar;
      // Looked up as a plain View because only the nested binding needs its type. The null check
      // runs before CustomToolbarBinding.bind, so a missing include is reported under this id
      // instead of failing inside the nested bind.
      View instructionsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (instructionsToolbar == null) {
        break missingId;
      }
      // Runs as soon as the include is found, before the remaining lookups. An exception from the
      // nested bind, such as a ClassCastException when the included root is not a Toolbar,
      // propagates from here and does not become the missing-view message.
      CustomToolbarBinding binding_instructionsToolbar = CustomToolbarBinding.bind(instructionsToolbar);

      id = R.id.likeFacebookButton;
      TextView likeFacebookButton = ViewBindings.findChildViewById(rootView, id);
      if (likeFacebookButton == null) {
        break missingId;
      }

      id = R.id.privacyPolicyButton;
      TextView privacyPolicyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyButton == null) {
        break missingId;
      }

      id = R.id.rateGooglePlayButton;
      TextView rateGooglePlayButton = ViewBindings.findChildViewById(rootView, id);
      if (rateGooglePlayButton == null) {
        break missingId;
      }

      id = R.id.sendEmailButton;
      TextView sendEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (sendEmailButton == null) {
        break missingId;
      }

      // The resource id is send_us_in_messengerButton, which differs in form from the field name
      // sendUsInMessengerButton. A search of the layouts must use the id as written here.
      id = R.id.send_us_in_messengerButton;
      TextView sendUsInMessengerButton = ViewBindings.findChildViewById(rootView, id);
      if (sendUsInMessengerButton == null) {
        break missingId;
      }

      id = R.id.termsConditionsButton;
      TextView termsConditionsButton = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionsButton == null) {
        break missingId;
      }

      id = R.id.versionLabel;
      TextView versionLabel = ViewBindings.findChildViewById(rootView, id);
      if (versionLabel == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or a ClassCastException is
      // thrown after all lookups have succeeded.
      return new ActivityInformationBinding((LinearLayout) rootView, followInstagramButton,
          instructionsEnglish, instructionsGreek, binding_instructionsToolbar, likeFacebookButton,
          privacyPolicyButton, rateGooglePlayButton, sendEmailButton, sendUsInMessengerButton,
          termsConditionsButton, versionLabel);
    }
    // getResourceName returns the package:type/entry form, so a missing versionLabel is reported
    // as gr.fenlevio.mobileapp:id/versionLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
