package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.comicworld.app.R;

import app.util2.AppUtils;

import v1.a_2;

/**
 * Holds the views of the set-password layout. btnComplete is typed ConstraintLayout, not a Button.
 */
public final class SetPasswordBinding implements a_2 {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout btnComplete;
    @NonNull
    public final ProgressBar completeLoadingProgress;
    @NonNull
    public final AppCompatEditText editPwd;
    @NonNull
    public final ConstraintLayout editPwdContainer;
    @NonNull
    public final ImageView pwdSwitch;
    @NonNull
    public final TextView setPwdDes;
    @NonNull
    public final TextView setPwdTitle;

    /**
     * Three ConstraintLayout and two TextView parameters share types, so a swapped argument still
     * compiles. bind must pass btn_complete before edit_pwd_container, and set_pwd_des before
     * set_pwd_title.
     */
    public SetPasswordBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ProgressBar progressBar, @NonNull AppCompatEditText appCompatEditText, @NonNull ConstraintLayout constraintLayout3, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.btnComplete = constraintLayout2;
        this.completeLoadingProgress = progressBar;
        this.editPwd = appCompatEditText;
        this.editPwdContainer = constraintLayout3;
        this.pwdSwitch = imageView;
        this.setPwdDes = textView;
        this.setPwdTitle = textView2;
    }

    @Override
    @NonNull
    public final View b() {
        return this.rootView;
    }

    @NonNull
    public static SetPasswordBinding bind(@NonNull View view) {
        int i = R.id.btn_complete;
        ConstraintLayout constraintLayout = (ConstraintLayout) AppUtils.findChildView(R.id.btn_complete, view);
        if (constraintLayout != null) {
            i = R.id.complete_loading_progress;
            ProgressBar progressBar = (ProgressBar) AppUtils.findChildView(R.id.complete_loading_progress, view);
            if (progressBar != null) {
                i = R.id.edit_pwd;
                AppCompatEditText appCompatEditText = (AppCompatEditText) AppUtils.findChildView(R.id.edit_pwd, view);
                if (appCompatEditText != null) {
                    i = R.id.edit_pwd_container;
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) AppUtils.findChildView(R.id.edit_pwd_container, view);
                    if (constraintLayout2 != null) {
                        // pwd_des and pwd_rules must exist but are not kept. setPwdDes is bound
                        // from set_pwd_des, not from pwd_des.
                        i = R.id.pwd_des;
                        TextView textView = (TextView) AppUtils.findChildView(R.id.pwd_des, view);
                        if (textView != null) {
                            i = R.id.pwd_rules;
                            TextView textView2 = (TextView) AppUtils.findChildView(R.id.pwd_rules, view);
                            if (textView2 != null) {
                                i = R.id.pwd_switch;
                                ImageView imageView = (ImageView) AppUtils.findChildView(R.id.pwd_switch, view);
                                if (imageView != null) {
                                    i = R.id.set_pwd_des;
                                    TextView textView3 = (TextView) AppUtils.findChildView(R.id.set_pwd_des, view);
                                    if (textView3 != null) {
                                        i = R.id.set_pwd_title;
                                        TextView textView4 = (TextView) AppUtils.findChildView(R.id.set_pwd_title, view);
                                        if (textView4 != null) {
                                            return new SetPasswordBinding((ConstraintLayout) view, constraintLayout, progressBar, appCompatEditText, constraintLayout2, imageView, textView3, textView4);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
