package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import app.util2.AppUtils;

import dmw.comicworld.app.R;

/**
 * Holds the views of the settings screen. Every field is final and non-null, so a binding exists
 * only when every required view was found.
 */
public final class SettingsBinding implements v1.a_2 {

  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RadioGroup aboutEnvironment;

  @NonNull
  public final FrameLayout aboutPrivacy;

  @NonNull
  public final FrameLayout aboutTerms;

  @NonNull
  public final FrameLayout accountSettings;

  @NonNull
  public final TextView adId;

  @NonNull
  public final View notificationDivider;

  @NonNull
  public final TextView settingNotifyTurn;

  @NonNull
  public final ConstraintLayout settingNotifyView;

  // The root view again, exposed as its own field
  @NonNull
  public final CoordinatorLayout settingsRoot;

  @NonNull
  public final TextView settingsBottomtext;

  @NonNull
  public final TextView settingsCacheSize;

  @NonNull
  public final FrameLayout settingsCheckUpdate;

  @NonNull
  public final ProgressBar settingsCheckUpdateProgress;

  @NonNull
  public final FrameLayout settingsClearCache;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View topDivider;

  /**
   * Arguments are assigned by position, and several share a type (five FrameLayouts, three
   * TextViews, two CoordinatorLayouts), so swapping two of the same type still compiles but puts
   * the wrong view in the field.
   */
  public SettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RadioGroup aboutEnvironment, @NonNull FrameLayout aboutPrivacy,
      @NonNull FrameLayout aboutTerms, @NonNull FrameLayout accountSettings,
      @NonNull TextView adId, @NonNull View notificationDivider,
      @NonNull TextView settingNotifyTurn, @NonNull ConstraintLayout settingNotifyView,
      @NonNull CoordinatorLayout settingsRoot,
      @NonNull TextView settingsBottomtext, @NonNull TextView settingsCacheSize,
      @NonNull FrameLayout settingsCheckUpdate, @NonNull ProgressBar settingsCheckUpdateProgress,
      @NonNull FrameLayout settingsClearCache, @NonNull Toolbar toolbar, @NonNull View topDivider) {
    this.rootView = rootView;
    this.aboutEnvironment = aboutEnvironment;
    this.aboutPrivacy = aboutPrivacy;
    this.aboutTerms = aboutTerms;
    this.accountSettings = accountSettings;
    this.adId = adId;
    this.notificationDivider = notificationDivider;
    this.settingNotifyTurn = settingNotifyTurn;
    this.settingNotifyView = settingNotifyView;
    this.settingsRoot = settingsRoot;
    this.settingsBottomtext = settingsBottomtext;
    this.settingsCacheSize = settingsCacheSize;
    this.settingsCheckUpdate = settingsCheckUpdate;
    this.settingsCheckUpdateProgress = settingsCheckUpdateProgress;
    this.settingsClearCache = settingsClearCache;
    this.toolbar = toolbar;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public final View b() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    int id;
    // Any failed null check falls out of this block to the throw below; the return is reached only
    // when every lookup succeeded.
    missingId: {
      // id is updated before each lookup, so when a lookup returns null it still holds that view's
      // id and the error names the first missing view.
      id = R.id.about_environment;
      RadioGroup aboutEnvironment = AppUtils.findChildView(R.id.about_environment, rootView);
      if (aboutEnvironment != null) {
        id = R.id.about_environment1;
        RadioButton aboutEnvironment1 = AppUtils.findChildView(R.id.about_environment1, rootView);
        if (aboutEnvironment1 != null) {
          id = R.id.about_environment2;
          RadioButton aboutEnvironment2 = AppUtils.findChildView(R.id.about_environment2, rootView);
          if (aboutEnvironment2 != null) {
            id = R.id.about_environment3;
            RadioButton aboutEnvironment3 = AppUtils.findChildView(R.id.about_environment3, rootView);
            if (aboutEnvironment3 != null) {
              id = R.id.about_privacy;
              FrameLayout aboutPrivacy = AppUtils.findChildView(R.id.about_privacy, rootView);
              if (aboutPrivacy != null) {
                id = R.id.about_terms;
                FrameLayout aboutTerms = AppUtils.findChildView(R.id.about_terms, rootView);
                if (aboutTerms != null) {
                  id = R.id.account_settings;
                  FrameLayout accountSettings = AppUtils.findChildView(R.id.account_settings, rootView);
                  if (accountSettings != null) {
                    id = R.id.ad_id;
                    TextView adId = AppUtils.findChildView(R.id.ad_id, rootView);
                    if (adId != null) {
                      id = R.id.notification_divider;
                      View notificationDivider = AppUtils.findChildView(R.id.notification_divider, rootView);
                      if (notificationDivider != null) {
                        id = R.id.setting_notify_right;
                        ImageView settingNotifyRight = AppUtils.findChildView(R.id.setting_notify_right, rootView);
                        if (settingNotifyRight != null) {
                          id = R.id.setting_notify_title;
                          TextView settingNotifyTitle = AppUtils.findChildView(R.id.setting_notify_title, rootView);
                          if (settingNotifyTitle != null) {
                            id = R.id.setting_notify_turn;
                            TextView settingNotifyTurn = AppUtils.findChildView(R.id.setting_notify_turn, rootView);
                            if (settingNotifyTurn != null) {
                              id = R.id.setting_notify_view;
                              ConstraintLayout settingNotifyView = AppUtils.findChildView(R.id.setting_notify_view, rootView);
                              if (settingNotifyView != null) {
                                // There is no lookup here, so id is not updated. The cast throws
                                // ClassCastException if the layout root is not a
                                // CoordinatorLayout, but only after the views above were found.
                                CoordinatorLayout settingsRoot = (CoordinatorLayout) rootView;
                                id = R.id.settings_bottomtext;
                                TextView settingsBottomtext = AppUtils.findChildView(R.id.settings_bottomtext, rootView);
                                if (settingsBottomtext != null) {
                                  id = R.id.settings_cache_size;
                                  TextView settingsCacheSize = AppUtils.findChildView(R.id.settings_cache_size, rootView);
                                  if (settingsCacheSize != null) {
                                    id = R.id.settings_check_update;
                                    FrameLayout settingsCheckUpdate = AppUtils.findChildView(R.id.settings_check_update, rootView);
                                    if (settingsCheckUpdate != null) {
                                      id = R.id.settings_check_update_progress;
                                      ProgressBar settingsCheckUpdateProgress = AppUtils.findChildView(R.id.settings_check_update_progress, rootView);
                                      if (settingsCheckUpdateProgress != null) {
                                        id = R.id.settings_clear_cache;
                                        FrameLayout settingsClearCache = AppUtils.findChildView(R.id.settings_clear_cache, rootView);
                                        if (settingsClearCache != null) {
                                          id = R.id.settings_content_view;
                                          LinearLayout settingsContentView = AppUtils.findChildView(R.id.settings_content_view, rootView);
                                          if (settingsContentView != null) {
                                            id = R.id.toolbar;
                                            Toolbar toolbar = AppUtils.findChildView(R.id.toolbar, rootView);
                                            if (toolbar != null) {
                                              id = R.id.top_divider;
                                              View topDivider = AppUtils.findChildView(R.id.top_divider, rootView);
                                              if (topDivider != null) {
                                                // Unlike the other ids in this method, this one
                                                // comes from a library's R class. The panel is
                                                // required but not kept.
                                                id = com.appsflyer.R.id.topPanel;
                                                AppBarLayout topPanel = AppUtils.findChildView(com.appsflyer.R.id.topPanel, rootView);
                                                if (topPanel != null) {
                                                  // settingsRoot is passed twice, as rootView and as
                                                  // settingsRoot, so both fields refer to the same
                                                  // view.
                                                  return new SettingsBinding(settingsRoot,
                                                      aboutEnvironment, aboutPrivacy, aboutTerms,
                                                      accountSettings, adId, notificationDivider,
                                                      settingNotifyTurn, settingNotifyView,
                                                      settingsRoot,
                                                      settingsBottomtext, settingsCacheSize,
                                                      settingsCheckUpdate,
                                                      settingsCheckUpdateProgress,
                                                      settingsClearCache, toolbar, topDivider);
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
    }
    // Reached only by leaving the labeled block. getResourceName turns the saved integer id into
    // its resource name, so the message identifies which view was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
