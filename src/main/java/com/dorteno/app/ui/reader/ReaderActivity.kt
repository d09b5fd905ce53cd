/*
 * Hosts the reading screen as a single ReaderFragment in the content view. Launch data comes from
 * string extras set by start() or from a "/novel/read/…" deep-link URI. That data is parsed into
 * book, chapter, library and source fields, which become the fragment's arguments. The fragment is
 * replaced on each new intent but not on restore. Focus changes, activity results and back presses
 * are routed to that fragment. Back may be intercepted by the fragment, or by an add-to-library
 * prompt before the screen closes.
 */
package com.dorteno.app.ui.reader

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.core.os.bundleOf
import com.dorteno.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import dialogs.DialogFactory.newCommonDialog
import dmw.comicworld.app.R
import group.deny.app.util.AppUtils
import java.util.regex.Pattern

@SensorsDataIgnoreTrackAppViewScreen
class ReaderActivity : BaseActivity() {
    private var bookId = 0
    private var chapterId = 0
    private var autoAddLibrary = false
    /**
     * "other" survives only for deep links without source_page. The extras path overwrites it with
     * an empty string when the extra is absent.
     */
    private var sourcePage: String = "other"
    private var sourcePosition: String? = null

    companion object {
        private const val DEFAULT_FEED_TYPE = 0

        /**
         * Opens the reader on [bookId] (at [chapterId] when above 0); [feed_type] names the page
         * that opened it, sent as the source page.
         */
        @JvmStatic
        fun start(context: android.content.Context, bookId: Int, chapterId: Int = 0, feed_type: String? = null) {
            // The ids travel as strings because parseIntentArguments reads them with
            // getStringExtra and toIntOrNull.
            val intent = Intent(context, ReaderActivity::class.java).putExtra("book_id", bookId.toString())
            if (chapterId > 0) intent.putExtra("chapter_id", chapterId.toString())
            if (feed_type != null) intent.putExtra("source_page", feed_type)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps the reader window out of screenshots and screen recordings.
        window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // Passing the saved state lets a recreated activity keep its restored fragment instead of
        // adding a second one.
        parseIntentArguments(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent is stored before parsing because parseIntentArguments reads the
        // activity's current intent.
        setIntent(intent)
        parseIntentArguments()
    }

    /**
     * A later intent without a chapter segment resets chapterId to 0, but autoAddLibrary stays
     * true once set.
     */
    private fun parseIntentArguments(savedInstanceState: Bundle? = null) {
        val data = intent.data
        if (data == null) {
            // A missing or non-numeric extra becomes 0, as with "abc".
            bookId = intent.getStringExtra("book_id")?.toIntOrNull() ?: 0
            chapterId = intent.getStringExtra("chapter_id")?.toIntOrNull() ?: 0
            sourcePage = intent.getStringExtra("source_page") ?: ""
            sourcePosition = intent.getStringExtra("source_position")
        } else {
            // "/novel/read/123/456" gives bookId 123 and chapterId 456. find() matches anywhere in
            // the URI. Digit runs beyond Int range become 0.
            val matcher = Pattern.compile("/novel/read/(\\d+)(?:/(\\d+))?").matcher(data.toString())
            // Without a match, bookId and chapterId keep their earlier values.
            if (matcher.find()) {
                bookId = (matcher.group(1) ?: "0").toIntOrNull() ?: 0
                chapterId = matcher.group(2)?.toIntOrNull() ?: 0
            }
            // Only the exact string "true" turns the flag on; any other value leaves it unchanged.
            if (data.getQueryParameter("auto_add_library") == "true") {
                autoAddLibrary = true
            }
            data.getQueryParameter("source_page")?.let {
                sourcePage = it
            }
        }
        // Each new intent replaces the fragment. The "ReaderFragment" tag is what onActivityResult looks
        // up.
        val fragment = ReaderFragment()
        fragment.arguments = bundleOf(
            "book_id" to bookId,
            "chapter_id" to chapterId,
            "add_library" to autoAddLibrary,
            "source_page" to sourcePage,
            "source_position" to sourcePosition
        )
        // On restore the fragment built above is dropped, and the system-restored fragment keeps
        // its original arguments.
        if (savedInstanceState != null) return
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, fragment, "ReaderFragment")
            .commit()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            val fragment = supportFragmentManager.findFragmentById(android.R.id.content)
            // System UI stays visible while the settings panel is shown. binding!! requires the
            // fragment's view to exist.
            if (fragment is ReaderFragment && !fragment.binding!!.readerSettingView.isShown) {
                AppUtils.hideSystemUi(fragment.requireView())
            }
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return super.onKeyUp(keyCode, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded by hand to the fragment found under the tag set when it was added.
        supportFragmentManager.findFragmentByTag("ReaderFragment")?.let { fragmentPrefs ->
            (fragmentPrefs as? ReaderFragment)?.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * super.onBackPressed is called only when nothing below handles the press.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {

        when (val fragment = supportFragmentManager.findFragmentById(android.R.id.content)) {
            is ReaderFragment -> {
                val activity = fragment.requireActivity() as BaseActivity
                // The first argument is true only for a loaded book whose isVip is false; a null
                // book gives false. A true result from handleBackPress consumes the press.
                if (fragment.hasContent() && activity.handleBackPress(
                        fragment.viewModel.currentBook()?.isVip == false,
                        checkActions = true
                    )
                ) return
                //添加书架弹窗
                if (fragment.shouldPromptAddToLibrary()) {
                    // This flag comes from the arguments written in parseIntentArguments, which
                    // reflect auto_add_library.
                    val addToLibrary = fragment.requireArguments().getBoolean("add_library")
                    if (addToLibrary) {
                        // The exit prompt appears only while the in-reader add-to-library control
                        // is still visible.
                        if (fragment.binding!!.readerAddToLibrary.visibility == View.VISIBLE) {
                            newCommonDialog(
                                null, fragment.getString(R.string.dialog_message_exit),
                                fragment.getString(R.string.no),
                                fragment.getString(R.string.add)
                            ).apply {
                                // "No" leaves the reader; "Add" puts the book on the shelf first.
                                dismissCallback = FinishActivityAction(this)
                                callback = AddToBookshelfAction(fragment, this)
                            }.show(fragment.childFragmentManager, "AddToLibraryDialog")

                            // Returning keeps the activity open; leaving is left to the dialog's
                            // buttons.
                            return
                        }
                    }
                }
            }
        }
        // Default back handling runs when no earlier branch returned.
        super.onBackPressed()
    }
}
