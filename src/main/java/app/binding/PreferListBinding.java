/*
 * Binds a list screen rooted at a CoordinatorLayout with a RecyclerView, a StatusLayout and a
 * toolbar. inflate creates the prefer_list layout and passes it to bind, which finds each child id
 * and throws naming the first one missing; the top_panel app bar must be present but is not
 * stored.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import dmw.comicworld.app.R;
import group.deny.app.widgets.StatusLayout;

public final class PreferListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView rvPrefersList;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final Toolbar toolbar;

  public PreferListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView rvPrefersList, @NonNull StatusLayout statusLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.rvPrefersList = rvPrefersList;
    this.statusLayout = statusLayout;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout params and attachment is done manually below, so the
    // root is added to the parent at most once.
    View root = inflater.inflate(R.layout.prefer_list, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_prefers_list;
      RecyclerView rvPrefersList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPrefersList != null) {
        id = R.id.status_layout;
        StatusLayout statusLayout = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
        if (statusLayout != null) {
          id = R.id.toolbar;
          Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
          if (toolbar != null) {
            // This layout uses top_panel rather than the topPanel id other bindings check; the app
            // bar is required but not kept.
            id = R.id.top_panel;
            AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (topPanel != null) {
              return new PreferListBinding((CoordinatorLayout) rootView, rvPrefersList, statusLayout, toolbar);
            }
          }
        }
      }
    }
    // Reached with id at the first absent view, for example R.id.status_layout when only the
    // StatusLayout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
