/*
 * A full-width dialog fragment at the bottom of the screen that lists the app languages. Choosing
 * one maps the list index to a Locale and applies it to the configuration and the application. It
 * saves the language for a logged-in user and records analytics, then calls MainActivity.exit.
 * Before attaching the adapter, initView preselects the row matching the current locale. The index
 * order in both when blocks has to follow the order of the adapter's string array.
 */
package com.dorteno.app.ui.language.dialog

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.LanguageSelectBinding
import viewmodel.DefaultViewModel as LanguageSelectViewModel
import com.dorteno.app.BaseBindingFragment
import com.dorteno.app.ui.main.MainActivity
import com.dorteno.app.ui.settings.email.resetpwd.ResetPwdViewModelFactory
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.LocaleUtils
import group.deny.goodbook.injection.AppComponents
import org.json.JSONObject
import java.util.Locale

class LanguageSelectDialog : BaseBindingFragment<LanguageSelectBinding>() {

    val mViewModel by lazy {
        ViewModelProvider(requireActivity(), ResetPwdViewModelFactory(6))[LanguageSelectViewModel::class.java]
    }

    override fun onStart() {
        super.onStart()
        // Without a window nothing is laid out, so the method returns early.
        val window = dialog?.window ?: return
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.BOTTOM)
        val colorDrawable = ColorDrawable(Color.TRANSPARENT)
        window.setBackgroundDrawable(colorDrawable)
    }

    override fun initView() = binding!!.run {
        // With no item animator, the notifyItemChanged calls redraw rows without a change
        // animation.
        languageList.itemAnimator = null
        languageList.layoutManager = LinearLayoutManager(requireContext())
        // A selected position above 4 throws IllegalArgumentException, so only the first five
        // array entries can be chosen.
        val adapter = LanguageSelectAdapter(requireContext()) { newIndex ->
            val newLocale = when (newIndex) {
                0 -> Locale.US
                1 -> Locale("es", "es")
                2 -> Locale.FRANCE
                3 -> Locale("id", "id")
                4 -> Locale("pt", "PT")
                else -> throw IllegalArgumentException()
            }
            val configuration = languageList.resources.configuration
            configuration.setLocale(newLocale)
            // The updated configuration goes to the activity, and then the locale is applied to
            // the application context.
            requireActivity().onConfigurationChanged(configuration)
            LocaleUtils.applyLocale(requireContext().applicationContext)
            mViewModel.apply {
                // The language is only sent to the server for a logged-in user. The request's
                // disposable joins the activity-scoped view model's disposables, so it is not tied
                // to this fragment.
                if (AppComponents.isUserLoggedIn()) {
                    val disposable = settingRepository
                        .setUserLang(AppComponents.getAppLanguageTag())
                        .subscribe()
                    disposables.add(disposable)
                }
            }
            val profile = JSONObject()
            profile.put("app_language", newLocale.toLanguageTag())
            SensorsAnalytics.saInstance.profileSet(profile)
            val language = newLocale.toLanguageTag()
            // The device's first system locale is read from Resources.getSystem(), so the event
            // records both the chosen and the system language.
            val systemLanguage = Resources.getSystem().configuration.locales[0]!!.toLanguageTag()
            val properties = JSONObject()
            properties.put("language", language)
            properties.put("system_language", systemLanguage)
            SensorsAnalytics.saInstance.track("user_change_language", properties)
            // Exit is called last, after the locale, the server request and both analytics calls.
            MainActivity.exit(requireContext())
        }
        // Preselect the entry matching the current locale
        val index = when (languageList.resources.configuration.locale) {
            Locale.US -> 0
            Locale("es", "es") -> 1
            Locale.FRANCE -> 2
            Locale("id", "id") -> 3
            Locale("pt", "PT") -> 4
            else -> 0
        }
        // The selection is set before the adapter is attached, so the first bind already shows the
        // right row.
        if (index != adapter.selectedPosition) {
            val oldIndex = adapter.selectedPosition
            adapter.selectedPosition = index
            adapter.notifyItemChanged(index)
            adapter.notifyItemChanged(oldIndex)
        }
        languageList.adapter = adapter
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        LanguageSelectBinding.inflate(inflater, container, false)
}
