/*
 * Binds the fragment's refresh layout, list and status layout from the inflated view passed as
 * source. Binding fails if any id is missing or has the wrong type, and unbind() nulls all three
 * fields.
 */
package com.norleren.comic.app.component.accountcenter.record.subscribe;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norleren.comic.app.widget.StatusLayout;

import dmw.comicworld.app.R;

public class SubscribeRecordFragment_ViewBinding implements Unbinder {
  private SubscribeRecordFragment target;

  /**
   * There is no decor-view constructor here, so the fragment must pass its own root view as
   * source.
   */
  public SubscribeRecordFragment_ViewBinding(SubscribeRecordFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.subscribe_record_refresh,
        "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.subscribe_record_list,
        "field 'mRecyclerView'", RecyclerView.class);
    target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.subscribe_record_status,
        "field 'mStatusLayout'", StatusLayout.class);
  }

  @Override
  public void unbind() {
    SubscribeRecordFragment target = this.target;
    // unbind() works once; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mStatusLayout = null;
  }
}
