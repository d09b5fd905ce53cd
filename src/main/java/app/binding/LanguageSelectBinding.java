/*
 * Wraps a ConstraintLayout root holding a language list. inflate creates the layout and passes the
 * root to bind, which requires both a title text and the list by ID but keeps only the list,
 * throwing naming the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import dmw.comicworld.app.R;

public final class LanguageSelectBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView languageList;

    public LanguageSelectBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView languageList) {
        this.rootView = rootView;
        this.languageList = languageList;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    // Looks up every required child view; throws naming the first one that is missing.
    @NonNull
    public static LanguageSelectBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Gives the inflater the parent for layout parameters without attaching; the view is added
        // only when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.language_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LanguageSelectBinding bind(@NonNull View rootView) {
        // Holds the ID being searched so the exception names the view that was not found.
        int id;
        missingId: {
            // The title must be present, but no field holds it.
            id = R.id._language_select_title;
            AppCompatTextView languageSelectTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id._language_select_title);
            if (languageSelectTitle != null) {
                id = R.id.language_select_list;
                RecyclerView languageList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.language_select_list);
                if (languageList != null) {
                    // The root cast throws ClassCastException if the root is not a
                    // ConstraintLayout.
                    return new LanguageSelectBinding((ConstraintLayout) rootView, languageList);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
