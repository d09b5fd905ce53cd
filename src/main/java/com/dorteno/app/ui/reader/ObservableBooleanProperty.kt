/*
 * Passes a Boolean starting value to a_2 and overrides b, which receives the old value, the new
 * value and the property, with an empty body.
 */
package com.dorteno.app.ui.reader

import com.bumptech.glide.load.engine.bitmap_recycle.a_2
import kotlin.reflect.KProperty

class ObservableBooleanProperty(initialValue: Boolean) :
    a_2<Boolean>(initialValue) {
    // 值变化时不做额外处理
    override fun b(oldValue: Boolean, newValue: Boolean, property: KProperty<*>) {
    }
}
