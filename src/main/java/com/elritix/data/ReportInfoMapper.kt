/*
 * Maps each TortBookInfoModel to a ReportInfo of id, title, content and url, keeping list order.
 * An empty list stays empty.
 */
package com.elritix.data

import com.elritix.data.network.model.TortBookInfoModel
import app.model.ReportInfo

internal object ReportInfoMapper : (List<TortBookInfoModel>) -> List<ReportInfo> {
    override fun invoke(list: List<TortBookInfoModel>) = list.map {
        it.run {
            ReportInfo(id, title, content, url)
        }
    }
}
