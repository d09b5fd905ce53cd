/*
 * Full-width sheet at the bottom of the screen for choosing among three flip modes, shown as rows
 * where only one is checked at a time. The mode given at construction decides which row starts
 * checked. A tap clears the other two rows, reports the choice to the listener as a FlipMode
 * ordinal and dismisses. Without a listener, a tap only moves the check mark and the dialog stays
 * open.
 */
package com.norleren.comic.app.view;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;

import config.FlipMode;

import dmw.comicworld.app.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class FlipAnimationDialog extends Dialog {

    private DialogInterface.OnClickListener listener;
    @BindView(R.id.flip_animation_overlay)
    CheckedTextView mOverlay;
    @BindView(R.id.flip_animation_translation)
    CheckedTextView mTranslation;
    @BindView(R.id.flip_animation_translation_vertical)
    CheckedTextView mTranslationVertical;
    FlipMode mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_flip_animation);
        ButterKnife.bind(this);
        getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);

        // A null mode, or any mode other than these three, leaves every row unchecked.
        if (mode == FlipMode.OVERLAY) {
            mOverlay.setChecked(true);
        } else if (mode == FlipMode.TRANSLATION) {
            mTranslation.setChecked(true);
        } else if (mode == FlipMode.TRANSLATION_VERTICAL) {
            mTranslationVertical.setChecked(true);
        }

        mOverlay.setOnClickListener(this::onOverlaySelected);
        mTranslation.setOnClickListener(this::onTranslationSelected);
        // The vertical row is observed through RxView instead of a click listener; its clicks are
        // still handled on the main thread.
        RxView.clicks(mTranslationVertical)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTranslationVerticalSelected);
    }

    /**
     * Only this row ends up checked, and mode is updated so the field matches what is shown.
     */
    private void onOverlaySelected(View view) {
        mOverlay.setChecked(true);
        mTranslation.setChecked(false);
        mTranslationVertical.setChecked(false);
        mode = FlipMode.OVERLAY;
        if (listener != null) {
            // The ordinal follows declaration order in FlipMode, so reordering the enum changes
            // the number each receiver gets; FlipMode.values()[which] maps it back.
            listener.onClick(this, FlipMode.OVERLAY.ordinal());
            dismiss();
        }
    }

    private void onTranslationSelected(View view) {
        mOverlay.setChecked(false);
        mTranslationVertical.setChecked(false);
        mTranslation.setChecked(true);
        mode = FlipMode.TRANSLATION;
        if (listener != null) {
            listener.onClick(this, FlipMode.TRANSLATION.ordinal());
            dismiss();
        }
    }

    /**
     * Moves the check to the vertical row and reports TRANSLATION_VERTICAL; the parameter is
     * RxView's click signal and carries no data.
     */
    private void onTranslationVerticalSelected(Object ignore) {
        mOverlay.setChecked(false);
        mTranslation.setChecked(false);
        mTranslationVertical.setChecked(true);
        if (listener != null) {
            listener.onClick(this, FlipMode.TRANSLATION_VERTICAL.ordinal());
            dismiss();
        }
    }

    protected FlipAnimationDialog() {
        super(null);
    }

    /** Shows mode checked; the listener gets the ordinal of the mode picked. */
    public FlipAnimationDialog(Context context, FlipMode mode, DialogInterface.OnClickListener listener) {
        super(context, R.style.BottomDialog);
        this.mode = mode;
        this.listener = listener;
    }
}
