package com.norleren.comic.app.component.setting;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.b_2;

import dmw.comicworld.app.R;

public class SubscribeSettingActivity_ViewBinding implements Unbinder {
  private SubscribeSettingActivity target;

  public SubscribeSettingActivity_ViewBinding(SubscribeSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both fields are assigned directly, so mToolbar and mRecyclerView must stay non-private in
   * SubscribeSettingActivity.
   */
  public SubscribeSettingActivity_ViewBinding(SubscribeSettingActivity target, View source) {
    this.target = target;

    target.mToolbar = b_2.b(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = b_2.b(source, R.id.auto_subscribe_list, "field 'mRecyclerView'", RecyclerView.class);
  }
}
