/*
 * Routes item clicks from the lists on several screens to navigation, library updates and
 * analytics. FragmentClickListener receives each click through onClick. It first picks a branch by
 * pageType and casts fragment to that screen's class, then picks an action by the click type and
 * checks the runtime class of data before acting. Most branches pass a link to
 * BannerRouter.navigate with the fragment's context, and start the activity built by d_2.z when
 * that call returns false. Book clicks register a BookDetailViewPagerInfo with WeakRefRegistry
 * before calling Navigator.openBookDetail, so the registration is done before the detail screen is
 * opened. Events are logged to SensorsAnalytics and to members of i_2.
 */
package com.dorteno.app.ui.exclusive

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.z_2
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.facebook.appevents.i_2
import com.dorteno.app.ui.bookdetail.WeakRefRegistry
import com.dorteno.app.ui.home.HomeFragmentNew
import com.dorteno.app.ui.home.ItemSensorData
import com.dorteno.app.ui.home.channel.ChannelRecommendFragment
import com.dorteno.app.ui.home.model_helpers.EpoxyOnItemClickListener
import com.dorteno.app.ui.home.recommend.SubRecommendFragment
import com.dorteno.app.ui.library.RecommendDialogViewModel
import com.dorteno.app.ui.library.dialog.LibraryRecommendDialog
import com.dorteno.app.view.actiondialog.DialogType6
import com.dorteno.app.view.actiondialog.viewmodel.ActionTypeSixViewModel
import com.elritix.domain.model.ActOperation
import group.deny.app.analytics.SensorsAnalytics
import app.model.BannerData
import app.model.Book
import app.model.BookDetailViewPagerInfo
import model.HomeBanner
import app.model.Recommend
import app.model.RecommendBook
import app.model.StoreRecommend
import navigation.Navigator
import router.BannerRouter

/**
 * Handles item clicks of the lists shown by several screens; [pageType] selects the screen
 * that [fragment] is.
 */
class FragmentClickListener(val fragment: Fragment, val pageType: Int) :
    EpoxyOnItemClickListener {
    /**
     * Dispatches on pageType (0 to 4, with any other value treated as a DialogType6) and then on
     * type. Unlisted combinations, and data of an unexpected class, do nothing, except for the
     * popup tracking that page 4 and the default branch run after their inner when. Only type 1 on
     * pages 1 and 2 reads extra. itemData supplies the indexes for item click tracking, and on
     * page 1 also the recommend id; 0 is used for the indexes when it is null.
     */
    override fun onClick(type: Int, data: Any?, extra: String?, itemData: ItemSensorData?) {
        // Each branch casts the constructor's fragment to a concrete screen class, so pageType
        // must match the fragment passed in. A mismatch throws ClassCastException at the cast,
        // before any action runs.
        when (pageType) {
            0 -> {
                // Page 0 uses the ExclusiveFragment view of the property, which shadows it inside
                // this branch; every source tag in this branch is "exclusive".
                val fragment = fragment as ExclusiveFragment
                when (type) {
                    // Type 0 treats data as a link string and hands it to BannerRouter; data of
                    // any other class is ignored.
                    0 -> {
                        if (data is String) {
                            val b = BannerRouter().navigate(fragment.requireContext(), data, "exclusive")
                            // When the router returns false, the activity built by d_2.z is
                            // started instead, carrying source_page "exclusive" as an extra.
                            if (!b) {
                                fragment.startActivity(
                                    d_2.z(fragment.requireContext()).apply {
                                        putExtra("source_page", "exclusive")
                                    })
                            }
                        }
                    }
                    // Type 1 expects a Pair whose first element is the book id string and whose
                    // second is either a recommend id string or a StoreRecommend. A non-String
                    // first element throws ClassCastException at the cast.
                    1 -> {
                        if (data is Pair<*, *>) {
                            val bookId = data.first as String
                            val books = mutableListOf<Book>()
                            // Derives the recommend id used for registration, navigation and
                            // tracking. A String second is used as it is; a StoreRecommend gives
                            // its id as text and also fills books with its book list; anything
                            // else, including null, gives "0". Example: a StoreRecommend with id
                            // 42 and three books yields "42" and three books, while a second of
                            // "7" yields "7" and an empty list.
                            val recommendId = when (data.second) {
                                is String -> {
                                    data.second as String
                                }
                                is StoreRecommend -> {
                                    val storeRecommend = data.second as StoreRecommend
                                    books.addAll(storeRecommend.books)
                                    storeRecommend.id.toString()
                                }
                                else -> "0"
                            }
                            // Registers the pager info under recommendId before the detail screen
                            // is opened. It pairs the clicked book id with each listed book's
                            // vertical cover (an empty string when cover or vert is null) and id.
                            // In the String and fallback cases the list is empty.
                            WeakRefRegistry.register(
                                recommendId,
                                BookDetailViewPagerInfo(bookId, books.map {
                                    RecommendBook(
                                        it.cover?.vert ?: "",
                                        it.id
                                    )
                                })
                            )
                            // recommendId.toInt() throws NumberFormatException unless the text is
                            // a plain integer, so a String second must be numeric; the "0"
                            // fallback parses to 0. Pages 0 to 2 pass 16 as the second argument,
                            // and page 3 passes 20.
                            Navigator.openBookDetail(
                                recommendId.toInt(),
                                16,
                                fragment.requireContext(),
                                bookId,
                                "exclusive"
                            )
                            // Tracking runs only after openBookDetail returns. When itemData is
                            // missing, the group and page indexes are reported as 0.
                            SensorsAnalytics.trackItemClickBasic(
                                itemData?.indexInGroup ?: 0,
                                itemData?.indexInPage ?: 0,
                                recommendId,
                                "exclusive",
                                bookId
                            )
                        }
                    }
                    // Type 6 accepts two banner models, checked by two separate ifs. HomeBanner
                    // passes empty strings for the event and group id tracking fields, while
                    // BannerData passes its own eventId and groupId.
                    6 -> {
                        if (data is HomeBanner) {
                            val b =
                                BannerRouter().navigate(
                                    fragment.requireContext(),
                                    data.url, "exclusive"
                                )
                            // The banner click is tracked before the fallback check, so it is
                            // recorded whether or not routing succeeded.
                            SensorsAnalytics.trackBannerClick(data.position, data.popPosition, "", "")
                            if (!b) {
                                fragment.startActivity(
                                    d_2.z(fragment.requireContext()).apply {
                                        putExtra("source_page", "exclusive")
                                    })
                            }
                        }
                        if (data is BannerData) {
                            val b = BannerRouter().navigate(
                                fragment.requireContext(),
                                data.url,
                                "exclusive"
                            )
                            SensorsAnalytics.trackBannerClick(data.position, data.popPosition, data.eventId, data.groupId)
                            if (!b) {
                                fragment.startActivity(
                                    d_2.z(fragment.requireContext()).apply {
                                        putExtra("source_page", "exclusive")
                                    })
                            }
                        }
                    }
                    // Unlike type 6, type 7 navigates without a source argument, although the
                    // fallback still carries source_page "exclusive".
                    7 -> {
                        if (data is BannerData) {
                            val b = BannerRouter().navigate(fragment.requireContext(), data.url)
                            SensorsAnalytics.trackBannerClick(data.position, data.popPosition, data.eventId, data.groupId)
                            if (!b) {
                                fragment.startActivity(
                                    d_2.z(fragment.requireContext()).apply {
                                        putExtra("source_page", "exclusive")
                                    })
                            }
                        }
                    }
                    // Type 8 passes a String to c_2.C together with the context; other data is
                    // ignored, and nothing is logged on this page.
                    8 -> {
                        if (data is String) {
                            c_2.C(fragment.requireContext(), data)
                        }
                    }
                    // Type 9 ignores the router's result, so no fallback activity is started when
                    // it returns false.
                    9 -> {
                        if (data is String) {
                            BannerRouter().navigate(
                                fragment.requireContext(),
                                data,
                                "exclusive"
                            )

                        }
                    }
                    // Type 10 expects a Pair of an optional link and an optional channel name.
                    // Each half is handled on its own, so a Pair with only a name still logs, and
                    // a Pair with only a link still navigates.
                    10 -> {
                        if (data is Pair<*, *>) {
                            data.first?.let {
                                if (it is String) {
                                    BannerRouter().navigate(fragment.requireContext(), it, "exclusive")
                                }
                            }
                            data.second?.let {
                                if (it is String) {
                                    // The same event name and name bundle are sent to i_2.a and to
                                    // i_2.b.analytics. The argument order differs: i_2.a takes the
                                    // bundle first, while analytics takes the event name first.
                                    i_2.a.logEvent(bundleOf("name" to it), "home_channel_click")
                                    i_2.b.analytics.logEvent("home_channel_click", bundleOf("name" to it))
                                }
                            }
                        }
                    }
                }
            }
            // Page 1 is the HomeFragmentNew screen, and its source tags are "home".
            1 -> {
                val fragment = fragment as HomeFragmentNew
                when (type) {
                    0 -> {
                        if (data is String) {
                            val b =
                                BannerRouter().navigate(
                                    fragment.requireContext(),
                                    data,
                                    "home"
                                )
                            // z_2.y is called with the link and "home" after routing, regardless
                            // of the result.
                            z_2.y(data, "home")
                            if (!b) {
                                fragment.startActivity(
                                    d_2.z(fragment.requireContext()).apply {
                                        putExtra("source_page", "home")
                                    })
                            }
                        }
                    }
                    // Decodes the pair and registers the pager info in the same way as page 0 type
                    // 1, with the source "home".
                    1 -> {
                        if (data is Pair<*, *>) {
                            val bookId = data.first as String
                            val books = mutableListOf<Book>()
                            val recommendId = when (data.second) {
                                is String -> {
                                    data.second as String
                                }
                                is StoreRecommend -> {
                                    val storeRecommend = data.second as StoreRecommend
                                    books.addAll(storeRecommend.books)
                                    storeRecommend.id.toString()
                                }
                                else -> "0"
                            }
                            mapOf(
                                "position" to recommendId,
                                "book_id" to bookId
                            )
                            WeakRefRegistry.register(
                                recommendId,
                                BookDetailViewPagerInfo(bookId, books.map {
                                    RecommendBook(
                                        it.cover?.vert ?: "",
                                        it.id
                                    )
                                })
                            )
                            Navigator.openBookDetail(
                                recommendId.toInt(),
                                16,
                                fragment.requireContext(),
                                bookId,
                                "home"
                            )
                            // Unlike the other pages, the tracked recommend id comes from
                            // itemData. It is therefore null when itemData is null, even though
                            // recommendId was derived above.
                            SensorsAnalytics.trackItemClickBasic(
                                itemData?.indexInGroup ?: 0,
                                itemData?.indexInPage ?: 0,
                                itemData?.recommendId,
                                "home",
                                bookId
                            )
                        }
                        // extra is checked outside the Pair test, so z_2.x runs for any non-null
                        // extra, even when data is not a Pair.
                        if (extra != null) {
                            z_2.x(extra, "home")

                        }
                    }

                    // Type 5 expects an ActOperation and routes its url.
                    5 -> {
                        if (data is ActOperation) {
                            val b =
                                BannerRouter().navigate(
                                    fragment.requireContext(),
                                    data.url,
                                    "home"
                                )
                            // event_banner_click is logged only when routing returned true, with
                            // the fixed position "21" and the operation id as text. The fallback
                            // below covers the false case, so exactly one of the two runs.
                            if (b) {
                                i_2.a.logEvent(
                                    bundleOf(
                                        "position" to "21",
                                        "event_id" to "${data.id}"
                                    ),
                                    "event_banner_click"
                                )
                            }
                            if (!b) {
                                fragment.startActivity(
                                    d_2.z(fragment.requireContext()).apply {
                                        putExtra("source_page", "home")
                                    })
                            }
                            // banner_click with position home_text is logged in both outcomes, to
                            // both i_2 sinks.
                            i_2.a.logEvent(bundleOf("position" to "home_text"), "banner_click")
                            i_2.b.analytics.logEvent("banner_click", bundleOf("position" to "home_text"))
                        }
                    }
                    // On the home page, HomeBanner clicks are tracked only through
                    // SensorsAnalytics. BannerData clicks also log banner_click with position
                    // home_recommend through i_2.
                    6 -> {
                        if (data is HomeBanner) {
                            val b =
                                BannerRouter().navigate(
                                    fragment.requireContext(),
                                    data.url,
                                    "home"
                                )
                            mapOf(
                                "position" to data.position,
                                "url" to data.url
                            )
                            SensorsAnalytics.trackBannerClick(data.position, data.popPosition, "", "")
                            if (!b) {
                                fragment.startActivity(
                                    d_2.z(fragment.requireContext()).apply {
                                        putExtra("source_page", "home")
                                    })
                            }
                        }
                        if (data is BannerData) {
                            val b =
                                BannerRouter().navigate(
                                    fragment.requireContext(),
                                    data.url,
                                    "home"
                                )
                            mapOf(
                                "position" to data.position,
                                "url" to data.url
                            )
                            i_2.a.logEvent(bundleOf("position" to "home_recommend"), "banner_click")
                            i_2.b.analytics.logEvent("banner_click", bundleOf("position" to "home_recommend"))
                            SensorsAnalytics.trackBannerClick(
                                data.position,
                                data.popPosition,
                                data.eventId,
                                data.groupId
                            )
                            if (!b) {
                                fragment.startActivity(
                                    d_2.z(fragment.requireContext()).apply {
                                        putExtra("source_page", "home")
                                    })
                            }
                        }

                    }
                    // Type 7 does the same as the BannerData case of type 6 on this page.
                    7 -> {
                        if (data is BannerData) {
                            val b =
                                BannerRouter().navigate(
                                    fragment.requireContext(),
                                    data.url,
                                    "home"
                                )
                            mapOf(
                                "position" to data.position,
                                "url" to data.url
                            )
                            i_2.a.logEvent(bundleOf("position" to "home_recommend"), "banner_click")
                            i_2.b.analytics.logEvent("banner_click", bundleOf("position" to "home_recommend"))
                            SensorsAnalytics.trackBannerClick(
                                data.position,
                                data.popPosition,
                                data.eventId,
                                data.groupId
                            )
                            if (!b) {
                                fragment.startActivity(
                                    d_2.z(fragment.requireContext()).apply {
                                        putExtra("source_page", "home")
                                    })
                            }
                        }
                    }
                    // Any non-null data logs home_guess_tag_click, but only a String is passed to
                    // c_2.C; null data does nothing at all.
                    8 -> {
                        if (data != null) {
                            if (data is String) {
                                c_2.C(fragment.requireContext(), data)
                            }
                            i_2.a.logEventSafely("home_guess_tag_click")
                            i_2.b.analytics.logEvent("home_guess_tag_click", null)
                        }
                    }
                    // Type 9 logs tags_click with position home even when data is not a String and
                    // nothing was routed.
                    9 -> {
                        if (data is String) {
                            BannerRouter().navigate(fragment.requireContext(), data, "home")
                        }
                        i_2.a.logEvent(bundleOf("position" to "home"), "tags_click")

                        i_2.b.analytics.logEvent("tags_click", bundleOf("position" to "home"))
                    }
                    // Type 10 is handled as on page 0, with the source "home".
                    10 -> {
                        if (data is Pair<*, *>) {
                            data.first?.let {
                                if (it is String) {
                                    BannerRouter().navigate(fragment.requireContext(), it, "home")
                                }
                            }
                            data.second?.let {
                                if (it is String) {
                                    i_2.a.logEvent(bundleOf("name" to it), "home_channel_click")
                                    i_2.b.analytics.logEvent("home_channel_click", bundleOf("name" to it))
                                }
                            }
                        }
                    }
                }
            }
            // Page 2 is ChannelRecommendFragment. Navigation here uses the source
            // "recommend_more", while the z_2 calls use "channel".
            2 -> {
                val fragment = fragment as ChannelRecommendFragment
                when (type) {
                    0 -> {
                        if (data is String) {
                            val b = BannerRouter().navigate(
                                fragment.requireContext(),
                                data,
                                "recommend_more"
                            )
                            z_2.y(data, "channel")

                            // The fallback on this page is started without a source_page extra.
                            if (!b) {
                                fragment.startActivity(
                                    d_2.z(fragment.requireContext())
                                )
                            }
                        }
                    }
                    // The pair is handled as on the other pages; tracking uses the derived
                    // recommendId and the source "recommend_more".
                    1 -> {
                        if (data is Pair<*, *>) {
                            val bookId = data.first as String
                            val books = mutableListOf<Book>()
                            val recommendId = when (data.second) {
                                is String -> {
                                    data.second as String
                                }
                                is StoreRecommend -> {
                                    val storeRecommend = data.second as StoreRecommend
                                    books.addAll(storeRecommend.books)
                                    storeRecommend.id.toString()
                                }
                                else -> "0"
                            }
                            mapOf(
                                "position" to recommendId,
                                "book_id" to bookId
                            )
                            WeakRefRegistry.register(
                                recommendId,
                                BookDetailViewPagerInfo(bookId, books.map {
                                    RecommendBook(
                                        it.cover?.vert ?: "",
                                        it.id
                                    )
                                })
                            )
                            Navigator.openBookDetail(
                                recommendId.toInt(),
                                16,
                                fragment.requireContext(),
                                bookId,
                                "recommend_more"
                            )
                            SensorsAnalytics.trackItemClickBasic(
                                itemData?.indexInGroup ?: 0,
                                itemData?.indexInPage ?: 0,
                                recommendId,
                                "recommend_more",
                                bookId
                            )
                        }
                        // As on page 1, z_2.x receives any non-null extra for a type 1 click, here
                        // with "channel".
                        if (extra != null) {
                            z_2.x(extra, "channel")

                        }
                    }
                    // Type 7 logs banner_click with position channel to both i_2 sinks, and tracks
                    // the banner before the fallback check.
                    7 -> {
                        if (data is BannerData) {
                            val b = BannerRouter().navigate(
                                fragment.requireContext(),
                                data.url,
                                "recommend_more"
                            )
                            mapOf(
                                "position" to fragment.channelId,
                                "url" to data.url
                            )
                            i_2.a.logEvent(bundleOf("position" to "channel"), "banner_click")
                            i_2.b.analytics.logEvent("banner_click", bundleOf("position" to "channel"))
                            SensorsAnalytics.trackBannerClick(
                                data.position,
                                data.popPosition,
                                data.eventId,
                                data.groupId
                            )
                            if (!b) {
                                fragment.startActivity(
                                    d_2.z(fragment.requireContext())
                                )
                            }
                        }
                    }
                    // Type 8 mirrors the home page, but logs channel_list_tag_click instead.
                    8 -> {
                        if (data != null) {
                            if (data is String) {
                                c_2.C(fragment.requireContext(), data)
                            }
                            i_2.a.logEventSafely("channel_list_tag_click")
                            i_2.b.analytics.logEvent("channel_list_tag_click", null)
                        }
                    }
                    // Type 9 logs tags_click with position channel whatever the data is.
                    9 -> {
                        if (data is String) {
                            BannerRouter().navigate(
                                fragment.requireContext(),
                                data,
                                "recommend_more"
                            )
                        }
                        i_2.a.logEvent(bundleOf("position" to "channel"), "tags_click")
                        i_2.b.analytics.logEvent("tags_click", bundleOf("position" to "channel"))
                    }
                }
            }
            // Page 3 is SubRecommendFragment. No i_2 or z_2 logging runs here, and its fallbacks
            // carry no source_page extra.
            3 -> {
                val fragment = fragment as SubRecommendFragment
                when (type) {
                    0 -> {
                        if (data is String) {
                            // Type 0 routes without a source argument.
                            val b = BannerRouter().navigate(fragment.requireContext(), data)
                            if (!b) {
                                fragment.startActivity(
                                    d_2.z(
                                        fragment.requireContext()
                                    )
                                )
                            }
                        }
                    }
                    1 -> {
                        if (data is Pair<*, *>) {
                            val bookId = data.first as String
                            val books = mutableListOf<Book>()
                            val recommendId = when (data.second) {
                                is String -> {
                                    data.second as String
                                }
                                is StoreRecommend -> {
                                    val storeRecommend = data.second as StoreRecommend
                                    books.addAll(storeRecommend.books)
                                    storeRecommend.id.toString()
                                }
                                else -> "0"
                            }
                            mapOf(
                                "position" to recommendId,
                                "book_id" to bookId
                            )
                            WeakRefRegistry.register(
                                recommendId,
                                BookDetailViewPagerInfo(bookId, books.map {
                                    RecommendBook(
                                        it.cover?.vert ?: "",
                                        it.id
                                    )
                                })
                            )
                            // Opens the detail with 20 as the second argument and null as the
                            // source, unlike the 16 and page tag used on pages 0 to 2. Tracking
                            // still reports "recommend_more".
                            Navigator.openBookDetail(
                                recommendId.toInt(),
                                20,
                                fragment.requireContext(),
                                bookId,
                                null
                            )
                            SensorsAnalytics.trackItemClickBasic(
                                itemData?.indexInGroup ?: 0,
                                itemData?.indexInPage ?: 0,
                                recommendId,
                                "recommend_more",
                                bookId
                            )
                        }
                    }
                    // Type 7 routes the banner url and falls back on false, without any tracking.
                    7 -> {
                        if (data is BannerData) {
                            val b = BannerRouter().navigate(
                                fragment.requireContext(),
                                data.url,
                                "recommend_more"
                            )
                            if (!b) {
                                fragment.startActivity(
                                    d_2.z(
                                        fragment.requireContext()
                                    )
                                )
                            }
                        }
                    }
                    // Types 8 and 9 act only on String data and log nothing.
                    8 -> {
                        if (data is String) {
                            c_2.C(fragment.requireContext(), data)
                        }
                    }
                    9 -> {
                        if (data is String) {
                            BannerRouter().navigate(
                                fragment.requireContext(),
                                data,
                                "recommend_more"
                            )
                        }
                    }
                }
            }
            // Page 4 is LibraryRecommendDialog: type 1 opens a book, and type 12 adds one to the
            // library.
            4 -> {
                val fragment = fragment as LibraryRecommendDialog
                when (type) {
                    1 -> {
                        // Here the Pair holds a Book and a Recommend; both casts throw
                        // ClassCastException when given other classes.
                        if (data is Pair<*, *>) {
                            val book = data.first as Book
                            val recommend = data.second as Recommend
                            val bookId = book.id.toString()
                            // The pager info is stored in the dialog's dialogAdapter, and the same
                            // object is registered under the recommend id, so both hold one
                            // instance. Its list is built from recommend.books, with empty cover
                            // text when cover or vert is null.
                            fragment.dialogAdapter = BookDetailViewPagerInfo(
                                bookId,
                                recommend.books.map { RecommendBook(it.cover?.vert ?: "", it.id) }
                            )
                            WeakRefRegistry.register(
                                recommend.id.toString(),
                                fragment.dialogAdapter
                            )
                            // Opens the detail screen with 0 as the first argument, rather than
                            // the recommend id, 24 as the second, and the source "popup".
                            Navigator.openBookDetail(
                                0,
                                24,
                                fragment.requireContext(),
                                book.id.toString(),
                                "popup"
                            )
                            SensorsAnalytics.trackItemClickBasic(
                                itemData?.indexInGroup ?: 0,
                                itemData?.indexInPage ?: 0,
                                recommend.id.toString(),
                                "popup",
                                book.id.toString()
                            )
                        }
                    }
                    12 -> {
                        if (data is Book) {
                            // The view model is scoped to the hosting activity, so this resolves
                            // the instance shared with that activity's other fragments, not one
                            // tied to the dialog.
                            ViewModelProvider(fragment.requireActivity())[RecommendDialogViewModel::class.java].addToLibrary(data.id)
                            // i_2.b receives the book id as text. SensorsAnalytics then records
                            // the add with the author id and the fixed values true and "0".
                            i_2.b("${data.id}")
                            SensorsAnalytics.trackAddToLibrary("${data.id}", data.authorId.toString(), true, "0")
                        }
                    }
                }
                // Runs after the inner when for every type, including types with no action, so
                // each click on this dialog is tracked as a popup click under
                // fragment.recommend.id.
                SensorsAnalytics.trackPopupClick("${fragment.recommend.id}", "1", "init_bookshelf", "", "")

            }
            else -> {
                // Default branch: any pageType other than 0 to 4 is treated as DialogType6, and
                // the cast throws for any other fragment.
                val fragment = fragment as DialogType6
                when (type) {
                    1 -> {
                        if (data is Book) {
                            // Logs event_dialog_click with the dialog's page and the id of its
                            // action detail before navigating.
                            val eventId = fragment.mActionDetail.id.toString()
                            i_2.a.logEvent(
                                bundleOf("position" to fragment.page, "event_id" to eventId),
                                "event_dialog_click"
                            )
                            Navigator.openBookDetail(
                                0,
                                24,
                                fragment.requireContext(),
                                data.id.toString(),
                                "popup"
                            )
                            // The dialog dismisses itself after opening the book, allowing state
                            // loss so that the call does not throw if its state was already saved.
                            fragment.dismissAllowingStateLoss()
                        }
                    }
                    12 -> {
                        if (data is Book) {
                            // Unlike page 4, the view model here is scoped to the dialog itself,
                            // so it lives only as long as the dialog.
                            ViewModelProvider(fragment)[ActionTypeSixViewModel::class.java].addToLibrary(data.id)
                            i_2.b("${data.id}")

                            SensorsAnalytics.trackAddToLibrary("${data.id}", data.authorId.toString(), true, "0")
                        }
                    }
                }
                // As on page 4, a popup click is tracked after every click on this dialog,
                // whatever its type, using fields of mActionDetail.
                SensorsAnalytics.trackPopupClick(
                    fragment.mActionDetail.id.toString(), "1",
                    fragment.mActionDetail.page,
                    fragment.mActionDetail.itemType, fragment.mActionDetail.itemSource
                )
            }
        }
    }
}
