/*
 * Binds a small item layout rooted in a LinearLayoutCompat, holding a clear icon and a word label.
 * Both inflate overloads create the view from item_filter_search_display and then call bind. bind
 * requires item_clear and item_word and throws naming whichever is missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import dmw.comicworld.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFilterSearchDisplayBinding
    implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView clear;

  @NonNull
  public final TextView word;

  public ItemFilterSearchDisplayBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView clear, @NonNull TextView word) {
    this.rootView = rootView;
    this.clear = clear;
    this.word = word;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * This two-argument form uses parent only for layout params and never adds the view, leaving the
   * caller to attach it.
   */
  @NonNull
  public static ItemFilterSearchDisplayBinding inflate(@NonNull LayoutInflater inflater,
      LinearLayoutCompat parent) {
    return bind(inflater.inflate(R.layout.item_filter_search_display, parent, false));
  }

  @NonNull
  public static ItemFilterSearchDisplayBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent may be null when attachToParent is false; when it is true, addView dereferences
    // parent.
    View root = inflater.inflate(R.layout.item_filter_search_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterSearchDisplayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_clear;
      AppCompatImageView clear = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.item_clear);
      if (clear == null) {
        break missingId;
      }

      id = R.id.item_word;
      TextView word = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_word);
      if (word == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout root is a LinearLayoutCompat.
      return new ItemFilterSearchDisplayBinding((LinearLayoutCompat) rootView, clear, word);
    }
    // If item_clear is absent, the message names item_clear and item_word is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
