package n4

import app.model.PremiumItem
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import dmw.comicworld.app.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One row of the vouchers history: its title, text, the vouchers it gave and when they are valid
 * (seconds). Kind 0 is a row with a label (view type 2), which opens its link when the label is
 * tapped; kind 1 a plain row (view type 1).
 */
class PremiumItemProvider(private val kind: Int) : BaseItemProvider<PremiumItem>() {

    init {
        if (kind == 0) addChildClickViewIds(R.id.premium_item_label)
    }

    override val itemViewType: Int get() = if (kind == 0) 2 else 1

    override val layoutId: Int get() = R.layout.item_premium_log

    override fun convert(helper: BaseViewHolder, item: PremiumItem) {
        val format = SimpleDateFormat(context.getString(R.string.datetime_format_minute), Locale.getDefault())
        helper.setText(R.id.premium_item_title, item.title)
            .setText(R.id.premium_item_desc, item.description)
            .setText(R.id.premium_item_amount, "+${item.premium}")
            .setText(R.id.premium_item_time, format.format(Date(item.startTime * 1000L)) + " - " + format.format(Date(item.endTime * 1000L)))
            .setText(R.id.premium_item_label, item.tag)
            .setGone(R.id.premium_item_label, kind != 0)
    }
}
