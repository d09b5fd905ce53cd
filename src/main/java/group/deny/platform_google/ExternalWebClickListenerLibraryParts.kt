// Left out of the build (listed in build/pending.txt): blocks of the first commit's ExternalWebClickListener.kt
// that the project does not reach (library internals merged into it, or another version),
// moved here verbatim when ExternalWebClickListener was cut to the role the project uses.

// ExternalWebClickListener.kt, first commit lines 44-53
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

// ExternalWebClickListener.kt, first commit lines 227-260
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
