/*
 * Wraps the info_util_part2 layout, exposing only its LinearLayout root with no child fields.
 * inflate builds the tree and passes it to bind, which checks for null and wraps the root; with no
 * ids to look up, bind has no missing-view case.
 */
package com.quabedor.benevoles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quabedor.benevoles.R;

public final class InfoUtilPart2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private InfoUtilPart2Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoUtilPart2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoUtilPart2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.info_util_part2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoUtilPart2Binding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so this runtime check rejects a null root with an exception
    // naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new InfoUtilPart2Binding((LinearLayout) rootView);
  }
}
