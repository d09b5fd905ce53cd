/*
 * Binds one chapter per row of the index list: its name, a lock icon for vip chapters not yet
 * purchased, a restricted marker, and a latest-update marker on the first row only.
 */
package com.norleren.comic.app.component.bookdetail.index;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norleren.comic.domain.model.Chapter;

import dmw.comicworld.app.R;

import java.util.ArrayList;

public class BookIndexAdapter extends BaseQuickAdapter<Chapter, BaseViewHolder> {
	BookIndexAdapter() {
		super(R.layout.cw_item_book_index, new ArrayList<Chapter>());
	}

	@Override
	public void convert(BaseViewHolder helper, Chapter item) {

		helper.setText(R.id.item_index_name, item.name)
			.setVisible(R.id.item_vip_lock, !item.purchased && item.vip == 1);

		ImageView restrictedImageView = helper.getView(R.id.item_index_image_restricted);
		if (item.restricted) {
			restrictedImageView.setVisibility(View.VISIBLE);
		} else {
			restrictedImageView.setVisibility(View.GONE);
		}

		ImageView imageView = helper.getView(R.id.item_latest_update);
		// The marker follows the position, not the chapter, so after the list is reversed it moves
		// to whichever chapter is now on top.
		if (helper.getAdapterPosition() == 0) {
			imageView.setVisibility(View.VISIBLE);
		} else {
			imageView.setVisibility(View.GONE);
		}
	}
}
