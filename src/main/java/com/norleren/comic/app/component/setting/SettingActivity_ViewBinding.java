/*
 * Fills fourteen view fields of SettingActivity from its layout and clears them again in unbind;
 * no click listeners are attached here.
 */
package com.norleren.comic.app.component.setting;

import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dmw.comicworld.app.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and that null is what makes a second unbind fail.
   */
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view is searched, so the activity's content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Fields declared as plain View use findRequiredView. The others use findRequiredViewAsType,
    // which also checks the class, such as SwitchCompat for mReceivePush and mExperimentReader.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAbout = Utils.findRequiredView(source, R.id.setting_about, "field 'mAbout'");
    target.mAutoSubscribe = Utils.findRequiredView(source, R.id.setting_subscribe, "field 'mAutoSubscribe'");
    target.mFlipAnimation = Utils.findRequiredView(source, R.id.setting_flip_animation, "field 'mFlipAnimation'");
    target.mFlipValue = Utils.findRequiredViewAsType(source, R.id.setting_flip_value, "field 'mFlipValue'", TextView.class);
    target.mClearImageCache = Utils.findRequiredView(source, R.id.setting_clear_image_cache, "field 'mClearImageCache'");
    target.mClearBookCahce = Utils.findRequiredView(source, R.id.setting_clear_book_cache, "field 'mClearBookCahce'");
    target.mUpdate = Utils.findRequiredView(source, R.id.setting_update, "field 'mUpdate'");
    target.mReceivePush = Utils.findRequiredViewAsType(source, R.id.setting_receive_push, "field 'mReceivePush'", SwitchCompat.class);
    // A missing id or a wrong class stops binding with an error that carries the quoted field
    // name, so the layout and the field declarations must change together.
    target.mCheckUpdateProgress = Utils.findRequiredViewAsType(source, R.id.setting_check_update_progress, "field 'mCheckUpdateProgress'", ProgressBar.class);
    target.mImageCacheSize = Utils.findRequiredViewAsType(source, R.id.setting_image_cache_size, "field 'mImageCacheSize'", TextView.class);
    target.mBookCacheSize = Utils.findRequiredViewAsType(source, R.id.setting_book_cache_size, "field 'mBookCacheSize'", TextView.class);
    target.mExperimentReader = Utils.findRequiredViewAsType(source, R.id.setting_experiment_reader, "field 'mExperimentReader'", SwitchCompat.class);
    target.mAutoSensitive = Utils.findRequiredView(source, R.id.setting_sensitive, "field 'mAutoSensitive'");
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so a repeat call throws instead of clearing the fields twice.
    this.target = null;

    // From here on the activity's view fields are null, and the activity must not use them after
    // unbinding.
    target.mToolbar = null;
    target.mAbout = null;
    target.mAutoSubscribe = null;
    target.mFlipAnimation = null;
    target.mFlipValue = null;
    target.mClearImageCache = null;
    target.mClearBookCahce = null;
    target.mUpdate = null;
    target.mReceivePush = null;
    target.mCheckUpdateProgress = null;
    target.mImageCacheSize = null;
    target.mBookCacheSize = null;
    target.mExperimentReader = null;
    target.mAutoSensitive = null;
  }
}
