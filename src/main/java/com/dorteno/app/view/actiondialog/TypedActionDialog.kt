/*
 * Builds one of three action dialog layouts, chosen by layoutType, and fills it from an
 * ActionDetail. Every method branches on layoutType in the same way. inflateBinding creates the
 * binding and the underlying dialog. bindListeners wires the cancel, check and cover views for
 * types 0 and 1. bindDetail sets the texts, loads the cover image and logs a popup show. Clicks
 * reach the listeners stored by setPrimaryListener and setSecondaryListener, either as
 * dismiss-then-confirm or through notifyClick.
 */
package com.dorteno.app.view.actiondialog

import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import androidx.work.impl.model.c_2
import dmw.comicworld.app.R
import app.binding.DialogActionBinding
import app.binding.UserActionCoverBinding
import app.binding.UserActionDialogBinding
import group.deny.app.analytics.SensorsAnalytics
import model.ActionDetail

// layoutType selects one of three dialog layouts (type1, type2, type3)
class TypedActionDialog constructor(context: FragmentActivity, private val layoutType: Int) :
    BaseActionDialog(context) {

    /**
     * This holds a DialogActionBinding for type 0, a UserActionDialogBinding for type 1, and a
     * UserActionCoverBinding for any other value, so each cast is correct only while all the when
     * blocks split the cases the same way.
     */
    lateinit var mBinding: Any

    // The base class inflated while layoutType still read 0 (it is set after the base constructor):
    // inflate and bind again for the given type, or a type-1 or type-2 dialog fails at its first cast.
    init {
        // For type 0 this second pass replaces the binding and baseDialog the base class already
        // built, because createDialog reassigns baseDialog; only the newest one is shown.
        inflateBinding()
        bindListeners()
    }

    /**
     * Every branch stores the listener in confirmListener, which the code-0 click listeners call
     * after dismissing, so it runs from cancelButton and cancelIcon.
     */
    override fun setPrimaryListener(listener: View.OnClickListener) {
        when (layoutType) {
            0 -> {
                confirmListener = listener
            }
            1 -> {
                confirmListener = listener
            }
            else -> {
                confirmListener = listener
            }
        }
    }

    /**
     * Layouts other than 0 and 1 get no view listeners here, because their taps go through the
     * cover view's areas set in bindDetail.
     */
    override fun bindListeners() {
        when (layoutType) {
            0 -> {
                (mBinding as DialogActionBinding).cancelButton.setOnClickListener(
                    ActionDialogClickListener(
                        this,
                        0
                    )
                )
                (mBinding as DialogActionBinding).checkButton.setOnClickListener(
                    ActionDialogClickListener(
                        this,
                        1
                    )
                )
                (mBinding as DialogActionBinding).cover.setOnClickListener(
                    ActionDialogClickListener(
                        this,
                        2
                    )
                )
            }
            // Type 1 uses the alt listener, whose codes mean the same as those of type 0: 0
            // cancels, while 1 and 2 notify.
            1 -> {
                (mBinding as UserActionDialogBinding).cancelIcon.setOnClickListener(
                    ActionDialogAltClickListener(
                        this,
                        0
                    )
                )
                (mBinding as UserActionDialogBinding).checkText.setOnClickListener(
                    ActionDialogAltClickListener(
                        this,
                        1
                    )
                )
                (mBinding as UserActionDialogBinding).coverImage.setOnClickListener(
                    ActionDialogAltClickListener(
                        this,
                        2
                    )
                )
            }
            else -> {

            }
        }
    }

    /**
     * Negative values and any value above 1 all fall to the else branch and use the type3 layout,
     * and every branch ends in createDialog around the newly inflated root.
     */
    override fun inflateBinding() {
        when (layoutType) {
            0 -> {
                mBinding =
                    DialogActionBinding.bind(
                        LayoutInflater.from(context).inflate(
                            R.layout.dialog_user_action_type1,
                            null,
                            false
                        )
                    )
                createDialog((mBinding as DialogActionBinding).rootView)
            }
            1 -> {
                mBinding =
                    UserActionDialogBinding.bind(
                        LayoutInflater.from(context).inflate(
                            R.layout.dialog_user_action_type2,
                            null,
                            false
                        )
                    )
                createDialog((mBinding as UserActionDialogBinding).rootView)
            }
            else -> {
                mBinding =
                    UserActionCoverBinding.bind(
                        LayoutInflater.from(context).inflate(
                            R.layout.dialog_user_action_type3,
                            null,
                            false
                        )
                    )
                createDialog((mBinding as UserActionCoverBinding).rootView)
            }
        }
    }

    /**
     * Every branch stores the listener in actionListener, which notifyClick calls for the check
     * and cover clicks wired in bindListeners.
     */
    override fun setSecondaryListener(listener: View.OnClickListener) {
        when (layoutType) {
            0 -> {
                actionListener = listener
            }
            1 -> {
                actionListener = listener
            }
            else -> {
                actionListener = listener
            }
        }
    }

    /**
     * Each branch stores the detail first, so later clicks can log its id, and each ends with a
     * popup-show event; calling this again logs another show.
     */
    override fun bindDetail(detail: ActionDetail) {
        when (layoutType) {
            0 -> {
                this.detail = detail
                (mBinding as DialogActionBinding).title.text = detail.title
                (mBinding as DialogActionBinding).desc.text = detail.desc
                (mBinding as DialogActionBinding).checkButton.text = detail.checkText
                // Type 0 adds a thumbnail request for the placeholder drawable that skips the disk
                // cache, and crops the cover to fill the view.
                Glide.with((mBinding as DialogActionBinding).root.context)
                    .load(detail.coverUrl)
                    .thumbnail(
                        Glide.with(context)
                            .load(
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.banner_placeholder
                                )
                            )
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                    )
                    .centerCrop()
                    .placeholder(R.drawable.banner_placeholder)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into((mBinding as DialogActionBinding).cover)
                SensorsAnalytics.trackPopupShow(detail.id.toString(),"2", detail.page, detail.itemType,detail.itemSource)
            }
            1 -> {
                this.detail = detail
                (mBinding as UserActionDialogBinding).apply {
                    checkText.text = detail.checkText
                    titleText.text = detail.title
                    descText.text = detail.desc
                    Glide.with(root.context)
                        .load(detail.coverUrl)
                        .error(R.drawable.banner_placeholder)
                        .placeholder(R.drawable.banner_placeholder)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(coverImage)
                }
                SensorsAnalytics.trackPopupShow(detail.id.toString(),"2", detail.page,detail.itemType,detail.itemSource)
            }
            else -> {
                this.detail = detail

                // Each array needs at least four values, read as left, top, right and bottom; for
                // example, [0, 0, 100, 50] gives a 100-by-50 area at the top left, and fewer
                // values make the index access throw.
                val cancelArea = detail.cancelArea
                val confirmArea = detail.confirmArea
                // The cover view reads this dialog and detail back from the holder on a tap in
                // either area.
                with((mBinding as UserActionCoverBinding).userActionCover) {
                    dialogHolder = c_2(0, this@TypedActionDialog, detail)
                    mCancelArea = RectF(cancelArea[0],cancelArea[1],cancelArea[2],cancelArea[3])
                    mConfirmArea = RectF(confirmArea[0],confirmArea[1],confirmArea[2],confirmArea[3])
                }
                // The cover view is itself the Glide target, and a failed load shows
                // placeholder_color instead of a drawable.
                Glide.with((mBinding as UserActionCoverBinding).root.context)
                    .load(detail.coverUrl)
                    .error(R.color.placeholder_color)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into((mBinding as UserActionCoverBinding).userActionCover)
                SensorsAnalytics.trackPopupShow(detail.id.toString(),"2", detail.page,detail.itemType,detail.itemSource)
            }
        }
    }

}
