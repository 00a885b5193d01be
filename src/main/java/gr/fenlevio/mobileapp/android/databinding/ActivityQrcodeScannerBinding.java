/*
 * Binds the QR scanner activity layout to typed view fields. inflate builds the view tree, then
 * bind looks up each required child by id and either returns a binding holding them or throws with
 * the name of the first missing id. The root view doubles as parentLayout, so both fields refer to
 * the same FrameLayout.
 */
package gr.fenlevio.mobileapp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.budiyev.android.codescanner.CodeScannerView;

import gr.fenlevio.mobileapp.android.R;

public final class ActivityQrcodeScannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of searching
   * for a child.
   */
  @NonNull
  public final FrameLayout parentLayout;

  @NonNull
  public final ImageView qrCloseButton;

  @NonNull
  public final CodeScannerView scannerView;

  private ActivityQrcodeScannerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout parentLayout, @NonNull ImageView qrCloseButton,
      @NonNull CodeScannerView scannerView) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.qrCloseButton = qrCloseButton;
    this.scannerView = scannerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrcodeScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrcodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout parameters, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_qrcode_scanner, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrcodeScannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Throws ClassCastException if the inflated root is not a FrameLayout.
      FrameLayout parentLayout = (FrameLayout) rootView;

      id = R.id.qr_close_button;
      ImageView qrCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (qrCloseButton == null) {
        break missingId;
      }

      id = R.id.scanner_view;
      CodeScannerView scannerView = ViewBindings.findChildViewById(rootView, id);
      if (scannerView == null) {
        break missingId;
      }

      return new ActivityQrcodeScannerBinding((FrameLayout) rootView, parentLayout, qrCloseButton,
          scannerView);
    }
    // Turns the numeric id into its resource name so that the error message identifies which view
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
