/*
 * Groups stateless helpers for file deletion, time and price formatting, MD5 hex strings,
 * resolving a Uri to a file path, store launching, system UI and keyboard toggling, text sharing
 * and toasts. Most methods stand alone. getFilePath sends download, media and plain content Uris
 * through getDataColumn, which reads one data column from the content resolver. The only shared
 * state is the toast field: each showToast cancels the previous toast before showing a new one, so
 * quick messages replace each other instead of queuing. Every public method is @JvmStatic, so Java
 * code calls them as static methods.
 */
package group.deny.app.util

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import dmw.comicworld.app.R
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.io.File
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Formatter
import java.util.Locale
import java.util.TimeZone

object AppUtils {

    /**
     * Holds the toast most recently shown by showToast, so the next call can cancel it; it is null
     * until the first toast.
     */
    @JvmField
    var toast: Toast? = null

    /**
     * 用于比较两个对象是否相等
     */
    @JvmStatic
    fun objectsEqual(a: Any?, b: Any?): Boolean =
        a === b || (a != null && a == b)

    /**
     * 递归的删除文件和文件夹
     */
    @JvmStatic
    fun deleteRecursively(target: File): Boolean {
        // A target that does not exist counts as already deleted, so the call returns true.
        if (!target.exists()) {
            return true
        }
        if (target.isDirectory) {
            // listFiles returns null when the directory cannot be read; both null and empty fall
            // back to deleting the directory itself.
            val children = target.listFiles()
            if (children == null || children.isEmpty()) {
                return target.delete()
            }
            // Stops at the first child that fails to delete and returns false, which leaves the
            // remaining children and the directory in place.
            for (child in children) {
                // A child that is neither a file nor a directory is skipped.
                when {
                    child.isFile -> {
                        if (!child.delete()) {
                            return false
                        }
                    }
                    child.isDirectory -> {
                        if (!deleteRecursively(child)) {
                            return false
                        }
                    }
                }
            }
            // Reached only after every child is gone, because a directory that is not empty cannot
            // be deleted.
            return target.delete()
        }
        return target.delete()
    }

    /**
     * 时长(秒)按给定格式输出为天、时、分、秒
     */
    @JvmStatic
    fun formatDuration(seconds: Long, durationFormat: String): String {
        // Peels off whole days, hours and minutes in turn and leaves the seconds in accumulate.
        // For example, 90061 gives 1 day with 3661 left, then 1 hour with 61 left, then 1 minute
        // and 1 second.
        var accumulate = seconds
        var day = 0
        var hour = 0L
        var minute = 0L
        val second: Long
        if (accumulate >= 86400) {
            day = (accumulate / 86400).toInt()
            accumulate -= (86400 * day).toLong()
        }
        if (accumulate >= 3600) {
            hour = accumulate / 3600
            accumulate -= 3600 * hour
        }
        if (accumulate >= 60) {
            minute = accumulate / 60
            accumulate -= 60 * minute
        }
        second = accumulate
        val builder = StringBuilder(11)
        // durationFormat receives day (Int), then hour, minute and second (Long), so its
        // specifiers must be integer conversions such as %02d; positional indices like %2$02d let
        // a format skip days.
        val formatter = Formatter(builder).format(durationFormat, day, hour, minute, second)
        val result = formatter.toString()
        formatter.close()
        return result
    }

    /**
     * 按 datetime_format_seconds 的格式格式化时间
     */
    @JvmStatic
    fun formatDateTime(context: Context, millis: Long): String {
        // The pattern comes from a string resource and is applied in the device's default locale
        // and time zone.
        val format = context.getString(R.string.datetime_format_seconds)
        return SimpleDateFormat(format, Locale.getDefault()).format(Date(millis))
    }

    /**
     * 获取应用首次安装时间，失败时返回当前时间
     */
    @JvmStatic
    fun getFirstInstallTime(context: Context): Long {
        // Looks up this app's own package; on NameNotFoundException it returns the current time,
        // so callers always get a timestamp.
        return try {
            val appInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            appInfo.firstInstallTime
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            System.currentTimeMillis()
        }
    }

    /**
     * Queries uri for the media data column and returns its value from the first row. It returns
     * null when the cursor is null or empty, or when the query throws, and the cursor is closed in
     * every case.
     */
    @JvmStatic
    fun getDataColumn(
        context: Context,
        uri: Uri,
        selection: String?,
        selectionArgs: Array<String>?
    ): String? {
        var cursor: Cursor? = null
        val columns = arrayOf(MediaStore.Video.Media.DATA)
        try {
            cursor = context.contentResolver
                .query(uri, columns, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                // The Video and Audio DATA constants name the same shared media column, so this
                // index lookup matches the projection.
                val index = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
                return cursor.getString(index)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return null
    }

    /**
     * Prints price with two decimals in the default locale, so some locales use a comma, and adds
     * a currency label: blank or USD gives US$, CNY gives CN¥, and any other code is used as is.
     * For example, 3.5 with EUR gives EUR3.50.
     */
    @JvmStatic
    fun formatPrice(price: Float?, currency: String?): String {
        val format = String.format(Locale.getDefault(), "%.2f", price)
        val template = when {
            currency.isNullOrBlank() || "USD" == currency -> "US$%s"
            "CNY" == currency -> "CN¥%s"
            else -> "${currency}%s"
        }
        return String.format(Locale.getDefault(), template, format)
    }

    /**
     * 通过字符串生成md5字符串
     */
    @JvmStatic
    fun md5(string: String): String? {
        // Hex-encodes the MD5 digest of the string's UTF-8 bytes as 32 lowercase characters; it
        // returns null only if MD5 is unavailable.
        try {
            val md = MessageDigest.getInstance("MD5")
            md.update(string.toByteArray())
            val b = md.digest()
            val builder = StringBuilder()
            for (i in b.indices) {
                // Masking with 0xff maps negative bytes into 0..255; a value below 16 gives one
                // digit and gets a leading zero, so 0x0a becomes 0a.
                val hex = Integer.toHexString(b[i].toInt() and 0xff)
                if (hex.length == 1) {
                    builder.append('0').append(hex)
                } else {
                    builder.append(hex)
                }
            }
            return builder.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 通过Uri获得文件的真实路径
     */
    @JvmStatic
    fun getFilePath(context: Context, uri: Uri): String? {
        // Document Uris are resolved by their authority and other Uris by scheme; anything
        // unmatched returns null.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            //ExternalStorageProvider
            if ("com.android.externalstorage.documents" == uri.authority) {
                // External storage ids look like primary:Download/a.pdf, which maps to the
                // external storage root plus /Download/a.pdf. Only the primary volume is mapped;
                // other volumes fall through to null.
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":".toRegex()).toTypedArray()
                val type = split[0]
                if ("primary".equals(type, ignoreCase = true)) {
                    return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                }
            } else if ("com.android.providers.downloads.documents" == uri.authority) {
                // The id is parsed as a numeric row id and appended to the public downloads Uri; a
                // non-numeric id makes Long.valueOf throw NumberFormatException.
                val id = DocumentsContract.getDocumentId(uri)
                return getDataColumn(
                    context,
                    ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"),
                        java.lang.Long.valueOf(id)
                    ),
                    null,
                    null
                )
            } else if ("com.android.providers.media.documents" == uri.authority) {
                // Media ids look like image:42. The part before the colon picks the external media
                // table, and the part after it is matched against _id.
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":".toRegex()).toTypedArray()
                val type = split[0]
                var contentUri: Uri? = null
                when {
                    "image" == type -> contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    "video" == type -> contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    "audio" == type -> contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    else -> {
                        // Any other type falls back to the general external files table.
                        contentUri = MediaStore.Files.getContentUri("external")
                    }
                }
                val selection = "_id=?"
                val selectionArgs = arrayOf(split[1])
                return getDataColumn(context, contentUri, selection, selectionArgs)
            }
        }
        else if ("content".equals(uri.scheme, ignoreCase = true)) {
            // Plain content Uris are queried directly, with no selection.
            return getDataColumn(context, uri, null, null)
        } else if ("file".equals(uri.scheme, ignoreCase = true)) {
            return uri.path
        }
        return null
    }

    /**
     * 将毫秒转换为一个自然的描述串.
     */
    @JvmStatic
    fun formatRelativeTime(context: Context, millis: Long): String {
        // Buckets the age in steps: under 60 s is "latest", then minutes, hours, days under 7,
        // whole weeks under 30 days, 30-day months under 12, then years of 12 such months. For
        // example, 100000 s is 1666 minutes, then 27 hours, then 1 day. A timestamp in the future
        // gives a negative difference and lands in "latest".
        val resources = context.resources
        val secondsDiff = (System.currentTimeMillis() - millis) / 1000
        if (secondsDiff < 60) {
            return resources.getString(R.string.relate_time_latest)
        }
        val minute = secondsDiff / 60
        if (minute < 60) {
            // The count both picks the plural form and fills the format argument.
            return resources.getQuantityString(R.plurals.relate_time_minute_ago, minute.toInt(), minute)
        }
        val hour = secondsDiff / 3600
        if (hour < 24) {
            return resources.getQuantityString(R.plurals.relate_time_hour_ago, hour.toInt(), hour)
        }
        val day = hour / 24
        if (day < 7) {
            return resources.getQuantityString(R.plurals.relate_time_day_ago, day.toInt(), day)
        }
        // For example, 20 days gives 2 weeks, and 29 days still gives 4 weeks.
        if (day < 30) {
            val week = day / 7
            return resources.getQuantityString(R.plurals.relate_time_week_ago, week.toInt(), week)
        }
        // For example, 400 days is 13 months, which becomes 1 year.
        val month = day / 30
        if (month < 12) {
            return resources.getQuantityString(R.plurals.relate_time_month_ago, month.toInt(), month)
        }
        val year = month / 12
        return resources.getQuantityString(R.plurals.relate_time_year_ago, year.toInt(), year)
    }

    /**
     * 获取天的起始毫秒，根据GMT+8时区.
     */
    @JvmStatic
    fun getDayStartMillis(millis: Long): Long {
        // Truncates to midnight in GMT+8 whatever the device's zone is, so every instant of a
        // GMT+8 calendar day maps to that day's 00:00:00.000.
        val cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"))
        cal.timeInMillis = millis
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        return cal.timeInMillis
    }

    /**
     * 跳转到商店
     */
    @JvmStatic
    fun launchMarket(context: Context, packageName: String?, marketPackage: String?) {
        // An empty package name does nothing.
        if (TextUtils.isEmpty(packageName)) {
            return
        }
        try {
            // NEW_TASK lets a context that is not an activity start the store details page.
            val uri = Uri.parse("market://details?id=$packageName")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            if (!TextUtils.isEmpty(marketPackage)) {
                intent.setPackage(marketPackage)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            // 指定的商店不可用时，不限定商店再试一次
            if (!TextUtils.isEmpty(marketPackage)) {
                // The retry passes an empty market package, so it skips setPackage. If the retry
                // fails too, its empty marketPackage blocks a further retry, so recursion stops
                // after one level.
                launchMarket(context, packageName, "")
            }
        }
    }

    @JvmStatic
    fun hideSystemUi(view: View) {
        // ORs into the current flags so that earlier flags stay set. Together the flags hide both
        // system bars, lay content out behind them, and use sticky immersive mode, so a swipe
        // shows the bars only briefly.
        view.systemUiVisibility =
            view.systemUiVisibility or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    @JvmStatic
    fun isSameDay(first: Long, second: Long): Boolean {
        // Instants 24 hours or more apart cannot share a day. Within that window, a matching GMT+8
        // day-of-month means the same date, since a day-of-month repeats no sooner than 28 days
        // later.
        val oneDayInMillis: Long = 86400000 // (24 * 60 * 60 * 1000)
        if (Math.abs(first - second) >= oneDayInMillis) {
            return false
        }

        val cal1 = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"))
        cal1.timeInMillis = first
        val cal2 = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"))
        cal2.timeInMillis = second
        return cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH)
    }

    @JvmStatic
    fun isToday(millis: Long): Boolean {
        // Uses the device's default zone, unlike isSameDay. It captures year, month and date for
        // millis, then reuses the same Calendar for now.
        val cal1 = Calendar.getInstance()
        cal1.timeInMillis = millis
        val year1 = cal1.get(Calendar.YEAR)
        val month1 = cal1.get(Calendar.MONTH)
        val day1 = cal1.get(Calendar.DATE)
        cal1.timeInMillis = System.currentTimeMillis()
        return year1 == cal1.get(Calendar.YEAR)
                && month1 == cal1.get(Calendar.MONTH)
                && day1 == cal1.get(Calendar.DATE)
    }

    @JvmStatic
    fun sendLoginBroadcast(context: Context) {
        // Goes through LocalBroadcastManager, so only receivers registered with it in this process
        // receive it.
        val intent = Intent("elritix.intent.action.USER_LOGIN")
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    @JvmStatic
    fun setSoftInputVisible(view: View, visible: Boolean) {
        // Showing acts on the view itself, which generally needs focus, while hiding needs only
        // the window token. If the service is null, both branches do nothing.
        val token = view.windowToken
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (visible) {
            imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        } else {
            imm?.hideSoftInputFromWindow(token, 0)
        }
    }

    @JvmStatic
    fun shareText(context: Context, msgTitle: String, msgText: String?, url: String?, msgReferrerUrl: String?) {
        // The subject is the raw title. The body is the title and text with email-like strings
        // removed, followed by the referrer URL if present, otherwise url.
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.type = "text/plain"

        sendIntent.putExtra(Intent.EXTRA_SUBJECT, msgTitle)

        fun String.removeEmail() =
            Regex("([a-zA-Z0-9\\-_]{1,256}@)([a-zA-Z0-9][a-zA-Z0-9\\-_]{0,64})(\\.[a-zA-Z0-9][a-zA-Z0-9\\-_]{0,25})")
                .replace(this) { "" }

        val title = msgTitle.removeEmail()
        // A null msgText becomes an empty string, so the body still gets a newline after the
        // title.
        val text = (msgText ?: "").removeEmail()
        val builder = StringBuilder(title)
        if(text != null) {
            builder.append("\n").append(text)
        }
        if (msgReferrerUrl.isNullOrEmpty()) {
            url?.let {
                builder.append("\n").append(it)
            }
        } else {
            builder.append("\n").append(msgReferrerUrl)
        }
        sendIntent.putExtra(Intent.EXTRA_TEXT, builder.toString())
        // The chooser makes the user pick the target app each time.
        val chooser = Intent.createChooser(sendIntent, context.getString(R.string.share))
        context.startActivity(chooser)
    }

    /** Tells the user [message] (an error or notice of the screen) in a short toast. */
    @JvmStatic
    fun showMessage(context: Context, message: String) = showToast(context, message)

    /** For screens that pass their fragment's context, which is null once detached: then no toast. */
    @JvmStatic
    @JvmName("showToastIfAttached")
    fun showToast(context: Context?, sequence: CharSequence) {
        // Hands off to the non-null overload. The separate JVM name is needed because Context? and
        // Context compile to the same JVM signature.
        if (context != null) showToast(context, sequence)
    }

    @JvmStatic
    fun showToast(context: Context, sequence: CharSequence) {
        // Cancelling the previous toast first keeps only the newest message on screen.
        toast?.cancel()
        // Using the application context keeps the toast from referencing an activity.
        val local = Toast.makeText(context.applicationContext, sequence, Toast.LENGTH_SHORT)
        toast = local
        local.setText(sequence)
        local.show()
    }
}
