// Left out of the build (listed in build/pending.txt): blocks of the first commit's CacheWrapper.kt
// that the project does not reach (library internals merged into it, or another version),
// moved here verbatim when CacheWrapper was cut to the role the project uses.

// CacheWrapper.kt, first commit lines 46-48
import constants.AppUrls
import group.deny.app.util.UrlClickListener
import group.deny.reader.config.ReaderTheme

// CacheWrapper.kt, first commit lines 68-70
class CacheWrapper : androidx.core.view.e_2, androidx.profileinstaller.c_2, ReaderTheme, g3.a_2,
    UrlClickListener, OnLinkClickListener, m7.a_2, v7.c_2, OnFailureListener,
    SuccessContinuation<com.google.firebase.crashlytics.internal.settings.b_2, Void>, d3.d_2, eg.a_2 {

// CacheWrapper.kt, first commit lines 117-119
        builder.a(migration)
        builder.c()
        delegate = builder.b()

// CacheWrapper.kt, first commit lines 144-148
    }

    constructor(controller: com.google.firebase.crashlytics.internal.common.j_2, value: String) {
        this.kind = 23
        delegate = controller

// CacheWrapper.kt, first commit lines 178-180
            uri = r0.b(
                com.facebook.internal.j_2.d(),
                com.facebook.r_2.d() + "/dialog/" + action, parameters

// CacheWrapper.kt, first commit lines 275-302
    }

    fun cacheReminderBookList(data: ReminderBookListModel?, length: Int) {
        val json = ReminderBookListModelJsonAdapter((delegate as BookCache).serializer()).toJson(data)
        // The length is part of the key, so each length is cached separately.
        putString("reminder_book_list_$length", json)
    }

    override fun onFailure(exception: Exception) {
        (delegate as kotlinx.coroutines.channels.p_2 as kotlinx.coroutines.channels.g).m(exception)
    }

    /**
     * Null settings give an already completed task; otherwise the returned task finishes only when
     * both tasks do.
     */
    override fun then(settings: com.google.firebase.crashlytics.internal.settings.b_2?): Task<Void> {
        val task: Task<Void>
        if (settings == null) {
            task = Tasks.forResult(null)
        } else {
            val controller = delegate as com.google.firebase.crashlytics.internal.common.j_2
            val first = com.google.firebase.crashlytics.internal.common.l_2.a(controller.e)
            val core = controller.e
            val second = core.m.x(null, core.e.a)
            task = Tasks.whenAll(first, second)
        }
        return task

// CacheWrapper.kt, first commit lines 457-486
    fun buildWorkData() =
        androidx.work.f((delegate as LinkedHashMap<String, Any?>)).also {
            p3.g.C(it)
        }

    override fun d(source: DataSource?, flag: Boolean): d3.c_2 {
        val transition = (delegate as h9.c_2).d(source, flag)
        val wrapped = androidx.work.impl.model.l_2(this, 10, transition, false)

        return wrapped
    }

    override fun create(): Any {
        val factory = delegate as p3_2
        val engineListener = factory.e as com.bumptech.glide.load.engine.o_2
        val resourceListener = factory.f as com.bumptech.glide.load.engine.o_2
        val pool = factory.g as com.facebook.applinks.b_2
        return com.bumptech.glide.load.engine.s_2(
            factory.a as q2.d_2,
            factory.b as q2.d_2,
            factory.c as q2.d_2,
            factory.d as q2.d_2,
            engineListener,
            resourceListener,
            pool
        )
    }

    override fun i(): Int {
        return (delegate as ContentInfo).flags

// CacheWrapper.kt, first commit lines 517-550
    }

    /**
     * With no mapping and no bounds, the variable is returned unchanged; when bounds resolve to
     * equal values and the v_2.a flag is set, the original variable is reused instead of building
     * a new one.
     */
    fun resolveTypeVariable(variable: TypeVariable<*>, guardedTable: com.google.common.reflect.f): Type? {
        val key = com.google.common.reflect.g(variable)
        val type = (this.delegate as ImmutableMap<Any, Type>)[key]
        if (type == null) {
            val bounds = variable.bounds
            if (bounds.isEmpty()) {
                return variable
            } else {
                val resolvedBounds = com.google.common.reflect.j_2(guardedTable).c(bounds)
                return if (com.google.common.reflect.v_2.a && Arrays.equals(bounds, resolvedBounds)) variable else z_2.e(
                    variable.genericDeclaration,
                    variable.name,
                    resolvedBounds
                )
            }
        } else {
            // A mapped type is itself resolved through guardedTable, so mappings that point at
            // other variables are followed.
            return com.google.common.reflect.j_2(guardedTable).b(type)
        }
    }

    override fun e(typeface: Typeface?) {
        val textHelper = delegate as com.google.android.material.internal.b_2
        if (textHelper.m(typeface)) {
            textHelper.i(false)
        }

// CacheWrapper.kt, first commit lines 26-29
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

// CacheWrapper.kt, first commit lines 131-135
    override fun zza(): Any? {
        return when (this.kind) {
            19 -> {
                val context = ((delegate as CacheWrapper).delegate as com.google.android.play.core.appupdate.f).a
                com.google.android.play.core.appupdate.d_2(context)

// CacheWrapper.kt, first commit lines 254-258
            com.facebook.appevents.cloudbridge.c_2.n(
                (delegate as BookCache).serializer(),
                Integer::class.java,
                json
            )?.map { it as Int } ?: emptyList()

// CacheWrapper.kt, first commit lines 268-272
        val json =
            com.facebook.appevents.cloudbridge.c_2.o(
                moshi,
                Integer::class.java,
                list

