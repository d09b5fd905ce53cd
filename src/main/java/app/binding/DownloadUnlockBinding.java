/*
 * Connects the download-and-unlock screen layout, rooted at a CoordinatorLayout, to typed
 * references for its auto-load checkbox and caption, unlock button, download list, cost and count
 * labels, status layout, toolbar and three balance labels. inflate creates the view tree from
 * R.layout.download_unlock and passes its root to bind. bind checks fifteen child ids one after
 * another and throws on the first one missing. The constructor only stores what bind found, and
 * getRoot returns the stored root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import dmw.comicworld.app.R;

import group.deny.app.widgets.StatusLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DownloadUnlockBinding implements ViewBinding {
  /**
   * Root of the bound tree: the view that bind received, cast to CoordinatorLayout.
   */
  public final CoordinatorLayout rootView;

  public final AppCompatCheckBox autoLoadSwitch;

  public final AppCompatTextView autoLoadSwitchDesc;

  public final MaterialButton chapterDownloadUnlock;

  public final RecyclerView downloadListView;

  public final AppCompatTextView downloadUnlockCoin;

  public final AppCompatTextView downloadUnlockNum;

  /**
   * bind requires a StatusLayout under sub_page_state. A view of another type at that id fails the
   * generic cast in findChildViewById's assignment with ClassCastException.
   */
  public final StatusLayout subPageState;

  public final Toolbar toolbar;

  public final AppCompatTextView tvCoinValue;

  public final AppCompatTextView tvGemsValue;

  public final AppCompatTextView tvVoucherValue;

  /**
   * Stores each reference as given, with no lookup or null checking here. bind is the path that
   * makes sure each view was found.
   */
  public DownloadUnlockBinding(CoordinatorLayout rootView,
      AppCompatCheckBox autoLoadSwitch, AppCompatTextView autoLoadSwitchDesc,
      MaterialButton chapterDownloadUnlock, RecyclerView downloadListView,
      AppCompatTextView downloadUnlockCoin, AppCompatTextView downloadUnlockNum,
      StatusLayout subPageState, Toolbar toolbar,
      AppCompatTextView tvCoinValue, AppCompatTextView tvGemsValue,
      AppCompatTextView tvVoucherValue) {
    this.rootView = rootView;
    this.autoLoadSwitch = autoLoadSwitch;
    this.autoLoadSwitchDesc = autoLoadSwitchDesc;
    this.chapterDownloadUnlock = chapterDownloadUnlock;
    this.downloadListView = downloadListView;
    this.downloadUnlockCoin = downloadUnlockCoin;
    this.downloadUnlockNum = downloadUnlockNum;
    this.subPageState = subPageState;
    this.toolbar = toolbar;
    this.tvCoinValue = tvCoinValue;
    this.tvGemsValue = tvGemsValue;
    this.tvVoucherValue = tvVoucherValue;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so the inflater returns the layout's own root rather than
   * parent, while parent still supplies layout parameters. When attachToParent is true, the root
   * is then added to parent by hand. Either way, bind receives the layout root, which the
   * CoordinatorLayout cast in bind needs.
   */
  @NonNull
  public static DownloadUnlockBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.download_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadUnlockBinding bind(@NonNull View rootView) {
    // id is reassigned before each of the fifteen lookups, so a break leaves it naming the first
    // view not found. With an appbar present but no auto_load_switch, for instance, the message
    // carries the auto_load_switch resource name.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, R.id.appbar);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.auto_load_switch;
      AppCompatCheckBox autoLoadSwitch = ViewBindings.findChildViewById(rootView, R.id.auto_load_switch);
      if (autoLoadSwitch == null) {
        break missingId;
      }

      id = R.id.auto_load_switch_desc;
      AppCompatTextView autoLoadSwitchDesc = ViewBindings.findChildViewById(rootView, R.id.auto_load_switch_desc);
      if (autoLoadSwitchDesc == null) {
        break missingId;
      }

      id = R.id.chapter_download_unlock;
      MaterialButton chapterDownloadUnlock = ViewBindings.findChildViewById(rootView, R.id.chapter_download_unlock);
      if (chapterDownloadUnlock == null) {
        break missingId;
      }

      id = R.id.cl_balance;
      ConstraintLayout clBalance = ViewBindings.findChildViewById(rootView, R.id.cl_balance);
      if (clBalance == null) {
        break missingId;
      }

      id = R.id.download_list_view;
      RecyclerView downloadListView = ViewBindings.findChildViewById(rootView, R.id.download_list_view);
      if (downloadListView == null) {
        break missingId;
      }

      id = R.id.download_unlock_coin;
      AppCompatTextView downloadUnlockCoin = ViewBindings.findChildViewById(rootView, R.id.download_unlock_coin);
      if (downloadUnlockCoin == null) {
        break missingId;
      }

      id = R.id.download_unlock_num;
      AppCompatTextView downloadUnlockNum = ViewBindings.findChildViewById(rootView, R.id.download_unlock_num);
      if (downloadUnlockNum == null) {
        break missingId;
      }

      id = R.id.iv_wallet_help;
      AppCompatTextView ivWalletHelp = ViewBindings.findChildViewById(rootView, R.id.iv_wallet_help);
      if (ivWalletHelp == null) {
        break missingId;
      }

      id = R.id.select_title;
      AppCompatTextView selectTitle = ViewBindings.findChildViewById(rootView, R.id.select_title);
      if (selectTitle == null) {
        break missingId;
      }

      id = R.id.sub_page_state;
      StatusLayout subPageState = ViewBindings.findChildViewById(rootView, R.id.sub_page_state);
      if (subPageState == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_coin_value;
      AppCompatTextView tvCoinValue = ViewBindings.findChildViewById(rootView, R.id.tv_coin_value);
      if (tvCoinValue == null) {
        break missingId;
      }

      id = R.id.tv_gems_value;
      AppCompatTextView tvGemsValue = ViewBindings.findChildViewById(rootView, R.id.tv_gems_value);
      if (tvGemsValue == null) {
        break missingId;
      }

      id = R.id.tv_voucher_value;
      AppCompatTextView tvVoucherValue = ViewBindings.findChildViewById(rootView, R.id.tv_voucher_value);
      if (tvVoucherValue == null) {
        break missingId;
      }

      // The constructor takes eleven views plus the root, so arguments must stay in this exact
      // order. Swapping two AppCompatTextView arguments, such as tvCoinValue and tvGemsValue,
      // would compile but bind the wrong labels.
      return new DownloadUnlockBinding((CoordinatorLayout) rootView, autoLoadSwitch,
          autoLoadSwitchDesc, chapterDownloadUnlock, downloadListView, downloadUnlockCoin,
          downloadUnlockNum, subPageState, toolbar, tvCoinValue, tvGemsValue, tvVoucherValue);
    }
    // Reached only through a break. getResourceName converts the numeric id to its
    // package:type/entry form for the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
