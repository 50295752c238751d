/*
 * Binds the twenty-five views of the volunteer detail screen to typed final fields. It also keeps
 * the ConstraintLayout root for getRoot. The two inflate methods inflate the layout and then call
 * bind. bind can also take a root inflated elsewhere, and it searches the tree by id in a fixed
 * order. It throws a NullPointerException naming the first required id that returns null, so a
 * returned object never holds a null field. Most of the bound views are paired: a value TextView
 * such as age, and a matching title TextView such as ageTitle. The class keeps only these
 * references and no other state.
 */
package com.quabedor.benevoles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.quabedor.benevoles.R;

/**
 * Instances come only from bind through the private constructor, and every field is final, so the
 * references never change after binding.
 */
public final class ActivityDetailVolunteerBinding implements ViewBinding {
    /**
     * Each value view has a title partner: age/ageTitle, dispo/dispoTitle, domaine/domainTitle,
     * genre/genreTitle, motivation/motivationTitle, proffesion/professionTitle and zone/zoneTitle.
     * Both views of a pair are separate required lookups.
     */
    public final TextView age;
    public final TextView ageTitle;
    public final ImageView back;
    /**
     * A separate view from back, with its own id. back is an ImageView while backF is a
     * LinearLayout, and both must be present.
     */
    public final LinearLayout backF;
    public final MaterialButton clap;
    /**
     * Typed as Button while clap is a MaterialButton, so the contacter cast accepts any Button
     * subclass, but the clap cast requires a MaterialButton.
     */
    public final Button contacter;
    public final TextView dispo;
    public final TextView dispoTitle;
    public final TextView domainTitle;
    public final TextView domaine;
    public final TextView ficheVname;
    public final TextView genre;
    public final TextView genreTitle;
    public final ImageView icon2;
    public final TextView motivation;
    public final TextView motivationTitle;
    public final NestedScrollView nestedScrollView;
    public final TextView professionTitle;
    public final TextView proffesion;
    /**
     * Typed as MaterialTextView, so the layout must declare that class or a subclass. A plain
     * TextView with this id fails the cast in bind.
     */
    public final MaterialTextView signaler;
    public final ImageView state2;
    public final TextView status;
    /**
     * Private, because the root is reached through getRoot. The cast in the constructor call means
     * a root that is not a ConstraintLayout throws ClassCastException after all lookups succeed.
     */
    private final ConstraintLayout rootView;
    /**
     * Bound from the id user_name2. The field name is the camel-case form of that id, unlike most
     * other fields here, whose names match their ids exactly.
     */
    public final TextView userName2;
    public final TextView zone;
    public final TextView zoneTitle;

    /**
     * Arguments are positional, and many share the type TextView. Swapping two of them in the call
     * from bind would still compile but would put views in the wrong fields, so the order must
     * match the parameter list.
     */
    private ActivityDetailVolunteerBinding(ConstraintLayout rootView, TextView age, TextView ageTitle, ImageView back, LinearLayout backF, MaterialButton clap, Button contacter, TextView dispo, TextView dispoTitle, TextView domainTitle, TextView domaine, TextView ficheVname, TextView genre, TextView genreTitle, ImageView icon2, TextView motivation, TextView motivationTitle, NestedScrollView nestedScrollView, TextView professionTitle, TextView proffesion, MaterialTextView signaler, ImageView state2, TextView status, TextView userName2, TextView zone, TextView zoneTitle) {
        this.rootView = rootView;
        this.age = age;
        this.ageTitle = ageTitle;
        this.back = back;
        this.backF = backF;
        this.clap = clap;
        this.contacter = contacter;
        this.dispo = dispo;
        this.dispoTitle = dispoTitle;
        this.domainTitle = domainTitle;
        this.domaine = domaine;
        this.ficheVname = ficheVname;
        this.genre = genre;
        this.genreTitle = genreTitle;
        this.icon2 = icon2;
        this.motivation = motivation;
        this.motivationTitle = motivationTitle;
        this.nestedScrollView = nestedScrollView;
        this.professionTitle = professionTitle;
        this.proffesion = proffesion;
        this.signaler = signaler;
        this.state2 = state2;
        this.status = status;
        this.userName2 = userName2;
        this.zone = zone;
        this.zoneTitle = zoneTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityDetailVolunteerBinding inflate(LayoutInflater inflater) {
        // Inflates with a null parent, so the root gets no layout parameters from any container.
        return inflate(inflater, null, false);
    }

    public static ActivityDetailVolunteerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching, because attaching makes LayoutInflater.inflate return
        // the parent instead of the new root. The root is added to parent manually afterwards.
        // parent must be non-null when attachToParent is true, or addView throws.
        View root = inflater.inflate(R.layout.activity_detail_volunteer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityDetailVolunteerBinding bind(View rootView) {
        // id is updated just before each lookup, so when one returns null it still names that view
        // for the error message. For example, with age through contacter found and dispo missing,
        // control falls out of the dispo check with id equal to R.id.dispo. Lookups follow the
        // field order, so when several views are missing only the earliest is reported.
        int id = R.id.age;
        // The cast applies to whatever view carries the id. A view of an incompatible class throws
        // ClassCastException here instead of the NullPointerException used for missing views.
        TextView age = (TextView) rootView.findViewById(R.id.age);
        if (age != null) {
            id = R.id.ageTitle;
            TextView ageTitle = (TextView) rootView.findViewById(R.id.ageTitle);
            if (ageTitle != null) {
                id = R.id.back;
                ImageView back = (ImageView) rootView.findViewById(R.id.back);
                if (back != null) {
                    id = R.id.backF;
                    LinearLayout backF = (LinearLayout) rootView.findViewById(R.id.backF);
                    if (backF != null) {
                        id = R.id.clap;
                        MaterialButton clap = (MaterialButton) rootView.findViewById(R.id.clap);
                        if (clap != null) {
                            id = R.id.contacter;
                            Button contacter = (Button) rootView.findViewById(R.id.contacter);
                            if (contacter != null) {
                                id = R.id.dispo;
                                TextView dispo = (TextView) rootView.findViewById(R.id.dispo);
                                if (dispo != null) {
                                    id = R.id.dispoTitle;
                                    TextView dispoTitle = (TextView) rootView.findViewById(R.id.dispoTitle);
                                    if (dispoTitle != null) {
                                        id = R.id.domainTitle;
                                        TextView domainTitle = (TextView) rootView.findViewById(R.id.domainTitle);
                                        if (domainTitle != null) {
                                            id = R.id.domaine;
                                            TextView domaine = (TextView) rootView.findViewById(R.id.domaine);
                                            if (domaine != null) {
                                                id = R.id.ficheVname;
                                                TextView ficheVname = (TextView) rootView.findViewById(R.id.ficheVname);
                                                if (ficheVname != null) {
                                                    id = R.id.genre;
                                                    TextView genre = (TextView) rootView.findViewById(R.id.genre);
                                                    if (genre != null) {
                                                        id = R.id.genreTitle;
                                                        TextView genreTitle = (TextView) rootView.findViewById(R.id.genreTitle);
                                                        if (genreTitle != null) {
                                                            id = R.id.icon2;
                                                            ImageView icon2 = (ImageView) rootView.findViewById(R.id.icon2);
                                                            if (icon2 != null) {
                                                                id = R.id.motivation;
                                                                TextView motivation = (TextView) rootView.findViewById(R.id.motivation);
                                                                if (motivation != null) {
                                                                    id = R.id.motivationTitle;
                                                                    TextView motivationTitle = (TextView) rootView.findViewById(R.id.motivationTitle);
                                                                    if (motivationTitle != null) {
                                                                        // The scroll container is itself a required lookup,
                                                                        // so the layout must give it this id even though it
                                                                        // wraps the other views.
                                                                        id = R.id.nestedScrollView;
                                                                        NestedScrollView nestedScrollView = (NestedScrollView) rootView.findViewById(R.id.nestedScrollView);
                                                                        if (nestedScrollView != null) {
                                                                            id = R.id.professionTitle;
                                                                            TextView professionTitle = (TextView) rootView.findViewById(R.id.professionTitle);
                                                                            if (professionTitle != null) {
                                                                                id = R.id.proffesion;
                                                                                TextView proffesion = (TextView) rootView.findViewById(R.id.proffesion);
                                                                                if (proffesion != null) {
                                                                                    id = R.id.signaler;
                                                                                    MaterialTextView signaler = (MaterialTextView) rootView.findViewById(R.id.signaler);
                                                                                    if (signaler != null) {
                                                                                        id = R.id.state2;
                                                                                        ImageView state2 = (ImageView) rootView.findViewById(R.id.state2);
                                                                                        if (state2 != null) {
                                                                                            id = R.id.status;
                                                                                            TextView status = (TextView) rootView.findViewById(R.id.status);
                                                                                            if (status != null) {
                                                                                                id = R.id.user_name2;
                                                                                                TextView userName2 = (TextView) rootView.findViewById(R.id.user_name2);
                                                                                                if (userName2 != null) {
                                                                                                    id = R.id.zone;
                                                                                                    TextView zone = (TextView) rootView.findViewById(R.id.zone);
                                                                                                    if (zone != null) {
                                                                                                        id = R.id.zoneTitle;
                                                                                                        TextView zoneTitle = (TextView) rootView.findViewById(R.id.zoneTitle);
                                                                                                        if (zoneTitle != null) {
                                                                                                            // Reached only after all twenty-five lookups
                                                                                                            // returned non-null. Only here is the root cast to
                                                                                                            // ConstraintLayout.
                                                                                                            return new ActivityDetailVolunteerBinding((ConstraintLayout) rootView, age, ageTitle, back, backF, clap, contacter, dispo, dispoTitle, domainTitle, domaine, ficheVname, genre, genreTitle, icon2, motivation, motivationTitle, nestedScrollView, professionTitle, proffesion, signaler, state2, status, userName2, zone, zoneTitle);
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
                }
            }
        }
        // Runs only when a lookup failed. getResourceName converts the int id into its
        // package:type/entry name so the message points to the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
