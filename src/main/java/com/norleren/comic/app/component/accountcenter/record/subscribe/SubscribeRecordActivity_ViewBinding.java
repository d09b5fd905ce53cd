/*
 * Binds the activity's toolbar field from a view hierarchy and clears it again in unbind(). The
 * single-argument constructor looks the toolbar up in the window's decor view.
 */
package com.norleren.comic.app.component.accountcenter.record.subscribe;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dmw.comicworld.app.R;

public class SubscribeRecordActivity_ViewBinding implements Unbinder {
  private SubscribeRecordActivity target;

  public SubscribeRecordActivity_ViewBinding(SubscribeRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubscribeRecordActivity_ViewBinding(SubscribeRecordActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    SubscribeRecordActivity target = this.target;
    // A second unbind() fails instead of silently nulling fields on a target that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
