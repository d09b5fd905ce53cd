// Left out of the build (listed in build/pending.txt): blocks of the first commit's MultiHelper.kt
// that the project does not reach (library internals merged into it, or another version),
// moved here verbatim when MultiHelper was cut to the role the project uses.

// MultiHelper.kt, first commit lines 9-35
import androidx.room.c0_2
import androidx.room.e0_2
import androidx.room.v_2

import com.facebook.FacebookException
import com.facebook.internal.u0_2
import com.facebook.login.LoginClient
import com.facebook.login.WebLoginMethodHandler
import com.facebook.login.WebViewLoginMethodHandler
import com.google.android.gms.cloudmessaging.zzd
import com.google.android.gms.internal.measurement.zzdp
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.google.android.gms.measurement.internal.a0_2
import com.google.android.gms.measurement.internal.b0_2
import com.google.android.gms.measurement.internal.b2_2
import com.google.android.gms.measurement.internal.l1_2
import com.google.android.gms.measurement.internal.x_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks

import app.tracking.l_2
import app.tracking.m_2

import java.io.File

// MultiHelper.kt, first commit lines 38-45
import java.util.Objects
import java.util.concurrent.locks.ReentrantLock

import pd.y_2

import app.util.codec.a_2

import v7.p_2

// MultiHelper.kt, first commit lines 67-84
    }

    // Registers an invalidation observer for the tables and emits once right away
    override fun a(emitter: pd.f<Any>) {
        val observer = c0_2(payload as Array<String>, emitter, 1)
        if (!emitter.isCancelled) {
            (extra as v_2).e.a(observer)
            emitter.setDisposable(io.reactivex.disposables.c_2.a(e0_2(this, observer)))
        }
        if (!emitter.isCancelled) {
            emitter.onNext(androidx.room.f.a)
        }
    }

    override fun b(bundle: Bundle?, error: FacebookException?) {
        val handler: WebLoginMethodHandler = payload as WebViewLoginMethodHandler
        val request = extra as LoginClient.Request
        handler.w(request, bundle, error)

// MultiHelper.kt, first commit lines 118-394
    /** Reed-Solomon encodes the data part of [toEncode], writing [ecBytes] check words at its end. */
    fun encode(ecBytes: Int, toEncode: IntArray) {
        if (ecBytes == 0) {
            throw IllegalArgumentException("No error correction bytes")
        }
        val dataBytes = toEncode.size - ecBytes
        if (dataBytes <= 0) {
            throw IllegalArgumentException("No data bytes provided")
        }
        val generators = extra as ArrayList<p9.b_2>
        val size = generators.size
        val field = payload as p9.a_2
        if (ecBytes >= size) {
            // Extend the cached generator polynomials up to the requested degree
            var lastGenerator = com.google.firebase.crashlytics.internal.common.i_2.i(1, generators) as p9.b_2
            for (degree in generators.size..ecBytes) {
                var factor = IntArray(2)
                factor[0] = 1
                factor[1] = field.a[degree - 1 + field.f]
                if (factor[0] == 0) {
                    var firstNonZero = 1
                    while (firstNonZero < 2 && factor[firstNonZero] == 0) {
                        firstNonZero++
                    }
                    if (firstNonZero == 2) {
                        factor = intArrayOf(0)
                    } else {
                        val length = 2 - firstNonZero
                        val trimmed = IntArray(length)
                        System.arraycopy(factor, firstNonZero, trimmed, 0, length)
                        factor = trimmed
                    }
                }
                val lastField = lastGenerator.a
                if (lastField != field) {
                    throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
                }
                val lastCoefficients = lastGenerator.b
                if (lastCoefficients[0] == 0 || factor[0] == 0) {
                    lastGenerator = lastField.c
                } else {
                    val length = lastCoefficients.size
                    val factorLength = factor.size
                    val product = IntArray(length + factorLength - 1)
                    for (i in 0 until length) {
                        val coefficient = lastCoefficients[i]
                        for (j in 0 until factorLength) {
                            product[i + j] = product[i + j] xor lastField.a(coefficient, factor[j])
                        }
                    }
                    lastGenerator = p9.b_2(lastField, product)
                }
                generators.add(lastGenerator)
            }
        }
        val generator = generators[ecBytes]
        var infoCoefficients = IntArray(dataBytes)
        System.arraycopy(toEncode, 0, infoCoefficients, 0, dataBytes)
        if (dataBytes == 0) {
            throw IllegalArgumentException()
        }
        if (dataBytes > 1 && infoCoefficients[0] == 0) {
            var firstNonZero = 1
            while (firstNonZero < dataBytes && infoCoefficients[firstNonZero] == 0) {
                firstNonZero++
            }
            if (firstNonZero == dataBytes) {
                infoCoefficients = intArrayOf(0)
            } else {
                val length = dataBytes - firstNonZero
                val trimmed = IntArray(length)
                System.arraycopy(infoCoefficients, firstNonZero, trimmed, 0, length)
                infoCoefficients = trimmed
            }
        }
        if (ecBytes < 0) {
            throw IllegalArgumentException()
        }
        val infoLength = infoCoefficients.size
        val shifted = IntArray(infoLength + ecBytes)
        for (i in 0 until infoLength) {
            shifted[i] = field.a(infoCoefficients[i], 1)
        }
        var remainder = p9.b_2(field, shifted)
        if (field != generator.a) {
            throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
        }
        val generatorCoefficients = generator.b
        if (generatorCoefficients[0] == 0) {
            throw IllegalArgumentException("Divide by 0")
        }
        val generatorDegree = generator.b()
        val leadingCoefficient = generatorCoefficients[generatorCoefficients.size - 1 - generatorDegree]
        if (leadingCoefficient == 0) {
            throw ArithmeticException()
        }
        val log = field.b[leadingCoefficient]
        val inverse = field.a[field.d - log - 1]
        var quotient = field.c
        val zero = quotient
        var term: p9.b_2
        // Polynomial long division of the shifted data by the generator
        while (remainder.b() >= generator.b()) {
            val remainderCoefficients = remainder.b
            if (remainderCoefficients[0] == 0) {
                break
            }
            var degreeDifference = remainder.b() - generator.b()
            val remainderDegree = remainder.b()
            val scale = field.a(remainderCoefficients[remainderCoefficients.size - 1 - remainderDegree], inverse)
            if (degreeDifference < 0) {
                throw IllegalArgumentException()
            }
            val generatorField = generator.a
            if (scale == 0) {
                term = generatorField.c
            } else {
                val length = generatorCoefficients.size
                val product = IntArray(length + degreeDifference)
                for (i in 0 until length) {
                    product[i] = generatorField.a(generatorCoefficients[i], scale)
                }
                term = p9.b_2(generatorField, product)
            }
            if (degreeDifference < 0) {
                throw IllegalArgumentException()
            }
            val monomial: p9.b_2
            if (scale == 0) {
                monomial = zero
            } else {
                degreeDifference++
                val monomialCoefficients = IntArray(degreeDifference)
                monomialCoefficients[0] = scale
                monomial = p9.b_2(field, monomialCoefficients)
            }
            quotient = quotient.a(monomial)
            remainder = remainder.a(term)
        }
        val checkWords = arrayOf(quotient, remainder)[1].b
        val numZeroCoefficients = ecBytes - checkWords.size
        for (i in 0 until numZeroCoefficients) {
            toEncode[dataBytes + i] = 0
        }
        System.arraycopy(checkWords, 0, toEncode, dataBytes + numZeroCoefficients, checkWords.size)
    }

    @Synchronized
    fun getOrAddEntryList(bucket: String): MutableList<b3.d_2<*, *>> {
        if (!(payload as ArrayList<String>).contains(bucket)) {
            (payload as ArrayList<String>).add(bucket)
        }
        var list: MutableList<b3.d_2<*, *>>? = (extra as HashMap<String, MutableList<b3.d_2<*, *>>>)[bucket]
        if (list == null) {
            list = ArrayList()
            (extra as HashMap<String, MutableList<b3.d_2<*, *>>>)[bucket] = list
        }
        return list
    }

    // Trims stack traces longer than 1024 frames
    override fun f(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        if (elements.size <= 1024) {
            return elements
        }
        val strategies = payload as Array<o8.a_2>
        var trimmed = elements
        for (i in 0 until 1) {
            val strategy = strategies[i]
            if (trimmed.size <= 1024) {
                break
            }
            trimmed = strategy.f(elements)
        }
        return if (trimmed.size > 1024) (extra as a0_2).f(trimmed) else trimmed
    }

    @Synchronized
    fun getMatchingClasses(dataClass: Class<*>, targetClass: Class<*>): ArrayList<Class<*>> {
        val list = ArrayList<Class<*>>()
        for (bucket in payload as ArrayList<String>) {
            val entries = (extra as HashMap<String, List<b3.d_2<*, *>>>)[bucket] ?: continue
            for (entry in entries) {
                if (entry.a.isAssignableFrom(dataClass) && targetClass.isAssignableFrom(entry.b) && !list.contains(entry.b)) {
                    list.add(entry.b)
                }
            }
        }
        return list
    }

    override fun get(): Any {
        return f5.j_2(x_2(14), b0_2(13), f5.a_2.f, (payload as m_2<*>).get() as l_2, extra as zd.a_2)
    }

    fun interceptEvent(origin: String?, name: String?, params: Bundle?, timestamp: Long) {
        try {
            (payload as zzdp).zza(origin, name, params, timestamp)
        } catch (e: RemoteException) {
            val host = (extra as AppMeasurementDynamiteService).f
            if (host != null) {
                val logger = host.i
                l1_2.d(logger)
                logger.j.c("Event interceptor threw exception", e)
            }
        }
    }

    @Synchronized
    fun clear() {
        val storage = payload as a_2
        val lock: ReentrantLock = storage.a
        lock.lock()
        try {
            storage.b.edit().clear().apply()
        } finally {
            lock.unlock()
        }
        extra = null
    }

    override fun onComplete(task: Task<Any?>) {
        val owner = payload as p_2
        val source = extra as TaskCompletionSource<*>
        synchronized(owner.f) {
            owner.e.remove(source)
        }
    }

    override fun onError(e: Throwable) {
        (payload as y_2<*>).onError(e)
    }

    override fun onSubscribe(d: io.reactivex.disposables.b_2) {
        (payload as y_2<*>).onSubscribe(d)
    }

    override fun then(value: Any?): Task<Any?> {
        val send = value as Boolean
        val controller = extra as com.google.firebase.crashlytics.internal.common.l_2
        val task: Task<Any?>
        if (!send) {
            // Reports may not be sent: delete everything cached
            val filter = com.google.firebase.crashlytics.internal.common.l_2.r
            for (file in m8.c_2.f((controller.g_2.c as File).listFiles(filter)) as List<File>) {
                file.delete()
            }
            val reportFiles = (controller.m.c as m8.a_2).b
            m8.a_2.a(m8.c_2.f((reportFiles.e as File).listFiles()))
            m8.a_2.a(m8.c_2.f((reportFiles.f as File).listFiles()))
            m8.a_2.a(m8.c_2.f((reportFiles.g as File).listFiles()))
            controller.q.trySetResult(null)
            task = Tasks.forResult(null)
        } else {
            val dataCollectionToken = value
            val arbiter = controller.b
            if (!dataCollectionToken) {
                throw IllegalStateException("An invalid data collection token was used.")
            }
            (arbiter.e as TaskCompletionSource<Any?>).trySetResult(null)
            val executor = controller.e.a
            task = (payload as Task<Any?>).onSuccessTask(executor, h9.c_2(this, 21))
        }
        return task
    }

    override fun toString(): String {
        return when (kind) {
            3 -> com.google.firebase.crashlytics.internal.common.i_2.n(
                StringBuilder("GetFriendsResponse{groups=")
                    .append(payload as ArrayList<*>?).append(", nextPageRequestToken='"),
                extra as String?, "'}"
            )
            else -> super.toString()
        }
    }


// MultiHelper.kt, first commit lines 403-449
    }

    constructor(context: Context) {
        kind = 0
        val storage = a_2.a(context)
        payload = storage
        extra = storage.b()
        storage.c()
    }

    override fun onComplete() {
        val source = extra as io.reactivex.internal.operators.completable.g<*>
        val supplier = source.b
        val observer = payload as y_2<Any>
        val result: Any? = if (supplier != null) {
            try {
                supplier.call()
            } catch (e: Throwable) {
                dd.a_2.t(e)
                observer.onError(e)
                return
            }
        } else {
            null
        }
        if (result == null) {
            observer.onError(NullPointerException("The value supplied is null"))
        } else {
            observer.onSuccess(result)
        }
    }

    @Throws(RemoteException::class)
    constructor(binder: IBinder) {
        kind = 16
        val interfaceDescriptor = binder.interfaceDescriptor
        if (Objects.equals(interfaceDescriptor, "android.os.IMessenger")) {
            payload = Messenger(binder)
            extra = null
        } else {
            if (!Objects.equals(interfaceDescriptor, "com.google.android.gms.iid.IMessengerCompat")) {
                "Invalid interface descriptor: ".plus(interfaceDescriptor.toString())
                throw RemoteException()
            }
            extra = zzd(binder)
            payload = null
        }

// MultiHelper.kt, first commit lines 481-492
    constructor(strategies: Array<o8.a_2>) {
        kind = 14
        payload = strategies
        extra = a0_2(17)
    }

    constructor(field: p9.a_2) {
        kind = 15
        payload = field
        val generators = ArrayList<p9.b_2>()
        extra = generators
        generators.add(p9.b_2(field, intArrayOf(1)))
