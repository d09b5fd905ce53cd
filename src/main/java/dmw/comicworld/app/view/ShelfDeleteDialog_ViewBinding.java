package dmw.comicworld.app.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import dmw.comicworld.app.R;

/**
 * Ids cancel and delete fill mCancel and mDelete. Renaming either field needs matching changes in
 * both files.
 */
public class ShelfDeleteDialog_ViewBinding implements Unbinder {
  private ShelfDeleteDialog target;

  public ShelfDeleteDialog_ViewBinding(ShelfDeleteDialog target, View source) {
    this.target = target;

    target.mCancel = b_2.b(source, R.id.cancel, "field 'mCancel'", TextView.class);
    target.mDelete = b_2.b(source, R.id.delete, "field 'mDelete'", TextView.class);
  }
}
