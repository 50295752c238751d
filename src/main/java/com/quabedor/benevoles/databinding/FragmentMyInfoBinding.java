/*
 * Holds typed, non-null references to the views of the fragment_my_info layout that the screen's
 * code works with: form inputs, checkboxes, switches, buttons and containers. Callers use these
 * fields instead of repeating lookups. Both inflate overloads turn the layout resource into a view
 * tree and hand its root to bind. bind looks up each required view by ID in a fixed order and
 * passes them all to the private constructor. If any lookup returns null, bind stops at that view
 * and throws, naming the ID it could not find. The root must be a LinearLayout, and getRoot
 * returns it to the caller.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.quabedor.benevoles.R;

/**
 * Instances can only be built by bind, directly or through inflate, because the constructor is
 * private. Once built, every field points at a view found under the one root passed to bind. No
 * field is reassigned, since all are final.
 */
public final class FragmentMyInfoBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout because bind casts the root it receives to that type;
   * getRoot is the only way out of this class to reach it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Text input found under R.id.activity; it is the first view bind checks, so a layout lacking
   * several views reports this ID before any other.
   */
  @NonNull
  public final TextInputEditText activity;

  /**
   * In this class, every field whose name ends in Input, or Input plus a digit, is a
   * TextInputLayout, and a field with the same stem holds a text view, as with birthdate beside
   * birthdateInput or service2 beside serviceInput2.
   */
  @NonNull
  public final TextInputLayout activityInput;

  @NonNull
  public final ImageView addService1;

  @NonNull
  public final MaterialButton authenticateButton;

  @NonNull
  public final MaterialTextView availableText;

  @NonNull
  public final MaterialButton beVolunteerButton;

  /**
   * Written with its fully qualified type because SwitchMaterial is not among the imports;
   * dispoSwitchButton and language are declared the same way.
   */
  @NonNull
  public final com.google.android.material.switchmaterial.SwitchMaterial benevoleSwitchButton;

  @NonNull
  public final TextInputEditText birthdate;

  @NonNull
  public final TextInputLayout birthdateInput;

  @NonNull
  public final LinearLayout bottomContainer;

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
   * An AutoCompleteTextView rather than a TextInputEditText, so callers can attach a suggestion
   * adapter to it; gov, fromTime, toTime, type and the three secteur and service fields share this
   * type.
   */
  @NonNull
  public final AutoCompleteTextView city;

  @NonNull
  public final TextInputLayout cityInput;

  /**
   * day1 through day7 are seven separate checkbox fields, each found under its own ID, so code
   * that reads or sets them handles each one by name.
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

  @NonNull
  public final LinearLayout days1;

  @NonNull
  public final LinearLayout days2;

  @NonNull
  public final LinearLayout days3;

  @NonNull
  public final ConstraintLayout disableContainer;

  @NonNull
  public final ImageView disableIcon;

  @NonNull
  public final MaterialTextView dispoLabel;

  @NonNull
  public final com.google.android.material.switchmaterial.SwitchMaterial dispoSwitchButton;

  @NonNull
  public final MaterialTextView domainLabel;

  @NonNull
  public final ImageView dots;

  /**
   * A plain TextView, like textError, while availableText, dispoLabel and domainLabel are
   * MaterialTextView; the field type must stay the same as the class of the view in the layout, or
   * bind fails when it assigns the view.
   */
  @NonNull
  public final TextView editInfo;

  @NonNull
  public final LinearLayout errorMessageContainer;

  @NonNull
  public final MaterialRadioButton female;

  /**
   * The field keeps the spelling of R.id.form_containter, which bind uses to find it; the field
   * can be renamed in Java alone, but the ID must stay the same as the one the layout declares.
   */
  @NonNull
  public final NestedScrollView formContainter;

  @NonNull
  public final AutoCompleteTextView fromTime;

  @NonNull
  public final TextInputLayout fromTimeInput;

  @NonNull
  public final TextInputEditText fullname;

  @NonNull
  public final TextInputLayout fullnameInput;

  /**
   * A RadioGroup, while male and female are bound as their own MaterialRadioButton fields, so
   * callers can work with the group and with each button separately.
   */
  @NonNull
  public final RadioGroup gender;

  @NonNull
  public final AutoCompleteTextView gov;

  @NonNull
  public final TextInputLayout govInput;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageError;

  @NonNull
  public final com.google.android.material.switchmaterial.SwitchMaterial language;

  @NonNull
  public final LinearLayout locationContainer;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final ConstraintLayout logoutContainer;

  @NonNull
  public final ImageView logoutIcon;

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
  public final TextInputEditText phone;

  @NonNull
  public final TextInputLayout phoneInput;

  @NonNull
  public final ImageView removeService2;

  @NonNull
  public final ImageView removeService3;

  /**
   * secteur1 to secteur3, service1 to service3 and their Input layouts form three numbered sets
   * held as fixed fields; the class offers no array or list over them, so code that handles all
   * three refers to each field by name.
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

  @NonNull
  public final TextView textError;

  @NonNull
  public final LinearLayout timing;

  @NonNull
  public final AutoCompleteTextView toTime;

  @NonNull
  public final TextInputLayout toTimeInput;

  @NonNull
  public final ConstraintLayout topRL;

  @NonNull
  public final AutoCompleteTextView type;

  @NonNull
  public final TextInputLayout typeInput;

  @NonNull
  public final MaterialButton updateButton;

  @NonNull
  public final LinearLayout volunteerContainer;

  /**
   * Only bind calls this, with arguments in the same order as the parameters. Many neighbouring
   * parameters share a type, for example the seven day checkboxes. Swapping two of them would
   * still compile but would store the wrong view in a field, so the argument order in bind must
   * match this list.
   */
  private FragmentMyInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText activity, @NonNull TextInputLayout activityInput,
      @NonNull ImageView addService1, @NonNull MaterialButton authenticateButton,
      @NonNull MaterialTextView availableText, @NonNull MaterialButton beVolunteerButton,
      @NonNull com.google.android.material.switchmaterial.SwitchMaterial benevoleSwitchButton,
      @NonNull TextInputEditText birthdate, @NonNull TextInputLayout birthdateInput,
      @NonNull LinearLayout bottomContainer, @NonNull AppCompatCheckBox byEmail,
      @NonNull AppCompatCheckBox byPhone, @NonNull AppCompatCheckBox bySms,
      @NonNull AppCompatCheckBox byWhatsapp, @NonNull LinearLayout categories1,
      @NonNull LinearLayout categories2, @NonNull LinearLayout categories3,
      @NonNull AutoCompleteTextView city, @NonNull TextInputLayout cityInput,
      @NonNull AppCompatCheckBox day1, @NonNull AppCompatCheckBox day2,
      @NonNull AppCompatCheckBox day3, @NonNull AppCompatCheckBox day4,
      @NonNull AppCompatCheckBox day5, @NonNull AppCompatCheckBox day6,
      @NonNull AppCompatCheckBox day7, @NonNull LinearLayout days1, @NonNull LinearLayout days2,
      @NonNull LinearLayout days3, @NonNull ConstraintLayout disableContainer,
      @NonNull ImageView disableIcon, @NonNull MaterialTextView dispoLabel,
      @NonNull com.google.android.material.switchmaterial.SwitchMaterial dispoSwitchButton,
      @NonNull MaterialTextView domainLabel, @NonNull ImageView dots, @NonNull TextView editInfo,
      @NonNull LinearLayout errorMessageContainer, @NonNull MaterialRadioButton female,
      @NonNull NestedScrollView formContainter, @NonNull AutoCompleteTextView fromTime,
      @NonNull TextInputLayout fromTimeInput, @NonNull TextInputEditText fullname,
      @NonNull TextInputLayout fullnameInput, @NonNull RadioGroup gender,
      @NonNull AutoCompleteTextView gov, @NonNull TextInputLayout govInput, @NonNull ImageView image,
      @NonNull ImageView imageError,
      @NonNull com.google.android.material.switchmaterial.SwitchMaterial language,
      @NonNull LinearLayout locationContainer, @NonNull MaterialButton loginButton,
      @NonNull ConstraintLayout logoutContainer, @NonNull ImageView logoutIcon,
      @NonNull TextInputEditText mail, @NonNull TextInputLayout mailInput,
      @NonNull MaterialRadioButton male, @NonNull TextInputEditText motivation,
      @NonNull TextInputLayout motivationInput, @NonNull TextInputEditText phone,
      @NonNull TextInputLayout phoneInput, @NonNull ImageView removeService2,
      @NonNull ImageView removeService3, @NonNull AutoCompleteTextView secteur1,
      @NonNull AutoCompleteTextView secteur2, @NonNull AutoCompleteTextView secteur3,
      @NonNull TextInputLayout secteurInput1, @NonNull TextInputLayout secteurInput2,
      @NonNull TextInputLayout secteurInput3, @NonNull AutoCompleteTextView service1,
      @NonNull AutoCompleteTextView service2, @NonNull AutoCompleteTextView service3,
      @NonNull TextInputLayout serviceInput1, @NonNull TextInputLayout serviceInput2,
      @NonNull TextInputLayout serviceInput3, @NonNull TextView textError,
      @NonNull LinearLayout timing, @NonNull AutoCompleteTextView toTime,
      @NonNull TextInputLayout toTimeInput, @NonNull ConstraintLayout topRL,
      @NonNull AutoCompleteTextView type, @NonNull TextInputLayout typeInput,
      @NonNull MaterialButton updateButton, @NonNull LinearLayout volunteerContainer) {
    // Stores the root that getRoot hands back; each other assignment stores a view that bind found
    // under this same root.
    this.rootView = rootView;
    this.activity = activity;
    this.activityInput = activityInput;
    this.addService1 = addService1;
    this.authenticateButton = authenticateButton;
    this.availableText = availableText;
    this.beVolunteerButton = beVolunteerButton;
    this.benevoleSwitchButton = benevoleSwitchButton;
    this.birthdate = birthdate;
    this.birthdateInput = birthdateInput;
    this.bottomContainer = bottomContainer;
    this.byEmail = byEmail;
    this.byPhone = byPhone;
    this.bySms = bySms;
    this.byWhatsapp = byWhatsapp;
    this.categories1 = categories1;
    this.categories2 = categories2;
    this.categories3 = categories3;
    this.city = city;
    this.cityInput = cityInput;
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
    this.disableContainer = disableContainer;
    this.disableIcon = disableIcon;
    this.dispoLabel = dispoLabel;
    this.dispoSwitchButton = dispoSwitchButton;
    this.domainLabel = domainLabel;
    this.dots = dots;
    this.editInfo = editInfo;
    this.errorMessageContainer = errorMessageContainer;
    this.female = female;
    this.formContainter = formContainter;
    this.fromTime = fromTime;
    this.fromTimeInput = fromTimeInput;
    this.fullname = fullname;
    this.fullnameInput = fullnameInput;
    this.gender = gender;
    this.gov = gov;
    this.govInput = govInput;
    this.image = image;
    this.imageError = imageError;
    this.language = language;
    this.locationContainer = locationContainer;
    this.loginButton = loginButton;
    this.logoutContainer = logoutContainer;
    this.logoutIcon = logoutIcon;
    this.mail = mail;
    this.mailInput = mailInput;
    this.male = male;
    this.motivation = motivation;
    this.motivationInput = motivationInput;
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
    this.service1 = service1;
    this.service2 = service2;
    this.service3 = service3;
    this.serviceInput1 = serviceInput1;
    this.serviceInput2 = serviceInput2;
    this.serviceInput3 = serviceInput3;
    this.textError = textError;
    this.timing = timing;
    this.toTime = toTime;
    this.toTimeInput = toTimeInput;
    this.topRL = topRL;
    this.type = type;
    this.typeInput = typeInput;
    this.updateButton = updateButton;
    this.volunteerContainer = volunteerContainer;
  }

  /**
   * Returns the LinearLayout given to bind; narrowing the ViewBinding return type to LinearLayout
   * spares callers a cast when they need layout-specific methods.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument overload with no parent and no attaching; with a null parent,
   * LayoutInflater does not build layout params for the root, so the caller sets them where it
   * places the view.
   */
  @NonNull
  public static FragmentMyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing false alongside the null parent is required, since the three-argument method calls
    // addView on parent whenever attachToParent is true.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null because addView is called
   * on it; when false, parent may be null and only guides how the root's layout params are built.
   */
  @NonNull
  public static FragmentMyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is asked for. With false,
    // LayoutInflater returns the new layout root, whereas true would return parent, and bind needs
    // the layout root. parent is still passed, so the root gets layout params that suit it.
    View root = inflater.inflate(R.layout.fragment_my_info, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation gives the same tree as inflating with attach set to
      // true, while keeping a reference to the layout root for bind.
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is missing, the exception is thrown when
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Looks up the views under rootView one by one, in the fixed order below, and returns a binding
   * only when all are present. The first lookup that returns null ends the search and leads to the
   * exception at the end. rootView must also be a LinearLayout, or the final cast throws
   * ClassCastException after every lookup has succeeded.
   */
  @NonNull
  public static FragmentMyInfoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that just failed; the error message is built from it.
    int id;
    // A labeled block instead of nested ifs: each failed check breaks out to the one error path
    // below, and the block is otherwise left only through the return at its end.
    missingId: {
      id = R.id.activity;
      // findViewById searches rootView and its descendants and returns the first match it meets,
      // so if the layout reused an ID, the field would hold whichever of those views is found
      // first.
      TextInputEditText activity = rootView.findViewById(id);
      if (activity == null) {
        // Leaves the block with id still equal to R.id.activity, so the message names that entry.
        break missingId;
      }

      id = R.id.activity_input;
      TextInputLayout activityInput = rootView.findViewById(id);
      // Each check compares only against null; a view found under the ID but of another class
      // fails earlier, with ClassCastException at the typed assignment, not through this break.
      if (activityInput == null) {
        break missingId;
      }

      id = R.id.add_service1;
      ImageView addService1 = rootView.findViewById(id);
      if (addService1 == null) {
        break missingId;
      }

      id = R.id.authenticate_button;
      MaterialButton authenticateButton = rootView.findViewById(id);
      if (authenticateButton == null) {
        break missingId;
      }

      id = R.id.available_text;
      MaterialTextView availableText = rootView.findViewById(id);
      if (availableText == null) {
        break missingId;
      }

      id = R.id.be_volunteer_button;
      MaterialButton beVolunteerButton = rootView.findViewById(id);
      if (beVolunteerButton == null) {
        break missingId;
      }

      // Every step keeps the same three-part order: set id, look up, break on null. Setting id
      // before the lookup matters; if it were set afterwards, a failure would report the ID of the
      // previous, successful view.
      id = R.id.benevole_switch_button;
      com.google.android.material.switchmaterial.SwitchMaterial benevoleSwitchButton = rootView.findViewById(id);
      if (benevoleSwitchButton == null) {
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

      id = R.id.bottom_container;
      LinearLayout bottomContainer = rootView.findViewById(id);
      if (bottomContainer == null) {
        break missingId;
      }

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

      id = R.id.disable_container;
      ConstraintLayout disableContainer = rootView.findViewById(id);
      if (disableContainer == null) {
        break missingId;
      }

      id = R.id.disable_icon;
      ImageView disableIcon = rootView.findViewById(id);
      if (disableIcon == null) {
        break missingId;
      }

      id = R.id.dispo_label;
      MaterialTextView dispoLabel = rootView.findViewById(id);
      if (dispoLabel == null) {
        break missingId;
      }

      id = R.id.dispo_switch_button;
      com.google.android.material.switchmaterial.SwitchMaterial dispoSwitchButton = rootView.findViewById(id);
      if (dispoSwitchButton == null) {
        break missingId;
      }

      id = R.id.domain_label;
      MaterialTextView domainLabel = rootView.findViewById(id);
      if (domainLabel == null) {
        break missingId;
      }

      id = R.id.dots;
      ImageView dots = rootView.findViewById(id);
      if (dots == null) {
        break missingId;
      }

      id = R.id.edit_info;
      TextView editInfo = rootView.findViewById(id);
      if (editInfo == null) {
        break missingId;
      }

      id = R.id.error_message_container;
      LinearLayout errorMessageContainer = rootView.findViewById(id);
      if (errorMessageContainer == null) {
        break missingId;
      }

      id = R.id.female;
      MaterialRadioButton female = rootView.findViewById(id);
      if (female == null) {
        break missingId;
      }

      id = R.id.form_containter;
      NestedScrollView formContainter = rootView.findViewById(id);
      if (formContainter == null) {
        break missingId;
      }

      id = R.id.from_time;
      AutoCompleteTextView fromTime = rootView.findViewById(id);
      if (fromTime == null) {
        break missingId;
      }

      id = R.id.from_time_input;
      TextInputLayout fromTimeInput = rootView.findViewById(id);
      if (fromTimeInput == null) {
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

      id = R.id.gov_input;
      TextInputLayout govInput = rootView.findViewById(id);
      if (govInput == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // This ID is written in camelCase rather than the snake_case of most others, so the field
      // name matches it unchanged; textError and topRL are written the same way.
      id = R.id.imageError;
      ImageView imageError = rootView.findViewById(id);
      if (imageError == null) {
        break missingId;
      }

      id = R.id.language;
      com.google.android.material.switchmaterial.SwitchMaterial language = rootView.findViewById(id);
      if (language == null) {
        break missingId;
      }

      id = R.id.location_container;
      LinearLayout locationContainer = rootView.findViewById(id);
      if (locationContainer == null) {
        break missingId;
      }

      id = R.id.login_button;
      MaterialButton loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.logout_container;
      ConstraintLayout logoutContainer = rootView.findViewById(id);
      if (logoutContainer == null) {
        break missingId;
      }

      id = R.id.logout_icon;
      ImageView logoutIcon = rootView.findViewById(id);
      if (logoutIcon == null) {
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

      id = R.id.textError;
      TextView textError = rootView.findViewById(id);
      if (textError == null) {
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

      id = R.id.to_time_input;
      TextInputLayout toTimeInput = rootView.findViewById(id);
      if (toTimeInput == null) {
        break missingId;
      }

      id = R.id.topRL;
      ConstraintLayout topRL = rootView.findViewById(id);
      if (topRL == null) {
        break missingId;
      }

      id = R.id.type;
      AutoCompleteTextView type = rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      id = R.id.type_input;
      TextInputLayout typeInput = rootView.findViewById(id);
      if (typeInput == null) {
        break missingId;
      }

      id = R.id.update_button;
      MaterialButton updateButton = rootView.findViewById(id);
      if (updateButton == null) {
        break missingId;
      }

      // Last lookup; passing this check means every required ID resolved to a view.
      id = R.id.volunteer_container;
      LinearLayout volunteerContainer = rootView.findViewById(id);
      if (volunteerContainer == null) {
        break missingId;
      }

      // Reached only when no lookup returned null. The cast to LinearLayout is checked only at run
      // time, so a root of any other type throws ClassCastException here rather than the
      // missing-view exception.
      return new FragmentMyInfoBinding((LinearLayout) rootView, activity, activityInput, addService1,
          authenticateButton, availableText, beVolunteerButton, benevoleSwitchButton, birthdate,
          birthdateInput, bottomContainer, byEmail, byPhone, bySms, byWhatsapp, categories1,
          categories2, categories3, city, cityInput, day1, day2, day3, day4, day5, day6, day7, days1,
          days2, days3, disableContainer, disableIcon, dispoLabel, dispoSwitchButton, domainLabel,
          dots, editInfo, errorMessageContainer, female, formContainter, fromTime, fromTimeInput,
          fullname, fullnameInput, gender, gov, govInput, image, imageError, language,
          locationContainer, loginButton, logoutContainer, logoutIcon, mail, mailInput, male,
          motivation, motivationInput, phone, phoneInput, removeService2, removeService3, secteur1,
          secteur2, secteur3, secteurInput1, secteurInput2, secteurInput3, service1, service2,
          service3, serviceInput1, serviceInput2, serviceInput3, textError, timing, toTime,
          toTimeInput, topRL, type, typeInput, updateButton, volunteerContainer);
    }
    // Reached only through a break, since the block otherwise always returns. getResourceName
    // gives "package:type/entry", so a missing activity view yields
    // "com.quabedor.benevoles:id/activity".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view throws instead of returning null. bind and both inflate overloads therefore
    // either return a binding with every field set or end with an exception. Callers never receive
    // a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
