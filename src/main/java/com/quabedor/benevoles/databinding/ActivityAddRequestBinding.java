/*
 * Binds the views of the add-request screen layout to typed final fields, so callers reach them
 * without repeated lookups. A caller can inflate the layout through either inflate method, or pass
 * an already inflated root to bind. Both paths end in bind, which looks up every view by id in a
 * fixed order and throws a NullPointerException naming the first id it cannot find. The object
 * holds only view references and no other state. getRoot returns the top LinearLayout, which
 * callers use as the screen's content view.
 */
package com.quabedor.benevoles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.quabedor.benevoles.R;

/**
 * Every field is final and is assigned once in the private constructor, so an instance exists only
 * when all twelve views were found.
 */
public final class ActivityAddRequestBinding implements ViewBinding {
    public final LinearLayout back;
    public final AutoCompleteTextView city;
    public final TextInputLayout cityInput;
    public final EditText description;
    public final AutoCompleteTextView gov;
    public final TextInputLayout governate;
    public final AutoCompleteTextView importance;
    public final LinearLayout locationContainer;
    /**
     * Kept private and exposed through getRoot. bind casts the passed view to LinearLayout, so a
     * root of any other type fails there with a ClassCastException.
     */
    private final LinearLayout rootView;
    public final AutoCompleteTextView secteur;
    public final MaterialButton sendRequest;
    public final AutoCompleteTextView service;

    private ActivityAddRequestBinding(LinearLayout rootView, LinearLayout back, AutoCompleteTextView city, TextInputLayout cityInput, EditText description, AutoCompleteTextView gov, TextInputLayout governate, AutoCompleteTextView importance, LinearLayout locationContainer, AutoCompleteTextView secteur, MaterialButton sendRequest, AutoCompleteTextView service) {
        this.rootView = rootView;
        this.back = back;
        this.city = city;
        this.cityInput = cityInput;
        this.description = description;
        this.gov = gov;
        this.governate = governate;
        this.importance = importance;
        this.locationContainer = locationContainer;
        this.secteur = secteur;
        this.sendRequest = sendRequest;
        this.service = service;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityAddRequestBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and is
        // attached nowhere.
        return inflate(inflater, null, false);
    }

    public static ActivityAddRequestBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes false as the attach flag even when attachToParent is true. With attaching,
        // LayoutInflater.inflate returns the parent rather than the inflated root, and bind needs
        // the root itself, so the view is added by hand afterwards instead. When attachToParent is
        // true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_add_request, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAddRequestBinding bind(View rootView) {
        // id always holds the id about to be looked up, so when a lookup returns null the nested
        // checks fall through with id still naming that view. For example, if back and city are
        // found but city_input is absent, id equals R.id.city_input and the exception reports it.
        // Lookups run in field order, so when several views are missing only the first is named.
        int id = R.id.back;
        LinearLayout back = (LinearLayout) rootView.findViewById(R.id.back);
        if (back != null) {
            id = R.id.city;
            AutoCompleteTextView city = (AutoCompleteTextView) rootView.findViewById(R.id.city);
            if (city != null) {
                id = R.id.city_input;
                TextInputLayout cityInput = (TextInputLayout) rootView.findViewById(R.id.city_input);
                if (cityInput != null) {
                    id = R.id.description;
                    EditText description = (EditText) rootView.findViewById(R.id.description);
                    if (description != null) {
                        id = R.id.gov;
                        AutoCompleteTextView gov = (AutoCompleteTextView) rootView.findViewById(R.id.gov);
                        if (gov != null) {
                            id = R.id.governate;
                            TextInputLayout governate = (TextInputLayout) rootView.findViewById(R.id.governate);
                            if (governate != null) {
                                id = R.id.importance;
                                AutoCompleteTextView importance = (AutoCompleteTextView) rootView.findViewById(R.id.importance);
                                if (importance != null) {
                                    id = R.id.location_container;
                                    LinearLayout locationContainer = (LinearLayout) rootView.findViewById(R.id.location_container);
                                    if (locationContainer != null) {
                                        id = R.id.secteur;
                                        AutoCompleteTextView secteur = (AutoCompleteTextView) rootView.findViewById(R.id.secteur);
                                        if (secteur != null) {
                                            id = R.id.send_request;
                                            MaterialButton sendRequest = (MaterialButton) rootView.findViewById(R.id.send_request);
                                            if (sendRequest != null) {
                                                id = R.id.service;
                                                AutoCompleteTextView service = (AutoCompleteTextView) rootView.findViewById(R.id.service);
                                                if (service != null) {
                                                    return new ActivityAddRequestBinding((LinearLayout) rootView, back, city, cityInput, description, gov, governate, importance, locationContainer, secteur, sendRequest, service);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric id into
        // its readable package:type/entry name, so the error shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
