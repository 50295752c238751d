/*
 * Binds the fragment_profil layout: a LinearLayout root holding a collapsing toolbar, a tab strip,
 * a view pager and an included alert view. inflate builds the tree and passes it to bind, which
 * looks up each view by id. The alert view it finds is handed to NotificationViewBinding.bind, so
 * the alert field is itself a binding over that subtree, not a plain view. A missing id stops bind
 * with an exception naming it, so a returned instance has every field set.
 */
package com.quabedor.benevoles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.quabedor.benevoles.R;

public final class FragmentProfilBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NotificationViewBinding alert;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final TabLayout tabsMain;

  @NonNull
  public final ViewPager viewpagerMain;

  private FragmentProfilBinding(@NonNull LinearLayout rootView,
      @NonNull NotificationViewBinding alert,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull TabLayout tabsMain,
      @NonNull ViewPager viewpagerMain) {
    this.rootView = rootView;
    this.alert = alert;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.tabsMain = tabsMain;
    this.viewpagerMain = viewpagerMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfilBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching layout parameters; attaching is
    // left to the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_profil, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfilBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.alert;
      View alert = rootView.findViewById(id);
      if (alert == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the remaining lookups, so
      // it is created even when a later id is missing and bind then throws.
      NotificationViewBinding binding_alert = NotificationViewBinding.bind(alert);

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = rootView.findViewById(id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.tabs_main;
      TabLayout tabsMain = rootView.findViewById(id);
      if (tabsMain == null) {
        break missingId;
      }

      id = R.id.viewpager_main;
      ViewPager viewpagerMain = rootView.findViewById(id);
      if (viewpagerMain == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new FragmentProfilBinding((LinearLayout) rootView, binding_alert,
          collapsingToolbarLayout, tabsMain, viewpagerMain);
    }
    // For example, if the pager is absent this yields com.quabedor.benevoles:id/viewpager_main for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
