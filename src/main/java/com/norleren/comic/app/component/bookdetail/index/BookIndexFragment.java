/*
 * Shows a book's chapter index inside another screen. Tapping a chapter opens the reader, or the
 * login screen for a vip chapter when the user is logged out. onAttach reads the book id from the
 * arguments, onCreate builds the presenter and requests the book and its chapters, and
 * onViewCreated sets up the list and subscribes to the presenter's events. The event subscription
 * is cleared in onDestroyView, so a re-created view subscribes again, while the presenter lasts
 * until onDestroy. Each event with a non-empty chapter list is reversed and then shown.
 */
package com.norleren.comic.app.component.bookdetail.index;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import io.reactivex.disposables.CompositeDisposable;


import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public class BookIndexFragment extends Fragment {

  @BindView(R.id.book_index_list) RecyclerView mIndexList;
  @BindView(R.id.book_index_sort) IconTextView mSortView;
  @BindView(R.id.book_index_download) IconTextView mDownloadView;
  @BindView(R.id.fastscroller) FastScroller mFastScroller;

  /**
   * Holds the event subscription made in onViewCreated; it is cleared with the view and again when
   * the fragment is destroyed.
   */
  private CompositeDisposable disposables = new CompositeDisposable();
  private LoadingDialog loadingDialog;
  private boolean sortReversed = false;

  private int bookId;

  /**
   * Created in onCreate and shared by every listener set up later.
   */
  BookIndexPresenter presenter;
  private BookIndexAdapter adapter;

  private static final String KEY_BOOK_ID = "bookId";

  /**
   * Passing the id through the arguments bundle lets it be restored when the system re-creates the
   * fragment.
   */
  public static BookIndexFragment newInstance(int bookId) {
    BookIndexFragment fragment = new BookIndexFragment();
    Bundle args = new Bundle();
    args.putInt(KEY_BOOK_ID, bookId);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public final void onDestroy() {
    super.onDestroy();
    // Clears the subscriptions the presenter holds, not just this fragment's.
    presenter.disposables.clear();
    disposables.clear();
  }

  @Override public final void onDestroyView() {
    // Ends the event subscription while its views are gone; onViewCreated adds a new one for the
    // next view.
    super.onDestroyView();
    disposables.clear();
  }

  @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.cw_book_index_frag, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override public final void onAttach(Context context) {
    super.onAttach(context);
    // When the arguments are null bookId keeps its field default of 0; a missing key gives -1.
    if (getArguments() != null) {
      bookId = getArguments().getInt(KEY_BOOK_ID, -1);
    }
  }

  @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Each view gets a fresh adapter, so the list stays empty until the next event with chapters
    // arrives.
    adapter = new BookIndexAdapter();
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    layoutManager.setOrientation(RecyclerView.VERTICAL);
    mIndexList.setLayoutManager(layoutManager);

    mIndexList.setAdapter(adapter);
    mFastScroller.setRecyclerView(mIndexList);
    RxView.clicks(mSortView).observeOn(AndroidSchedulers.mainThread()).doOnNext(click -> toggleSort(click)).subscribe();
    RxView.clicks(mDownloadView)
        .observeOn(AndroidSchedulers.mainThread())
        .filter(click -> checkLogin(click))
        .doOnNext(click -> showDownloadDialog(click))
        .subscribe();
    // Reads presenter, so presenter must have been created in onCreate before this runs.
    Disposable disposable = presenter.eventSubject
        .hide()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(resource -> {
          onIndexResult(resource);
        });
    disposables.add(disposable);

    // A chapter whose vip is 1 leads a logged-out user to the login screen; any other case opens
    // the reader at that chapter.
    mIndexList.addOnItemTouchListener(new OnItemClickListener() {
      @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        Chapter chapter = (Chapter) adapter.getData().get(position);
        if (chapter.vip == 1 && !presenter.accountStore.isLoggedIn()) {
          LoginActivity.start(getContext());
        } else {
          ReaderActivity.Companion.start(getContext(), chapter.bookId, chapter.id);
        }
      }
    });
  }

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // onAttach has already run, so bookId is set when the book and chapter loads are requested
    // here, before any view exists.
    presenter = PresenterFactory.create(AppComponent.getAccountStore(),
        AppComponent.provideBookRepository(), AppComponent.downloadRepository());
    presenter.initialize();
    presenter.loadBook(bookId);
    presenter.loadChapters(bookId);
  }

  /**
   * Picks the label and icon from the state before the flip, then reverses the adapter's list in
   * place and redraws all rows.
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

  private void showDownloadDialog(Object click) {
    new AlertDialog.Builder(getContext()).setTitle(getString(R.string.index_download_dialog_hint))
        .setMessage(getString(R.string.index_download_dialog_message))
        .setNegativeButton(getString(R.string.cancel), null)
        .setPositiveButton(getString(R.string.index_download_now), (dialog, which) -> startDownload(dialog, which))
        .create()
        .show();
  }

  /**
   * Shows the loading dialog only when one has been set; the download is requested either way.
   */
  private void startDownload(DialogInterface dialog, int which) {
    if (loadingDialog != null) {
      loadingDialog.message = getString(R.string.index_downloading_hint);
      loadingDialog.show();
    }
    presenter.downloadIndex(bookId);
  }

  /**
   * Serves as the download stream's filter: a logged-out user gets the hint and the login screen,
   * and the click is dropped.
   */
  private boolean checkLogin(Object click) {
    // check if user is login
    if (!presenter.accountStore.isLoggedIn()) {
      showError(getString(R.string.index_login_hint));
      LoginActivity.start(getContext());
    }
    return presenter.accountStore.isLoggedIn();
  }

  /**
   * A status with a null or empty list leaves the current rows untouched; LOADING and ERROR first
   * show their message.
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
        // Every incoming list is reversed before display, whatever sortReversed holds: a loaded 1,
        // 2, 3 is shown as 3, 2, 1.
        Collections.reverse(resource.data());
        adapter.setNewData(resource.data());
        break;
      default:
        break;
    }
  }

  /**
   * Dismisses the loading dialog if one exists and is showing, then shows the message as an error
   * toast.
   */
  private void showError(String message) {
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
    ToastUtils.error(getContext(), message);
  }

}
