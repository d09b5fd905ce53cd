package sa

/** The share information under the name the profile repository and mine screen import it by. */
typealias ShareInfo = app.model.ShareInfo
