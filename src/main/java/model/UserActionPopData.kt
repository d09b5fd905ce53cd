package model

/**
 * The pops of one page, keyed by the moment they show at ("enter", "foreground", "exit", ...).
 * [needsRefresh] marks actions that must be fetched again before they show.
 */
class UserActionPopData(
    val needsRefresh: Boolean,
    val actions: Map<String, ActionDetail>,
)
