/*
 * Wraps a FrameLayout root and the single text view inside it. bind finds the tag id below the
 * root, throws with that id's resource name if the view is absent, and otherwise builds the
 * binding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import dmw.comicworld.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TagBinding implements ViewBinding {

  public final FrameLayout rootView;

  public final TextView tag;

  public TagBinding(FrameLayout rootView, TextView tag) {
    this.rootView = rootView;
    this.tag = tag;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TagBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      id = R.id.tag;
      // A null result here leads to the exception below, which names the tag id.
      TextView tag = (TextView) ViewBindings.findChildViewById(rootView, R.id.tag);
      if (tag == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new TagBinding((FrameLayout) rootView, tag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
