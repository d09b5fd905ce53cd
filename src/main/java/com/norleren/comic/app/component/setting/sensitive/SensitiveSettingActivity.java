/*
 * Screen listing books with a switch per book, backed by a component from
 * SensitiveComponentFactory that exposes a view, a model repository and a disposable set. onCreate
 * sets up the toolbar and the list, and routes each switch toggle through the adapter's listener
 * into the repository. It also subscribes to the view's book stream, so each emitted list replaces
 * the adapter's data on the main thread. That subscription lives in the component's disposables
 * and is cleared in onDestroy.
 */
package com.norleren.comic.app.component.setting.sensitive;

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
import com.norleren.comic.feature.component.sensitive.SensitiveComponent;
import com.norleren.comic.feature.component.sensitive.SensitiveComponentFactory;
import com.norleren.comic.domain.model.Book;

import dmw.comicworld.app.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class SensitiveSettingActivity extends AppCompatActivity {

    @BindView(R.id.auto_sensitive_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private SensitiveAdapter adapter;
    private SensitiveComponent presenter;

    /**
     * Writes one switch change to the repository; it is reached through the adapter listener
     * assigned in onCreate.
     */
    private void updateSensitiveSetting(int id, boolean checked) {
        presenter.model.repository.updateSensitiveSetting(id, checked);
    }

    /**
     * Launches this screen from any Context with a plain explicit intent and no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SensitiveSettingActivity.class));
    }

    /**
     * Replaces the adapter's whole list; an empty list lets the adapter fall back to the empty
     * hint view set in onCreate.
     */
    public void showSensitiveList(List<Book> books) {
        adapter.setNewData(books);
    }

    /* ===========================*/
    /*==           生命周期方法    */
    /* ===========================*/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sensitive_setting_act);
        ButterKnife.bind(this);
        presenter = SensitiveComponentFactory.create(AppComponent.get());

        presenter.view.showSensitiveList(presenter.model.repository.getSensitiveBooks());

        mToolbar.setTitle(getString(R.string.sensitive_toolbar_title));
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Starts with an empty list, so the empty hint stays visible until the first book list
        // arrives.
        adapter = new SensitiveAdapter(new ArrayList<>());
        EmptyHintView emptyView = new EmptyHintView(this);
        emptyView.show(EmptyHintView.EmptyStateType.EMPTY, R.drawable.ic_empty_common, getString(R.string.sensitive_no_sensitive_book));
        adapter.setEmptyView(emptyView);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        // Assigning the listener also lets the adapter record switch states, since it stores a
        // toggle only when a listener is set.
        adapter.listener = this::updateSensitiveSetting;

        // Lists are observed on the main thread because showSensitiveList touches the adapter;
        // doOnNext does the work and subscribe only starts the stream.
        presenter.disposables.add(presenter.view.observeBooks().observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::showSensitiveList)
                .subscribe());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the book subscription so no list is pushed into the adapter of a destroyed
        // screen.
        presenter.disposables.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back key; the event is still passed on to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
