/*
 * Shows the about screen: a toolbar with an up arrow, the version text, rows that open the service
 * terms and privacy policy in ActWebActivity, and a hidden unlock on the logo. Logo clicks go
 * through an RxView stream that counts down clickCount. On the sixth click the stream turns on the
 * experiment setting through ConfigHelper and disables the logo. The stream's subscription is kept
 * in disposables, which onDestroy clears.
 */
package com.norleren.comic.app.component.setting;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.disposables.Disposable;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.functions.Predicate;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norleren.comic.app.component.web.ActWebActivity;
import com.norleren.comic.app.util.AppUtils;
import com.norleren.comic.app.util.ToastUtils;

import config.AppConfig;
import config.ConfigHelper;

import dmw.comicworld.app.R;

public class AboutActivity extends AppCompatActivity {

    /**
     * Launches this screen from any context, with no extras.
     */
    static public void start(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.about_version)
    TextView mVersion;
    @BindView(R.id.about_logo)
    View mLogo;

    /**
     * Clicks left before the unlock; as an instance field it starts again at 6 each time the
     * activity is created.
     */
    private int clickCount = 6;

    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_act);
        // Must run after setContentView so the views exist; it fills the @BindView fields and
        // wires the two @OnClick handlers.
        ButterKnife.bind(this);

        mToolbar.setTitle(getString(R.string.about_setting));
        setSupportActionBar(mToolbar);
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mVersion.setText("Ver " + AppUtils.getVersionName(this) + "-build(b38fa4e1)");

        final SharedPreferences sharedPreferences = ConfigHelper.getPreferences(this);

        // 实验选项已开启时，Logo 不再响应点击
        if (ConfigHelper.isExperimentEnabled(sharedPreferences)) {
            mLogo.setEnabled(false);
        }

        // 隐藏功能：点击 Logo 6 次解锁实验选项
        Disposable disposable = RxView.clicks(mLogo)
                .doOnNext(click -> countDown(click))
                .filter((Predicate<Object>) click -> isUnlocked(click))
                .subscribe(result -> enableExperimentMode(sharedPreferences, result));

        // Kept so that onDestroy can end the logo click subscription.
        disposables.add(disposable);


    }

    /**
     * Runs once per unlock; disabling the logo first stops any further clicks from reaching the
     * stream.
     */
    private void enableExperimentMode(SharedPreferences sharedPreferences, Object result) {
        mLogo.setEnabled(false);
        ToastUtils.show(this, "\u5df2\u5f00\u542f\u5b9e\u9a8c\u9009\u9879");
        ConfigHelper.enableExperiment(sharedPreferences);
    }

    /**
     * Used as the filter after countDown has run, so it sees the decremented value: click six
     * takes 6 to 0 and passes. With the order reversed, a seventh click would be needed. Later
     * clicks give negative counts and are dropped.
     */
    private boolean isUnlocked(Object click) {
        return clickCount == 0;
    }

    private void countDown(Object click) {
        clickCount--;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }

    @OnClick(R.id.about_service_terms)
    void clickServiceTerms(View view) {
        ActWebActivity.start(this, AppConfig.getServiceTermsUrl());
    }

    @OnClick(R.id.about_privacy_policy)
    void clickProvacyPolicy(View view) {
        ActWebActivity.start(this, AppConfig.getPrivacyPolicyUrl());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts like Back, and the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
