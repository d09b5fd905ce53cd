// Left out of the build (listed in build/pending.txt): blocks of the first commit's MultiAdapter.kt
// that the project does not reach (library internals merged into it, or another version),
// moved here verbatim when MultiAdapter was cut to the role the project uses.

// MultiAdapter.kt, first commit lines 10-18
import android.widget.EditText

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.b2_2
import androidx.core.view.x0_2
import androidx.core.view.z1_2
import androidx.core.view.z_2

import analytics.EventConnectorImpl

// MultiAdapter.kt, first commit lines 22-34
import asn1.Encodable
import asn1.MarkedStreamWriter
import asn1.Primitive
import asn1.StreamEncoder

import com.facebook.appevents.i_2
import com.dorteno.app.ui.bookdetail.BookDetailMenuListener
import com.google.android.gms.common.api.internal.t_2
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.internal.base.zac
import com.google.android.gms.measurement.internal.r0
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.gson.internal.b_2

// MultiAdapter.kt, first commit lines 36-45

import config.DurationConfig

import coordinator.ChildLayoutParams

import ecspec.NamedCurveSpec

import events.EventReceiver

import functions.Function

// MultiAdapter.kt, first commit lines 49-54
import group.deny.platform_google.PlatformAdapter

import io.jsonwebtoken.Claims
import io.jsonwebtoken.JwsHeader
import io.jsonwebtoken.SignatureAlgorithm
import io.jsonwebtoken.SigningKeyResolver

// MultiAdapter.kt, first commit lines 58-99
import java.io.StringWriter
import java.lang.reflect.Type
import java.math.BigInteger
import java.security.Key
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.interfaces.ECPublicKey
import java.security.spec.ECPoint
import java.security.spec.ECPublicKeySpec
import java.security.spec.InvalidKeySpecException
import java.util.Collections
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

import jwk.JwksConfig
import jwk.JwksSet

import keysource.JwksProvider

import kotlin.Unit

import listener.ItemClickListener

import result.Outcome

import retrofit2.HttpException
import retrofit2.d_2
import retrofit2.f
import retrofit2.g
import retrofit2.h_2
import retrofit2.k0_2
import retrofit2.u_2

import serialization.AdViewModel
import serialization.BookIndexAdapter

import telemetry.TelemetryClient
import telemetry.TelemetryService

import timing.IntervalLimiter

import widget.ClickDelegateHolder

// MultiAdapter.kt, first commit lines 108-111
) : f, EventReceiver, t_2, SigningKeyResolver, Function,
    z_2, g {
    constructor(text: EditText) : this(androidx.work.impl.model.c_2(text), 19)
    constructor(db: PlatformAdapter) : this(db, 22)

// MultiAdapter.kt, first commit lines 125-270
    /**
     * The null check must run first because the size checks use !!. There must be exactly spec.c
     * keys, and each must be exactly spec.a bytes long.
     */
    constructor(spec: b_2, keys: Array<ByteArray?>) : this(
        if (keys.any { it == null }) throw NullPointerException("publicKey byte array == null")
        else if (keys.size != spec.c) throw IllegalArgumentException("wrong publicKey size")
        else if (keys.any { it!!.size != spec.a }) throw IllegalArgumentException("wrong publicKey format")
        else com.facebook.appevents.cloudbridge.c_2.e(keys),
        11
    )

    /**
     * Kind 13 gets a 500 ms IntervalLimiter. Every other kind gets an r0 built from
     * DurationConfig.DURATION in minutes.
     */
    constructor(kind: Int) : this(
        if (13 == kind) IntervalLimiter(500L) else r0(DurationConfig.DURATION, TimeUnit.MINUTES),
        kind
    )

    open fun newEncoder() = StreamEncoder(delegate as ByteArrayOutputStream, 0)

    open fun newIndefiniteEncoder(): MultiAdapter = StreamEncoder(delegate as ByteArrayOutputStream, 1)

    open fun encodeToString(value: Any?): String {
        val writer = StringWriter()
        // An IOException is swallowed, so the result holds whatever was written before the
        // failure. It may be an empty string.
        try {
            val config = delegate as AdViewModel
            val context = BookIndexAdapter(
                writer,
                config.objectEncoders,
                config.valueEncoders,
                config.fallbackEncoder,
                config.ignoreNullValues
            )
            context.add(value)
            context.close()
            context.writer.flush()
        } catch (_: IOException) {
        }
        return writer.toString()
    }

    override fun b() = delegate as Type

    override fun e(call: u_2) = h_2(call).apply {
        call.c(PlatformAdapter(this, 12))
    }

    /**
     * When response.a.e() is false, the future fails with an HttpException that carries the
     * response, rather than completing with the body.
     */
    override fun i(call: d_2, response: k0_2) {
        if (response.a.e()) {
            (delegate as CompletableFuture<Any?>).complete(response.b)
        } else {
            (delegate as CompletableFuture<Any?>).completeExceptionally(HttpException(response))
        }
    }

    /**
     * Failures that produce no response complete the future with the raw throwable.
     */
    override fun d(call: d_2, e: Throwable) {
        (delegate as CompletableFuture<Any?>).completeExceptionally(e)
    }

    override fun j(view: View, insets: b2_2): b2_2 {
        with(delegate) {
            when (kind) {
                14 -> {
                    val bottom = insets.a()
                    (this as ClickDelegateHolder).apply {
                        this.bottomInset = bottom
                        this.leftInset = insets.b()
                        this.rightInset = insets.c()
                        applyInsets()
                    }
                }

                else -> {
                    val root = insets
                    val layout = this as CoordinatorLayout
                    // Equal insets are skipped, so repeated dispatches do not request layout
                    // again.
                    if (layout.m != root) {
                        layout.m = root
                        layout.n = root.d() > 0
                        // The layout only draws when root.d() is positive or a background is set.
                        layout.setWillNotDraw(!layout.n && layout.background == null)
                        // Scans the children that fit system windows; no insets are passed on here
                        val impl: z1_2 = root.a
                        if (!impl.m()) {
                            val count = layout.childCount
                            for (index in 0 until count) {
                                val childAt = layout.getChildAt(index)
                                x0_2.a
                                if (childAt.fitsSystemWindows &&
                                    (childAt.layoutParams as ChildLayoutParams).behavior != null &&
                                    impl.m()
                                ) {
                                    break
                                }
                            }
                        }
                        layout.requestLayout()
                    }
                }
            }
        }

        // The insets are returned unchanged, so they are never consumed here.
        return insets
    }

    override fun accept(client: Any, source: Any) {
        val gmsClient = client as TelemetryClient
        (source as TaskCompletionSource<Void?>)
        (gmsClient.service as TelemetryService)
            .let {
                val parcel = it.zaa()
                zac.zac(parcel, delegate as TelemetryData)
                it.zad(1, parcel)
                // The result is set only if zad returns without throwing.
                source.setResult(null)
            }
    }

    override fun apply(value: Any): Any {
        val values = value as Array<Any>
        // Exactly four arguments are required, and they are passed to the listener in order.
        if (values.size != 4) {
            throw IllegalArgumentException("Array of size 4 expected but got " + values.size)
        }
        val listener = (delegate as BookDetailMenuListener).callback as ItemClickListener
        return listener.invoke(values[0], values[1], values[2], values[3]) as Unit
    }

    override fun logEvent(bundle: Bundle) {
        (delegate as EventConnectorImpl).sendEvent("clx", "_ae", bundle)
    }


// MultiAdapter.kt, first commit lines 363-443
    override fun resolveSigningKey(header: JwsHeader<*>?, claims: Claims?): Key? {
        return loadEcPublicKey(header)
    }

    override fun resolveSigningKey(header: JwsHeader<*>?, string: String?): Key? {
        return loadEcPublicKey(header)
    }

    /**
     * Returns null when the cached config, the JWKS fetch, the kid lookup or the key factory
     * fails. Throws SecurityException for a non-EC algorithm. header must not be null.
     */
    open fun loadEcPublicKey(header: JwsHeader<*>?): ECPublicKey? {
        // jwk_set_url 获取配置数据
        val provider = delegate as JwksProvider
        val cached = provider.cachedConfig()
        // A failed cached config keeps its status and error, and no fetch is made.
        val jwksResult = if (!cached.isSuccess()) {
            Outcome.failure(cached.status, cached.error)
        } else {
            provider.client.fetch(
                Uri.parse((cached.value() as JwksConfig).jwksUri),
                Collections.emptyMap(),
                Collections.emptyMap(),
                JwksProvider.PARSER
            ).apply {
                if (!isSuccess()) {
                    this.toString()
                }
            }
        }
        if (!jwksResult.isSuccess()) {
            return null
        }
        //      2. 判断是否存在精确 kid
        val jwks = jwksResult.value() as JwksSet
        // 3. 查找符合的 JWK
        val keyId = header!!.getKeyId()
        // The first key with an equal kid wins. TextUtils.equals treats two nulls as equal, so a
        // header without a kid matches a key without one.
        val key = jwks
            .keys
            .firstOrNull { jwksCandidate ->
                TextUtils.equals(jwksCandidate.keyId, keyId)
            } ?: return null
        // 确保是ECC算法（当前版本不支持其他算法）
        val alg = header.getAlgorithm()
        val algorithm = SignatureAlgorithm.forName(alg)
        val ecc = algorithm.isEllipticCurve
        if (!ecc) {
            throw io.jsonwebtoken.security.SecurityException("Unsupported signature algorithm '" + alg + "'")
        }
        // 获取e,x,y, crv
        val x = key.curve
        // Flag 8 is Base64.URL_SAFE. y_bytes holds the decoded key.x, and x_bytes holds key.y.
        val y_bytes: ByteArray = Base64.decode(key.x, 8)
        // Signum 1 reads the bytes as an unsigned big-endian magnitude, so a leading 0xFF byte
        // counts as 255 and the coordinate never turns negative.
        val x_val = BigInteger(1, y_bytes) // 符号位,背后的数据
        val x_bytes: ByteArray = Base64.decode(key.y, 8)
        val y_val = BigInteger(1, x_bytes)
        try {
            val keyFactory = KeyFactory.getInstance("EC")

            //构造参数
            val point = ECPoint(x_val, y_val)
            val params = i_2.v(x)
            val capability = NamedCurveSpec(
                x, params.curve, params.generator,
                params.order
            )
            val keySpec = ECPublicKeySpec(point, capability)
            return keyFactory.generatePublic(keySpec) as ECPublicKey
        } catch (e: NoSuchAlgorithmException) {
            // An unknown algorithm or a rejected key spec yields null instead of an exception.
            key.toString()
        } catch (e: InvalidKeySpecException) {
            key.toString()
        }
        return null
    }
