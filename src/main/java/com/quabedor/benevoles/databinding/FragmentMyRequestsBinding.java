/*
 * Wraps the fragment_my_requests layout so callers reach its child views through typed final
 * fields instead of repeated lookups. Callers either inflate, which creates the view tree and
 * hands it to bind, or call bind on a tree they already have. bind finds every view by id and the
 * private constructor only stores what bind found. The root must be a CoordinatorLayout, and if
 * any expected id is absent bind throws instead of returning a partial binding, so every public
 * field of an existing instance is non-null.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.quabedor.benevoles.R;

public final class FragmentMyRequestsBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which the ViewBinding interface requires; it is
   * the same object that was passed to bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton authenticateButton;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final ExtendedFloatingActionButton fab;

  @NonNull
  public final ImageView imageError;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView textError1;

  @NonNull
  public final TextView textError2;

  private FragmentMyRequestsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton authenticateButton, @NonNull LinearLayout emptyState,
      @NonNull ExtendedFloatingActionButton fab, @NonNull ImageView imageError,
      @NonNull MaterialButton loginButton, @NonNull RecyclerView recycler,
      @NonNull TextView textError1, @NonNull TextView textError2) {
    this.rootView = rootView;
    this.authenticateButton = authenticateButton;
    this.emptyState = emptyState;
    this.fab = fab;
    this.imageError = imageError;
    this.loginButton = loginButton;
    this.recycler = recycler;
    this.textError1 = textError1;
    this.textError2 = textError2;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root gets no layout parameters from a
    // container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while forcing attachToRoot to false lets the inflater build layout
    // parameters suited to that parent without adding the view yet; the addView below does the
    // attaching. With attachToParent true the parent must be non-null, or addView cannot be called
    // on it.
    View root = inflater.inflate(R.layout.fragment_my_requests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyRequestsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several ids are missing, the one reported is the
      // first of them here.
      id = R.id.authenticate_button;
      MaterialButton authenticateButton = rootView.findViewById(id);
      if (authenticateButton == null) {
        break missingId;
      }

      id = R.id.empty_state;
      LinearLayout emptyState = rootView.findViewById(id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.fab;
      ExtendedFloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.imageError;
      ImageView imageError = rootView.findViewById(id);
      if (imageError == null) {
        break missingId;
      }

      id = R.id.login_button;
      MaterialButton loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.textError1;
      TextView textError1 = rootView.findViewById(id);
      if (textError1 == null) {
        break missingId;
      }

      id = R.id.textError2;
      TextView textError2 = rootView.findViewById(id);
      if (textError2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is given a root that is not a
      // CoordinatorLayout, even if every child id was found.
      return new FragmentMyRequestsBinding((CoordinatorLayout) rootView, authenticateButton,
          emptyState, fab, imageError, loginButton, recycler, textError1, textError2);
    }
    // Turns the id back into its full resource name, for instance
    // com.quabedor.benevoles:id/recycler when the list is absent, so the message names the view
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
