package common

/** The dp conversions live in util.Dimens; callers here know them by this name. */
typealias Dimensions = util.Dimens
