/*
 * Sets the spacing around RecyclerView items for many different lists from one decoration class,
 * with the integer type given at construction choosing the layout. getItemOffsets switches on
 * type. Some branches write fixed margins. Others look up the Epoxy model at the view's adapter
 * position and pick margins by model class and by the model's realPos or index. The grid branches
 * derive left and right from the GridLayoutManager span count. The private apply helpers hold the
 * rules for types 18, 20, 21 and 22 and are reached only through that switch. No state is kept
 * besides type, so one instance gives the same rect for the same view, model and layout every time
 * it is asked.
 */
package com.dorteno.app.ui.activitycenter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.EpoxyModelGroup
import com.dorteno.app.ui.bookdetail.epoxy_models.DetailRecommendBookItemModel
import com.dorteno.app.ui.genre.epoxy_models.GenreItem_ as GenreItemModel
import com.dorteno.app.ui.home.epoxy_models.BookGridItemModel
import com.dorteno.app.ui.home.epoxy_models.BookGridSmallItemModel
import com.dorteno.app.ui.home.epoxy_models.BookLikeItemModel
import com.dorteno.app.ui.home.epoxy_models.BookListItemModel
import com.dorteno.app.ui.home.epoxy_models.BookListLiteItemModel
import com.dorteno.app.ui.home.epoxy_models.HomeBannerItemModel
import com.dorteno.app.ui.home.epoxy_models.TopicStreamerItemModel
import com.dorteno.app.ui.payment.epoxy_models.PaymentBannerModel
import com.dorteno.app.ui.payment.epoxy_models.PaymentChannelTitleItem_
import com.dorteno.app.ui.payment.epoxy_models.PaymentDialogFooterModel
import com.dorteno.app.ui.payment.epoxy_models.PaymentSkuItemModel
import com.dorteno.app.ui.payment.epoxy_models.PaymentSkuListTitleItem_
import com.dorteno.app.ui.search.SearchBookByNameItem
import com.google.android.gms.measurement.internal.x_2
import app.vellerio.DensityUtils

class ActivityCenterItemDecoration(
    @JvmField val type: Int
) : RecyclerView.ItemDecoration() {

    /**
     * Ignores its argument and fixes type to 22, so every view decorated by an instance built this
     * way goes through applyGridOffsets.
     */
    constructor(unit: x_2) : this(22)

    /**
     * RecyclerView calls this for each child while laying out and adds the rect to the child's
     * decoration insets. The rect is passed in cleared to zero, so any side a branch does not
     * assign stays 0, and a branch that writes nothing gives the child no offsets at all. Branches
     * that call super first reset it to zero again. Every amount is a dp value passed through
     * DensityUtils, either dpToPxInt or dpToPx followed by toInt, which truncates.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        // Selection is by type alone. Inside the Epoxy branches the first matching is-check wins,
        // so a model that matched two listed classes would take the earlier one. Type 13 has an
        // empty body, which keeps it out of else and leaves its rect at zero.
        when (type) {
            0 -> {
                // Resets the rect to zero before the four sides are set.
                super.getItemOffsets(outRect, view, parent, state)
                // getChildAdapterPosition returns -1 for a view with no adapter position, for
                // example one being removed. Such a view still gets bottom, left and right, but
                // never the top.
                val position = parent.getChildAdapterPosition(view)
                val spacePx20 = DensityUtils.dpToPxInt(20)
                val spacePx12 = DensityUtils.dpToPxInt(12)
                // Only position 0 gets top space. The first item starts 20 below the list edge,
                // while later items are spaced only by the 12 bottom of the item above.
                if (position == 0) outRect.top = spacePx20
                outRect.bottom = spacePx12
                outRect.left = spacePx20
                outRect.right = spacePx20
            }
            1 -> {
                val position = parent.getChildAdapterPosition(view)
                val adapter = parent.adapter
                // Skips views with no adapter position (-1) and adapters that are not Epoxy,
                // because the model is looked up by index. Models other than DetailRecommendBookItemModel
                // get no offsets written here.
                if (position >= 0 && adapter is EpoxyControllerAdapter) {
                    // getModelAtPosition reads the controller's current model list by index, which
                    // is why a position of -1 must be filtered out first.
                    when (val model = adapter.getModelAtPosition(position)) {
                        is DetailRecommendBookItemModel -> {
                            // Four equal columns chosen by realPos % 4. Each column's left plus
                            // right is 22: 20+2, 14+8, 8+14 and 2+20. Neighbouring gaps are 2+14,
                            // 8+8 and 14+2, all 16, and the outer edges are 20. A negative realPos
                            // would give a negative remainder in Kotlin, which matches no branch
                            // and leaves the rect zero. Every column gets top 0 and bottom 16.
                            when (model.realPos % 4) {
                                // First column: the outer edge of 20 on the left and 2 toward its
                                // neighbour.
                                0 -> outRect.set(
                                    DensityUtils.dpToPx(20f).toInt(),
                                    0,
                                    DensityUtils.dpToPx(2f).toInt(),
                                    DensityUtils.dpToPx(16f).toInt()
                                )

                                1 -> outRect.set(
                                    DensityUtils.dpToPx(14f).toInt(),
                                    0,
                                    DensityUtils.dpToPx(8f).toInt(),
                                    DensityUtils.dpToPx(16f).toInt()
                                )

                                2 -> outRect.set(
                                    DensityUtils.dpToPx(8f).toInt(),
                                    0,
                                    DensityUtils.dpToPx(14f).toInt(),
                                    DensityUtils.dpToPx(16f).toInt()
                                )

                                // Last column mirrors the first: 2 on its inner side and the outer
                                // edge of 20 on the right.
                                3 -> outRect.set(
                                    DensityUtils.dpToPx(2f).toInt(),
                                    0,
                                    DensityUtils.dpToPx(20f).toInt(),
                                    DensityUtils.dpToPx(16f).toInt()
                                )
                            }
                        }
                    }
                }
            }
            // Type 2 gives every item 20 on the right and bottom only. It writes the same values
            // as applyBottomRightOffsets, which type 20 uses, but the two are separate code.
            2 -> {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.right = DensityUtils.dpToPx(20f).toInt()
                outRect.bottom = DensityUtils.dpToPx(20f).toInt()
            }
            // Type 3 sets spacing by model class for a mixed Epoxy feed. Types 5, 6 and 9 repeat
            // these rules line for line in their own branches, so editing one branch leaves the
            // others unchanged.
            3 -> {
                val position = parent.getChildAdapterPosition(view)
                val adapter = parent.adapter
                // A view with no adapter position, or an adapter that is not an
                // EpoxyControllerAdapter, falls to the else at the bottom and gets an empty rect.
                if (position >= 0 && adapter is EpoxyControllerAdapter) {
                    val model = adapter.getModelAtPosition(position)
                    when (model) {
                        is TopicStreamerItemModel -> {
                            // Two columns chosen by realPos parity. Even items get 20 on the outer
                            // left and 10 inside, odd items get 10 and 20. Each cell loses 30, the
                            // middle gap is 10+10=20 and both edges are 20, so the two cells stay
                            // equal in width. All items get top 16.
                            if (model.realPos % 2 == 0) {
                                outRect.set(
                                    DensityUtils.dpToPx(20F).toInt(),
                                    DensityUtils.dpToPx(16f).toInt(),
                                    DensityUtils.dpToPx(10f).toInt(),
                                    0
                                )
                            } else {
                                outRect.set(
                                    DensityUtils.dpToPx(10f).toInt(),
                                    DensityUtils.dpToPx(16f).toInt(),
                                    DensityUtils.dpToPx(20f).toInt(),
                                    0
                                )
                            }
                        }

                        is BookListLiteItemModel -> {
                            // Same two-column scheme with a narrower gap. Sides 20+8 and 8+20 give
                            // each cell 28 and a middle gap of 16.
                            if (model.realPos % 2 == 0) {
                                outRect.set(
                                    DensityUtils.dpToPx(20F).toInt(),
                                    DensityUtils.dpToPx(16f).toInt(),
                                    DensityUtils.dpToPx(8f).toInt(),
                                    0
                                )
                            } else {
                                outRect.set(
                                    DensityUtils.dpToPx(8f).toInt(),
                                    DensityUtils.dpToPx(16f).toInt(),
                                    DensityUtils.dpToPx(20f).toInt(),
                                    0
                                )
                            }
                        }

                        is BookLikeItemModel -> {
                            // Full-width rows. Only the top gets 12, and left, right and bottom
                            // stay 0.
                            outRect.set(
                                0,
                                DensityUtils.dpToPx(12f).toInt(),
                                0,
                                0
                            )
                        }

                        is BookListItemModel -> {
                            // Same top-only 12 as BookLikeItemModel. The two classes are kept as
                            // separate branches.
                            outRect.set(
                                0,
                                DensityUtils.dpToPx(12f).toInt(),
                                0,
                                0
                            )
                        }

                        is BookGridItemModel -> {
                            // Three columns by realPos % 3. The sides are 20 and 20/3, then 40/3
                            // and 40/3, then 20/3 and 20, so each cell loses 80/3, about 26.67.
                            // Gaps are 20/3+40/3 = 20 and the edges are 20. The else also takes
                            // any negative remainder (-1, -2), so a negative realPos lands in the
                            // right-hand column instead of getting no offsets.
                            when (model.realPos % 3) {
                                0 -> outRect.set(
                                    DensityUtils.dpToPx(20f).toInt(),
                                    DensityUtils.dpToPx(12f).toInt(),
                                    DensityUtils.dpToPx(20f / 3).toInt(),
                                    0
                                )
                                // The middle column splits its share evenly, 40/3 on each side, so
                                // both gaps next to it come to 20.
                                1 -> outRect.set(
                                    DensityUtils.dpToPx(40f / 3).toInt(),
                                    DensityUtils.dpToPx(12f).toInt(),
                                    DensityUtils.dpToPx(40f / 3).toInt(),
                                    0
                                )
                                else -> outRect.set(
                                    DensityUtils.dpToPx(20f / 3).toInt(),
                                    DensityUtils.dpToPx(12f).toInt(),
                                    DensityUtils.dpToPx(20f).toInt(),
                                    0
                                )
                            }
                        }

                        is BookGridSmallItemModel -> {
                            // Four columns with the same horizontal split as type 1 (20/2, 14/8,
                            // 8/14, 2/20, gaps 16, edges 20), but with top 12 and bottom 0. A
                            // negative remainder matches no branch and leaves the rect zero.
                            when (model.realPos % 4) {
                                0 -> outRect.set(
                                    DensityUtils.dpToPx(20f).toInt(),
                                    DensityUtils.dpToPx(12f).toInt(),
                                    DensityUtils.dpToPx(2f).toInt(),
                                    0
                                )

                                1 -> outRect.set(
                                    DensityUtils.dpToPx(14f).toInt(),
                                    DensityUtils.dpToPx(12f).toInt(),
                                    DensityUtils.dpToPx(8f).toInt(),
                                    0
                                )

                                2 -> outRect.set(
                                    DensityUtils.dpToPx(8f).toInt(),
                                    DensityUtils.dpToPx(12f).toInt(),
                                    DensityUtils.dpToPx(14f).toInt(),
                                    0
                                )

                                3 -> outRect.set(
                                    DensityUtils.dpToPx(2f).toInt(),
                                    DensityUtils.dpToPx(12f).toInt(),
                                    DensityUtils.dpToPx(20f).toInt(),
                                    0
                                )
                            }
                        }

                        is HomeBannerItemModel -> {
                            // Banner rows get 14 on both sides and no vertical space.
                            outRect.set(
                                DensityUtils.dpToPx(14F).toInt(),
                                0,
                                DensityUtils.dpToPx(14f).toInt(),
                                0
                            )
                        }

                        else -> outRect.setEmpty()
                    }
                } else {
                    // No adapter position, or a non-Epoxy adapter: no spacing for this view.
                    outRect.setEmpty()
                }
            }
            // Type 4 handles a two-column genre list by GenreItemModel.index rather than realPos.
            // The sides are 20+7 and 7+20, so each cell loses 27 and the middle gap is 14. Other
            // models, views without an adapter position and non-Epoxy adapters get nothing
            // written, so they stay at zero.
            4 -> {
                val position = parent.getChildAdapterPosition(view)
                val adapter = parent.adapter
                if (position >= 0 && adapter is EpoxyControllerAdapter) {
                    when (val model = adapter.getModelAtPosition(position)) {
                        is GenreItemModel -> {
                            if (model.index % 2 == 0) {
                                outRect.set(
                                    DensityUtils.dpToPx(20f).toInt(),
                                    DensityUtils.dpToPx(12f).toInt(),
                                    DensityUtils.dpToPx(7f).toInt(),
                                    0
                                )
                            } else {
                                outRect.set(
                                    DensityUtils.dpToPx(7f).toInt(),
                                    DensityUtils.dpToPx(12f).toInt(),
                                    DensityUtils.dpToPx(20f).toInt(),
                                    0
                                )
                            }
                        }
                    }
                }
            }
            // Type 5 repeats the type 3 rules exactly.
            5 -> {
                val position = parent.getChildAdapterPosition(view)
                val adapter = parent.adapter
                if (position >= 0 && adapter is EpoxyControllerAdapter) {
                    val model = adapter.getModelAtPosition(position)
                    when (model) {
                        is TopicStreamerItemModel -> {
                            if (model.realPos % 2 == 0) {
                                // Even TopicStreamerItemModel items take the left cell: 20 outer,
                                // 10 inner, top 16.
                                outRect.set(
                                    DensityUtils.dpToPx(20F).toInt(),
                                    DensityUtils.dpToPx(16f).toInt(),
                                    DensityUtils.dpToPx(10f).toInt(),
                                    0
                                )
                            } else {
                                outRect.set(
                                    DensityUtils.dpToPx(10f).toInt(),
                                    DensityUtils.dpToPx(16f).toInt(),
                                    DensityUtils.dpToPx(20f).toInt(),
                                    0
                                )
                            }
                        }

                        is BookListLiteItemModel -> {
                            if (model.realPos % 2 == 0) {
                                outRect.set(
                                    DensityUtils.dpToPx(20F).toInt(),
                                    DensityUtils.dpToPx(16f).toInt(),
                                    DensityUtils.dpToPx(8f).toInt(),
                                    0
                                )
                            } else {
                                outRect.set(
                                    DensityUtils.dpToPx(8f).toInt(),
                                    DensityUtils.dpToPx(16f).toInt(),
                                    DensityUtils.dpToPx(20f).toInt(),
                                    0
                                )
                            }
                        }

                        is BookLikeItemModel -> {
                            outRect.set(
                                0,
                                DensityUtils.dpToPx(12f).toInt(),
                                0,
                                0
                            )
                        }

                        is BookListItemModel -> {
                            outRect.set(
                                0,
                                DensityUtils.dpToPx(12f).toInt(),
                                0,
                                0
                            )
                        }

                        is BookGridItemModel -> {
                            // Same three-column split as in type 3, giving 26.67 per cell and gaps
                            // of 20.
                            when (model.realPos % 3) {
                                0 -> outRect.set(
                                    DensityUtils.dpToPx(20f).toInt(),
                                    DensityUtils.dpToPx(12f).toInt(),
                                    DensityUtils.dpToPx(20f / 3).toInt(),
                                    0
                                )

                                1 -> outRect.set(
                                    DensityUtils.dpToPx(40f / 3).toInt(),
                                    DensityUtils.dpToPx(12f).toInt(),
                                    DensityUtils.dpToPx(40f / 3).toInt(),
                                    0
                                )

                                else -> outRect.set(
                                    DensityUtils.dpToPx(20f / 3).toInt(),
                                    DensityUtils.dpToPx(12f).toInt(),
                                    DensityUtils.dpToPx(20f).toInt(),
                                    0
                                )
                            }
                        }

                        is BookGridSmallItemModel -> {
                            // Same four-column split as in type 3, with gaps of 16 and edges of
                            // 20.
                            when (model.realPos % 4) {
                                0 -> outRect.set(
                                    DensityUtils.dpToPx(20f).toInt(),
                                    DensityUtils.dpToPx(12f).toInt(),
                                    DensityUtils.dpToPx(2f).toInt(),
                                    0
                                )

                                1 -> outRect.set(
                                    DensityUtils.dpToPx(14f).toInt(),
                                    DensityUtils.dpToPx(12f).toInt(),
                                    DensityUtils.dpToPx(8f).toInt(),
                                    0
                                )

                                2 -> outRect.set(
                                    DensityUtils.dpToPx(8f).toInt(),
                                    DensityUtils.dpToPx(12f).toInt(),
                                    DensityUtils.dpToPx(14f).toInt(),
                                    0
                                )

                                3 -> outRect.set(
                                    DensityUtils.dpToPx(2f).toInt(),
                                    DensityUtils.dpToPx(12f).toInt(),
                                    DensityUtils.dpToPx(20f).toInt(),
                                    0
                                )
                            }
                        }

                        is HomeBannerItemModel -> {
                            outRect.set(
                                DensityUtils.dpToPx(14F).toInt(),
                                0,
                                DensityUtils.dpToPx(14f).toInt(),
                                0
                            )
                        }

                        else -> outRect.setEmpty()
                    }
                } else {
                    // No adapter position, or a non-Epoxy adapter: no spacing for this view.
                    outRect.setEmpty()
                }
            }
            // Type 6 repeats the type 3 rules exactly.
            6 -> {
                val position = parent.getChildAdapterPosition(view)
                val adapter = parent.adapter
                if (position >= 0 && adapter is EpoxyControllerAdapter) {
                    when (val model = adapter.getModelAtPosition(position)) {
                        is TopicStreamerItemModel -> {
                            if (model.realPos % 2 == 0) {
                                outRect.set(
                                    DensityUtils.dpToPx(20F).toInt(),
                                    DensityUtils.dpToPx(16f).toInt(),
                                    DensityUtils.dpToPx(10f).toInt(),
                                    0
                                )
                            } else {
                                outRect.set(
                                    DensityUtils.dpToPx(10f).toInt(),
                                    DensityUtils.dpToPx(16f).toInt(),
                                    DensityUtils.dpToPx(20f).toInt(),
                                    0
                                )
                            }
                        }

                        is BookListLiteItemModel -> {
                            if (model.realPos % 2 == 0) {
                                outRect.set(
                                    DensityUtils.dpToPx(20F).toInt(),
                                    DensityUtils.dpToPx(16f).toInt(),
                                    DensityUtils.dpToPx(8f).toInt(),
                                    0
                                )
                            } else {
                                outRect.set(
                                    DensityUtils.dpToPx(8f).toInt(),
                                    DensityUtils.dpToPx(16f).toInt(),
                                    DensityUtils.dpToPx(20f).toInt(),
                                    0
                                )
                            }
                        }

                        is BookLikeItemModel -> {
                            outRect.set(
                                0,
                                DensityUtils.dpToPx(12f).toInt(),
                                0,
                                0
                            )
                        }

                        is BookListItemModel -> {
                            outRect.set(
                                0,
                                DensityUtils.dpToPx(12f).toInt(),
                                0,
                                0
                            )
                        }

                        is BookGridItemModel -> {
                            // Three-column split. The else also takes negative remainders.
                            when (model.realPos % 3) {
                                0 -> outRect.set(
                                    DensityUtils.dpToPx(20f).toInt(),
                                    DensityUtils.dpToPx(12f).toInt(),
                                    DensityUtils.dpToPx(20f / 3).toInt(),
                                    0
                                )

                                1 -> outRect.set(
                                    DensityUtils.dpToPx(40f / 3).toInt(),
                                    DensityUtils.dpToPx(12f).toInt(),
                                    DensityUtils.dpToPx(40f / 3).toInt(),
                                    0
                                )

                                else -> outRect.set(
                                    DensityUtils.dpToPx(20f / 3).toInt(),
                                    DensityUtils.dpToPx(12f).toInt(),
                                    DensityUtils.dpToPx(20f).toInt(),
                                    0
                                )
                            }
                        }

                        is BookGridSmallItemModel -> {
                            // Four-column split. Remainders outside 0..3 leave the rect zero.
                            when (model.realPos % 4) {
                                0 -> outRect.set(
                                    DensityUtils.dpToPx(20f).toInt(),
                                    DensityUtils.dpToPx(12f).toInt(),
                                    DensityUtils.dpToPx(2f).toInt(),
                                    0
                                )

                                1 -> outRect.set(
                                    DensityUtils.dpToPx(14f).toInt(),
                                    DensityUtils.dpToPx(12f).toInt(),
                                    DensityUtils.dpToPx(8f).toInt(),
                                    0
                                )

                                2 -> outRect.set(
                                    DensityUtils.dpToPx(8f).toInt(),
                                    DensityUtils.dpToPx(12f).toInt(),
                                    DensityUtils.dpToPx(14f).toInt(),
                                    0
                                )

                                3 -> outRect.set(
                                    DensityUtils.dpToPx(2f).toInt(),
                                    DensityUtils.dpToPx(12f).toInt(),
                                    DensityUtils.dpToPx(20f).toInt(),
                                    0
                                )
                            }
                        }

                        is HomeBannerItemModel -> {
                            outRect.set(
                                DensityUtils.dpToPx(14F).toInt(),
                                0,
                                DensityUtils.dpToPx(14f).toInt(),
                                0
                            )
                        }

                        else -> outRect.setEmpty()
                    }
                } else {
                    // No adapter position, or a non-Epoxy adapter: no spacing for this view.
                    outRect.setEmpty()
                }
            }
            // Type 7 uses the layout of type 0 with 14 above the first item and below each item,
            // and 20 at the sides. It goes through dpToPx(...).toInt() where type 0 uses
            // dpToPxInt.
            7 -> {
                super.getItemOffsets(outRect, view, parent, state)
                // Only adapter position 0 gets the top 14. A view at -1 gets no top.
                if (parent.getChildAdapterPosition(view) == 0) outRect.top = DensityUtils.dpToPx(14f).toInt()
                outRect.bottom = DensityUtils.dpToPx(14f).toInt()
                outRect.left = DensityUtils.dpToPx(20f).toInt()
                outRect.right = DensityUtils.dpToPx(20f).toInt()
            }
            // Type 8 does not call super and relies on the rect arriving cleared. The first item
            // gets top 15 and every item gets bottom 15, with 20 on the left and only 12 on the
            // right.
            8 -> {
                val position = parent.getChildAdapterPosition(view)
                if (position == 0) outRect.top = DensityUtils.dpToPx(15f).toInt()
                outRect.bottom = DensityUtils.dpToPx(15f).toInt()
                outRect.left = DensityUtils.dpToPx(20f).toInt()
                outRect.right = DensityUtils.dpToPx(12f).toInt()
            }
            // Type 9 repeats the type 3 rules exactly.
            9 -> {
                val position = parent.getChildAdapterPosition(view)
                val adapter = parent.adapter
                if (position >= 0 && adapter is EpoxyControllerAdapter) {
                    when (val model = adapter.getModelAtPosition(position)) {
                        is TopicStreamerItemModel -> {
                            if (model.realPos % 2 == 0) {
                                outRect.set(
                                    DensityUtils.dpToPx(20F).toInt(),
                                    DensityUtils.dpToPx(16f).toInt(),
                                    DensityUtils.dpToPx(10f).toInt(),
                                    0
                                )
                            } else {
                                outRect.set(
                                    DensityUtils.dpToPx(10f).toInt(),
                                    DensityUtils.dpToPx(16f).toInt(),
                                    DensityUtils.dpToPx(20f).toInt(),
                                    0
                                )
                            }
                        }

                        is BookListLiteItemModel -> {
                            // Odd/even split for BookListLiteItemModel: 20/8 for even realPos,
                            // 8/20 for odd.
                            if (model.realPos % 2 == 0) {
                                outRect.set(
                                    DensityUtils.dpToPx(20F).toInt(),
                                    DensityUtils.dpToPx(16f).toInt(),
                                    DensityUtils.dpToPx(8f).toInt(),
                                    0
                                )
                            } else {
                                outRect.set(
                                    DensityUtils.dpToPx(8f).toInt(),
                                    DensityUtils.dpToPx(16f).toInt(),
                                    DensityUtils.dpToPx(20f).toInt(),
                                    0
                                )
                            }
                        }

                        is BookLikeItemModel -> {
                            outRect.set(
                                0,
                                DensityUtils.dpToPx(12f).toInt(),
                                0,
                                0
                            )
                        }

                        is BookListItemModel -> {
                            outRect.set(
                                0,
                                DensityUtils.dpToPx(12f).toInt(),
                                0,
                                0
                            )
                        }

                        is BookGridItemModel -> {
                            // Three-column split with cells of 26.67 and gaps of 20.
                            when (model.realPos % 3) {
                                0 -> outRect.set(
                                    DensityUtils.dpToPx(20f).toInt(),
                                    DensityUtils.dpToPx(12f).toInt(),
                                    DensityUtils.dpToPx(20f / 3).toInt(),
                                    0
                                )

                                1 -> outRect.set(
                                    DensityUtils.dpToPx(40f / 3).toInt(),
                                    DensityUtils.dpToPx(12f).toInt(),
                                    DensityUtils.dpToPx(40f / 3).toInt(),
                                    0
                                )

                                else -> outRect.set(
                                    DensityUtils.dpToPx(20f / 3).toInt(),
                                    DensityUtils.dpToPx(12f).toInt(),
                                    DensityUtils.dpToPx(20f).toInt(),
                                    0
                                )
                            }
                        }

                        is BookGridSmallItemModel -> {
                            // Four-column split with gaps of 16 and edges of 20.
                            when (model.realPos % 4) {
                                0 -> outRect.set(
                                    DensityUtils.dpToPx(20f).toInt(),
                                    DensityUtils.dpToPx(12f).toInt(),
                                    DensityUtils.dpToPx(2f).toInt(),
                                    0
                                )

                                1 -> outRect.set(
                                    DensityUtils.dpToPx(14f).toInt(),
                                    DensityUtils.dpToPx(12f).toInt(),
                                    DensityUtils.dpToPx(8f).toInt(),
                                    0
                                )

                                2 -> outRect.set(
                                    DensityUtils.dpToPx(8f).toInt(),
                                    DensityUtils.dpToPx(12f).toInt(),
                                    DensityUtils.dpToPx(14f).toInt(),
                                    0
                                )

                                3 -> outRect.set(
                                    DensityUtils.dpToPx(2f).toInt(),
                                    DensityUtils.dpToPx(12f).toInt(),
                                    DensityUtils.dpToPx(20f).toInt(),
                                    0
                                )
                            }
                        }

                        is HomeBannerItemModel -> {
                            outRect.set(
                                DensityUtils.dpToPx(14F).toInt(),
                                0,
                                DensityUtils.dpToPx(14f).toInt(),
                                0
                            )
                        }

                        else -> outRect.setEmpty()
                    }
                } else {
                    // No adapter position, or a non-Epoxy adapter: no spacing for this view.
                    outRect.setEmpty()
                }
            }
            // Type 10 gives every item 8 on each side and no vertical space. It writes the same
            // values as applyHorizontalOffsets, which type 21 uses.
            10 -> {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.right = DensityUtils.dpToPxInt(8)
                outRect.left = DensityUtils.dpToPxInt(8)
            }
            // Type 11 is an evenly spaced grid whose column count comes from the
            // GridLayoutManager, with 16 between cells, 16 at the outer edges and 16 above every
            // item.
            11 -> {
                super.getItemOffsets(outRect, view, parent, state)

                val layoutManager = parent.layoutManager
                // With any other layout manager the rect stays at the zero left by super.
                if (layoutManager is GridLayoutManager) {
                    val column = layoutManager.spanCount
                    val position = parent.getChildAdapterPosition(view)
                    // The column comes from the adapter position alone. This matches the screen
                    // only when every item takes one span and rows fill from position 0. A view at
                    // -1 gives columnIndex -1.
                    val columnIndex = position % column
                    val itemSpace = DensityUtils.dpToPx(16F)
                    val edgeSpace = DensityUtils.dpToPx(16F)
                    // total horizontal space shared evenly by every column
                    val total = (column - 1) * itemSpace + 2F * edgeSpace
                    // Spreads total so that every column's left plus right equals total / column.
                    // Cells therefore stay equal width, neighbours are itemSpace apart and the outer
                    // edges are edgeSpace. With 3 columns and s = 16 dp, total is 4s. Column 0 gets
                    // left s and right s/3, column 1 gets 2s/3 on each side, and column 2 gets s/3
                    // and s. Each column gives up 4s/3, and every inner gap is s/3 + 2s/3 = s.
                    outRect.left = ((itemSpace - total / column) * columnIndex + edgeSpace).toInt()
                    // Left and right are each truncated to Int separately, so a cell can be a
                    // pixel narrower than its neighbours. If the 16 came out as 44 with 3 columns,
                    // total is 176, and column 1 gets left (44 − 58.67) × 1 + 44 = 29.33 and right
                    // 2 × 176 / 3 − 44 − 44 = 29.33, both stored as 29.
                    outRect.right = ((columnIndex + 1) * total / column - columnIndex * itemSpace - edgeSpace).toInt()
                    // Every item, including the first row, gets 16 on top. Bottom stays 0, so the
                    // last row has no space below it.
                    outRect.top = DensityUtils.dpToPx(16F).toInt()
                }
            }
            // Type 12 gives every item 20 at each side and 14 on top, with no bottom space.
            12 -> {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.left = DensityUtils.dpToPx(20F).toInt()
                outRect.right = DensityUtils.dpToPx(20F).toInt()
                outRect.top = DensityUtils.dpToPx(14F).toInt()
            }
            13 -> {

            }
            // Type 14 spaces a payment list by model class. Types 14 and 15 differ only in how
            // PaymentDialogFooterModel is handled.
            14 -> {
                super.getItemOffsets(outRect, view, parent, state)
                val childAdapterPosition = parent.getChildAdapterPosition(view)
                // With no adapter position, return early and keep the zero rect from super. A
                // model lookup at -1 is never attempted.
                if (childAdapterPosition < 0) return
                val adapter = parent.adapter
                // Non-Epoxy adapters get no spacing, because the rules depend on the model class.
                if (adapter !is EpoxyControllerAdapter) {
                    outRect.setEmpty()
                    return
                }

                when (adapter.getModelAtPosition(childAdapterPosition)) {
                    is PaymentBannerModel -> {
                        outRect.top = DensityUtils.dpToPx(10F).toInt()
                        outRect.bottom = DensityUtils.dpToPx(4F).toInt()
                        outRect.left = DensityUtils.dpToPx(20F).toInt()
                        outRect.right = DensityUtils.dpToPx(20F).toInt()
                    }
                    is PaymentSkuItemModel -> {
                        // A SKU item at the very top of the list gets 6 above it, and any other
                        // SKU item gets 2. Both get 16 at the sides and no bottom space.
                        if (childAdapterPosition == 0) {
                            outRect.top = DensityUtils.dpToPx(6F).toInt()
                            outRect.left = DensityUtils.dpToPx(16F).toInt()
                            outRect.right = DensityUtils.dpToPx(16F).toInt()
                        } else {
                            outRect.top = DensityUtils.dpToPx(2F).toInt()
                            outRect.left = DensityUtils.dpToPx(16F).toInt()
                            outRect.right = DensityUtils.dpToPx(16F).toInt()
                        }
                    }
                    is EpoxyModelGroup -> {
                        // EpoxyModelGroup models get no spacing in this list.
                        outRect.setEmpty()
                    }
                    is PaymentChannelTitleItem_ -> {
                        // Channel title: 14 above and below, with 24 at the sides to match the
                        // other title and the fallback.
                        outRect.top = DensityUtils.dpToPx(14F).toInt()
                        outRect.left = DensityUtils.dpToPx(24F).toInt()
                        outRect.right = DensityUtils.dpToPx(24F).toInt()
                        outRect.bottom = DensityUtils.dpToPx(14F).toInt()
                    }
                    is PaymentSkuListTitleItem_ -> {
                        // SKU list title: 16 above, 10 below, 24 at the sides.
                        outRect.top = DensityUtils.dpToPx(16F).toInt()
                        outRect.left = DensityUtils.dpToPx(24F).toInt()
                        outRect.right = DensityUtils.dpToPx(24F).toInt()
                        outRect.bottom = DensityUtils.dpToPx(10F).toInt()
                    }
                    else -> {
                        // Fallback for every other model, including PaymentDialogFooterModel in
                        // type 14: 10 above, 16 below, 24 at the sides.
                        outRect.top = DensityUtils.dpToPx(10F).toInt()
                        outRect.left = DensityUtils.dpToPx(24F).toInt()
                        outRect.right = DensityUtils.dpToPx(24F).toInt()
                        outRect.bottom = DensityUtils.dpToPx(16F).toInt()
                    }
                }
            }
            // Type 15 has the same rules as type 14, except that PaymentDialogFooterModel gets no
            // spacing here. Under type 14 it reaches the fallback and gets 10, 24, 24 and 16.
            15 -> {
                super.getItemOffsets(outRect, view, parent, state)
                val childAdapterPosition = parent.getChildAdapterPosition(view)
                // With no adapter position, return early and keep the zero rect from super.
                if (childAdapterPosition < 0) return
                val adapter = parent.adapter
                if (adapter !is EpoxyControllerAdapter) {
                    outRect.setEmpty()
                    return
                }

                when (adapter.getModelAtPosition(childAdapterPosition)) {
                    is PaymentBannerModel -> {
                        outRect.top = DensityUtils.dpToPx(10F).toInt()
                        outRect.bottom = DensityUtils.dpToPx(4F).toInt()
                        outRect.left = DensityUtils.dpToPx(20F).toInt()
                        outRect.right = DensityUtils.dpToPx(20F).toInt()
                    }
                    is PaymentSkuItemModel -> {
                        if (childAdapterPosition == 0) {
                            outRect.top = DensityUtils.dpToPx(6F).toInt()
                            outRect.left = DensityUtils.dpToPx(16F).toInt()
                            outRect.right = DensityUtils.dpToPx(16F).toInt()
                        } else {
                            outRect.top = DensityUtils.dpToPx(2F).toInt()
                            outRect.left = DensityUtils.dpToPx(16F).toInt()
                            outRect.right = DensityUtils.dpToPx(16F).toInt()
                        }
                    }
                    is EpoxyModelGroup, is PaymentDialogFooterModel  -> {
                        // EpoxyModelGroup and PaymentDialogFooterModel both get no spacing in this
                        // list.
                        outRect.setEmpty()
                    }
                    is PaymentChannelTitleItem_ -> {
                        outRect.top = DensityUtils.dpToPx(14F).toInt()
                        outRect.left = DensityUtils.dpToPx(24F).toInt()
                        outRect.right = DensityUtils.dpToPx(24F).toInt()
                        outRect.bottom = DensityUtils.dpToPx(14F).toInt()
                    }
                    is PaymentSkuListTitleItem_ -> {
                        outRect.top = DensityUtils.dpToPx(16F).toInt()
                        outRect.left = DensityUtils.dpToPx(24F).toInt()
                        outRect.right = DensityUtils.dpToPx(24F).toInt()
                        outRect.bottom = DensityUtils.dpToPx(10F).toInt()
                    }
                    else -> {
                        outRect.top = DensityUtils.dpToPx(10F).toInt()
                        outRect.left = DensityUtils.dpToPx(24F).toInt()
                        outRect.right = DensityUtils.dpToPx(24F).toInt()
                        outRect.bottom = DensityUtils.dpToPx(16F).toInt()
                    }
                }
            }
            // Type 16 is a list with 15 at each side and 5 below each item, so items are 5 apart.
            16 -> {
                super.getItemOffsets(outRect, view, parent, state)
                val horizontalSpace = DensityUtils.dpToPxInt(15)
                // Only position 0 gets 10 on top. Every other item has its top set to 0
                // explicitly, although super has already cleared it.
                if (parent.getChildAdapterPosition(view) == 0) outRect.top = DensityUtils.dpToPxInt(10)
                else outRect.top = 0
                outRect.left = horizontalSpace
                outRect.right = horizontalSpace
                outRect.bottom = DensityUtils.dpToPxInt(5)
            }
            // Type 17 gives every item 12 on top and 12 on the right. Only position 0 also gets a
            // leading 20 on the left, and every other item keeps left 0.
            17 -> {
                super.getItemOffsets(outRect, view, parent, state)
                val adapterPosition = parent.getChildAdapterPosition(view)
                outRect.top = DensityUtils.dpToPx(12F).toInt()
                if (adapterPosition == 0) {
                    outRect.left = DensityUtils.dpToPx(20F).toInt()
                    outRect.right = DensityUtils.dpToPx(12F).toInt()
                } else {
                    outRect.right = DensityUtils.dpToPx(12F).toInt()
                }
            }
            // Type 18: search results, where only one model class gets spacing.
            18 -> applySearchItemOffsets(outRect, view, parent, state)
            // Type 19 adds 16 below every item and nothing else.
            19 -> {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.bottom = DensityUtils.dpToPx(16F).toInt()
            }
            20 -> {
                // Type 20: 20 at the right and bottom through the helper.
                applyBottomRightOffsets(outRect, view, parent, state)
            }
            // Type 21: 8 at each side through the helper.
            21 -> applyHorizontalOffsets(outRect, view, parent, state)
            // Type 22 is also the type set by the secondary constructor.
            22 -> applyGridOffsets(outRect, view, parent, state)
            else -> {
                // Any type without its own branch gets 13 at each side and no vertical space. The
                // set call overwrites all four sides, so the super call before it changes nothing
                // in the result.
                super.getItemOffsets(outRect, view, parent, state)
                outRect.set(
                    DensityUtils.dpToPx(13F).toInt(), 0, DensityUtils.dpToPx(13f).toInt(),
                    0
                )
            }
        }
    }

    /**
     * Used only by type 21. It resets the rect, then puts 8 on the left and right.
     */
    private fun applyHorizontalOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.right = DensityUtils.dpToPxInt(8)
        outRect.left = DensityUtils.dpToPxInt(8)
    }

    /**
     * Used only by type 20. It resets the rect, then puts 20 on the right and bottom, leaving the
     * top and left at 0.
     */
    private fun applyBottomRightOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.right = DensityUtils.dpToPx(20f).toInt()
        outRect.bottom = DensityUtils.dpToPx(20f).toInt()
    }

    /**
     * Used only by type 18. Only SearchBookByNameItem models get spacing, and only above them.
     */
    private fun applySearchItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        // The check is position > 0, not >= 0, so the item at position 0 gets an empty rect like
        // any unmatched model. A view at -1 and a non-Epoxy adapter get the same.
        if (adapter is EpoxyControllerAdapter && position > 0) {
            when (adapter.getModelAtPosition(position)) {
                is SearchBookByNameItem -> {
                    // Only the top is set. The other sides keep the zero from super.
                    outRect.top = DensityUtils.dpToPx(8f).toInt()
                }

                else -> outRect.setEmpty()
            }
        } else {
            outRect.setEmpty()
        }
    }

    /**
     * Used only by type 22. It uses the same column formula as type 11 and also finds the first
     * and last rows, with every space set to 0.
     */
    private fun applyGridOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val manager = parent.layoutManager
        // A missing adapter counts as zero items.
        val adapterCount = parent.adapter?.itemCount ?: 0

        // With any other layout manager the rect stays at the zero left by super.
        if (manager is GridLayoutManager) {
            val column = manager.spanCount
            val position = parent.getChildAdapterPosition(view)

            val columnIndex = position % column
            // With edgeSpace and itemSpace both 0, total is 0, so left and right come out as 0 for
            // every column.
            val edgeSpace = DensityUtils.dpToPx(0f)
            val itemSpace = DensityUtils.dpToPx(0f)
            // total horizontal space shared evenly by every column
            val total = (column - 1) * itemSpace + 2 * edgeSpace
            outRect.left = ((itemSpace - total / column) * columnIndex + edgeSpace).toInt()
            outRect.right = ((columnIndex + 1) * total / column - columnIndex * itemSpace - edgeSpace).toInt()

            // Both branches write 0, so first-row items and later items get the same top.
            if (position < column) {
                //第一行
                outRect.top = DensityUtils.dpToPx(0F).toInt()
            } else {
                outRect.top = DensityUtils.dpToPx(0F).toInt()
            }

            // rowCount uses integer division. With 9 items and 3 columns, rowCount is 3 and the
            // check becomes position >= 6, which picks positions 6 to 8. With no items, rowCount
            // is 0 and the check becomes position >= -column, which every position passes.
            val rowCount = adapterCount / column
            if (position >= (rowCount - 1) * column) {
                //最后一行
                outRect.bottom = DensityUtils.dpToPx(0F).toInt()
            }
        }
    }
}
