package model

import app.model.MessageResult

/** A plain call result (code and message) under the name the email and score screens use. */
typealias DeleteResult = MessageResult
