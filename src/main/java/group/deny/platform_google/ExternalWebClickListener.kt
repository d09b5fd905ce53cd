package group.deny.platform_google

import android.content.Context
import com.elritix.data.search.database.AppDataBase

/**
 * Holder whose role is chosen by [kind]; [target] holds the object that role works on. Kind 19
 * holds the search database. (The library callbacks merged into this class in the recovered
 * source are served by Glide, Retrofit, Material and EmojiCompat themselves.)
 */
open class MultiCallback {

    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    /** The search database of a kind-19 holder. */
    val database: Any?
        get() = target

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /** Opens the search database of the app [context] belongs to. */
    constructor(context: Context) {
        kind = 19
        // For package name p the file is "p.search.db".
        val builder = androidx.room.Room.databaseBuilder(context, AppDataBase::class.java, context.packageName + ".search.db")
        builder.fallbackToDestructiveMigration()
        target = builder.build()
    }
}
