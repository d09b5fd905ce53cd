/*
 * Binds the podium header for the top fans. The first three list entries fill the three avatar and
 * name slots in order, and the list size decides which of the second and third reward blocks are
 * visible. The Epoxy subclass supplies the layout and a setter, and the topFansTopItem extension
 * adds a configured header to a collector.
 */
package com.dorteno.app.ui.bookdetail.topfans

import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.ModelCollector
import com.bumptech.glide.Glide
import com.dorteno.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.binding.FansRankBinding
import dmw.comicworld.app.R
import util.FunctionInvoker
import app.model.CommentItem

abstract class TopFansTopItemModel : ViewBindingEpoxyModelWithHolder<FansRankBinding>() {

    /**
     * Must be set before binding. List order decides which podium slot each fan takes.
     */
    @EpoxyAttribute
    lateinit var topList: ArrayList<CommentItem>

    override fun FansRankBinding.bind() {
        // The index picks the slot, so entry 0 fills head 1 and name 1, and so on. Entries from
        // index 3 on match no branch and are skipped. Slots with no entry are not cleared here.
        topList.forEachIndexed { index, rewardItem ->
            when (index) {
                0 -> {
                    Glide.with(topFansHead1).load(rewardItem.avatar).apply(
                        FunctionInvoker.requestOptionsOf(R.drawable.img_user).error(R.drawable.img_user)
                    ).into(
                        topFansHead1
                    )
                    fansName1.text = rewardItem.nickname
                }
                1 -> {
                    Glide.with(topFansHead2).load(rewardItem.avatar).apply(
                        FunctionInvoker.requestOptionsOf(R.drawable.img_user).error(R.drawable.img_user)
                    ).into(
                        topFansHead2
                    )
                    fansName2.text = rewardItem.nickname
                }
                2 -> {
                    Glide.with(topFansHead3).load(rewardItem.avatar).apply(
                        FunctionInvoker.requestOptionsOf(R.drawable.img_user).error(R.drawable.img_user)
                    ).into(
                        topFansHead3
                    )
                    fansName3.text = rewardItem.nickname
                }
            }
        }
        // Visibility follows the count: with 2 entries only the second block shows, with 3 both
        // show, and with 0, 1 or more than 3 both are hidden. For example, a list of 4 fills all
        // three slots above but hides both blocks.
        when (topList.size) {
            2 -> {
                topFansReward2.isVisible = true
                topFansReward3.isVisible = false
            }
            3 -> {
                topFansReward2.isVisible = true
                topFansReward3.isVisible = true
            }
            else -> {
                topFansReward2.isVisible = false
                topFansReward3.isVisible = false
            }
        }
    }
}

/** Epoxy's generated model for TopFansTopItemModel. */
class TopFansTopItemModel_ : TopFansTopItemModel() {
    override fun getDefaultLayout(): Int = R.layout.fans_rank

    fun topList(topList: ArrayList<CommentItem>) = apply { this.topList = topList }
}

fun ModelCollector.topFansTopItem(modelInitializer: TopFansTopItemModel_.() -> Unit) {
    add(TopFansTopItemModel_().apply(modelInitializer))
}
