/*
 * Binds a filter dialog layout whose root is a ConstraintLayout and keeps only the root and the
 * RadioGroup with id dialog_library_filter. bind also requires two radio buttons and the
 * title_tips text view, none of which are stored. The dialog cannot be bound unless all four
 * exist, and the first one missing is named in a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.comicworld.app.R;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LibraryFilterDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RadioGroup filterGroup;

    public LibraryFilterDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull RadioGroup filterGroup) {
        this.rootView = rootView;
        this.filterGroup = filterGroup;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LibraryFilterDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id set to that lookup, so the error names the first
        // missing view in this order: group, all, updated today, title.
        missingId: {
            id = R.id.dialog_library_filter;
            RadioGroup filterGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (filterGroup == null) {
                break missingId;
            }

            id = R.id.dialog_library_more_all;
            RadioButton dialogLibraryMoreAll = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (dialogLibraryMoreAll == null) {
                break missingId;
            }

            id = R.id.dialog_library_more_updated_today;
            RadioButton dialogLibraryMoreUpdatedToday = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (dialogLibraryMoreUpdatedToday == null) {
                break missingId;
            }

            // The root cast sits between the button checks and the title check. A wrong root type
            // is therefore reported only if both buttons exist, and before title_tips is looked
            // up.
            ConstraintLayout root = (ConstraintLayout) rootView;
            id = R.id.title_tips;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new LibraryFilterDialogBinding(root, filterGroup);
        }
        // getResourceName renders the id that failed as package:id/name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
