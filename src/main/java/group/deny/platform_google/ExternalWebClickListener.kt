package group.deny.platform_google

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.b2_2
import androidx.core.view.z_2
import androidx.datastore.core.CorruptionException
import com.bumptech.glide.load.engine.a0_2
import com.dorteno.app.DortenoApplication
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import com.elritix.data.search.database.AppDataBase
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.InvocationTargetException
import java.util.ArrayDeque
import java.util.LinkedHashSet
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import k0.q_2
import retrofit2.HttpException
import retrofit2.d_2
import retrofit2.k0_2
import ud.i_2

/**
 * Callback whose role is chosen by [kind]; [target] holds the object that role works on.
 */
open class MultiCallback :
    OnCompleteListener<Any?>,
    i_2<Any?, Any?>,
    androidx.datastore.core.a_2<Any?>,
    n2.a_2<InputStream>,
    retrofit2.g<Any?>,
    v0.g,
    z_2,
    y2.a_2<Bitmap, BitmapDrawable>,
    q_2 {

    /**
     * Each method casts target to the type its role expects, so calling a method that does not
     * match kind throws ClassCastException.
     */
    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    override fun a(view: View): Boolean {
        @Suppress("UNCHECKED_CAST")
        val behavior = target as SwipeDismissBehavior<View>
        if (behavior.w(view)) {
            // Value 1 is View.LAYOUT_DIRECTION_RTL.
            val isRtl = view.layoutDirection == 1
            val swipeDirection = behavior.e
            view.offsetLeftAndRight(
                if (swipeDirection == 0 && isRtl || swipeDirection == 1 && !isRtl) -view.width else view.width
            )
            view.alpha = 0.0f
            behavior.b?.k(view)
            return true
        }
        return false
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any?): Any? {
        return when (kind) {
            2 -> {
                val array = t as Array<Any?>
                // The three elements are passed by position, so any other size fails before the
                // call.
                if (array.size != 3) {
                    throw IllegalArgumentException("Array of size 3 expected but got " + array.size)
                }
                (target as ud.h_2<Any?, Any?, Any?, Any?>).h(array[0], array[1], array[2])
            }
            else -> {
                val zipper = (target as io.reactivex.internal.operators.single.g<*, *>).b as i_2<Array<Any?>, Any?>
                // The single value is wrapped in a one-element array so an array-taking zipper can
                // serve it.
                val result = zipper.apply(arrayOf(t))
                io.reactivex.internal.functions.c_2.b(result, "The zipper returned a null value")
                result
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun b(ex: CorruptionException): Any? {
        return (target as (CorruptionException) -> Any?).invoke(ex)
    }

    override fun c(loaderCallback: dd.a_2) {
        val threadFactory = v0.a_2("EmojiCompatInitializer")
        // At most one worker; with zero core threads it exits after 15 idle seconds.
        val executor = ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, LinkedBlockingDeque(), threadFactory)
        executor.allowCoreThreadTimeOut(true)
        executor.execute(androidx.fragment.app.c_2(this, 28, loaderCallback, executor))
    }

    @Suppress("UNCHECKED_CAST")
    override fun d(call: d_2<Any?>, t: Throwable) {
        // Kind 12 completes target directly; every other kind resumes target as a continuation.
        when (kind) {
            12 -> (target as retrofit2.h_2<Any?>).completeExceptionally(t)
            else -> (target as kotlinx.coroutines.h_2<Any?>).resumeWith(Result.failure(t))
        }
    }

    fun e(virtualViewId: Int): k0.g? {
        return null
    }

    override fun f(resource: a0_2<Bitmap>?, options: n2.g): a0_2<BitmapDrawable>? {
        return resource?.let { com.bumptech.glide.load.resource.bitmap.d_2(target as Resources, it) }
    }

    fun h(focus: Int): k0.g? {
        return null
    }

    @Suppress("UNCHECKED_CAST")
    override fun i(call: d_2<Any?>, response: k0_2<Any?>) {
        when (kind) {
            12 -> (target as retrofit2.h_2<Any?>).complete(response)
            else -> {
                val continuation = target as kotlinx.coroutines.h_2<Any?>
                // If this check fails, the continuation resumes with an HttpException even though
                // the call itself returned.
                if (response.a.e()) {
                    continuation.resumeWith(Result.success(response.b))
                } else {
                    continuation.resumeWith(Result.failure(HttpException(response)))
                }
            }
        }
    }

    override fun j(view: View, insets: b2_2): b2_2 {
        val toolbarLayout = target as CollapsingToolbarLayout
        val newInsets = if (toolbarLayout.fitsSystemWindows) insets else null
        // Layout is requested only when the stored value changes, so repeated equal insets cost no
        // layout pass.
        if (!Objects.equals(toolbarLayout.A, newInsets)) {
            toolbarLayout.A = newInsets
            toolbarLayout.requestLayout()
        }
        return insets.a.c()
    }

    override fun k(data: InputStream, file: File, options: n2.g): Boolean {
        val byteArrayPool = target as com.bumptech.glide.load.engine.bitmap_recycle.g
        // A 64 KiB buffer (65536 = 64 × 1024) from the pool; the finally block always returns it.
        val buffer = byteArrayPool.c(65536, ByteArray::class.java) as ByteArray
        var os: OutputStream? = null
        try {
            os = FileOutputStream(file)
            var count: Int
            while (data.read(buffer).also { count = it } != -1) {
                os.write(buffer, 0, count)
            }
            // Closing inside try routes a failed flush to the false result; the second close in
            // finally has no effect.
            os.close()
            return true
        } catch (e: IOException) {
            // A failed write is reported through the return value.
        } finally {
            if (os != null) {
                try {
                    os.close()
                } catch (e: IOException) {
                }
            }
            byteArrayPool.g(buffer)
        }
        return false
    }

    fun l(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
        return false
    }

    @Suppress("UNCHECKED_CAST")
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            0 -> {
                val continuation = target as kotlin.coroutines.h_2<Any?>
                if (task.isSuccessful) {
                    continuation.resumeWith(Result.success(task.result))
                } else {
                    // A failed task still resumes successfully, with the empty string as its
                    // result.
                    continuation.resumeWith(Result.success(""))
                }
            }
            else -> (target as CountDownLatch).countDown()
        }
    }

    @Throws(NoSuchMethodException::class, InvocationTargetException::class)
    constructor(context: DortenoApplication) {
        kind = 19
        // For package name p the file is "p.search.db".
        val builder = androidx.room.f.c(context, AppDataBase::class.java, context.packageName + ".search.db")
        builder.c()
        target = builder.b()
    }

    constructor(produceNewData: (CorruptionException) -> Any?) {
        kind = 9
        target = produceNewData
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kinds 6, 7 and 17 get empty collections and kind 11 leaves target null. Every other kind
        // picks its target by API level.
        when (kind) {
            6 -> target = LinkedHashSet<Any?>()
            7 -> target = ArrayDeque<Any?>()
            11 -> {}
            17 -> target = ConcurrentHashMap<Any?, Any?>()
            else -> target = if (Build.VERSION.SDK_INT >= 26) k0.i_2(this) else k0.h_2(this)
        }
    }

    constructor(context: Context) {
        kind = 15
        // Only the application context is kept, so the instance does not hold the passed context.
        target = context.applicationContext
    }

    constructor(threadFactory: ue.a_2) {
        kind = 16
        // With zero core threads and a SynchronousQueue, any task that finds no idle thread gets a
        // new one. Idle threads exit after 60 seconds.
        target = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(), threadFactory)
    }
}
