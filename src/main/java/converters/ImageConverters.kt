package converters

import com.elritix.common.network.model.ImageModel
import nb.BookCover

/** The stored cover of a picture the server sent (portrait and landscape urls). */
fun ImageModel.toImageEntity(): BookCover = BookCover(vert, horz)
