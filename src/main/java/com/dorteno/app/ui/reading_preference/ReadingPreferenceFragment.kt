/*
 * Shows the user's reading preferences as a list whose entries can be toggled, and passes the
 * chosen ids to m_2.y when the fragment pauses. The view model's prefersSubject emits results
 * whose state drives the status layout, and a success fills the adapter. Toggles change entries in
 * place, so onPause reads the latest choices from adapter.data. The retry button asks the view
 * model to load again.
 */
package com.dorteno.app.ui.reading_preference

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.facebook.appevents.m_2
import com.dorteno.app.BaseFragment
import com.dorteno.app.ViewModelFactory
import app.binding.PreferListBinding
import dmw.comicworld.app.R
import errors.ErrorMessages
import mc.ReadingPreferenceEntry
import app.result.ComponentError
import app.result.EmptyState
import app.result.LoadingState3
import app.result.SuccessState
import io.reactivex.android.schedulers.AndroidSchedulers
import app.state.StatusLayoutController

class ReadingPreferenceFragment : BaseFragment<PreferListBinding>() {

    val _viewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(22))[ReadingPreferenceViewModel::class.java]
    }

    /**
     * Set in onViewCreated before the subscription that uses it, so it is ready for the first
     * emission.
     */
    lateinit var mStateHelper: StatusLayoutController

    val adapter by lazy {
        ReadingPrefersAdapter()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PreferListBinding =
        PreferListBinding.inflate(inflater, container, false)

    override fun onPause() {
        super.onPause()
        val data = adapter.data
        // With no data loaded nothing is passed; with data but no preferred entry an empty array
        // is passed. Entries with ids 5, 7 and 9 and preferred 1, 0 and 1 give [5, 9].
        if (data.isNotEmpty()) {
            val activityValues = ArrayList<Int>()
            for (entry in data) {
                if (entry.preferred == 1) {
                    activityValues.add(entry.id)
                }
            }
            if (activityValues.isEmpty()) {
                m_2.y(intArrayOf())
            } else {
                m_2.y(activityValues.toIntArray())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            toolbar.setNavigationOnClickListener {
                // The navigation button carries no id of its own; any click on it closes the activity.
                when (it.id) {
                    else -> {
                        requireActivity().finish()
                    }
                }
            }
        }

        // Bound to the view lifecycle; the retry delegate reloads only when the clicked view is
        // tv_error_retry.
        mStateHelper = StatusLayoutController(binding!!.statusLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            showEmptyWithImage(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            showErrorWithRetryDelegate(getString(R.string.something_went_wrong)) {
                when (it.id) {
                    R.id.tv_error_retry -> {
                        _viewModel.getUserReadingPreferences()
                    }
                }
            }
        }

        binding!!.rvPrefersList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@ReadingPreferenceFragment.adapter
        }

        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_preferred -> {
                    val item = adapter.getItem(position) as ReadingPreferenceEntry
                    // Flips preferred: 1 becomes 0 and any other value becomes 1, then setData
                    // redraws that row.
                    val updateTitle = if (item.preferred == 1) {
                        "0"
                    } else {
                        "1"
                    }
                    item.apply {
                        preferred = updateTitle.toInt()
                        this@ReadingPreferenceFragment.adapter.setData(position, this)
                    }
                }
            }
        }

        // hide keeps the subject from being cast and fed from here, and observeOn moves state
        // handling to the main thread, where the views are touched.
        val readingPrefers = _viewModel.prefersSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext { result ->
                when (val state = result.state) {
                    LoadingState3 -> {
                        mStateHelper.showLoading()
                    }
                    SuccessState -> {
                        mStateHelper.showContent()
                        adapter.setList(result.data)
                    }
                    EmptyState -> {
                        mStateHelper.showEmpty()
                    }
                    is ComponentError -> {
                        val errorMessage = ErrorMessages.message(requireContext(), state.desc, state.code)
                        mStateHelper.showError()
                        mStateHelper.setErrorDesc(errorMessage)
                    }
                    else -> {}
                }
            }
            .subscribe()
        // The disposable is handed to addDisposable instead of being kept in a field.
        addDisposable(readingPrefers)
    }
}
