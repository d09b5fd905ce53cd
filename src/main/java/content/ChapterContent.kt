package content

import app.model.ChapterResponse
import com.elritix.domain.model.ChapterDetail

/**
 * A chapter loaded for the reader, as the reader's chapter cache keeps it.
 */
class ChapterContent(val detail: ChapterDetail, val response: ChapterResponse? = null)
