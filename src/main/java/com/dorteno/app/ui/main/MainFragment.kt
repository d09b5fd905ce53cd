/*
 * Hosts the main screen, where a bottom navigation bar switches between four tab pages in a child
 * container. Selection flows one way: a menu tap writes the tab index into the view model's
 * loadingState, and collecting that state calls showTab, which checks the menu item and shows the
 * page. The checked item id is saved across recreation, and on restore its index is sent to
 * discoverSubject. A separate pendingEvents stream shows or hides the bar.
 */
package com.dorteno.app.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.dorteno.app.BaseFragment
import com.dorteno.app.ViewModelFactory
import com.dorteno.app.ui.discover.DiscoverFragment
import com.dorteno.app.ui.genre.GenreFragment
import com.dorteno.app.ui.library.LibraryFragment
import com.dorteno.app.ui.mine.MineFragmentNew
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import dmw.comicworld.app.R
import app.binding.MainHomeBinding as MainFragBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch

@SensorsDataIgnoreTrackAppViewScreen
class MainFragment : BaseFragment<MainFragBinding>() {
    /**
     * tabNames and tabMenuIds run in parallel, so index i gives both the page tag and the menu
     * item of one tab.
     */
    val tabNames = arrayOf("bookshelf", "discover", "genres", "user")

    val tabMenuIds = arrayOf(
        R.id.main_bottom_nav_library,
        R.id.main_bottom_nav_featured,
        R.id.main_bottom_nav_genres,
        R.id.main_bottom_nav_mine
    )

    /**
     * Scoped to the activity, so this fragment shares its MainViewModel with other callers that
     * use the activity's provider.
     */
    val mViewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory(12))[MainViewModel::class.java]
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("navigation_selected_id", binding.navigation.selectedItemId)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel.repo.coreStore.cacheStore.putBoolean("is_first_open", false)

        // A null tint list makes the menu icons draw in their own colours.
        binding.navigation.itemIconTintList = null

        viewLifecycleOwner.lifecycleScope.launch {
            if (savedInstanceState != null) {
                val itemId = savedInstanceState.getInt("navigation_selected_id")
                // getInt returns 0 when the key is absent, so only a stored id passes; an id not
                // in tabMenuIds gives index -1.
                if (itemId > 0) {
                    val index = tabMenuIds.indexOf(itemId)
                    mViewModel.discoverSubject.onNext(index)
                }
            }

            mViewModel.loadingState.collect { index ->
                showTab(index)
            }
        }

        binding.navigation.setOnItemSelectedListener { item ->
            lifecycleScope.launch {
                // Returning true at once lets the bar check the item; the page switches once
                // loadingState changes.
                MenuItemSelectedAction(this@MainFragment, item).run()
            }
            true
        }

        // Reselecting the current tab does nothing.
        binding.navigation.setOnItemReselectedListener {
        }

        val navigationState = mViewModel.pendingEvents
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                binding.navigation.visibility = if (it) View.VISIBLE else View.GONE
            }
            .subscribe()
        addDisposable(navigationState)
    }

    /**
     * Shows the page of tab [index] in the container and marks its menu item. Pages already
     * created are hidden and shown again, so each keeps its state; an index outside the tabs
     * changes nothing.
     */
    private fun showTab(index: Int) {
        if (index !in tabNames.indices) return
        binding.navigation.menu.findItem(tabMenuIds[index])?.isChecked = true
        childFragmentManager.commit {
            // Every existing tab page is hidden first, so only the requested one ends up visible.
            tabNames.forEach { name -> childFragmentManager.findFragmentByTag(name)?.let { hide(it) } }
            val page = childFragmentManager.findFragmentByTag(tabNames[index])
            if (page != null) show(page) else add(R.id.main_home_container, tabPage(index), tabNames[index])
        }
    }

    /**
     * Index 3 and any larger index yield the user page.
     */
    private fun tabPage(index: Int): Fragment = when (index) {
        0 -> LibraryFragment()
        1 -> DiscoverFragment()
        2 -> GenreFragment()
        else -> MineFragmentNew()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MainFragBinding {
        return MainFragBinding.bind(inflater.inflate(R.layout.main_frag, container, false))
    }
}
