/*
 * Binds a set-password form to typed fields. The form is a ConstraintLayout root with a password
 * field in a container, an image under pwd_switch, a completion control with a progress bar, and
 * title and description texts. bind looks up nine ids in order and throws a NullPointerException
 * naming the first one it cannot find. pwd_des and pwd_rules must exist but are not stored, so
 * seven child views reach the constructor. setPwdDes comes from set_pwd_des, not from pwd_des.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.comicworld.app.R;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SetPasswordBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * A ConstraintLayout, not a Button, found under btn_complete.
     */
    @NonNull
    public final ConstraintLayout btnComplete;
    @NonNull
    public final ProgressBar completeLoadingProgress;
    @NonNull
    public final AppCompatEditText editPwd;
    /**
     * The ConstraintLayout found under edit_pwd_container, which is distinct from the root.
     */
    @NonNull
    public final ConstraintLayout editPwdContainer;
    @NonNull
    public final ImageView pwdSwitch;
    @NonNull
    public final TextView setPwdDes;
    @NonNull
    public final TextView setPwdTitle;

    /**
     * Parameters map by position. The three ConstraintLayouts become the root, btnComplete and
     * editPwdContainer, in that order, and the two TextViews become setPwdDes and setPwdTitle.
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
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SetPasswordBinding bind(@NonNull View view) {
        // i holds the id being looked up. For example, if edit_pwd is found and edit_pwd_container
        // is not, the message names edit_pwd_container.
        int i = R.id.btn_complete;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.btn_complete);
        if (constraintLayout != null) {
            i = R.id.complete_loading_progress;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.complete_loading_progress);
            if (progressBar != null) {
                i = R.id.edit_pwd;
                AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(view, R.id.edit_pwd);
                if (appCompatEditText != null) {
                    i = R.id.edit_pwd_container;
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.edit_pwd_container);
                    if (constraintLayout2 != null) {
                        i = R.id.pwd_des;
                        // pwd_des and the next lookup, pwd_rules, are required but not stored, so
                        // a layout missing either one fails bind even though no field holds it.
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.pwd_des);
                        if (textView != null) {
                            i = R.id.pwd_rules;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.pwd_rules);
                            if (textView2 != null) {
                                i = R.id.pwd_switch;
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.pwd_switch);
                                if (imageView != null) {
                                    i = R.id.set_pwd_des;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.set_pwd_des);
                                    if (textView3 != null) {
                                        i = R.id.set_pwd_title;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.set_pwd_title);
                                        if (textView4 != null) {
                                            // textView3 and textView4 come from set_pwd_des and
                                            // set_pwd_title. textView and textView2, from pwd_des
                                            // and pwd_rules, are left out. The root is cast to
                                            // ConstraintLayout only here.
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
        // Builds the message from the last id tried, turned into its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
