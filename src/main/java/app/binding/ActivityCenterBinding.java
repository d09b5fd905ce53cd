/*
 * Binds a screen whose root is a FrameLayout and which holds a RecyclerView, a SwipeRefreshLayout,
 * a StatusLayout and a toolbar. bind looks up six ids in a fixed order and throws naming the first
 * missing one; setting_root and topPanel must be present but are not kept. The constructor only
 * stores what bind found.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import dmw.comicworld.app.R;
import group.deny.app.widgets.StatusLayout;

public final class ActivityCenterBinding implements ViewBinding {
  /**
   * Cast from the view given to bind; the CoordinatorLayout found through setting_root is a child
   * of this root, not the root itself.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView actcenterList;

  @NonNull
  public final SwipeRefreshLayout actcenterRefresh;

  @NonNull
  public final StatusLayout actcenterStatus;

  @NonNull
  public final Toolbar toolbar;

  public ActivityCenterBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView actcenterList, @NonNull SwipeRefreshLayout actcenterRefresh,
      @NonNull StatusLayout actcenterStatus, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actcenterList = actcenterList;
    this.actcenterRefresh = actcenterRefresh;
    this.actcenterStatus = actcenterStatus;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actcenter_list;
      RecyclerView actcenterList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (actcenterList != null) {
        id = R.id.actcenter_refresh;
        SwipeRefreshLayout actcenterRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
        if (actcenterRefresh != null) {
          id = R.id.actcenter_status;
          StatusLayout actcenterStatus = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
          if (actcenterStatus != null) {
            // A CoordinatorLayout with this id must exist below the root even though no field
            // holds it; if it is absent, the error names setting_root.
            id = R.id.setting_root;
            CoordinatorLayout settingRoot = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
            if (settingRoot != null) {
              id = R.id.toolbar;
              Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
              if (toolbar != null) {
                id = R.id.topPanel;
                AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
                if (topPanel != null) {
                  // Reached only after all six lookups succeed; the FrameLayout cast fails with
                  // ClassCastException for any other root type.
                  return new ActivityCenterBinding((FrameLayout) rootView, actcenterList, actcenterRefresh, actcenterStatus, toolbar);
                }
              }
            }
          }
        }
      }
    }
    // For example, if actcenter_status is missing, the later ids are never searched and the
    // message carries the resource name of actcenter_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
