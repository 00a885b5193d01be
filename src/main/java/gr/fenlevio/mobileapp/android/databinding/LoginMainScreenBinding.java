/*
 * Wraps the login screen layout in typed references to its two sign-in buttons and the terms text.
 * inflate turns the layout into views and hands the root to bind. bind checks the children in a
 * fixed order: the email button, then the Google button, then the terms text. It stops at the
 * first one that is absent and throws with that view's resource name instead of returning a partly
 * filled binding.
 */
package gr.fenlevio.mobileapp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import gr.fenlevio.mobileapp.android.R;

public final class LoginMainScreenBinding implements ViewBinding {
  /**
   * This is the layout root returned by getRoot, and bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton emailLoginButton;

  @NonNull
  public final MaterialButton googleLoginButton;

  @NonNull
  public final TextView termsAndPrivacyText;

  private LoginMainScreenBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton emailLoginButton, @NonNull MaterialButton googleLoginButton,
      @NonNull TextView termsAndPrivacyText) {
    this.rootView = rootView;
    this.emailLoginButton = emailLoginButton;
    this.googleLoginButton = googleLoginButton;
    this.termsAndPrivacyText = termsAndPrivacyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginMainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginMainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for its layout parameters; attachToRoot stays false, and attaching
    // is left to the branch below.
    View root = inflater.inflate(R.layout.login_main_screen, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true but no parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginMainScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.email_login_button;
      MaterialButton emailLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (emailLoginButton == null) {
        break missingId;
      }

      // If both buttons are missing, only the email button's id is reported, because it is checked
      // first.
      id = R.id.google_login_button;
      MaterialButton googleLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (googleLoginButton == null) {
        break missingId;
      }

      id = R.id.terms_and_privacy_text;
      TextView termsAndPrivacyText = ViewBindings.findChildViewById(rootView, id);
      if (termsAndPrivacyText == null) {
        break missingId;
      }

      // This line is reached only when all three lookups succeeded, so every field is non-null.
      return new LoginMainScreenBinding((LinearLayout) rootView, emailLoginButton, googleLoginButton,
          termsAndPrivacyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
