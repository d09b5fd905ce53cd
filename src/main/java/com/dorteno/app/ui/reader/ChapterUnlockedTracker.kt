package com.dorteno.app.ui.reader

import com.facebook.appevents.AppEventsLoggerImpl

import androidx.core.os.bundleOf
import chapter.ChapterReady
import group.deny.app.analytics.SensorsAnalytics
import org.json.JSONObject

/**
 * Fired when a chapter unlock has completed. Logs the spent credits to Facebook, counts the
 * unlocks in the preferences and tracks the unlock with its chapter details.
 */
private class ChapterUnlockedTracker(
  private val fragment: ReaderFragment
) : (ChapterReady) -> Unit {
  override fun invoke(rawResult: ChapterReady) {
    // Facebook spent credits event
    val params = bundleOf(
      "fb_content_type" to "product",
      "fb_content_id" to rawResult.bookId
    )
    (com.facebook.appevents.i_2.a.target as AppEventsLoggerImpl).logEvent("fb_mobile_spent_credits", 1.0, params)

    // local unlock counter
    val unlockCount = com.facebook.appevents.i_2.c.getInt("chapter_unlock_count", 0)
    com.facebook.appevents.i_2.c.edit().putInt("chapter_unlock_count", unlockCount + 1).apply()

    val content = rawResult.content
    // A VIP chapter with no previous chapter or a non-VIP one is the first locked. For example,
    // previous vip 0 and this vip 1 gives true.
    val isFirstLocked = content.vip == 1 &&
      (content.prevChapter == null || content.prevChapter?.vip == 0)
    val isLastChapter = content.nextChapter == null
    val chapterNum = content.chapterCode
    val chapterId = fragment.id.toString()

    val properties = JSONObject().apply {
      put("book_id", rawResult.bookId)
      put("is_first_locked", isFirstLocked)
      put("is_last_chapter", isLastChapter)
      put("chapter_code", chapterNum)
      put("chapter_id", chapterId)
      // Always reported as a single, first-time unlock.
      put("is_batch", false)
      put("price", rawResult.unlockPrice)
      put("\$is_first_time", true)
    }

    SensorsAnalytics.saInstance.track("unlock_content", properties)
  }
}
