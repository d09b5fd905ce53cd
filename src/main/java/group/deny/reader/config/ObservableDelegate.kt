package group.deny.reader.config

import kotlin.reflect.KProperty

/**
 * Runs [block] whenever the stored value is replaced by a different one.
 */
class ObservableDelegate<T>(val block: () -> Unit, initialValue: T) :
    com.bumptech.glide.load.engine.bitmap_recycle.a_2<T>(initialValue) {
  override fun b(oldValue: T, newValue: T, property: KProperty<*>) {
    // Assigning an equal value skips block, so re-setting the same value leaves the dirty flags
    // unchanged.
    if (oldValue != newValue) {
      block()
    }
  }

  operator fun getValue(thisRef: Any?, property: KProperty<*>): T = f(thisRef, property)

  operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
    j(thisRef, value, property)
  }
}
