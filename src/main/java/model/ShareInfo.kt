package model

/** The share information under the name the book detail screen imports it by. */
typealias ShareInfo = app.model.ShareInfo
