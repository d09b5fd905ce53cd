/*
 * Builds a two-button dialog and the intents for the pay and book-detail screens, turning bit
 * masks and optional strings into extras or arguments. Each companion function works alone and
 * shares no state, except that createPayIntentWithDefaults resolves its mask and then hands off to
 * createPayIntent.
 */
package app.nav

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dorteno.app.ui.bookdetail.BookDetailActivity
import com.dorteno.app.ui.payment.PayActivity
import com.dorteno.app.ui.settings.CommonTwoDialog
import dmw.comicworld.app.R

class AppUtils(@JvmField val mode: Int) {

    companion object {

        // bit 1 of mask defaults the title, bit 4 the left button text
        @JvmStatic
        fun newCommonTwoDialog(
            mask: Int,
            title: String?,
            content: String?,
            leftText: String?,
            rightText: String?
        ): CommonTwoDialog {
            // A set bit gives an empty string, which the blank checks below then skip. For
            // example, mask 5 leaves out both the title and the left text keys.
            val dialogTitle = if ((mask and 1) != 0) "" else title
            val dialogLeftText = if ((mask and 4) != 0) "" else leftText
            val dialog = CommonTwoDialog()
            val bundle = Bundle()
            // Only non-blank strings are stored, so null, empty or whitespace-only values leave
            // their key absent from the bundle.
            if (dialogTitle != null && !dialogTitle.isBlank()) {
                bundle.putString("dialog_title", dialogTitle)
            }
            if (content != null && !content.isBlank()) {
                bundle.putString("dialog_content", content)
            }
            if (dialogLeftText != null && !dialogLeftText.isBlank()) {
                bundle.putString("left_content", dialogLeftText)
            }
            if (rightText != null && !rightText.isBlank()) {
                bundle.putString("right_content", rightText)
            }
            // This style is set on every call, whatever the mask.
            bundle.putInt("left_btn_style", R.drawable.bg_stroke_605c64_20)
            dialog.arguments = bundle
            return dialog
        }

        @JvmStatic
        fun createPayIntent(context: Context, autoBack: Boolean = false, source: String? = null, pageFrom: String = "other"): Intent {
            val intent = Intent(context, PayActivity::class.java)
            intent.putExtra("auto_back", autoBack)
            // A null source adds no "source" extra at all, while source_page is always written.
            if (source != null) {
                intent.putExtra("source", source)
            }
            intent.putExtra("source_page", pageFrom)
            return intent
        }

        // mask bits 2, 4 and 8 select the default for autoBack, source and sourcePage
        @JvmStatic
        fun createPayIntentWithDefaults(
            context: Context,
            autoBack: Boolean = false,
            source: String? = null,
            from: String? = null,
            mask: Int = 0
        ): Intent {
            // For example, mask 6 with autoBack true and source "x" gives auto_back false and no
            // source extra. A null from without bit 8 still becomes "other".
            return createPayIntent(
                context,
                if ((mask and 2) != 0) false else autoBack,
                if ((mask and 4) != 0) null else source,
                if ((mask and 8) != 0) "other" else from ?: "other"
            )
        }

        // mode bit 4 defaults the source, bit 8 the recommend id
        @JvmStatic
        fun startBookDetail(recommendId: Int, mode: Int, context: Context, object_id: String, from: String?) {
            // A null source, like bit 4, gives "other". An unset recommend
            // id becomes 0, and rank_type is always empty.
            val sourcePage = if ((mode and 4) != 0) "other" else from ?: "other"
            // For example, mode 12 gives source_page "other" and recommend_id 0, whatever was
            // passed in.
            val recommend = if ((mode and 8) != 0) 0 else recommendId
            val intent = Intent(context, BookDetailActivity::class.java)
            intent.putExtra("book_id", object_id)
            intent.putExtra("source_page", sourcePage)
            intent.putExtra("recommend_id", recommend)
            intent.putExtra("rank_type", "")
            // The activity is started here and nothing is returned, unlike the pay helpers, which
            // return their intent.
            context.startActivity(intent)
        }
    }
}
