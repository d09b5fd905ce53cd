package com.dorteno.app.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorteno.app.BaseBindingFragment
import app.binding.AboutBinding
import dmw.comicworld.app.R

internal class AboutFragment : BaseBindingFragment<AboutBinding>() {

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ) = AboutBinding.bind(inflater.inflate(R.layout.about_frag, parent, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.versionText.text = "Ver 1.5.0 build 79a4c56766"
        binding.toolbar.setNavigationOnClickListener(AboutClickListener(this, 0))
        binding.termsButton.setOnClickListener(AboutClickListener(this, 1))
        binding.privacyButton.setOnClickListener(AboutClickListener(this, 2))
        binding.copyrightButton.setOnClickListener(AboutClickListener(this, 3))
    }

}
