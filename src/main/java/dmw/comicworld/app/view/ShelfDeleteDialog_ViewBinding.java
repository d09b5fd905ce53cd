/*
 * Fills the dialog's two TextView fields from the inflated view and clears them again.
 * ButterKnife.bind constructs it, and unbind may run only once; a second call throws
 * IllegalStateException.
 */
package dmw.comicworld.app.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dmw.comicworld.app.R;

public class ShelfDeleteDialog_ViewBinding implements Unbinder {
  private ShelfDeleteDialog target;

  public ShelfDeleteDialog_ViewBinding(ShelfDeleteDialog target, View source) {
    this.target = target;

    // This fails, quoting the field name, if the id is missing or is not a TextView.
    target.mCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mCancel'", TextView.class);
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'mDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    ShelfDeleteDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancel = null;
    target.mDelete = null;
  }
}
