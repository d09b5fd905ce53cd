/*
 * Maps each cloud-shelf entry to a CloudShelf in order, passing the cover through z_2.K only when
 * present (a null cover stays null) and making favorite true only for 1.
 */
package com.elritix.data

import com.android.billingclient.api.z_2
import com.elritix.data.network.model.CloudShelfModel
import app.model.CloudShelf

internal val CloudShelfListMapper =
    { list: List<CloudShelfModel> ->
        list.map {
            CloudShelf(
                it.bookId,
                it.createTime,
                it.bookName,
                it.updateTime,
                it.chapterCount,
                it.lastChapterTitle,
                it.cover?.let { cover -> z_2.K(cover) },
                it.favorite == 1,
                it.sectionId,
                it.badgeText
            )
        }
    }
