/*
 * A bottom-anchored reader settings dialog. Its brightness seek bar starts from the ReaderInfo
 * values and reports each change the user makes to a BrightnessListener. Views are bound in
 * onCreate, so brightness reaches the listener only after the dialog is created, and only if the
 * listener field has been set.
 */
package com.norleren.comic.app.component.reader;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckedTextView;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.jakewharton.rxbinding2.widget.RxSeekBar;

import dmw.comicworld.app.R;

public class ComicSettingDialog extends Dialog {
    private ReaderInfo settings;

    @BindView(R.id.reader_controller_brightness_value)
    SeekBar mViewBrightness;
    @BindView(R.id.reader_controller_brightness_system)
    CheckedTextView mBrightSystem;
    ComicSettingDialog.BrightnessListener listener;

    public ComicSettingDialog(Activity context, ReaderInfo readerInfo) {
        super(context, R.style.BottomDialog);
        this.settings = readerInfo;
    }

    private void notifyBrightness(Integer num) {
        if (listener != null) {
            // The seek bar stream emits boxed Integers, which are unboxed here. With no listener
            // the change is dropped.
            listener.onBrightnessChanged(num);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reader_setting);
        ButterKnife.bind(this);
        final Window window = getWindow();
        if (window != null) {
            // Full width and content height, pinned to the bottom of the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }

        this.setCanceledOnTouchOutside(true);

        // The maximum is set before the progress so a stored brightness above the seek bar's
        // default maximum is not clamped.
        mViewBrightness.setMax(settings.maxBrightness);
        mViewBrightness.setProgress(settings.brightness);

        // Observe user-made changes of the brightness bar, skipping the initial value
        RxSeekBar.userChanges(mViewBrightness).skipInitialValue()
                .subscribe(this::notifyBrightness);
    }

    public interface BrightnessListener {
        void onBrightnessChanged(int brightness);
    }
}
