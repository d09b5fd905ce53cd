package com.norleren.comic.app.component.setting;

import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import dmw.comicworld.app.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * The window's decor view is the root in which every id below is found.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Each field is written directly from this class, so it must stay non-private in
    // SettingActivity and in the same package. The quoted names repeat the field names, including
    // mClearBookCahce, and should be changed along with them.
    target.mToolbar = b_2.b(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAbout = b_2.a(source, R.id.setting_about, "field 'mAbout'");
    target.mAutoSubscribe = b_2.a(source, R.id.setting_subscribe, "field 'mAutoSubscribe'");
    target.mFlipAnimation = b_2.a(source, R.id.setting_flip_animation, "field 'mFlipAnimation'");
    target.mFlipValue = b_2.b(source, R.id.setting_flip_value, "field 'mFlipValue'", TextView.class);
    target.mClearImageCache = b_2.a(source, R.id.setting_clear_image_cache, "field 'mClearImageCache'");
    target.mClearBookCahce = b_2.a(source, R.id.setting_clear_book_cache, "field 'mClearBookCahce'");
    target.mUpdate = b_2.a(source, R.id.setting_update, "field 'mUpdate'");
    target.mReceivePush = b_2.b(source, R.id.setting_receive_push, "field 'mReceivePush'", SwitchCompat.class);
    target.mCheckUpdateProgress = b_2.b(source, R.id.setting_check_update_progress, "field 'mCheckUpdateProgress'", ProgressBar.class);
    target.mImageCacheSize = b_2.b(source, R.id.setting_image_cache_size, "field 'mImageCacheSize'", TextView.class);
    target.mBookCacheSize = b_2.b(source, R.id.setting_book_cache_size, "field 'mBookCacheSize'", TextView.class);
    target.mExperimentReader = b_2.b(source, R.id.setting_experiment_reader, "field 'mExperimentReader'", SwitchCompat.class);
    target.mAutoSensitive = b_2.a(source, R.id.setting_sensitive, "field 'mAutoSensitive'");
  }
}
