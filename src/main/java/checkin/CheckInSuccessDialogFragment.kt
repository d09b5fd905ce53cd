/*
 * Shows a dialog after a check-in succeeds, filled from the title, position and dialogRecommend
 * fields, which must be set before the view is created. onCreateView binds the layout, and
 * onViewCreated fills the title, a horizontal prize list driven by CheckInPrizeController, and
 * either a banner image or a recommended-book list. onStart then sizes the dialog window. The
 * remaining lifecycle overrides call super and then report the event to the analytics tracking
 * helper.
 */
package checkin

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.binding.CheckinSuccessBinding

import com.bumptech.glide.Glide
import com.dorteno.app.ui.activitycenter.ActivityCenterItemDecoration
import com.dorteno.app.ui.download.manage.DownloadManageItemClickListener
import com.dorteno.app.ui.genre.more.MultiClickListener
import com.dorteno.app.ui.payment.epoxy_models.ViewClickDispatcher
import com.dorteno.app.ui.rewards.dialog.CheckInPrizeController
import com.dorteno.app.ui.rewards.dialog.CheckInSuccessDialogAdapter as RecommendBookAdapter
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.elritix.domain.model.DialogRecommend

import dmw.comicworld.app.R

import image.CenterCropOptions

class CheckInSuccessDialogFragment : DialogFragment() {
    // Views
    private lateinit var binding: CheckinSuccessBinding

    // Controller
    private lateinit var prizeController: CheckInPrizeController

    // Data
    var title: String? = null
    /**
     * Passed with the prizes to the controller in onViewCreated and read only there, so changing
     * it after the view exists has no effect.
     */
    var position: Int = 0
    /**
     * Null hides the banner, the book list and their group, and gives the prize list an empty
     * list.
     */
    var dialogRecommend: DialogRecommend? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with no parent, so the layout root's own params are not applied; the window
        // size is set in onStart instead.
        val view = inflater.inflate(R.layout.checkin_success_frag, null, false)
        binding = CheckinSuccessBinding.bind(view)
        // binding must be assigned here, because onViewCreated reads it right after.
        return binding.rootLayout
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
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onStart() {
        super.onStart()
        val metrics = requireContext().resources.displayMetrics
        // Width is 70% of the screen, so a 1080 px wide display gives 756 px; height wraps the
        // content.
        dialog?.window?.setLayout((metrics.widthPixels * 0.7f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.successTitle.text = this@CheckInSuccessDialogFragment.title

        val banner = dialogRecommend?.banner
        binding.checkinSuccessBannerImage.isVisible = banner != null
        binding.checkinSuccessRecommend.isVisible = dialogRecommend?.recommends != null
        // The group shows if either part exists; with no banner but books present, the image is
        // hidden while the list and group show.
        binding.checkinSuccessRecommendGroup.isVisible = dialogRecommend?.recommends != null || dialogRecommend?.banner != null

        prizeController = CheckInPrizeController()
        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.prizeList.layoutManager = layoutManager
        binding.prizeList.adapter = prizeController.adapter
        binding.prizeList.addItemDecoration(ActivityCenterItemDecoration(23))
        // Missing prizes become an empty list, so the controller never receives null.
        prizeController.setData(position, dialogRecommend?.prizeList ?: emptyList())

        // A banner takes precedence over the recommended books
        val bannerData = dialogRecommend?.banner
        // With a banner, Glide loads its image center-cropped and clicks on it carry the banner
        // data.
        if (bannerData != null) {
            Glide.with(this)
                .load(bannerData.imageUrl)
                .apply(CenterCropOptions.create())
                .into(binding.checkinSuccessBannerImage)
            binding.checkinSuccessBannerImage.setOnClickListener(MultiClickListener(13, this, bannerData))
        } else {
            // Without a banner, the adapter gets a mutable copy of the books, and item clicks
            // carry the whole recommends object.
            dialogRecommend?.recommends?.let { recommends ->
                val adapter = RecommendBookAdapter(R.layout.item_dialog_recommend_book, recommends.books.toMutableList())
                binding.checkinSuccessRecommend.adapter = adapter
                adapter.setOnItemClickListener(DownloadManageItemClickListener(2, this, recommends))
            }
        }

        binding.checkinSuccessButton.setOnClickListener(ViewClickDispatcher(this, 22))
        // Reported last, after every view has been set up.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog uses a full-screen loading theme; onStart later narrows its width.
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}

/** The recommended books and the prizes of a check-in answer, as this dialog names them. */
private val DialogRecommend.recommends get() = storeRecommend
private val DialogRecommend.prizeList get() = prizes
/**
 * The binding root, which onCreateView returns as the fragment's view.
 */
private val CheckinSuccessBinding.rootLayout get() = rootView
