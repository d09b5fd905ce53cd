/*
 * Holds the reader's display options and batches change notices through a bit mask. Every delegate
 * shares onPropertyChanged, which sets the style bit when its value really changes. Setting lang
 * to a new value sets the language bit. Assignments notify nobody by themselves: callers change
 * fields, then call dispatchChanges, which clears the mask and reports the bits to each registered
 * ChangeObserver.
 */
package group.deny.reader.config

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.annotation.Px

/**
 * 阅读配置选项
 */
class OptionConfig(
    var theme: NightModeConfig,
) {

  /**
   * Pending changes: 2 marks style, 4 language and 8 layout, and dispatchChanges resets it to 0.
   */
  var dirtyFlags = 0

  var observers: ArrayList<ChangeObserver>? = null
  var changeListener: (() -> Unit)? = null

  /**
   * Must stay above the delegate fields, which capture it in their initializers.
   */
  private val onPropertyChanged: () -> Unit = {
    dirtyFlags = dirtyFlags or (0x01 shl 1) // 样式配置改变
  }

  /**
   * Sizes start at 0, so the first real assignment, as in OptionLoader.createDefault, already
   * marks the style bit.
   */
  val primaryFontSizeDelegate = ObservableDelegate(onPropertyChanged, 0)

  @get:Px
  var primaryFontSize by primaryFontSizeDelegate


  val secondaryFontSizeDelegate = ObservableDelegate(onPropertyChanged, 0)

  @get:Px
  var secondaryFontSize by secondaryFontSizeDelegate

  val marginTopDelegate = ObservableDelegate(onPropertyChanged, 0)

  @get:Px
  @setparam:Px
  var marginTop by marginTopDelegate

  val marginStartDelegate = ObservableDelegate(onPropertyChanged, 0)

  @get:Px
  @setparam:Px
  var marginStart by marginStartDelegate

  val marginEndDelegate = ObservableDelegate(onPropertyChanged, 0)

  @get:Px
  @setparam:Px
  var marginEnd by marginEndDelegate

  val marginBottomDelegate = ObservableDelegate(onPropertyChanged, 0)

  @get:Px
  @setparam:Px
  var marginBottom by marginBottomDelegate

  val lineSpaceExtraDelegate = ObservableDelegate(onPropertyChanged, 0)

  @get:Px
  @setparam:Px
  var lineSpaceExtra by lineSpaceExtraDelegate

  val paragraphSpaceExtraDelegate = ObservableDelegate(onPropertyChanged, 0)

  @get:Px
  @setparam:Px
  var paragraphSpaceExtra by paragraphSpaceExtraDelegate

  val marginTopExtraDelegate = ObservableDelegate(onPropertyChanged, 0)

  @get:Px
  @setparam:Px
  var marginTopExtra by marginTopExtraDelegate

  val headerMarginTopDelegate = ObservableDelegate(onPropertyChanged, 0)

  @get:Px
  @setparam:Px
  var headerMarginTop by headerMarginTopDelegate

  val headerMarginBottomDelegate = ObservableDelegate(onPropertyChanged, 0)

  @get:Px
  @setparam:Px
  var headerMarginBottom by headerMarginBottomDelegate

  val indentDelegate = ObservableDelegate(onPropertyChanged, true)
  var indent by indentDelegate

  val justifyDelegate = ObservableDelegate(onPropertyChanged, true)
  var justify by justifyDelegate
  val typefaceDelegate = ObservableDelegate<Typeface?>(onPropertyChanged, null)
  var lang: LANG = LANG.zh_CN
    set(value) {
      // Re-selecting the current language leaves the mask untouched.
      if (field == value) {
        return
      }
      field = value
      dirtyFlags = dirtyFlags or (0x01 shl 2) // 语言配置改变
    }

  var typeface: Typeface? by typefaceDelegate
  /**
   * Saved by OptionLoader, but changing it sets no bit.
   */
  var restoreTheme = ""

  fun getBackgroundDrawable(context: Context): Drawable =
      theme.getBackground(context, true)


  fun dispatchChanges() {
    if (dirtyFlags > 0) {
      // Copying and clearing before notifying means changes an observer makes during its callback
      // land in a fresh mask instead of being wiped.
      val flags = dirtyFlags
      dirtyFlags = 0
      // Example: flags 6 gives styleChanged and langChanged true and layoutChanged false.
      observers?.forEach { observer ->
        observer.onChanged(
            layoutChanged = flags and (0x01 shl 3) > 0,
            styleChanged = flags and (0x01 shl 1) > 0,
            langChanged = flags and (0x01 shl 2) > 0
        )
      }
    }
  }

  /**
   * The list is created on first registration, and an observer added twice is notified twice.
   */
  fun addObserver(observer: ChangeObserver){
    if (observers == null) {
      observers = ArrayList()
    }
    observers?.add(observer)
  }

  /**
   * value is the string persisted under the lang key.
   */
  enum class LANG(val value: String) {
    zh_CN("zh_cn"), zh_TW("zh_tw"), en_US("en_us"), es_ES("es_es")
  }
}
