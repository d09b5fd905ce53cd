/*
 * A FrameLayout row that inflates its layout once, holds a book, its sensor data and callbacks
 * given through setters, and fills every view in onPostBind. setBook must come before onPostBind,
 * which reads the book without a null check. The click handlers read the callback fields at tap
 * time, so a callback set or cleared after binding is the one that runs. visibleChangeListener is
 * only stored and returned here.
 */
package com.dorteno.app.ui.home.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorteno.app.ui.home.ItemSensorData;

import app.binding.HomeItemBookBinding;
import app.model.Book;
import dmw.comicworld.app.R;
import image.CenterCropOptions;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * One row of the "more" book lists: cover, name, intro, score and the book's tags. A tap on the
 * row goes to the listener with the book and its sensor data, a tap on a tag to mFlItemClick with
 * the tag.
 */
public class BookMoreListItem extends FrameLayout {
    private final HomeItemBookBinding binding;
    private Book book;
    private ItemSensorData sensorData;
    private Function2<? super Book, ? super ItemSensorData, Unit> listener;
    private Function3<? super Boolean, ? super Book, ? super ItemSensorData, Unit> visibleChangeListener;
    private Function1<? super String, Unit> mFlItemClick;

    public BookMoreListItem(Context context) {
        super(context);
        // Inflated without attaching and then added, so the layout's root becomes this row's
        // child.
        binding = HomeItemBookBinding.bind(LayoutInflater.from(context).inflate(R.layout.home_item_book, this, false));
        addView(binding.getRoot());
    }

    public Book getBook() {
        return book;
    }

    public void setBook(Book book) {
        this.book = book;
    }

    public ItemSensorData getSensorData() {
        return sensorData;
    }

    public void setSensorData(ItemSensorData sensorData) {
        this.sensorData = sensorData;
    }

    public void setListener(Function2<? super Book, ? super ItemSensorData, Unit> listener) {
        this.listener = listener;
    }

    public Function3<? super Boolean, ? super Book, ? super ItemSensorData, Unit> getVisibleChangeListener() {
        return visibleChangeListener;
    }

    public void setVisibleChangeListener(Function3<? super Boolean, ? super Book, ? super ItemSensorData, Unit> listener) {
        this.visibleChangeListener = listener;
    }

    public Function1<? super String, Unit> getMFlItemClick() {
        return mFlItemClick;
    }

    public void setMFlItemClick(Function1<? super String, Unit> listener) {
        this.mFlItemClick = listener;
    }

    /** Shows the book once the model has set its props. */
    public void onPostBind() {
        // Loads the cover's vertical image center-cropped, with place_holder_cover while loading
        // and default_cover on failure.
        Glide.with(binding.cover)
                .load(book.getCover() == null ? "" : book.getCover().getVert())
                .placeholder(R.drawable.place_holder_cover)
                .error(R.drawable.default_cover)
                .apply(CenterCropOptions.INSTANCE.create())
                .into(binding.cover);
        binding.name.setText(book.getName());
        binding.desc.setText(book.getIntro().trim());
        binding.score.setText(book.getScoreFormat());
        // An empty score format hides the score view entirely.
        binding.score.setVisibility(book.getScoreFormat().isEmpty() ? View.GONE : View.VISIBLE);
        // Clears the tags of the book this row showed before.
        binding.category.removeAllViews();
        // Tags come comma-separated and only blank entries are dropped: "Action, ,Fantasy" gives
        // "Action" and "Fantasy", while "Action, Fantasy" keeps the space in " Fantasy".
        for (String tag : book.getTags().split(",")) {
            if (tag.trim().isEmpty()) {
                continue;
            }
            TextView tagView = (TextView) LayoutInflater.from(getContext())
                    .inflate(R.layout.ranking_item_book_tab, binding.category, false);
            tagView.setText(tag);
            // The untrimmed tag is what reaches mFlItemClick.
            tagView.setOnClickListener(v -> {
                if (mFlItemClick != null) {
                    mFlItemClick.invoke(tag);
                }
            });
            binding.category.addView(tagView);
        }
        // Replaced on every onPostBind; the tap passes the book and sensorData held at that
        // moment.
        setOnClickListener(v -> {
            if (listener != null) {
                listener.invoke(book, sensorData);
            }
        });
    }
}
