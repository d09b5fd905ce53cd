/*
 * Shows a bottom-sheet dialog for unlocking chapters and recharging. It inflates its layout,
 * connects five views to ReaderActionClickListener with kinds 0 to 4, and subscribes to the user's
 * info, which it passes to SubscribeStateSink on the main thread. The subscription is kept in
 * disposables and cleared when the dialog leaves the window. onStart stretches the window to full
 * width and places it at the bottom.
 */
package com.dorteno.app.ui.reader

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import app.binding.SubscribeDialogBinding
import dmw.comicworld.app.R
import group.deny.goodbook.injection.AppComponents
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import listeners.SubscribeActionListener
import app.model.ChapterSubscribeInfo
import app.model.UserInfo
import app.dialog2.TaskWrapper

class SubscribeDialog(context: Context) : Dialog(context, R.style.BottomSheet) {

    /**
     * Reading bookId or chapterSource before it is set throws.
     */
    lateinit var bookId: String
    lateinit var chapterSource: ChapterSubscribeInfo
    /**
     * Set in onCreate; reading it earlier throws.
     */
    lateinit var mBinding: SubscribeDialogBinding
    val disposables = CompositeDisposable()
    var viewModel: TaskWrapper? = null

    /** The reader that offers the chapter, with the offer ([SubscribeActionListener.payload]). */
    var subscribeListener: SubscribeActionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.dialog_subscribe, null, false)
        mBinding = SubscribeDialogBinding.bind(view)
        setContentView(mBinding.rootView)
        setCanceledOnTouchOutside(true)
        mBinding.subscribeButtonUnlock.setOnClickListener(ReaderActionClickListener(this, 1))
        mBinding.subscribeRechargeMore.setOnClickListener(ReaderActionClickListener(this, 2))
        mBinding.subscribeRechargeButton.setOnClickListener(ReaderActionClickListener(this, 3))
        mBinding.subscribeButtonUnlockBulk.setOnClickListener(ReaderActionClickListener(this, 4))
        mBinding.subscribeDedicatedTips.setOnClickListener(ReaderActionClickListener(this, 0))
        // observeOn moves delivery of the user info to the main thread before the sink runs.
        val rankSource = AppComponents.createUserRepository().getUserInfo().observeOn(AndroidSchedulers.mainThread())
        // The adapter casts each value to UserInfo. Errors go to Functions.ON_ERROR_MISSING,
        // RxJava's built-in consumer for subscriptions with no error callback.
        val flowable = rankSource.subscribe(
            ReaderCallbackAdapter(27) { SubscribeStateSink(this).invoke(it as UserInfo) },
            Functions.ON_ERROR_MISSING
        )
        disposables.add(flowable)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear() disposes the subscription but leaves the container usable, so a later onCreate
        // can add to it again.
        disposables.clear()
    }

    override fun onStart() {
        super.onStart()
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, and only as tall as the
        // content.
        window?.setLayout(-1, -2)
        window?.setGravity(Gravity.BOTTOM)
    }
}
