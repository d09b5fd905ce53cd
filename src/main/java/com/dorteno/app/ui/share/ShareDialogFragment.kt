/*
 * Bottom-anchored share sheet that cannot be cancelled. It reads the title, description, image URL
 * and link from its arguments and gives each of its three buttons a ShareButtonListener. The
 * listeners read these lazy properties and loadingDialog directly, which is why they are public.
 * The arguments must be set before the first access, because each property keeps the first value
 * it reads.
 */
package com.dorteno.app.ui.share

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.ShareDialogBinding
import com.dorteno.app.ui.payment.PaymentLoadingDialog
import dmw.comicworld.app.R

class ShareDialogFragment : DialogFragment() {
  private var binding: ShareDialogBinding? = null

  /**
   * This is built on first use, which needs an attached context, so calling dismiss in
   * onDestroyView creates it if it was never shown.
   */
  val loadingDialog: PaymentLoadingDialog by lazy {
    PaymentLoadingDialog(
      requireContext(),
      R.style.Theme_AppCompat_Dialog_Loading_Fullscreen,
    )
  }

  /**
   * The title and the link fall back to "" when missing, while the description and the image URL
   * stay nullable.
   */
  val title by lazy { arguments?.getString("title").orEmpty() }

  val description by lazy { arguments?.getString("des") }

  val imageUrl by lazy { arguments?.getString("img_url") }

  val link by lazy { arguments?.getString("link").orEmpty() }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = ShareDialogBinding.bind(inflater.inflate(R.layout.dialog_share_layout, container, false))
    return binding!!.root
  }

  override fun onDestroyView() {
    // The loading dialog is dismissed before super so that an image share still loading does not
    // leave it showing after the view is gone.
    loadingDialog.dismiss()
    super.onDestroyView()
  }

  override fun onStart() {
    super.onStart()
    // Runs in onStart because the dialog window exists by then. It stretches the window to full
    // width and pins it to the bottom.
    dialog?.window?.apply {
      setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      setGravity(Gravity.BOTTOM)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // These indexes match the branches in ShareButtonListener.onClick.
    binding!!.facebookButton.setOnClickListener(ShareButtonListener(this, 0))
    binding!!.othersButton.setOnClickListener(ShareButtonListener(this, 1))
    binding!!.cancelButton.setOnClickListener(ShareButtonListener(this, 2))
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // The fragment flag and the dialog's own flags are all set, so the back key and outside taps
    // do nothing and only the cancel button closes the sheet.
    isCancelable = false
    return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen).apply {
      setCancelable(false)
      setCanceledOnTouchOutside(false)
    }
  }
}
