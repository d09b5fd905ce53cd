/*
 * Base dialog fragment that inflates a view binding in onCreateView and calls initView once the
 * view exists. When its view is destroyed, it drops the binding and clears RxJava subscriptions.
 * When shown as a dialog, it uses a fullscreen loading style that cancels on an outside touch.
 */
package com.dorteno.app

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import dmw.comicworld.app.R
import group.deny.goodbook.injection.AppComponents

abstract class BaseBindingFragment<VB : ViewBinding> : DialogFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; subclasses must not read it outside
     * that span.
     */
    var binding: VB? = null

    val disposables = io.reactivex.disposables.CompositeDisposable()

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = createBinding(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // clear disposes the current subscriptions but, unlike dispose, leaves the container
        // usable for the next view.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen).apply {
            setCanceledOnTouchOutside(true)
        }
    }

    abstract fun initView()

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    companion object {
        /**
         * When logged out, starter is skipped and the returned intent is started instead.
         */
        inline fun BaseBindingFragment<*>.runIfLoggedIn(starter: () -> Unit) {
            if (AppComponents.isUserLoggedIn()) {
                starter()
            } else {
                startActivity(com.bumptech.glide.d_2.z(requireContext()))
            }
        }
    }
}
