package app.model

/**
 * An app update answer of the old update check, which carries no fields.
 */
class AppUpdateInfo
