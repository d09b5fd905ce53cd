/*
 * Bottom-anchored dialog with navigation controls, a title and a horizontal list of extra menu
 * items, the last two fed from the activity-scoped ExternalWebViewModel through LiveData
 * observers. Controls report through MenuDialogClickListener and list items through onItemClick.
 */
package com.dorteno.app.ui.web

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.WebMenuBinding
import dmw.comicworld.app.R

class MenuDialog : DialogFragment() {
    /**
     * Set in onCreateView; reading it earlier throws.
     */
    lateinit var mBinding: WebMenuBinding
    private val externalAdapter =
        lazy {
            // Built on first access; item clicks are ignored while onItemClick is null.
            MenuItemAdapter { onItemClick?.invoke(it) }
        }

    /**
     * Shared with the host activity, so whatever it posts to menuItems and menuTitle appears here.
     */
    private val viewModel by activityViewModels<ExternalWebViewModel>()

    var onItemClick: ((Bundle) -> Unit)? = null
    var onCloseListener: ((Action) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = WebMenuBinding.bind(inflater.inflate(R.layout.external_web_menu_dialog, container, false))

        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs after the dialog exists: full width, pinned to the bottom, with a transparent
        // window so only the layout's own background shows.
        dialog?.window?.let { window ->
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            window.setGravity(Gravity.BOTTOM)
            window.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT),
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each control reports its Action through onCloseListener; the close icon only dismisses.
        mBinding.back.setOnClickListener(MenuDialogClickListener(this, 0))
        mBinding.refresh.setOnClickListener(MenuDialogClickListener(this, 1))
        mBinding.forward.setOnClickListener(MenuDialogClickListener(this, 2))
        mBinding.report.setOnClickListener(MenuDialogClickListener(this, 3))
        mBinding.close.setOnClickListener(MenuDialogClickListener(this, 4))

        mBinding.externalMenuList.adapter = externalAdapter.value
        mBinding.externalMenuList.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // Observers are bound to the fragment's lifecycle, so updates stop once it is destroyed.
        viewModel.menuItems.observe(
            this,
            Observer {
                // Replaces the list rather than appending, and hides the whole strip when the new
                // list is empty.
                externalAdapter.value.items.clear()
                externalAdapter.value.items.addAll(it)
                mBinding.externalView.isVisible = externalAdapter.value.items.isNotEmpty()
            },
        )

        viewModel.menuTitle.observe(
            this,
            Observer {
                mBinding.webMenuTitle.text = it
            },
        )
    }

    /**
     * Uses BottomSheetEditStyle instead of the default dialog theme.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = Dialog(requireContext(), R.style.BottomSheetEditStyle)
}
