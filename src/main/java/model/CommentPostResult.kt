package model

/** The answer to a posted comment: the comment repository's result. */
typealias CommentPostResult = com.elritix.data.comment.CommentResult
