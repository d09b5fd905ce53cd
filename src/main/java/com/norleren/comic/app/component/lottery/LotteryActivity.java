/*
 * Hosts the lottery screen: start launches this activity, onCreate inflates its layout and puts a
 * LotteryFragment into the container on a fresh creation only, and the toolbar home item is turned
 * into back navigation.
 */
package com.norleren.comic.app.component.lottery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import dmw.comicworld.app.R;

public class LotteryActivity extends AppCompatActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, LotteryActivity.class));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lottery);
        // On recreation the fragment manager restores the fragment it already holds, so replacing
        // here would build a second fresh copy and discard the restored one.
        if (savedInstanceState != null) return;
        getSupportFragmentManager().beginTransaction().replace(R.id.container,
                LotteryFragment.newInstance(),
                LotteryFragment.class.getSimpleName()).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
