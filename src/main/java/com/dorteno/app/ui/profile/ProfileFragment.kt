/*
 * Runs the profile screen: it shows the current user's id, nickname and avatar from view-model
 * subjects and lets the user change the avatar. The avatar flow runs in order: a storage
 * permission request (code 1) calls pickImage, the gallery result comes back to onActivityResult
 * under code 1 and goes to startCrop, and the UCrop result is sent as a File to
 * viewModel.avatarSubject. Subscriptions made in onViewCreated go into the fragment's disposables,
 * while the onResume refresh goes into the view model's disposables.
 */
package com.dorteno.app.ui.profile

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.binding.AccountCenterBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jakewharton.rxbinding3.view.clicks
import com.dorteno.app.BaseFragment
import com.dorteno.app.ViewModelFactory
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.yalantis.ucrop.UCrop
import dmw.comicworld.app.R
import group.deny.app.util.AppUtils
import group.deny.goodbook.injection.AppComponents
import com.bumptech.glide.load.resource.bitmap.Downsampler
import io.reactivex.android.schedulers.AndroidSchedulers
import errors.ErrorMessages
import dialog.LoadingDialog
import org.json.JSONObject
import java.io.File

class ProfileFragment : BaseFragment<AccountCenterBinding>(), ScreenAutoTracker {

    /**
     * Built on first access and scoped to this fragment through ViewModelProvider(this, …), so the
     * fragment and its helper classes share one instance.
     */
    val viewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(16))
            .get(ProfileViewModel::class.java)
    }

    /**
     * A mutable list: removeGrantedPermissions shrinks it in place, so it keeps only the
     * permissions still missing at the last check.
     */
    val requiredPermissions = arrayListOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * Lazy, because requireContext() fails before the fragment is attached.
     */
    val uploadDialog: LoadingDialog by lazy {
        LoadingDialog(requireContext())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    // Code 1 is the request code that pickImage uses. Null data throws at uri!!,
                    // and a path that cannot be resolved throws too; both are caught and shown as
                    // the avatar-error toast. A null or empty path skips cropping without any
                    // message.
                    1 -> try {
                        val uri = data?.data
                        val filePath = AppUtils.getFilePath(requireContext(), uri!!)
                        if (!filePath.isNullOrEmpty()) {
                            startCrop(filePath)
                        }
                    } catch (e: Exception) {
                        AppUtils.showToast(
                            context,
                            getString(R.string.user_info_page_text_avatar_error)
                        )
                    }

                    // The cropped file path is sent to avatarSubject. A missing output URI or path
                    // returns from onActivityResult without any message.
                    UCrop.REQUEST_CROP -> {
                        if (data != null) {
                            val resultUri = UCrop.getOutput(data)
                            val path = resultUri?.path ?: return
                            viewModel.avatarSubject.onNext(File(path))
                            uploadDialog.setCancelable(true)
                        }
                    }
                }
            }
            // This branch checks only resultCode, so a UCrop error shows the toast whatever the
            // request code was.
            UCrop.RESULT_ERROR -> {
                AppUtils.showToast(context, getString(R.string.user_info_page_text_avatar_error))
            }
        }
    }

    /**
     * Removes the already granted permissions from [requiredPermissions] and
     * returns whether none are left to request.
     */
    fun removeGrantedPermissions(): Boolean {
        val granted = requiredPermissions.filter {
            ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED
        }
        // The list is filtered first and the items are removed afterwards, so it is never changed
        // while being iterated.
        granted.forEach { requiredPermissions.remove(it) }
        return requiredPermissions.isEmpty()
    }

    fun startCrop(path: String) {
        val context = requireContext().applicationContext
        // cachePath stays null only when cacheDir is null or the directory step throws. A false
        // return from mkdirs still sets it.
        var cachePath: String? = null
        val cacheDir = context.cacheDir
        if (cacheDir != null) {
            val boxingPath = cacheDir.absolutePath + "/boxing"
            try {
                if (!TextUtils.isEmpty(boxingPath)) {
                    val dest = File(boxingPath)
                    if (!dest.exists()) {
                        dest.mkdirs()
                    }
                }
                cachePath = boxingPath
            } catch (ignore: Exception) {
            }
        }

        if (cachePath.isNullOrEmpty()) {
            AppUtils.showToast(this.context, getString(R.string.error_reading_storage_device))
            return
        }

        // The output file is named by the current time in milliseconds, for example
        // 1712345678901.jpg, so each crop writes a new file in the boxing cache folder.
        val destinationUri = Uri.Builder()
            .scheme("file")
            .appendPath(cachePath)
            .appendPath("${String.format("%s.jpg", System.currentTimeMillis())}")
            .build()
        val sourceUri = Uri.Builder()
            .scheme("file")
            .appendPath(path)
            .build()
        val options = UCrop.Options()
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
        // The crop is saved as full-quality JPEG, capped at 200×200 pixels.
        options.setCompressionQuality(100)
        options.setFreeStyleCropEnabled(false)
        options.withAspectRatio(1f, 1f)
        options.withMaxResultSize(200, 200)
        options.setToolbarTitle(requireContext().getString(R.string.crop_avatar_page_title))
        options.setHideBottomControls(true)
        // start(context, this) sends the result back to this fragment's onActivityResult with
        // UCrop.REQUEST_CROP.
        UCrop.of(sourceUri, destinationUri).withAspectRatio(16f, 9f)
            .withOptions(options)
            .withMaxResultSize(200, 200)
            .start(requireContext(), this)
    }

    fun pickImage() {
        // Picks from external media images. Request code 1 brings the result back to the first
        // branch of onActivityResult.
        val intent = Intent(Intent.ACTION_PICK, null)
        intent.setDataAndType(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            "image/*"
        )
        startActivityForResult(intent, 1)
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        when (requestCode) {
            1 -> {
                // any() on an empty grantResults is false. An interrupted request therefore shows
                // no dialog and does not open the picker.
                val badPermissions: Boolean = grantResults.any { it != PackageManager.PERMISSION_GRANTED }
                if (badPermissions) {
                    val builder = AlertDialog.Builder(requireContext())
                        .setMessage(getString(R.string.dialog_text_upload_permission))
                        .setTitle(getString(R.string.dialog_title_permission))
                        .setPositiveButton(
                            R.string.dialog_button_grant_permission,
                            PermissionDialogListener(this, permissions)
                        )
                        .create()
                    builder.show()
                } else if (grantResults.isNotEmpty()) pickImage()
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun getScreenUrl(): String = "profile"

    /**
     * The escaped dollar gives the literal key "$title" in the analytics properties.
     */
    override fun getTrackProperties(): JSONObject = JSONObject().put("\$title", "profile")

    override fun onResume() {
        super.onResume()
        // Every resume adds one more refresh subscription to the view model's composite.
        viewModel.disposables.add(viewModel.updateUserInfo())
        // When getUserId returns 0, the id and nickname are cleared and the avatar is reset to the
        // default drawable. Otherwise the fields keep whatever userSubject last delivered.
        if (AppComponents.getUserId() == 0) {
            binding.nickName.setText("")
            binding.userId.text = ""
            Glide.with(this)
                .asDrawable()
                .load(R.drawable.img_user)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.img_user)
                        .error(R.drawable.img_user)
                        .centerCrop()
                        .set(Downsampler.ALLOW_HARDWARE_CONFIG, true)
                )
                .into(binding.accountCenterHeaderAvatar)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.apply {
            setTitle(R.string.profile_title)
            // The toolbar and the header rows all share ProfileClickListener and
            // ProfileFragmentAction. The integer argument decides which action each listener runs.
            setNavigationOnClickListener(ProfileClickListener(this@ProfileFragment, 1))
            inflateMenu(R.menu.profile_menu)
            setOnMenuItemClickListener(ProfileFragmentAction(this@ProfileFragment, 4))
        }

        binding.topHeader.setOnClickListener(ProfileClickListener(this@ProfileFragment, 2))
        binding.clReadingPreference.setOnClickListener(ProfileClickListener(this@ProfileFragment, 3))
        binding.clearText.setOnClickListener(ProfileClickListener(this@ProfileFragment, 4))
        binding.profileLoginout.setOnClickListener(ProfileClickListener(this@ProfileFragment, 0))

        // Each user emission fills the id, sets the nickname as both hint and text, and loads the
        // avatar URL. The default image is used while it loads and when it fails.
        disposables.add(
            viewModel.userSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { user ->
                    binding.userId.text = user.id.toString()
                    binding.nickName.hint = user.nickName
                    binding.nickName.setText(user.nickName)
                    Glide.with(this)
                        .load(user.avatar)
                        .apply(
                            RequestOptions()
                                .placeholder(R.drawable.img_user)
                                .error(R.drawable.img_user)
                                .centerCrop()
                                .set(Downsampler.ALLOW_HARDWARE_CONFIG, true)
                        )
                        .into(binding.accountCenterHeaderAvatar)
                }
                .subscribe()
        )

        // Each login-state emission first passes through ProfileFragmentAction(5) and is then
        // consumed by ProfileFragmentAction(6).
        disposables.add(
            viewModel.loginStateSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(ProfileFragmentAction(this, 5))
                .subscribe(ProfileFragmentAction(this, 6))
        )

        disposables.add(
            viewModel.historySubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe {

            }
        )

        disposables.add(
            binding.userIdGroup.clicks().subscribe {
                // With user id 0 the click calls com.bumptech.glide.d_2.B. Any other id copies the
                // shown id text to the clipboard and shows a confirmation toast.
                when (AppComponents.getUserId()) {
                    0 -> {
                        com.bumptech.glide.d_2.B(requireContext())
                    }
                    else -> {
                        val clipboardManager: ClipboardManager = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboardManager.setPrimaryClip(ClipData.newPlainText("user-id", binding.userId.text.toString()))
                        AppUtils.showToast(
                            requireContext(),
                            getString(R.string.nickname_click_id_tip)
                        )
                    }
                }
            }
        )

        disposables.add(
            viewModel.actionSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                }
                .subscribe()
        )

        disposables.add(
            viewModel.refreshSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe(ProfileFragmentAction(this, 0))
        )
        disposables.add(
            viewModel.loginSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe(ProfileFragmentAction(this, 1))
        )
        // On success this shows the nickname-updated toast and goes back. A ProfileError has its
        // message and code mapped to display text by ErrorMessages. Any other state is ignored.
        disposables.add(
            viewModel.historyUserSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    when (it) {
                        is ProfileSuccessState -> {
                            AppUtils.showToast(context, getString(R.string.nickname_updated))
                            activity?.onBackPressed()
                        }
                        is ProfileError -> {
                            val m: String = ErrorMessages.getErrorMessage(requireContext(), it.message, it.code)
                            AppUtils.showToast(context, m)
                        }
                        else -> {}
                    }
                }
                .subscribe()
        )
    }

    /**
     * Inflates profile_frag without attaching it to the container and binds it as
     * AccountCenterBinding.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AccountCenterBinding =
        AccountCenterBinding.bind(inflater.inflate(R.layout.profile_frag, container, false))
}
