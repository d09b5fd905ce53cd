/*
 * Publishes loaded channels to the view model's channel subject, always preceded by fixed ranking
 * and home (labelled Featured) entries. For example, three loaded channels yield five entries.
 */
package com.dorteno.app.ui.main

import app.model.DiscoverChannel
import app.model.DiscoverChannelList

class DiscoverChannelsLoaded(
    private val viewModel: MainViewModel
) : (DiscoverChannelList) -> Unit {

    override fun invoke(channels: DiscoverChannelList) {
        val dataList = arrayListOf<DiscoverChannel>()
        dataList.add(DiscoverChannel("ranking", "Ranking"))
        dataList.add(DiscoverChannel("home", "Featured"))
        @Suppress("UNCHECKED_CAST")
        dataList.addAll(channels.list as List<DiscoverChannel>)
        viewModel.channelListSubject.onNext(dataList)
    }
}
