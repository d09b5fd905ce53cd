/*
 * Binds the change-password screen's views to ChangePassActivity's fields and routes clicks on the
 * password toggle to the activity's onPasswordToggle. Each view is found by id under the given
 * root, or under the window's decor view. The toggle is looked up once as a plain View, so the
 * same instance is both the cast field and the click target. unbind drops the activity, then
 * detaches the toggle's listener and forgets the view.
 */
package com.norleren.comic.app.component.accountcenter.changepwd;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norleren.comic.app.widget.CountDownChronometer;

import dmw.comicworld.app.R;

public class ChangePassActivity_ViewBinding implements Unbinder {
    private ChangePassActivity target;

    private View passwordToggleView;

    public ChangePassActivity_ViewBinding(ChangePassActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChangePassActivity_ViewBinding(ChangePassActivity target, View source) {
        this.target = target;

        target.mPhone = Utils.findRequiredViewAsType(source, R.id.change_phone_number, "field 'mPhone'", EditText.class);
        target.mPassword = Utils.findRequiredViewAsType(source, R.id.change_phone_pass, "field 'mPassword'", EditText.class);
        target.mCode = Utils.findRequiredViewAsType(source, R.id.change_code, "field 'mCode'", EditText.class);
        View view;
        // The description names both the field and the method, so if the view is missing, the
        // error reports both uses.
        view = Utils.findRequiredView(source, R.id.change_phone_pass_toggle, "field 'mPasswordToggle' and method 'onPasswordToggle'");
        target.mPasswordToggle = Utils.castView(view, R.id.change_phone_pass_toggle, "field 'mPasswordToggle'", ImageView.class);
        // Kept so unbind can remove the listener from this exact view.
        passwordToggleView = view;
        // Debouncing ignores a second click that arrives before the first one's handling has been
        // reset, so a quick double tap calls onPasswordToggle once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onPasswordToggle(v);
            }
        });
        target.mChronometer = Utils.findRequiredViewAsType(source, R.id.change_code_chronometer, "field 'mChronometer'", CountDownChronometer.class);
        target.mButton = Utils.findRequiredViewAsType(source, R.id.change_submit, "field 'mButton'", Button.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {

        this.target = null;

        // The anonymous listener holds the activity through target, so clearing it breaks the link
        // from the view back to the activity.
        passwordToggleView.setOnClickListener(null);
        passwordToggleView = null;
    }
}
