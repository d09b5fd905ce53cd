package yb

import app.model.UserInfo as User
import com.elritix.data.network.model.AuthModel
import com.elritix.data.network.model.BookModel
import nb.Book
import nb.BookCover
import nb.UserInfo
import nb.DownloadBook
import app.model.DownloadBookInfo
import app.model.Book as AppBook
import com.elritix.domain.model.Image

/**
 * Conversions between the book tables' rows and the app's book models. The search database lists
 * it among its DAO classes (with no type converters).
 */
object BookEntityMapper {

    /**
     * The user row a login stores: the signed-in user, the login's token and the route's
     * loginType. Fields the server's user model does not carry start at zero. The last flag (the
     * account the user tab greets by name) is any user type: a VIP (1) or a member (2), as
     * AppComponents reads them; a guest's has none.
     */
    fun toUserEntity(model: AuthModel, loginType: Int): UserInfo {
        val user = model.user
        return UserInfo(
            user.id, user.nickname, user.avatar, user.mobile, user.email, user.emailVerify, user.registerTime,
            user.vipLevel, 0, user.vipExpireTime, user.coin, user.premium, 0, user.checkedIn,
            user.vipState == 1, loginType, model.token, System.currentTimeMillis() / 1000,
            user.followCount, user.userType, user.userType > 0
        )
    }

    /** The session's user from the stored row. */
    fun toUser(info: UserInfo): User = User(
        info.uid, info.nick, info.avatar, info.email, info.mobile, info.vipState, info.regTime,
        info.coin, info.lastLoginTime ?: 0, info.vipExpiredTime, info.premium, 0, 0, false,
        info.checkedIn, info.userIdentity, 0, info.vipLevel, info.userShortStory, info.emailVerify == 1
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

    /**
     * The download list's entry for a download row: its id is the book's (the download manager selects,
     * removes and finds its rows by book), the cover becomes an image (absent urls empty), and it has no list position yet.
     */
    fun toDownloadBookInfo(book: DownloadBook): DownloadBookInfo = DownloadBookInfo(
        book.bookId, book.bookId, book.bookName, book.subClassName,
        book.cover?.let { Image(it.vert.orEmpty(), it.horz.orEmpty()) }, book.downloadState,
        book.downloadedChapterNum, book.downloadingChapterNum, book.updateTime, 0
    )

    /**
     * The app's book from its stored row, the way BookModel.toBook maps the server's book: the
     * row's update times stand for the book's, and fields the row does not keep stay empty.
     */
    fun toBook(book: Book): AppBook = AppBook(
        book.bookId, book.sectionId, book.wordCount, book.name, book.caption, book.category, book.subcategory,
        book.tags, book.label, book.chapterUpdateTime, book.status, book.chapterCount, book.lastChapterTitle,
        book.lastChapterId, book.readNumber, book.shortCaption, book.copyright, book.bookVip == 1, 0,
        book.voteNumber, book.bookTag, book.category, book.cover?.let { Image(it.vert.orEmpty(), it.horz.orEmpty()) },
        book.bookUpdateTime, book.bookUpdateState, book.score, book.evaluation, book.createTime, "", 0, "",
        book.authorName, book.ageClass, 0, 0, 0, 0, "", "", 0, book.entireSubscribe, book.authorId,
        book.isOriginal == 1, book.copyright
    )

    /** The app's book model of a stored book row. */
    fun toModel(book: Book): AppBook = toBook(book)

    /** The reader's bookmark from its stored row. */
    fun toBookmark(entity: nb.BookmarkEntity): app.model.Bookmark = entity.toBookmark()
}
