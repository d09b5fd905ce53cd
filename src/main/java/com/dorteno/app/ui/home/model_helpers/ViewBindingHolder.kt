package com.dorteno.app.ui.home.model_helpers

import android.view.View
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyHolder
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.util.concurrent.ConcurrentHashMap

/**
 * Holder of a [ViewBindingEpoxyModelWithHolder]: binds the item view with the static bind(View) of
 * the ViewBinding class that the model's class names as its type argument.
 */
class ViewBindingHolder(private val epoxyModelClass: Class<*>) : EpoxyHolder() {
    lateinit var viewBinding: ViewBinding

    override fun bindView(itemView: View) {
        viewBinding = getBindMethodFrom(epoxyModelClass).invoke(null, itemView) as ViewBinding
    }

    private companion object {
        // One bind method per model class.
        private val bindMethodByClass = ConcurrentHashMap<Class<*>, Method>()

        fun getBindMethodFrom(modelClass: Class<*>): Method =
            bindMethodByClass.getOrPut(modelClass) {
                val bindingClass = getSuperclassParameterizedType(modelClass).actualTypeArguments[0] as Class<*>
                bindingClass.getDeclaredMethod("bind", View::class.java)
            }

        // Generated subclasses (Item_) sit below the class that names the binding type.
        fun getSuperclassParameterizedType(klass: Class<*>): ParameterizedType {
            val genericSuperclass = klass.genericSuperclass
            return genericSuperclass as? ParameterizedType
                ?: getSuperclassParameterizedType(genericSuperclass as Class<*>)
        }
    }
}
