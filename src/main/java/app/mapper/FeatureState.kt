package app.mapper

/** Whether the optional feature that isFeatureEnabled() reports is switched on; off until set. */
object FeatureState {
    @JvmField
    var enabled: Boolean = false
}
