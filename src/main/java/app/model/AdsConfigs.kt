/*
 * Ad placements keyed by text; the map is mutable, so holders can add or replace entries.
 */
package app.model

data class AdsConfigs(
    val configs: MutableMap<String, AdConfig>
)
