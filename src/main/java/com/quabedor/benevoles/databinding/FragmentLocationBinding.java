/*
 * Wraps the location filter layout: governorate and city dropdowns inside their text input
 * layouts, plus cancel and filter buttons, under a LinearLayout root. Callers get an instance from
 * either inflate overload or by passing an inflated view to bind. bind checks the six children in
 * a fixed order and throws on the first one absent. locationContainer is the root itself, taken by
 * a cast rather than a lookup, so it is the same view that getRoot returns.
 */
package com.quabedor.benevoles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.quabedor.benevoles.R;

public final class FragmentLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final AutoCompleteTextView city;

  @NonNull
  public final TextInputLayout cityInput;

  @NonNull
  public final MaterialButton filter;

  @NonNull
  public final AutoCompleteTextView gov;

  @NonNull
  public final TextInputLayout governate;

  @NonNull
  public final LinearLayout locationContainer;

  /**
   * Private; bind is the only caller and passes the root twice, once as rootView and once as
   * locationContainer.
   */
  private FragmentLocationBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton cancel,
      @NonNull AutoCompleteTextView city, @NonNull TextInputLayout cityInput,
      @NonNull MaterialButton filter, @NonNull AutoCompleteTextView gov,
      @NonNull TextInputLayout governate, @NonNull LinearLayout locationContainer) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.city = city;
    this.cityInput = cityInput;
    this.filter = filter;
    this.gov = gov;
    this.governate = governate;
    this.locationContainer = locationContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root for bind. Attaching, if
    // requested, is done just below.
    View root = inflater.inflate(R.layout.fragment_location, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationBinding bind(@NonNull View rootView) {
    // id keeps the ID of the current lookup; a break leaves it pointing at the first absent view,
    // such as gov when cancel, city, city_input and filter were found.
    int id;
    missingId: {
      id = R.id.cancel;
      MaterialButton cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.city;
      AutoCompleteTextView city = rootView.findViewById(id);
      if (city == null) {
        break missingId;
      }

      id = R.id.city_input;
      TextInputLayout cityInput = rootView.findViewById(id);
      if (cityInput == null) {
        break missingId;
      }

      id = R.id.filter;
      MaterialButton filter = rootView.findViewById(id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.gov;
      AutoCompleteTextView gov = rootView.findViewById(id);
      if (gov == null) {
        break missingId;
      }

      id = R.id.governate;
      TextInputLayout governate = rootView.findViewById(id);
      if (governate == null) {
        break missingId;
      }

      // No lookup and no change to id, so this step can only fail by ClassCastException when the
      // root is not a LinearLayout.
      LinearLayout locationContainer = (LinearLayout) rootView;

      return new FragmentLocationBinding((LinearLayout) rootView, cancel, city, cityInput, filter,
          gov, governate, locationContainer);
    }
    // Reached only through a break; the message carries the resource name of the missing view's
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
