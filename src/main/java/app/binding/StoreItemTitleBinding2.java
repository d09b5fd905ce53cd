/*
 * Binds a title item made of a ConstraintLayout root with a name, a discount countdown and hint,
 * and a more text inside its own layout. inflate builds the item_home_recommend_title_new layout
 * and passes it to bind, which checks six children and keeps five. Three getters return the hint,
 * the more layout and the discount countdown under alternative names. A missing child ends binding
 * with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorteno.app.widgets.LimitChronometer;

import dmw.comicworld.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding implementation.
 */
public final class StoreItemTitleBinding2 implements ViewBinding {
  /**
   * The root view which contains this ViewBinding.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LimitChronometer discountChronometer;

  @NonNull
  public final TextView discountHint;

  @NonNull
  public final AppCompatTextView more;

  @NonNull
  public final LinearLayoutCompat moreView;

  @NonNull
  public final TextView name;

  public StoreItemTitleBinding2(@NonNull ConstraintLayout root,
      @NonNull LimitChronometer discountChronometer, @NonNull TextView discountHint,
      @NonNull AppCompatTextView more, @NonNull LinearLayoutCompat moreView,
      @NonNull TextView name) {
    this.root = root;
    this.discountChronometer = discountChronometer;
    this.discountHint = discountHint;
    this.more = more;
    this.moreView = moreView;
    this.name = name;
  }

  /** The names the home title item uses. */
  @NonNull
  public TextView getHint() {
    // Same object as the discountHint field, reached through an accessor name.
    return discountHint;
  }

  @NonNull
  public LinearLayoutCompat getStoreItemTitleMoreView() {
    return moreView;
  }

  /**
   * Returns the countdown found under store_item_title_discount_chronometer, not the one under
   * store_item_title_chronometer.
   */
  @NonNull
  public LimitChronometer getStoreItemTitleDiscountChronometer() {
    return discountChronometer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static StoreItemTitleBinding2 inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent only when asked; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_home_recommend_title_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Two LimitChronometer children must exist, but only the discount one is stored. The one under
   * store_item_title_chronometer is checked first and then dropped. If it is missing, id still
   * holds its ID, so the message names it even though no field uses it.
   */
  @NonNull
  public static StoreItemTitleBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.store_item_title_chronometer;
      LimitChronometer storeItemTitleChronometer = ViewBindings.findChildViewById(rootView, R.id.store_item_title_chronometer);
      if (storeItemTitleChronometer == null) {
        break missingId;
      }

      id = R.id.store_item_title_discount_chronometer;
      LimitChronometer discountChronometer = ViewBindings.findChildViewById(rootView, R.id.store_item_title_discount_chronometer);
      if (discountChronometer == null) {
        break missingId;
      }

      id = R.id.store_item_title_hint;
      TextView discountHint = ViewBindings.findChildViewById(rootView, R.id.store_item_title_hint);
      if (discountHint == null) {
        break missingId;
      }

      id = R.id.store_item_title_more;
      AppCompatTextView more = ViewBindings.findChildViewById(rootView, R.id.store_item_title_more);
      if (more == null) {
        break missingId;
      }

      id = R.id.store_item_title_more_view;
      LinearLayoutCompat moreView = ViewBindings.findChildViewById(rootView, R.id.store_item_title_more_view);
      if (moreView == null) {
        break missingId;
      }

      id = R.id.store_item_title_name;
      TextView name = ViewBindings.findChildViewById(rootView, R.id.store_item_title_name);
      if (name == null) {
        break missingId;
      }

      return new StoreItemTitleBinding2((ConstraintLayout) rootView, discountChronometer,
          discountHint, more, moreView, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
