package entity

/** The user table's row under the name the user DAO imports it by. */
typealias UserEntity = nb.UserInfo
