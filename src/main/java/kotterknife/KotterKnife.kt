package kotterknife

import android.app.Activity
import android.view.View
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A view of the activity's content found by id on first use and kept; a missing view throws.
 */
fun <V : View> Activity.bindView(id: Int): ReadOnlyProperty<Activity, V> = Lazy { activity, property ->
    activity.findViewById<V>(id) ?: throw IllegalStateException("View ID $id for '${property.name}' not found.")
}

private class Lazy<in T, out V>(private val initializer: (T, KProperty<*>) -> V) : ReadOnlyProperty<T, V> {
    private object EMPTY
    private var value: Any? = EMPTY

    override fun getValue(thisRef: T, property: KProperty<*>): V {
        if (value == EMPTY) {
            value = initializer(thisRef, property)
        }
        @Suppress("UNCHECKED_CAST")
        return value as V
    }
}
