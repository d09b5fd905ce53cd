/*
 * Property delegate that calls a callback after an assignment replaces the value with one that is
 * not equal to the old one. Reads and writes go straight to ObservableProperty.
 */
package group.deny.reader.config

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Runs [block] whenever the stored value is replaced by a different one.
 */
class ObservableDelegate<T>(val block: () -> Unit, initialValue: T) :
    ObservableProperty<T>(initialValue) {
  override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
    // Equality, not identity: assigning an equal value stays silent.
    if (oldValue != newValue) {
      block()
    }
  }

  override operator fun getValue(thisRef: Any?, property: KProperty<*>): T = super.getValue(thisRef, property)

  override operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
    super.setValue(thisRef, property, value)
  }
}
