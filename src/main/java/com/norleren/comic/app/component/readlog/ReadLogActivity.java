/*
 * Shows the reading history in a list and opens the reader for a tapped book. onCreate starts the
 * presenter's read-log load first, then builds the toolbar, list and adapter, and only then
 * subscribes to the presenter's readLogs stream, whose results feed onLogLoaded on the main
 * thread. Two disposable groups are used: the load goes into the presenter's own set, and the view
 * subscription goes into this activity's set. onDestroy clears both sets.
 */
package com.norleren.comic.app.component.readlog;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.functions.Consumer;

import io.reactivex.disposables.Disposable;

import io.reactivex.disposables.CompositeDisposable;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.DividerItemDecoration;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norleren.comic.app.di.component.AppComponent;
import com.norleren.comic.app.component.reader.ReaderActivity;
import com.norleren.comic.app.util.ToastUtils;
import com.norleren.comic.app.widget.EmptyHintView;
import com.norleren.comic.presentation.viewmodel.readlog.ReadLogModule;
import com.norleren.comic.presentation.viewmodel.readlog.ReadLogPresenter;
import com.norleren.comic.presentation.viewmodel.readlog.ReadLogPresenter$OnNext;
import com.norleren.comic.presentation.viewmodel.readlog.ReadLogPresenter$OnFinally;
import com.norleren.comic.presentation.common.Resource;
import com.norleren.comic.domain.model.BookAndExt;

import dmw.comicworld.app.R;

import io.reactivex.internal.functions.Functions;

import java.util.List;

public class ReadLogActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.reader_log_refresh)
    SwipeRefreshLayout mLayout;

    @BindView(R.id.reader_log_list)
    RecyclerView mRecyclerView;

    ReadLogAdapter adapter;

    /**
     * Holds the view-side subscription made in onCreate; it is cleared in onDestroy.
     */
    CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Created in onCreate from the app-wide read-log repository and used until onDestroy clears
     * its disposables.
     */
    ReadLogPresenter presenter;

    /**
     * Builds an explicit intent, so callers need only a Context.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ReadLogActivity.class));
    }

    private static void onLoadComplete() {

    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    /**
     * An ERROR resource shows its message as a toast, and SUCCESS replaces the whole adapter list
     * with the resource data. Any other status changes nothing.
     */
    private void onLogLoaded(Resource<List<BookAndExt>> resource) {
        switch (resource.status) {
            case ERROR:
                ToastUtils.show(ReadLogActivity.this, resource.message);
                break;
            case SUCCESS:
                adapter.setNewData(resource.data());
                break;
            default:
                break;
        }
    }

    /**
     * Handles a failure of the stream itself, not an ERROR resource. It anchors a long Snackbar to
     * the list.
     */
    private void onLoadError(Throwable throwable) {
        Snackbar.make(this.mRecyclerView, getString(R.string.read_log_list_error), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.book_log_act);
        ButterKnife.bind(this);

        // These singleton locals are not read afterwards; creation goes through the static factory
        // calls below.
        ReadLogModule readLogModule = ReadLogModule.INSTANCE;
        AppComponent appComponent = AppComponent.INSTANCE;

        presenter = ReadLogModule.create(AppComponent.readLogRepository());

        // Load the read log into the presenter
        ReadLogPresenter readLogPresenter = presenter;
        // The load subscription is added to the presenter's disposables, not the activity's, so
        // onDestroy must clear both sets to stop it.
        Disposable loadDisposable = readLogPresenter.repository.getReadLogs()
                .doOnNext(new ReadLogPresenter$OnNext(readLogPresenter))
                .subscribe(new ReadLogPresenter$OnFinally(readLogPresenter));
        readLogPresenter.disposables.add(loadDisposable);

        mToolbar.setTitle(getString(R.string.read_log_toolbar_title));
        mToolbar.setNavigationIcon(R.drawable.ic_back);
        mToolbar.setNavigationOnClickListener(view -> {
            onNavigationClick(view);
        });

        adapter = new ReadLogAdapter();

        // Pull-to-refresh is switched off; the layout stays only as a container for the list.
        mLayout.setEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setLayoutManager(layoutManager);
        // Fixed size is allowed because adapter changes replace data and do not resize the
        // RecyclerView itself.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);

        EmptyHintView emptyHintView = new EmptyHintView(this);
        emptyHintView.setState(EmptyHintView.EmptyStateType.EMPTY, R.drawable.hint_nothing, getString(R.string.read_log_no_read_book));
        // The hint view is shown by the adapter whenever its data list is empty, for example
        // before the first SUCCESS or when the log has no books.
        adapter.setEmptyView(emptyHintView);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ReaderActivity.Companion companion = ReaderActivity.Companion;
                // The adapter's getItemId returns the book id, which is narrowed to int here and
                // passed with a second argument of 0.
                companion.start(ReadLogActivity.this, (int) adapter.getItemId(position), 0);
            }
        });

        // hide() exposes readLogs as a plain Observable. Work is subscribed on the io scheduler
        // and delivered on the main thread, because onLogLoaded touches the adapter. The
        // subscription is made after the adapter exists, so no result can arrive while it is null.
        Disposable disposable = presenter.readLogs.hide()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resource -> onLogLoaded(resource),
                        throwable -> onLoadError(throwable),
                        () -> onLoadComplete(),
                        Functions.emptyConsumer());
        disposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter's load is cleared before the view subscription so neither keeps running
        // after the activity is gone.
        presenter.disposables.clear();
        disposables.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) item acts like Back, but the superclass result is still returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
