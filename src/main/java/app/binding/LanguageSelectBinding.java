package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import dmw.comicworld.app.R;

/**
 * Only the list is exposed. The title view must be present for bind to succeed but is not kept.
 */
public final class LanguageSelectBinding implements v1.a_2 {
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
    public final View b() {
        return rootView;
    }

    // Looks up every required child view; throws naming the first one that is missing.
    @NonNull
    public static LanguageSelectBinding bind(@NonNull View rootView) {
        // Tracks the id being checked, so the error names the first view not found.
        int id;
        missingId: {
            id = R.id._language_select_title;
            AppCompatTextView languageSelectTitle = (AppCompatTextView) j8.t1_2.a(R.id._language_select_title, rootView);
            if (languageSelectTitle != null) {
                id = R.id.language_select_list;
                RecyclerView languageList = (RecyclerView) j8.t1_2.a(R.id.language_select_list, rootView);
                if (languageList != null) {
                    // This cast throws ClassCastException if the root is not a ConstraintLayout.
                    return new LanguageSelectBinding((ConstraintLayout) rootView, languageList);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
