/*
 * Wraps the layout for editing a request, whose root is a LinearLayout. It exposes the dropdown
 * fields, the text inputs that hold them, the description box, the send button and the back
 * container as typed final fields. Both inflate overloads end in bind, which looks up each child
 * once in a fixed order and fails on the first one that is absent. The private constructor only
 * stores what bind found, so a caller holding an instance can use every field without null checks.
 */
package com.quabedor.benevoles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.quabedor.benevoles.R;

public final class ActivityUpdateRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final AutoCompleteTextView city;

  @NonNull
  public final TextInputLayout cityInput;

  @NonNull
  public final EditText description;

  @NonNull
  public final AutoCompleteTextView gov;

  @NonNull
  public final TextInputLayout governate;

  @NonNull
  public final AutoCompleteTextView importance;

  @NonNull
  public final LinearLayout locationContainer;

  @NonNull
  public final AutoCompleteTextView secteur;

  @NonNull
  public final MaterialButton sendRequest;

  @NonNull
  public final AutoCompleteTextView service;

  /**
   * Private, so bind is the only way to build an instance, and bind passes only non-null views.
   */
  private ActivityUpdateRequestBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull AutoCompleteTextView city, @NonNull TextInputLayout cityInput,
      @NonNull EditText description, @NonNull AutoCompleteTextView gov,
      @NonNull TextInputLayout governate, @NonNull AutoCompleteTextView importance,
      @NonNull LinearLayout locationContainer, @NonNull AutoCompleteTextView secteur,
      @NonNull MaterialButton sendRequest, @NonNull AutoCompleteTextView service) {
    this.rootView = rootView;
    this.back = back;
    this.city = city;
    this.cityInput = cityInput;
    this.description = description;
    this.gov = gov;
    this.governate = governate;
    this.importance = importance;
    this.locationContainer = locationContainer;
    this.secteur = secteur;
    this.sendRequest = sendRequest;
    this.service = service;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached; the caller is expected to set it as
    // content or add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the returned view is the layout root and not
    // the parent. The optional attach is done by hand just after.
    View root = inflater.inflate(R.layout.activity_update_request, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but no parent was given.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateRequestBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a lookup fails and breaks out, id still holds
    // that view's ID. If, say, send_request is absent, the nine lookups before it succeed and the
    // error names send_request, while service is never searched for.
    int id;
    missingId: {
      id = R.id.back;
      LinearLayout back = rootView.findViewById(id);
      if (back == null) {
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

      id = R.id.description;
      EditText description = rootView.findViewById(id);
      if (description == null) {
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

      id = R.id.importance;
      AutoCompleteTextView importance = rootView.findViewById(id);
      if (importance == null) {
        break missingId;
      }

      id = R.id.location_container;
      LinearLayout locationContainer = rootView.findViewById(id);
      if (locationContainer == null) {
        break missingId;
      }

      id = R.id.secteur;
      AutoCompleteTextView secteur = rootView.findViewById(id);
      if (secteur == null) {
        break missingId;
      }

      id = R.id.send_request;
      MaterialButton sendRequest = rootView.findViewById(id);
      if (sendRequest == null) {
        break missingId;
      }

      id = R.id.service;
      AutoCompleteTextView service = rootView.findViewById(id);
      if (service == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; a different root type fails with
      // ClassCastException instead of the missing-view error.
      return new ActivityUpdateRequestBinding((LinearLayout) rootView, back, city, cityInput,
          description, gov, governate, importance, locationContainer, secteur, sendRequest,
          service);
    }
    // Only reached by a break; the numeric ID is turned into its resource name so the exception
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
