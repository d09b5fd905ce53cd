package com.norleren.comic.app.component.setting;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import dmw.comicworld.app.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View serviceTermsView;

  private View privacyPolicyView;

  /**
   * The window's decor view is the source, so every id is looked up across the whole activity
   * layout.
   */
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = b_2.b(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mVersion = b_2.b(source, R.id.about_version, "field 'mVersion'", TextView.class);
    target.mLogo = b_2.a(source, R.id.about_logo, "field 'mLogo'");
    view = b_2.a(source, R.id.about_service_terms, "method 'clickServiceTerms'");
    serviceTermsView = view;
    // These listeners call the activity's package-private handlers directly. clickServiceTerms and
    // clickProvacyPolicy must not become private or move to another package.
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View clicked) {
        target.clickServiceTerms(clicked);
      }
    });
    view = b_2.a(source, R.id.about_privacy_policy, "method 'clickProvacyPolicy'");
    privacyPolicyView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View clicked) {
        target.clickProvacyPolicy(clicked);
      }
    });
  }
}
