/*
 * Binds a screen with an edit field, a save view and a toolbar beneath an app bar, all in a
 * CoordinatorLayout root. bind checks four children and keeps three; a missing one aborts binding
 * with a NullPointerException naming it.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import dmw.comicworld.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding implementation.
 */
public final class NickNameBinding implements ViewBinding {
  /**
   * The root view which contains this ViewBinding.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final EditText nickName;

  @NonNull
  public final TextView save;

  @NonNull
  public final Toolbar toolbar;

  public NickNameBinding(@NonNull CoordinatorLayout root, @NonNull EditText nickName,
      @NonNull TextView save, @NonNull Toolbar toolbar) {
    this.root = root;
    this.nickName = nickName;
    this.save = save;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * The edit field is found under ex_nick_name but stored as nickName. The app bar under topPanel
   * is required but not kept. The lookups stop at the first null, so only that view is reported,
   * and the root must be a CoordinatorLayout for the final cast to succeed.
   */
  @NonNull
  public static NickNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ex_nick_name;
      EditText exNickName = ViewBindings.findChildViewById(rootView, R.id.ex_nick_name);
      if (exNickName == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, R.id.save);
      if (save == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topPanel;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.topPanel);
      if (appBar == null) {
        break missingId;
      }

      return new NickNameBinding((CoordinatorLayout) rootView, exNickName, save, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
