/*
 * Builds process-detail records for this app's own processes. The records come either from the
 * ActivityManager's running list, filtered by the app's uid, or, when the current pid is missing
 * from that list, from the pid plus a name read from platform APIs. currentProcess scans
 * getRunningProcesses for its own pid and falls back to buildProcessInfo. Both paths fill a
 * ProcessDetailsBuilder and OR bits 1, 2 and 4 into presentFields before build, so every returned
 * record carries all three bits.
 */
package app.adapter

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

import app.util2.ProcessDetails
import app.util2.ProcessDetailsBuilder
import app.util2.ProcessDetailsValue

import java.util.ArrayList

import kotlin.collections.g0_2

public object ProcessUtils {
    /**
     * Used for the fallback record: defaultProcess is always false here, and importance is 0
     * unless given.
     */
    public fun buildProcessInfo(processName: String, pid: Int, importance: Int = 0): ProcessDetailsValue {
        val builder = ProcessDetailsBuilder()
        builder.processName = processName
        builder.pid = pid
        // Bits are OR'ed in, so existing ones are kept. A builder starting at presentFields 0 goes
        // to 1 here and to 1|2|4 = 7 before build.
        val flags = (builder.presentFields.toInt() or 1).toByte()
        builder.importance = importance
        builder.defaultProcess = false
        builder.presentFields = (flags.toInt() or 2 or 4).toByte()
        return builder.build()
    }

    public fun currentProcess(context: Context): ProcessDetails {
        val myPid = Process.myPid()
        var current: ProcessDetails? = null
        for (details in getRunningProcesses(context)) {
            if (details.pid == myPid) {
                current = details
                break
            }
        }
        if (current == null) {
            val sdk = Build.VERSION.SDK_INT
            // API 33+ asks Process.myProcessName, API 28–32 asks Application.getProcessName with
            // null turned into an empty string, and older releases always get an empty name.
            val name: String = if (sdk >= 33) Process.myProcessName() else if (sdk >= 28) Application.getProcessName() ?: "" else ""
            current = buildProcessInfo(name, myPid)
        }
        return current
    }

    public fun getRunningProcesses(context: Context): ArrayList<ProcessDetailsValue> {
        val uid = context.getApplicationInfo().uid
        val processName = context.getApplicationInfo().processName
        // The as? cast gives null instead of throwing if the service is not an ActivityManager; a
        // null manager or a null process list both lead to an empty result.
        val manager = context.getSystemService("activity") as? ActivityManager
        val processes = manager?.runningAppProcesses
        val allProcesses = g0_2.r(processes ?: emptyList<ActivityManager.RunningAppProcessInfo>())
        val sameUid = ArrayList<ActivityManager.RunningAppProcessInfo>()
        for (process in allProcesses) {
            // Only processes running under the app's own uid are kept; other apps' entries are
            // dropped.
            if (process.uid == uid) {
                sameUid.add(process)
            }
        }
        val result = ArrayList<ProcessDetailsValue>(sameUid.size)
        for (info in sameUid) {
            val builder = ProcessDetailsBuilder()
            // One entry with a null processName throws and aborts the whole list, not just that
            // entry.
            val name = info.processName ?: throw NullPointerException("Null processName")
            builder.processName = name
            builder.pid = info.pid
            val flags = (builder.presentFields.toInt() or 1).toByte()
            builder.importance = info.importance
            builder.presentFields = (flags.toInt() or 2).toByte()
            // Marks the entry whose name equals the application's declared processName, so at most
            // the matching process(es) get defaultProcess true.
            builder.defaultProcess = name == processName
            builder.presentFields = (builder.presentFields.toInt() or 4).toByte()
            result.add(builder.build())
        }
        return result
    }
}
