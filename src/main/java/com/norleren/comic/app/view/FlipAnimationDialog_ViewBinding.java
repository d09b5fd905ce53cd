/*
 * Binds the three flip-mode rows into the dialog's CheckedTextView fields and clears them again.
 * The one-argument form searches the dialog window's decor view, so it only finds the rows after
 * setContentView. Each lookup is required and typed, so a missing id or wrong class throws. unbind
 * nulls all three fields, and a second call throws.
 */
package com.norleren.comic.app.view;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dmw.comicworld.app.R;

public class FlipAnimationDialog_ViewBinding implements Unbinder {

    private FlipAnimationDialog target;

    public FlipAnimationDialog_ViewBinding(FlipAnimationDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public FlipAnimationDialog_ViewBinding(FlipAnimationDialog target,
                                           View source) {
        this.target = target;

        target.mOverlay = Utils.findRequiredViewAsType(source, R.id.flip_animation_overlay, "field 'mOverlay'", CheckedTextView.class);
        target.mTranslation = Utils.findRequiredViewAsType(source, R.id.flip_animation_translation, "field 'mTranslation'", CheckedTextView.class);
        target.mTranslationVertical = Utils.findRequiredViewAsType(source, R.id.flip_animation_translation_vertical, "field 'mTranslationVertical'", CheckedTextView.class);
    }

    @Override
    public void unbind() {
        FlipAnimationDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOverlay = null;
        target.mTranslation = null;
        target.mTranslationVertical = null;
    }
}
