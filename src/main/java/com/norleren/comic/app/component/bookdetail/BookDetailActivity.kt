package com.norleren.comic.app.component.bookdetail

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.functions.Function

import io.reactivex.functions.Consumer

import io.reactivex.disposables.CompositeDisposable

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CollapsingToolbarLayout
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.norleren.comic.app.component.bookdetail.description.DescriptionAdapter
import com.norleren.comic.app.component.bookdetail.description.DetailDescriptionFragment
import com.norleren.comic.app.component.download.DownloadDialogFragment
import com.norleren.comic.app.component.reader.ReaderActivity
import com.norleren.comic.app.di.component.AppComponent
import com.norleren.comic.app.util.DialogUtils
import com.norleren.comic.app.util.ShareUtils
import com.norleren.comic.app.util.ToastUtils
import com.norleren.comic.domain.model.Book
import com.norleren.comic.domain.model.BookAndExt
import com.norleren.comic.presentation.component.bookdetail.BookDetailPresenterFactory
import com.norleren.comic.presentation.component.bookdetail.BookDetailViewModel
import com.norleren.comic.presentation.component.bookdetail.`BookDetailViewModel$AddBookDone`
import com.norleren.comic.presentation.component.bookdetail.`BookDetailViewModel$AddBookOnError`
import com.norleren.comic.presentation.component.bookdetail.`BookDetailViewModel$KeepBook`
import com.norleren.comic.presentation.component.bookdetail.`BookDetailViewModel$ShelfIdsMapper`
import com.norleren.comic.presentation.component.bookdetail.`BookDetailViewModel$FavoriteOnNext`
import com.norleren.comic.presentation.component.bookdetail.`BookDetailViewModel$CatalogMapper`
import com.norleren.comic.presentation.component.bookdetail.`BookDetailViewModel$LastReadOnNext`
import com.norleren.comic.presentation.component.bookdetail.`BookDetailViewModel$BookDone`
import com.norleren.comic.presentation.component.bookdetail.`BookDetailViewModel$BookOnError`
import com.norleren.comic.presentation.component.bookdetail.`BookDetailViewModel$BookOnNext`
import com.norleren.comic.presentation.component.bookdetail.`BookDetailViewModel$RecommendOnNext`
import com.norleren.comic.presentation.component.bookdetail.`BookDetailViewModel$RecommendOnError`
import dmw.comicworld.app.R
import kotlin.jvm.internal.Ref
import elritix.io.component.graphic.ImageLoader
import elritix.io.component.utils.NetworkUtils
import elritix.io.component.utils.StatusBarUtils

/**
 * Every view field below is looked up lazily, so none of them may be touched before setContentView
 * runs in onCreate.
 */
class BookDetailActivity : AppCompatActivity() {

    companion object {

        private const val EXTRA_BOOK_ID = "book_id"

        /**
         * Passes the id as a string extra; onCreate parses it back with toInt, and when the extra
         * is absent it falls back to -1 and then to the URI path.
         */
        @JvmStatic
        fun start(context: Context, id: Int) {
            val starter = Intent(context, BookDetailActivity::class.java)
                    .putExtra(EXTRA_BOOK_ID, id.toString())
            context.startActivity(starter)
        }
    }

    private val mViewToolbar: Toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
    private val mViewShare: ImageView by lazy { findViewById<ImageView>(R.id.book_detail_share) }
    private val mViewCategoryGroup: LinearLayout by lazy { findViewById<LinearLayout>(R.id.book_detail_tag_group) }
    private val mViewCategoryOne: TextView by lazy { findViewById<TextView>(R.id.book_detail_label_one) }
    private val mViewCategoryTwo: TextView by lazy { findViewById<TextView>(R.id.book_detail_label_two) }
    private val mViewCover: ImageView by lazy { findViewById<ImageView>(R.id.book_detail_cover) }
    private val mViewAddGroup: ViewGroup by lazy { findViewById<ViewGroup>(R.id.book_detail_add_group) }
    private val mViewAdd: TextView by lazy { findViewById<TextView>(R.id.book_detail_add) }
    private val mViewAddImage: ImageView by lazy { findViewById<ImageView>(R.id.book_detail_add_img) }
    private val mViewDownLoad: AppCompatImageView by lazy { findViewById<AppCompatImageView>(R.id.book_detail_download) }
    private val mViewRead: ViewGroup by lazy { findViewById<ViewGroup>(R.id.book_detail_read_group) }
    private val mViewReadText: TextView by lazy { findViewById<TextView>(R.id.book_detail_read) }

    private val mAppBarLayout: AppBarLayout by lazy { findViewById<AppBarLayout>(R.id.appbar_layout) }
    private val mViewTab: TabLayout by lazy { findViewById<TabLayout>(R.id.book_detail_type_tab) }
    private val mViewPager: ViewPager by lazy { findViewById<ViewPager>(R.id.book_detail_type_pager) }

    /**
     * Indexes the fragment manager's list by the pager position, so the code relies on that list
     * following tab order, with position 0 holding the description fragment that setupBook and
     * setupRecommend fill.
     */
    private val currentFragment: Fragment
        get() = supportFragmentManager.fragments[currentItem]

    /**
     * Built lazily, so bookId is read only when the pager first receives the adapter, which
     * happens after onCreate has resolved the id.
     */
    private val mAdapter: BookDetailPagerAdapter by lazy {
        val items: ArrayList<String> = arrayListOf(getString(R.string.detail_tab_description), getString(R.string.detail_tab_chapters))
        BookDetailPagerAdapter(supportFragmentManager, items, bookId)
    }

    /**
     * Selected tab index, restored from the "current" key of the saved state and kept in step by
     * the page-change listener.
     */
    private var currentItem: Int = 0
    private var bookId: Int = -1
    private var book: Book? = null
    /**
     * Created on first access and captures whatever bookId holds at that moment; the first access
     * is the message subscription, which comes after the id is resolved.
     */
    private val mViewModel: BookDetailViewModel by lazy {
        BookDetailPresenterFactory.create(bookId, AppComponent.provideBookRepository(),
                AppComponent.provideLibraryRepository(), AppComponent.provideUserRepository())
    }
    private val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.makeTransparent(window)
        setContentView(R.layout.cw_activity_book_detail)
        if (savedInstanceState != null) {
            currentItem = savedInstanceState.getInt("current", 0)
        }
        bookId = intent.getStringExtra(EXTRA_BOOK_ID)?.toInt() ?: -1
        // -1 means the extra was missing, so the id is taken from the first run of one to six
        // digits in the URI's last path segment; for example, a segment "comic12345" gives 12345.
        // With no match, bookId stays -1.
        if (bookId == -1) {
            val data = intent.data
            Regex("[0-9]{1,6}").find(data.lastPathSegment)?.let { bookId = it.value.toInt() }
        }

        mViewToolbar.apply {
            val toolbarLayoutParams = layoutParams as CollapsingToolbarLayout.LayoutParams
            // Pushes the toolbar below the transparent status bar by the platform's
            // status_bar_height dimension, or by 0 when getIdentifier finds no such resource and
            // returns 0.
            toolbarLayoutParams.setMargins(0, this@BookDetailActivity.resources.run {
                getIdentifier("status_bar_height", "dimen", "android")
                        .takeIf { it > 0 }
                        ?.let { getDimensionPixelSize(it) } ?: 0
            }, 0, 0)
            layoutParams = toolbarLayoutParams
            title = ""
            setNavigationOnClickListener {
                android.support.v4.app.ActivityCompat.finishAfterTransition(this@BookDetailActivity)
            }
        }
        setSupportActionBar(mViewToolbar)
        mViewTab.setupWithViewPager(mViewPager, false)
        // Download stays disabled until setupBook has shown a book, because the click handler
        // reads the view model's current book value.
        mViewDownLoad.isEnabled = false

        mAppBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset -> // 分类透明度渐变
            mViewCategoryGroup.alpha = 1.0f - Math.abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange.toFloat() * 1.5f
        })
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                currentItem = position
            }

            override fun onPageScrollStateChanged(position: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        })
        mViewPager.adapter = mAdapter

        // observeOn moves delivery to the main thread before any view is touched; hide() exposes
        // only the Observable side of each source.
        compositeDisposable.add(mViewModel.message.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<String> { showMessage(it) }))
        // 书籍详情-书籍信息
        compositeDisposable.add(mViewModel.book.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<BookAndExt> { setupBook(it) }))
        // 推荐书籍
        compositeDisposable.add(mViewModel.recommend.hide()
                .map(Function<List<Book>, List<MultiItemEntity>> { it.map { book -> DescriptionAdapter.BookEntity(book) } })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<List<MultiItemEntity>> { setupRecommend(it) }))
        // Opens the reader at index 0 only once a book has arrived; clicks made before then do
        // nothing.
        compositeDisposable.add(RxView.clicks(mViewRead)
                .subscribe(Consumer<Any> { book?.let { ReaderActivity.start(this, it.id, 0) } }))

        compositeDisposable.add(RxView.clicks(mViewAddGroup)
                .subscribe(Consumer<Any> {
                    // Adds the book to the library through the view model's repository, and that
                    // subscription is owned by the view model's disposables rather than the
                    // activity's.
                    val viewModel = mViewModel
                    val onError = `BookDetailViewModel$AddBookOnError`.onError
                    viewModel.disposables.add(viewModel.libraryUseCase.repository.addBook(viewModel.bookId)
                            .subscribe(`BookDetailViewModel$AddBookDone`.action, Consumer<Throwable> { onError.invoke(it) }))
                }))
        compositeDisposable.add(RxView.clicks(mViewDownLoad)
                .subscribe(Consumer<Any> {
                    // The network check comes first, so an offline tap shows a toast and never
                    // reaches the login check or the dialog.
                    if (!NetworkUtils.isConnected(this@BookDetailActivity)) {
                        ToastUtils.show(this@BookDetailActivity, getString(R.string.detail_network_check))
                        return@Consumer
                    }
                    if (mViewModel.userRepository.isLoggedIn()) {
                        // Needs the latest emitted book for its chapter id; the button is enabled
                        // only after setupBook has handled a non-null book, so a value is present
                        // by the time of the click.
                        val bookAndExt = mViewModel.book.value
                                ?: throw NullPointerException()
                        DownloadDialogFragment
                                .newInstance(bookId, bookAndExt.chapterId)
                                .show(supportFragmentManager)
                    } else {
                        DialogUtils.showLoginDialog(this@BookDetailActivity)
                    }
                }))
        compositeDisposable.add(RxView.clicks(mViewShare)
                .subscribe(Consumer<Any> { shareBook() }))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read back in onCreate.
        outState.putInt("current", currentItem)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Starts three view-model chains. The fetch chain passes each book through the keep,
        // shelf-id, favorite, catalog and last-read stages, with flatMap concurrency left
        // unbounded, and ignoreElements keeps only completion or error. loadExtra feeds the
        // recommend handler, and observeBook feeds the book handler.
        val viewModel = mViewModel
        // A mutable int holder that starts at -1 and is shared with the KeepBook stage across
        // every emission of the fetch chain.
        val lastIndex = Ref.IntRef()
        lastIndex.element = -1
        val onBookError = `BookDetailViewModel$BookOnError`.onError
        viewModel.disposables.add(viewModel.bookUseCase.repository.fetchBook(viewModel.bookId)
                .doOnNext(`BookDetailViewModel$KeepBook`(viewModel, lastIndex))
                .flatMap(`BookDetailViewModel$ShelfIdsMapper`(viewModel), Int.MAX_VALUE)
                .doOnNext(`BookDetailViewModel$FavoriteOnNext`(viewModel))
                .flatMap(`BookDetailViewModel$CatalogMapper`(viewModel), Int.MAX_VALUE)
                .doOnNext(`BookDetailViewModel$LastReadOnNext`(viewModel))
                .ignoreElements()
                .subscribe(`BookDetailViewModel$BookDone`.action, Consumer<Throwable> { onBookError.invoke(it) }))
        val onExtraError = `BookDetailViewModel$RecommendOnError`.onError
        viewModel.disposables.add(viewModel.bookUseCase.loadExtra(viewModel.bookId)
                .subscribe(`BookDetailViewModel$RecommendOnNext`(viewModel), Consumer<Throwable> { onExtraError.invoke(it) }))
        viewModel.disposables.add(viewModel.bookUseCase.repository.observeBook(viewModel.bookId)
                .subscribe(`BookDetailViewModel$BookOnNext`(viewModel)))
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear() disposes the current subscriptions but leaves both containers usable.
        compositeDisposable.clear()
        mViewModel.disposables.clear()
    }

    /**
     * Runs on every book emission, so each step is written to repeat safely: the favorite
     * animation plays only while the add label is still visible, and the description entry is
     * replaced rather than added when it already heads the list.
     */
    private fun setupBook(t: BookAndExt) {
        book = t.book
        if (t.lastReadChapterTitle.isBlank()) {
            mViewReadText.setText(R.string.detail_button_read)
        } else {
            mViewReadText.setText(R.string.detail_continue_reading)
        }
        // Stops here when the emission carries no book, leaving the cover, favorite state, title
        // and download button unchanged; only the read label has been updated.
        val mBook = book ?: return
        ImageLoader
                .with(this)
                .load(mBook.cover)
                .apply(RequestOptions().placeholder(R.drawable.default_cover_horizontal)
                        .error(R.drawable.default_cover_horizontal).centerCrop())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(mViewCover)
        // The add label's visibility serves as the record of which state is shown, so the 200 ms
        // scale to 1.25x runs once per switch to favorite, and fillAfter keeps the enlarged icon
        // afterwards.
        if (t.favorite && !t.deleted) { // 已经收藏书籍
            if (book != null) {
                mViewAddGroup.isEnabled = false
                if (mViewAdd.visibility != View.GONE) {
                    mViewAdd.visibility = View.GONE
                    mViewAddImage.setImageResource(R.drawable.ic_book_detail_favorite_red)
                    val animationSet = AnimationSet(true)
                    animationSet.duration = 200
                    animationSet.addAnimation(ScaleAnimation(1.0f, 1.25f, 1.0f, 1.25f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f))
                    animationSet.fillAfter = true
                    mViewAddImage.startAnimation(animationSet)
                }
            }
        } else {
            // Switching back re-enables the button, clears the kept scale and restores the plain
            // icon, but only if the favorite state was actually showing.
            mViewAddGroup.isEnabled = true
            if (mViewAdd.visibility == View.GONE) {
                mViewAdd.visibility = View.VISIBLE
                mViewAddImage.clearAnimation()
                mViewAddImage.setImageResource(R.drawable.ic_book_detail_favorite)
            }
        }
        supportActionBar?.title = mBook.name
        if (mBook.category.isNotBlank()) {
            mViewCategoryGroup.visibility = View.VISIBLE
            // Only the first two "|"-separated parts are shown: "Action|Comedy|Drama" fills the
            // labels with Action and Comedy and drops Drama. A single part leaves the second label
            // with its earlier text.
            mBook.category.split("|").forEachIndexed { index, s ->
                when (index) {
                    0 -> mViewCategoryOne.text = s
                    1 -> mViewCategoryTwo.text = s
                }
            }
        } else {
            mViewCategoryGroup.visibility = View.INVISIBLE
        }
        mViewDownLoad.isEnabled = true
        val description = if (mBook.intro.isEmpty()) getString(R.string.detail_nodesc_hint) else mBook.intro
        val words = mBook.readNum.toString()
        val updateDate = mBook.voteNum.toString()
        // Fills the list only when the selected tab is the description fragment. An item of type 0
        // at the head is treated as the description entry and replaced in place; otherwise the
        // entry is inserted at index 0.
        currentFragment.let {
            if (it is DetailDescriptionFragment) {
                with(it.mAdapter.data) {
                    if (size > 0 && first().itemType == 0)
                        it.mAdapter.setData(0, DescriptionAdapter.DescriptionEntity(description, words, updateDate))
                    else
                        it.mAdapter.addData(0, DescriptionAdapter.DescriptionEntity(description, words, updateDate))
                }
            }
        }
        val authorWord = mBook.copyright
        currentFragment.let {
            if (it is DetailDescriptionFragment) {
                with(it.mAdapter.data) {
                    // 版权信息只在列表末尾添加一次
                    if (!(size > 0 && last().itemType == 9))
                        it.mAdapter.addData(DescriptionAdapter.CopyrightEntity(authorWord))
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handles the home arrow with a transition-aware finish and still passes the item to the
        // superclass.
        if (item.itemId == android.R.id.home) supportFinishAfterTransition()
        return super.onOptionsItemSelected(item)
    }

    private fun setupRecommend(t: List<MultiItemEntity>) {
        currentFragment.let {
            if (it is DetailDescriptionFragment) {
                val mData: MutableList<MultiItemEntity> = mutableListOf()
                if (t.isNotEmpty()) {
                    mData.add(DescriptionAdapter.TitleEntity(it.getString(R.string.detail_other_recommend)))
                    mData.addAll(t)
                    with(it.mAdapter.data) {
                        // 推荐书籍放在版权信息之前
                        if (size > 0 && last().itemType == 9) {
                            it.mAdapter.addData(it.mAdapter.data.size - 1, mData)
                        } else {
                            it.mAdapter.addData(mData)
                        }
                    }
                }
            }
        }
    }

    private fun showMessage(msg: String) {
        ToastUtils.show(applicationContext, msg)
    }

    private fun shareBook() {
        // Does nothing until a book has arrived; the book name is substituted into the
        // share_book_message format string.
        book?.let {
            ShareUtils.share(this@BookDetailActivity, getString(R.string.share),
                    getString(R.string.share_book_message).run {
                        String.format(this, it.name)
                    })
        }
    }
}
