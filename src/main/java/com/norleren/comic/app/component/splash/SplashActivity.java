/*
 * Full-screen launch screen that needs storage write permission before it moves on. When the
 * permission is already held, onStart schedules the jump to MainActivity after 1500 ms. Otherwise,
 * on API 23 and up, it asks for the permission, showing a rationale dialog first when the system
 * says one should be shown. A grant schedules the jump after 300 ms, and a denial opens a dialog
 * that asks again or opens the app's system settings. Cancelling either dialog finishes the
 * activity, and the single pending jump is posted on the decor view and removed in onStop.
 */
package com.norleren.comic.app.component.splash;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.norleren.comic.app.MainActivity;
import com.norleren.comic.app.core.Analytics;

import dmw.comicworld.app.R;

public class SplashActivity extends AppCompatActivity {

    /**
     * One shared instance, so delayedJump and onStop can remove exactly the callback that was
     * posted.
     */
    private final Runnable jumpRunnable = this::jumpToMain;

    /**
     * Starts MainActivity, then marks the intro as done by writing 2 under startNeedIntro, but
     * only for a launcher start, meaning action MAIN with the launcher or leanback launcher
     * category. A start from any other intent leaves the stored value unchanged, so onCreate keeps
     * treating later starts as first starts.
     */
    private void jumpToMain() {
        Intent HomeIntent = new Intent(this, MainActivity.class);
        startActivity(HomeIntent);

        SharedPreferences sharedPreferences = getSharedPreferences("app.intro.checker", MODE_PRIVATE);
        int needIntro = sharedPreferences.getInt("startNeedIntro", 0);
        if (needIntro != 2) {
            Intent intent = getIntent();
            if (intent != null && Intent.ACTION_MAIN.equals(intent.getAction()) && (intent.hasCategory(Intent.CATEGORY_LAUNCHER) || intent.hasCategory(Intent.CATEGORY_LEANBACK_LAUNCHER))) {
                sharedPreferences.edit().putInt("startNeedIntro", 2).apply();
            }
        }

        finish();
    }

    /**
     * Removing before posting keeps at most one jump pending: if onStart runs twice before the
     * delay ends, only the later post remains.
     */
    private void delayedJump(int time) {
        View decorView = getWindow().getDecorView();
        decorView.removeCallbacks(jumpRunnable);
        decorView.postDelayed(jumpRunnable, time);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_act);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }

        SharedPreferences mshared = getSharedPreferences("app.intro.checker", MODE_PRIVATE);
        // Any stored value below 2 counts as a first start. A fresh install reads the default 0
        // and runs Analytics.init, while a launcher start that reached jumpToMain has stored 2 and
        // skips it.
        boolean isFirst = mshared.getInt("startNeedIntro", 0) < 2;
        if (isFirst) {
            Analytics.init();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels a pending jump so MainActivity is not opened while this screen is in the
        // background; onStart posts it again on return.
        getWindow().getDecorView().removeCallbacks(jumpRunnable);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This check also runs again after the user returns from the app settings page, so a
        // permission granted there is picked up here.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            delayedJump(1500);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    new AlertDialog.Builder(this)
                            .setMessage(getString(R.string.splash_permission_hint))
                            .setTitle(getString(R.string.splash_permission_hint_title))
                            .setPositiveButton(getString(R.string.splash_open_permission), this::requestStoragePermission)
                            .setOnCancelListener(this::exitOnDeny).create().show();
                } else {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }
        }
    }

    private void exitOnDeny(DialogInterface dialogInterface) {
        finish();
    }

    private void requestStoragePermission(DialogInterface dialogInterface, int which) {
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Applies the same immersive flags as onCreate each time focus changes, so the bars are
        // hidden again after a permission dialog takes focus and gives it back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    /**
     * Back is swallowed, so the splash can only be left by the jump or by cancelling a permission
     * dialog.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result means the request was interrupted; nothing is scheduled and no dialog is
        // shown.
        if (grantResults.length == 0) {
            return;
        }
        // Each request here asks for a single permission, so the first entry decides the outcome;
        // the request code is not checked.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            delayedJump(300);
        } else {
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.splash_permission_hint_secondary))
                    .setTitle(getString(R.string.splash_permission_hint_title))
                    .setPositiveButton(getString(R.string.splash_open_permission), this::openAppSettings)
                    .setOnCancelListener(this::exitOnCancel)
                    .create()
                    .show();
        }
    }

    private void exitOnCancel(DialogInterface dialog) {
        finish();
    }

    /**
     * While the system still allows a rationale, the permission can be requested again directly.
     * Otherwise further requests would be refused without a prompt, so the app's details page in
     * system settings is opened with a package: URI instead.
     */
    private void openAppSettings(DialogInterface dialog, int which) {
        if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse(String.format("package:%s", getPackageName())));
            startActivity(intent);
        }
    }
}
