/*
 * Binds the request_fragment screen: a CoordinatorLayout root holding the collapsing toolbar,
 * filter labels, swipe-to-refresh list, empty state, floating button and an included alert card.
 * bind first resolves the alert view and delegates it to NotificationViewBinding.bind, then looks
 * up the remaining ids one by one. It calls the private constructor only when every lookup
 * succeeds. Each inflate overload ends in bind, so an instance always has every field set, and a
 * layout lacking any id fails fast with an exception naming it.
 */
package com.quabedor.benevoles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.quabedor.benevoles.R;

/**
 * Holds the twelve views of the request_fragment layout, plus the nested alert binding. It is the
 * twin of FragmentVolunteerBinding.
 */
public final class RequestFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A nested binding rather than a plain view, so callers reach the card's title and content as
   * alert.title and alert.content.
   */
  @NonNull
  public final NotificationViewBinding alert;

  @NonNull
  public final ConstraintLayout categories;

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
  public final ConstraintLayout location;

  @NonNull
  public final TextView nbrBeni;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final MaterialTextView subcategory;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private RequestFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull NotificationViewBinding alert, @NonNull ConstraintLayout categories,
      @NonNull MaterialTextView category, @NonNull MaterialTextView city,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull ConstraintLayout emptyState, @NonNull ExtendedFloatingActionButton fab,
      @NonNull MaterialTextView governate, @NonNull ConstraintLayout location,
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
  public static RequestFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so inflate returns the CoordinatorLayout root, which bind casts; parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.request_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // As the lookups advance, id always names the view being looked for, which is what a break
      // hands to the error message below.
      id = R.id.alert;
      // The included card is wrapped in its own binding.
      View alert = rootView.findViewById(id);
      if (alert == null) {
        break missingId;
      }
      // This nested bind throws on its own when the card lacks content or title. It runs before
      // any of the later lookups, so a broken card is reported even if other ids are also missing.
      NotificationViewBinding binding_alert = NotificationViewBinding.bind(alert);

      id = R.id.categories;
      ConstraintLayout categories = rootView.findViewById(id);
      if (categories == null) {
        break missingId;
      }

      id = R.id.category;
      // findViewById's generic result is cast to the declared type on assignment, so a view of
      // another class under this id throws ClassCastException instead of reaching the break.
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

      // swipe_refresh is the last lookup; reaching the return below means all thirteen ids were
      // found.
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // This throws ClassCastException if the layout root is not a CoordinatorLayout.
      return new RequestFragmentBinding((CoordinatorLayout) rootView, binding_alert, categories,
          category, city, collapsingToolbarLayout, emptyState, fab, governate, location, nbrBeni,
          recycler, subcategory, swipeRefresh);
    }
    // Reached only through a break; getResourceName gives the package:type/entry form of the
    // missing id, for example a name ending in id/fab when the button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
