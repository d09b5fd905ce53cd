/*
 * Binds the settings screen, rooted at a CoordinatorLayout, and exposes its rows, notification
 * block, cache and update controls, toolbar and dividers. bind walks twenty-two child IDs in a
 * fixed nested chain. Fifteen are kept as fields and seven only have to exist. The first missing
 * one ends the chain and is named in a NullPointerException. Otherwise the root is cast once and
 * passed to the constructor twice, so rootView and settingsRoot refer to the same object.
 */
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;


import dmw.comicworld.app.R;

public final class SettingsBinding implements ViewBinding {

  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * RadioGroup found under R.id.about_environment. The three RadioButtons about_environment1 to
   * about_environment3 are checked by bind but not kept, so reach them by ID from the root.
   */
  @NonNull
  public final RadioGroup aboutEnvironment;

  /**
   * Rows found under R.id.about_privacy, R.id.about_terms and R.id.account_settings, in that
   * order.
   */
  @NonNull
  public final FrameLayout aboutPrivacy;

  @NonNull
  public final FrameLayout aboutTerms;

  @NonNull
  public final FrameLayout accountSettings;

  /**
   * TextView found under R.id.ad_id.
   */
  @NonNull
  public final TextView adId;

  /**
   * Typed only as View, so a view of any class under R.id.notification_divider satisfies bind, and
   * only View methods are available without a cast.
   */
  @NonNull
  public final View notificationDivider;

  /**
   * TextView found under R.id.setting_notify_turn. setting_notify_right and setting_notify_title
   * are also required by bind, but they have no field.
   */
  @NonNull
  public final TextView settingNotifyTurn;

  /**
   * Container found under R.id.setting_notify_view, the last lookup before the root is cast.
   */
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

  /**
   * ProgressBar found under R.id.settings_check_update_progress. It is a separate field from the
   * settingsCheckUpdate row, so each can be reached directly.
   */
  @NonNull
  public final ProgressBar settingsCheckUpdateProgress;

  @NonNull
  public final FrameLayout settingsClearCache;

  /**
   * This is the AppCompat Toolbar rather than android.widget.Toolbar, so it fits AppCompat APIs
   * that take that type.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed only as View, like notificationDivider, so any view class under R.id.top_divider passes
   * bind.
   */
  @NonNull
  public final View topDivider;

  /**
   * Stores every argument without checks. bind passes the same CoordinatorLayout as both rootView
   * and settingsRoot; a direct caller must keep that pairing for the two fields to agree.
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
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so whichever check fails, id names the view being
    // sought. For example, a missing settings_clear_cache leaves id at R.id.settings_clear_cache.
    missingId: {
      id = R.id.about_environment;
      RadioGroup aboutEnvironment = ViewBindings.findChildViewById(rootView, R.id.about_environment);
      if (aboutEnvironment != null) {
        id = R.id.about_environment1;
        // The three radio buttons are required for bind to succeed but are not kept as fields.
        RadioButton aboutEnvironment1 = ViewBindings.findChildViewById(rootView, R.id.about_environment1);
        if (aboutEnvironment1 != null) {
          id = R.id.about_environment2;
          RadioButton aboutEnvironment2 = ViewBindings.findChildViewById(rootView, R.id.about_environment2);
          if (aboutEnvironment2 != null) {
            id = R.id.about_environment3;
            RadioButton aboutEnvironment3 = ViewBindings.findChildViewById(rootView, R.id.about_environment3);
            if (aboutEnvironment3 != null) {
              id = R.id.about_privacy;
              FrameLayout aboutPrivacy = ViewBindings.findChildViewById(rootView, R.id.about_privacy);
              if (aboutPrivacy != null) {
                id = R.id.about_terms;
                FrameLayout aboutTerms = ViewBindings.findChildViewById(rootView, R.id.about_terms);
                if (aboutTerms != null) {
                  id = R.id.account_settings;
                  FrameLayout accountSettings = ViewBindings.findChildViewById(rootView, R.id.account_settings);
                  if (accountSettings != null) {
                    id = R.id.ad_id;
                    TextView adId = ViewBindings.findChildViewById(rootView, R.id.ad_id);
                    if (adId != null) {
                      id = R.id.notification_divider;
                      View notificationDivider = ViewBindings.findChildViewById(rootView, R.id.notification_divider);
                      if (notificationDivider != null) {
                        id = R.id.setting_notify_right;
                        ImageView settingNotifyRight = ViewBindings.findChildViewById(rootView, R.id.setting_notify_right);
                        if (settingNotifyRight != null) {
                          id = R.id.setting_notify_title;
                          TextView settingNotifyTitle = ViewBindings.findChildViewById(rootView, R.id.setting_notify_title);
                          if (settingNotifyTitle != null) {
                            id = R.id.setting_notify_turn;
                            TextView settingNotifyTurn = ViewBindings.findChildViewById(rootView, R.id.setting_notify_turn);
                            if (settingNotifyTurn != null) {
                              id = R.id.setting_notify_view;
                              ConstraintLayout settingNotifyView = ViewBindings.findChildViewById(rootView, R.id.setting_notify_view);
                              if (settingNotifyView != null) {
                                // The cast comes after the notification checks. A root that is not
                                // a CoordinatorLayout and also lacks an earlier view reports that
                                // missing ID first; once those checks pass, the cast throws
                                // ClassCastException instead.
                                CoordinatorLayout settingsRoot = (CoordinatorLayout) rootView;
                                id = R.id.settings_bottomtext;
                                TextView settingsBottomtext = ViewBindings.findChildViewById(rootView, R.id.settings_bottomtext);
                                if (settingsBottomtext != null) {
                                  id = R.id.settings_cache_size;
                                  TextView settingsCacheSize = ViewBindings.findChildViewById(rootView, R.id.settings_cache_size);
                                  if (settingsCacheSize != null) {
                                    id = R.id.settings_check_update;
                                    FrameLayout settingsCheckUpdate = ViewBindings.findChildViewById(rootView, R.id.settings_check_update);
                                    if (settingsCheckUpdate != null) {
                                      id = R.id.settings_check_update_progress;
                                      ProgressBar settingsCheckUpdateProgress = ViewBindings.findChildViewById(rootView, R.id.settings_check_update_progress);
                                      if (settingsCheckUpdateProgress != null) {
                                        id = R.id.settings_clear_cache;
                                        FrameLayout settingsClearCache = ViewBindings.findChildViewById(rootView, R.id.settings_clear_cache);
                                        if (settingsClearCache != null) {
                                          id = R.id.settings_content_view;
                                          // settings_content_view here and topPanel below are
                                          // checked for presence only; neither reaches the
                                          // constructor.
                                          LinearLayout settingsContentView = ViewBindings.findChildViewById(rootView, R.id.settings_content_view);
                                          if (settingsContentView != null) {
                                            id = R.id.toolbar;
                                            Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                            if (toolbar != null) {
                                              id = R.id.top_divider;
                                              View topDivider = ViewBindings.findChildViewById(rootView, R.id.top_divider);
                                              if (topDivider != null) {
                                                id = R.id.topPanel;
                                                AppBarLayout topPanel = ViewBindings.findChildViewById(rootView, R.id.topPanel);
                                                if (topPanel != null) {
                                                  // settingsRoot goes in twice, once as the root and
                                                  // once for its own field.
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
    // Reached only by leaving the labeled block; the message carries the resource name of the last
    // ID tried.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
