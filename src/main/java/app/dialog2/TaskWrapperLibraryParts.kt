// Left out of the build (listed in build/pending.txt): blocks of the first commit's TaskWrapper.kt
// that the project does not reach (library internals merged into it, or another version),
// moved here verbatim when TaskWrapper was cut to the role the project uses.

// TaskWrapper.kt, first commit lines 13-17
import com.bumptech.glide.load.resource.bitmap.c0_2
import com.facebook.internal.m_2
import com.facebook.share.model.ShareContent
import com.google.android.play.core.appupdate.f
import com.google.android.play.core.appupdate.l_2

// TaskWrapper.kt, first commit lines 39-65
import java.util.Collections
import java.util.IdentityHashMap
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref.BooleanRef
import load.CacheKey
import load.DecodeOptions
import numeric.BigIntConstants
import numeric.ValueSource
import observers.CompletableObserver
import observers.MaybeObserver
import observers.SingleObserver
import okhttp3.b0_2
import okhttp3.e_2
import okhttp3.internal.connection.h_2
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import params.HttpUrlBuilder
import app.pool.ResourcePool
import providers.Provider
import retrofit2.q_2
import retrofit2.u_2
import share.ShareBundles
import share.ShareLegacyBundles
import util.HexUtils
import util.ResultCache

// TaskWrapper.kt, first commit lines 76-80
            5 -> {
                // Kind 5 sets primary and secondary together, so later casts see an empty
                // SparseIntArray and the default provider.
                val defaultProvider = Provider.Default
                primary = SparseIntArray()
                secondary = defaultProvider
            }

// TaskWrapper.kt, first commit lines 104-106

    constructor(source: ValueSource, params: HttpUrlBuilder) : this(
        14, params, MultiCallback(source.fromBigInteger(params.value as BigInteger), 1))

// TaskWrapper.kt, first commit lines 155-418
    fun digestToHex(key:CacheKey) : String?{
        // Returns the hex digest of key. It first reads the ResultCache in primary, and on a miss
        // computes the digest with a DigestHolder borrowed from secondary. Each read of or write
        // to the cache locks the cache object itself.
        var s:String?
        synchronized(primary as ResultCache){
            s = (primary as ResultCache).get(key) as String?
        }
        if (s == null) {
            // The borrowed DigestHolder is handed back to secondary in the finally block, even
            // when updateDigest or digest throws. In that case the exception leaves the method and
            // nothing is cached.
            val digestHolder:DigestHolder = (secondary as com.facebook.applinks.b_2).c() as DigestHolder
            try {
                key.updateDigest(digestHolder.messageDigest)
                val digest: ByteArray = digestHolder.messageDigest.digest()
                // HexUtils.buffer is shared between calls. It is filled and copied into the String
                // under its own lock, so two concurrent digests cannot interleave their digits.
                val buffer = HexUtils.buffer
                synchronized(buffer){
                    for (i in digest.indices) {
                        val b: Byte = digest[i]
                        // Each byte gives two digits, high nibble first. For byte 0xA7, DIGITS
                        // index 10 is followed by index 7. The and(0xff) stops a negative byte
                        // from sign-extending before the shift.
                        buffer[i * 2] = HexUtils.DIGITS[b.toInt().and(0xff).ushr(4)]
                        buffer[i * 2 + 1] = HexUtils.DIGITS[b.toInt().and(0xf)]
                    }
                    s = String(buffer)
                }
            } finally {
                (secondary as com.facebook.applinks.b_2).h(digestHolder)
            }
        }
        // The value is written back on a cache hit as well, so a key that was found is stored
        // again.
        synchronized(primary as ResultCache){
            (primary as ResultCache).put(key, s)
        }
        return s
    }

    /**
     * Finds the attribute that matches and resolves its value to an id. It then reads the XML from
     * the parser's current event until the constraintset end tag, collecting one ConstraintBuilder
     * for each closed Constraint, ConstraintOverride or Guideline tag. Finally it stores the set
     * in the SparseArray held by secondary under that id.
     */
    fun loadConstraintSet(context:Context, parser_url:XmlResourceParser){
        val set = ConstraintSetBuilder()

        val count = parser_url.attributeCount

        for (i in 0 until count) {
            val attrName: String? = parser_url.getAttributeName(i)
            val attrValue: String? = parser_url.getAttributeValue(i)
            if (attrName != null && attrValue != null) {
                if ("".equals(attrName)) {
                    var id: Int
                    // For a value with a slash, the text after the first slash is looked up as a
                    // resource name in the app's package. For example, @+id/title looks up title.
                    if (attrValue.contains("/")) {
                        val split = attrValue.substring(attrValue.indexOf('/') + 1)
                        id = context.resources.getIdentifier(split, "", context.packageName)
                    } else {
                        id = -1
                    }
                    // Otherwise the text after the first character is parsed as a number, so "@5"
                    // gives 5. Text that is not numeric throws NumberFormatException.
                    if (id == -1 && attrValue.length > 1) {
                        id = Integer.parseInt(attrValue.substring(1))
                    }

                    // An XmlPullParserException or IOException ends reading early, but the set
                    // read up to that point is still stored under id.
                    try {
                        // Reading starts at whatever event the parser is on, so the caller
                        // positions it. Each constraint tag opens a new currentConstraint, and the
                        // child tags that follow fill it in.
                        var eventType:Int = parser_url.eventType
                        var currentConstraint:ConstraintBuilder? = null
                        parse@ while (eventType != XmlPullParser.END_DOCUMENT) {
                            val name:String
                            when (eventType) {
                                XmlPullParser.START_DOCUMENT -> {
                                    parser_url.name
                                }
                                XmlPullParser.START_TAG -> {
                                    name = parser_url.name
                                    when (name) {
                                        "ConstraintOverride" -> currentConstraint = ConstraintSetBuilder.create(context, Xml.asAttributeSet(parser_url), true)
                                        "Constraint" -> currentConstraint = ConstraintSetBuilder.create(context, Xml.asAttributeSet(parser_url), false)
                                        "Guideline" -> {
                                            currentConstraint = ConstraintSetBuilder.create(context, Xml.asAttributeSet(parser_url), false)
                                            currentConstraint.layout.isGuideline = true // this is a guideline
                                        }
                                        "Barrier" -> {
                                            currentConstraint = ConstraintSetBuilder.create(context, Xml.asAttributeSet(parser_url), false)
                                            currentConstraint.layout.helperType = 1
                                        }
                                        "CustomAttribute", "CustomMethod" -> {
                                            // A child tag that appears outside any open constraint
                                            // throws a RuntimeException giving the parser's line
                                            // number.
                                            currentConstraint ?: throw RuntimeException("XML parser error must be within a Constraint " + parser_url.lineNumber)
                                            CustomAttributeParser.parse(context, parser_url, currentConstraint.customAttributes)
                                        }
                                        "PropertySet" -> {
                                            currentConstraint ?: throw RuntimeException("XML parser error must be within a Constraint " + parser_url.lineNumber)
                                            currentConstraint.propertySet.readPropertySet(context, Xml.asAttributeSet(parser_url))

                                        }
                                        "Transform" -> {
                                            currentConstraint ?: throw RuntimeException("XML parser error must be within a Constraint " + parser_url.lineNumber)
                                            currentConstraint.transform.readTransform(context, Xml.asAttributeSet(parser_url))

                                        }
                                        "Layout" -> {
                                            currentConstraint ?: throw RuntimeException("XML parser error must be within a Constraint " + parser_url.lineNumber)
                                            currentConstraint.layout.readLayout(context, Xml.asAttributeSet(parser_url))

                                        }
                                        "Motion" -> {
                                            currentConstraint ?: throw RuntimeException("XML parser error must be within a Constraint " + parser_url.lineNumber)
                                            currentConstraint.motion.readMotion(context, Xml.asAttributeSet(parser_url))
                                        }
                                    }
                                }
                                XmlPullParser.END_TAG -> {
                                    // End tags are compared in lower case, so ConstraintSet and
                                    // constraintSet both end the loop.
                                    name = parser_url.name.lowercase(Locale.ROOT)
                                    when (name) {
                                        "constraintoverride", "guideline", "constraint" -> {
                                            // The builder is keyed by its own id, so a later
                                            // constraint with the same id replaces an earlier one.
                                            set.constraints.put(currentConstraint!!.id, currentConstraint)
                                            currentConstraint = null
                                        }
                                        "constraintset" -> break@parse
                                    }
                                }
                            }
                            // next() moves one event forward. The loop ends at END_DOCUMENT or at
                            // the constraintset end tag.
                            eventType = parser_url.next()
                        }
                    } catch (e: XmlPullParserException) {
                    } catch (e: IOException) {
                    }

                    (secondary as SparseArray<ConstraintSetBuilder>).put(id, set)
                    // Only the first matching attribute is handled, and the attribute loop stops
                    // once its set is stored.
                    break
                }
            }
        }
    }

    /**
     * Kind 7 streams the response body to the file path held in secondary and reports through the
     * ViewModelLazy in primary. Any other kind converts the response with secondary and passes the
     * result or the error to primary.
     */
    override fun c(call: h_2, response_url: b0_2){
        when(kind){
            7 -> {
                // The download directory is created if it is missing. The output path still comes
                // from secondary, not from dir.
                val dir = ApiConfig.downloadDirectory()
                val filesDir = File(dir)
                if (!filesDir.exists()) {
                    filesDir.mkdirs()
                }
                val outFile: File = File(secondary as String)
                val body = response_url.g
                // With a null body nothing is written, and the listener is neither finished nor
                // counted down.
                if (body != null) {
                    val inputStream:InputStream = body.h().O0()
                    body.e()
                    val listener = primary as ViewModelLazy

                    // nothing is written when the target file cannot be created
                    if (com.google.firebase.b_2.g(outFile)) {
                        // The body is copied in 2048-byte chunks until read returns -1. A
                        // 5000-byte body takes writes of 2048, 2048 and 904 bytes.
                        val bytes = ByteArray(2048)
                        var len = 0
                        var outStream:FileOutputStream? = null
                        try {
                            outStream = FileOutputStream(outFile)
                            while (inputStream.read(bytes).also { len = it } != -1) {
                                outStream.write(bytes, 0, len)
                            }
                            outStream.flush()

                            // finish() runs only after every chunk is written and flushed. On an
                            // exception the catch sets the result flag to false and counts the
                            // latch down instead, so a waiting thread is released on either path.
                            listener.finish()
                        } catch (e: Exception) {
                            (listener.result as BooleanRef).element = false
                            (listener.latch as CountDownLatch).countDown()
                        } finally {
                            try {
                                inputStream.close()
                                outStream?.close()
                            } catch (e: IOException) {
                            }
                        }
                    }
                }
            }
            else -> {
                // The conversion runs first. If it throws, the error goes to primary's d and the
                // method returns without calling i.
                val parsed = try{
                    (secondary as u_2).e(response_url)
                } catch (ex: Throwable){
                    q_2.t(ex)
                    try{
                        (primary as retrofit2.g<Any>).d(secondary as u_2,ex)
                    } catch (inner : Throwable){
                        q_2.t(inner)
                        inner.printStackTrace()
                    }
                    return
                }
                // Exceptions thrown from primary's success callback are caught here, so none
                // escapes c.
                try{
                    (primary as retrofit2.g<Any>).i(secondary as u_2, parsed)
                }catch (ex:Throwable){
                    q_2.t(ex)
                    ex.printStackTrace()
                }
            }
        }

    }

    /**
     * Kind 7 marks the download as failed and releases the latch, the same as c's error path. Any
     * other kind passes e to primary's d together with secondary.
     */
    override fun f(call: h_2, e: IOException){
        when(kind){
            7 -> {
                val listener = primary as ViewModelLazy
                (listener.result as BooleanRef).element = false
                (listener.latch as CountDownLatch).countDown()
            }
            else -> {
                try{
                    (primary as retrofit2.g<Any>).d(secondary as u_2,e)
                } catch (ex: Throwable){
                    q_2.t(ex)
                    ex.printStackTrace()
                }
            }
        }
    }

    /**
     * Kind 11 completes the CompletableObserver in primary. Every other kind completes the
     * MaybeObserver in primary.
     */
    override fun onComplete() {
        when(kind){
            11 -> (primary as CompletableObserver).onComplete()
            else -> (primary as MaybeObserver<Any?>).onComplete()
        }
    }

    /**
     * For kind 11, the observer receives a CompositeException only when reading secondary's class
     * throws. Otherwise it receives onComplete instead of t.
     */
    override fun onError(t: Throwable) {
        when(kind){
            11 -> {
                val cs:CompletableObserver = primary as CompletableObserver
                var pendingError: Throwable? = null
                try {
                    (secondary as io.reactivex.internal.operators.completable.c_2).javaClass
                } catch (ex: Throwable) {
                    ErrorUtils.throwIfFatal(ex)
                    pendingError = ex
                }
                if (pendingError != null) {
                    cs.onError(CompositeException(t, pendingError))
                } else {
                    cs.onComplete()
                }
            }
            // Kind 12 sends errors to primary, and other kinds send them to the SingleObserver in
            // secondary, so which field holds the observer depends on kind.
            12 -> (primary as MaybeObserver<Any?>).onError(t)
            else -> (secondary as SingleObserver<Any?>).onError(t)
        }
    }

    /**
     * Kind 11 forwards d to primary's observer. Kind 12 stores it in secondary's reference with
     * setOnce, and other kinds store it in primary's reference with replace.
     */
    override fun onSubscribe(d: Disposable) {
        when(kind){
            11 -> (primary as CompletableObserver).onSubscribe(d)
            12 -> DisposableHelper.setOnce(secondary as AtomicReference<Disposable>, d)
            else -> DisposableHelper.replace(primary as AtomicReference<Disposable>, d)
        }
    }

    /**
     * Success goes to primary for kind 12 and to secondary otherwise, the same routing as onError.
     */
    override fun onSuccess(value: Any?) {
        when(kind){
            12 -> (primary as MaybeObserver<Any?>).onSuccess(value)
            else -> (secondary as SingleObserver<Any?>).onSuccess(value)
        }
    }

    /**
     * Builds the l_2 result from the context held by primary's delegate and the object secondary
     * creates. The cast throws ClassCastException if that object has another type.
     */
    override fun createAppUpdateManager():Any{
        val context: Context = ((primary as CacheWrapper).delegate as f).a
        val provided = (secondary as InstanceProvider).createAppUpdateManager()
        return l_2(context, provided as com.google.android.play.core.appupdate.m_2)
    }

    /**
     * getParameters and h both build a Bundle from primary's a() and the ShareContent in
     * secondary. They differ only in using ShareBundles or ShareLegacyBundles.
     */
    override fun getParameters(): Bundle {
        return ShareBundles.create((primary as com.facebook.internal.a_2).a(),
            secondary as ShareContent<*,*>)
    }

    override fun h(): Bundle {
        return ShareLegacyBundles.create((primary as com.facebook.internal.a_2).a(),
            secondary as ShareContent<*,*>)
    }

