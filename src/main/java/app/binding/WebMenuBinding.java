/*
 * Binds a web page menu layout: back, forward, refresh and report rows, a close button, a title,
 * an external menu list and a frame container. bind requires fifteen children by id, in a fixed
 * order, and keeps eight of them alongside the root. It throws a NullPointerException naming the
 * first id it cannot find. getRoot returns the ConstraintLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import dmw.comicworld.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout back;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView externalMenuList;

  @NonNull
  public final FrameLayout externalView;

  @NonNull
  public final ConstraintLayout forward;

  @NonNull
  public final ConstraintLayout refresh;

  @NonNull
  public final ConstraintLayout report;

  @NonNull
  public final TextView webMenuTitle;

  /**
   * Stores the eight kept views as given; the row backgrounds, icon, second line and title that
   * bind checks are not parameters.
   */
  public WebMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout back,
      @NonNull ImageView close, @NonNull RecyclerView externalMenuList,
      @NonNull FrameLayout externalView, @NonNull ConstraintLayout forward,
      @NonNull ConstraintLayout refresh, @NonNull ConstraintLayout report,
      @NonNull TextView webMenuTitle) {
    this.rootView = rootView;
    this.back = back;
    this.close = close;
    this.externalMenuList = externalMenuList;
    this.externalView = externalView;
    this.forward = forward;
    this.refresh = refresh;
    this.report = report;
    this.webMenuTitle = webMenuTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static WebMenuBinding bind(@NonNull View rootView) {
    // Set before each of the fifteen lookups, so after a break it holds exactly the id that
    // returned null.
    int id;
    missingId: {
      id = R.id.back;
      ConstraintLayout back = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // backTopBg is one of seven views (with forwardTopBg, icon, refreshTopBg, reportTopBg,
      // secondLine and title) that are only checked for presence; dropping any from the layout
      // makes bind throw.
      id = R.id.back_top_bg;
      View backTopBg = ViewBindings.findChildViewById(rootView, id);
      if (backTopBg == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.external_menu_list;
      RecyclerView externalMenuList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (externalMenuList == null) {
        break missingId;
      }

      id = R.id.external_view;
      // The external view is kept as a FrameLayout, so a container of another type with this id
      // throws ClassCastException.
      FrameLayout externalView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (externalView == null) {
        break missingId;
      }

      id = R.id.forward;
      ConstraintLayout forward = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (forward == null) {
        break missingId;
      }

      id = R.id.forward_top_bg;
      View forwardTopBg = ViewBindings.findChildViewById(rootView, id);
      if (forwardTopBg == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.refresh;
      ConstraintLayout refresh = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.refresh_top_bg;
      View refreshTopBg = ViewBindings.findChildViewById(rootView, id);
      if (refreshTopBg == null) {
        break missingId;
      }

      id = R.id.report;
      ConstraintLayout report = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.report_top_bg;
      View reportTopBg = ViewBindings.findChildViewById(rootView, id);
      if (reportTopBg == null) {
        break missingId;
      }

      id = R.id.second_line;
      View secondLine = ViewBindings.findChildViewById(rootView, id);
      if (secondLine == null) {
        break missingId;
      }

      // title and web_menu_title are separate ids; both must exist, but only web_menu_title is
      // kept, as webMenuTitle.
      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.web_menu_title;
      TextView webMenuTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (webMenuTitle == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new WebMenuBinding((ConstraintLayout) rootView, back, close, externalMenuList,
          externalView, forward, refresh, report, webMenuTitle);
    }
    // getResourceName gives the qualified name, so a missing forward row would be reported with a
    // name ending in "id/forward".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
