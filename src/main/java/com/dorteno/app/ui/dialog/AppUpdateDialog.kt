/*
 * Shows a two-button dialog whose title, description and button labels come from the fragment
 * arguments. Each value is read lazily and applied only when present, so otherwise the layout's
 * own text remains. The binding lives from onCreateView until onDestroyView clears it.
 * onViewCreated attaches AppUpdateDialogClickListener to the negative button with action 0 and the
 * positive button with action 1. onResume sets the window width every time the fragment resumes,
 * and the other overrides pass lifecycle events to the analytics helper.
 */
package com.dorteno.app.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.DialogBinding
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import dmw.comicworld.app.R

class AppUpdateDialog : DialogFragment() {

    private var binding: DialogBinding? = null

    private val _title by lazy { arguments?.getString("dia_title") }

    private val _desc by lazy { arguments?.getString("dia_desc") }

    private val _negative by lazy { arguments?.getString("dia_negative") }

    private val _positive by lazy { arguments?.getString("dia_positive") }

    /**
     * Unlike the string properties, this is a Lazy object read through value. It is true when
     * there are no arguments, while Bundle.getBoolean gives false when arguments exist but lack
     * the key.
     */
    val shouldDismiss = lazy { arguments?.getBoolean("dia_dismiss") ?: true }

    /**
     * Both callbacks default to empty lambdas, so invoking them before a caller assigns them has
     * no effect.
     */
    var onNegative: () -> Unit = {}

    var onPositive: () -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogBinding.bind(inflater.inflate(R.layout.dia_update_version, container, false))
        return binding!!.rootView
    }

    override fun onDestroyView() {
        // Cleared so the destroyed view hierarchy is not kept, after which any binding!! access
        // throws.
        binding = null
        super.onDestroyView()
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _title?.also { binding!!.title.text = it }
        _desc?.also { binding!!.content.text = it }
        _negative?.also { binding!!.negative.text = it }
        _positive?.also { binding!!.positive.text = it }
        binding!!.negative.setOnClickListener(AppUpdateDialogClickListener(this, 0))
        binding!!.positive.setOnClickListener(AppUpdateDialogClickListener(this, 1))
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dia = Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
        // Touching outside the window cancels the dialog.
        dia.setCanceledOnTouchOutside(true)
        return dia
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        val displayMetrics = requireContext().resources.displayMetrics
        // Width is 83 percent of the screen, so 720 px gives 597 px, and the height wraps the
        // content.
        dialog?.window?.setLayout((displayMetrics.widthPixels * 0.83).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

}
