/*
 * Binds the phone-binding screen's views to BindPhoneActivity's fields, each looked up by id under
 * a root view with a type check. The one-argument constructor uses the window's decor view as that
 * root, and the two-argument one takes any root. unbind only drops the activity reference: no
 * listeners are registered, so there is nothing else to release.
 */
package com.norleren.comic.app.component.accountcenter.bindphone;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norleren.comic.app.widget.CountDownChronometer;

import dmw.comicworld.app.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
    private BindPhoneActivity target;

    /**
     * The decor view only holds these views after the activity has set its content view, so this
     * must run after that or the required lookups throw.
     */
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
        this.target = target;

        target.mPhone = Utils.findRequiredViewAsType(source, R.id.bind_phone_number, "field 'mPhone'", EditText.class);
        target.mCode = Utils.findRequiredViewAsType(source, R.id.bind_code, "field 'mCode'", EditText.class);
        target.mChronometer = Utils.findRequiredViewAsType(source, R.id.bind_code_chronometer, "field 'mChronometer'", CountDownChronometer.class);
        target.mButton = Utils.findRequiredViewAsType(source, R.id.bind_submit, "field 'mButton'", Button.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {

        this.target = null;
    }
}
