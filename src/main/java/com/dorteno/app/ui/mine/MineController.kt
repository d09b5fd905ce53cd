/*
 * Builds the account-center screen as an Epoxy list from cached user, badge, banner and
 * motion-menu state. Each data setter stores its value and calls requestModelBuild, so buildModels
 * reruns with the latest snapshot. The two listener setters only store the listener and start no
 * rebuild. Clicks from every row go through onItemClicked to one EpoxyOnItemClickListener with a
 * numeric action id, while banner visibility changes are flattened into six arguments for a
 * separate listener. Rows keep a fixed order: account info, optional banner, top group, "up"
 * menus, bottom group, "down" menus.
 */
package com.dorteno.app.ui.mine

import app.model.ActData
import app.model.Badge
import app.model.MotionMenu
import app.model.UserInfo
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.dorteno.app.ui.home.HomeDispatchFunction
import com.dorteno.app.ui.home.model_helpers.EpoxyOnItemClickListener
import com.dorteno.app.ui.mine.epoxy_models.mineAccountInfo
import com.dorteno.app.ui.mine.epoxy_models.mineBannerItem
import com.dorteno.app.ui.mine.epoxy_models.mineBottomGroupItem
import com.dorteno.app.ui.mine.epoxy_models.mineTopGroupItem
import com.dorteno.app.ui.mine.epoxy_models.myMotionGridMenu
import com.elritix.domain.model.ActOperation
import listener.FullVisibleChangeListener

class MineController : EpoxyController() {
    /**
     * Span-size callback attached to every model built in buildModels.
     */
    private val defaultSpanSize: EpoxyModel.SpanSizeOverrideCallback =
        HomeDispatchFunction(
            18
        )

    private val singleSpanSize: EpoxyModel.SpanSizeOverrideCallback =
        HomeDispatchFunction(
            19
        )

    /**
     * Receives banner visibility events as type, resource id, position, visible flag, event id and
     * group id; while null, those events are dropped.
     */
    private var bannerItemVisibleChangeListener: ((String, String, String, Boolean, String, String) -> Unit)? =
        null

    /**
     * While null, buildModels leaves the banner row out of the list.
     */
    private var act: ActData? = null

    private var badge: Badge? = null

    private var user: UserInfo? = null

    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? =
        null

    /**
     * Full menu list, split by align into the "up" and "down" grids; a null list, or no entry with
     * a given align, hides that grid.
     */
    private var motionMenus: List<MotionMenu>? = null

    fun setBanner(act: ActData) {
        this.act = act
        requestModelBuild()
    }

    fun setBadge(badge: Badge) {
        this.badge = badge
        requestModelBuild()
    }

    fun setUser(user: UserInfo) {
        this.user = user
        requestModelBuild()
    }

    fun setMotionMenu(motionMenus: List<MotionMenu>) {
        this.motionMenus = motionMenus
        requestModelBuild()
    }

    /**
     * Only stores the listener, which is read when an event fires, so no rebuild is needed.
     */
    fun setOnBannerVisibleChangeListener(bannerItemVisibleChangeListener: ((String, String, String, Boolean, String, String) -> Unit)?) {
        this.bannerItemVisibleChangeListener = bannerItemVisibleChangeListener
    }

    fun setOnEpoxyItemClickedListener(epoxyOnItemClickListener: EpoxyOnItemClickListener?) {
        this.epoxyOnItemClickListener = epoxyOnItemClickListener
    }

    /**
     * The fourth listener argument is always null, and content stays null unless a caller passes
     * it; with no listener set, the click is ignored.
     */
    private fun onItemClicked(id: Int, data: Any? = null, content: String? = null) {
        epoxyOnItemClickListener?.onClick(id, data, content, null)
    }

    private fun onBannerVisibleChangeListener(
        type: String,
        resId: String,
        bannerPos: String,
        visible: Boolean,
        eventId: String,
        groupId: String
    ) {
        bannerItemVisibleChangeListener?.invoke(
            type,
            resId,
            bannerPos,
            visible,
            eventId,
            groupId
        )
    }

    /**
     * Each model gets a fixed string id so Epoxy can match rows across rebuilds, and optional rows
     * are skipped rather than emitted empty.
     */
    override fun buildModels() {

        mineAccountInfo {
            id("mineAccountInfo")
            userInfo_User = user
            clSignInListener = {
                onItemClicked(
                    32
                )
            }
            rechargeListener = {
                onItemClicked(
                    33
                )
            }
            walletListener = {
                onItemClicked(
                    34
                )
            }
            spanSizeOverride(defaultSpanSize)
        }

        // The banner row is built only after setBanner has supplied data.
        act?.let { data ->
            mineBannerItem {
                id("mineBannerItem")
                act(data)
                listener = { it: Any? ->
                    onItemClicked(35, it)
                }
                // The callback's first argument is cast to ActOperation and the type is always
                // "2"; numeric fields go out as strings, so an operation with id 7 and popPosition
                // 1 is reported as "7" and "1".
                visibilityChangeListener = FullVisibleChangeListener { operation, _, visible ->
                    operation as ActOperation
                    onBannerVisibleChangeListener(
                        "2",
                        operation.id.toString(),
                        operation.popPosition.toString(),
                        visible as Boolean,
                        operation.eventId,
                        operation.groupId.toString(),
                    )
                }
                spanSizeOverride(defaultSpanSize)
            }
        }

        mineTopGroupItem {
            id("mineTopGroupItem")
            badge_UserBadge = badge
            notifyListener_Function0 = { onItemClicked(36) }
            checkInListener_Function0 = { onItemClicked(37) }
            actListener_Function0 = { onItemClicked(38) }
            spanSizeOverride(defaultSpanSize)
        }

        // Keeps only menus whose align equals "up"; for example, three menus aligned up, down, up
        // give a two-item grid placed above the bottom group.
        motionMenus?.filter { it.align == UP }?.let {
            if (it.isNotEmpty()) {
                myMotionGridMenu {
                    id("motionMenusUp")
                    motionMenus(
                        it as MutableList<MotionMenu>
                    )
                    // Every menu click, in either grid, reports action id 43 with the clicked
                    // menu's type as data.
                    listener = { type ->
                        onItemClicked(43, type)
                    }
                    spanSizeOverride(defaultSpanSize)
                }
            }
        }

        mineBottomGroupItem {
            id("mineBottomGroupItem")
            badge_UserBadge = badge
            ratingListener = { onItemClicked(39) }
            helpListener = { onItemClicked(40) }
            settingListener = { onItemClicked(41) }
            shareListener = { onItemClicked(42) }
            spanSizeOverride(defaultSpanSize)
        }

        // Same filtering for "down", built after the bottom group so this grid renders last.
        motionMenus?.filter { it.align == DOWN }?.let {
            if (it.isNotEmpty()) {
                myMotionGridMenu {
                    id("motionMenusDown")
                    motionMenus(
                        it as MutableList<MotionMenu>
                    )
                    listener = { type ->
                        onItemClicked(43, type)
                    }
                    spanSizeOverride(defaultSpanSize)
                }
            }
        }
    }

    companion object {
        const val TAG = "MineController"

        const val DOWN = "down"
        const val UP = "up"

        /**
         * Span-size helpers return one span for the single variant and three for the default,
         * whatever the position or item count.
         */
        @JvmStatic
        fun getSingleSpanSize(totalSpanCount: Int, position: Int, itemCount: Int) = 1

        @JvmStatic
        fun getDefaultSpanSize(totalSpanCount: Int, position: Int, itemCount: Int) = 3
    }
}
