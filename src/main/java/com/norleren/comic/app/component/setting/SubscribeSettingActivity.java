/*
 * Lists the books from the presenter's book source, each with a switch to choose auto-subscribe.
 * onCreate builds a SubscribePresenter and subscribes a SubscribePresenterObserver to changes in
 * its auto-subscribe store. It then sets up the toolbar, an AutoSubscribeAdapter with an
 * empty-state view, and the RecyclerView, and loads the books into the adapter on the main thread.
 * Switch toggles go from the adapter through setAutoSubscribe into the store. Both subscriptions
 * are held in presenter.disposables, which onDestroy clears.
 */
package com.norleren.comic.app.component.setting;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norleren.comic.app.di.component.AppComponent;
import com.norleren.comic.app.widget.EmptyHintView;
import com.norleren.comic.presenter.setting.subscribe.SensitiveComponentFactory;
import com.norleren.comic.presenter.setting.subscribe.SubscribePresenter;
import com.norleren.comic.presenter.setting.subscribe.SubscribePresenterObserver;
import com.norleren.comic.domain.model.Book;

import dmw.comicworld.app.R;

import java.util.ArrayList;
import java.util.List;

public class SubscribeSettingActivity extends AppCompatActivity {

    static public void start(Context context) {
        context.startActivity(new Intent(context, SubscribeSettingActivity.class));
    }

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.auto_subscribe_list)
    RecyclerView mRecyclerView;

    private SubscribePresenter presenter;

    private AutoSubscribeAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.subscribe_setting_act);

        ButterKnife.bind(this);

        // Built before any subscription, because both streams and the book load come from this
        // presenter.
        presenter = SensitiveComponentFactory.create(AppComponent.get());
        Disposable changeDisposable = presenter.dataSource.autoSubscribeStore.observeChanges()
                .doOnNext(new SubscribePresenterObserver(presenter))
                .subscribe();
        // Kept in the presenter's disposables so onDestroy ends it together with the book load.
        presenter.disposables.add(changeDisposable);

        mToolbar.setTitle(R.string.setting_auto_subscibe);
        setSupportActionBar(mToolbar);
        // Not null here, since setSupportActionBar has just installed the toolbar as the action
        // bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        // Starts empty, so the empty-hint view shows until the book load delivers data.
        adapter = new AutoSubscribeAdapter(new ArrayList<>());

        EmptyHintView emptyView = new EmptyHintView(this);
        emptyView.setState(EmptyHintView.EmptyStateType.EMPTY, R.drawable.ic_empty_common, getString(R.string.subscription_settings_empty));
        adapter.setEmptyView(emptyView);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);

        // Setting this lets the adapter record switch changes; each toggle is written straight to
        // the auto-subscribe store.
        adapter.checkedChangeListener = (bookId, isChecked) -> {
            setAutoSubscribe(bookId, isChecked);
        };

        // Results move to the main thread because showSubscribeList updates the adapter.
        presenter.disposables.add(presenter.bookSource.getAll()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(books -> showSubscribeList(books))
                .subscribe());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing disposes both subscriptions, so no book list reaches the destroyed screen.
        presenter.disposables.clear();

    }

    public void showSubscribeList(List<Book> books) {
        adapter.setNewData(books);
    }

    private void setAutoSubscribe(int bookId, boolean isAuto) {
        presenter.dataSource.autoSubscribeStore.setAutoSubscribe(bookId, isAuto);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
