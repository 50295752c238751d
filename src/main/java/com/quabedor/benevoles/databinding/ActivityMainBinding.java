/*
 * Binds the main screen's root and its bottom navigation view to typed final fields. bind treats
 * the root itself as the container and looks up only nav_view by id, throwing a
 * NullPointerException that names it when it is absent.
 */
package com.quabedor.benevoles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quabedor.benevoles.R;

public final class ActivityMainBinding implements ViewBinding {
    /**
     * Holds the same object as rootView, since bind passes the cast root for both arguments.
     */
    public final ConstraintLayout container;
    public final BottomNavigationView navView;
    private final ConstraintLayout rootView;

    private ActivityMainBinding(ConstraintLayout rootView, ConstraintLayout container, BottomNavigationView navView) {
        this.rootView = rootView;
        this.container = container;
        this.navView = navView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        // The container needs no lookup, because it is the root itself. A root that is not a
        // ConstraintLayout fails this cast with ClassCastException.
        ConstraintLayout container = (ConstraintLayout) rootView;
        BottomNavigationView navView = (BottomNavigationView) rootView.findViewById(R.id.nav_view);
        if (navView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.nav_view);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ActivityMainBinding((ConstraintLayout) rootView, container, navView);
    }
}
