/*
 * Binds a CardView-rooted mission card and exposes its texts, buttons, loading container and a
 * LimitChronometer. bind probes ten child IDs in sequence. Seven become fields, while
 * cl_ad_layout, progress and tv_loading are only checked for presence. A missing view stops the
 * chain and its ID is reported in a NullPointerException; once all are found, the root is cast to
 * CardView and the constructor stores the references unchanged.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorteno.app.widgets.LimitChronometer;


import dmw.comicworld.app.R;

public final class MissionAdBinding implements ViewBinding {

    @NonNull
    public final CardView rootView;

    /**
     * The field names differ from the layout IDs: completeButton, descText, finishButton,
     * loadingLayout, nameText, reloadButton and timingChronometer come from
     * mission_ad_button_complete, mission_ad_desc, mission_ad_finish, mission_ad_loading,
     * mission_ad_name, mission_ad_reload and mission_ad_timing.
     */
    @NonNull
    public final AppCompatTextView completeButton;

    @NonNull
    public final AppCompatTextView descText;

    @NonNull
    public final AppCompatTextView finishButton;

    @NonNull
    public final ConstraintLayout loadingLayout;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView reloadButton;

    @NonNull
    public final LimitChronometer timingChronometer;

    public MissionAdBinding(@NonNull CardView rootView, @NonNull AppCompatTextView completeButton, @NonNull AppCompatTextView descText, @NonNull AppCompatTextView finishButton, @NonNull ConstraintLayout loadingLayout, @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView reloadButton, @NonNull LimitChronometer timingChronometer) {
        this.rootView = rootView;
        this.completeButton = completeButton;
        this.descText = descText;
        this.finishButton = finishButton;
        this.loadingLayout = loadingLayout;
        this.nameText = nameText;
        this.reloadButton = reloadButton;
        this.timingChronometer = timingChronometer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static MissionAdBinding bind(@NonNull View rootView) {
        int id;
        // The chain order decides which ID is reported. If both mission_ad_desc and progress are
        // missing, the chain stops at mission_ad_desc, so the message names that view and not
        // progress.
        missingId:
        {
            id = R.id.cl_ad_layout;
            // cl_ad_layout must exist for bind to succeed, but no field keeps it, so reach it by
            // ID from the root.
            ConstraintLayout clAdLayout = ViewBindings.findChildViewById(rootView, R.id.cl_ad_layout);
            if (clAdLayout != null) {
                id = R.id.mission_ad_button_complete;
                AppCompatTextView missionAdButtonComplete = ViewBindings.findChildViewById(rootView, R.id.mission_ad_button_complete);
                if (missionAdButtonComplete != null) {
                    id = R.id.mission_ad_desc;
                    AppCompatTextView missionAdDesc = ViewBindings.findChildViewById(rootView, R.id.mission_ad_desc);
                    if (missionAdDesc != null) {
                        id = R.id.mission_ad_finish;
                        AppCompatTextView missionAdFinish = ViewBindings.findChildViewById(rootView, R.id.mission_ad_finish);
                        if (missionAdFinish != null) {
                            id = R.id.mission_ad_loading;
                            ConstraintLayout missionAdLoading = ViewBindings.findChildViewById(rootView, R.id.mission_ad_loading);
                            if (missionAdLoading != null) {
                                id = R.id.mission_ad_name;
                                AppCompatTextView missionAdName = ViewBindings.findChildViewById(rootView, R.id.mission_ad_name);
                                if (missionAdName != null) {
                                    id = R.id.mission_ad_reload;
                                    AppCompatTextView missionAdReload = ViewBindings.findChildViewById(rootView, R.id.mission_ad_reload);
                                    if (missionAdReload != null) {
                                        id = R.id.mission_ad_timing;
                                        // The lookup is generic, so the type comes from this
                                        // assignment; a view of another class under this ID fails
                                        // here with ClassCastException, not with the missing-view
                                        // exception.
                                        LimitChronometer missionAdTiming = ViewBindings.findChildViewById(rootView, R.id.mission_ad_timing);
                                        if (missionAdTiming != null) {
                                            id = R.id.progress;
                                            // progress and tv_loading must exist for bind to
                                            // succeed, but they are not passed to the constructor.
                                            ProgressBar progress = ViewBindings.findChildViewById(rootView, R.id.progress);
                                            if (progress != null) {
                                                id = R.id.tv_loading;
                                                AppCompatTextView tvLoading = ViewBindings.findChildViewById(rootView, R.id.tv_loading);
                                                if (tvLoading != null) {
                                                    // The argument order must match the constructor's
                                                    // parameters: five of them share the
                                                    // AppCompatTextView type, so a swap would compile
                                                    // silently and bind the wrong views.
                                                    return new MissionAdBinding((CardView) rootView, missionAdButtonComplete, missionAdDesc, missionAdFinish, missionAdLoading, missionAdName, missionAdReload, missionAdTiming);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
