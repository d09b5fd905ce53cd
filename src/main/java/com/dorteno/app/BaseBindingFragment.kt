package com.dorteno.app

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.v_2
import dmw.comicworld.app.R
import group.deny.goodbook.injection.AppComponents

abstract class BaseBindingFragment<VB : v1.a_2> : v_2() {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: VB? = null

    val disposables = io.reactivex.disposables.a_2()

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = createBinding(inflater, container)
        return binding!!.b()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Subscriptions end with the view, not the fragment.
        disposables.e()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs after onCreateView, so binding is set here.
        initView()
    }

    override fun r(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen).apply {
            setCanceledOnTouchOutside(true)
        }
    }

    abstract fun initView()

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    companion object {
        /**
         * When not logged in, the built intent is started instead, and starter is not run.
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
