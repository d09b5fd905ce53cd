/*
 * Holds the name, countdown chronometer and hint view of a section title row in the store list,
 * and names the layout that row is inflated from.
 */
package dmw.comicworld.app.component.bookstore.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norleren.comic.app.component.bookrecommend.bookstore.widget.LimitChronometer;

import dmw.comicworld.app.R;

public class TitleHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.store_item_title_name)
    TextView name;
    @BindView(R.id.store_item_title_chronometer)
    LimitChronometer chronometer;
    @BindView(R.id.store_item_title_hint)
    View hint;

    TitleHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Static, so an adapter can pick the layout to inflate before any holder exists.
     */
    static int getLayoutId() {
        return R.layout.cw_item_comic_store_title;
    }
}
