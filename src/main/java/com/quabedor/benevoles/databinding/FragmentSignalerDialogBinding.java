/*
 * Binds the fragment_signaler_dialog layout, a ConstraintLayout holding two buttons, a text input
 * with its wrapping TextInputLayout and a label. inflate creates the tree and delegates to bind,
 * which looks up each child by id in a fixed order and throws on the first one missing, so a
 * returned instance has every field non-null. The frameLayout2 field is the root itself rather
 * than a looked-up child.
 */
package com.quabedor.benevoles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quabedor.benevoles.R;

public final class FragmentSignalerDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAnnuler;

  @NonNull
  public final Button buttonConfirmer;

  /**
   * Holds the very same object that getRoot returns; both are the root ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout frameLayout2;

  @NonNull
  public final TextInputEditText report;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextView textView6;

  private FragmentSignalerDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonAnnuler, @NonNull Button buttonConfirmer,
      @NonNull ConstraintLayout frameLayout2, @NonNull TextInputEditText report,
      @NonNull TextInputLayout textInputLayout, @NonNull TextView textView6) {
    this.rootView = rootView;
    this.buttonAnnuler = buttonAnnuler;
    this.buttonConfirmer = buttonConfirmer;
    this.frameLayout2 = frameLayout2;
    this.report = report;
    this.textInputLayout = textInputLayout;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignalerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignalerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to build matching layout parameters; attaching happens in the addView
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_signaler_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignalerDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonAnnuler;
      Button buttonAnnuler = rootView.findViewById(id);
      if (buttonAnnuler == null) {
        break missingId;
      }

      id = R.id.buttonConfirmer;
      Button buttonConfirmer = rootView.findViewById(id);
      if (buttonConfirmer == null) {
        break missingId;
      }

      // Taken from the root with no lookup, so this step can never leave the block; id still holds
      // the previous value but is overwritten before the next check. The cast throws
      // ClassCastException when the root is not a ConstraintLayout.
      ConstraintLayout frameLayout2 = (ConstraintLayout) rootView;

      id = R.id.report;
      TextInputEditText report = rootView.findViewById(id);
      if (report == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      // The wrapping layout and the edit field inside it are found separately, so both ids must be
      // present for bind to succeed.
      TextInputLayout textInputLayout = rootView.findViewById(id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      return new FragmentSignalerDialogBinding((ConstraintLayout) rootView, buttonAnnuler,
          buttonConfirmer, frameLayout2, report, textInputLayout, textView6);
    }
    // If, say, the text field is missing, this produces com.quabedor.benevoles:id/report, which
    // the exception message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
