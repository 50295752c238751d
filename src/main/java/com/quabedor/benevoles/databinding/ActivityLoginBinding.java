/*
 * Binds the login screen's views (two text fields with their input layouts, the error image, the
 * button, the back image and the toolbar) to typed final fields. The inflate methods create the
 * view tree and then call bind, which searches it by id in a fixed order. If any required view is
 * missing, bind throws a NullPointerException naming the first missing id. The object stores only
 * these references, and getRoot returns the ConstraintLayout root.
 */
package com.quabedor.benevoles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quabedor.benevoles.R;

/**
 * All fields are final and set once by the private constructor, so a returned binding never has a
 * null view.
 */
public final class ActivityLoginBinding implements ViewBinding {
    public final ImageView back;
    public final TextInputEditText email;
    public final TextInputLayout emailInput;
    public final ImageView imageError;
    public final MaterialButton loginButton;
    public final TextInputEditText password;
    public final TextInputLayout passwordInput;
    /**
     * Private and reached through getRoot. bind casts the root to ConstraintLayout, so a layout
     * with another root type fails with ClassCastException.
     */
    private final ConstraintLayout rootView;
    public final LinearLayout toolbar;

    private ActivityLoginBinding(ConstraintLayout rootView, ImageView back, TextInputEditText email, TextInputLayout emailInput, ImageView imageError, MaterialButton loginButton, TextInputEditText password, TextInputLayout passwordInput, LinearLayout toolbar) {
        this.rootView = rootView;
        this.back = back;
        this.email = email;
        this.emailInput = emailInput;
        this.imageError = imageError;
        this.loginButton = loginButton;
        this.password = password;
        this.passwordInput = passwordInput;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        // Uses a null parent and no attaching, so the root is left standalone.
        return inflate(inflater, null, false);
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The attach flag passed to LayoutInflater.inflate stays false, because attaching would
        // make it return the parent rather than the new root that bind needs. attachToParent
        // instead triggers a manual addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityLoginBinding bind(View rootView) {
        // id tracks the lookup in progress, so a null result leaves it naming the missing view.
        // For example, if back, email and email_input are found but imageError is not, control
        // leaves the nest with id equal to R.id.imageError. Only the first missing view in this
        // order is reported.
        int id = R.id.back;
        ImageView back = (ImageView) rootView.findViewById(R.id.back);
        if (back != null) {
            id = R.id.email;
            TextInputEditText email = (TextInputEditText) rootView.findViewById(R.id.email);
            if (email != null) {
                id = R.id.email_input;
                TextInputLayout emailInput = (TextInputLayout) rootView.findViewById(R.id.email_input);
                if (emailInput != null) {
                    id = R.id.imageError;
                    ImageView imageError = (ImageView) rootView.findViewById(R.id.imageError);
                    if (imageError != null) {
                        id = R.id.login_button;
                        MaterialButton loginButton = (MaterialButton) rootView.findViewById(R.id.login_button);
                        if (loginButton != null) {
                            id = R.id.password;
                            TextInputEditText password = (TextInputEditText) rootView.findViewById(R.id.password);
                            if (password != null) {
                                id = R.id.password_input;
                                TextInputLayout passwordInput = (TextInputLayout) rootView.findViewById(R.id.password_input);
                                if (passwordInput != null) {
                                    id = R.id.toolbar;
                                    LinearLayout toolbar = (LinearLayout) rootView.findViewById(R.id.toolbar);
                                    if (toolbar != null) {
                                        return new ActivityLoginBinding((ConstraintLayout) rootView, back, email, emailInput, imageError, loginButton, password, passwordInput, toolbar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup. getResourceName turns the int id into a readable
        // package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
