package feedback

/** The rows of a feedback thread go by this name in the detail screen. */
typealias Feedback = app.feedback.Message
