package nb

/** The user table's row under the name the user mappers import it by. */
typealias UserEntity = UserInfo
