/*
 * Shows the settings screen: cache size with a clear action, account and legal entries, an update
 * check, an environment switcher and an advertising ID readout revealed by tapping a divider.
 * Background work runs on RxJava schedulers or coroutines, and results reach the view through the
 * view model's subjects: eventSubject carries the formatted cache size, stateSubject carries
 * update-check results and errorSubject restores the check button. onViewCreated wires every
 * listener and subscription and registers the update helper as a lifecycle observer, which
 * onDestroyView removes again. An update result leads to an up-to-date toast, an optional update
 * dialog or a forced one.
 */
package com.dorteno.app.ui.settings

import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Process
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.binding.SettingsBinding
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding3.view.clicks
import com.facebook.appevents.g
import com.dorteno.app.BaseFragment
import com.dorteno.app.ViewModelFactory
import com.dorteno.app.ui.dialog.AppUpdateDialog
import com.dorteno.app.ui.main.MainActivity
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.tencent.mmkv.MMKV
import app.nav.AppUtils as CommonDialogs
import dmw.comicworld.app.R
import group.deny.app.util.AppUtils as ToastUtil
import group.deny.goodbook.injection.AppComponents
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model.AppVersionNewInfo
import org.json.JSONObject
import app.result.ComponentError
import errors.errorCode
import errors.errorMessage
import app.result.ComponentResource
import app.result.LoadingState
import app.result.SuccessState
import app.bridge.AppBridge as AppUpdateDialogs

class SettingsFragment : BaseFragment<SettingsBinding>(), ScreenAutoTracker {
    /**
     * Created on first use and scoped to this fragment through ViewModelProvider, so the same view
     * model outlives view recreation; its subjects and disposables are shared by the view wiring
     * and the background jobs.
     */
    private val mViewModel: SettingsViewModel by lazy { ViewModelProvider(this, ViewModelFactory(26)).get(SettingsViewModel::class.java) }
    /**
     * One helper per fragment instance. It is added as a lifecycle observer in onViewCreated and
     * removed in onDestroyView, and both update dialogs call its checkForUpdate with the server's
     * update type.
     */
    internal val inAppUpdateLifecycle: UpdateSnackbarHelper by lazy { UpdateSnackbarHelper(this, requireActivity()) }

    override fun getScreenUrl(): String {
        return "settings"
    }

    override fun getTrackProperties(): JSONObject {
        // The escaped dollar sign yields the literal key "$title" rather than a string template.
        return JSONObject().put("\$title", "settings")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the addObserver call at the end of onViewCreated, so the helper stops
        // receiving lifecycle events while no view exists.
        lifecycle.removeObserver(inAppUpdateLifecycle)
    }

    override fun onResume() {
        super.onResume()
        val context = requireContext()
        // Checked on every resume rather than once, so the reminder row and its divider disappear
        // after the user enables notifications in system settings and returns.
        val notificationEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        binding.settingNotifyView.visibility = if (!notificationEnabled) View.VISIBLE else View.GONE
        binding.notificationDivider.visibility = if (!notificationEnabled) View.VISIBLE else View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        imageCacheDir()?.absolutePath
        val viewModel = mViewModel
        // Skipped when no cache directory can be obtained, and then nothing is published to
        // eventSubject. The size is the sum of file lengths divided by 1024 with integer division:
        // 5000 bytes becomes "4KB", and anything under 1024 bytes becomes "0KB".
        imageCacheDir()?.also { imageCacheDir ->
            // Reads the image cache size and publishes it to the view model
            val imageCacheDisposable = Observable.fromCallable { imageCacheDir.walkTopDown().filter { it.isFile }.sumOf { it.length() } }
                    .subscribeOn(Schedulers.io())
                    .map { size -> "${size / 1024}KB" }
                    .doOnNext { viewModel.eventSubject.onNext(it) }
                    .subscribe()
            // Tracked by the view model's disposables rather than the fragment's.
            viewModel.disposables.add(imageCacheDisposable)
        }
        // The account row and its divider appear only for a user ID above zero; zero or negative
        // IDs hide both.
        binding.accountSettings.visibility = if (AppComponents.getUserId() > 0) View.VISIBLE else View.GONE
        binding.accountDivider.visibility = if (AppComponents.getUserId() > 0) View.VISIBLE else View.GONE
        binding.settingsBottomtext.text = getString(R.string.about_copyright, "1.5.0", "79a4c56766")
        // The screen is an activity of its own, with no navigation host: back, terms and privacy go
        // through SettingsClickListener (0, 3, 4).
        binding.toolbar.setNavigationOnClickListener {
            SettingsClickListener(this, 0).onClick(it)
        }
        binding.topDivider.setOnClickListener {
            // Runs in the fragment's lifecycleScope; toastAdId moves the lookup off the main
            // thread itself.
            lifecycleScope.launch { toastAdId() }
        }
        binding.aboutTerms.setOnClickListener {
            SettingsClickListener(this, 3).onClick(it)
        }
        binding.aboutPrivacy.setOnClickListener {
            SettingsClickListener(this, 4).onClick(it)
        }
        // throttleFirst passes the first tap and drops any others in the next 400 ms, so a burst
        // of taps starts one request.
        binding.settingsCheckUpdate.clicks()
                .throttleFirst(400L, TimeUnit.MILLISECONDS)
                .doOnNext {
                    // Loading is published before the request starts; onVersionResult ignores this
                    // state through its else branch.
                    viewModel.stateSubject.onNext(ComponentResource(LoadingState, null))
                    // Failures are mapped to a ComponentError resource instead of an error signal,
                    // so a failed check still reaches stateSubject and onVersionResult handles
                    // both outcomes.
                    val versionCheckDisposable = viewModel.repo.checkUpdateNew()
                            .map { ComponentResource(SuccessState, it) }
                            .onErrorReturn { ComponentResource(ComponentError(it.errorCode(it), it.errorMessage("desc")), null) }
                            .doOnSuccess { viewModel.stateSubject.onNext(it) }
                            .subscribe()
                    viewModel.disposables.add(versionCheckDisposable)
                }
                .subscribe()
        binding.settingsClearCache.clicks()
                .throttleFirst(400L, TimeUnit.MILLISECONDS)
                .doOnNext {
                    // clearImageCache is handed to the dialog as its callback; the tap itself
                    // clears nothing.
                    CommonDialogs.newCommonTwoDialog(53, null, getString(R.string.setting_clear_dia_content), null, getString(R.string.setting_clear_dia_positive)).apply {
                        callback = ::clearImageCache
                    }.show(childFragmentManager, "ClearCache")
                }
                .subscribe()
        // Opens the account settings screen (SettingsClickListener's default action).
        binding.accountSettings.setOnClickListener(SettingsClickListener(this, 5))
        // The environment switcher is hidden, yet its selection is still restored from preferences
        // and its listener is wired below.
        binding.aboutEnvironment.visibility = View.GONE
        // The stored button is checked before the listener is set, so restoring the selection does
        // not trigger applyEnvironment. A null value falls back to test, and an unknown value
        // leaves no button checked.
        when (g.mEnvironmentPreference.getString("current_environment", "test") ?: "test") {
            "test" -> binding.aboutEnvironment.check(R.id.about_environment1)
            "stage" -> binding.aboutEnvironment.check(R.id.about_environment2)
            "product" -> binding.aboutEnvironment.check(R.id.about_environment3)
        }
        // Any later selection change wipes local data and ends the process; see applyEnvironment.
        binding.aboutEnvironment.setOnCheckedChangeListener { group, _ ->
            lifecycleScope.launch { applyEnvironment(group) }
        }
        // Update results may be emitted off the main thread, so observeOn moves them to the main
        // thread before onVersionResult touches views.
        val versionUpdateDisposable = viewModel.stateSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { onVersionResult(it) }
                .subscribe()
        val imageCacheDisposable = viewModel.eventSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { binding.settingsCacheSize.text = it }
                .subscribe()
        // These two go into the fragment's own disposables, unlike the background jobs above,
        // which go into the view model's.
        disposables.addAll(versionUpdateDisposable, imageCacheDisposable)
        // An error signal only restores the check button: the progress bar is hidden and the
        // button enabled again.
        val errorDisposable = viewModel.errorSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    binding.settingsCheckUpdateProgress.visibility = View.GONE
                    binding.settingsCheckUpdate.isEnabled = true
                }
        disposables.add(errorDisposable)
        // Registered after all view wiring; onDestroyView removes it.
        lifecycle.addObserver(inAppUpdateLifecycle)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SettingsBinding {
        return SettingsBinding.bind(inflater.inflate(R.layout.settings_frag, container, false))
    }

    /**
     * Returns the cache subdirectory and creates it if needed. It returns null when the context
     * has no cache directory, or when the directory is missing and cannot be created; the return
     * inside also exits the whole function.
     */
    private fun imageCacheDir(): File? {
        return requireContext().cacheDir?.let {
            File(it, "image_manager_disk_cache").also { dir ->
                if (!dir.isDirectory && !dir.mkdirs()) {
                    return null
                }
            }
        }
    }

    internal fun clearImageCache() {
        // Memory and disk caches are cleared separately.
        Glide.get(requireContext()).clearMemory()
        // The disk cache must be cleared off the main thread
        Observable.fromCallable { Glide.get(requireContext()).clearDiskCache() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        // The label is reset at once, without waiting for the disk clear to finish and without
        // measuring the directory again.
        binding.settingsCacheSize.text = "0KB"
    }

    private fun onVersionResult(requestInAppResource: ComponentResource<*>) {
        when (requestInAppResource.state) {
            SuccessState -> {
                // A success without data returns without any dialog or toast.
                val newVersion = requestInAppResource.data as AppVersionNewInfo? ?: return
                val context = requireContext()
                val oldVersion = try {
                    // Falls back to 0 if the package is not found, so any positive server
                    // versionCode then counts as newer.
                    context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_META_DATA).versionCode
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    0
                }
                // Example: a server version of 120 against an installed 118 goes on to a dialog. A
                // server version of 118 against an installed 118 shows the up-to-date toast,
                // unless updateFlag is 1, which takes the dialog path even without a newer
                // version.
                if (newVersion.versionCode <= oldVersion && newVersion.updateFlag != 1) {
                    ToastUtil.showToast(requireContext(), getString(R.string.setting_up_to_date))
                } else if (newVersion.updateType == 0) {
                    AppUpdateDialogs.createUpdateDialog(getString(R.string.discover_new_version), getString(R.string.version_dia_desc), getString(R.string.version_dia_negative), getString(R.string.version_dia_positive)).apply {
                        onPositive = {
                            inAppUpdateLifecycle.checkForUpdate(newVersion.updateType)
                        }
                    }.show(childFragmentManager, null)
                    // The check time is recorded only on the optional path, not for forced updates
                    // or up-to-date results.
                    val editor = g.mPreferences2.edit()
                    editor.putLong("version_check_time", System.currentTimeMillis())
                    editor.apply()
                } else {
                    val title = getString(R.string.discover_new_version)
                    val desc = getString(R.string.version_dia_desc_forced)
                    val negative = getString(R.string.version_dia_negative_forced)
                    val positive = getString(R.string.version_dia_positive)
                    val dialog = AppUpdateDialog()
                    val arguments = Bundle()
                    arguments.putString("dia_title", title)
                    arguments.putString("dia_desc", desc)
                    arguments.putString("dia_negative", negative)
                    arguments.putString("dia_positive", positive)
                    arguments.putBoolean("dia_dismiss", false)
                    dialog.arguments = arguments
                    // Declining a forced update closes this activity and those below it in the
                    // task via finishAffinity.
                    dialog.onNegative = {
                        requireActivity().finishAffinity()
                    }
                    // Both dialogs pass the server's updateType, so the helper receives the type
                    // that chose the dialog.
                    dialog.onPositive = {
                        inAppUpdateLifecycle.checkForUpdate(newVersion.updateType)
                    }
                    // A forced update cannot be dismissed
                    dialog.isCancelable = false
                    dialog.show(childFragmentManager, null)
                }
            }
            is ComponentError -> {
                // On failure the button is re-enabled, and the same toast as for a no-update
                // result is shown.
                binding.settingsCheckUpdateProgress.visibility = View.GONE
                binding.settingsCheckUpdate.isEnabled = true
                ToastUtil.showToast(requireContext(), getString(R.string.setting_up_to_date))
            }
            else -> {}
        }
    }

    // Wipes local data, stores the chosen environment and restarts the process
    private suspend fun applyEnvironment(group: RadioGroup) {
        withContext(Dispatchers.IO) {
            // Deletes the app's data directory tree; this and the MMKV clearing run on the IO
            // dispatcher, off the main thread.
            File("data/data/${requireContext().packageName}").deleteRecursively()
            MMKV.defaultMMKV().clearAll()
            MMKV.defaultMMKV().clearMemoryCache()
        }
        // No checked button (-1) or an unknown ID falls back to test, matching the default used
        // when reading.
        val environment = when (group.checkedRadioButtonId) {
            R.id.about_environment1 -> "test"
            R.id.about_environment2 -> "stage"
            R.id.about_environment3 -> "product"
            else -> "test"
        }
        val editor = g.mEnvironmentPreference.edit()
        // Written after the wipe so the new values are not deleted with it; commit writes
        // synchronously, so they are stored before the process is killed.
        editor.putString("current_environment", environment).commit()
        editor.putBoolean("modify_environment", true).commit()
        editor.apply()
        // Ends the process right after the writes, so the new environment is only read when the
        // app next starts.
        Process.killProcess(Process.myPid())
    }

    private suspend fun toastAdId() = withContext(Dispatchers.IO) {
        try {
            // getAdvertisingIdInfo blocks and must not be called on the main thread, hence the IO
            // dispatcher.
            val id = AdvertisingIdClient.getAdvertisingIdInfo(requireContext().applicationContext).id
            // Views are only touched from a child coroutine on the main dispatcher; the text is
            // made selectable so the ID can be copied.
            launch(Dispatchers.Main) {
                binding.adId.visibility = View.VISIBLE
                binding.adId.setTextIsSelectable(true)
                binding.adId.text = id
            }
        } catch (e: Exception) {
            Unit
        }
    }
}
