/*
 * Wraps a ConstraintLayout dialog with cancel and delete buttons, a check box inside its group,
 * and a hint text. inflate builds the dialog layout and passes the root to bind. bind searches the
 * root for the five views in order and throws naming the first absent one. Every view it looks up
 * is kept in a field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import dmw.comicworld.app.R;

public final class LibraryDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton cancelButton;

    @NonNull
    public final AppCompatCheckBox checkBox;

    @NonNull
    public final LinearLayoutCompat checkBoxGroup;

    @NonNull
    public final MaterialButton deleteButton;

    @NonNull
    public final TextView deleteHint;

    /**
     * Stores the five children and root as passed; bind is the route that ensures they were found
     * in this layout.
     */
    public LibraryDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton cancelButton,
            @NonNull AppCompatCheckBox checkBox,
            @NonNull LinearLayoutCompat checkBoxGroup,
            @NonNull MaterialButton deleteButton,
            @NonNull TextView deleteHint) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.checkBox = checkBox;
        this.checkBoxGroup = checkBoxGroup;
        this.deleteButton = deleteButton;
        this.deleteHint = deleteHint;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    // Looks up every required child view; throws naming the first one that is missing.
    @NonNull
    public static LibraryDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates with the parent only for layout parameters, then adds the view when asked; a
        // null parent is only usable with attachToParent false.
        View root = inflater.inflate(R.layout.dialog_library_delete, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing child makes bind throw, so inflate either returns a complete binding or
        // propagates the exception.
        return bind(root);
    }

    @NonNull
    public static LibraryDialogBinding bind(@NonNull View rootView) {
        // Assigned before each lookup, so after a null result it still holds that lookup's ID; if
        // the cancel button exists but the check box does not, the message names
        // dialog_library_check_box.
        int id;
        missingId: {
            id = R.id.dialog_library_cancel;
            MaterialButton cancelButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.dialog_library_cancel);
            if (cancelButton != null) {
                id = R.id.dialog_library_check_box;
                AppCompatCheckBox checkBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, R.id.dialog_library_check_box);
                if (checkBox != null) {
                    id = R.id.dialog_library_check_box_group;
                    LinearLayoutCompat checkBoxGroup = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.dialog_library_check_box_group);
                    if (checkBoxGroup != null) {
                        id = R.id.dialog_library_delete;
                        MaterialButton deleteButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.dialog_library_delete);
                        if (deleteButton != null) {
                            id = R.id.dialog_library_delete_hint;
                            TextView deleteHint = (TextView) ViewBindings.findChildViewById(rootView, R.id.dialog_library_delete_hint);
                            if (deleteHint != null) {
                                // The root cast throws ClassCastException if the root is not a
                                // ConstraintLayout.
                                return new LibraryDialogBinding((ConstraintLayout) rootView, cancelButton, checkBox,
                                        checkBoxGroup, deleteButton, deleteHint);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed, since each complete path returns above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
