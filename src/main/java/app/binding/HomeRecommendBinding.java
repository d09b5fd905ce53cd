/*
 * Binds a layout whose FrameLayout root must contain a RecommendBannerView and exposes both; bind
 * throws a NullPointerException naming the banner ID when that view is missing.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.dorteno.app.widgets.RecommendBannerView;

import dmw.comicworld.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding implementation.
 */
public final class HomeRecommendBinding implements ViewBinding {
  /**
   * The root view which contains this ViewBinding.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RecommendBannerView banner;

  public HomeRecommendBinding(@NonNull FrameLayout root, @NonNull RecommendBannerView banner) {
    this.root = root;
    this.banner = banner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * With one required child, id only ever holds the banner ID, so any failure message names that
   * view. A root that is not a FrameLayout throws ClassCastException at the cast.
   */
  @NonNull
  public static HomeRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.home_recommend_banner;
      RecommendBannerView banner = ViewBindings.findChildViewById(rootView, R.id.home_recommend_banner);
      if (banner == null) {
        break missingId;
      }

      return new HomeRecommendBinding((FrameLayout) rootView, banner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
