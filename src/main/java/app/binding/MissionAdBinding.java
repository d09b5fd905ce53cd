package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorteno.app.widgets.LimitChronometer;

import app.util2.AppUtils;

import dmw.comicworld.app.R;

/**
 * Binding for the ad mission card. Field names differ from their ids, for example completeButton
 * comes from mission_ad_button_complete and loadingLayout from mission_ad_loading.
 */
public final class MissionAdBinding implements v1.a_2 {

    @NonNull
    public final CardView rootView;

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

    /**
     * Five arguments are AppCompatTextView and are assigned by position, so reordering them
     * compiles but binds the wrong views.
     */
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
    public final View b() {
        return rootView;
    }

    /**
     * Requires all ten views below to exist. clAdLayout, progress and tvLoading are checked but
     * not kept, so dropping any of them from the layout still breaks bind.
     */
    @NonNull
    public static MissionAdBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id always holds the id of the current lookup. On a null result the throw below
            // reports it, so the order of these checks decides which missing view is named.
            id = R.id.cl_ad_layout;
            ConstraintLayout clAdLayout = AppUtils.findChildView(R.id.cl_ad_layout, rootView);
            if (clAdLayout != null) {
                id = R.id.mission_ad_button_complete;
                AppCompatTextView missionAdButtonComplete = AppUtils.findChildView(R.id.mission_ad_button_complete, rootView);
                if (missionAdButtonComplete != null) {
                    id = R.id.mission_ad_desc;
                    AppCompatTextView missionAdDesc = AppUtils.findChildView(R.id.mission_ad_desc, rootView);
                    if (missionAdDesc != null) {
                        id = R.id.mission_ad_finish;
                        AppCompatTextView missionAdFinish = AppUtils.findChildView(R.id.mission_ad_finish, rootView);
                        if (missionAdFinish != null) {
                            id = R.id.mission_ad_loading;
                            ConstraintLayout missionAdLoading = AppUtils.findChildView(R.id.mission_ad_loading, rootView);
                            if (missionAdLoading != null) {
                                id = R.id.mission_ad_name;
                                AppCompatTextView missionAdName = AppUtils.findChildView(R.id.mission_ad_name, rootView);
                                if (missionAdName != null) {
                                    id = R.id.mission_ad_reload;
                                    AppCompatTextView missionAdReload = AppUtils.findChildView(R.id.mission_ad_reload, rootView);
                                    if (missionAdReload != null) {
                                        id = R.id.mission_ad_timing;
                                        LimitChronometer missionAdTiming = AppUtils.findChildView(R.id.mission_ad_timing, rootView);
                                        if (missionAdTiming != null) {
                                            id = R.id.progress;
                                            ProgressBar progress = AppUtils.findChildView(R.id.progress, rootView);
                                            if (progress != null) {
                                                id = R.id.tv_loading;
                                                AppCompatTextView tvLoading = AppUtils.findChildView(R.id.tv_loading, rootView);
                                                if (tvLoading != null) {
                                                    // The root is cast to CardView only after every
                                                    // lookup succeeded. Any other root type throws
                                                    // ClassCastException here instead of the
                                                    // missing-view error.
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
