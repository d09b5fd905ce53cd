/*
 * Hosts the payment history screen. It turns the toolbar into an up-enabled action bar titled with
 * the purchase-log string and places a PaymentLogFragment in the container. The up arrow acts like
 * the back key.
 */
package com.norleren.comic.app.component.accountcenter.record.payment;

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

public class PaymentActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Static entry point that passes no extras, so the screen opens with the list starting from
     * its first page.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, PaymentActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        // setSupportActionBar on the line above is what makes this non-null; the assert only
        // documents that.
        assert actionBar != null;
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.show();
        actionBar.setTitle(R.string.title_purchase_log);

        // Only on a fresh start. After recreation the fragment manager has already restored the
        // fragment under this tag, and replacing it would throw that copy away and start a new
        // load.
        if (savedInstanceState == null) getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, PaymentLogFragment.newInstance(), PaymentLogFragment.class.getSimpleName())
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up behaves like back, and the item is still passed on to the superclass.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
