/*
 * Binds a daily card layout whose root is a CardView holding a title and a recycler list. bind
 * looks up the list first and the title second, so if both are absent the exception names
 * rv_daily. The root must itself be a CardView for the cast to succeed.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import dmw.comicworld.app.R;


public final class DailyCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * dailyList is looked up under rv_daily and dailyTitle under tv_daily_title, so the field names
   * do not match the layout ids.
   */
  @NonNull
  public final EpoxyRecyclerView dailyList;

  @NonNull
  public final AppCompatTextView dailyTitle;

  public DailyCardBinding(@NonNull CardView rootView, @NonNull EpoxyRecyclerView dailyList,
      @NonNull AppCompatTextView dailyTitle) {
    this.rootView = rootView;
    this.dailyList = dailyList;
    this.dailyTitle = dailyTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyCardBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the exception below.
    int id;
    missingId: {
      id = R.id.rv_daily;
      EpoxyRecyclerView dailyList = ViewBindings.findChildViewById(rootView, R.id.rv_daily);
      if (dailyList == null) {
        break missingId;
      }

      id = R.id.tv_daily_title;
      AppCompatTextView dailyTitle = ViewBindings.findChildViewById(rootView, R.id.tv_daily_title);
      if (dailyTitle == null) {
        break missingId;
      }

      return new DailyCardBinding((CardView) rootView, dailyList, dailyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
