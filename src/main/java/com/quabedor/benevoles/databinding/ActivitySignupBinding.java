/*
 * Holds direct references to every widget of the signup screen, so an activity can read and wire
 * the form without looking views up again. A caller either inflates R.layout.activity_signup
 * through one of the two inflate methods, or passes an already inflated root to bind. Both inflate
 * paths end in bind, which looks up each required view by id and hands them all to the private
 * constructor. If any lookup fails, bind stops at the first missing id and throws a
 * NullPointerException naming it, so a binding object exists only when every view was found. The
 * layout root must be a LinearLayout, because bind casts it to one.
 */
package com.quabedor.benevoles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.quabedor.benevoles.R;

/**
 * Meets the ViewBinding contract through getRoot. Every other public member is a final view
 * reference that callers read directly; none of them can be reassigned after bind builds the
 * object.
 */
public final class ActivitySignupBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout, kept private and exposed only through getRoot. It is
   * the same object that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Text field and its TextInputLayout are bound as two separate fields. Errors or hints are
   * normally set on the layout field, while text is read from the edit field; the same pairing
   * repeats for birthdate, fullname, mail, motivation, password and phone.
   */
  @NonNull
  public final TextInputEditText activity;

  @NonNull
  public final TextInputLayout activityInput;

  /**
   * Plain ImageView. Its click behaviour, if any, is attached by the caller, since nothing in this
   * class sets listeners.
   */
  @NonNull
  public final ImageView addService1;

  @NonNull
  public final MaterialTextView availableText;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final TextInputEditText birthdate;

  @NonNull
  public final TextInputLayout birthdateInput;

  /**
   * The four by* check boxes are independent AppCompatCheckBox views, not a RadioGroup, so any
   * number of them can be checked at once.
   */
  @NonNull
  public final AppCompatCheckBox byEmail;

  @NonNull
  public final AppCompatCheckBox byPhone;

  @NonNull
  public final AppCompatCheckBox bySms;

  @NonNull
  public final AppCompatCheckBox byWhatsapp;

  @NonNull
  public final LinearLayout categories1;

  @NonNull
  public final LinearLayout categories2;

  @NonNull
  public final LinearLayout categories3;

  /**
   * AutoCompleteTextView rather than TextInputEditText, so the caller can attach an adapter of
   * suggestions. cityInput is its surrounding TextInputLayout, matched only by id.
   */
  @NonNull
  public final AutoCompleteTextView city;

  @NonNull
  public final TextInputLayout cityInput;

  @NonNull
  public final MaterialButton create;

  /**
   * Seven check boxes, day1 to day7, bound individually. The layout groups them under the days1 to
   * days3 containers, but this class keeps only flat references, so code that loops over them must
   * list all seven itself.
   */
  @NonNull
  public final AppCompatCheckBox day1;

  @NonNull
  public final AppCompatCheckBox day2;

  @NonNull
  public final AppCompatCheckBox day3;

  @NonNull
  public final AppCompatCheckBox day4;

  @NonNull
  public final AppCompatCheckBox day5;

  @NonNull
  public final AppCompatCheckBox day6;

  @NonNull
  public final AppCompatCheckBox day7;

  /**
   * Container layouts bound only so the caller can show, hide or restyle a whole group at once.
   * Their children are reached through the individual fields, not through these containers.
   */
  @NonNull
  public final LinearLayout days1;

  @NonNull
  public final LinearLayout days2;

  @NonNull
  public final LinearLayout days3;

  @NonNull
  public final MaterialTextView dispoLabel;

  @NonNull
  public final MaterialTextView domainLabel;

  /**
   * Radio button that belongs to the gender RadioGroup by layout. Reading the choice through
   * gender.getCheckedRadioButtonId and comparing it with R.id.female or R.id.male works because
   * both buttons carry those ids.
   */
  @NonNull
  public final MaterialRadioButton female;

  @NonNull
  public final AutoCompleteTextView fromTime;

  @NonNull
  public final TextInputEditText fullname;

  @NonNull
  public final TextInputLayout fullnameInput;

  /**
   * RadioGroup holding female and male. With nothing selected, getCheckedRadioButtonId returns -1,
   * so callers must handle that case.
   */
  @NonNull
  public final RadioGroup gender;

  /**
   * Field gov sits inside the TextInputLayout held in governate. Both names are used as they stand
   * and are linked only by the layout, not by anything in this class.
   */
  @NonNull
  public final AutoCompleteTextView gov;

  @NonNull
  public final TextInputLayout governate;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout locationContainer;

  @NonNull
  public final TextInputEditText mail;

  @NonNull
  public final TextInputLayout mailInput;

  @NonNull
  public final MaterialRadioButton male;

  @NonNull
  public final TextInputEditText motivation;

  @NonNull
  public final TextInputLayout motivationInput;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordInput;

  @NonNull
  public final TextInputEditText phone;

  @NonNull
  public final TextInputLayout phoneInput;

  /**
   * Image views removeService2 and removeService3 have no counterpart for slot 1; slot 1 has only
   * addService1.
   */
  @NonNull
  public final ImageView removeService2;

  @NonNull
  public final ImageView removeService3;

  /**
   * Three numbered AutoCompleteTextView slots, secteur1 to secteur3, each paired with
   * secteurInput1 to secteurInput3 by number. Code that shows or hides a slot must change the
   * matching input layout and text view together.
   */
  @NonNull
  public final AutoCompleteTextView secteur1;

  @NonNull
  public final AutoCompleteTextView secteur2;

  @NonNull
  public final AutoCompleteTextView secteur3;

  @NonNull
  public final TextInputLayout secteurInput1;

  @NonNull
  public final TextInputLayout secteurInput2;

  @NonNull
  public final TextInputLayout secteurInput3;

  @NonNull
  public final TextView secteurLabel;

  /**
   * Slots service1 to service3 follow the same numbering as secteur1 to secteur3, with
   * serviceInput1 to serviceInput3 as their surrounding layouts.
   */
  @NonNull
  public final AutoCompleteTextView service1;

  @NonNull
  public final AutoCompleteTextView service2;

  @NonNull
  public final AutoCompleteTextView service3;

  @NonNull
  public final TextInputLayout serviceInput1;

  @NonNull
  public final TextInputLayout serviceInput2;

  @NonNull
  public final TextInputLayout serviceInput3;

  /**
   * Container for the fromTime and toTime pickers, bound so the whole time row can be toggled at
   * once.
   */
  @NonNull
  public final LinearLayout timing;

  @NonNull
  public final AutoCompleteTextView toTime;

  /**
   * AutoCompleteTextView paired with typeInput, which is its TextInputLayout by layout.
   */
  @NonNull
  public final AutoCompleteTextView type;

  @NonNull
  public final TextInputLayout typeInput;

  /**
   * Private, so bind is the only way to obtain an instance, and every argument is known to be
   * non-null. Many adjacent parameters share a type; for example secteur1, secteur2 and secteur3
   * are three AutoCompleteTextView in a row. Swapping two of them in the call inside bind would
   * still compile but would wire fields to the wrong widgets, so the argument order there must
   * follow this list exactly.
   */
  private ActivitySignupBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText activity,
      @NonNull TextInputLayout activityInput, @NonNull ImageView addService1,
      @NonNull MaterialTextView availableText, @NonNull LinearLayout back,
      @NonNull TextInputEditText birthdate, @NonNull TextInputLayout birthdateInput,
      @NonNull AppCompatCheckBox byEmail, @NonNull AppCompatCheckBox byPhone,
      @NonNull AppCompatCheckBox bySms, @NonNull AppCompatCheckBox byWhatsapp,
      @NonNull LinearLayout categories1, @NonNull LinearLayout categories2,
      @NonNull LinearLayout categories3, @NonNull AutoCompleteTextView city,
      @NonNull TextInputLayout cityInput, @NonNull MaterialButton create,
      @NonNull AppCompatCheckBox day1, @NonNull AppCompatCheckBox day2,
      @NonNull AppCompatCheckBox day3, @NonNull AppCompatCheckBox day4,
      @NonNull AppCompatCheckBox day5, @NonNull AppCompatCheckBox day6,
      @NonNull AppCompatCheckBox day7, @NonNull LinearLayout days1, @NonNull LinearLayout days2,
      @NonNull LinearLayout days3, @NonNull MaterialTextView dispoLabel,
      @NonNull MaterialTextView domainLabel, @NonNull MaterialRadioButton female,
      @NonNull AutoCompleteTextView fromTime, @NonNull TextInputEditText fullname,
      @NonNull TextInputLayout fullnameInput, @NonNull RadioGroup gender,
      @NonNull AutoCompleteTextView gov, @NonNull TextInputLayout governate,
      @NonNull ImageView image, @NonNull LinearLayout locationContainer,
      @NonNull TextInputEditText mail, @NonNull TextInputLayout mailInput,
      @NonNull MaterialRadioButton male, @NonNull TextInputEditText motivation,
      @NonNull TextInputLayout motivationInput, @NonNull TextInputEditText password,
      @NonNull TextInputLayout passwordInput, @NonNull TextInputEditText phone,
      @NonNull TextInputLayout phoneInput, @NonNull ImageView removeService2,
      @NonNull ImageView removeService3, @NonNull AutoCompleteTextView secteur1,
      @NonNull AutoCompleteTextView secteur2, @NonNull AutoCompleteTextView secteur3,
      @NonNull TextInputLayout secteurInput1, @NonNull TextInputLayout secteurInput2,
      @NonNull TextInputLayout secteurInput3, @NonNull TextView secteurLabel,
      @NonNull AutoCompleteTextView service1, @NonNull AutoCompleteTextView service2,
      @NonNull AutoCompleteTextView service3, @NonNull TextInputLayout serviceInput1,
      @NonNull TextInputLayout serviceInput2, @NonNull TextInputLayout serviceInput3,
      @NonNull LinearLayout timing, @NonNull AutoCompleteTextView toTime,
      @NonNull AutoCompleteTextView type, @NonNull TextInputLayout typeInput) {
    // Stores each reference as given, with no checks or copies. The non-null guarantee rests
    // entirely on bind having tested every lookup before calling here.
    this.rootView = rootView;
    this.activity = activity;
    this.activityInput = activityInput;
    this.addService1 = addService1;
    this.availableText = availableText;
    this.back = back;
    this.birthdate = birthdate;
    this.birthdateInput = birthdateInput;
    this.byEmail = byEmail;
    this.byPhone = byPhone;
    this.bySms = bySms;
    this.byWhatsapp = byWhatsapp;
    this.categories1 = categories1;
    this.categories2 = categories2;
    this.categories3 = categories3;
    this.city = city;
    this.cityInput = cityInput;
    this.create = create;
    this.day1 = day1;
    this.day2 = day2;
    this.day3 = day3;
    this.day4 = day4;
    this.day5 = day5;
    this.day6 = day6;
    this.day7 = day7;
    this.days1 = days1;
    this.days2 = days2;
    this.days3 = days3;
    this.dispoLabel = dispoLabel;
    this.domainLabel = domainLabel;
    this.female = female;
    this.fromTime = fromTime;
    this.fullname = fullname;
    this.fullnameInput = fullnameInput;
    this.gender = gender;
    this.gov = gov;
    this.governate = governate;
    this.image = image;
    this.locationContainer = locationContainer;
    this.mail = mail;
    this.mailInput = mailInput;
    this.male = male;
    this.motivation = motivation;
    this.motivationInput = motivationInput;
    this.password = password;
    this.passwordInput = passwordInput;
    this.phone = phone;
    this.phoneInput = phoneInput;
    this.removeService2 = removeService2;
    this.removeService3 = removeService3;
    this.secteur1 = secteur1;
    this.secteur2 = secteur2;
    this.secteur3 = secteur3;
    this.secteurInput1 = secteurInput1;
    this.secteurInput2 = secteurInput2;
    this.secteurInput3 = secteurInput3;
    this.secteurLabel = secteurLabel;
    this.service1 = service1;
    this.service2 = service2;
    this.service3 = service3;
    this.serviceInput1 = serviceInput1;
    this.serviceInput2 = serviceInput2;
    this.serviceInput3 = serviceInput3;
    this.timing = timing;
    this.toTime = toTime;
    this.type = type;
    this.typeInput = typeInput;
  }

  /**
   * Returns the same LinearLayout that bind received, which is what an activity passes to
   * setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. LayoutInflater then has no container to build
   * layout params from, so the root's layout_* attributes from the XML are not applied until the
   * view is added somewhere.
   */
  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a non-null parent, the inflater uses it to build correct layout params for the root. The
   * view is attached only when attachToParent is true.
   */
  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches on its own. Attaching is done explicitly
    // below, which means the root returned here is the layout's own LinearLayout, not the parent,
    // and bind can cast it.
    View root = inflater.inflate(R.layout.activity_signup, parent, false);
    // When attachToParent is true, parent must not be null, otherwise addView throws a
    // NullPointerException before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the optional attach, so lookups happen on the same root in both cases. A missing
    // view still throws even though the root may already sit inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySignupBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after any break, it still holds the id of the
    // lookup that failed and can be turned into the error message.
    int id;
    // Labelled block used as a single failure exit. Each null check breaks out of it, skipping the
    // constructor call at the end of the block and landing on the error lines below.
    missingId: {
      // findViewById searches rootView and all its descendants, so a view counts as present
      // anywhere in the tree. If two views share an id, the first match in the search is the one
      // that gets bound.
      id = R.id.activity;
      TextInputEditText activity = rootView.findViewById(id);
      if (activity == null) {
        break missingId;
      }

      id = R.id.activity_input;
      TextInputLayout activityInput = rootView.findViewById(id);
      if (activityInput == null) {
        break missingId;
      }

      id = R.id.add_service1;
      ImageView addService1 = rootView.findViewById(id);
      if (addService1 == null) {
        break missingId;
      }

      id = R.id.available_text;
      MaterialTextView availableText = rootView.findViewById(id);
      if (availableText == null) {
        break missingId;
      }

      id = R.id.back;
      LinearLayout back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.birthdate;
      TextInputEditText birthdate = rootView.findViewById(id);
      if (birthdate == null) {
        break missingId;
      }

      id = R.id.birthdate_input;
      TextInputLayout birthdateInput = rootView.findViewById(id);
      if (birthdateInput == null) {
        break missingId;
      }

      // Contact-method check boxes are looked up one by one. If, say, by_sms is missing, the
      // lookup stops there and by_whatsapp is never tried.
      id = R.id.by_email;
      AppCompatCheckBox byEmail = rootView.findViewById(id);
      if (byEmail == null) {
        break missingId;
      }

      id = R.id.by_phone;
      AppCompatCheckBox byPhone = rootView.findViewById(id);
      if (byPhone == null) {
        break missingId;
      }

      id = R.id.by_sms;
      AppCompatCheckBox bySms = rootView.findViewById(id);
      if (bySms == null) {
        break missingId;
      }

      id = R.id.by_whatsapp;
      AppCompatCheckBox byWhatsapp = rootView.findViewById(id);
      if (byWhatsapp == null) {
        break missingId;
      }

      id = R.id.categories1;
      LinearLayout categories1 = rootView.findViewById(id);
      if (categories1 == null) {
        break missingId;
      }

      id = R.id.categories2;
      LinearLayout categories2 = rootView.findViewById(id);
      if (categories2 == null) {
        break missingId;
      }

      id = R.id.categories3;
      LinearLayout categories3 = rootView.findViewById(id);
      if (categories3 == null) {
        break missingId;
      }

      id = R.id.city;
      AutoCompleteTextView city = rootView.findViewById(id);
      if (city == null) {
        break missingId;
      }

      id = R.id.city_input;
      TextInputLayout cityInput = rootView.findViewById(id);
      if (cityInput == null) {
        break missingId;
      }

      id = R.id.create;
      MaterialButton create = rootView.findViewById(id);
      if (create == null) {
        break missingId;
      }

      // Day check boxes are checked in order day1 to day7. With day3 and day6 both absent, the
      // exception names only day3, since the break happens at the first failure.
      id = R.id.day1;
      AppCompatCheckBox day1 = rootView.findViewById(id);
      if (day1 == null) {
        break missingId;
      }

      id = R.id.day2;
      AppCompatCheckBox day2 = rootView.findViewById(id);
      if (day2 == null) {
        break missingId;
      }

      id = R.id.day3;
      AppCompatCheckBox day3 = rootView.findViewById(id);
      if (day3 == null) {
        break missingId;
      }

      id = R.id.day4;
      AppCompatCheckBox day4 = rootView.findViewById(id);
      if (day4 == null) {
        break missingId;
      }

      id = R.id.day5;
      AppCompatCheckBox day5 = rootView.findViewById(id);
      if (day5 == null) {
        break missingId;
      }

      id = R.id.day6;
      AppCompatCheckBox day6 = rootView.findViewById(id);
      if (day6 == null) {
        break missingId;
      }

      id = R.id.day7;
      AppCompatCheckBox day7 = rootView.findViewById(id);
      if (day7 == null) {
        break missingId;
      }

      id = R.id.days1;
      LinearLayout days1 = rootView.findViewById(id);
      if (days1 == null) {
        break missingId;
      }

      id = R.id.days2;
      LinearLayout days2 = rootView.findViewById(id);
      if (days2 == null) {
        break missingId;
      }

      id = R.id.days3;
      LinearLayout days3 = rootView.findViewById(id);
      if (days3 == null) {
        break missingId;
      }

      id = R.id.dispo_label;
      MaterialTextView dispoLabel = rootView.findViewById(id);
      if (dispoLabel == null) {
        break missingId;
      }

      id = R.id.domain_label;
      MaterialTextView domainLabel = rootView.findViewById(id);
      if (domainLabel == null) {
        break missingId;
      }

      // The female and male buttons are looked up from the root like any other view. Their being
      // inside gender is not verified here, only their existence.
      id = R.id.female;
      MaterialRadioButton female = rootView.findViewById(id);
      if (female == null) {
        break missingId;
      }

      id = R.id.from_time;
      AutoCompleteTextView fromTime = rootView.findViewById(id);
      if (fromTime == null) {
        break missingId;
      }

      id = R.id.fullname;
      TextInputEditText fullname = rootView.findViewById(id);
      if (fullname == null) {
        break missingId;
      }

      id = R.id.fullname_input;
      TextInputLayout fullnameInput = rootView.findViewById(id);
      if (fullnameInput == null) {
        break missingId;
      }

      // A view found under this id must be a RadioGroup. If it has another type, the assignment
      // fails with a ClassCastException rather than the missing-view exception.
      id = R.id.gender;
      RadioGroup gender = rootView.findViewById(id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.gov;
      AutoCompleteTextView gov = rootView.findViewById(id);
      if (gov == null) {
        break missingId;
      }

      id = R.id.governate;
      TextInputLayout governate = rootView.findViewById(id);
      if (governate == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.location_container;
      LinearLayout locationContainer = rootView.findViewById(id);
      if (locationContainer == null) {
        break missingId;
      }

      id = R.id.mail;
      TextInputEditText mail = rootView.findViewById(id);
      if (mail == null) {
        break missingId;
      }

      id = R.id.mail_input;
      TextInputLayout mailInput = rootView.findViewById(id);
      if (mailInput == null) {
        break missingId;
      }

      id = R.id.male;
      MaterialRadioButton male = rootView.findViewById(id);
      if (male == null) {
        break missingId;
      }

      id = R.id.motivation;
      TextInputEditText motivation = rootView.findViewById(id);
      if (motivation == null) {
        break missingId;
      }

      id = R.id.motivation_input;
      TextInputLayout motivationInput = rootView.findViewById(id);
      if (motivationInput == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_input;
      TextInputLayout passwordInput = rootView.findViewById(id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.phone;
      TextInputEditText phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_input;
      TextInputLayout phoneInput = rootView.findViewById(id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.remove_service2;
      ImageView removeService2 = rootView.findViewById(id);
      if (removeService2 == null) {
        break missingId;
      }

      id = R.id.remove_service3;
      ImageView removeService3 = rootView.findViewById(id);
      if (removeService3 == null) {
        break missingId;
      }

      // Lookups run in the same alphabetical order as the fields, so the reported id is the
      // alphabetically first missing one, not the first in the screen's visual order.
      id = R.id.secteur1;
      AutoCompleteTextView secteur1 = rootView.findViewById(id);
      if (secteur1 == null) {
        break missingId;
      }

      id = R.id.secteur2;
      AutoCompleteTextView secteur2 = rootView.findViewById(id);
      if (secteur2 == null) {
        break missingId;
      }

      id = R.id.secteur3;
      AutoCompleteTextView secteur3 = rootView.findViewById(id);
      if (secteur3 == null) {
        break missingId;
      }

      id = R.id.secteur_input1;
      TextInputLayout secteurInput1 = rootView.findViewById(id);
      if (secteurInput1 == null) {
        break missingId;
      }

      id = R.id.secteur_input2;
      TextInputLayout secteurInput2 = rootView.findViewById(id);
      if (secteurInput2 == null) {
        break missingId;
      }

      id = R.id.secteur_input3;
      TextInputLayout secteurInput3 = rootView.findViewById(id);
      if (secteurInput3 == null) {
        break missingId;
      }

      id = R.id.secteur_label;
      TextView secteurLabel = rootView.findViewById(id);
      if (secteurLabel == null) {
        break missingId;
      }

      id = R.id.service1;
      AutoCompleteTextView service1 = rootView.findViewById(id);
      if (service1 == null) {
        break missingId;
      }

      id = R.id.service2;
      AutoCompleteTextView service2 = rootView.findViewById(id);
      if (service2 == null) {
        break missingId;
      }

      id = R.id.service3;
      AutoCompleteTextView service3 = rootView.findViewById(id);
      if (service3 == null) {
        break missingId;
      }

      id = R.id.service_input1;
      TextInputLayout serviceInput1 = rootView.findViewById(id);
      if (serviceInput1 == null) {
        break missingId;
      }

      id = R.id.service_input2;
      TextInputLayout serviceInput2 = rootView.findViewById(id);
      if (serviceInput2 == null) {
        break missingId;
      }

      id = R.id.service_input3;
      TextInputLayout serviceInput3 = rootView.findViewById(id);
      if (serviceInput3 == null) {
        break missingId;
      }

      id = R.id.timing;
      LinearLayout timing = rootView.findViewById(id);
      if (timing == null) {
        break missingId;
      }

      id = R.id.to_time;
      AutoCompleteTextView toTime = rootView.findViewById(id);
      if (toTime == null) {
        break missingId;
      }

      id = R.id.type;
      AutoCompleteTextView type = rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      // Last required lookup. Reaching the return below proves that each of the sixty-six views
      // was found.
      id = R.id.type_input;
      TextInputLayout typeInput = rootView.findViewById(id);
      if (typeInput == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Passing any other root to bind
      // throws a ClassCastException here, after all lookups have succeeded.
      return new ActivitySignupBinding((LinearLayout) rootView, activity, activityInput,
          addService1, availableText, back, birthdate, birthdateInput, byEmail, byPhone, bySms,
          byWhatsapp, categories1, categories2, categories3, city, cityInput, create, day1, day2,
          day3, day4, day5, day6, day7, days1, days2, days3, dispoLabel, domainLabel, female,
          fromTime, fullname, fullnameInput, gender, gov, governate, image, locationContainer,
          mail, mailInput, male, motivation, motivationInput, password, passwordInput, phone,
          phoneInput, removeService2, removeService3, secteur1, secteur2, secteur3, secteurInput1,
          secteurInput2, secteurInput3, secteurLabel, service1, service2, service3, serviceInput1,
          serviceInput2, serviceInput3, timing, toTime, type, typeInput);
    }
    // Reached only through a break, with id set to the failing lookup. getResourceName returns the
    // full "package:type/entry" form, so a missing mail field would be reported with an id/mail
    // suffix.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers catching it cannot tell a missing view from other
    // null errors except by this message prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
