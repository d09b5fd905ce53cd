package app.mapper

import com.elritix.common.transform.SingleErrorTransformer
import com.elritix.data.BookShelfDataRepository
import com.elritix.data.network.model.BookModel
import io.reactivex.Single

/** The book's details from the server, a refused request mapped to the app's error. */
fun BookShelfDataRepository.fetchBook(bookId: Int): Single<BookModel> =
    coreStore.networkStore.api.getBook(bookId).compose(SingleErrorTransformer())
