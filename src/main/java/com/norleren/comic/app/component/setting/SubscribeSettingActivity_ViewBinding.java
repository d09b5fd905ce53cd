/*
 * Fills SubscribeSettingActivity's toolbar and RecyclerView fields from the view tree and sets
 * them to null in unbind.
 */
package com.norleren.comic.app.component.setting;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dmw.comicworld.app.R;

public class SubscribeSettingActivity_ViewBinding implements Unbinder {
  private SubscribeSettingActivity target;

  public SubscribeSettingActivity_ViewBinding(SubscribeSettingActivity target) {
    // Searches the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public SubscribeSettingActivity_ViewBinding(SubscribeSettingActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Fails with an error naming mRecyclerView if the id is missing or the view is not a
    // RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.auto_subscribe_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SubscribeSettingActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
  }
}
