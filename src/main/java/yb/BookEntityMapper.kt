package yb

import app.model.UserInfo as User
import com.elritix.data.network.model.AuthModel
import com.elritix.data.network.model.BookModel
import nb.Book
import nb.BookCover
import nb.UserInfo

/**
 * Conversions between the book tables' rows and the app's book models. The search database lists
 * it among its DAO classes (with no type converters).
 */
object BookEntityMapper {

    /**
     * The user row a login stores: the signed-in user, the login's token and the route's
     * loginType. Fields the server's user model does not carry start at zero.
     */
    fun toUserEntity(model: AuthModel, loginType: Int): UserInfo {
        val user = model.user
        return UserInfo(
            user.id, user.nickname, user.avatar, user.mobile, user.email, 0, user.registerTime,
            user.vipLevel, 0, user.vipExpireTime, user.coin, user.premium, 0, user.checkedIn,
            user.vipState == 1, loginType, model.token, System.currentTimeMillis() / 1000,
            user.followCount, user.userType, false
        )
    }

    /** The session's user from the stored row. */
    fun toUser(info: UserInfo): User = User(
        info.uid, info.nick, info.avatar, info.email, info.mobile, info.vipState, info.regTime,
        info.coin, info.lastLoginTime ?: 0, info.vipExpiredTime, info.premium, 0, 0, false,
        info.checkedIn, info.userIdentity, 0, info.vipLevel, false
    )

    /**
     * The book row for a book the server sent. The server sends no chapter stamps apart from the
     * book's update time, so the chapter update and last seen update both take it, and the row
     * starts with no unseen update; fields the server's model does not carry start empty.
     */
    fun toBookEntity(model: BookModel): Book {
        val author = model.author
        return Book(
            model.bookId, model.name, model.chapterCount, model.authorName, author?.userId ?: 0,
            model.cover?.let { BookCover(it.vert, it.horz) }, model.intro, model.shortIntro,
            model.className, model.subclassName, model.lastChapterId, model.lastChapterTitle,
            model.updateTime, model.voteNumber, model.readNumber, model.status, model.label,
            model.tags, model.wordCount, model.sectionId, model.wholeSubscribe, model.updateTime,
            model.updateTime, model.evaluation, false, model.score, model.badgeText,
            model.createTime, model.copyright, model.isOriginal, model.ageClass,
            author?.authorHomeLink ?: "", model.totalPv, model.vipBookLabel, model.bookVip,
            model.isVipPreempt, false
        )
    }
}
