// Left out of the build (listed in build/pending.txt): blocks of the first commit's AppDatabase_Impl.kt
// that the project does not reach (library internals merged into it, or another version),
// or lines it replaced when AppDatabase_Impl was mended, kept here verbatim.

// AppDatabase_Impl.kt, first commit lines 4-7
import androidx.room.q_2
import androidx.room.z_2
import androidx.work.impl.model.b_2
import androidx.work.impl.model.AppSharedStatement

// AppDatabase_Impl.kt, first commit lines 13-15
import dao.ChapterDao
import dao.CommentDao
import dao.CommentLikeDao

// AppDatabase_Impl.kt, first commit lines 17-23
import dao.HistoryOpDao
import dao.PageDao
import dao.PaymentDao
import dao.PopupActDao
import app.vellerio.ReadingReportDao
import dao.SearchHistoryDao
import dao.ShelfOpDao

// AppDatabase_Impl.kt, first commit lines 82-85
    var _commentDao: CommentDao? = null

    @Volatile
    @JvmField

// AppDatabase_Impl.kt, first commit lines 92-94
    override fun getPageDao(): PageDao {
        if (_pageDao != null) {
            return _pageDao!!

// AppDatabase_Impl.kt, first commit lines 104-106
    override fun getReadingReportDao(): ReadingReportDao {
        if (_readingReportDao != null) {
            return _readingReportDao!!

// AppDatabase_Impl.kt, first commit lines 116-118
    override fun getSearchHistoryDao(): SearchHistoryDao {
        if (_searchHistoryDao != null) {
            return _searchHistoryDao!!

// AppDatabase_Impl.kt, first commit lines 128-130
    override fun getShelfOpDao(): ShelfOpDao {
        if (_shelfOpDao != null) {
            return _shelfOpDao!!

// AppDatabase_Impl.kt, first commit lines 187-189
        val context: Context = configuration.a
        val helperConfiguration = o1.b_2(context, configuration.b, openHelper, false, false)
        return configuration.c.d(helperConfiguration)

// AppDatabase_Impl.kt, first commit lines 214-216
        map[ChapterDao::class.java] = Collections.emptyList()
        map[HistoryOpDao::class.java] = Collections.emptyList()
        map[SearchHistoryDao::class.java] = Collections.emptyList()

// AppDatabase_Impl.kt, first commit lines 218-225
        map[PopupActDao::class.java] = Collections.emptyList()
        map[ReadingReportDao::class.java] = Collections.emptyList()
        map[ShelfOpDao::class.java] = Collections.emptyList()
        map[PageDao::class.java] = Collections.emptyList()
        map[PaymentDao::class.java] = Collections.emptyList()
        map[AdsConfigDao::class.java] = Collections.emptyList()
        map[CommentLikeDao::class.java] = Collections.emptyList()
        map[ExtraDao::class.java] = Collections.emptyList()

// AppDatabase_Impl.kt, first commit lines 233-240
    /**
     * CommentDao has a no-argument constructor, and its database and three statements are set
     * before it is stored in _commentDao. Because the field is written last, the unlocked read
     * never returns a half-wired instance.
     */
    override fun getCommentDao(): CommentDao {
        if (_commentDao != null) {
            return _commentDao!!

// AppDatabase_Impl.kt, first commit lines 243-249
            if (_commentDao == null) {
                val commentDao = CommentDao()
                commentDao.database = this
                commentDao.insertionAdapter = b_2(this, 10)
                commentDao.updateStatement = AppSharedStatement(this, 27)
                commentDao.deleteStatement = AppSharedStatement(this, 28)
                _commentDao = commentDao

// AppDatabase_Impl.kt, first commit lines 255-257
    /**
     * _bookDao is typed as BookDao_Impl, while this getter returns it as BookDao.
     */

// AppDatabase_Impl.kt, first commit lines 270-272
    override fun getChapterDao(): ChapterDao {
        if (_chapterDao != null) {
            return _chapterDao!!

// AppDatabase_Impl.kt, first commit lines 318-320
    override fun getPaymentDao(): PaymentDao {
        if (_paymentDao != null) {
            return _paymentDao!!

// AppDatabase_Impl.kt, first commit lines 330-332
    override fun getAdsConfigDao(): AdsConfigDao {
        if (_adsConfigDao != null) {
            return _adsConfigDao!!

// AppDatabase_Impl.kt, first commit lines 334-336
        synchronized(this) {
            if (_adsConfigDao == null) {
                _adsConfigDao = AdsConfigDao(this, 0)

// AppDatabase_Impl.kt, first commit lines 351-353
        }
    }
}

