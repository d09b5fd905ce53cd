/*
 * Shows a book's chapter index as a full-screen list. The list either opens the reader or, when
 * started for a result, hands a picked chapter back to the caller. onCreate reads the book id and
 * mode from the intent, wires the sort and download buttons, builds the presenter and subscribes
 * to its event stream before any load is requested. Loading starts in onResume, so the list
 * reloads every time the screen returns to the front. Each event first dismisses the loading
 * dialog and then, through onIndexResult, replaces the adapter's list, keeping the reversed order
 * if the user toggled it.
 */
package com.norleren.comic.app.component.bookdetail.index;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import io.reactivex.disposables.CompositeDisposable;


import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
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
import com.norleren.comic.app.component.authorization.LoginActivity;
import com.norleren.comic.app.component.reader.ReaderActivity;
import com.norleren.comic.app.di.component.AppComponent;
import com.norleren.comic.app.util.ToastUtils;
import com.norleren.comic.app.view.LoadingDialog;
import com.norleren.comic.domain.model.Chapter;
import com.norleren.comic.presentation.common.Resource;
import com.norleren.comic.presentation.component.index.BookIndexPresenter;
import com.norleren.comic.presentation.component.index.PresenterFactory;

import dmw.comicworld.app.R;

import java.util.Collections;
import java.util.List;

import elritix.io.component.widget.FastScroller;
import elritix.io.component.widget.IconTextView;

public class BookIndexActivity extends AppCompatActivity {

  @BindView(R.id.book_index_list) RecyclerView mIndexList;
  @BindView(R.id.toolbar) Toolbar mToolbar;
  @BindView(R.id.book_index_sort) IconTextView mSortView;
  @BindView(R.id.book_index_download) IconTextView mDownloadView;
  @BindView(R.id.fastscroller) FastScroller mFastScroller;

  private BookIndexAdapter adapter;

  private CompositeDisposable disposables = new CompositeDisposable();
  private int bookId;
  private boolean forResult = false;

  private LoadingDialog loadingDialog;

  private boolean sortReversed = false;

  private BookIndexPresenter presenter;

  /**
   * Opens the index in browse mode, where tapping a chapter launches the reader.
   */
  public static void start(Context context, int bookId) {
    Intent intent = new Intent(context, BookIndexActivity.class);
    intent.putExtra("book_id", bookId);
    context.startActivity(intent);
  }

  /**
   * Opens the index in pick mode with request code 1. The fragment's onActivityResult then
   * receives book_id and chapter_id with RESULT_OK.
   */
  public static void startForResult(Fragment fragment, int bookId) {
    Intent intent = new Intent(fragment.getContext(), BookIndexActivity.class);
    intent.putExtra("book_id", bookId);
    intent.putExtra("start_for_result", true);
    fragment.startActivityForResult(intent, 1);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_book_index);
    ButterKnife.bind(this);

    // A missing book id becomes -1, which onResume checks to skip loading.
    bookId = getIntent().getIntExtra("book_id", -1);
    forResult = getIntent().getBooleanExtra("start_for_result", false);

    setSupportActionBar(mToolbar);
    ActionBar actionBar = getSupportActionBar();
    assert actionBar != null;
    actionBar.setDisplayHomeAsUpEnabled(true);

    actionBar.setTitle(getString(R.string.index_toolbar_title));

    // The dialog is shown before any data is requested and an outside tap cannot dismiss it; it
    // closes on the first presenter event.
    loadingDialog = new LoadingDialog(this);
    loadingDialog.setCanceledOnTouchOutside(false);
    loadingDialog.message = getString(R.string.index_loading_hint);
    loadingDialog.show();
    RxView.clicks(mSortView).observeOn(AndroidSchedulers.mainThread()).subscribe(click -> toggleSort(click));
    // The filter drops a click when the user is not logged in, so the confirmation dialog opens
    // only for a logged-in user.
    RxView.clicks(mDownloadView)
        .observeOn(AndroidSchedulers.mainThread())
        .filter(click -> checkLogin(click))
        .doOnNext(click -> showDownloadDialog(click))
        .subscribe();

    adapter = new BookIndexAdapter();
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(RecyclerView.VERTICAL);
    mIndexList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    mIndexList.setLayoutManager(layoutManager);

    mIndexList.setAdapter(adapter);
    mFastScroller.setRecyclerView(mIndexList);
    presenter = PresenterFactory.create(AppComponent.getAccountStore(),
        AppComponent.provideBookRepository(), AppComponent.downloadRepository());
    presenter.initialize();
    // hide() exposes only the observable side of the subject. The subscription is kept in
    // disposables so onDestroy can end it.
    Disposable disposable = presenter.eventSubject
        .hide()
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext(resource -> {
          hideLoading(resource);
        })
        .subscribe(resource -> {
          onIndexResult(resource);
        });
    disposables.add(disposable);
    mIndexList.addOnItemTouchListener(new OnItemClickListener() {
      @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        Chapter chapter = (Chapter) adapter.getData().get(position);
        // A chapter whose vip is 1 needs a login first; every other chapter opens directly.
        if (chapter.vip == 1 && !presenter.accountStore.isLoggedIn()) {
          LoginActivity.start(BookIndexActivity.this);
        } else {
          // In pick mode the chosen chapter goes back to the caller and the screen closes instead
          // of opening the reader.
          if (forResult) {
            Intent intent = new Intent();
            intent.putExtra("book_id", bookId);
            intent.putExtra("chapter_id", chapter.id);
            setResult(RESULT_OK, intent);
            finish();
          } else {
            ReaderActivity.Companion.start(BookIndexActivity.this, chapter.bookId, chapter.id);
          }
        }
      }
    });
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Clears the presenter's own subscriptions as well as this screen's, then dismisses the dialog
    // so it does not outlive the window.
    presenter.disposables.clear();
    disposables.clear();
    loadingDialog.dismiss();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * The label and icon are chosen from the state before the flip. The adapter's list is then
   * reversed in place, so chapters 1, 2, 3 become 3, 2, 1, and every row is redrawn.
   */
  private void toggleSort(Object click) {
    if (sortReversed) {
      mSortView.setText(getString(R.string.inverted_order));
      mSortView.setIcon(R.drawable.ic_sort_reverse_gray);
    } else {
      mSortView.setText(getString(R.string.positive_order));
      mSortView.setIcon(R.drawable.ic_sort_gray);
    }
    Collections.reverse(adapter.getData());
    adapter.notifyDataSetChanged();
    sortReversed = !sortReversed;
  }

  /**
   * Asks for confirmation before a download. The negative button only closes the dialog; the
   * positive one calls startDownload.
   */
  private void showDownloadDialog(Object click) {
    new AlertDialog.Builder(this).setTitle(getString(R.string.index_download_dialog_hint))
        .setMessage(getString(R.string.index_download_dialog_message))
        .setNegativeButton(getString(R.string.cancel), null)
        .setPositiveButton(getString(R.string.index_download_now), (dialog, which) -> startDownload(dialog, which))
        .create()
        .show();
  }

  /**
   * Reuses the loading dialog with the downloading message; the next presenter event dismisses it
   * through hideLoading.
   */
  private void startDownload(DialogInterface dialog, int which) {
    loadingDialog.message = getString(R.string.index_downloading_hint);
    loadingDialog.show();
    presenter.downloadIndex(bookId);
  }

  /**
   * Serves as a stream filter. When the user is logged out it shows the hint and opens the login
   * screen, and the login state read afterwards decides whether the click passes.
   */
  private boolean checkLogin(Object click) {
    // check if user is login
    if (!presenter.accountStore.isLoggedIn()) {
      showError(getString(R.string.index_login_hint));
      LoginActivity.start(this);
    }
    return presenter.accountStore.isLoggedIn();
  }

  /**
   * Any status that carries a non-empty list replaces the adapter's data, while a null or empty
   * list leaves the current rows as they are.
   */
  private void onIndexResult(Resource<List<Chapter>> resource) {
    switch (resource.status) {
      case LOADING:
      case ERROR:
        showError(resource.message);
        // falls through: data may come along with these states
      case SUCCESS:
        if (resource.data() == null || resource.data().isEmpty()) {
          return;
        }
        // Keeps the user's order across reloads: with sortReversed true, a loaded 1, 2, 3 is shown
        // as 3, 2, 1.
        if (sortReversed) {
          Collections.reverse(resource.data());
        }
        adapter.setNewData(resource.data());
        break;
      default:
        break;
    }
  }

  /**
   * Runs for every event before onIndexResult, whatever its status.
   */
  private void hideLoading(Resource resource) {
    loadingDialog.dismiss();
  }

  /**
   * Closes the loading dialog first so the toast is not hidden behind it.
   */
  private void showError(String message) {
    if (loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
    ToastUtils.error(this, message);
  }

  @Override public void onResume() {
    super.onResume();
    // Runs on every return to the foreground, such as after the login screen or the reader closes,
    // so the book and chapters are fetched again.
    if (bookId != -1) {
      presenter.loadBook(bookId);
      presenter.loadChapters(bookId);
    }
  }
}
