/*
 * Wires the authorization fragment's ten view fields to views looked up by id. Three of those
 * views, the password toggle, the countdown chronometer and the submit button, also get click
 * handlers that call the fragment's onPasswordToggle, onChronometer and onSubmit. Each of these
 * three views is kept in its own field, so unbind() can remove its listener after it has cleared
 * the target's fields.
 */
package com.norleren.comic.app.component.authorization;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norleren.comic.app.widget.CountDownChronometer;

import dmw.comicworld.app.R;

public class AuthorizationFragment_ViewBinding implements Unbinder {
  private AuthorizationFragment target;

  /**
   * These are kept apart from the target's fields because unbind() nulls those first and still
   * needs these views to detach their click listeners.
   */
  private View passwordToggleView;
  private View chronometerView;
  private View submitView;

  public AuthorizationFragment_ViewBinding(final AuthorizationFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click handler. The view is found once as
    // a plain View, then cast for the field and given the listener.
    View view;
    target.mCode = Utils.findRequiredViewAsType(source, R.id.authorization_code, "field 'mCode'", TextView.class);
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.authorization_nickname, "field 'mNickname'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.authorization_password, "field 'mPassword'", EditText.class);
    target.mPasswordArea = Utils.findRequiredView(source, R.id.authorization_password_area, "field 'mPasswordArea'");
    view = Utils.findRequiredView(source, R.id.authorization_password_toggle, "field 'mPasswordToggle' and method 'onPasswordToggle'");
    target.mPasswordToggle = Utils.castView(view, R.id.authorization_password_toggle, "field 'mPasswordToggle'", ImageView.class);
    passwordToggleView = view;
    // DebouncingOnClickListener ignores further clicks until the next frame after it handles one,
    // so a quick double tap reaches onPasswordToggle only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPasswordToggle(v);
      }
    });
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.authorization_phone, "field 'mPhone'", EditText.class);
    target.mRegisterArea = Utils.findRequiredView(source, R.id.authorization_register_area, "field 'mRegisterArea'");
    view = Utils.findRequiredView(source, R.id.countDownChronometer, "field 'mChronometer' and method 'onChronometer'");
    target.mChronometer = Utils.castView(view, R.id.countDownChronometer, "field 'mChronometer'", CountDownChronometer.class);
    chronometerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChronometer(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.authorization_submit, "field 'mSubmit' and method 'onSubmit'");
    target.mSubmit = Utils.castView(view, R.id.authorization_submit, "field 'mSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmit(v);
      }
    });
    target.mGetPassword = Utils.findRequiredView(source, R.id.authorization_get_password, "field 'mGetPassword'");
  }

  @Override
  public void unbind() {
    AuthorizationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCode = null;
    target.mNickname = null;
    target.mPassword = null;
    target.mPasswordArea = null;
    target.mPasswordToggle = null;
    target.mPhone = null;
    target.mRegisterArea = null;
    target.mChronometer = null;
    target.mSubmit = null;
    target.mGetPassword = null;

    // Removing the listeners stops these views from holding references back to the fragment
    // through the anonymous handlers.
    passwordToggleView.setOnClickListener(null);
    passwordToggleView = null;
    chronometerView.setOnClickListener(null);
    chronometerView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
