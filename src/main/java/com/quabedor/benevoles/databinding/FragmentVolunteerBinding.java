/*
 * Binds the fragment_volunteer layout, a CoordinatorLayout root holding a collapsing toolbar, a
 * swipe-to-refresh container, a RecyclerView, an extended floating button, several
 * ConstraintLayout panels, text views, image views and an included alert view. inflate creates the
 * tree and passes it to bind, which finds every view by id in a fixed order and stores them
 * through the private constructor. The included alert view is wrapped in a nested
 * NotificationViewBinding rather than kept as a plain view. Any missing id stops bind with an
 * exception naming that id, so a returned instance never has a null field.
 */
package com.quabedor.benevoles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.quabedor.benevoles.R;

public final class FragmentVolunteerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A nested binding over the included alert view, not the view itself; its root and children are
   * reached through this object.
   */
  @NonNull
  public final NotificationViewBinding alert;

  @NonNull
  public final ConstraintLayout categories;

  /**
   * Typed as MaterialTextView, so the view with this id must be one; findViewById is generic and
   * its result is cast to this type on assignment.
   */
  @NonNull
  public final MaterialTextView category;

  @NonNull
  public final MaterialTextView city;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ConstraintLayout emptyState;

  @NonNull
  public final ExtendedFloatingActionButton fab;

  @NonNull
  public final MaterialTextView governate;

  @NonNull
  public final ImageView icon;

  /**
   * Typed as AppCompatImageView, unlike icon and image; the generic findViewById result is cast on
   * assignment, so a view of another type under this id makes bind throw ClassCastException
   * instead of the missing-id exception.
   */
  @NonNull
  public final AppCompatImageView icon1;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialTextView join;

  @NonNull
  public final ConstraintLayout location;

  @NonNull
  public final TextView nbrBeni;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final MaterialTextView subcategory;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentVolunteerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull NotificationViewBinding alert, @NonNull ConstraintLayout categories,
      @NonNull MaterialTextView category, @NonNull MaterialTextView city,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull ConstraintLayout emptyState, @NonNull ExtendedFloatingActionButton fab,
      @NonNull MaterialTextView governate, @NonNull ImageView icon, @NonNull AppCompatImageView icon1,
      @NonNull ImageView image, @NonNull MaterialTextView join, @NonNull ConstraintLayout location,
      @NonNull TextView nbrBeni, @NonNull RecyclerView recycler,
      @NonNull MaterialTextView subcategory, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.alert = alert;
    this.categories = categories;
    this.category = category;
    this.city = city;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.emptyState = emptyState;
    this.fab = fab;
    this.governate = governate;
    this.icon = icon;
    this.icon1 = icon1;
    this.image = image;
    this.join = join;
    this.location = location;
    this.nbrBeni = nbrBeni;
    this.recycler = recycler;
    this.subcategory = subcategory;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVolunteerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVolunteerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters; the addView below attaches the root and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_volunteer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVolunteerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.alert;
      View alert = rootView.findViewById(id);
      if (alert == null) {
        break missingId;
      }
      // Built right after the alert view is found and before the other lookups, so the nested
      // binding exists even if a later id is missing and bind then throws.
      NotificationViewBinding binding_alert = NotificationViewBinding.bind(alert);

      id = R.id.categories;
      ConstraintLayout categories = rootView.findViewById(id);
      if (categories == null) {
        break missingId;
      }

      id = R.id.category;
      MaterialTextView category = rootView.findViewById(id);
      if (category == null) {
        break missingId;
      }

      id = R.id.city;
      MaterialTextView city = rootView.findViewById(id);
      if (city == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = rootView.findViewById(id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.empty_state;
      // The same id is bound as a LinearLayout in FragmentMyRequestsBinding; each binding casts to
      // the type its own layout uses, so an id can be shared across layouts with different view
      // types.
      ConstraintLayout emptyState = rootView.findViewById(id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.fab;
      ExtendedFloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.governate;
      MaterialTextView governate = rootView.findViewById(id);
      if (governate == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon1;
      AppCompatImageView icon1 = rootView.findViewById(id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.join;
      MaterialTextView join = rootView.findViewById(id);
      if (join == null) {
        break missingId;
      }

      id = R.id.location;
      ConstraintLayout location = rootView.findViewById(id);
      if (location == null) {
        break missingId;
      }

      id = R.id.nbrBeni;
      TextView nbrBeni = rootView.findViewById(id);
      if (nbrBeni == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.subcategory;
      MaterialTextView subcategory = rootView.findViewById(id);
      if (subcategory == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      // Looked up last, so if only this view is absent every earlier lookup has already run and
      // the message names com.quabedor.benevoles:id/swipe_refresh.
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Throws ClassCastException when the root handed to bind is not a CoordinatorLayout, even
      // after every child lookup has succeeded.
      return new FragmentVolunteerBinding((CoordinatorLayout) rootView, binding_alert, categories,
          category, city, collapsingToolbarLayout, emptyState, fab, governate, icon, icon1, image,
          join, location, nbrBeni, recycler, subcategory, swipeRefresh);
    }
    // getResourceName gives the full package:type/name form, which makes the failing id readable
    // in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
