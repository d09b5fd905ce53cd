package app.mapper

import app.model.BatchSubscribeRecord
import com.elritix.data.network.model.BatchSubscribeDetailModel
import com.elritix.data.network.model.CostBookModel
import com.elritix.data.network.model.CostDetailModel
import com.elritix.data.network.model.PurchaseDetailModel
import model.ChapterSubscribeRecord
import model.PaymentItem
import model.SubscribeRecord
import nb.BookCover

/** A book of the subscribe record list; its cover url is the vertical image. */
fun CostBookModel.toSubscribeRecord(): SubscribeRecord =
    SubscribeRecord(bookId, bookName, BookCover(bookCover, null), bookType, whole == 1, chapterCount, coin, premium, unlockTime)

/** A chapter unlock; one bought in a batch (batchId above 0) has a batch log. */
fun CostDetailModel.toChapterSubscribeRecord(): ChapterSubscribeRecord =
    ChapterSubscribeRecord(bookId, batchId, chapterTitle, coin, premium, costTime, batchId > 0)

fun BatchSubscribeDetailModel.toBatchSubscribeRecord(): BatchSubscribeRecord = BatchSubscribeRecord(chapterTitle)

/** A purchase of the payment log. */
fun PurchaseDetailModel.toPaymentItem(): PaymentItem = PaymentItem(productName, coin, premium, price, currency, createTime)
