/*
 * Binds the settings views, wires each row to its screen or action, and shows the current values.
 * The switches and the flip mode are kept in the option preferences under the KEY_ constants and
 * written at once with apply. Folder sizes are measured and folders emptied on the io scheduler,
 * with results shown on the main thread, and a cleared folder is measured again. The experiment
 * switch is visible only when a flag read through ConfigHelper from a separate preference file is
 * set. Every subscription sits in one CompositeDisposable, which onDestroy clears.
 */
package com.norleren.comic.app.component.setting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norleren.comic.app.di.component.AppComponent;
import com.norleren.comic.app.component.setting.sensitive.SensitiveSettingActivity;
import com.norleren.comic.app.service.DownloadManager2;
import com.norleren.comic.app.util.AppUtils;
import com.norleren.comic.app.util.FileSizeFormatter;
import com.norleren.comic.app.util.ToastUtils;
import com.norleren.comic.app.view.FlipAnimationDialog;
import com.norleren.comic.domain.exception.ExceptionMapper;

import config.ConfigHelper;
import config.FlipMode;
import config.PreferenceFile;

import dmw.comicworld.app.R;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * The settings: auto purchase and sensitive content per comic, the page flip mode, the sizes of
 * the image cache and of the downloaded comics (each cleared on tap), push messages, the
 * experiment reader (once unlocked on the about screen), the update check and the about screen.
 */
public class SettingActivity extends AppCompatActivity {
    private static final String KEY_FLIP_MODE = "flip_mode";
    private static final String KEY_RECEIVE_PUSH = "receive_push";
    private static final String KEY_EXPERIMENT_READER = "experiment_reader";

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.setting_about) View mAbout;
    @BindView(R.id.setting_subscribe) View mAutoSubscribe;
    @BindView(R.id.setting_flip_animation) View mFlipAnimation;
    @BindView(R.id.setting_flip_value) TextView mFlipValue;
    @BindView(R.id.setting_clear_image_cache) View mClearImageCache;
    @BindView(R.id.setting_clear_book_cache) View mClearBookCahce;
    @BindView(R.id.setting_update) View mUpdate;
    @BindView(R.id.setting_receive_push) SwitchCompat mReceivePush;
    @BindView(R.id.setting_check_update_progress) ProgressBar mCheckUpdateProgress;
    @BindView(R.id.setting_image_cache_size) TextView mImageCacheSize;
    @BindView(R.id.setting_book_cache_size) TextView mBookCacheSize;
    @BindView(R.id.setting_experiment_reader) SwitchCompat mExperimentReader;
    @BindView(R.id.setting_sensitive) View mAutoSensitive;

    private final CompositeDisposable disposables = new CompositeDisposable();
    private SharedPreferences options;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_act);
        // Binding must come before any use of the m fields, and options must be set before the
        // preference reads below.
        ButterKnife.bind(this);
        options = PreferenceFile.getOptionPreference(this);

        mToolbar.setTitle(R.string.setting_title);
        mToolbar.setNavigationIcon(R.drawable.ic_back);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());

        mAbout.setOnClickListener(v -> AboutActivity.start(this));
        mAutoSubscribe.setOnClickListener(v -> SubscribeSettingActivity.start(this));
        mAutoSensitive.setOnClickListener(v -> SensitiveSettingActivity.start(this));
        mFlipAnimation.setOnClickListener(v -> chooseFlipMode());
        mClearImageCache.setOnClickListener(v -> clear(Glide.getPhotoCacheDir(this), mImageCacheSize));
        mClearBookCahce.setOnClickListener(v -> clear(new File(DownloadManager2.getDownloadPath()), mBookCacheSize));
        mUpdate.setOnClickListener(v -> checkUpdate());

        // When nothing is stored, push messages default to on and the experiment reader to off.
        mReceivePush.setChecked(options.getBoolean(KEY_RECEIVE_PUSH, true));
        // The checked state is set before the listener is attached, so restoring it does not write
        // the value back.
        mReceivePush.setOnCheckedChangeListener((button, checked) ->
                options.edit().putBoolean(KEY_RECEIVE_PUSH, checked).apply());
        mExperimentReader.setVisibility(ConfigHelper.isExperimentEnabled(ConfigHelper.getPreferences(this)) ? View.VISIBLE : View.GONE);
        mExperimentReader.setChecked(options.getBoolean(KEY_EXPERIMENT_READER, false));
        mExperimentReader.setOnCheckedChangeListener((button, checked) ->
                options.edit().putBoolean(KEY_EXPERIMENT_READER, checked).apply());

        showFlipMode();
        showSize(Glide.getPhotoCacheDir(this), mImageCacheSize);
        showSize(new File(DownloadManager2.getDownloadPath()), mBookCacheSize);
    }

    private FlipMode flipMode() {
        // The stored int is a FlipMode ordinal, OVERLAY when absent, and it must be a valid index
        // into values() or this array access throws.
        return FlipMode.values()[options.getInt(KEY_FLIP_MODE, FlipMode.OVERLAY.ordinal())];
    }

    private void showFlipMode() {
        String[] names = getResources().getStringArray(R.array.setting_flip_modes);
        // The string array is indexed by ordinal, so its entries have to follow FlipMode's
        // declaration order.
        mFlipValue.setText(names[flipMode().ordinal()]);
    }

    private void chooseFlipMode() {
        new FlipAnimationDialog(this, flipMode(), (dialog, which) -> {
            // The dialog's which is stored as the ordinal unchanged, so its choices have to follow
            // FlipMode's order too.
            options.edit().putInt(KEY_FLIP_MODE, which).apply();
            showFlipMode();
        }).show();
    }

    /** The size of every file below folder (none when it is absent). */
    private static long sizeOf(File folder) {
        // A file adds its length and a folder adds the sizes of its children. For example, files
        // of 100 and 250 bytes plus a subfolder holding 50 bytes give 400. A null from listFiles
        // counts as 0.
        if (folder == null || !folder.exists()) return 0;
        if (folder.isFile()) return folder.length();
        long size = 0;
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) size += sizeOf(file);
        }
        return size;
    }

    private static void delete(File folder) {
        // Empties the folder bottom-up: each child's contents go before the child itself, since
        // File.delete fails on a non-empty folder. The folder passed in stays, and failed deletes
        // are ignored.
        File[] files = folder == null ? null : folder.listFiles();
        if (files != null) {
            for (File file : files) {
                delete(file);
                file.delete();
            }
        }
    }

    private void showSize(File folder, TextView view) {
        // The recursive walk runs off the main thread, and the view only gets the formatted text
        // once it finishes.
        disposables.add(Single.fromCallable(() -> sizeOf(folder))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(size -> view.setText(FileSizeFormatter.format(size))));
    }

    private void clear(File folder, TextView view) {
        disposables.add(Completable.fromAction(() -> delete(folder))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    // The folder is measured again rather than set to zero, so files that could
                    // not be deleted still count.
                    showSize(folder, view);
                    ToastUtils.show(this, getString(R.string.setting_cache_cleared));
                }));
    }

    /** Asks the server for the newest version and tells whether this one is older. */
    private void checkUpdate() {
        // doFinally hides the progress bar again whether the request succeeds or fails.
        mCheckUpdateProgress.setVisibility(View.VISIBLE);
        disposables.add(AppComponent.apiService().getUpdateInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mCheckUpdateProgress.setVisibility(View.GONE))
                .subscribe(version -> ToastUtils.show(this, version.getVersionCode() <= AppUtils.getVersionCode(this)
                                ? getString(R.string.setting_no_update)
                                : getString(R.string.setting_new_version, version.getVersionName())),
                        error -> ToastUtils.show(this, ExceptionMapper.map(error).getDesc())));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }
}
