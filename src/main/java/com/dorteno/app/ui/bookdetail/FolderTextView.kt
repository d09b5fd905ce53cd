package com.dorteno.app.ui.bookdetail

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text folded to FOLD_LINES lines; a tap unfolds it to its full length and the next tap folds it
 * again. Only the shown height is limited, so lineCount still counts every line of the text, and a
 * text of FOLD_LINES lines or fewer does not fold. The fold listener is told the unfolded state.
 */
class FolderTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private var foldListener: SetSelectedCallback? = null
    private var unfolded = false

    init {
        maxLines = FOLD_LINES
        setOnClickListener {
            if (unfolded || lineCount > FOLD_LINES) {
                unfolded = !unfolded
                maxLines = if (unfolded) Int.MAX_VALUE else FOLD_LINES
                foldListener?.setSelected(unfolded)
            }
        }
    }

    fun setFoldListener(listener: SetSelectedCallback) {
        foldListener = listener
    }

    companion object {
        const val FOLD_LINES = 3
    }
}
