/*
 * Full-screen-styled, cancelable dialog with a tip image, tip text and two text buttons. The
 * layout is inflated and bound in the constructor, so the setters can be called before show().
 * onCreate then only attaches the view that was already prepared.
 */
package com.norleren.comic.app.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dmw.comicworld.app.R;

public class CommonHintDialog extends Dialog {

    @BindView(R.id.dialog_common_button_negative)
    TextView mNegativeButton;  // 否定选项
    @BindView(R.id.dialog_common_button_positive)
    TextView mPostiveButton;  // 肯定选项
    @BindView(R.id.dialog_common_tip_img)
    ImageView mTipImageView;   // 上方图片
    @BindView(R.id.dialog_common_tip_text)
    TextView mTipTextView;     // 提示信息

    private View contentView;

    public CommonHintDialog(Context context) {
        super(context, R.style.Theme_AppCompat_Dialog_Loading_Fullscreen);
        setCancelable(true);
        contentView = getLayoutInflater().inflate(R.layout.dialog_common, null);
        ButterKnife.bind(this, contentView);
    }

    /**
     * Always uses the same fixed drawable; no other image can be passed in.
     */
    public final void setTipImage() {
        mTipImageView.setImageResource(R.drawable.img_dialog_tip);
    }

    public final void setTipText(CharSequence text) {
        mTipTextView.setText(text);
    }

    /**
     * The listener replaces any earlier one and does not dismiss the dialog by itself, so it must
     * call dismiss() if the dialog should close.
     */
    public final void setPositiveButton(CharSequence text, View.OnClickListener listener) {
        mPostiveButton.setText(text);
        mPostiveButton.setOnClickListener(listener);
    }

    /**
     * Follows the same rule for the negative button: the text and listener replace earlier ones,
     * and nothing closes the dialog automatically.
     */
    public final void setNegativeButton(CharSequence text, View.OnClickListener listener) {
        mNegativeButton.setText(text);
        mNegativeButton.setOnClickListener(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
    }
}
