/*
 * Binds AboutActivity's views: the constructor finds the toolbar, version text and logo for the
 * activity's fields. It also hooks the service-terms and privacy-policy rows to the activity's
 * click handlers, keeping those two rows so unbind can detach their listeners.
 */
package com.norleren.comic.app.component.setting;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dmw.comicworld.app.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View serviceTermsView;

  private View privacyPolicyView;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field or method if the id is missing or
    // the view has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mVersion = Utils.findRequiredViewAsType(source, R.id.about_version, "field 'mVersion'", TextView.class);
    target.mLogo = Utils.findRequiredView(source, R.id.about_logo, "field 'mLogo'");
    view = Utils.findRequiredView(source, R.id.about_service_terms, "method 'clickServiceTerms'");
    serviceTermsView = view;
    // The debouncing listener filters rapid repeat taps before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickServiceTerms(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_privacy_policy, "method 'clickProvacyPolicy'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickProvacyPolicy(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind is an error; clearing target first marks this binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mVersion = null;
    target.mLogo = null;

    serviceTermsView.setOnClickListener(null);
    serviceTermsView = null;

    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
  }
}
