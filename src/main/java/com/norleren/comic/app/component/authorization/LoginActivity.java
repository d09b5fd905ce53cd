/*
 * Hosts the login screen. start() opens it normally, while startForResult() opens it from a
 * fragment with the "start_for_result" extra set, so that fragment's onActivityResult receives the
 * outcome. onCreate installs the toolbar as the action bar and adds an AuthorizationFragment on
 * first creation. Back navigation, including the up arrow, sets RESULT_CANCELED before the
 * activity finishes.
 */
package com.norleren.comic.app.component.authorization;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import dmw.comicworld.app.R;

public class LoginActivity extends AppCompatActivity {

  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  private boolean startedForResult = false;

  public static void start(Context context) {
    Intent intent = new Intent(context, LoginActivity.class);
    context.startActivity(intent);
  }

  public static void startForResult(Fragment fragment, int requestCode) {
    Intent intent = new Intent(fragment.getContext(), LoginActivity.class);
    intent.putExtra("start_for_result", true);
    fragment.startActivityForResult(intent, requestCode);
  }

  @Override
  public void onBackPressed() {
    // Leaving by back or up reports RESULT_CANCELED, overwriting any result set earlier.
    setResult(RESULT_CANCELED);
    super.onBackPressed();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.common_toolbar_act);
    mToolbar = findViewById(R.id.toolbar);
    ButterKnife.bind(this);
    startedForResult = getIntent().getBooleanExtra("start_for_result", false);
    setSupportActionBar(mToolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);
    // On recreation the fragment manager already restores the AuthorizationFragment; adding
    // another would stack a second one in the container.
    if (savedInstanceState != null) return;
    getSupportFragmentManager().beginTransaction()
        .add(R.id.container, new AuthorizationFragment(), AuthorizationFragment.class.getName())
        .commit();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }
}
