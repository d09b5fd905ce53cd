/*
 * Drives the search screen from one EditText. Text changes, debounced by 500 ms, open a
 * SearchFragment on the back stack and push each keyword into it. The keyboard's search action
 * shows results, hides the keyboard and saves the keyword through the search repository. A
 * SearchHintFragment fills the container until results appear, and going back pops the results and
 * empties the box, while touches outside the focused EditText hide the soft keyboard.
 */
package com.norleren.comic.app.component.search

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import butterknife.BindView
import butterknife.ButterKnife
import com.jakewharton.rxbinding2.widget.RxTextView
import com.norleren.comic.app.di.component.AppComponent
import com.norleren.comic.app.util.AppUtils
import com.norleren.comic.presentation.viewmodel.search.SearchComponent
import com.norleren.comic.presentation.viewmodel.search.SearchModuleFactory
import dmw.comicworld.app.R
import java.util.concurrent.TimeUnit

class SearchActivity : AppCompatActivity() {

    private lateinit var searchComponent: SearchComponent

    @BindView(R.id.search_view)
    lateinit var mEditText: EditText

    /**
     * Holds both editor subscriptions; cleared in onDestroy so no callbacks reach the destroyed
     * views.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)

        searchComponent = SearchModuleFactory.createSearchComponent(AppComponent.searchRepository())
        ButterKnife.bind(this)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_back)
        toolbar.setNavigationOnClickListener { onNavigationClick(it) }

        // search keyword handler
        // Empty text is filtered out, so clearing the box never reaches showSearchResult from this
        // stream.
        val keywordDisposable = RxTextView.textChanges(mEditText)
                .filter(Predicate<CharSequence> { isNotEmpty(it) })
                .debounce(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .doOnNext(Consumer<CharSequence> { showSearchResult(it) })
                .subscribe(Consumer<CharSequence> { updateResultKeyword(it) })

        // action search handler
        val searchAction = Predicate<Int> { isSearchAction(it) }
        // Only IME_ACTION_SEARCH events pass; doOnNext updates the screen before subscribe saves
        // the keyword.
        val actionDisposable = RxTextView.editorActions(mEditText, searchAction)
                .doOnNext(Consumer<Int> { onSearchAction(it) })
                .subscribe(Consumer<Int> { performSearch(it) })

        disposables.add(keywordDisposable)
        disposables.add(actionDisposable)

        val fm = supportFragmentManager
        val hintFragment = fm.findFragmentByTag(SearchHintFragment.TAG)
        val transaction = fm.beginTransaction()
        // A restored hint fragment is shown again instead of adding a second one under the same
        // tag.
        if (hintFragment != null) {
            transaction.show(hintFragment)
        } else {
            transaction.replace(R.id.container, SearchHintFragment.newInstance(), SearchHintFragment.TAG)
        }
        transaction.commit()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onNavigationClick(view: View) {
        onBackPressed()
    }

    private fun isNotEmpty(it: CharSequence): Boolean {
        return it.isNotEmpty()
    }

    private fun isSearchAction(it: Int): Boolean {
        return it == IME_ACTION_SEARCH
    }

    /**
     * The first keyword reaches a new SearchFragment through newInstance; while one exists, later
     * keywords arrive through updateResultKeyword instead. The pop branch is reached only from
     * onSearchAction with an empty box.
     */
    private fun showSearchResult(s: CharSequence) {
        val fm = supportFragmentManager
        if (s.isNotEmpty()) {
            val resultFragment = fm.findFragmentByTag(SearchFragment.TAG)
            if (resultFragment == null) {
                val ft = fm.beginTransaction()
                ft.replace(R.id.container, SearchFragment.newInstance(s.toString()), SearchFragment.TAG)
                ft.addToBackStack(SearchFragment.TAG)
                ft.commit()
            }
        } else {
            fm.popBackStack()
        }
    }

    private fun onSearchAction(integer: Int) {
        showSearchResult(mEditText.text)
        mEditText.clearFocus()
        AppUtils.hideKeyboard(mEditText)
    }

    private fun performSearch(it: Int) {
        val keyword = mEditText.text.toString()
        searchComponent.searchUseCase.repository.saveKeyword(keyword)
    }

    private fun updateResultKeyword(it: CharSequence) {
        val keyword = it.toString()
        // Skipped when no SearchFragment is found by tag.
        val fragment = supportFragmentManager.findFragmentByTag(SearchFragment.TAG) as SearchFragment?
        if (fragment != null) {
            fragment.refreshing = true
            fragment.presenter.keywords.onNext(keyword)
            fragment.mStatusLayout.setStatus(0)
        }
    }

    /**
     * Setting the text fires textChanges, so a keyword picked from the hint page runs through the
     * same debounced search.
     */
    fun setKeyword(keyword: String) {
        mEditText.setText(keyword)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            var shouldHideKeyboard = false

            val v = currentFocus
            if (v != null && v is EditText) {
                val l = intArrayOf(0, 0)
                v.getLocationInWindow(l)
                val left = l[0]
                val top = l[1]
                val bottom = top + v.height
                val right = left + v.width
                // Bounds come from the focused EditText's window position; e.g. at (48, 100) with
                // size 600x120, a down event at y 300 lies outside and hides the keyboard, and the
                // strict comparisons count touches on the edge as outside.
                shouldHideKeyboard = !(ev.x > left && ev.x < right
                        && ev.y > top && ev.y < bottom)
            }

            if (shouldHideKeyboard) {
                (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?)
                        ?.hideSoftInputFromWindow(v?.windowToken, 0)
            }
        }

        // The event is always passed on, so hiding the keyboard never swallows the touch.
        return super.dispatchTouchEvent(ev)
    }

    override fun onBackPressed() {
        // super first pops the result fragment or finishes; clearing the text afterwards emits an
        // empty value, which the keyword filter drops.
        super.onBackPressed()
        mEditText.setText("")
    }

    companion object {

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, SearchActivity::class.java)
            context.startActivity(intent)
        }
    }
}
