/*
 * Splash screen that shows the privacy agreement text with two tappable links and buttons to agree
 * or disagree. RichTextParser parses the description string, and its callback gets a link key that
 * navigates to a web page for the terms or for the privacy policy. Back presses go to
 * LibraryBackPressedCallback, and taps on agree or disagree go to PrivacyAgreementClickListener,
 * each tagged with an index. The fragment also reports itself for Sensors Analytics screen
 * tracking through ScreenAutoTracker.
 */
package com.dorteno.app.ui.splash

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.dorteno.app.ViewModelFactory
import com.dorteno.app.ui.library.LibraryBackPressedCallback
import com.dorteno.app.ui.main.MainViewModel
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.binding.PrivacyBinding
import dmw.comicworld.app.R
import group.deny.app.util.RichTextParser
import group.deny.app.util.StringCallback
import links.WebUrls
import org.json.JSONObject

class PrivacyAgreementFragment : Fragment(), ScreenAutoTracker {

  /**
   * Scoped to the activity, so the fragment shares one MainViewModel with the activity's other
   * fragments. It is lazy so that requireActivity runs only after the fragment is attached.
   */
  val viewModel by lazy {
    ViewModelProvider(requireActivity(), ViewModelFactory(12))[MainViewModel::class.java]
  }

  private var binding: PrivacyBinding? = null

  override fun getScreenUrl(): String? {
    return "privacy_agreement"
  }

  override fun getTrackProperties(): JSONObject {
    return JSONObject().apply {
      // The backslash stops Kotlin string templating, so the key is the literal "$title".
      put("\$title", "privacy_agreement")
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The callback is registered with this fragment as its lifecycle owner, so it is active only
    // while the fragment is started and is removed when the fragment is destroyed.
    requireActivity().onBackPressedDispatcher.addCallback(this, LibraryBackPressedCallback(this, 2))
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val bind = PrivacyBinding.bind(inflater.inflate(R.layout.dialog_privacy_agreement, container, false))
    binding = bind
    return bind.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The binding is cleared so it does not hold the old view, which means the binding!! uses are
    // valid only between onCreateView and onDestroyView.
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val clickableParser = RichTextParser(
      requireContext().resources.getString(R.string.splash_privacy_desc)
    ).apply {
      parse()
      // The keys "link_terms" and "link_privacy" must match the markers in splash_privacy_desc,
      // and any other key is ignored.
      listener = StringCallback {
        when (it) {
          "link_terms" -> {
            // The qualified this is needed because inside apply a plain this refers to the parser.
            with(NavHostFragment.findNavController(this@PrivacyAgreementFragment)) {
              navigate(
                PrivacyAgreementFragmentDirections.actionPrivacy1ToFragmentShowWeb(
                  getString(R.string.terms_conditions), WebUrls.SERVICE_TERMS
                )
              )
            }
          }

          "link_privacy" -> {
            with(NavHostFragment.findNavController(this@PrivacyAgreementFragment)) {
              navigate(
                PrivacyAgreementFragmentDirections.actionPrivacy1ToFragmentShowWeb(
                  getString(R.string.privacy_policy), WebUrls.PRIVACY_POLICY
                )
              )
            }
          }
        }
      }
    }

    // Clickable spans in a TextView receive taps only with LinkMovementMethod set.
    binding!!.desc.movementMethod = LinkMovementMethod.getInstance()
    binding!!.desc.text = RichTextParser.toSpannable(clickableParser, requireContext())

    // Index 0 means agree and index 1 means disagree for PrivacyAgreementClickListener.
    binding!!.agree.setOnClickListener(PrivacyAgreementClickListener(this, 0))
    binding!!.disagree.setOnClickListener(PrivacyAgreementClickListener(this, 1))
  }
}
