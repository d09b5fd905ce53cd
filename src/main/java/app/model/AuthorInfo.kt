package app.model

/** An author under the name the follow status carries it by; ModelMapper.toAuthor builds it. */
typealias AuthorInfo = Author
