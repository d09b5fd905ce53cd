package model

import app.model.UserInfo

/** The logged-in user under the name the mine and password screens import it by. */
typealias User = UserInfo
