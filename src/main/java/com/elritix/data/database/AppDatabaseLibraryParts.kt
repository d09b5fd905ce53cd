// Left out of the build (listed in build/pending.txt): blocks of the first commit's AppDatabase.kt
// that the project does not reach (library internals merged into it, or another version),
// or lines it replaced when AppDatabase was mended, kept here verbatim.

// AppDatabase.kt, first commit lines 10-14
import dao.PageDao
import dao.PaymentDao
import app.vellerio.ReadingReportDao
import dao.SearchHistoryDao
import dao.ShelfOpDao

// AppDatabase.kt, first commit lines 23-30
abstract class AppDatabase : v_2() {
    abstract fun getPageDao(): PageDao

    abstract fun getReadingReportDao(): ReadingReportDao

    abstract fun getSearchHistoryDao(): SearchHistoryDao

    abstract fun getShelfOpDao(): ShelfOpDao

