/*
 * Binds a home layout whose CoordinatorLayout root holds a fragment container and a bottom
 * navigation bar; bind requires both children but keeps only the navigation view and the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import dmw.comicworld.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MainHomeBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView navigation;

  public MainHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomNavigationView navigation) {
    this.rootView = rootView;
    this.navigation = navigation;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is checked first, so when both children are missing the message names
      // main_home_container.
      id = R.id.main_home_container;
      FragmentContainerView container = ViewBindings.findChildViewById(rootView, R.id.main_home_container);
      if (container == null) {
        break missingId;
      }

      id = R.id.main_home_navigation;
      BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, R.id.main_home_navigation);
      if (navigation == null) {
        break missingId;
      }

      // Both children were found, so only a root that isn't a CoordinatorLayout can still fail,
      // with ClassCastException.
      return new MainHomeBinding((CoordinatorLayout) rootView, navigation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
