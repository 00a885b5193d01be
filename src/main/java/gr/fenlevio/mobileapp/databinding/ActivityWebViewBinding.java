/*
 * Gives typed access to the activity_web_view layout: an included toolbar wrapped in
 * CustomToolbarBinding and a WebView under a LinearLayout root. The inflate overloads build the
 * tree and pass it to bind. bind resolves the toolbar first, then the WebView, and throws with the
 * resource name of the first id it cannot find.
 */
package gr.fenlevio.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.fenlevio.mobileapp.R;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomToolbarBinding instructionsToolbar;

  @NonNull
  public final WebView webView;

  private ActivityWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull CustomToolbarBinding instructionsToolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.instructionsToolbar = instructionsToolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root its layout params without attaching it. attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so if the toolbar is found but webView is not, the message
    // ends in id/webView.
    missingId: {
      id = R.id.instructionsToolbar;
      // Found as a plain View and checked for null before the nested bind, so a missing include is
      // reported under this id.
      View instructionsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (instructionsToolbar == null) {
        break missingId;
      }
      // Runs before the WebView lookup, so an exception from CustomToolbarBinding.bind surfaces
      // before a missing webView would be reported.
      CustomToolbarBinding binding_instructionsToolbar = CustomToolbarBinding.bind(instructionsToolbar);

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityWebViewBinding((LinearLayout) rootView, binding_instructionsToolbar,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
