/*
 * Epoxy holder that keeps the item's root view and gives out delegated properties that find child
 * views by ID. bindView must run before any such property is read, because lookups go through the
 * lateinit view. Each property keeps the first view it finds, and an ID that is not found throws.
 */
package com.dorteno.app.ui.home.model_helpers

import android.view.View
import androidx.annotation.IdRes
import com.airbnb.epoxy.EpoxyHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

abstract class KotlinEpoxyHolder : EpoxyHolder() {
    internal lateinit var view: View

    fun <V : View> bind(@IdRes id: Int): ReadOnlyProperty<KotlinEpoxyHolder, V> =
        Lazy { holder, property ->
            holder.view.findViewById<V>(id)
                ?: throw IllegalStateException(
                    "View ID $id for '${property.name}' not found."
                )
        }

    override fun bindView(itemView: View) {
        view = itemView
    }

    class Lazy<out V>(
        private val initializer: (KotlinEpoxyHolder, KProperty<*>) ->
        V
    ) :
        ReadOnlyProperty<KotlinEpoxyHolder, V> {
        /**
         * The EMPTY marker tells "not yet looked up" apart from any stored result, including null.
         */
        private var value: Any? = EMPTY

        @Suppress("UNCHECKED_CAST")
        override fun getValue(
            thisRef: KotlinEpoxyHolder,
            property: KProperty<*>
        ): V {
            // Runs the initializer only on the first read; later reads return the stored view
            // without searching again.
            if (value == EMPTY) value = initializer(
                thisRef, property
            )
            return value as V
        }

        object EMPTY
    }
}
