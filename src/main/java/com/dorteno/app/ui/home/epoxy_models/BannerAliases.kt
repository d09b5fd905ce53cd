package com.dorteno.app.ui.home.epoxy_models

/** The names the home banner item uses for a banner page and for its banner's listener. */
typealias BannerItem = BannerHolder
typealias BannerClickListener = HomeBannerItemWrapper
