/*
 * Gathers unrelated helpers and interface callbacks in one class: a binary search over a sorted
 * newline-separated rule table, building and parsing error-code classifications, an intent for the
 * chapter download screen, bitmap allocation and recycling, and a type-switched lookup in zza. The
 * constructor's type value is the only per-instance state, and only zza reads it. The two
 * synchronized getters lazily fill static fields held on other classes, so every instance shares
 * whatever the first access created.
 */
package app.logging

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import callback.IExchangeCoin
import com.airbnb.epoxy.b0_2
import com.airbnb.epoxy.c0_2
import com.airbnb.epoxy.g0_2
import com.airbnb.epoxy.n0_2
import com.facebook.i_2
import com.facebook.internal.FacebookRequestErrorClassification
import com.dorteno.app.ui.download.ChapterDownloadActivity
import com.google.android.gms.internal.measurement.zzng
import com.google.android.gms.internal.measurement.zznm
import com.google.android.gms.internal.measurement.zzns
import com.google.android.gms.internal.measurement.zzoq
import com.google.android.gms.internal.measurement.zzov
import com.google.android.gms.internal.measurement.zzph
import com.google.android.gms.internal.measurement.zzpn
import com.google.android.gms.internal.measurement.zzpt
import com.google.android.gms.internal.measurement.zzqf
import java.io.Serializable
import java.util.Collections
import org.json.JSONObject

open class AppUtils : IExchangeCoin, androidx.profileinstaller.c_2, c0_2,
	com.bumptech.glide.load.engine.bitmap_recycle.b_2, com.facebook.e_2,
	com.google.android.gms.measurement.internal.c0_2 {
	companion object {

		// Binary search over newline-separated rules for the rule matching the labels from labelIndex on
		@JvmStatic
		public fun findDomainRule(bytes: ByteArray, result: Array<ByteArray>, labelIndex: Int): String? {
			// Search window is [offsetBegin, high) in bytes; the table must be sorted, and every
			// line, the last one included, must end with '\n', or the end scan below runs past the
			// array.
			var high = bytes.size
			var offsetBegin = 0
			while (offsetBegin < high) {
				// The midpoint may land mid-line, so walk back to the previous newline (or -1) to
				// find the start of the line containing it.
				var mid = (offsetBegin + high) / 2
				while (mid > -1 && bytes[mid] != '\n'.code.toByte()) {
					mid--
				}
				val lineStart = mid + 1
				var length = 1
				var offsetEnd: Int
				// Scan forward to the terminating newline; offsetEnd ends on that '\n', so
				// textLength excludes it.
				while (true) {
					offsetEnd = lineStart + length
					if (bytes[offsetEnd] != '\n'.code.toByte()) {
						length++
					} else {
						break
					}
				}
				val textLength = offsetEnd - lineStart
				var offsetResult = labelIndex
				var edge = false
				var resultIndex = 0
				var textIndex = 0
				var compare: Int
				// Compares the labels from labelIndex, as if joined with '.', byte by byte against
				// the rule line; e.g. labels ["co","uk"] against "co.uk" match c,o, then the
				// injected '.', then u,k.
				while (true) {
					val currentTextCompared = if (edge) {
						edge = false
						'.'.code
					} else {
						// Bytes are masked to 0..255 so the ordering is unsigned, matching the
						// table's sort order.
						result[offsetResult][resultIndex].toInt() and 0xff
					}
					val currentTableCompared = bytes[lineStart + textIndex].toInt() and 0xff
					compare = currentTextCompared - currentTableCompared
					if (compare != 0) {
						break
					}
					textIndex++
					resultIndex++
					if (textIndex == textLength) {
						break
					}
					// Finishing a label that is not the last moves to the next one; resultIndex is
					// -1 so the increment after the injected '.' makes it 0.
					if (result[offsetResult].size != resultIndex) {
						continue
					}
					if (offsetResult == result.size - 1) {
						break
					}
					offsetResult++
					edge = true
					resultIndex = -1
				}
				// A mismatch decides the half: smaller labels search below this line, larger ones
				// above it.
				if (compare < 0) {
					high = mid
				} else if (compare > 0) {
					offsetBegin = offsetEnd + 1
				} else {
					// All compared bytes matched, so the shorter side sorts first; the remaining
					// lengths decide.
					val maxLength = textLength - textIndex

					// Counts the label bytes not yet compared; in the "co.uk" example both this
					// and maxLength are 0, so the line is returned.
					var maxLength2compare = result[offsetResult].size - resultIndex
					for (i in offsetResult + 1 until result.size) {
						maxLength2compare += result[i].size
					}
					if (maxLength2compare < maxLength) {
						high = mid
					} else if (maxLength2compare > maxLength) {
						offsetBegin = offsetEnd + 1
					} else {
						val domain = String(bytes, lineStart, textLength, charset = Charsets.UTF_8)
						return domain
					}
				}
			}
			// Reached when the window empties without an exact match.
			return null
		}

		/**
		 * Builds the fallback classification: each listed code maps to a null subcode set, and
		 * every other constructor argument is null.
		 */
		@JvmStatic
		fun defaultErrorClassification(): FacebookRequestErrorClassification {
			val primaryCodes = hashMapOf<Int, Set<Int>?>(
				2 to null,
				4 to null,
				9 to null,
				17 to null,
				341 to null
			)
			val secondaryCodes = hashMapOf<Int, Set<Int>?>(
				102 to null,
				190 to null,
				412 to null
			)
			return FacebookRequestErrorClassification(null, primaryCodes, secondaryCodes, null, null, null)
		}

		/**
		 * A null bookName is stored as an empty string so the extra always holds a String.
		 */
		@JvmStatic
		fun createIntent(context: Context, bookId: Int, beginChapterId: Int?, bookName: String?): Intent {
			val intent = Intent(context, ChapterDownloadActivity::class.java)
			intent.putExtra("book_id", bookId)
			intent.putExtra("begin_chapter_id", beginChapterId)
			intent.putExtra("book_name", bookName ?: "")
			return intent
		}

		/**
		 * Returns null when "items" is missing or empty; otherwise maps each code to its subcodes,
		 * e.g. [{"code":5,"subcodes":[7,0]}] gives {5:{7}}.
		 */
		@JvmStatic
		fun parseCodeDefinitions(definition: JSONObject): HashMap<Int, Set<Int>?>? {
			val items = definition.optJSONArray("items")
			if (items == null || items.length() == 0) {
				return null
			}
			val codes = HashMap<Int, Set<Int>?>()
			for (i in 0 until items.length()) {
				// Non-object entries are skipped, and so is code 0, which is also what optInt
				// returns for a missing "code".
				val item = items.optJSONObject(i) ?: continue
				val code = item.optInt("code")
				if (code == 0) {
					continue
				}
				// Subcodes stay null when the array is absent or empty; an array of only zeros
				// gives an empty set, not null.
				val subcodesArray = item.optJSONArray("subcodes")
				var subcodes: HashSet<Int>? = null
				if (subcodesArray != null && subcodesArray.length() > 0) {
					subcodes = HashSet()
					for (j in 0 until subcodesArray.length()) {
						val subcode = subcodesArray.optInt(j)
						if (subcode != 0) {
							subcodes.add(subcode)
						}
					}
				}
				// A repeated code overwrites the earlier entry.
				codes[code] = subcodes
			}
			return codes
		}

		@JvmStatic
		fun start(context: Context, bookName: String?, bookId: Int) {
			// Always starts from chapter 0.
			context.startActivity(createIntent(context, bookId, 0, bookName))
		}
	}

	/**
	 * Only codes 6, 7 and 8 are handled; the cast throws ClassCastException if the value is not a
	 * Throwable.
	 */
	override fun b(i: Int, serializable: Serializable?) {
		when (i) {
			6, 7, 8 -> {
				// These codes carry a Throwable
				val error = serializable as Throwable?
			}
		}
	}

	/**
	 * Both a and d always allocate a new bitmap; nothing is reused.
	 */
	override fun a(width: Int, height: Int, config: Bitmap.Config): Bitmap = Bitmap.createBitmap(width, height, config)

	override fun d(width: Int, height: Int, config: Bitmap.Config): Bitmap = Bitmap.createBitmap(width, height, config)

	/**
	 * After recycle the bitmap's pixels are freed and it must not be drawn or read again.
	 */
	override fun c(toReuse: Bitmap) {
		toReuse.recycle()
	}

	override fun h() {
	}

	override fun f(): String = "ig_refresh_token"

	override fun g(): String = "refresh_access_token"

	override fun e(i: Int) {

	}

	/**
	 * n0_2.c runs before the new model is bound against the old one with an empty payload list.
	 */
	override fun i(
		oldControllerModel: b0_2,
		newModel: g0_2,
		position: Int
	) {
		n0_2.c(newModel, oldControllerModel)
		newModel.b(oldControllerModel, null, Collections.emptyList<Any>(), position)
	}

	/**
	 * Selects which branch zza takes; fixed at construction.
	 */
	val type: Int

	constructor(type: Int) {
		this.type = type
	}

	/**
	 * Types 16 to 28 each map to their own call, and any other value falls to the else branch;
	 * branches 27, 20 and else convert to Int before boxing to Any.
	 */
	override fun zza(): Any {
		return when (this.type) {

			28 -> {
				zzph.zze()
			}

			27 -> {
				zzng.zzm().toInt()
			}

			26 -> {
				zzng.zzap()
			}

			25 -> {
				zzng.zzx()
			}

			24 -> {
				zznm.zzc()
			}

			23 -> {
				zzng.zzau()
			}

			22 -> {
				zzqf.zza()
			}

			21 -> {
				zzoq.zza()
			}

			20 -> {
				zzng.zzai().toInt()
			}

			19 -> {
				zzov.zzc()
			}

			18 -> {
				zzpt.zza()
			}

			17 -> {
				zzpn.zzb()
			}

			16 -> {
				zzns.zza()
			}

			else -> {
				zzng.zzl().toInt()
			}
		}
	}

	/**
	 * Fills the static FacebookRequestErrorClassification.e with the defaults on first read; the
	 * lock is this AppUtils instance, not the static field.
	 */
	val ErrorClassification: FacebookRequestErrorClassification
		@Synchronized
		get() {
			if (FacebookRequestErrorClassification.e == null) {
				FacebookRequestErrorClassification.e = defaultErrorClassification()
			}
			return FacebookRequestErrorClassification.e as FacebookRequestErrorClassification
		}

	/**
	 * Creates the shared i_2 on first read using the Facebook SDK application context, so the SDK
	 * must be initialized before this getter runs.
	 */
	val instance: i_2
		@Synchronized
		get() {
			if (i_2.g == null) {
				val broadcastHelper = LocalBroadcastManager.getInstance(com.facebook.FacebookSdk.getApplicationContext())
				i_2.g = i_2(broadcastHelper, com.facebook.b_2(1))
			}
			return i_2.g
				?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
		}
}
