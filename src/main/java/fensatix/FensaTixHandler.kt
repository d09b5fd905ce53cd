package fensatix

import androidx.work.c0_2
import com.facebook.e0_2
import com.facebook.internal.instrument.InstrumentData
import java.util.Collections
import java.util.WeakHashMap
import org.spongycastle.i18n.a_2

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

        // Recorded before the e0_2.c() check, so the object counts as crashing even when it
        // returns without reporting.
        crashingObjects.add(o)

        if (!e0_2.c()) {
            return
        }

        a_2.b(t)

        // report the exception automatically
        val instance = c0_2.c(t, InstrumentData.Type.FensaTix)
        instance.b()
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
