/*
 * Rebuilds objects from a Parcel for one concrete type, chosen by the integer given to the
 * constructor: values 0 to 28 each pick a type, and any other value falls through to
 * LineAccessToken. createFromParcel and newArray use the same numbering, so one instance both
 * reads and allocates arrays for the same type. Many branches read a tagged layout: v_2.H yields
 * an end position, then a loop reads int headers whose field id selects which local to fill, and
 * v_2.p gets that end position after the loop. The other branches read fixed sequences of Parcel
 * primitives in order, or pass the parcel to the target type's own constructor or CREATOR.
 */
package androidx.databinding

import android.content.Intent
import android.content.IntentSender
import android.media.MediaDescription
import android.net.Uri
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable
import android.os.ResultReceiver
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import android.support.v4.media.session.MediaSessionCompat.QueueItem
import android.support.v4.media.session.MediaSessionCompat.ResultReceiverWrapper
import android.support.v4.media.session.MediaSessionCompat.Token
import android.support.v4.media.session.ParcelableVolumeInfo
import android.support.v4.media.session.PlaybackStateCompat

import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest

import resultcallback.ResultCallbackHolder
import resultcallback.ResultCallbackProxy
import resultcallback.ResultCallbackStub

import com.google.android.gms.common.server.FavaDiagnosticsEntity
import com.google.android.gms.common.server.converter.StringToIntConverter
import com.google.android.gms.common.server.converter.zaa
import com.google.android.gms.common.server.converter.zac
import com.google.android.gms.common.server.response.FastJsonResponse.Field
import com.google.android.gms.common.server.response.SafeParcelResponse
import com.google.android.gms.common.server.response.zal
import com.google.android.gms.common.server.response.zam
import com.google.android.gms.common.server.response.zan
import com.linecorp.linesdk.LineAccessToken

import kotlin.reflect.v_2

/**
 * The selector a is fixed for the instance's lifetime and is its only state. For example, n_2(18)
 * turns each parcel into an ObservableInt, and its newArray(4) returns a four-slot ObservableInt
 * array.
 */
class n_2(@JvmField val a: Int): Parcelable.Creator<Any?> {

    /**
     * Reads start at the parcel's current position. Primitives carry no names, so each branch must
     * read values in exactly the order the writing side put them in, or later reads get shifted
     * data.
     */
    override fun createFromParcel(parcel: Parcel): Any? {
        return when(a) {
            0 -> {
                // The nested parcelable is resolved with the class loader that loaded n_2.
                val parcelable = parcel.readParcelable<Parcelable>(n_2::class.java.classLoader)
                ObservableParcelable<Parcelable>(parcelable)
            }
            1 -> {
                var id = 0
                var name: String? = null
                var version = 0
                // The loop below reads fields until the data position reaches the end returned by
                // v_2.H. Any field id that never appears leaves its local at 0 or null. A repeated
                // id overwrites the earlier value, so the last one wins.
                val listEnd = v_2.H(parcel)

                while (parcel.dataPosition() < listEnd) {
                    val header = parcel.readInt()
                    // the low 16 bits of the header hold the field id
                    when (header and 0xffff) {
                        1 -> {
                            id = v_2.z(parcel, header)
                        }
                        2 -> {
                            name = v_2.i(parcel, header)
                        }
                        3 -> {
                            version = v_2.z(parcel, header)
                        }
                        else -> {
                            // Any field id other than 1, 2 or 3 is handed to v_2.F together with
                            // its header.
                            v_2.F(parcel, header)
                        }
                    }
                }
                // v_2.p receives the same end position that bounded the loop.
                v_2.p(parcel, listEnd)
                FavaDiagnosticsEntity(id, name, version)
            }
            2 -> {
                MediaItem(parcel)
            }
            3 -> {
                var compat: MediaDescriptionCompat? = null
                // The framework MediaDescription is read first. If the creator returns null, the
                // whole branch returns null.
                val frameworkDescription = MediaDescription.CREATOR.createFromParcel(parcel)
                if (frameworkDescription != null) {
                    val mediaId = frameworkDescription.mediaId
                    val title = frameworkDescription.title
                    val subtitle = frameworkDescription.subtitle
                    val description = frameworkDescription.description
                    val icon = frameworkDescription.iconBitmap
                    val iconUri = frameworkDescription.iconUri
                    var extras = frameworkDescription.extras
                    var mediaUri: Uri? = null
                    // The bundle's class loader is set before getParcelable reads the MEDIA_URI
                    // entry from it.
                    if (extras != null) {
                        extras.classLoader = org.spongycastle.i18n.a_2::class.java.classLoader
                        mediaUri = extras.getParcelable<Uri>("android.support.v4.media.description.MEDIA_URI")
                    }
                    if (mediaUri != null) {
                        // Trace: extras holding only MEDIA_URI and NULL_BUNDLE_FLAG have size 2,
                        // so extras become null. Extras holding MEDIA_URI plus one other key also
                        // have size 2, but without the flag only MEDIA_URI is removed, which
                        // leaves one key.
                        if ((extras!!.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                                        && extras.size() == 2)) {
                            extras = null
                        } else {
                            extras.remove("android.support.v4.media.description.MEDIA_URI")
                            extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                        }
                    }
                    // A URI found in the extras takes precedence. Otherwise the framework
                    // description's own mediaUri is used.
                    val created = MediaDescriptionCompat(mediaId, title, subtitle, description, icon, iconUri, extras, if (mediaUri != null) mediaUri else frameworkDescription.mediaUri)
                    compat = created
                    // The framework object read from the parcel is also stored on the new compat
                    // object.
                    created.i = frameworkDescription
                }
                compat
            }
            4 -> {
                MediaMetadataCompat(parcel)
            }
            5 -> {
                // The int is read before the float, and the constructor takes them in that order.
                RatingCompat(parcel.readInt(), parcel.readFloat())
            }
            6 -> {
                QueueItem(parcel)
            }
            7 -> {
                val rrw = ResultReceiverWrapper()
                // The wrapper is built empty and then given the ResultReceiver read from the
                // parcel.
                rrw.a = ResultReceiver.CREATOR.createFromParcel(parcel)
                rrw
            }
            8 -> {
                // A null class loader is passed here, unlike the ObservableParcelable branch.
                val parcelable = parcel.readParcelable<Parcelable>(null)
                Token(parcelable)
            }
            9 -> {
                val info = ParcelableVolumeInfo()
                // Five ints are read into a, c, d, e and b in that order. The assignment order
                // must match the order in which the writer wrote these values.
                info.a = parcel.readInt()
                info.c = parcel.readInt()
                info.d = parcel.readInt()
                info.e = parcel.readInt()
                info.b = parcel.readInt()
                info
            }
            10 -> {
                PlaybackStateCompat(parcel)
            }
            11 -> {
                val resultCode = parcel.readInt()
                // An int flag comes before the optional Intent. A zero flag means no Intent bytes
                // follow and the intent is null. Any nonzero flag means an Intent is read next.
                val intent: Intent? = if (parcel.readInt() != 0)
                {
                    Intent.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
                ActivityResult(intent, resultCode)
            }
            12 -> {
                val senderParcelable: Parcelable? = parcel.readParcelable<Parcelable>(IntentSender::class.java.classLoader)
                // The `!!` requires a non-null sender. If readParcelable returns null, it throws
                // before the remaining values are read.
                val intentSender = senderParcelable!! as IntentSender
                val fillInIntent =
                    parcel.readParcelable<Intent>(Intent::class.java.classLoader)
                val flagsMask = parcel.readInt()
                val flagsValues = parcel.readInt()
                IntentSenderRequest(
                    intentSender,
                    fillInIntent,
                    flagsMask, flagsValues
                )
            }
            // Only an int equal to exactly 1 gives true. For example, 2 and -1 both yield false.
            13 -> { ObservableBoolean(parcel.readInt() == 1) }
            14 -> { ObservableByte(parcel.readByte()) }
            // The char is stored as an int. toChar keeps the low 16 bits, so 65 becomes 'A'.
            15 -> { ObservableChar(parcel.readInt().toChar()) }
            16 -> { ObservableDouble(parcel.readDouble()) }
            17 -> { ObservableFloat(parcel.readFloat()) }
            18 -> { ObservableInt(parcel.readInt()) }
            19 -> { ObservableLong(parcel.readLong()) }
            // toShort keeps the low 16 bits. For example, 65537 becomes 1 and 32768 becomes
            // -32768.
            20 -> { ObservableShort(parcel.readInt().toShort()) }
            21 -> {
                // This is the same tagged loop: id 1 is an int, and id 2 is read through v_2.h
                // with StringToIntConverter.CREATOR. The result is cast to a nullable type, so an
                // absent field stays null.
                val end: Int = v_2.H(parcel)
                var id = 0
                var converter: StringToIntConverter? = null
                while(parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when(header and 0xffff) {
                        0x1 -> {
                            id = v_2.z(parcel, header)
                        }
                        0x2 -> {
                            converter = v_2.h(
                                parcel,
                                header,
                                StringToIntConverter.CREATOR
                            ) as StringToIntConverter?
                        }
                        else -> {
                            v_2.F(parcel, header)
                        }
                    }
                }
                v_2.p(parcel, end)
                zaa(id, converter)
            }
            22 -> {
                val listEnd: Int = v_2.H(parcel)
                var id = 0
                // The list stays null unless field id 2 appears. In that case v_2.m builds it
                // using zac.CREATOR.
                var entries: ArrayList<zac>? = null
                while (parcel.dataPosition() < listEnd) {
                    val header = parcel.readInt()
                    when (header and 0xffff) {
                        1 -> {
                            id = v_2.z(parcel, header)
                        }
                        2 -> {
                            entries = v_2.m(
                                parcel,
                                header,
                                zac.CREATOR
                            )
                        }
                        else -> {
                            v_2.F(parcel, header)
                        }
                    }
                }
                v_2.p(parcel, listEnd)
                // When the list field is absent, the converter is built from the id and a null
                // list.
                StringToIntConverter(id, entries)
            }
            23 -> {
                // This uses the same field layout as the branch for value 1 (int, string, int at
                // ids 1, 2 and 3), but it builds a zac.
                val end: Int = v_2.H(parcel)
                var id = 0
                var name: String? = null
                var version = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xffff) {
                        1 -> {
                            id = v_2.z(parcel, header)
                        }
                        2 -> {
                            name = v_2.i(parcel, header)
                        }
                        3 -> {
                            version = v_2.z(parcel, header)
                        }
                        else -> {
                            v_2.F(parcel, header)
                        }
                    }
                }
                v_2.p(parcel, end)
                zac(id, name, version)
            }
            24 -> {
                val rr = android.support.v4.os.ResultReceiver()
                // A null binder leaves the callback null on the returned receiver.
                val binder: IBinder? = parcel.readStrongBinder()
                val code = ResultCallbackHolder.code
                var callback: ResultCallbackStub? = null
                if (binder != null) {
                    // When the binder lives in this process, queryLocalInterface returns the stub,
                    // which is used directly. Otherwise the binder is wrapped in a
                    // ResultCallbackProxy that keeps it as remoteBinder.
                    val iInterface: IInterface? = binder.queryLocalInterface(
                        ResultCallbackStub.DESCRIPTOR
                    )
                    if (iInterface != null && iInterface is ResultCallbackStub) {
                        callback = iInterface
                    } else {
                        val resultCallbackProxy = ResultCallbackProxy()
                        callback = resultCallbackProxy
                        resultCallbackProxy.remoteBinder = binder
                    }
                }
                // The receiver starts empty and is given the resolved callback, or null when no
                // binder was read.
                rr.a = callback
                rr
            }
            25 -> {
                // Despite its name, this value is the end position that bounds the field loop.
                val packedParcel: Int = v_2.H(parcel)
                var field: Field? = null
                var name: String? = null
                var id = 0
                while (parcel.dataPosition() < packedParcel) {
                    val header = parcel.readInt()
                    when (header and 0xffff) {
                        1 -> {
                            id = v_2.z(parcel, header)
                        }
                        2 -> {
                            name = v_2.i(parcel, header)
                        }
                        3 -> {
                            // Field id 3 is read with Field.CREATOR. It is passed to zam first,
                            // even though its id comes last.
                            field = v_2.h(
                                parcel,
                                header,
                                Field.CREATOR
                            ) as Field?
                        }
                        else -> {
                            v_2.F(parcel, header)
                        }
                    }
                }
                v_2.p(parcel, packedParcel)
                zam(
                    field,
                    name,
                    id
                )
            }
            26 -> {
                // In this layout, id 2 is the list (read with zal.CREATOR) and id 3 is the name.
                // The constructor takes them as id, name, entries.
                val listEnd: Int = v_2.H(parcel)
                var entries: ArrayList<zal>? = null
                var name: String? = null
                var id = 0
                while (parcel.dataPosition() < listEnd) {
                    val header = parcel.readInt()
                    when (header and 0xffff) {
                        1 -> {
                            id = v_2.z(parcel, header)
                        }
                        2 -> {
                            entries = v_2.m(
                                parcel,
                                header,
                                zal.CREATOR
                            )
                        }
                        3 -> {
                            name = v_2.i(parcel, header)
                        }
                        else -> {
                            v_2.F(parcel, header)
                        }
                    }
                }
                v_2.p(parcel, listEnd)
                zan(id, name, entries)
            }
            27 -> {
                // This mirrors the zan branch with the ids swapped: the name is at id 2 and the
                // zam list is at id 3.
                val end: Int = v_2.H(parcel)
                var id = 0
                var name: String? = null
                var entries: ArrayList<zam>? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xffff) {
                        1 -> {
                            id = v_2.z(parcel, header)
                        }
                        2 -> {
                            name = v_2.i(parcel, header)
                        }
                        3 -> {
                            entries = v_2.m(
                                parcel,
                                header,
                                zam.CREATOR
                            )
                        }
                        else -> {
                            v_2.F(parcel, header)
                        }
                    }
                }
                v_2.p(parcel, end)
                zal(
                    id,
                    name,
                    entries
                )
            }
            28 -> {
                val end: Int = v_2.H(parcel)
                var id = 0
                var nestedParcel: Parcel? = null
                var mapping: zan? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xffff) {
                        1 -> {
                            id = v_2.z(parcel, header)
                        }
                        2 -> {
                            // v_2.D yields the byte length of field 2. The data position right
                            // after it is where that field's bytes begin.
                            val size: Int = v_2.D(parcel, header)
                            val dataPosition: Int = parcel.dataPosition()
                            // copy the embedded bytes into a parcel of their own
                            nestedParcel = if (size == 0) {
                                null
                            } else {
                                val obtain: Parcel = Parcel.obtain()
                                // appendFrom copies size bytes, starting at dataPosition, into the
                                // fresh parcel.
                                obtain.appendFrom(parcel, dataPosition, size)
                                // The outer parcel is moved past the copied bytes so that the next
                                // header is read after them. For example, a 40-byte field at
                                // position 100 resumes reading at 140.
                                parcel.setDataPosition(dataPosition + size)
                                obtain
                            }
                        }
                        3 -> {
                            // Field id 3 is read with zan.CREATOR. If it is absent, mapping stays
                            // null.
                            mapping = v_2.h(
                                parcel,
                                header,
                                zan.CREATOR
                            ) as zan?
                        }
                        else -> {
                            v_2.F(parcel, header)
                        }
                    }
                }
                v_2.p(parcel, end)
                // The nested parcel, or null when its size was 0 or id 2 never appeared, goes to
                // SafeParcelResponse along with the id and mapping.
                SafeParcelResponse(
                    id,
                    nestedParcel,
                    mapping
                )
            }
            else ->
                LineAccessToken(parcel)
        }
    }

    /**
     * The selector maps to array types exactly as in createFromParcel, including the fallback. Any
     * value outside 0 to 28, negative values included, yields a LineAccessToken array. Every slot
     * starts out null.
     */
    override fun newArray(size: Int): Array<out Any?> {
        return when(a) {
            0 -> { arrayOfNulls<ObservableParcelable<*>>(size) }
            1 -> { arrayOfNulls<FavaDiagnosticsEntity>(size) }
            2 -> { arrayOfNulls<MediaItem>(size) }
            3 -> { arrayOfNulls<MediaDescriptionCompat>(size)}
            4 -> { arrayOfNulls<MediaMetadataCompat>(size) }
            5 -> { arrayOfNulls<RatingCompat>(size) }
            6 -> { arrayOfNulls<QueueItem>(size) }
            7 -> { arrayOfNulls<ResultReceiverWrapper>(size) }
            8 -> { arrayOfNulls<Token>(size) }
            9 -> { arrayOfNulls<ParcelableVolumeInfo>(size) }
            10 -> { arrayOfNulls<PlaybackStateCompat>(size) }
            11 -> { arrayOfNulls<ActivityResult>(size) }
            12 -> { arrayOfNulls<IntentSenderRequest>(size) }
            13 -> { arrayOfNulls<ObservableBoolean>(size) }
            14 -> { arrayOfNulls<ObservableByte>(size) }
            15 -> { arrayOfNulls<ObservableChar>(size) }
            16 -> { arrayOfNulls<ObservableDouble>(size) }
            17 -> { arrayOfNulls<ObservableFloat>(size) }
            18 -> { arrayOfNulls<ObservableInt>(size) }
            19 -> { arrayOfNulls<ObservableLong>(size) }
            20 -> { arrayOfNulls<ObservableShort>(size) }
            21 -> { arrayOfNulls<zaa>(size) }
            22 -> { arrayOfNulls<StringToIntConverter>(size) }
            23 -> { arrayOfNulls<zac>(size) }
            24 -> { arrayOfNulls<android.support.v4.os.ResultReceiver>(size) }
            25 -> { arrayOfNulls<zam>(size) }
            26 -> { arrayOfNulls<zan>(size) }
            27 -> { arrayOfNulls<zal>(size) }
            28 -> { arrayOfNulls<SafeParcelResponse>(size) }
            else -> {  arrayOfNulls<LineAccessToken>(size) }
        }
    }
}
