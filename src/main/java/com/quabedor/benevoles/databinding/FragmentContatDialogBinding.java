/*
 * Wraps the contact dialog layout, whose root is a CardView. It holds the four contact option
 * rows, the guidelines, the icons and the labels in final fields. The inflate overloads inflate
 * the layout and pass the result to bind. bind resolves the children in a fixed order, and the
 * first one that is absent aborts with an exception that names it. One field, frameLayout, is not
 * a child: it is the root view itself, so it and getRoot return the same object.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.quabedor.benevoles.R;

public final class FragmentContatDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout cardEmail;

  @NonNull
  public final LinearLayout cardPhone;

  @NonNull
  public final LinearLayout cardSms;

  @NonNull
  public final LinearLayout cardWhats;

  /**
   * Same object as rootView; bind assigns it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final CardView frameLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView5;

  /**
   * Private; every argument comes from bind after its null check, and frameLayout arrives as the
   * same reference as rootView.
   */
  private FragmentContatDialogBinding(@NonNull CardView rootView,
      @NonNull LinearLayout cardEmail, @NonNull LinearLayout cardPhone,
      @NonNull LinearLayout cardSms, @NonNull LinearLayout cardWhats,
      @NonNull CardView frameLayout, @NonNull Guideline guideline, @NonNull Guideline guideline2,
      @NonNull ImageView imageView2, @NonNull ImageView imageView5, @NonNull ImageView imageView7,
      @NonNull ImageView imageView8, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView5) {
    this.rootView = rootView;
    this.cardEmail = cardEmail;
    this.cardPhone = cardPhone;
    this.cardSms = cardSms;
    this.cardWhats = cardWhats;
    this.frameLayout = frameLayout;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.imageView2 = imageView2;
    this.imageView5 = imageView5;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContatDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContatDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the CardView root for bind to cast. With
    // true it would return the parent, and the cast in bind would not match.
    View root = inflater.inflate(R.layout.fragment_contat_dialog, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContatDialogBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so a break leaves the failing view's ID in it for the
    // message below.
    int id;
    missingId: {
      id = R.id.cardEmail;
      LinearLayout cardEmail = rootView.findViewById(id);
      if (cardEmail == null) {
        break missingId;
      }

      id = R.id.cardPhone;
      LinearLayout cardPhone = rootView.findViewById(id);
      if (cardPhone == null) {
        break missingId;
      }

      id = R.id.cardSms;
      LinearLayout cardSms = rootView.findViewById(id);
      if (cardSms == null) {
        break missingId;
      }

      id = R.id.cardWhats;
      LinearLayout cardWhats = rootView.findViewById(id);
      if (cardWhats == null) {
        break missingId;
      }

      // Needs no null check or ID, because the root itself is used. id is not changed here, so
      // this step can never be named in the error. If the root is not a CardView this cast throws
      // ClassCastException before the guideline lookups run.
      CardView frameLayout = (CardView) rootView;

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = rootView.findViewById(id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = rootView.findViewById(id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = rootView.findViewById(id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      // rootView is cast again here and passed alongside frameLayout, so the two fields hold the
      // same view.
      return new FragmentContatDialogBinding((CardView) rootView, cardEmail, cardPhone, cardSms,
          cardWhats, frameLayout, guideline, guideline2, imageView2, imageView5, imageView7,
          imageView8, textView2, textView3, textView5);
    }
    // Reached only through a break: converts the ID of the first absent view, for example
    // textView3 when all earlier lookups passed, into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
