/*
 * Wraps the information screen, a ScrollView holding three call buttons with their number labels,
 * a notification block and three content parts. The notification block and the three parts are
 * separate layouts: bind finds each one's root view by ID and hands it to that layout's own bind.
 * The field then holds the nested binding object, not a plain View. As in the other bindings, both
 * inflate overloads end in bind, and the first missing view aborts with an exception that names
 * it.
 */
package com.quabedor.benevoles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quabedor.benevoles.R;

public final class FragmentInformationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * A nested binding for the included notification layout; its views are reached through this
   * object.
   */
  @NonNull
  public final NotificationViewBinding alert;

  @NonNull
  public final ImageView buttonPhone1;

  @NonNull
  public final ImageView buttonPhone2;

  @NonNull
  public final ImageView buttonPhone3;

  @NonNull
  public final TextView num1;

  @NonNull
  public final TextView num2;

  @NonNull
  public final TextView num3;

  /**
   * Nested bindings for the three included parts, built in bind from the view found under each ID.
   */
  @NonNull
  public final InfoUtilPart2Binding part2;

  @NonNull
  public final InfoUtilPart3Binding part3;

  @NonNull
  public final InfoUtilPart4Binding part4;

  private FragmentInformationBinding(@NonNull ScrollView rootView,
      @NonNull NotificationViewBinding alert, @NonNull ImageView buttonPhone1,
      @NonNull ImageView buttonPhone2, @NonNull ImageView buttonPhone3, @NonNull TextView num1,
      @NonNull TextView num2, @NonNull TextView num3, @NonNull InfoUtilPart2Binding part2,
      @NonNull InfoUtilPart3Binding part3, @NonNull InfoUtilPart4Binding part4) {
    this.rootView = rootView;
    this.alert = alert;
    this.buttonPhone1 = buttonPhone1;
    this.buttonPhone2 = buttonPhone2;
    this.buttonPhone3 = buttonPhone3;
    this.num1 = num1;
    this.num2 = num2;
    this.num3 = num3;
    this.part2 = part2;
    this.part3 = part3;
    this.part4 = part4;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the ScrollView root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the ScrollView root comes back. Attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_information, parent, false);
    if (attachToParent) {
      // NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInformationBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it identifies the first absent view or
    // include root.
    int id;
    missingId: {
      id = R.id.alert;
      // Looked up as a plain View, since only its presence is checked here and its own layout's
      // binding reads its contents.
      View alert = rootView.findViewById(id);
      if (alert == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always gets a real view. Its own checks
      // on that layout's children happen at this point, before any later lookup here.
      NotificationViewBinding binding_alert = NotificationViewBinding.bind(alert);

      id = R.id.button_phone1;
      ImageView buttonPhone1 = rootView.findViewById(id);
      if (buttonPhone1 == null) {
        break missingId;
      }

      id = R.id.button_phone2;
      ImageView buttonPhone2 = rootView.findViewById(id);
      if (buttonPhone2 == null) {
        break missingId;
      }

      id = R.id.button_phone3;
      ImageView buttonPhone3 = rootView.findViewById(id);
      if (buttonPhone3 == null) {
        break missingId;
      }

      id = R.id.num1;
      TextView num1 = rootView.findViewById(id);
      if (num1 == null) {
        break missingId;
      }

      id = R.id.num2;
      TextView num2 = rootView.findViewById(id);
      if (num2 == null) {
        break missingId;
      }

      id = R.id.num3;
      TextView num3 = rootView.findViewById(id);
      if (num3 == null) {
        break missingId;
      }

      id = R.id.part2;
      View part2 = rootView.findViewById(id);
      if (part2 == null) {
        break missingId;
      }
      // Same pattern as alert: check the include root, then wrap it in its own binding. part3 and
      // part4 repeat it below.
      InfoUtilPart2Binding binding_part2 = InfoUtilPart2Binding.bind(part2);

      id = R.id.part3;
      View part3 = rootView.findViewById(id);
      if (part3 == null) {
        break missingId;
      }
      InfoUtilPart3Binding binding_part3 = InfoUtilPart3Binding.bind(part3);

      id = R.id.part4;
      View part4 = rootView.findViewById(id);
      if (part4 == null) {
        break missingId;
      }
      InfoUtilPart4Binding binding_part4 = InfoUtilPart4Binding.bind(part4);

      // Stores the nested binding objects, not the raw include views. The cast requires the root
      // to be a ScrollView.
      return new FragmentInformationBinding((ScrollView) rootView, binding_alert, buttonPhone1,
          buttonPhone2, buttonPhone3, num1, num2, num3, binding_part2, binding_part3, binding_part4);
    }
    // Reached only by a break; for example, if part3 is absent, alert, the phone views and part2
    // were all bound first, and the message names part3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
