/*
 * Hosts the subscription history screen. start() launches it, and onCreate installs the toolbar as
 * the action bar with an up arrow and the subscription-log title. On first creation only, it puts
 * a SubscribeRecordFragment into the container. The up arrow is routed to normal back navigation.
 */
package com.norleren.comic.app.component.accountcenter.record.subscribe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import dmw.comicworld.app.R;

public class SubscribeRecordActivity extends AppCompatActivity {

  public static void start(Context context) {
    Intent intent = new Intent(context, SubscribeRecordActivity.class);
    context.startActivity(intent);
  }

  @BindView(R.id.toolbar)
  Toolbar mToolbar;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_payment_cost);
    ButterKnife.bind(this);
    setSupportActionBar(mToolbar);
    ActionBar actionBar = getSupportActionBar();
    assert actionBar != null;
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setTitle(R.string.title_subscription_log);
    // On recreation the fragment manager restores the fragment itself; running the replace again
    // would swap it for a fresh instance and lose its state.
    if (savedInstanceState != null) return;
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.container, SubscribeRecordFragment.newInstance(), SubscribeRecordFragment.TAG)
        .commitAllowingStateLoss();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }
}
