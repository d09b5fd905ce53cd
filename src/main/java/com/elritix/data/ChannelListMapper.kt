/*
 * Keeps only channelId and name of each channel, in list order, and hands the mapped channels to
 * DiscoverChannelList inside a new ArrayList.
 */
package com.elritix.data

import com.elritix.data.network.model.DiscoverChannelListModel
import app.model.DiscoverChannel
import app.model.DiscoverChannelList

object ChannelListMapper : (DiscoverChannelListModel) -> DiscoverChannelList {
    override fun invoke(model: DiscoverChannelListModel): DiscoverChannelList {
        return DiscoverChannelList(ArrayList(model.list.map {
            DiscoverChannel(
                it.channelId,
                it.name
            )
        }))
    }
}
