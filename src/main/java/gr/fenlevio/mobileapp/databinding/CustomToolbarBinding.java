/*
 * Wraps the custom_toolbar layout, whose root view is itself the Toolbar. Binding needs no id
 * lookup: bind only checks for null and casts the given view.
 */
package gr.fenlevio.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import gr.fenlevio.mobileapp.R;

public final class CustomToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * The same object as rootView, since both come from casting the view passed to bind.
   */
  @NonNull
  public final Toolbar customToolbar;

  private CustomToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar customToolbar) {
    this.rootView = rootView;
    this.customToolbar = customToolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToolbarBinding bind(@NonNull View rootView) {
    // The explicit check is needed because casting null succeeds in Java. Without it, bind would
    // return a binding whose @NonNull fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the view is not a Toolbar. The bind methods of the bindings
    // that include this toolbar let that exception propagate.
    Toolbar customToolbar = (Toolbar) rootView;

    return new CustomToolbarBinding((Toolbar) rootView, customToolbar);
  }
}
