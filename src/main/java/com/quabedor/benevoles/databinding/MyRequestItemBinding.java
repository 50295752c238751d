/*
 * Binds the my_request_item layout, a CardView wrapping a ConstraintLayout with text views for
 * name, date, description, location and sector plus three image views. inflate creates the card
 * and hands it to bind, which finds each child by id in a fixed order; only when all are found
 * does the private constructor store them. The first missing id ends bind with an exception naming
 * it, so each returned binding has all fields set.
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

public final class MyRequestItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The inner ConstraintLayout found by id, distinct from the CardView returned by getRoot.
   */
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
  public final ImageView option;

  @NonNull
  public final TextView secteur;

  private MyRequestItemBinding(@NonNull CardView rootView, @NonNull ConstraintLayout container,
      @NonNull TextView date, @NonNull TextView description, @NonNull ImageView image,
      @NonNull ImageView importance, @NonNull TextView location, @NonNull TextView name,
      @NonNull ImageView option, @NonNull TextView secteur) {
    this.rootView = rootView;
    this.container = container;
    this.date = date;
    this.description = description;
    this.image = image;
    this.importance = importance;
    this.location = location;
    this.name = name;
    this.option = option;
    this.secteur = secteur;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyRequestItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a card with no parent, so its root gets no layout parameters from a container until
    // it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyRequestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Each call inflates a fresh card, so every binding owns its own views; the parent supplies
    // only layout parameters, and attachToParent true needs a non-null parent for the addView
    // below.
    View root = inflater.inflate(R.layout.my_request_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyRequestItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order matters only for reporting: with both date and name missing, for example, the date
      // id is checked first and is the one named.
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

      id = R.id.option;
      ImageView option = rootView.findViewById(id);
      if (option == null) {
        break missingId;
      }

      id = R.id.secteur;
      TextView secteur = rootView.findViewById(id);
      if (secteur == null) {
        break missingId;
      }

      // Throws ClassCastException when the root passed to bind is not a CardView, even after every
      // child was found.
      return new MyRequestItemBinding((CardView) rootView, container, date, description, image,
          importance, location, name, option, secteur);
    }
    // For a card without its option icon this gives com.quabedor.benevoles:id/option, which the
    // exception message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
