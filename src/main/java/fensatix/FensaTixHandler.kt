package fensatix

import com.facebook.FacebookSdk
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import java.util.Collections
import java.util.WeakHashMap

/** This class is used for automatic crash data collection. */
object FensaTixHandler {
    /**
     * When false, nothing is recorded, so isObjectCrashing keeps returning false.
     */
    @JvmField
    var enabled = false

    /**
     * Weak keys mean a recorded object is not kept alive by this set.
     */
    @JvmField
    val crashingObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    /**
     * Records the object as crashing and, when reporting is enabled, reports the throwable.
     *
     * @param o Object that raised the crash.
     * @param t Error to report.
     */
    @JvmStatic
    fun handleThrowable(o: Any, t: Throwable?) {
        if (!enabled) {
            return
        }

        // Recorded before the auto-logging check, so the object counts as crashing even when it
        // returns without reporting.
        crashingObjects.add(o)

        if (!FacebookSdk.getAutoLogAppEventsEnabled()) {
            return
        }

        ExceptionAnalyzer.execute(t)

        // report the exception automatically
        val instance = InstrumentData.Builder.build(t, InstrumentData.Type.CrashShield)
        instance.save()
    }

    /**
     * Determines whether the object has been recorded as crashing.
     *
     * @param o Callback object.
     * @return True if this object has crashed.
     */
    @JvmStatic
    fun isObjectCrashing(o: Any): Boolean = crashingObjects.contains(o)
}
