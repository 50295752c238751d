/*
 * Binds the notification screen's back control and its RecyclerView list to typed final fields,
 * keeping the ConstraintLayout root for getRoot. bind looks up back first and then recycler, and
 * throws a NullPointerException naming the first id that is missing.
 */
package com.quabedor.benevoles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quabedor.benevoles.R;

public final class ActivityNotifBinding implements ViewBinding {
    public final LinearLayout back;
    public final RecyclerView recycler;
    private final ConstraintLayout rootView;

    private ActivityNotifBinding(ConstraintLayout rootView, LinearLayout back, RecyclerView recycler) {
        this.rootView = rootView;
        this.back = back;
        this.recycler = recycler;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityNotifBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityNotifBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_notif, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityNotifBinding bind(View rootView) {
        // id holds the view about to be looked up. If back is found but recycler is not, id equals
        // R.id.recycler when control reaches the throw, so the message names recycler.
        int id = R.id.back;
        LinearLayout back = (LinearLayout) rootView.findViewById(R.id.back);
        if (back != null) {
            id = R.id.recycler;
            RecyclerView recycler = (RecyclerView) rootView.findViewById(R.id.recycler);
            if (recycler != null) {
                return new ActivityNotifBinding((ConstraintLayout) rootView, back, recycler);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
