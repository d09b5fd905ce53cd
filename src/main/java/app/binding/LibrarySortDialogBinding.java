/*
 * Binds a sort dialog layout with a ConstraintLayout root, keeping the root and the RadioGroup
 * with id dialog_library_sort. bind requires, in this order, three radio buttons (default, recent
 * reading, time updated), then the group, then the title_tips text. It throws NullPointerException
 * for the first id it cannot find.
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

public final class LibrarySortDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RadioGroup sortGroup;

    public LibrarySortDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull RadioGroup sortGroup) {
        this.rootView = rootView;
        this.sortGroup = sortGroup;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LibrarySortDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The buttons are looked up before the group, so if the group and any button are both
            // missing, the error names the button.
            id = R.id.dialog_library_more_default;
            RadioButton dialogLibraryMoreDefault = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (dialogLibraryMoreDefault == null) {
                break missingId;
            }

            id = R.id.dialog_library_more_recent_reading;
            RadioButton dialogLibraryMoreRecentReading = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (dialogLibraryMoreRecentReading == null) {
                break missingId;
            }

            id = R.id.dialog_library_more_time_updated;
            RadioButton dialogLibraryMoreTimeUpdated = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (dialogLibraryMoreTimeUpdated == null) {
                break missingId;
            }

            id = R.id.dialog_library_sort;
            RadioGroup sortGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (sortGroup == null) {
                break missingId;
            }

            // Because the cast is placed here, a root of another type fails with
            // ClassCastException only after the four earlier lookups succeed, and before
            // title_tips is checked.
            ConstraintLayout root = (ConstraintLayout) rootView;
            id = R.id.title_tips;
            TextView titleTips = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleTips == null) {
                break missingId;
            }

            // Only sortGroup and the root are stored; the three buttons and the title are checked
            // for presence and then dropped.
            return new LibrarySortDialogBinding(root, sortGroup);
        }
        // The id still set at the break is turned into its resource name for the error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
