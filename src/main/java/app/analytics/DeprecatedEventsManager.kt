/*
 * Removes app events whose names the fetched app settings mark as deprecated, and collects, for
 * the other listed events, the parameters marked deprecated. loadDeprecatedEvents parses a JSON
 * object from the settings and fills the shared name set and event list. filterDeprecatedEvents
 * then deletes matching events from a batch in place, but only while enabled is true. Both methods
 * return at once when CrashGuard reports the object as crashing, and pass other throwables to
 * CrashGuard.
 */
package app.analytics

import com.facebook.appevents.AppEvent
import com.facebook.internal.f0_2
import com.facebook.internal.r0
import com.facebook.FacebookSdk
import fensatix.CrashGuard
import org.json.JSONObject

object DeprecatedEventsManager {
    /**
     * filterDeprecatedEvents leaves every batch untouched while this is false, even after names
     * have been loaded.
     */
    @JvmField
    var enabled = false
    @JvmField
    val deprecatedEvents = ArrayList<DeprecatedEvent>()
    @JvmField
    val deprecatedEventNames = HashSet<String>()

    @JvmStatic
    fun filterDeprecatedEvents(events: ArrayList<AppEvent>) {
        if (CrashGuard.isObjectCrashing(DeprecatedEventsManager::class.java)) {
            return
        }
        try {
            if (!enabled) {
                return
            }
            // Removing through the iterator lets events be dropped during the walk without a
            // ConcurrentModificationException.
            val eventIter = events.iterator()
            while (eventIter.hasNext()) {
                val event = eventIter.next()
                if (deprecatedEventNames.contains(event.name)) {
                    eventIter.remove()
                }
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(DeprecatedEventsManager::class.java, e)
        }
    }

    @Synchronized
    fun loadDeprecatedEvents() {
        if (CrashGuard.isObjectCrashing(this)) {
            return
        }
        try {
            val appId = FacebookSdk.getApplicationId()
            // A null result ends the load and leaves both collections as they were.
            val settings = f0_2.h(appId, false) ?: return

            val responseJSON = settings.m
            if (responseJSON == null || responseJSON.isEmpty()) {
                return
            }

            val jsonObject = JSONObject(responseJSON)
            // Only the event list is rebuilt here; deprecatedEventNames keeps names added by
            // earlier loads.
            deprecatedEvents.clear()
            val iterator = jsonObject.keys()
            while (iterator.hasNext()) {
                val event = iterator.next()
                // For a value that is not a JSON object, org.json's getJSONObject throws instead
                // of returning null, and that ends the whole load.
                val eventDetails = jsonObject.getJSONObject(event) ?: continue
                // Example: {"a":{"is_deprecated_event":true},"b":{"deprecated_param":["x"]}} adds
                // "a" to the name set and a DeprecatedEvent for "b" built from ["x"]; a missing
                // flag reads as false.
                if (eventDetails.optBoolean("is_deprecated_event")) {
                    deprecatedEventNames.add(event)
                } else {
                    val deprecateParams = eventDetails.optJSONArray("deprecated_param")
                    val deprecatedParams = ArrayList<String>()
                    val deprecatedEvent = DeprecatedEvent()
                    deprecatedEvent.eventName = event
                    // An empty list is the default, so an event with no deprecated_param array
                    // still gets a non-null list.
                    deprecatedEvent.deprecateParams = deprecatedParams

                    if (deprecateParams != null) {
                        deprecatedEvent.deprecateParams = r0.h(deprecateParams)
                    }

                    deprecatedEvents.add(deprecatedEvent)
                }
            }
        } catch (ex: Exception) {
            // ignore
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(this, t)
        }
    }
}
