/*
 * Gives request list rows typed access to the card's container, its date, description, location,
 * name and secteur text views, and its image and importance images. The inflate overloads and bind
 * form one path: inflate creates the layout, and bind verifies each of the eight child ids before
 * building the instance through the private constructor. A missing id stops the lookup at that id
 * and becomes a NullPointerException naming it, so callers never hold a partly filled binding.
 */
package com.quabedor.benevoles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quabedor.benevoles.R;

/**
 * Holds the views of one request_item row, rooted at a CardView. It is my_request_item without the
 * option menu.
 */
public final class RequestItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView importance;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView secteur;

  private RequestItemBinding(@NonNull CardView rootView, @NonNull ConstraintLayout container,
      @NonNull TextView date, @NonNull TextView description, @NonNull ImageView image,
      @NonNull ImageView importance, @NonNull TextView location, @NonNull TextView name,
      @NonNull TextView secteur) {
    this.rootView = rootView;
    this.container = container;
    this.date = date;
    this.description = description;
    this.image = image;
    this.importance = importance;
    this.location = location;
    this.name = name;
    this.secteur = secteur;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * The one-argument form inflates with no parent, so the root gets no parent layout params and
   * stays detached.
   */
  @NonNull
  public static RequestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the call returns the card root rather than parent.
    View root = inflater.inflate(R.layout.request_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Assigning id before the lookup is what lets the break report the right view; with
      // container present and date missing, id is R.id.date when the block is left.
      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.importance;
      // The lookup's result is cast to ImageView on assignment, so a view of another class under
      // importance throws ClassCastException instead of reaching the break.
      ImageView importance = rootView.findViewById(id);
      if (importance == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = rootView.findViewById(id);
      if (location == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.secteur;
      TextView secteur = rootView.findViewById(id);
      if (secteur == null) {
        break missingId;
      }

      // This throws ClassCastException if the layout root is not a CardView.
      return new RequestItemBinding((CardView) rootView, container, date, description, image,
          importance, location, name, secteur);
    }
    // Runs only after a break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
