/*
 * Gives typed access to the custom_radio_button layout: a MaterialRadioButton with title and
 * description TextViews under a LinearLayout root. The inflate overloads build the tree and
 * delegate to bind. bind looks up the three ids in order and throws with the resource name of the
 * first one it cannot find.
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

import com.google.android.material.radiobutton.MaterialRadioButton;

import gr.fenlevio.mobileapp.R;

public final class CustomRadioButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialRadioButton radioButton;

  @NonNull
  public final TextView radioButtonDescriptionLabel;

  @NonNull
  public final TextView radioButtonTitleLabel;

  private CustomRadioButtonBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialRadioButton radioButton,
      @NonNull TextView radioButtonDescriptionLabel, @NonNull TextView radioButtonTitleLabel) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.radioButtonDescriptionLabel = radioButtonDescriptionLabel;
    this.radioButtonTitleLabel = radioButtonTitleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. Attaching happens through addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomRadioButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id holds the id being looked up at each step, so on a break it names the missing view. For
    // example, if radioButton is found but radioButtonDescriptionLabel is not, the message ends in
    // id/radioButtonDescriptionLabel, even if the title label is also absent.
    missingId: {
      id = R.id.radioButton;
      MaterialRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.radioButtonDescriptionLabel;
      TextView radioButtonDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.radioButtonTitleLabel;
      TextView radioButtonTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonTitleLabel == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root throws
      // ClassCastException.
      return new CustomRadioButtonBinding((LinearLayout) rootView, radioButton,
          radioButtonDescriptionLabel, radioButtonTitleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, with id still set to the failing lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
