/*
 * Wraps the domain filter layout: two dropdowns for the sector and the service, plus cancel and
 * filter buttons, under a LinearLayout root. Both inflate overloads lead to bind, which finds each
 * child once. The locationContainer field is the root itself rather than a child looked up by ID,
 * so it always refers to the same view as getRoot.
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
import com.quabedor.benevoles.R;

public final class FragmentDomainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final MaterialButton filter;

  @NonNull
  public final LinearLayout locationContainer;

  @NonNull
  public final AutoCompleteTextView secteur;

  @NonNull
  public final AutoCompleteTextView service;

  /**
   * Private; only bind constructs instances, after checking each looked-up view for null.
   */
  private FragmentDomainBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton cancel,
      @NonNull MaterialButton filter, @NonNull LinearLayout locationContainer,
      @NonNull AutoCompleteTextView secteur, @NonNull AutoCompleteTextView service) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.filter = filter;
    this.locationContainer = locationContainer;
    this.secteur = secteur;
    this.service = service;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDomainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDomainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind receives the layout root. Any attaching is done by addView
    // just below.
    View root = inflater.inflate(R.layout.fragment_domain, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDomainBinding bind(@NonNull View rootView) {
    // id holds the ID being searched, so a break reports the first absent view. If secteur is
    // missing, the message names secteur and service is never looked up.
    int id;
    missingId: {
      id = R.id.cancel;
      MaterialButton cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.filter;
      MaterialButton filter = rootView.findViewById(id);
      if (filter == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so this step cannot fail with the missing-view
      // error. A root that is not a LinearLayout throws ClassCastException here instead.
      LinearLayout locationContainer = (LinearLayout) rootView;

      id = R.id.secteur;
      AutoCompleteTextView secteur = rootView.findViewById(id);
      if (secteur == null) {
        break missingId;
      }

      id = R.id.service;
      AutoCompleteTextView service = rootView.findViewById(id);
      if (service == null) {
        break missingId;
      }

      return new FragmentDomainBinding((LinearLayout) rootView, cancel, filter, locationContainer,
          secteur, service);
    }
    // Only reached through a break; turns the failing ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
