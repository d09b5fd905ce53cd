/*
 * Wraps an ad map whose keys and values are untyped; LinkedHashMap keeps insertion order.
 */
package app.model

class AdsMap(val ads: LinkedHashMap<Any, Any>)
