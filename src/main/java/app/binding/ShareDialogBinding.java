/*
 * Binds a LinearLayoutCompat-rooted share dialog and exposes two MaterialTextView choices and a
 * cancel text view. bind checks btn_fb, btn_others, cancel_button and title in that order; title
 * must exist but gets no field. The first missing ID stops the chain and is named in a
 * NullPointerException. A full match reaches the constructor, which stores the views as given.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.textview.MaterialTextView;


import dmw.comicworld.app.R;

public final class ShareDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    /**
     * Found under R.id.btn_fb.
     */
    @NonNull
    public final MaterialTextView facebookButton;

    /**
     * Found under R.id.btn_others.
     */
    @NonNull
    public final MaterialTextView othersButton;

    /**
     * Found under R.id.cancel_button; it is an AppCompatTextView, unlike the two MaterialTextView
     * choices.
     */
    @NonNull
    public final AppCompatTextView cancelButton;

    public ShareDialogBinding(@NonNull LinearLayoutCompat rootView, @NonNull MaterialTextView facebookButton, @NonNull MaterialTextView othersButton, @NonNull AppCompatTextView cancelButton) {
        this.rootView = rootView;
        this.facebookButton = facebookButton;
        this.othersButton = othersButton;
        this.cancelButton = cancelButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareDialogBinding bind(@NonNull View rootView) {
        int id;
        // With btn_fb present but btn_others absent, id holds R.id.btn_others at the break, so
        // that name appears in the message.
        missingId:
        {
            id = R.id.btn_fb;
            MaterialTextView facebookButton = ViewBindings.findChildViewById(rootView, R.id.btn_fb);
            if (facebookButton != null) {
                id = R.id.btn_others;
                MaterialTextView othersButton = ViewBindings.findChildViewById(rootView, R.id.btn_others);
                if (othersButton != null) {
                    id = R.id.cancel_button;
                    AppCompatTextView cancelButton = ViewBindings.findChildViewById(rootView, R.id.cancel_button);
                    if (cancelButton != null) {
                        id = R.id.title;
                        AppCompatTextView title = ViewBindings.findChildViewById(rootView, R.id.title);
                        if (title != null) {
                            // facebookButton and othersButton share a type, so swapping them here
                            // would compile but bind each field to the other view.
                            return new ShareDialogBinding((LinearLayoutCompat) rootView, facebookButton, othersButton, cancelButton);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
