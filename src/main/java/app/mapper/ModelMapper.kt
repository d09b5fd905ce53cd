/*
 * Converts network response models into the app's domain and view models through extension
 * functions, each building its target from the model's fields and calling the matching mapper for
 * nested models and list elements. Optional nested models map to null, while required ones are
 * always converted. Next to the mappers sit helpers that build Facebook access and authentication
 * tokens from login result bundles, a builder that turns shelf entries into a sync list, and small
 * okio, socket, byte and array utilities. The mappers keep no shared state, but toBook stamps each
 * book with the current time, so two conversions of one model can differ.
 */
package app.mapper

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Base64
import androidx.appcompat.widget.ResourceManagerInternal
import com.android.billingclient.api.z_2
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.AuthenticationToken
import com.facebook.FacebookException
import com.facebook.internal.Utility
import com.elritix.data.network.model.ActAllModel
import com.elritix.data.network.model.ActOperationListModel
import com.elritix.data.network.model.ActOperationModel
import com.elritix.data.network.model.AppVersionNewModel
import com.elritix.data.network.model.AdConfigModel
import com.elritix.data.network.model.AdsConfigsModel
import com.elritix.data.network.model.AuthorModel
import com.elritix.data.network.model.BadgeItemModel
import com.elritix.data.network.model.RedDotModel
import com.elritix.data.network.model.BalanceModel
import com.elritix.data.network.model.BenefitsCardModel
import com.elritix.data.network.model.BenefitsListModel
import com.elritix.data.network.model.BenefitsModel
import com.elritix.data.network.model.BookClubListModel
import com.elritix.data.network.model.BookCoverModel
import com.elritix.data.network.model.BookListInfoModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.BookRewardModel
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.model.BookTopicModel
import com.elritix.data.network.model.ChannelModel
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ChapterDetailNewModel
import com.elritix.data.network.model.ChapterPreItemModel
import com.elritix.data.network.model.ChapterUnlockHintModel
import com.elritix.data.network.model.ComplaintChapterDataModel
import com.elritix.data.network.model.ComplaintChapterModel
import com.elritix.data.network.model.DialogEventListModel
import com.elritix.data.network.model.DialogEventModel
import com.elritix.data.network.model.DialogRecommendBannerModel
import com.elritix.data.network.model.DialogRecommendModel
import com.elritix.data.network.model.ExtendInfoModel
import com.elritix.data.network.model.FirstBuyModel
import com.elritix.data.network.model.LinkBannerModel
import com.elritix.data.network.model.ListDetailModel
import com.elritix.data.network.model.MemberPrivilegeModel
import com.elritix.data.network.model.PaymentChannelModel
import com.elritix.data.network.model.PaymentChannelsPayListModel
import com.elritix.data.network.model.PaymentMessageModel
import com.elritix.data.network.model.PaymentOrderModel
import com.elritix.data.network.model.PaymentResultModel
import com.elritix.data.network.model.PremiumBookModel
import com.elritix.data.network.model.PremiumModel
import com.elritix.data.network.model.PrivilegeInfoModel
import com.elritix.data.network.model.PrizeItemModel
import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.data.network.model.RankBookModel
import com.elritix.data.network.model.RankTitleModel
import com.elritix.data.network.model.RankingBookListModel
import com.elritix.data.network.model.RankingSelectModel
import com.elritix.data.network.model.RankingTabListModel
import com.elritix.data.network.model.RecentCollectModel
import com.elritix.data.network.model.Recommend2Model
import com.elritix.data.network.model.RecommendBookListModel
import com.elritix.data.network.model.RecommendBookModel
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.SearchBookModel
import com.elritix.data.network.model.SelectBookModel
import com.elritix.data.network.model.SelectedModel
import com.elritix.data.network.model.SelectedRecommendModel
import com.elritix.data.network.model.ShelfRecentCollectModel
import com.elritix.data.network.model.SimpleChapterModel
import com.elritix.data.network.model.StoreCategoryModel
import com.elritix.data.network.model.StoreCategoryNewModel
import com.elritix.data.network.model.StoreNavigationModel
import com.elritix.data.network.model.StoreRecommendBannerModel
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.SubRecommendModel
import com.elritix.data.network.model.TopTagModel
import com.elritix.data.network.model.TopicModel
import com.elritix.data.network.model.UserBadgeModel
import com.elritix.data.network.model.UserFeedModel
import com.elritix.data.network.model.UserInfoModel
import com.elritix.data.network.model.UserModel
import com.elritix.data.network.model.UserPreferModel
import com.elritix.data.network.model.UserVIPInfoDetailModel
import com.elritix.data.network.model.UserVIPRechargeModel
import com.elritix.data.network.model.UserVipOwnerModel
import com.elritix.data.network.model.VIPInfoModel
import com.elritix.data.network.request.BookShelfSyncBookModel
import com.elritix.data.network.request.BookShelfSyncFolderModel
import com.elritix.domain.model.ActOperation
import com.elritix.domain.model.Balance
import com.elritix.domain.model.ChapterDetail
import com.elritix.domain.model.ChapterUnlockHint
import com.elritix.domain.model.DialogRecommend
import com.elritix.domain.model.PurchaseProduct
import com.elritix.domain.model.RankingSelect
import com.elritix.domain.model.RankingTab
import com.elritix.domain.model.SelectBook
import app.model.ActAll
import app.model.ActOperationList
import app.model.AppVersionNewInfo
import app.model.AdConfig
import app.model.AdsMap
import app.model.Author
import app.model.Badge
import app.model.BadgeItem
import app.model.RedDot
import app.model.BannerData
import app.model.Benefits
import app.model.BenefitsCard
import app.model.BenefitsList
import app.model.Book
import app.model.BookClubList
import app.model.BookCoverRef
import app.model.BookIdsSubscription
import app.model.BookListInfo
import app.model.BookTopic
import app.model.BoutiqueDomainModel
import app.model.BoutiqueListItemModel
import app.model.ChannelInfo
import app.model.ChapterItem
import app.model.ChapterPreItem
import app.model.ChapterResponse
import app.model.CommentItem
import app.model.CommentReportResult
import app.model.ComplaintChapterData
import app.model.DialogEvent
import app.model.DialogEventList
import app.model.DialogRecommendBanner
import app.model.ExtendInfo
import app.model.FirstBuy
import app.model.LinkBannerDomainModel
import app.model.ListDetail
import app.model.ListUserInfo
import app.model.MemberPrivilege
import app.model.OrderResponse
import app.model.PaymentChannel
import app.model.PaymentChannelsPayList
import app.model.PaymentMessage
import app.model.PaymentOrder
import app.model.PremiumBook
import app.model.PremiumItem
import app.model.PrivilegeInfo
import app.model.PrizeItem

import app.model.RankingBook
import app.model.RankingBookList
import app.model.RankingTabList
import app.model.RankingTab2
import app.model.RankingTitle
import app.model.RecentCollectBook
import app.model.Recommend
import app.model.Recommend2
import app.model.Recommend2Book
import app.model.RecommendBookList
import app.model.RecommendTag
import app.model.SearchBook
import app.model.ShelfRecentCollect
import app.model.StoreCategory
import app.model.StoreCategoryNew
import app.model.StoreNavigation
import app.model.StoreRecommend
import app.model.StoreTopic
import app.model.SubRecommend
import app.model.UserAction
import app.model.UserFeed
import app.model.UserInfo
import app.model.UserPrefer
import app.model.UserVipInfoDetail
import app.model.UserVipRecharge
import app.model.VipInfo
import app.content.ChapterTextProcessor
import app.shelf.BookInfo
import app.sync.ShelfSyncItem
import okio.BufferedSource
import okio.Sink
import okio.Source
import okio.buffer
import okio.sink
import okio.source
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.Socket
import java.util.Date

/**
 * The suppression applies only to this mapper, which copies a reward record field by field into a
 * comment item.
 */
@Suppress("UNUSED_EXPRESSION", "UNCHECKED_CAST", "EXTENSION_SHADOWED_BY_MEMBER")
fun BookRewardModel.toBookReward(): CommentItem= CommentItem(id,userId,createTime,nickname,avatar,message,amount,level,rank)

/**
 * The chapter ids become a read-only List, so the domain object holds a List, not the model's
 * collection type.
 */
fun BookSubscriptionModel.toBookSubscription(): BookIdsSubscription = BookIdsSubscription(bookIds,startTime,endTime,title,enabled,productId,price,currency,description,chapterIds.toList(),wholeSubscribed)

fun BookTopicModel.toBookTopic(): BookTopic = BookTopic(id,title,intro,cover,link,bookCount,tag,type,readCount,sort)


/**
 * The book id comes from the caller, because each chapter is tied to the book it was requested for
 * rather than reading one from the model.
 */
fun SimpleChapterModel.toSimpleChapter(bookId: Int): ChapterItem = ChapterItem(id,bookId,title,index,price,vip)


fun ChapterPreItemModel.toChapterPreItem(): ChapterPreItem = ChapterPreItem(id,title)


/**
 * lockState and autoSubscribe become booleans only when they equal 1, so 0, 2 or any other code
 * reads as unlocked and not auto-subscribed. detail is always converted, while a missing unlock
 * hint or balance stays null.
 */
fun ChapterDetailNewModel.toChapterDetailNew():ChapterResponse =
        ChapterResponse(lockState == 1 ,bookId,message,detail.toChapterDetail(),unlockHint?.toChapterUnlockHint(),autoSubscribe == 1,price,balance?.toBalance(),chapterId,code)

/**
 * Private: only reached through toChapterDetailNew when the response carries an unlock hint.
 */
private fun ChapterUnlockHintModel.toChapterUnlockHint(): ChapterUnlockHint =
        ChapterUnlockHint(discount,title,description,show,price,buttonText,originalPrice,type,tip,count)

/**
 * Private: only reached through toChapterDetailNew when the response carries a balance.
 */
private fun BalanceModel.toBalance(): Balance = Balance(coin,bonus,voucher,ticket,total,expiring)


/**
 * The nested data object is always converted, so this mapper expects the report response to carry
 * it.
 */
fun ComplaintChapterModel.toComplaintChapter(): CommentReportResult = CommentReportResult(code,message,data.toComplaintChapterData() )

fun ComplaintChapterDataModel.toComplaintChapterData(): ComplaintChapterData = ComplaintChapterData(chapterId,type,success)


fun LinkBannerModel.toLinkBanner():LinkBannerDomainModel = LinkBannerDomainModel(title,image,link)

/**
 * All four parts are required: extra info, author, list header and books. Each book goes through
 * toSelectBook, so covers follow the same conversion as elsewhere.
 */
fun ListDetailModel.toListDetail(): ListDetail = ListDetail(extendInfo.toExtendInfo(),userInfo.toListUserInfo(),listInfo.toListBookInfo(),books.map { it.toSelectBook() })
fun ExtendInfoModel.toExtendInfo(): ExtendInfo = ExtendInfo(collected,liked)
fun UserInfoModel.toListUserInfo():ListUserInfo = ListUserInfo(userId,nickname,avatar,level,vipLevel)
fun BookListInfoModel.toListBookInfo(): BookListInfo = BookListInfo(id,userId,title,intro,collectCount,bookCount)


fun PaymentChannelModel.toPaymentChannel(): PaymentChannel = PaymentChannel(id,name,icon,type,description,sort,tag,discount,link,currency,status,channelCode)

/**
 * Channels and products are mapped element by element. Products go through toPurchaseProduct, so
 * each one gets its product type here.
 */
fun PaymentChannelsPayListModel.toPaymentChannelsPayList(): PaymentChannelsPayList =
        PaymentChannelsPayList(channels.map { it.toPaymentChannel() },products.map { it.toPurchaseProduct() },defaultChannel,tip)


fun PaymentOrderModel.toPaymentOrder(): PaymentOrder {
      return PaymentOrder(id,skuId,coin,premium,price,createTime,status,statusDesc,expiryTime,channel,paypalUrl)
}

/**
 * The recommend block is required and becomes the dialog payload shown with the result.
 */
fun PaymentResultModel.toPaymentResult(): OrderResponse {
        return OrderResponse(code,message,recommend.toDialogRecommend(),orderId,extra)
}


fun PremiumModel.toPremium(): PremiumItem = PremiumItem(id,premium,coin,startTime,endTime,title,type,description,icon,link,tag)

fun PurchaseProductModel.toPurchaseProduct(): PurchaseProduct {
     // The subscription type is checked before the category. For example, type 4 with category
     // "activity" gives SUBSCRIPTION, while type 3 with "activity" gives ACTIVITY. The category
     // must match exactly: "Activity" falls to NONE. The raw subscriptionType is still passed on
     // further down the argument list.
     return PurchaseProduct(id,title,description,coin,isFirstBuy,price,when(subscriptionType){
          2,4,6->PurchaseProduct.ProductType.SUBSCRIPTION
          else->when(productCategory) {
               "recommend" -> PurchaseProduct.ProductType.RECOMMEND
               "activity" -> PurchaseProduct.ProductType.ACTIVITY
               else -> PurchaseProduct.ProductType.NONE
          }
     },currency,badgeText,isSelected,iconUrl,tag,giftText,discountText,limited,startTime,endTime,available,recommended,extra,premium,countdown,vipDays,subscriptionPeriod,priceValue,originalPrice,skuId,priceCurrencyCode,bonus,count,activityTitle,activityDesc,subscriptionType,trial,level,sort)
}
fun RankBookModel.toRankBook(): RankingBook {
     // A present cover goes through z_2.K, and a missing cover stays null. The same pattern recurs
     // in every mapper below that has a cover.
     return RankingBook(id,sectionId,name,wordCount,status,intro,tags,cover?.let { z_2.K(it) },authorName,category,subcategory,label,score,rankValue,readNum,updateTime,chapterCount,lastChapter,rank,badge,traceId)
}

fun RankingBookListModel.toRankingBookList(): RankingBookList {
      return RankingBookList(total,books.map{it.toRankBook()})
}
fun RankingTabListModel.toRankingTabList(): RankingTabList {
      // The inner it is each select of the current tab, and it shadows the outer it, which is the
      // tab. Each select becomes a RankingSelect through toRankingBook_.
      return RankingTabList(tabs.map { RankingTab(it.id,it.name,it.selects.map { it.toRankingBook_() },it.type,it.icon,it.sort,it.description,it.iconActive) })
}

/** The same tab list under the name the ranking repository reads it by. */
fun RankingTabListModel.toRankingTab2(): RankingTab2 = toRankingTabList()

/**
 * Despite its name, this produces a RankingSelect, the filter option shown inside a ranking tab.
 */
fun RankingSelectModel.toRankingBook_(): RankingSelect =RankingSelect(id,type,name,key,value,description)

fun RecentCollectModel.toRecentCollect(): RecentCollectBook {
     // Every book in the group goes through toShelfRecentCollect.
     return RecentCollectBook(type,title,subtitle,books.map{it.toShelfRecentCollect()})
}
fun ShelfRecentCollectModel.toShelfRecentCollect(): ShelfRecentCollect {
     return ShelfRecentCollect(bookId,sectionId,chapterCount,name,intro,status,category,authorName,cover?.let { z_2.K(it) },score,lastChapterTitle,wordCount,tag,updateTime)
}

/**
 * Books here use the smaller Recommend2Book shape, not the full Book used by toRecommend.
 */
fun Recommend2Model.toRecommend2(): Recommend2 {
      return Recommend2(name,books.map { it.toRecommend2Book() },type,time,limit)
}
fun RecommendBookModel.toRecommend2Book():Recommend2Book {
     return Recommend2Book(bookId,name,intro,authorName,cover?.let { z_2.K(it) },category,tag)
}

/**
 * Each book goes through toBook, so each one is stamped with the time of this call.
 */
fun RecommendModel.toRecommend(): Recommend {
    return Recommend(name,books.map{it.toBook()},type,time,limit)
}


fun SearchBookModel.toSearchBook(): SearchBook {
     return SearchBook(bookId,sectionId,name,intro,authorName,subcategory,category,tags,status,wordCount,lastChapter,updateTime,cover?.let { z_2.K(it) },score,badge)
}

/**
 * A boutique entry keeps both its own fields and a bookId for opening the book it points to.
 */
fun SelectedModel.toSelected(): BoutiqueListItemModel {
     return BoutiqueListItemModel(id,title,intro,author,bookId,category,status,wordCount,tag,link,badge,sectionId,readCount,cover?.let { z_2.K(it) })
}



fun SelectedRecommendModel.toSelectedRecommend(): BoutiqueDomainModel {
    // Items and books are mapped separately: items become boutique list entries and books become
    // full Book objects.
    return BoutiqueDomainModel(id,title,items.map{ it.toSelected() },books.map { it.toBook() })
}


fun StoreRecommendModel.toStoreRecommend(): StoreRecommend {
      // Every nested list is mapped element by element and kept in server order. books is
      // converted twice, so the flat list and the rows hold separate Book objects. For example, 7
      // books give rows of 3, 3 and 1. nextPage is passed by name.
      return StoreRecommend(
              name,title,books.map{it.toBook()},topics.map{it.toStoreTopic()},
              type,startTime,limit,banners.map{it.toBannerData()},
              categories.map{it.toStoreCategory()},newCategories.map{it.toStoreCategoryNew()},icon,link,endTime,position,
              channels.map{it.toChannelInfo()},topTags.map{it.toRecommendTag()},navigations.map{it.toStoreNavigation()},description,style,sort,moreText,
              rankTitles.map{it.toRankingTitle()},userPrefers.map{it.toUserPrefer()},
              // the same books again, grouped in rows of three
              books.map{it.toBook()}.chunked(3),
              moreLink,bookLists.map{it.toRecommendBookList()}, nextPage = nextPage
      )
}
fun TopicModel.toStoreTopic(): StoreTopic {
     return StoreTopic(id,title,image,link,description,tag)
}
fun StoreRecommendBannerModel.toBannerData(): BannerData {
     // The numeric id is turned into a String, as BannerData expects.
     return BannerData(id.toString(),title,image,link,description,type,color,startTime,endTime)
}
fun StoreCategoryModel.toStoreCategory(): StoreCategory {
     return StoreCategory(name,id,cover,type)
}
fun StoreCategoryNewModel.toStoreCategoryNew(): StoreCategoryNew {
     return StoreCategoryNew(id,name,image,link)
}
fun ChannelModel.toChannelInfo(): ChannelInfo {
     return ChannelInfo(name,id,icon,link)
}
fun TopTagModel.toRecommendTag(): RecommendTag {
     return RecommendTag(name,link)
}
fun StoreNavigationModel.toStoreNavigation(): StoreNavigation {
     return StoreNavigation(id,title,icon,link,1,color)
}
fun RankTitleModel.toRankingTitle(): RankingTitle {
     return RankingTitle(id,title,subtitle)
}
fun UserPreferModel.toUserPrefer(): UserPrefer {
     return UserPrefer(id, name)
}
fun RecommendBookListModel.toRecommendBookList(): RecommendBookList {
     return RecommendBookList(id,title,covers,cover?.let { z_2.K(it) },userId,intro,bookCount,collectCount)
}

/**
 * Each section goes through the full toStoreRecommend, nested lists included.
 */
fun SubRecommendModel.toSubRecommend(): SubRecommend = SubRecommend(title,sections.map{it.toStoreRecommend()})


fun UserModel.toUser(): UserInfo {
    // vipState counts as VIP only when it is 1, and the account-type flag is true only for
    // accountType 2. The literal 0 fills a slot the model has no field for.
    return UserInfo(
            id,nickname,avatar,email,mobile,vipState == 1,registerTime,coin,lastLoginTime,vipExpireTime,premium,level,voucher,isNew,checkedIn,0,badgeCount,vipLevel,accountType==2
    )
}


fun UserBadgeModel.toUserBadge(): Badge = Badge(
        earnRewards?.toRedDot(), activity?.toRedDot(), message?.toRedDot(), helpCenter?.toRedDot(),
        notification?.toRedDot(), sign?.toRedDot())

/**
 * Copies the visibility flag and count unchanged, with no check between them.
 */
fun RedDotModel.toRedDot(): RedDot = RedDot(visible, count)

/** The new-reply tip shows while a replied feedback is unread. */
fun UserFeedModel.toUserFeed(): UserFeed =
        UserFeed(id, title, content, image, link, time, type, reply, images, status, read, nickname, avatar, replyCount, replyCount > 0 && !read)


fun UserVIPInfoDetailModel.toUserVipInfoDetail(): UserVipInfoDetail {
    // The recharge list and privilege info are required. Each recharge option goes through
    // toUserVipRecharge.
    return UserVipInfoDetail(
            rechargeList.map { it.toUserVipRecharge() },
            privilegeInfo.toPrivilegeInfo(),
            isVip,changeTime)
}



fun PrivilegeInfoModel.toPrivilegeInfo(): PrivilegeInfo {
    // The three privilege lists are mapped element by element. The scalar fields follow them in
    // the order PrivilegeInfo expects.
    return PrivilegeInfo(
            firstBuy.map{it.toFirstBuy()},level,
            memberPrivilege.map{it.toMemberPrivilege()},
            premiumBook.map{it.toPremiumBook()},
            levelText,limitBudget,description
    )
}
fun PremiumBookModel.toPremiumBook(): PremiumBook {
   return PremiumBook(
           cover?.toBookCoverRef(),
           count,
           name,
           chapter,
           price_amount
   )
}

/**
 * Private: only used by toPremiumBook.
 */
private fun BookCoverModel.toBookCoverRef(): BookCoverRef = BookCoverRef(url)

fun UserVIPRechargeModel.toUserVipRecharge(): UserVipRecharge = UserVipRecharge(id,name,price,currency,description,recommended,firstBuy,tag,skuId,discount,badge,days,bonus,originalPrice,subTitle,type,level,selected,sort)
fun FirstBuyModel.toFirstBuy(): FirstBuy {
    // Copies the three parts, and the field names stay as the model spells them.
    return FirstBuy(value_num , unit , sufix)
}
fun MemberPrivilegeModel.toMemberPrivilege(): MemberPrivilege  {
    return MemberPrivilege(
            img_url, text)
}


fun UserVipOwnerModel.toUserVipOwner(): UserAction {

    // autoRenew counts as on only when it is 1. Every other field is copied unchanged.
    return UserAction(id,isVip,expireTime,autoRenew==1,levelName,icon,title,description,link,tag,level,expired,productId,days,startTime,status,vipType)

}

fun VIPInfoModel.toVipInfo(): VipInfo = VipInfo(isVip,title,expireTime,icon,description,link,level,days,startTime)

/**
 * Wraps the source with okio's buffer(), so callers can read it line by line or in typed chunks.
 */
fun Source.buffered(): BufferedSource = buffer()

/**
 * Reads a login result that arrives as a bundle of platform extras and returns null unless both a
 * token and a user id are present and non-empty.
 */
fun accessTokenFromNativeBundle(bundle: Bundle, source: AccessTokenSource?, applicationId: String): AccessToken? {
    // The epoch base makes the bundle value count as seconds from 1970, unlike the web flow, which
    // counts expires_in from now.
    val expires = Utility.getBundleLongAsDate(bundle, "com.facebook.platform.extra.EXPIRES_SECONDS_SINCE_EPOCH", Date(0L))
    val permissions = bundle.getStringArrayList("com.facebook.platform.extra.PERMISSIONS")
    val token = bundle.getString("com.facebook.platform.extra.ACCESS_TOKEN")
    val dataAccessExpirationTime = Utility.getBundleLongAsDate(bundle, "com.facebook.platform.extra.EXTRA_DATA_ACCESS_EXPIRATION_TIME", Date(0L))
    if (token != null && token.isNotEmpty()) {
        val userId = bundle.getString("com.facebook.platform.extra.USER_ID")
        if (userId != null && userId.isNotEmpty()) {
            val graphDomain = bundle.getString("graph_domain")
            // The native result carries no declined or expired permission lists, so both are null.
            // The last-refresh time is the moment of this call.
            return AccessToken(token, applicationId, userId, permissions, null, null, source, expires,
                    Date(), dataAccessExpirationTime, graphDomain)
        }
    }
    return null
}

/**
 * Builds an access token from a web-dialog login bundle. It returns null when the token is absent
 * or empty, and throws FacebookException when the signed request is missing or yields no user id.
 */
fun accessTokenFromWebBundle(requestedPermissions: Collection<String?>?, bundle: Bundle, source: AccessTokenSource?, applicationId: String): AccessToken? {
    // The base is the current time, so expires_in is read as seconds from now.
    val expires = Utility.getBundleLongAsDate(bundle, "expires_in", Date())
    val token = bundle.getString("access_token") ?: return null
    val dataAccessExpirationTime = Utility.getBundleLongAsDate(bundle, "data_access_expiration_time", Date(0L))
    val grantedScopes = bundle.getString("granted_scopes")
    // Granted scopes arrive comma-separated, for example "email,public_profile" gives two
    // permissions. When the string is absent or empty, the permissions that were requested stand
    // in for it.
    val permissions: Collection<String?>? = if (grantedScopes != null && grantedScopes.length > 0) {
        arrayListOf(*grantedScopes.split(",").toTypedArray())
    } else {
        requestedPermissions
    }
    val deniedScopes = bundle.getString("denied_scopes")
    // Denied and expired scopes use the same comma format but have no fallback, so an empty or
    // missing string gives null.
    val declinedPermissions: ArrayList<String>? = if (deniedScopes != null && deniedScopes.length > 0) {
        arrayListOf(*deniedScopes.split(",").toTypedArray())
    } else {
        null
    }
    val expiredScopes = bundle.getString("expired_scopes")
    val expiredPermissions: ArrayList<String>? = if (expiredScopes != null && expiredScopes.length > 0) {
        arrayListOf(*expiredScopes.split(",").toTypedArray())
    } else {
        null
    }
    // The earlier check only caught a missing token. This one also returns null for an empty
    // string.
    if (Utility.isNullOrEmpty(token)) {
        return null
    }
    val graphDomain = bundle.getString("graph_domain")
    val signedRequest = bundle.getString("signed_request")
    // A token without a signed request cannot be tied to a user, so this is a hard failure, not a
    // null result.
    if (signedRequest == null || signedRequest.length == 0) {
        throw FacebookException("Authorization response does not contain the signed_request")
    }
    var userId: String? = null
    try {
        // Only a request of exactly two dot-separated parts is read. For example, "sig.payload"
        // works, while a string with three parts leaves userId null and ends in the exception
        // below.
        val parts = signedRequest.split(".").toTypedArray()
        if (parts.size == 2) {
            val data = Base64.decode(parts[1], Base64.DEFAULT)
            // getString throws JSONException when user_id is absent. That exception is caught
            // below and also leads to the failure.
            userId = JSONObject(String(data, Charsets.UTF_8)).getString("user_id")
        }
    } catch (e: UnsupportedEncodingException) {
        // handled by the failure below
    } catch (e: JSONException) {
        // handled by the failure below
    }
    if (userId == null) {
        throw FacebookException("Failed to retrieve user_id from signed_request")
    }
    // Unlike the native flow, this token carries the declined and expired permission lists parsed
    // above.
    return AccessToken(token, applicationId, userId, permissions, declinedPermissions, expiredPermissions, source, expires, Date(),
            dataAccessExpirationTime, graphDomain)
}

fun authenticationTokenFromBundle(bundle: Bundle, expectedNonce: String?): AuthenticationToken? {
    val idToken = bundle.getString("id_token")
    // Both the id token and the expected nonce must be non-empty, otherwise there is no
    // authentication token and null is returned.
    return if (idToken != null && idToken.length != 0 && expectedNonce != null && expectedNonce.length != 0) {
        try {
            AuthenticationToken(idToken, expectedNonce)
        } catch (e: Exception) {
            // Any failure while building the token, such as a nonce mismatch or a malformed token,
            // is rethrown as FacebookException with the original message and cause.
            throw FacebookException(e.message, e)
        }
    } else {
        null
    }
}

// Big-endian: the first byte is the most significant
fun longFromBytes(b1: Byte, b2: Byte, b3: Byte, b4: Byte, b5: Byte, b6: Byte, b7: Byte, b8: Byte): Long =
        ((b2.toLong() and 0xFFL) shl 48) or ((b1.toLong() and 0xFFL) shl 56) or ((b3.toLong() and 0xFFL) shl 40) or
                ((b4.toLong() and 0xFFL) shl 32) or ((b5.toLong() and 0xFFL) shl 24) or ((b6.toLong() and 0xFFL) shl 16) or
                ((b7.toLong() and 0xFFL) shl 8) or (b8.toLong() and 0xFFL)

/**
 * Delegates to the AppCompat resource manager singleton, which loads the drawable for the given
 * context.
 */
fun getDrawable(context: Context, resId: Int): Drawable? = ResourceManagerInternal.get().getDrawable(context, resId)

/**
 * True only when the error has a cause and its own message contains "getsockname failed". A null
 * message gives false.
 */
fun AssertionError.isGetsocknameError(): Boolean {
    var result = false
    if (cause != null) {
        val message = message
        if (message?.contains("getsockname failed") ?: false) {
            result = true
        }
    }
    return result
}

/**
 * Previous and next chapters are converted recursively with the same function, so the nesting is
 * as deep as the model's chain. The content always passes through ChapterTextProcessor.process.
 */
fun ChapterDetailModel.toChapterDetail(): ChapterDetail =
        ChapterDetail(id, title, bookId, prevChapter?.toChapterDetail(), nextChapter?.toChapterDetail(), ChapterTextProcessor.process(content), wordCount, price, vip)

/**
 * A chapter as chapter.content sends it (a chapter the reader may not open comes back as an error
 * instead): locked only when lockStatus is 1, with no message, unlock hint or balance.
 */
fun ChapterDetailModel.toChapterResponse(): ChapterResponse =
        ChapterResponse(lockStatus == 1, bookId, "", toChapterDetail(), null, false, price, null, chapterId)

/**
 * Reads FeatureState.enabled on every call, so callers see its current value rather than a cached
 * one.
 */
fun isFeatureEnabled(): Boolean = FeatureState.enabled

// Folders first, then books: loose books go to the top level, books in a folder join that folder
fun ArrayList<BookInfo>.toShelfSyncList(): Pair<Int, ArrayList<ShelfSyncItem>> {
    // Folder entries go in first so that the later book pass can find them by name.
    val syncItems = ArrayList<ShelfSyncItem>()
    // A folder entry is one with a name and no positive book id. An entry with both a name and a
    // positive book id is treated as a book.
    val folders = filter { it.folderName.length > 0 && it.bookId <= 0 }
    for (folder in folders) {
        syncItems.add(BookShelfSyncFolderModel(folder.folderName, folder.sortIndex, folder.updateTime, ArrayList()))
    }
    val books = filter { it.bookId > 0 }
    for (book in books) {
        if (book.folderName.length == 0) {
            syncItems.add(BookShelfSyncBookModel(book.bookId, book.sortIndex, book.chapterId, book.updateTime))
            continue
        }
        // Folders are matched by exact name, and the first match wins. A book whose folder name
        // matches no folder entry is added nowhere.
        val folder = syncItems.firstOrNull { it is BookShelfSyncFolderModel && it.name == book.folderName }
        if (folder != null) {
            val folderModel = folder as BookShelfSyncFolderModel
            val bookModel = BookShelfSyncBookModel(book.bookId, book.sortIndex, book.chapterId, book.updateTime)
            folderModel.books.add(bookModel)
        }
    }
    // The count is the number of entries with a positive book id, whether or not each one found
    // its folder.
    return Pair(books.size, syncItems)
}

/**
 * The comparison is case-sensitive: "GET" and "HEAD" return false, but "get" returns true.
 */
fun allowsRequestBody(method: String): Boolean = method != "GET" && method != "HEAD"

/**
 * fromIndex is inclusive and toIndex exclusive. When fromIndex is not below toIndex nothing
 * changes, and an index outside the array throws.
 */
fun <E> Array<E?>.clearRange(fromIndex: Int, toIndex: Int) {
    for (index in fromIndex until toIndex) {
        this[index] = null
    }
}

@Throws(IOException::class)
fun Socket.toSink(): Sink {
    return sink()
}

@Throws(IOException::class)
fun Socket.toSource(): Source {
    return source()
}

/**
 * Copies every operation field unchanged, in the order ActOperation expects.
 */
fun ActOperationModel.toActOperation(): ActOperation =
        ActOperation(id, title, description, image, link, type, startTime, endTime, position, color, buttonText, icon, tag, sort, status, extra, popPosition, eventId, groupId)

/** The server sends no update flag, so it stays 0: the version is offered only when newer. */
fun AppVersionNewModel.toAppVersionNew(): AppVersionNewInfo =
        AppVersionNewInfo(content, downloadUrl, versionCode, versionName, title, fileSize, md5, updateType, isSilent)

/**
 * Each nested block (payment message, banner, store section, event list) is optional and stays
 * null when absent. The prize list is required and mapped element by element.
 */
fun DialogRecommendModel.toDialogRecommend(): DialogRecommend {
    return DialogRecommend(paymentMessage?.toPaymentMessage(), banner?.toDialogRecommendBanner(), storeRecommend?.toStoreRecommend(),
            eventList?.toDialogEventList(), title, description, image, showClose, link, prizes.map { it.toPrizeItem() }, type, countdown)
}

/**
 * Private: only reached through toDialogRecommend.
 */
private fun PaymentMessageModel.toPaymentMessage(): PaymentMessage = PaymentMessage(id, title, content, coin, bonus, type, link)

private fun DialogRecommendBannerModel.toDialogRecommendBanner(): DialogRecommendBanner = DialogRecommendBanner(link, title, image)

/**
 * Each event goes through toDialogEvent, and the order is kept.
 */
private fun DialogEventListModel.toDialogEventList(): DialogEventList = DialogEventList(title, events.map { it.toDialogEvent() })

private fun DialogEventModel.toDialogEvent(): DialogEvent = DialogEvent(id, title, image, type, coin, bonus, link, status, description)

private fun PrizeItemModel.toPrizeItem(): PrizeItem = PrizeItem(name, count, image, type)

/**
 * Like the other book mappers, the cover is converted only when present.
 */
fun SelectBookModel.toSelectBook(): SelectBook =
        SelectBook(bookId, name, authorName, cover?.let { z_2.K(it) }, status, intro, wordCount, collected, sectionId, recommendReason)

/**
 * hot becomes true only when it is 1.
 */
fun ActAllModel.toActAll(): ActAll = ActAll(id, title, image, startTime, endTime, type, status, link, hot == 1, description)

fun ActOperationListModel.toActOperationList(): ActOperationList = ActOperationList(total, operations.map { it.toActOperation() })

/**
 * mapValues keeps the keys in the order the configs map gives, and each value becomes an AdConfig.
 * The result is copied into a LinkedHashMap typed Any to Any, as AdsMap takes.
 */
fun AdsConfigsModel.toAdsConfigs(): AdsMap = AdsMap(LinkedHashMap<Any, Any>(configs.mapValues { it.value.toAdConfig() }))

/**
 * The 0L and the trailing constant fill slots the model does not supply.
 */
private fun AdConfigModel.toAdConfig(): AdConfig =
        AdConfig(id, name, platform, unitId, adType, interval, dailyLimit, showCount, 0L, position, startHour, endHour, skipSeconds,
                rewardCoin, rewardCount, status, extra, sort, 94208)

fun AuthorModel.toAuthor(): Author = Author(avatar, intro, authorId, level, name)

fun BadgeItemModel.toBadgeItem(): BadgeItem = BadgeItem(owned, icon, worn, id, level)

/**
 * The trailing zeros and the closing string are fixed values this mapper adds, since the model has
 * no fields for them.
 */
fun BenefitsListModel.toBenefitsList(): BenefitsList =
        BenefitsList(id, title, description, icon, type, status, coin, bonus, progress, target, buttonText, link, startTime, endTime,
                rewardType, rewardValue, sort, tag, color, extra, groupId, 0, 0, 0, 0, "hang_in_the_air")

/**
 * Each of the three lists goes through toBenefitsList, and a missing banner stays null.
 */
fun BenefitsModel.toBenefits(): Benefits =
        Benefits(dailyList.map { it.toBenefitsList() }, newUserList.map { it.toBenefitsList() }, otherList.map { it.toBenefitsList() },
                banner?.toLinkBanner())

/**
 * Copies the card fields unchanged, in the order BenefitsCard expects.
 */
fun BenefitsCardModel.toBenefitsCard(): BenefitsCard =
        BenefitsCard(id, startTime, endTime, days, coin, bonus, title, type, status, description, receivedDays, icon, image, link,
                buttonText, tip, price, productId, received)

fun BookModel.toBook(): Book {
    val image = cover?.let { z_2.K(it) }
    // The time is taken in seconds, for example 5,000 ms gives 5. It is read on each call, so
    // books mapped together can differ by a second.
    val now = System.currentTimeMillis() / 1000L
    val authorModel = author
    // With no author, the name is empty and the id is 0, so the Book is never built with a null
    // author.
    val authorName = authorModel?.authorName ?: ""
    val authorId = authorModel?.userId ?: 0
    // Only bookVip 1 and isOriginal 1 map to true. The server sends no price, colour, rank, link,
    // counts, discount, language, extra or free chapters for a book: those stay empty.
    return Book(bookId, sectionId, wordCount, name, intro, className, subclassName, tags, label, updateTime, status, chapterCount,
            lastChapterTitle, lastChapterId, readNumber, shortIntro, copyright, bookVip == 1, 0, voteNumber, badgeText, className, image, now,
            false, score, evaluation, createTime, "", 0, "", authorName, ageClass, 0, 0, 0,
            0, "", "", 0, wholeSubscribe, authorId, isOriginal == 1, copyright, traceId)
}

/**
 * Each list goes through toListDetail, so every list needs its extra info, author and header.
 */
fun BookClubListModel.toBookClubList(): BookClubList = BookClubList(lists.map { it.toListDetail() })
