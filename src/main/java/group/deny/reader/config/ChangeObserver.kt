package group.deny.reader.config

/**
 * Told by OptionConfig.dispatchChanges which kinds of reader option changed since the last dispatch.
 */
interface ChangeObserver {
    fun onChanged(layoutChanged: Boolean, styleChanged: Boolean, langChanged: Boolean)
}
