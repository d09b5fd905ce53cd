/*
 * Fills and later clears the three view fields of a TitleHolder. Name and chronometer are checked
 * for their type, while hint is only looked up, so any kind of view can serve as the hint.
 */
package dmw.comicworld.app.component.bookstore.adapter;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norleren.comic.app.component.bookrecommend.bookstore.widget.LimitChronometer;

import dmw.comicworld.app.R;

public class TitleHolder_ViewBinding implements Unbinder {
    private TitleHolder target;

    public TitleHolder_ViewBinding(TitleHolder target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.store_item_title_name, "field 'name'", TextView.class);
        target.chronometer = Utils.findRequiredViewAsType(source, R.id.store_item_title_chronometer, "field 'chronometer'", LimitChronometer.class);
        // findRequiredView still throws when the id is absent; only the type check is skipped.
        target.hint = Utils.findRequiredView(source, R.id.store_item_title_hint, "field 'hint'");
    }
    
    @Override
    @CallSuper
    public void unbind() {
        TitleHolder target = this.target;
        // Rejects a second unbind, since the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.chronometer = null;
        target.hint = null;
    }
}
