/*
 * Three-column grid of MotionMenu entries drawn inside this FrameLayout by a RecyclerView that is
 * built in code. Each cell shows a name and an icon, plus a marker chosen by the entry's kind.
 * Callers assign motionMenus and then call refreshMotionMenus, which installs the item click
 * handler and loads the list. detachTouchListener removes that handler again.
 */
package com.dorteno.app.ui.mine.epoxy_models

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorteno.app.ui.activitycenter.ActivityCenterItemDecoration
import com.google.android.gms.measurement.internal.x_2
import dmw.comicworld.app.R
import image.CenterCropOptions
import app.model.MotionMenu
import app.vellerio.DensityUtils.dpToPx as dp

class MyMotionGridMenu(
    context: Context,
) : FrameLayout(
    context,
    null,
) {
    /**
     * Built in code rather than inflated; the init block attaches it and configures it.
     */
    private val recyclerView = RecyclerView(context, null)
    private val adapter = Adapter(R.layout.mine_motion_menu_item)

    var listener: ((url: String) -> Unit)? = null

    /**
     * Created on the first refresh and reused afterwards, so every refresh installs the same
     * instance.
     */
    private val itemTouchListener by lazy { MyMotionGridMenuItemClickListener(this) }

    var motionMenus: List<MotionMenu>? = null

    init {
        addView(recyclerView)
        recyclerView.adapter = adapter
        // With the item animator removed, list updates redraw without change animations.
        recyclerView.itemAnimator = null
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        recyclerView.addItemDecoration(ActivityCenterItemDecoration(x_2(19)))
        recyclerView.clipToPadding = true
        // The cast works only because addView already gave the view FrameLayout default
        // LayoutParams; moving this above addView would leave layoutParams null. The margins are
        // 20dp on each side and 14dp at the bottom.
        recyclerView.layoutParams = (recyclerView.layoutParams as LayoutParams).apply {
            marginStart = dp(20f).toInt()
            marginEnd = dp(20f).toInt()
            bottomMargin = dp(14f).toInt()
        }
        recyclerView.background = resources.getDrawable(R.drawable.bg_item_mine_top)
    }

    /**
     * Until refreshMotionMenus runs again, taps on cells do nothing.
     */
    fun detachTouchListener() {
        adapter.setOnItemClickListener(null)
    }

    fun refreshMotionMenus() {
        // Setting the listener replaces any earlier one, so repeated refreshes register it once.
        adapter.setOnItemClickListener(itemTouchListener)
        adapter.setList(motionMenus)
    }

    class Adapter(layoutResId: Int) :
        BaseQuickAdapter<MotionMenu, BaseViewHolder>(layoutResId) {
        /**
         * Runs for each bound cell, including recycled ones, so every view state set here must be
         * set for each kind.
         */
        public override fun convert(helper: BaseViewHolder, motionMenu: MotionMenu) {
            helper.setText(R.id.menu_text, motionMenu.name)
            val ivIcon = helper.getView<ImageView>(R.id.menu_icon)
            val ivRedDot = helper.getView<View>(R.id.menu_red_dot)
            val tvTopRedDot = helper.getView<TextView>(R.id.menu_top_red_text)

            // Passing the ImageView to Glide ties the load to that view's lifecycle.
            Glide.with(ivIcon).load(motionMenu.iconUrl)
                .apply(CenterCropOptions.create()).into(ivIcon)

            // Kind 0 shows no marker, 1 shows the dot only, and 2 or 3 show the text label with
            // motionMenu.text. Any other kind changes nothing, so a recycled cell keeps the
            // markers of the item it showed before.
            when (motionMenu.kind) {
                0 -> {
                    ivRedDot.visibility = View.GONE
                    tvTopRedDot.visibility = View.GONE
                }

                1 -> {
                    ivRedDot.visibility = View.VISIBLE
                    tvTopRedDot.visibility = View.GONE
                }

                2, 3 -> {
                    ivRedDot.visibility = View.GONE
                    tvTopRedDot.visibility = View.VISIBLE
                    tvTopRedDot.text = motionMenu.text
                }
            }
        }
    }

}
