package app.mapper

import app.model.BookInfo2
import com.elritix.data.GetEndPageBooksMapLambda
import com.elritix.data.network.model.EndPageBookModel

/** The books that the end of a book recommends, as the repository hands them on. */
class EndPageBooks(val books: List<BookInfo2>)

/** The server's end-page book, with its first chapters, as the recommended books. */
fun EndPageBookModel.toEndPageBooks(): EndPageBooks = EndPageBooks(listOf(GetEndPageBooksMapLambda(this)))
