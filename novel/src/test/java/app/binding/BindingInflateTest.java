/*
 * Runs inflatesAndFindsItsRoot once for each row of bindings(), under Robolectric with a plain
 * Application. Each row pairs a binding class with a layout resource. The runner reads the rows,
 * passes each one to the constructor, and names the run after the class. The test reaches the
 * binding only by reflection: inflateMethod looks for a public three-argument inflate, and whether
 * it finds one picks the path. Any exception the binding throws reaches JUnit wrapped in
 * InvocationTargetException and fails that row alone.
 */
package app.binding;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;

import dmw.comicworld.app.R;

import static org.junit.Assert.assertSame;

/**
 * Every view binding inflates its layout and binds it: bind() throws when the layout lacks a view
 * it requires or holds one of another class. A binding with its own inflate() is created through
 * it, attached to a parent; the others bind the layout their callers inflate.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingInflateTest {
    // Left out until the custom views their layouts hold can be created (they do not compile yet):
    //   FilterBinding: elritix.io.component.widget.FlowLayout
    //   FilterBinding2: elritix.io.component.widget.FlowLayout
    //   FlowLayoutBinding: elritix.io.component.widget.FlowLayout
    //   RankingItemTitleBinding: elritix.io.component.widget.IconTextView
    //   ReaderBinding: elritix CustomTouchView and the pending ReaderSettingView, GuideLayout, BookPageView2
    //   SearchBinding2: elritix.io.component.widget.FlowLayout
    //   UserActionCoverBinding: the pending group.deny.app.widgets.AreaClickView

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> bindings() {
        // Each row is {binding class, layout id}, in the constructor's parameter order, and the
        // runner builds one test instance per row. Classes that share a stem, such as
        // BindEmailBinding, BindEmailBinding2 and BindEmailBinding3, are distinct classes, each
        // paired with its own layout. Because the generic bound is erased, a class outside
        // ViewBinding would still pass the constructor and fail at the cast in the test instead.
        // The layout column matters only on the bind path.
        return Arrays.asList(new Object[][]{
                {AboutBinding.class, R.layout.about_frag},
                {AccountCenterBinding.class, R.layout.profile_frag},
                {AccountCenterBinding2.class, R.layout.novel_account_center_header},
                {AccountLinkSettings.class, R.layout.fragment_account_settings},
                {AccountVerifyBinding.class, R.layout.fragment_reset_pwd},
                {AccountVerifyBinding2.class, R.layout.account_verify2},
                {ActivityCenterBinding.class, R.layout.activity_center},
                {ActivityMenuBinding.class, R.layout.mine_top_group_item},
                {AuthorFollowBinding.class, R.layout.end_book_status_layout},
                {BindEmailBinding.class, R.layout.bind_email},
                {BindEmailBinding2.class, R.layout.bind_email2},
                {BindEmailBinding3.class, R.layout.bind_email3},
                {BookAddItemBinding.class, R.layout.item_book_detail_grid},
                {BookActionBinding.class, R.layout.dialog_book_info},
                {BookCardBinding.class, R.layout.item_user_action_dialog_book},
                {BookDetailBinding.class, R.layout.book_detail_frag},
                {BookDetailCommentBinding.class, R.layout.detail_add_a_comment},
                {BookDetailDescBinding.class, R.layout.book_detail_item_book_intro},
                {BookDetailHeaderBinding.class, R.layout.book_detail_catalog_item},
                {BookDetailHeaderBinding2.class, R.layout.book_detail_item_book_cover_header},
                {BookDetailItemBinding.class, R.layout.item_book_detail_title},
                {BookDetailItemTopBinding.class, R.layout.book_detail_item_top_viewpager},
                {BookEndListBinding.class, R.layout.book_end_list},
                {BookIndexBinding.class, R.layout.book_index_list_frag},
                {BookItemBinding.class, R.layout.item_genre_book},
                {BookItemBinding2.class, R.layout.item_library_recommend},
                {BookItemBinding3.class, R.layout.store_item_book_list},
                {BookItemBinding4.class, R.layout.book_item4},
                {BookReportBinding.class, R.layout.book_report_dialog},
                {BookVoteTicketBinding.class, R.layout.book_detail_item_vote_ticket},
                {BulkUnlockDialogBinding.class, R.layout.unlock_bulk_frag},
                {ButtonTipsBinding.class, R.layout.dialog_vip_daily_rewards_successful},
                {ChannelItemBinding.class, R.layout.channel_item},
                {ChapterCommentBinding.class, R.layout.dialog_comment_edit},
                {CheckInCalendar.class, R.layout.item_mission_check_in},
                {CheckinSuccessBinding.class, R.layout.checkin_success_frag},
                {CommentDialogBinding.class, R.layout.dialog_comment_list},
                {CommentItemBinding.class, R.layout.item_book_detail_comment},
                {CommentListBinding.class, R.layout.comment_list},
                {CommentReportBinding.class, R.layout.book_comment_report_dialog},
                {CommonDialogBinding.class, R.layout.dialog_common_two_layout},
                {ConfirmDialogBinding.class, R.layout.confirm_dialog},
                {CopyrightInfoBinding.class, R.layout.book_detail_item_copy_right},
                {CoverCardBinding.class, R.layout.layout_end_adapter},
                {DailyCardBinding.class, R.layout.item_mission_daily_group_layout},
                {DetailCommentBinding.class, R.layout.book_detail_item_comment_title},
                {DialogActionBinding.class, R.layout.dialog_user_action_type1},
                {DialogBinding.class, R.layout.dia_update_version},
                {DialogListBinding.class, R.layout.dialog_user_action_type4},
                {DiscountExplainBinding.class, R.layout.discount_explain},
                {DownloadListBinding.class, R.layout.download_manage_layout},
                {DownloadUnlockBinding.class, R.layout.download_unlock},
                {EndBookActionsBinding.class, R.layout.end_book_actions},
                {EndCouponBinding.class, R.layout.end_coupon},
                {ExitDialogBinding.class, R.layout.exit_dialog},
                {FanRankBinding.class, R.layout.fan_rank},
                {FansBinding.class, R.layout.book_detail_item_top_fans},
                {FansRankBinding.class, R.layout.fans_rank},
                {FeedBackBinding.class, R.layout.feed_back_frag},
                {FeedDetailBinding.class, R.layout.feed_back_detail_frag},
                {FeedbackBinding.class, R.layout.feedback},
                {FilterSearchItemBinding.class, R.layout.item_filter_search},
                {FolderPageBinding.class, R.layout.folder_page},
                {GenreItemBinding.class, R.layout.item_genre},
                {GenreListBinding.class, R.layout.genre_list_frag},
                {GenrePageBinding.class, R.layout.genre_page},
                {GiftListBinding.class, R.layout.book_reward_top_fans},
                {GiftListBinding2.class, R.layout.gift_list2},
                {GpSkuBinding.class, R.layout.item_google_play_sku},
                {GpSkuTipBinding.class, R.layout.item_google_play_tips},
                {GuideTipsBinding.class, R.layout.reader_guide_layout},
                {HintBinding.class, R.layout.hint},
                {HistoryBinding.class, R.layout.history},
                {HistoryItemBinding.class, R.layout.history_item},
                {HomeHeaderBinding.class, R.layout.discover_frag},
                {HomeItemBookBinding.class, R.layout.home_item_book},
                {HomeMoreBinding.class, R.layout.home_more_list_frag},
                {HomePageBinding.class, R.layout.home_frag},
                {HomeRecommendBinding.class, R.layout.home_recommend_banner},
                {InputMailBinding.class, R.layout.fragment_change_email},
                {ItemFilterSearchDisplayBinding.class, R.layout.item_filter_search_display},
                {ItemRankingBookBinding.class, R.layout.ranking_item_book},
                {ItemTitleBinding.class, R.layout.item_title},
                {ItemViewAllBinding.class, R.layout.item_payment_dialog_bottom_tips},
                {LanguageSelectBinding.class, R.layout.language_select},
                {LanguageSelectItemBinding.class, R.layout.language_select_item},
                {LibraryBinding.class, R.layout.lib_more_layout},
                {LibraryDialogBinding.class, R.layout.dialog_library_delete},
                {LibraryFilterDialogBinding.class, R.layout.dialog_library_filter},
                {LibrarySortDialogBinding.class, R.layout.dialog_library_sort},
                {LinearLayoutBinding.class, R.layout.item_mission_to_active_center_layout},
                {ListWithRefreshBinding.class, R.layout.discount_list_frag},
                {LoginBinding.class, R.layout.login_frag},
                {LoginBinding2.class, R.layout.login2},
                {MainHomeBinding.class, R.layout.main_frag},
                {MenuItemBinding.class, R.layout.mine_motion_menu_item},
                {MessageActivityBinding.class, R.layout.fragment_notification_layout},
                {MessageDialogBinding.class, R.layout.dialog_nomal},
                {MessageHeaderBinding.class, R.layout.message_header},
                {MessageItemBinding.class, R.layout.notification_list_item},
                {MineBinding.class, R.layout.mine_frag_new},
                {MineRecommendBinding.class, R.layout.mine_banner_item},
                {MissionAdBinding.class, R.layout.item_mission_ad},
                {MissionDailyBinding.class, R.layout.item_mission_daily_layout},
                {MissionListBinding.class, R.layout.mission_frag},
                {MoveToFolderBinding.class, R.layout.dialog_move_to_folder},
                {NickNameBinding.class, R.layout.nick_name_frag},
                {NoticeView.class, R.layout.notice_view},
                {NotifierViewBinding.class, R.layout.notifier_view},
                {PaymentBannerBinding.class, R.layout.item_google_play_header_new},
                {PaymentListBinding.class, R.layout.payment_list},
                {PhotoViewBinding.class, R.layout.photo_view},
                {PreferListBinding.class, R.layout.prefer_list},
                {PremiumListBinding.class, R.layout.premium_list_frag},
                {PrivacyBinding.class, R.layout.dialog_privacy_agreement},
                {PrizeItemBinding.class, R.layout.prize_item},
                {ProductListBinding.class, R.layout.fragment_payment_layout},
                {ProductPageBinding.class, R.layout.dialog_fragment_payment_layout},
                {PurchaseLoadingBinding.class, R.layout.purchase_loading},
                {RankingBookItemBinding.class, R.layout.item_ranking_book},
                {RankingBookItemBinding2.class, R.layout.ranking_book_item2},
                {RankingBookItemBinding3.class, R.layout.ranking_book_item3},
                {RankingFragmentBinding.class, R.layout.ranking_new_frag},
                {RankingItemBinding.class, R.layout.item_ranking_list_book},
                {RankingSelectBinding.class, R.layout.item_book_ranking_title},
                {ReaderMoreBinding.class, R.layout.reader_more_view},
                {RecommendBookBinding.class, R.layout.recommend_book},
                {RecommendBookListBinding.class, R.layout.dialog_user_action_type6},
                {RecyclerPairBinding.class, R.layout.recommend_home_channels},
                {RecordListBinding.class, R.layout.subscribe_record_frag},
                {RecyclerRefreshBinding.class, R.layout.sub_recommend_fragment},
                {RecyclerViewBinding.class, R.layout.item_trending_home},
                {RateDialogBinding.class, R.layout.end_rate_frag},
                {ReportErrorBinding.class, R.layout.dialog_web_report_error},
                {ReportIssueBinding.class, R.layout.issue_report_frag},
                {RewardBannerBinding.class, R.layout.vip_rewards_dialog},
                {RewardDialogBinding.class, R.layout.reward_dialog},
                {RewardDialogBinding2.class, R.layout.dialog_gift_pack_vote},
                {RewardDialogBinding3.class, R.layout.reward_dialog3},
                {RuleDialogBinding.class, R.layout.normal_rules_dialog},
                {SearchBinding.class, R.layout.activity_search},
                {SearchBookItemBinding.class, R.layout.item_search_tag_list},
                {SearchBookItemBinding2.class, R.layout.search_book_item2},
                {SearchItemBinding.class, R.layout.search_item},
                {SearchMoreBinding.class, R.layout.search_more},
                {SearchResultBinding.class, R.layout.search_result},
                {SetPasswordBinding.class, R.layout.set_password},
                {SettingsBinding.class, R.layout.settings_frag},
                {SettingsMenuBinding.class, R.layout.mine_bottom_group_item},
                {ShareDialogBinding.class, R.layout.dialog_share_layout},
                {SimpleTextBinding.class, R.layout.item_genre_top},
                {SimpleTextBinding2.class, R.layout.simple_text2},
                {SingleTextBinding.class, R.layout.single_text},
                {SplashBinding.class, R.layout.splash_frag},
                {StartPurchaseBinding.class, R.layout.item_fuel_bag_sku},
                {StoreBookItem.class, R.layout.store_item_book_grid},
                {StoreBookItemBinding.class, R.layout.store_item_book_like},
                {StoreBookItemBinding2.class, R.layout.store_item_book_list_lite},
                {StoreBookTopicItem.class, R.layout.store_book_topic_item},
                {StoreItemStreamerBinding.class, R.layout.store_item_streamer},
                {StoreItemTitleBinding.class, R.layout.item_home_store_booklist_title},
                {StoreItemTitleBinding2.class, R.layout.item_home_recommend_title_new},
                {StoryDevelopmentRatingBinding.class, R.layout.story_development_rating},
                {SubscribeDialogBinding.class, R.layout.dialog_subscribe},
                {SuggestionBinding.class, R.layout.dialog_rating},
                {TagBinding.class, R.layout.item_book_detail_tag},
                {TagListBinding.class, R.layout.fragment_tag_book_list_layout},
                {TextViewBinding.class, R.layout.text_view},
                {TextViewBinding2.class, R.layout.text_view2},
                {UserActionDialogBinding.class, R.layout.dialog_user_action_type2},
                {UserActionDialogBinding2.class, R.layout.user_action_dialog2},
                {UserFeedBinding.class, R.layout.user_feed},
                {VerifyCodeBinding.class, R.layout.verify_code},
                {WalletBinding.class, R.layout.fragment_wallet_layout},
                {WebBinding.class, R.layout.external_web_frag},
                {WebMenuBinding.class, R.layout.external_web_menu_dialog},
        });
    }

    /**
     * The binding class under test; only its public inflate or bind method is called, each with a
     * null receiver.
     */
    private final Class<? extends ViewBinding> binding;
    /**
     * Layout resource id, read only on the bind path.
     */
    private final int layout;

    /**
     * ParameterizedRobolectricTestRunner calls this with one row of bindings(), the two array
     * elements in order; a row of another length or type fails construction.
     */
    public BindingInflateTest(Class<? extends ViewBinding> binding, int layout) {
        this.binding = binding;
        this.layout = layout;
    }

    /**
     * Declares Exception because reflection may raise NoSuchMethodException,
     * IllegalAccessException or InvocationTargetException, and any of them fails the row.
     */
    @Test
    public void inflatesAndFindsItsRoot() throws Exception {
        // Wrapping the application context in AppTheme lets theme attributes that the layouts
        // reference resolve during inflation.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // A null result means the class has no public inflate(LayoutInflater, ViewGroup, boolean),
        // so the bind path runs.
        Method inflate = inflateMethod();
        if (inflate != null) {
            // A fresh parent on the themed context, so the test can check that the root ended up
            // inside this exact FrameLayout.
            FrameLayout parent = new FrameLayout(inflater.getContext());
            // Invoked with a null receiver, so inflate must be static; true as the attach flag
            // asks the binding to add its root to parent. The cast throws ClassCastException if
            // the returned object is not a ViewBinding.
            ViewBinding bound = (ViewBinding) inflate.invoke(null, inflater, parent, true);
            // Identity check: the root must be a direct child of the very parent passed in, not a
            // deeper descendant.
            assertSame(parent, bound.getRoot().getParent());
        } else {
            // Inflated with no parent and not attached, so the layout's root comes back as a
            // standalone view. Without a parent, its layout_ attributes are not turned into layout
            // params, which bind does not need.
            View root = inflater.inflate(layout, null, false);
            // getMethod finds only a public bind(View), and a class without one throws
            // NoSuchMethodException and fails the row; the null receiver requires bind to be
            // static.
            ViewBinding bound = (ViewBinding) binding.getMethod("bind", View.class).invoke(null, root);
            // bind must wrap the view it was handed as its root, not inflate a new one.
            assertSame(root, bound.getRoot());
        }
    }

    /**
     * Returns the binding's public three-argument inflate, or null when the class has none.
     */
    private Method inflateMethod() {
        try {
            // getMethod sees only public methods, inherited ones included, and needs exactly these
            // parameter types. A binding that offers only inflate(LayoutInflater) does not match
            // and goes through bind.
            return binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
        } catch (NoSuchMethodException e) {
            // A missing method is an expected case here rather than a failure, and null sends the
            // test down the bind path.
            return null;
        }
    }
}
