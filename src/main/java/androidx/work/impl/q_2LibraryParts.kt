// Left out of the build (listed in build/pending.txt): blocks of the first commit's q_2.kt
// that the project does not reach (library internals merged into it, or another version),
// moved here verbatim when q_2 was cut to the role the project uses.

// q_2.kt, first commit lines 11-16
import com.applovin.impl.y4_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorteno.app.BaseFragment
import com.dorteno.app.ui.bookdetail.SelectedStateListener
import com.dorteno.app.ui.bookdetail.epoxy_models.DetailBookIntroItem
import com.dorteno.app.ui.bookdetail.epoxy_models.DetailCommentItem

// q_2.kt, first commit lines 80-134
class q_2(@JvmField val b: Any?, @JvmField val a: Int) : o1.c_2, n.a_2, com.applovin.impl.sdk.c_2.b_2,
    androidx.activity.result.a_2,
    SelectedStateListener, ud.h_2, h3_2,
    androidx.swiperefreshlayout.widget.i_2, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener,
    ph.g, BaseQuickAdapter.OnItemClickListener, ph.d_2, ud.i_2, pd.z_2, Continuation<Any?, Any?> {
    override fun a(value: com.applovin.impl.sdk.c_2.a_2) {
        com.applovin.impl.sdk.d_2.b(b as com.applovin.impl.sdk.d_2, value)
    }
    /**
     * a selects the conversion: 1 delegates with y4_2, and any other value treats the input as a
     * Throwable and builds a failed resource.
     */
    override fun apply(value: Any?): Any? {
        return when (a) {
            1 -> com.applovin.impl.sdk.ad.b_2.a(b as com.applovin.impl.sdk.ad.e_2, value as y4_2)
            else -> {
                val t = value as Throwable
                val cr = b as RankingNewViewModel
                // A failure undoes one page step but never lowers page below 1: page 3 becomes 2,
                // and page 1 stays 1.
                if (cr.page > 1) cr.page -= 1
                // The code comes from ApiError.from and the message from the throwable's "desc"
                // value. The resource carries no data.
                ComponentResource(ComponentError(ApiError.from(t).code, t["desc"]), null)
            }
        }
    }

    /**
     * The stored request code is reported with the result. It is then reset to -1, so a later
     * result is not reported under the same code.
     */
    override fun b(value: Any?) {
        val result = value as ActivityResult
        val cr = b as BaseFragment
        cr.onPageChanged(cr.requestCode, result.resultCode)
        cr.requestCode = -1
    }

    override fun c(value: Any?) {
        val cr = b as MineBannerItem
        cr.listener?.invoke(value!!)
    }

    /**
     * Both a callback and a non-empty name are required. If either is missing,
     * IllegalArgumentException is thrown before any helper is built.
     */
    override fun d(configuration: o1.b_2): o1.d_2 {
        val context = b as Context
        val callback = configuration.c ?: throw IllegalArgumentException("Must set a callback to create the configuration.")
        val name = configuration.b
        if (name.isNullOrEmpty()) throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        return androidx.sqlite.db.framework.g(context, name, callback, true, true)
    }

// q_2.kt, first commit lines 142-155
            8 -> {
                val cr = b as ExclusiveFragment
                (cr.binding!! as HomePageBinding).refreshLayout.isRefreshing = true
                cr.loadMoreListener.setHasMoreData(true)
                cr.exclusiveController.refreshData()
                val v = cr.viewModel.value as ExclusiveViewModel
                v.reset()
                v.requestHomeData(true)
            }
            10 -> {
                val cr = b as GenreMoreFragment
                (cr.loadMoreListener.value as GenreMoreLoadMoreListener).setHasMoreData(true)
                cr.getViewModel().requestGenreList()
            }

// q_2.kt, first commit lines 159-181
                cr.getLoadMoreListener().setHasMoreData(true)
                cr.getController().refreshData()
                (cr.viewModel.value as ChannelRecommendViewModel).requestChannelRecommend()
            }
            15 -> {
                val cr = b as DiscountFragment
                (cr.loadMoreListener.value as DiscountLoadMoreListener).setHasMoreData(true)
                cr.getController().resetLoadMoreState()
                val v = cr.viewModel.value as DiscountViewModel
                // Page returns to 0 before the request, so the discount list reloads from its
                // start.
                v.page = 0
                v.requestDiscountList()
            }
            17 -> {
                val cr = b as HomeMoreFragment
                (cr.moreViewModel.value as HomeMoreViewModel).requestMoreList()
            }
            else -> {
                // Any a not listed above is treated as a SubRecommendFragment. A b of another type
                // fails with ClassCastException.
                val cr = b as SubRecommendFragment
                (cr.viewModel.value as SubRecommendViewModel).requestSubRecommend()

// q_2.kt, first commit lines 184-362
    }

    override fun f(emitter: pd.x_2) {
        val cr = b as ActionTypeSixViewModel
        emitter.onSuccess(cr.detail.items)
    }
    override fun g(view: View, secondView: View, position: Int) {
        val cr = b as TopTagsItem
        // position indexes tags directly, so a position outside the list throws.
        cr.listener?.invoke((cr.recommend.tags[position]).id)
    }
    override fun h(first: Any?, second: Any?, third: Any?): Any {
        val cr = b as FullVisibleChangeListener
        // The listener must return a Pair, or the cast throws.
        return cr.invoke(first, second, third) as Pair<*, *>
    }

    /**
     * a of 9 previews feedback images, 12 selects a reward, and any other value toggles a reading
     * preference.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (a) {
            9 -> {
                val cr = b as FeedBackDetailFragment
                val item = cr.adapter.data[position]
                if (item is Header) {
                    val imageUrls = cr.toImageArray(item.feedback.images)
                    // Image views map to zero-based indexes in the toImageArray list: image_1
                    // opens at 0 through image_4 at 3. Other view ids do nothing.
                    when (view?.id) {
                        R.id.feedback_detail_image_1 ->
                            PreviewLauncher.previewImages(
                                cr.requireContext(),
                                imageUrls,
                                0
                            )
                        R.id.feedback_detail_image_2 ->
                            PreviewLauncher.previewImages(
                                cr.requireContext(),
                                imageUrls,
                                1
                            )
                        R.id.feedback_detail_image_3 ->
                            PreviewLauncher.previewImages(
                                cr.requireContext(),
                                imageUrls,
                                2
                            )
                        R.id.feedback_detail_image_4 ->
                            PreviewLauncher.previewImages(
                                cr.requireContext(),
                                imageUrls,
                                3
                            )
                    }
                } else if (item is Reply) {
                    val imageUrls = cr.toImageArray(item.reply.images)
                    // Reply images use the same mapping: image_1 opens at 0 through image_4 at 3.
                    when (view?.id) {
                        R.id.feedback_reply_image_1 ->
                            PreviewLauncher.previewImages(
                                cr.requireContext(),
                                imageUrls,
                                0
                            )
                        R.id.feedback_reply_image_2 ->
                            PreviewLauncher.previewImages(
                                cr.requireContext(),
                                imageUrls,
                                1
                            )
                        R.id.feedback_reply_image_3 ->
                            PreviewLauncher.previewImages(
                                cr.requireContext(),
                                imageUrls,
                                2
                            )
                        R.id.feedback_reply_image_4 ->
                            PreviewLauncher.previewImages(
                                cr.requireContext(),
                                imageUrls,
                                3
                            )
                    }
                } else if (item is UserReply) {
                    val imageUrls = cr.toImageArray(item.userReply.images)
                    // User reply images use the same mapping: image_1 opens at 0 through image_4
                    // at 3.
                    when (view?.id) {
                        R.id.feedback_reply_user_image_1 ->
                            PreviewLauncher.previewImages(
                                cr.requireContext(),
                                imageUrls,
                                0
                            )
                        R.id.feedback_reply_user_image_2 ->
                            PreviewLauncher.previewImages(
                                cr.requireContext(),
                                imageUrls,
                                1
                            )
                        R.id.feedback_reply_user_image_3 ->
                            PreviewLauncher.previewImages(
                                cr.requireContext(),
                                imageUrls,
                                2
                            )
                        R.id.feedback_reply_user_image_4 ->
                            PreviewLauncher.previewImages(
                                cr.requireContext(),
                                imageUrls,
                                3
                            )
                    }
                }
            }
            12 -> {
                val cr = b as RewardFragment
                // Selection is stored on both the fragment and the adapter. The whole list is then
                // redrawn so the previous highlight clears.
                cr.selectedIndex = position
                cr.getAdapter().selectedPosition = position
                cr.getAdapter().notifyDataSetChanged()
                val item = cr.getRewardItems()[position]
                // When pendingIndex is at least the item's value, the button offers to send. Below
                // it, the button offers coins and a toast shows, so 50 against a value of 100
                // takes the second path. The button stays enabled either way.
                if (cr.pendingIndex >= item.value) {
                    (cr.binding!! as RewardDialogBinding3).commitButton.apply {
                        text = cr.requireContext().getString(R.string.send_gift_dia)
                        setBackgroundResource(R.drawable.dia_send_gift_commit_bg)
                        isEnabled = true
                    }
                } else {
                    (cr.binding!! as RewardDialogBinding3).commitButton.apply {
                        text = cr.requireContext().getString(R.string.get_coins_dia)
                        setBackgroundResource(R.drawable.dia_send_gift_commit_bg)
                        ToastUtils.showToast(
                            cr.requireContext(),
                            cr.getString(R.string.insufficient_balance)
                        )
                        isEnabled = true
                    }
                }
            }
            else -> {
                val cr = b as ReadingPreferenceFragment
                // view must be non-null here. Only the preference icon toggles the item.
                if (view!!.id == R.id.iv_preferred) {
                    val item =
                        cr.getAdapter().data[position]
                    // Flips preferred between 0 and 1, and any non-zero value becomes 0. Only that
                    // row is then redrawn.
                    val preferred = if (item.preferred == 0) {
                        1
                    } else {
                        0
                    }
                    item.preferred = preferred
                    cr.getAdapter().notifyItemChanged(position)
                }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val cr = b as MoveFolderDialog
        // Steps run in this order: open the chosen folder, close the dialog, then dispose the
        // dialog's subscriptions.
        cr.onOpenBookFolder((cr.adapter.value as FolderListAdapter).data[position].folderName)
        cr.dismissFolderDialog(false, false)
        cr.disposables.dispose()
    }

    override fun onLoadMoreRequested() {
        val cr = b as GiftWallFragment
        // The count of items already loaded is passed to loadMore, so 20 shown items pass 20.
        cr.getViewModel().loadMore(cr.getAdapter().data.size)
