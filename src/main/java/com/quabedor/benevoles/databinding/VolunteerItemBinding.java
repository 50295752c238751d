/*
 * Binds one volunteer_item row: a card whose container holds the user name, city, domain, status
 * and claps count text views plus the badge, icon and state images. bind checks those nine ids in
 * alphabetical order and constructs the binding only when all are present. The inflate overloads
 * just produce the view and pass it to bind. The resulting fields are final and set once, so a
 * holder can keep the binding for the life of the row.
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
 * Holds the views of one volunteer_item row, rooted at a CardView.
 */
public final class VolunteerItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView city;

  @NonNull
  public final TextView clapsCount;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView domain;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView state;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView userName;

  private VolunteerItemBinding(@NonNull CardView rootView, @NonNull ImageView badge,
      @NonNull TextView city, @NonNull TextView clapsCount, @NonNull ConstraintLayout container,
      @NonNull TextView domain, @NonNull ImageView icon, @NonNull ImageView state,
      @NonNull TextView status, @NonNull TextView userName) {
    this.rootView = rootView;
    this.badge = badge;
    this.city = city;
    this.clapsCount = clapsCount;
    this.container = container;
    this.domain = domain;
    this.icon = icon;
    this.state = state;
    this.status = status;
    this.userName = userName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VolunteerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new card unattached and with no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VolunteerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false still yields the card as root, which is what bind
    // casts.
    View root = inflater.inflate(R.layout.volunteer_item, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VolunteerItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.badge;
      ImageView badge = rootView.findViewById(id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.city;
      TextView city = rootView.findViewById(id);
      if (city == null) {
        break missingId;
      }

      // The resource id is claps_count while the field is clapsCount; each field name is its id
      // converted to camel case, as with user_name and userName.
      id = R.id.claps_count;
      TextView clapsCount = rootView.findViewById(id);
      if (clapsCount == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.domain;
      TextView domain = rootView.findViewById(id);
      if (domain == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.state;
      ImageView state = rootView.findViewById(id);
      if (state == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      // user_name is the last check; past it every field value is non-null.
      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // This throws ClassCastException if the layout root is not a CardView.
      return new VolunteerItemBinding((CardView) rootView, badge, city, clapsCount, container,
          domain, icon, state, status, userName);
    }
    // getResourceName maps the leftover id back to its name; for example, a row without a badge
    // view fails at the first check and the message names id/badge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
