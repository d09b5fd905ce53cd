/*
 * Shows the About screen: it inflates about_frag through AboutBinding, sets a fixed version label
 * and wires four views to AboutClickListener codes 0 to 3.
 */
package com.dorteno.app.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorteno.app.BaseFragment
import app.binding.AboutBinding
import dmw.comicworld.app.R

internal class AboutFragment : BaseFragment<AboutBinding>() {

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ) = AboutBinding.bind(inflater.inflate(R.layout.about_frag, parent, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.aboutVersion.text = "Ver 1.5.0 build 79a4c56766"
        binding.toolbar.setNavigationOnClickListener(AboutClickListener(this, 0))
        binding.aboutTerms.setOnClickListener(AboutClickListener(this, 1))
        binding.aboutPrivacy.setOnClickListener(AboutClickListener(this, 2))
        // Code 3 has no branch of its own in AboutClickListener, so it reaches the else case,
        // which is the email-and-clipboard action.
        binding.copyright.setOnClickListener(AboutClickListener(this, 3))
    }

}
