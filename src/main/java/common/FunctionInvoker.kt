package common

/** The shared helpers live in util.FunctionInvoker; callers here know them by this name. */
typealias FunctionInvoker = util.FunctionInvoker
