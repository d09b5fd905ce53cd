/*
 * Collects typed references for the reader screen: the CustomDrawerLayout root plus twenty-nine
 * views found beneath it by id. bind walks thirty-one ids in a fixed order. It stops at the first
 * view it cannot find and throws NullPointerException with that id's resource name, and builds the
 * binding only when every lookup succeeds. Two of those ids, drawer_view_content and
 * reader_catalog_position_pointer, must be present but are not kept. The root is passed to the
 * constructor twice, once as root and once as drawerLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.dorteno.app.ui.reader.GuideLayout;
import com.dorteno.app.ui.reader.ReaderSettingView;
import com.dorteno.app.ui.reader.mark.CustomDrawerLayout;
import com.dorteno.app.widgets.LimitChronometer;
import com.dorteno.app.widgets.LoadingView;
import com.dorteno.app.widgets.ScrollChildSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;

import dmw.comicworld.app.R;

import group.deny.app.reader.BookPageView2;
import group.deny.app.reader.InsetsHeaderLayout;
import group.deny.app.widgets.StatusLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import elritix.io.component.widget.CustomTouchView;

public final class ReaderBinding implements ViewBinding {
  /**
   * When the binding is built by bind, this is the same object as drawerLayout, since bind passes
   * the cast root view for both parameters.
   */
  @NonNull
  public final CustomDrawerLayout root;

  @NonNull
  public final LinearLayout bookMarkView;

  @NonNull
  public final StatusLayout bookmarkStatusLayout;

  @NonNull
  public final RecyclerView bookmarksList;

  @NonNull
  public final TextView chaptersTotalDes;

  @NonNull
  public final GuideLayout guideLayout;

  @NonNull
  public final ShapeableImageView indexBookImage;

  @NonNull
  public final LimitChronometer limitTime;

  @NonNull
  public final AppCompatTextView readerAddToLibrary;

  @NonNull
  public final TextView readerBookName;

  @NonNull
  public final LinearLayoutCompat readerBottomPanel;

  @NonNull
  public final ListView readerCatalog;

  @NonNull
  public final AppCompatTextView readerCatalogCurrentChapter;

  @NonNull
  public final InsetsHeaderLayout readerCatalogPanel;

  @NonNull
  public final AppCompatTextView readerCatalogPositionPointerBottom;

  @NonNull
  public final AppCompatTextView readerCatalogPositionPointerTop;

  @NonNull
  public final ScrollChildSwipeRefreshLayout readerCatalogRefresh;

  @NonNull
  public final StatusLayout readerCatalogState;

  @NonNull
  public final FrameLayout readerContainer;

  /**
   * This field is not looked up by id. bind casts rootView itself, so here it holds the layout
   * root rather than a child view.
   */
  @NonNull
  public final CustomDrawerLayout drawerLayout;

  @NonNull
  public final LoadingView readerLoadingIndicator;

  @NonNull
  public final BookPageView2 readerPageView;

  @NonNull
  public final FrameLayout readerSettingBackground;

  @NonNull
  public final FrameLayout readerSettingOutline;

  @NonNull
  public final ReaderSettingView readerSettingView;

  @NonNull
  public final StatusLayout readerStatus;

  @NonNull
  public final AppCompatTextView tableContent;

  @NonNull
  public final AppCompatTextView tableMark;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout topPanel;

  @NonNull
  public final CustomTouchView touchView;

  /**
   * Assigns each argument to the field of the same name without any checks. Argument order must
   * match the parameter list exactly: several neighbouring parameters share a type, such as the
   * three StatusLayouts, the three FrameLayouts and the pointer text views, so swapping two of
   * them would still compile but bind the wrong views.
   */
  public ReaderBinding(@NonNull CustomDrawerLayout root, @NonNull LinearLayout bookMarkView,
      @NonNull StatusLayout bookmarkStatusLayout, @NonNull RecyclerView bookmarksList,
      @NonNull TextView chaptersTotalDes, @NonNull GuideLayout guideLayout,
      @NonNull ShapeableImageView indexBookImage, @NonNull LimitChronometer limitTime,
      @NonNull AppCompatTextView readerAddToLibrary, @NonNull TextView readerBookName,
      @NonNull LinearLayoutCompat readerBottomPanel, @NonNull ListView readerCatalog,
      @NonNull AppCompatTextView readerCatalogCurrentChapter,
      @NonNull InsetsHeaderLayout readerCatalogPanel,
      @NonNull AppCompatTextView readerCatalogPositionPointerBottom,
      @NonNull AppCompatTextView readerCatalogPositionPointerTop,
      @NonNull ScrollChildSwipeRefreshLayout readerCatalogRefresh,
      @NonNull StatusLayout readerCatalogState, @NonNull FrameLayout readerContainer,
      @NonNull CustomDrawerLayout drawerLayout, @NonNull LoadingView readerLoadingIndicator,
      @NonNull BookPageView2 readerPageView, @NonNull FrameLayout readerSettingBackground,
      @NonNull FrameLayout readerSettingOutline, @NonNull ReaderSettingView readerSettingView,
      @NonNull StatusLayout readerStatus, @NonNull AppCompatTextView tableContent,
      @NonNull AppCompatTextView tableMark, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout topPanel, @NonNull CustomTouchView touchView) {
    this.root = root;
    this.bookMarkView = bookMarkView;
    this.bookmarkStatusLayout = bookmarkStatusLayout;
    this.bookmarksList = bookmarksList;
    this.chaptersTotalDes = chaptersTotalDes;
    this.guideLayout = guideLayout;
    this.indexBookImage = indexBookImage;
    this.limitTime = limitTime;
    this.readerAddToLibrary = readerAddToLibrary;
    this.readerBookName = readerBookName;
    this.readerBottomPanel = readerBottomPanel;
    this.readerCatalog = readerCatalog;
    this.readerCatalogCurrentChapter = readerCatalogCurrentChapter;
    this.readerCatalogPanel = readerCatalogPanel;
    this.readerCatalogPositionPointerBottom = readerCatalogPositionPointerBottom;
    this.readerCatalogPositionPointerTop = readerCatalogPositionPointerTop;
    this.readerCatalogRefresh = readerCatalogRefresh;
    this.readerCatalogState = readerCatalogState;
    this.readerContainer = readerContainer;
    this.drawerLayout = drawerLayout;
    this.readerLoadingIndicator = readerLoadingIndicator;
    this.readerPageView = readerPageView;
    this.readerSettingBackground = readerSettingBackground;
    this.readerSettingOutline = readerSettingOutline;
    this.readerSettingView = readerSettingView;
    this.readerStatus = readerStatus;
    this.tableContent = tableContent;
    this.tableMark = tableMark;
    this.toolbar = toolbar;
    this.topPanel = topPanel;
    this.touchView = touchView;
  }

  /**
   * Returns root, which for a binding made by bind is the very view that was passed in.
   */
  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * rootView must be the inflated reader layout itself. Ids are searched for beneath it rather
   * than matched against it, and it must be a CustomDrawerLayout or the cast inside fails.
   */
  @NonNull
  public static ReaderBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still set
    // to the missing view. Control can only fall out of the block through a break, because the
    // block ends in a return.
    missingId: {
      id = R.id.book_mark_view;
      LinearLayout bookMarkView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bookMarkView == null) {
        break missingId;
      }

      id = R.id.bookmark_status_layout;
      StatusLayout bookmarkStatusLayout = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (bookmarkStatusLayout == null) {
        break missingId;
      }

      id = R.id.bookmarks_list;
      RecyclerView bookmarksList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (bookmarksList == null) {
        break missingId;
      }

      id = R.id.chapters_total_des;
      TextView chaptersTotalDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chaptersTotalDes == null) {
        break missingId;
      }

      // drawer_view_content is required but discarded, so a layout without it fails here even
      // though no field needs that view.
      id = R.id.drawer_view_content;
      FrameLayout drawerViewContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (drawerViewContent == null) {
        break missingId;
      }

      id = R.id.guide_layout;
      // Each cast like this throws ClassCastException if the view found under the id has another
      // class. If a view's type changes in the layout, the matching field, parameter and cast must
      // all change with it.
      GuideLayout guideLayout = (GuideLayout) ViewBindings.findChildViewById(rootView, id);
      if (guideLayout == null) {
        break missingId;
      }

      id = R.id.index_book_image;
      ShapeableImageView indexBookImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (indexBookImage == null) {
        break missingId;
      }

      id = R.id.limit_time;
      LimitChronometer limitTime = (LimitChronometer) ViewBindings.findChildViewById(rootView, id);
      if (limitTime == null) {
        break missingId;
      }

      id = R.id.reader_add_to_library;
      AppCompatTextView readerAddToLibrary = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (readerAddToLibrary == null) {
        break missingId;
      }

      id = R.id.reader_book_name;
      TextView readerBookName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (readerBookName == null) {
        break missingId;
      }

      id = R.id.reader_bottomPanel;
      LinearLayoutCompat readerBottomPanel = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (readerBottomPanel == null) {
        break missingId;
      }

      id = R.id.reader_catalog;
      ListView readerCatalog = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (readerCatalog == null) {
        break missingId;
      }

      id = R.id.reader_catalog_current_chapter;
      AppCompatTextView readerCatalogCurrentChapter = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (readerCatalogCurrentChapter == null) {
        break missingId;
      }

      id = R.id.reader_catalog_panel;
      InsetsHeaderLayout readerCatalogPanel = (InsetsHeaderLayout) ViewBindings.findChildViewById(rootView, id);
      if (readerCatalogPanel == null) {
        break missingId;
      }

      // The pointer FrameLayout must exist for bind to succeed. Only the top and bottom text views
      // looked up next are kept as fields.
      id = R.id.reader_catalog_position_pointer;
      FrameLayout readerCatalogPositionPointer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (readerCatalogPositionPointer == null) {
        break missingId;
      }

      id = R.id.reader_catalog_position_pointer_bottom;
      AppCompatTextView readerCatalogPositionPointerBottom = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (readerCatalogPositionPointerBottom == null) {
        break missingId;
      }

      id = R.id.reader_catalog_position_pointer_top;
      AppCompatTextView readerCatalogPositionPointerTop = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (readerCatalogPositionPointerTop == null) {
        break missingId;
      }

      id = R.id.reader_catalog_refresh;
      ScrollChildSwipeRefreshLayout readerCatalogRefresh = (ScrollChildSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (readerCatalogRefresh == null) {
        break missingId;
      }

      id = R.id.reader_catalog_state;
      StatusLayout readerCatalogState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (readerCatalogState == null) {
        break missingId;
      }

      id = R.id.reader_container;
      FrameLayout readerContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (readerContainer == null) {
        break missingId;
      }

      // The root cast happens here, after twenty lookups. A root of another type passes those
      // checks and then fails with ClassCastException instead of a missing-id message. A missing
      // id among the first twenty is reported before this cast is ever tried.
      CustomDrawerLayout drawerLayout = (CustomDrawerLayout) rootView;

      id = R.id.reader_loading_indicator;
      LoadingView readerLoadingIndicator = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (readerLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.reader_page_view;
      BookPageView2 readerPageView = (BookPageView2) ViewBindings.findChildViewById(rootView, id);
      if (readerPageView == null) {
        break missingId;
      }

      id = R.id.reader_setting_background;
      FrameLayout readerSettingBackground = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (readerSettingBackground == null) {
        break missingId;
      }

      id = R.id.reader_setting_outline;
      FrameLayout readerSettingOutline = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (readerSettingOutline == null) {
        break missingId;
      }

      id = R.id.reader_setting_view;
      ReaderSettingView readerSettingView = (ReaderSettingView) ViewBindings.findChildViewById(rootView, id);
      if (readerSettingView == null) {
        break missingId;
      }

      id = R.id.reader_status;
      StatusLayout readerStatus = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (readerStatus == null) {
        break missingId;
      }

      id = R.id.table_content;
      AppCompatTextView tableContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tableContent == null) {
        break missingId;
      }

      id = R.id.table_mark;
      AppCompatTextView tableMark = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tableMark == null) {
        break missingId;
      }

      // The cast is to the androidx Toolbar, so a platform android.widget.Toolbar placed under
      // this id would fail the cast.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // touch_view is checked last, so its absence is reported only when all thirty earlier
      // lookups succeed.
      id = R.id.touch_view;
      CustomTouchView touchView = (CustomTouchView) ViewBindings.findChildViewById(rootView, id);
      if (touchView == null) {
        break missingId;
      }

      // drawerLayout appears twice here, first as the root argument and again in its own slot, so
      // both fields hold one reference.
      return new ReaderBinding(drawerLayout, bookMarkView, bookmarkStatusLayout,
          bookmarksList, chaptersTotalDes, guideLayout, indexBookImage, limitTime, readerAddToLibrary,
          readerBookName, readerBottomPanel, readerCatalog, readerCatalogCurrentChapter,
          readerCatalogPanel, readerCatalogPositionPointerBottom, readerCatalogPositionPointerTop,
          readerCatalogRefresh, readerCatalogState, readerContainer, drawerLayout,
          readerLoadingIndicator, readerPageView, readerSettingBackground, readerSettingOutline,
          readerSettingView, readerStatus, tableContent, tableMark, toolbar, topPanel, touchView);
    }
    // Example: if reader_setting_view is absent, the five lookups after it never run, id still
    // holds R.id.reader_setting_view, and the message ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
