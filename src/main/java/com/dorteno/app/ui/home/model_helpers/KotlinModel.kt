/*
 * Epoxy model with a fixed layout resource that exposes child views through delegated properties
 * found by ID. The view is held only between bind and unbind, and lookups are not cached.
 * Properties must therefore be read while bound, such as inside bind().
 */
package com.dorteno.app.ui.home.model_helpers

import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.airbnb.epoxy.EpoxyModel
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

abstract class KotlinModel(@LayoutRes private val layoutRes: Int) : EpoxyModel<View>() {
    private var view: View? = null

    public override fun getDefaultLayout(): Int = layoutRes

    override fun bind(view: View) {
        this.view = view
        // The view is stored before the subclass bind() runs, so its property reads can find child
        // views.
        bind()
    }

    override fun unbind(view: View) {
        this.view = null
    }

    abstract fun bind()

    fun <V : View> bind(@IdRes id: Int): ReadOnlyProperty<KotlinModel, V> =
        object : ReadOnlyProperty<KotlinModel, V> {
            // Throws if the model is unbound, because view is then null.
            override fun getValue(thisRef: KotlinModel, property: KProperty<*>): V =
                view?.findViewById(id)
                    ?: throw IllegalStateException("View ID $id for '${property.name}' not found.")
        }
}
