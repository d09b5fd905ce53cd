/*
 * Runs a search screen where one text field drives two flows: live book-name suggestions in an
 * inline list, and a full search in a result fragment stacked over a hint fragment. Text changes
 * feed keywords into the view model's subject. Its hint stream comes back on the main thread and
 * fills the controller only while the field is focused and non-empty. A keyboard search action, a
 * list click, a deep link or a history event all run performSearch, which adds the result fragment
 * once and afterwards posts the keyword over EventBus. The keyword and searchSource fields are
 * shared by these paths, letting history-set text skip the suggestion search.
 */
package com.dorteno.app.ui.search

import io.reactivex.android.schedulers.AndroidSchedulers
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.commit
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorteno.app.BaseActivity
import com.dorteno.app.ui.activitycenter.ActivityCenterItemDecoration
import com.dorteno.app.ui.home.ItemSensorData
import com.dorteno.app.ui.home.model_helpers.EpoxyOnItemClickListener
import com.dorteno.app.ui.search.hint.SearchHintFragment
import com.dorteno.app.ui.search.result.SearchResultFragment
import com.dorteno.app.ui.search.result.SearchViewModel
import com.jakewharton.rxbinding3.widget.editorActions
import com.jakewharton.rxbinding3.widget.textChanges
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import app.binding.SearchBinding
import dmw.comicworld.app.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import group.deny.app.util.AppUtils
import group.deny.goodbook.injection.AppComponents
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

@SensorsDataIgnoreTrackAppViewScreen
class SearchActivity : BaseActivity(), EpoxyOnItemClickListener {

    private lateinit var binding: SearchBinding
    private lateinit var controller: BooksByNameController
    private lateinit var mViewModel: SearchViewModel
    /**
     * Last trimmed, non-blank text seen by the text-change handler; comparing against it skips
     * repeat work, and it is reset to "" when the field goes blank.
     */
    private var keyword = ""
    private val disposables = CompositeDisposable()
    /**
     * Set to SOURCE_HISTORY just before history text is written into the field so that change
     * skips searchBook; the text handler resets it to SOURCE_INPUT after any changed keyword.
     */
    private var searchSource = SOURCE_INPUT

    /**
     * On a finger lift while the field is focused, finds the deepest visible view under the touch
     * and drops focus unless that view is the field or its cancel button; the event still goes to
     * super, so the tapped view handles it as usual.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_UP) {
            if (binding.searchView.isFocused) {
                val view = findViewAt(
                    window.decorView as ViewGroup, ev.x.toInt(), ev.y.toInt()
                )
                if (view != binding.searchView && view != binding.searchViewCancel) {
                    clearSearchFocus()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Clearing focus also fires the focus listener set in onCreate, which hides results and saves
     * the keyword; hideResults runs again here only when the field holds text.
     */
    private fun clearSearchFocus() {
        if (binding.searchView.isFocused) {
            binding.searchView.clearFocus()
        }
        val str = binding.searchView.text?.toString()
        if (str != null && str.isNotEmpty()) {
            hideResults()
        }
    }

    /**
     * Emptying the controller makes a later focus gain see itemCount 0 and keep the list hidden
     * until new hints arrive.
     */
    private fun hideResults() {
        binding.rvContainer.visibility = View.GONE
        controller.clearData()
    }

    /**
     * Shows the keyword with an empty list first, then emits it to the view model; matching books
     * return through hintSubject, observed in onCreate.
     */
    private fun searchBook(key: String) {
        controller.setCurData(key, listOf())
        mViewModel.searchBookNameSubject.onNext(key)
    }

    /**
     * A non-empty keyword hides suggestions and either posts KEYWORD to an existing result
     * fragment or adds a new one with the keyword under args_keyword; an empty keyword pops the
     * back stack, removing a result fragment if one was pushed.
     */
    private fun performSearch(keyword: CharSequence) {
        // book name search
        if (keyword.isNotEmpty()) {
            binding.searchViewCancel.visibility = View.VISIBLE
            hideResults()
            val fragment =
                supportFragmentManager.findFragmentByTag("SearchResultFragment")
            if (fragment != null) {
                // should update the result
                EventBus.getDefault().post(SearchEvent.KEYWORD.setKeyword(keyword))
            } else {
                supportFragmentManager.commit {
                    val resultFragment = SearchResultFragment()
                    val bundle = Bundle(1)
                    bundle.putString("args_keyword", keyword.toString())
                    resultFragment.arguments = bundle
                    add(
                        R.id.container,
                        resultFragment,
                        "SearchResultFragment"
                    )
                    // This back-stack entry lets both the back button and the empty-keyword path
                    // remove the result fragment and reveal the hint fragment again.
                    addToBackStack("SearchResultFragment")
                }
            }
        } else {
            supportFragmentManager.popBackStack()
        }
    }

    /**
     * After default back handling, the field is emptied, which also runs the blank-text branch of
     * the text-change handler.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        binding.searchView.setText("")
    }

    override fun onClick(
        clickType: Int,
        data: Any?,
        extra: String?,
        sensorData: ItemSensorData?
    ) {
        // Both click types search the string payload and drop focus; type 1 also writes the text
        // into the field, which the text-change handler may then treat as typed input, while type
        // 17 leaves the field as it is. Non-string data is ignored.
        when (clickType) {
            1 -> {
                if (data != null && data is String) {
                    performSearch(data)
                    binding.searchView.setText(data)
                    binding.searchView.clearFocus()
                }
            }
            17 -> {
                if (data != null && data is String) {
                    performSearch(data)
                    binding.searchView.clearFocus()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchBinding.bind(layoutInflater.inflate(R.layout.activity_search, null, false))
        setContentView(binding.root)
        controller = BooksByNameController()
        controller.setOnEpoxyItemClickedListener(this)

        mViewModel = SearchViewModel(
            AppComponents.createSearchRepository(), AppComponents.createReadingRepository()
        )

        binding.searchViewCancel.setOnClickListener {
            binding.searchView.setText("")
        }
        binding.searchView.requestFocus()

        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        // RxBinding's textChanges also emits the current text on subscription, so this handler
        // runs once with the initial text during setup.
        disposables.add(
            binding.searchView.textChanges()
                .doOnNext {
                    // Trimming makes "ab " and "ab" the same keyword, and whitespace-only text
                    // counts as blank: cancel hidden, suggestions cleared, result fragment popped.
                    val s = it.trim()
                    if (s.isEmpty()) {
                        keyword = ""
                        binding.searchViewCancel.visibility = View.GONE
                        hideResults()
                        supportFragmentManager.popBackStack()
                        return@doOnNext
                    }
                    // Example: typing "b" after "a" gives keyword "a" != "ab", so searchBook("ab")
                    // runs and keyword becomes "ab"; a trailing space then trims to "ab" and
                    // changes nothing.
                    if (keyword != s.toString()) {
                        binding.searchViewCancel.visibility = View.VISIBLE
                        if (searchSource == SOURCE_INPUT) {
                            // text set from a history keyword skips the suggestion search
                            searchBook(s.toString())
                        }
                        searchSource = SOURCE_INPUT
                        keyword = s.toString()
                    }
                }
                .subscribe()
        )
        disposables.add(
            binding.searchView.editorActions { it == EditorInfo.IME_ACTION_SEARCH }
                .doOnNext {
                    // The full search gets the field text as typed, not trimmed; a null text
                    // becomes an empty string, which pops the back stack.
                    performSearch(binding.searchView.text ?: "")
                    binding.searchView.clearFocus()
                }
                .subscribe()
        )
        // Gaining focus shows the keyboard and reveals the suggestion list only if the controller
        // still has items; losing focus clears the list and hides the keyboard.
        binding.searchView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                AppUtils.setSoftInputVisible(binding.searchView, true)
                if (controller.adapter.itemCount == 0) {
                    binding.rvContainer.visibility = View.GONE
                } else {
                    binding.rvContainer.visibility = View.VISIBLE
                }
            } else {
                hideResults()
                AppUtils.setSoftInputVisible(binding.searchView, false)
                // Losing focus saves a non-blank keyword to the search history, off the main thread.
                val word = binding.searchView.text.toString().trim()
                if (word.isNotEmpty()) Completable.fromAction { mViewModel.saveKeyword(word) }.subscribeOn(Schedulers.io()).subscribe()
            }
        }

        // add search hint fragment by default
        val fragment = supportFragmentManager.findFragmentByTag("SearchHintFragment")
        // On recreation the hint fragment is found by its tag and reattached rather than added
        // twice; a new one is added outside the back stack, so popping never removes it.
        supportFragmentManager.commit {
            if (fragment != null) {
                attach(fragment)
            } else {
                add(
                    R.id.container,
                    SearchHintFragment(),
                    "SearchHintFragment"
                )
            }
        }
        binding.searchView.requestFocus()
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val recyclerView = binding.rvSearchBooks
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = controller.adapter
        recyclerView.addItemDecoration(
            ActivityCenterItemDecoration(
                18
            )
        )
        // Each hint is a pair of keyword and books handed to setCurData; it is applied only while
        // the field is non-empty and focused, so late results cannot reopen the list.
        disposables.add(
            mViewModel.hintSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // The comparison with false is true when the text is null as well as when it
                    // is empty.
                    if (binding.searchView.text?.toString()?.isEmpty() != false) {
                        return@doOnNext
                    }
                    if (binding.searchView.hasFocus()) {
                        controller.setCurData(it.first, it.second)
                        binding.rvContainer.visibility = View.VISIBLE
                    }
                }
                .doOnError {
                    // clear data
                    controller.setData(listOf())
                    // On error the list is emptied but shown; an error also ends this
                    // subscription, so later hints are not observed.
                    binding.rvContainer.visibility = View.VISIBLE
                }
                .subscribe()
        )
        // A deep-link keyword fills the field, puts the cursor at its end and runs the full search
        // before dropping focus.
        intent.data?.let { uri ->
            val keyword = uri.getQueryParameter("keyword")
            uri.getQueryParameter("section")
            if (keyword != null) {
                binding.searchView.setText(keyword)
                binding.searchView.setSelection(keyword.length)
                performSearch(keyword)
                binding.searchView.clearFocus()
            }
        }

        binding.rvContainer.setOnClickListener {
            // hide keyboard when click empty view
            binding.searchView.clearFocus()
        }
    }

    companion object {
        private const val SOURCE_HISTORY = 1
        private const val SOURCE_INPUT = 2

        /** The deepest visible view under the window point ([x], [y]) inside [parent], else null. */
        private fun findViewAt(parent: ViewGroup, x: Int, y: Int): View? {
            val location = IntArray(2)
            // Walking from the last child down checks children drawn on top first.
            for (i in parent.childCount - 1 downTo 0) {
                val child = parent.getChildAt(i)
                if (child.visibility != View.VISIBLE) continue
                child.getLocationInWindow(location)
                if (x >= location[0] && x < location[0] + child.width &&
                    y >= location[1] && y < location[1] + child.height
                ) {
                    // A matching ViewGroup is searched recursively; if none of its children
                    // contains the point, the group itself is returned.
                    return (child as? ViewGroup)?.let { findViewAt(it, x, y) } ?: child
                }
            }
            return null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    /**
     * Single-instance event whose keyword is overwritten by every setKeyword call; each post
     * reuses this same object.
     */
    enum class SearchEvent {

        KEYWORD;

        var keyword: String = ""
            private set

        fun setKeyword(keyword: CharSequence): SearchEvent {
            this.keyword = keyword.toString()
            return this
        }
    }

    /**
     * Single-instance event with a mutable keyword, handled by onHistoryEvent below while this
     * activity is resumed.
     */
    enum class HistoryEvent {

        EVENT;

        var keyword: String = ""
            private set

        fun setKeyword(keyword: CharSequence): HistoryEvent {
            this.keyword = keyword.toString()
            return this
        }
    }

    /**
     * searchSource is set before setText so the resulting text change skips searchBook; the full
     * search runs before the field text is updated.
     */
    @Subscribe
    fun onHistoryEvent(event: HistoryEvent) {
        searchSource = SOURCE_HISTORY
        performSearch(event.keyword)
        binding.searchView.clearFocus()
        AppUtils.setSoftInputVisible(binding.searchView, false)
        binding.searchView.setText(event.keyword)
        binding.searchView.setSelection(event.keyword.length)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item goes through onBackPressed, then default handling runs and the menu item
        // is reported to the analytics helper.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        val result = super.onOptionsItemSelected(item)
        SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        return result
    }

    override fun onPause() {
        super.onPause()
        // Registration lasts only from onResume to here, so events posted while paused are not
        // delivered to this activity.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
        // Reshows the keyboard on return if the field kept focus.
        if (binding.searchView.isFocused) {
            AppUtils.setSoftInputVisible(binding.searchView, true)
        }
    }

}
