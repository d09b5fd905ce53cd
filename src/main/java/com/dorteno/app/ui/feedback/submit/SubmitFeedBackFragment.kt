/*
 * Runs the screen for sending new feedback, or a reply when the "reply" argument is true, with a
 * text box, a label grid and a grid of up to 4 gallery pictures. Picking a picture first needs
 * storage permission: a granted request opens the gallery picker, and its result adds an ImageItem
 * to the image adapter ahead of the add tile. Results arrive on the view model's subject, and each
 * one dismisses the loading dialog before setupCallBack shows it. So mLoadingDialog, created in
 * onViewCreated, must exist before anything is emitted.
 */
package com.dorteno.app.ui.feedback.submit

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.provider.MediaStore
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.dorteno.app.BaseFragment
import com.dorteno.app.ViewModelFactory
import com.dorteno.app.ui.activitycenter.ItemClickDispatcher
import app.model.MessageResult as Message
import app.binding.FeedBackBinding
import dialog.LoadingDialog
import dmw.comicworld.app.R
import edittext.EditTextChangeObservable
import group.deny.app.util.AppUtils
import io.reactivex.android.schedulers.AndroidSchedulers

class SubmitFeedBackFragment : BaseFragment<FeedBackBinding>() {

    /**
     * Set only in onViewCreated, so touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mLoadingDialog: LoadingDialog

    val mViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(6)).get(SubmitFeedBackViewModel::class.java)
    }

    val mViewImgAdapter: SubmitFeedBackImgAdapter by lazy { SubmitFeedBackImgAdapter() }

    val mViewLabelAdapter: SubmitFeedBackLableAdapter by lazy { SubmitFeedBackLableAdapter() }


    /**
     * feedType, reply and feedId keep these defaults unless onCreate finds fragment arguments.
     */
    var feedType = 1

    var reply = false

    var feedId = 0

    var uploadedPaths: Array<String>? = null

    /**
     * Mutable on purpose, because removeGrantedPermissions shrinks it, and nothing shown adds
     * entries back.
     */
    val permissions = arrayListOf("android.permission.READ_EXTERNAL_STORAGE")

    /** The permissions asked for when the add tile is tapped (kept for the settings dialog's second ask). */
    var array: Array<String> = arrayOf()

    /**
     * Drops each already granted permission from the list and returns true when nothing is left to
     * ask for. For example, with READ_EXTERNAL_STORAGE granted the list becomes empty and the
     * result is true.
     */
    fun removeGrantedPermissions(): Boolean {
        val grantedPermissions = ArrayList<String>()
        permissions.forEach {
            if (ContextCompat.checkSelfPermission(requireContext(),
                            it) == PackageManager.PERMISSION_GRANTED) {
                grantedPermissions.add(it)
            }
        }
        // Granted entries are gathered first and removed afterwards, because removing inside the
        // first forEach would change the list while it is being iterated.
        grantedPermissions.forEach {
            permissions.remove(it)
        }
        return permissions.isEmpty()
    }

    fun getImgAdapter() = mViewImgAdapter

    /** The image grid's adapter, under the name the list click dispatcher reads it by. */
    fun getAdapter() = mViewImgAdapter

    fun updateImageCount() {
        // Only ImageItem entries count, so the trailing add tile never counts towards the limit of
        // 4.
        val imageCount = getImgAdapter().data.filterIsInstance<ImageItem>().size
        // For example, two images plus the add tile give "2/4".
        if (imageCount > 0) {
            binding.imgGridCount.text = "$imageCount/4"
        } else {
            binding.imgGridCount.text = "0/4"
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is Activity.RESULT_OK, so a cancelled pick or any other failure shows the error toast
        // whatever the request code is.
        if (resultCode != -1) {
            AppUtils.showToast(context, getString(R.string.dialog_error_choice_picture))
        } else if (requestCode == 0x1) {
            try {
                val uri = data?.data
                if (uri != null) {
                    // With 3 images plus the add tile (4 entries), the add tile is removed and the
                    // fourth image is appended, so a full grid has no add tile.
                    if (getImgAdapter().data.contains(getImgAdapter().addItem) && getImgAdapter().itemCount >= 4) {
                        getImgAdapter().removeAt(getImgAdapter().itemCount - 1)
                        getImgAdapter().addData(ImageItem(uri))
                    } else {
                        // Inserts just before the last entry, the add tile. For example, 1 image
                        // plus the tile gives itemCount 2, so the new image goes to index 1.
                        getImgAdapter().addData(getImgAdapter().itemCount - 1, ImageItem(uri))
                    }
                    updateImageCount()
                }
            } catch (e: Exception) {
                AppUtils.showToast(context, getString(R.string.dialog_error_choice_picture))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing keys fall back to the same defaults as the fields.
        if (null != arguments) {
            reply = requireArguments().getBoolean("reply", false)
            feedId = requireArguments().getInt("feed_id", 0)
            feedType = arguments?.getInt("feed_type", 1)!!
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>,
                                            grantResults: IntArray) {
        // 0x1 is also the request code of the gallery pick, which is handled in onActivityResult.
        if (requestCode == 0x1) {
            // An empty grantResults (an interrupted request) makes any() false, so the picker
            // still opens.
            if (grantResults.any { it != PackageManager.PERMISSION_GRANTED }) { // 未全部授权
                val dialogBuilder = AlertDialog.Builder(requireContext())
                val message = getString(R.string.dialog_text_upload_permission)
                dialogBuilder.setMessage(message)
                dialogBuilder.setTitle(getString(R.string.dialog_title_permission))
                dialogBuilder.setPositiveButton(R.string.dialog_button_grant_permission,
                        PermissionDialogListener(this))
                val alertDialog: AlertDialog = dialogBuilder.create()
                alertDialog.show()
                // Super is called before the early return, so the base class gets the result on
                // both paths.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
                return
            }
            val intent = Intent(Intent.ACTION_PICK)
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            startActivityForResult(intent, 0x1)
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Events are handled on the main thread, and the dialog is dismissed before the message is
        // shown. The subscription is held in disposables.
        disposables.add(mViewModel.subject.hide()
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext { mLoadingDialog.dismiss() }.subscribe {
                                setupCallBack(it)
                            })


        binding.toolbar.title = getString(if (reply) R.string.feed_back_reply_title else R.string.feed_back_title)
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)

        binding.toolbar.setNavigationOnClickListener(FeedBackActionListener(this, 0))

        val typeTitle = getString(R.string.feed_back_type_title)
        val spannable = SpannableStringBuilder(typeTitle)
        val style = ForegroundColorSpan(Color.parseColor("#D0021B"))
        // Colours only the last character of the title red.
        spannable.setSpan(style, typeTitle.length - 1, typeTitle.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        binding.typeTitle.text = spannable

        mLoadingDialog = LoadingDialog(requireContext())
        mLoadingDialog.setMessage(getString(R.string.feed_back_img_uploading))

        // A reply has no feedback type, so the type title and label grid are hidden.
        binding.typeTitle.isVisible = !reply
        binding.typeGridGroup.isVisible = !reply

        // Four columns hold the most images allowed (4) in one row.
        val layoutManager = GridLayoutManager(requireContext(), 4)
        binding.imgGrid.layoutManager = layoutManager
        binding.imgGrid.adapter = getImgAdapter()

        // Taps on a whole tile and taps on the remove view (registered as a child click id in the
        // adapter) go to separate listeners.
        getImgAdapter().setOnItemClickListener(ItemClickDispatcher(this, 3))
        getImgAdapter().setOnItemChildClickListener(FeedBackItemClickListener(this))

        binding.submit.setOnClickListener(FeedBackActionListener(this, 1))
        binding.typeGridGroup.adapter = mViewLabelAdapter
        mViewLabelAdapter.setList(resources.getStringArray(R.array.use_feed_items).toList())
        mViewLabelAdapter.setOnItemClickListener(FeedBackItemClickListener(this))

        // Shows the input length and cuts the text back to 500 characters
        val editTextChangeObservable = EditTextChangeObservable(binding.editInput, 0)
        // For example, pasting up to 503 characters shows "503/500" and then deletes indices 500
        // to 502.
        editTextChangeObservable.doOnNext {
            binding.editCount.text = String.format("%s/500", it.text?.length ?: 0)
        }.filter {
            (it.text?.length ?: 0) > 500
        }.doOnNext {
            it.text?.let { text -> text.delete(500, text.length) }
        }.subscribe()

    }

    private fun setupCallBack(messageResult: Message) {
        // Only code 200 counts as success: the host activity gets RESULT_OK and is finished. Any
        // other code shows the server's desc text.
        if (messageResult.code == 200) {
            AppUtils.showToast(requireContext(), getString(if (reply) R.string.feed_back_reply_success else R.string.feed_back_success))
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()
        } else {
            AppUtils.showToast(requireContext(), messageResult.desc)
        }
    }


    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): FeedBackBinding {
        // parent is used only for layout parameters and the view is not attached to it, since the
        // fragment attaches its own view.
        return FeedBackBinding.bind(inflater.inflate(R.layout.feed_back_frag, parent, false))
    }


}
