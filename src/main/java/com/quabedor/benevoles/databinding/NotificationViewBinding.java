/*
 * Wraps the notification_view card so code can reach its title and content text views by field.
 * Callers either inflate the layout through the inflate overloads or hand bind an already inflated
 * card, as RequestFragmentBinding does with the view found under R.id.alert. Either way, bind
 * checks both ids before building the instance.
 */
package com.quabedor.benevoles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.quabedor.benevoles.R;

/**
 * Holds the views of the notification_view card, which the list screens include as alert.
 */
public final class NotificationViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView title;

  private NotificationViewBinding(@NonNull CardView rootView, @NonNull TextView content,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the card itself rather than parent, and that card is the
    // view bind must receive.
    View root = inflater.inflate(R.layout.notification_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // When included, rootView is the include's root, so it must be a CardView.
      return new NotificationViewBinding((CardView) rootView, content, title);
    }
    // getResourceName turns the failing id into its package:type/entry name; for example, a card
    // without a title view ends here with id still R.id.title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
