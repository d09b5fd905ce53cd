/*
 * Shows a bottom-anchored reader options panel with report and detail buttons and switches for
 * auto-unlock and paragraph comments. Its starting state comes from fragment arguments read
 * lazily, and the host sets the callback properties to hear about taps. initView applies day or
 * night styling and the theme background, seeds both switches, then wires the listeners. The
 * report, detail and close buttons dismiss the panel, while the switches only report their state
 * and leave it open.
 */
package com.dorteno.app.ui.reader

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ReaderMoreBinding
import com.dorteno.app.BaseBindingFragment
import dmw.comicworld.app.R

class ReaderMoreDialog : BaseBindingFragment<ReaderMoreBinding>() {

    /**
     * Read once on first access, so argument changes after that are not seen; a missing bundle or
     * key gives false.
     */
    private val mAutoUnlock by lazy {
        arguments?.getBoolean("autoUnlock", false) ?: false
    }

    private val mShowParagraphComments by lazy {
        arguments?.getBoolean("showParagraphComments", false) ?: false
    }

    /**
     * With no bundle or no key this falls back to "theme.4", the same id the when block below
     * handles.
     */
    private val mThemeId by lazy {
        arguments?.getString("themeId", "theme.4")?:"theme.4"
    }

    /**
     * Public, so callers can read the mode the panel was opened with; it defaults to false (day).
     */
    val isNightMode by lazy {
        arguments?.getBoolean("isNightMode", false) ?: false
    }

    /**
     * Host-assigned callbacks; any left null are skipped through the safe call, so a tap still
     * dismisses where the listener does so.
     */
    var onReportClick: (() -> Unit)? = null
    var onDetailClick: (() -> Unit)? = null
    var onAutoUnlockChanged: ((Boolean) -> Unit)? = null
    var onParagraphCommentsChanged: ((Boolean) -> Unit)? = null
    override fun initView() {
        val theme = mThemeId
        binding!!.apply {

            reportButton.isSelected = isNightMode
            detailButton.isSelected = isNightMode
            autoUnlockText.isSelected = isNightMode
            paragraphCommentsText.isSelected = isNightMode
            autoUnlockIcon.isSelected = isNightMode
            paragraphCommentsIcon.isSelected = isNightMode
            // The night flag picks both the selected state of every control and the cover stroke
            // colour, keeping all of them in one mode.
            moreCover.setStrokeColorResource(if (isNightMode) R.color.color_3A3A3A else R.color.color_DFDDD9)

            if (isNightMode) {
                reportButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_reader_menu_report_night,0,0,0)
                detailButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_reader_details_night,0,0,0)
            }else {
                reportButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_reader_menu_report_day, 0, 0, 0)
                detailButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_reader_details_day, 0, 0, 0)
            }

            // Only these six ids change the cover; any other id leaves whatever drawable the
            // layout already set.
            when (theme) {
                "theme.1" -> binding!!.moreCover.setImageDrawable(ColorDrawable(Color.parseColor("#F1E8D7")))
                "theme.2" -> binding!!.moreCover.setImageDrawable(ColorDrawable(Color.parseColor("#F3D89C")))
                "theme.3" -> binding!!.moreCover.setImageDrawable(ColorDrawable(Color.parseColor("#F0D0DE")))
                "theme.4" -> binding!!.moreCover.setImageDrawable(ColorDrawable(Color.parseColor("#FFFFFF")))
                "theme.5" -> binding!!.moreCover.setImageDrawable(ColorDrawable(Color.parseColor("#B3D4B4")))
                "night_theme"  -> binding!!.moreCover.setImageResource(R.color.color_282828)
            }

            // 自动解锁开关
            autoUnlockSwitch.isChecked = mAutoUnlock

            // 章节段评开关
            paragraphCommentsSwitch.isChecked = mShowParagraphComments

            // 设置监听器
            reportButton.setOnClickListener {
                onReportClick?.invoke()
                // The callback runs before the dismiss, so the host reacts while the panel is
                // still attached.
                dismissAllowingStateLoss()
            }

            detailButton.setOnClickListener {
                onDetailClick?.invoke()
                dismissAllowingStateLoss()
            }

            // The switch's current checked state is reported each time it is clicked; the panel
            // stays open.
            autoUnlockSwitch.setOnClickListener {
                onAutoUnlockChanged?.invoke(autoUnlockSwitch.isChecked)
            }

            paragraphCommentsSwitch.setOnClickListener {
                onParagraphCommentsChanged?.invoke(paragraphCommentsSwitch.isChecked)
            }

            closeButton.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, since the dialog window is sized only after it has been created.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setGravity(Gravity.BOTTOM)

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The panel uses the BottomTransparentStyle theme, and touching outside it closes it.
        return Dialog(requireContext(), R.style.BottomTransparentStyle).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(true)
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ReaderMoreBinding {
        // Inflated with attachToRoot false and then bound, so attaching the view is left to the
        // caller.
        return ReaderMoreBinding.bind(inflater.inflate(R.layout.reader_more_view, parent, false))
    }

}
