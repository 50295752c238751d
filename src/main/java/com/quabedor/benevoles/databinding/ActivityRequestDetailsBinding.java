/*
 * Binds the views of the request-details layout to typed final fields, so callers reach them
 * without repeated lookups. Callers either inflate the layout through one of the inflate methods
 * or pass an already inflated view to bind. Both paths end in bind, which looks up the fourteen
 * child views by id in a fixed order and hands them to the private constructor. If a lookup finds
 * nothing, bind stops at that first missing view and throws a NullPointerException naming its id,
 * so no binding is ever built with a null field.
 */
package com.quabedor.benevoles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.quabedor.benevoles.R;

public final class ActivityRequestDetailsBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; it is kept private, unlike the child views.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final MaterialButton contact;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView domain;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView importance;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView secteur;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private ActivityRequestDetailsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull MaterialButton contact, @NonNull TextView date, @NonNull TextView description,
      @NonNull TextView domain, @NonNull ImageView image, @NonNull ImageView importance,
      @NonNull TextView label, @NonNull TextView location, @NonNull TextView name,
      @NonNull TextView secteur, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView text3) {
    this.rootView = rootView;
    this.back = back;
    this.contact = contact;
    this.date = date;
    this.description = description;
    this.domain = domain;
    this.image = image;
    this.importance = importance;
    this.label = label;
    this.location = location;
    this.name = name;
    this.secteur = secteur;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root to a
   * view hierarchy itself.
   */
  @NonNull
  public static ActivityRequestDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRequestDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent,
    // which bind needs to find the children. Attaching is then done by hand, so parent must be
    // non-null whenever attachToParent is true, or addView is called on null.
    View root = inflater.inflate(R.layout.activity_request_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRequestDetailsBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id of the view that was
    // not found, for the error message.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below; only a run where
    // every view is found reaches the return inside it.
    missingId: {
      id = R.id.back;
      LinearLayout back = (LinearLayout) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.contact;
      MaterialButton contact = (MaterialButton) rootView.findViewById(id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = (TextView) rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.domain;
      TextView domain = (TextView) rootView.findViewById(id);
      if (domain == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.importance;
      ImageView importance = (ImageView) rootView.findViewById(id);
      if (importance == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = (TextView) rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = (TextView) rootView.findViewById(id);
      if (location == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.secteur;
      TextView secteur = (TextView) rootView.findViewById(id);
      if (secteur == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = (TextView) rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = (TextView) rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = (TextView) rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout; any other root type throws
      // ClassCastException here, even when every child was found.
      return new ActivityRequestDetailsBinding((LinearLayout) rootView, back, contact, date,
          description, domain, image, importance, label, location, name, secteur, text1, text2,
          text3);
    }
    // Turns the numeric id into its resource name so the exception says which view is missing
    // rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
