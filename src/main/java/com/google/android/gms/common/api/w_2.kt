/*
 * Builds objects of many unrelated types from a parcel, and sizes arrays for them, through one
 * Parcelable.Creator whose constructor value a picks the type; newArray and createFromParcel must
 * branch on a the same way so arrays and instances agree. Most createFromParcel branches share one
 * pattern: v_2.H gives an end position, each int header read before it is matched on its low 16
 * bits as a field id, matched ids fill locals, unmatched ids go to v_2.F, and v_2.p gets the end
 * before a constructor receives the locals. Other branches hand the whole parcel to the type's own
 * Parcel constructor or read raw arrays. The companion function writes a GetServiceRequest in the
 * id layout that branch 13 reads back.
 */
package com.google.android.gms.common.api

import android.accounts.Account
import android.app.PendingIntent
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import app.vellerio.DbUtil
import com.facebook.share.model.AppGroupCreationContent
import com.facebook.share.model.CameraEffectArguments
import com.facebook.share.model.CameraEffectTextures
import com.facebook.share.model.GameRequestContent
import com.facebook.share.model.ShareCameraEffectContent
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.Feature
import com.google.android.gms.common.images.WebImage
import com.google.android.gms.common.internal.BinderWrapper
import com.google.android.gms.common.internal.ClientIdentity
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration
import com.google.android.gms.common.internal.GetServiceRequest
import com.google.android.gms.common.internal.MethodInvocation
import com.google.android.gms.common.internal.RootTelemetryConfiguration
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.common.internal.zat
import com.google.android.gms.common.internal.zav
import com.google.android.gms.common.internal.zax
import com.google.android.gms.common.internal.zzak
import com.google.android.gms.common.internal.zzk
import com.google.android.gms.common.stats.WakeLockEvent
import com.google.android.gms.measurement.internal.zzae
import com.google.android.gms.measurement.internal.zzaj
import com.google.android.gms.measurement.internal.zzbe
import com.google.android.gms.measurement.internal.zzbf
import com.google.android.gms.measurement.internal.zzno
import com.google.android.gms.measurement.internal.zzo
import com.google.android.gms.measurement.internal.zzon
import com.google.android.material.internal.ParcelableSparseBooleanArray
import com.google.android.material.internal.ParcelableSparseIntArray
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.messaging.n_2
import com.google.firebase.sessions.settings.a_2
import kotlin.reflect.v_2

/**
 * Parcelable creator shared by several parcelable types; [a] selects the type that is read or allocated.
 */
class w_2(@JvmField val a: Int) : Parcelable.Creator<Any?> {

    /**
     * Holds the only writing path in this class; every other member reads or allocates.
     */
    companion object {
        /**
         * Writes getServiceRequest as tagged fields with ids 1 to 8 and 10 to 15, the same ids
         * branch 13 of createFromParcel matches; id 9 is neither written here nor read there. The
         * first statement gets start from DbUtil.M and the last passes start to DbUtil.N, so every
         * field write must stay between those two calls. flags is passed on only to the K and G
         * calls, for ids 6, 8, 10 and 11.
         */
        @JvmStatic
        fun a(getServiceRequest: GetServiceRequest, parcel: Parcel, flags: Int) {
            // 20293 is passed as given; start is kept only for the closing DbUtil.N call and must
            // not be reassigned in between.
            val start = DbUtil.M(parcel, 20293)
            val field1 = getServiceRequest.a
            // Each plain int field uses the same pair, DbUtil.O with the field id and 4 followed
            // by the raw writeInt; the id in the O call must equal the id branch 13 reads the
            // value under, so here id 1 becomes intField1.
            DbUtil.O(parcel, 1, 4)
            parcel.writeInt(field1)
            val field2 = getServiceRequest.b
            // Id 2 lands in intField2 on the read side.
            DbUtil.O(parcel, 2, 4)
            parcel.writeInt(field2)
            val field3 = getServiceRequest.c
            // Id 3 lands in intField3 on the read side.
            DbUtil.O(parcel, 3, 4)
            parcel.writeInt(field3)
            // Id 4 goes through H with false as the last argument; branch 13 reads id 4 back with
            // v_2.i into stringField4.
            DbUtil.H(parcel, 4, getServiceRequest.d, false)
            // Id 5 is read back by branch 13 with v_2.y into the IBinder local.
            DbUtil.C(parcel, 5, getServiceRequest.e)
            // Ids 6, 10 and 11 all go through K with flags; on the read side id 6 becomes the
            // Scope array and ids 10 and 11 the two Feature arrays, each through v_2.l.
            DbUtil.K(parcel, 6, getServiceRequest.f, flags)
            // Id 7 is read back by branch 13 with v_2.d into the Bundle local.
            DbUtil.z(parcel, 7, getServiceRequest.g, false)
            // Id 8 is read back by branch 13 with v_2.h and Account.CREATOR.
            DbUtil.G(parcel, 8, getServiceRequest.h, flags, false)
            // No id 9 call sits between ids 8 and 10; adding one would also need a branch in case
            // 13, or that header would go to v_2.F there.
            DbUtil.K(parcel, 10, getServiceRequest.i, flags)
            DbUtil.K(parcel, 11, getServiceRequest.j, flags)
            DbUtil.O(parcel, 12, 4)
            // The boolean k travels as an int, 1 for true and 0 for false; branch 13 reads id 12
            // with v_2.v into booleanField12.
            parcel.writeInt(if (getServiceRequest.k) 1 else 0)
            val field13 = getServiceRequest.l
            DbUtil.O(parcel, 13, 4)
            // Id 13 pairs with intField13 in branch 13.
            parcel.writeInt(field13)
            val field14 = getServiceRequest.m
            DbUtil.O(parcel, 14, 4)
            // Id 14 is encoded the same way as id 12, true as 1 and false as 0.
            parcel.writeInt(if (field14) 1 else 0)
            // Id 15 goes through H like id 4 and is read back with v_2.i into stringField15.
            DbUtil.H(parcel, 15, getServiceRequest.n, false)
            // Must remain the last call, after every field, since it receives the start value from
            // the first.
            DbUtil.N(parcel, start)
        }
    }

    /**
     * Allocates a null-filled array whose element type matches what createFromParcel builds for
     * the same a; for example a = 13 with size 3 gives an Array<GetServiceRequest?> of three
     * nulls. Cases cover every value from 0 to 28, and anything else, negative values included,
     * falls to ShareCameraEffectContent exactly as createFromParcel's else branch does, so both
     * when blocks must list the same cases.
     */
    override fun newArray(size: Int): Array<out Any?> {
        return when (a) {
            // Cases match by value, so their out-of-order listing has no effect; a new type needs
            // a case here and a matching one in createFromParcel.
            0 -> return arrayOfNulls<Status>(size)
            1 -> return arrayOfNulls<WebImage>(size)
            2 -> return arrayOfNulls<ClientIdentity>(size)
            10 -> return arrayOfNulls<BinderWrapper>(size)
            3 -> return arrayOfNulls<TelemetryData>(size)
            4 -> return arrayOfNulls<MethodInvocation>(size)
            21 -> return arrayOfNulls<ParcelableSparseBooleanArray>(size)
            22 -> return arrayOfNulls<ParcelableSparseIntArray>(size)
            23 -> return arrayOfNulls<RemoteMessage>(size)
            24 -> return arrayOfNulls<WakeLockEvent>(size)
            5 -> return arrayOfNulls<zat>(size)
            6 -> return arrayOfNulls<zav>(size)
            7 -> return arrayOfNulls<zax>(size)
            9 -> return arrayOfNulls<zzak>(size)
            11 -> return arrayOfNulls<zzk>(size)
            8 -> return arrayOfNulls<RootTelemetryConfiguration>(size)
            12 -> return arrayOfNulls<ConnectionTelemetryConfiguration>(size)
            13 -> return arrayOfNulls<GetServiceRequest>(size)
            25 -> return arrayOfNulls<AppGroupCreationContent>(size)
            26 -> return arrayOfNulls<CameraEffectArguments>(size)
            27 -> return arrayOfNulls<CameraEffectTextures>(size)
            28 -> return arrayOfNulls<GameRequestContent>(size)
            14 -> return arrayOfNulls<zzae>(size)
            15 -> return arrayOfNulls<zzaj>(size)
            16 -> return arrayOfNulls<zzbe>(size)
            17 -> return arrayOfNulls<zzbf>(size)
            18 -> return arrayOfNulls<zzno>(size)
            19 -> return arrayOfNulls<zzon>(size)
            20 -> return arrayOfNulls<zzo>(size)
            else -> return arrayOfNulls<ShareCameraEffectContent>(size)
        }
    }

    /**
     * Builds one instance of the type chosen by a, reading from the parcel's current position. In
     * tagged branches every local has a default set before the loop, so a parcel lacking an id
     * still yields an instance with that default; a repeated id overwrites the local, so the last
     * occurrence wins. The returned value is never null, since each branch ends in a constructor
     * call or an object already built.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        when (a) {
            // Case 0 builds a Status from ids 1 to 4; absent ids leave 0 or null.
            0 -> {
                // end is computed once, before any field is read; it bounds the loop and is handed
                // to v_2.p afterwards.
                var end = v_2.H(parcel)
                var intField1 = 0
                var stringField2: String? = null
                var pendingIntent: PendingIntent? = null
                var connectionResult: ConnectionResult? = null
                // The loop ends only once dataPosition reaches end, so each branch's read, and
                // v_2.F for unknown ids, must move the position forward.
                while (parcel.dataPosition() < end) {
                    // header is passed whole to each reader while only its low 16 bits pick the
                    // branch: for a header of 0x00080003, toChar() yields the character with code
                    // 3, so it is handled as id 3.
                    var header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> {
                            intField1 = v_2.z(parcel, header)
                        }

                        '\u0002' -> {
                            stringField2 = v_2.i(parcel, header)
                        }

                        '\u0003' -> {
                            // The creator passed to v_2.h decides what is built; the result is
                            // cast to the nullable type, so a null result stays null.
                            pendingIntent =
                                v_2.h(parcel, header, PendingIntent.CREATOR) as PendingIntent?
                        }

                        '\u0004' -> {
                            connectionResult =
                                v_2.h(parcel, header, ConnectionResult.CREATOR) as ConnectionResult?
                        }

                        else -> {
                            // Ids with no branch, here 5 and above, go to v_2.F with the header
                            // and never reach the constructor.
                            v_2.F(parcel, header)
                        }
                    }
                }
                // Called after the loop with the same end value used as the bound.
                v_2.p(parcel, end)
                // Arguments follow ids 1 to 4 in order.
                return Status(intField1, stringField2, pendingIntent, connectionResult)
            }

            // Case 1 builds a WebImage; id 2 is the Uri while ids 1, 3 and 4 are ints, and the
            // constructor takes them in id order.
            1 -> {
                var end = v_2.H(parcel)
                var intField1 = 0
                var intField3 = 0
                var intField4 = 0
                var uri: Uri? = null
                while (parcel.dataPosition() < end) {
                    var header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> {
                            intField1 = v_2.z(parcel, header)
                        }

                        '\u0002' -> {
                            uri = v_2.h(parcel, header, Uri.CREATOR) as Uri?
                        }

                        '\u0003' -> {
                            intField3 = v_2.z(parcel, header)
                        }

                        '\u0004' -> {
                            intField4 = v_2.z(parcel, header)
                        }

                        else -> {
                            v_2.F(parcel, header)
                        }
                    }
                }
                v_2.p(parcel, end)
                return WebImage(intField1, uri, intField3, intField4)
            }

            // Case 2 builds a ClientIdentity from an int under id 1 and a string under id 2;
            // absent ids give 0 and null.
            2 -> {
                var end = v_2.H(parcel)
                var intField1 = 0
                var stringField2: String? = null
                while (parcel.dataPosition() < end) {
                    var header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> {
                            intField1 = v_2.z(parcel, header)
                        }

                        '\u0002' -> {
                            stringField2 = v_2.i(parcel, header)
                        }

                        else -> {
                            v_2.F(parcel, header)
                        }
                    }
                }
                v_2.p(parcel, end)
                return ClientIdentity(intField1, stringField2)
            }

            // BinderWrapper reads itself through its own Parcel constructor, with no end bound or
            // field loop here.
            10 -> {
                return BinderWrapper(parcel)
            }

            // Case 3 builds a TelemetryData from an int under id 1 and a list under id 2.
            3 -> {
                var end = v_2.H(parcel)
                var intField1 = 0
                var invocations: ArrayList<MethodInvocation>? = null
                while (parcel.dataPosition() < end) {
                    var header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> {
                            intField1 = v_2.z(parcel, header)
                        }

                        '\u0002' -> {
                            // Elements are built with MethodInvocation.CREATOR; without id 2,
                            // invocations stays null rather than an empty list.
                            invocations = v_2.m(parcel, header, MethodInvocation.CREATOR)
                        }

                        else -> {
                            v_2.F(parcel, header)
                        }
                    }
                }
                v_2.p(parcel, end)
                return TelemetryData(intField1, invocations)
            }

            // Case 4 builds a MethodInvocation. intField9 starts at -1, unlike every other int
            // here, so a parcel without id 9 passes -1 as the ninth argument while the rest
            // default to 0 or null.
            4 -> {
                var end = v_2.H(parcel)
                var longField5: Long = 0
                var intField9 = -1
                var intField1 = 0
                var intField2 = 0
                var longField4: Long = 0
                var intField3 = 0
                var intField8 = 0
                var stringField6: String? = null
                var stringField7: String? = null
                while (parcel.dataPosition() < end) {
                    var header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> {
                            intField1 = v_2.z(parcel, header)
                        }

                        '\u0002' -> {
                            intField2 = v_2.z(parcel, header)
                        }

                        '\u0003' -> {
                            intField3 = v_2.z(parcel, header)
                        }

                        '\u0004' -> {
                            // Ids 4 and 5 are read with v_2.B into Long locals, not with v_2.z
                            // like the int ids.
                            longField4 = v_2.B(parcel, header)
                        }

                        '\u0005' -> {
                            longField5 = v_2.B(parcel, header)
                        }

                        '\u0006' -> {
                            stringField6 = v_2.i(parcel, header)
                        }

                        '\u0007' -> {
                            stringField7 = v_2.i(parcel, header)
                        }

                        '\b' -> {
                            // The escapes '\b' and '\t' are the characters with codes 8 and 9, so
                            // these branches handle ids 8 and 9.
                            intField8 = v_2.z(parcel, header)
                        }

                        '\t' -> {
                            intField9 = v_2.z(parcel, header)
                        }

                        else -> {
                            v_2.F(parcel, header)
                        }
                    }
                }
                v_2.p(parcel, end)
                // Arguments follow ids 1 to 9 in order.
                return MethodInvocation(
                    intField1, intField2, intField3, longField4, longField5, stringField6, stringField7,
                    intField8, intField9
                )
            }

            // Case 21 does not use the tagged layout: it reads a count, then a key array and a
            // value array through Parcel's fill-in readers, which throw when the stored length
            // differs from the length of the array passed in.
            21 -> {
                var count = parcel.readInt()
                var parcelableSparseBooleanArray = ParcelableSparseBooleanArray(count)
                // Both arrays are sized by count before the reads, since the fill-in overloads
                // write into existing arrays of that length.
                var keys = IntArray(count)
                var values = BooleanArray(count)
                parcel.readIntArray(keys)
                parcel.readBooleanArray(values)
                // 0..count - 1 is empty when count is 0, giving an empty result; with count 2,
                // keys [5, 9] and values [true, false] lead to put(5, true) then put(9, false).
                for (index in 0..count - 1) {
                    parcelableSparseBooleanArray.put(keys[index], values[index])
                }
                return parcelableSparseBooleanArray
            }

            // Case 22 follows the same count, keys, values layout as case 21, with int values
            // instead of booleans.
            22 -> {
                var count = parcel.readInt()
                var parcelableSparseIntArray = ParcelableSparseIntArray(count)
                var keys = IntArray(count)
                var values = IntArray(count)
                parcel.readIntArray(keys)
                parcel.readIntArray(values)
                // Pairs are put in stored order, key index i always paired with value index i.
                for (index in 0..count - 1) {
                    parcelableSparseIntArray.put(keys[index], values[index])
                }
                return parcelableSparseIntArray
            }

            // Case 23 keeps only id 2, read with v_2.d into a Bundle; every other id goes to
            // v_2.F, and with no id 2 RemoteMessage receives null.
            23 -> {
                var end = v_2.H(parcel)
                var bundle: Bundle? = null
                while (parcel.dataPosition() < end) {
                    var header = parcel.readInt()
                    if (header.toChar() != '\u0002') {
                        v_2.F(parcel, header)
                    } else {
                        bundle = v_2.d(parcel, header)
                    }
                }
                v_2.p(parcel, end)
                return RemoteMessage(bundle)
            }

            // Case 24 builds a WakeLockEvent from ids 1 to 18, with no branch for ids 3, 7 or 9.
            24 -> {
                var end = v_2.H(parcel)
                var longField2: Long = 0
                var longField8: Long = 0
                var longField16: Long = 0
                var listField6: ArrayList<String>? = null
                var intField1 = 0
                var intField5 = 0
                var intField11 = 0
                var intField14 = 0
                var stringField12: String? = null
                var stringField13: String? = null
                var floatField15 = 0.0f
                var stringField4: String? = null
                var stringField17: String? = null
                var stringField10: String? = null
                var booleanField18 = false
                while (parcel.dataPosition() < end) {
                    var header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> {
                            intField1 = v_2.z(parcel, header)
                        }

                        '\u0002' -> {
                            longField2 = v_2.B(parcel, header)
                        }

                        '\u0004' -> {
                            stringField4 = v_2.i(parcel, header)
                        }

                        '\u0005' -> {
                            intField5 = v_2.z(parcel, header)
                        }

                        '\u0006' -> {
                            // Id 6 is a string list read with v_2.k; when absent it stays null.
                            listField6 = v_2.k(parcel, header)
                        }

                        '\b' -> {
                            longField8 = v_2.B(parcel, header)
                        }

                        '\n' -> {
                            stringField10 = v_2.i(parcel, header)
                        }

                        '\u000b' -> {
                            intField11 = v_2.z(parcel, header)
                        }

                        '\u000c' -> {
                            stringField12 = v_2.i(parcel, header)
                        }

                        '\r' -> {
                            stringField13 = v_2.i(parcel, header)
                        }

                        '\u000e' -> {
                            intField14 = v_2.z(parcel, header)
                        }

                        '\u000f' -> {
                            // Id 15 is the only float, read with v_2.x; its default is 0.0f.
                            floatField15 = v_2.x(parcel, header)
                        }

                        '\u0010' -> {
                            longField16 = v_2.B(parcel, header)
                        }

                        '\u0011' -> {
                            stringField17 = v_2.i(parcel, header)
                        }

                        '\u0012' -> {
                            // Id 18 is read with v_2.v and defaults to false.
                            booleanField18 = v_2.v(parcel, header)
                        }

                        else -> {
                            v_2.F(parcel, header)
                        }
                    }
                }
                v_2.p(parcel, end)
                // Arguments are not in id order: id 11 comes third, id 12 follows the list, id 8
                // precedes id 14, and id 10 precedes id 13, so moving arguments here would swap
                // values of the same type without any compile error.
                return WakeLockEvent(
                    intField1, longField2, intField11, stringField4, intField5, listField6, stringField12,
                    longField8, intField14, stringField10, stringField13, floatField15, longField16,
                    stringField17, booleanField18
                )
            }

            // Case 5 builds a zat from an int under id 1, an Account under id 2, an int under id 3
            // and a GoogleSignInAccount under id 4.
            5 -> {
                var end = v_2.H(parcel)
                var account: Account? = null
                var signInAccount: GoogleSignInAccount? = null
                var intField1 = 0
                var intField3 = 0
                while (parcel.dataPosition() < end) {
                    var header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> {
                            intField1 = v_2.z(parcel, header)
                        }

                        '\u0002' -> {
                            account = v_2.h(parcel, header, Account.CREATOR) as Account?
                        }

                        '\u0003' -> {
                            intField3 = v_2.z(parcel, header)
                        }

                        '\u0004' -> {
                            signInAccount =
                                v_2.h(parcel, header, GoogleSignInAccount.CREATOR) as GoogleSignInAccount?
                        }

                        else -> {
                            v_2.F(parcel, header)
                        }
                    }
                }
                v_2.p(parcel, end)
                return zat(intField1, account, intField3, signInAccount)
            }

            // Case 6 builds a zav: id 2 is read with v_2.y into an IBinder, id 3 is a
            // ConnectionResult, and ids 4 and 5 are booleans defaulting to false.
            6 -> {
                var end = v_2.H(parcel)
                var booleanField4 = false
                var intField1 = 0
                var booleanField5 = false
                var connectionResult: ConnectionResult? = null
                var binder: IBinder? = null
                while (parcel.dataPosition() < end) {
                    var header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> {
                            intField1 = v_2.z(parcel, header)
                        }

                        '\u0002' -> {
                            binder = v_2.y(parcel, header)
                        }

                        '\u0003' -> {
                            connectionResult =
                                v_2.h(parcel, header, ConnectionResult.CREATOR) as ConnectionResult?
                        }

                        '\u0004' -> {
                            booleanField4 = v_2.v(parcel, header)
                        }

                        '\u0005' -> {
                            booleanField5 = v_2.v(parcel, header)
                        }

                        else -> {
                            v_2.F(parcel, header)
                        }
                    }
                }
                v_2.p(parcel, end)
                // Arguments follow ids 1 to 5 in order.
                return zav(intField1, binder, connectionResult, booleanField4, booleanField5)
            }

            // Case 7 builds a zax from ints under ids 1 to 3 and a Scope array under id 4, passed
            // last.
            7 -> {
                var end = v_2.H(parcel)
                var intField1 = 0
                var intField2 = 0
                var scopes: Array<Scope>? = null
                var intField3 = 0
                while (parcel.dataPosition() < end) {
                    var header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> {
                            intField1 = v_2.z(parcel, header)
                        }

                        '\u0002' -> {
                            intField2 = v_2.z(parcel, header)
                        }

                        '\u0003' -> {
                            intField3 = v_2.z(parcel, header)
                        }

                        '\u0004' -> {
                            // The array is built with Scope.CREATOR; without id 4, scopes stays
                            // null.
                            scopes =
                                v_2.l(parcel, header, Scope.CREATOR) as Array<Scope>?
                        }

                        else -> {
                            v_2.F(parcel, header)
                        }
                    }
                }
                v_2.p(parcel, end)
                return zax(intField1, intField2, intField3, scopes)
            }

            // Case 9 keeps only id 1 as an int; any other id goes to v_2.F and a parcel without id
            // 1 yields zzak(0).
            9 -> {
                var end = v_2.H(parcel)
                var intField1 = 0
                while (parcel.dataPosition() < end) {
                    var header = parcel.readInt()
                    if (header.toChar() != '\u0001') {
                        v_2.F(parcel, header)
                    } else {
                        intField1 = v_2.z(parcel, header)
                    }
                }
                v_2.p(parcel, end)
                return zzak(intField1)
            }

            // Case 11 differs from the other tagged cases: zzk is made with no arguments after the
            // loop, and the values of ids 1 to 4 are then assigned to a, b, c and d in turn.
            11 -> {
                var end = v_2.H(parcel)
                var intField3 = 0
                var bundle: Bundle? = null
                var features: Array<Feature>? = null
                var connectionTelemetryConfiguration: ConnectionTelemetryConfiguration? = null
                while (parcel.dataPosition() < end) {
                    var header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> {
                            bundle = v_2.d(parcel, header)
                        }

                        '\u0002' -> {
                            // Id 2 is a Feature array built with Feature.CREATOR; it stays null
                            // when absent.
                            features = v_2.l(parcel, header, Feature.CREATOR) as Array<Feature>?
                        }

                        '\u0003' -> {
                            intField3 = v_2.z(parcel, header)
                        }

                        '\u0004' -> {
                            // Id 4 nests a ConnectionTelemetryConfiguration, read with that type's
                            // CREATOR.
                            connectionTelemetryConfiguration =
                                v_2.h(
                                    parcel,
                                    header,
                                    ConnectionTelemetryConfiguration.CREATOR
                                ) as ConnectionTelemetryConfiguration?
                        }

                        else -> {
                            v_2.F(parcel, header)
                        }
                    }
                }
                v_2.p(parcel, end)
                var result = zzk()
                result.a = bundle
                result.b = features
                result.c = intField3
                result.d = connectionTelemetryConfiguration
                return result
            }

            // Case 8 builds a RootTelemetryConfiguration from ints under ids 1, 4 and 5 and
            // booleans under ids 2 and 3.
            8 -> {
                var end = v_2.H(parcel)
                var booleanField2 = false
                var intField1 = 0
                var booleanField3 = false
                var intField4 = 0
                var intField5 = 0
                while (parcel.dataPosition() < end) {
                    var header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> {
                            intField1 = v_2.z(parcel, header)
                        }

                        '\u0002' -> {
                            booleanField2 = v_2.v(parcel, header)
                        }

                        '\u0003' -> {
                            booleanField3 = v_2.v(parcel, header)
                        }

                        '\u0004' -> {
                            intField4 = v_2.z(parcel, header)
                        }

                        '\u0005' -> {
                            intField5 = v_2.z(parcel, header)
                        }

                        else -> {
                            v_2.F(parcel, header)
                        }
                    }
                }
                v_2.p(parcel, end)
                // The constructor takes the ints for ids 1, 4 and 5 before the booleans for ids 2
                // and 3, not id order.
                return RootTelemetryConfiguration(intField1, intField4, intField5, booleanField2, booleanField3)
            }

            // Case 12 builds a ConnectionTelemetryConfiguration: id 1 nests a
            // RootTelemetryConfiguration through its CREATOR, ids 2 and 3 are booleans, id 5 an
            // int, and ids 4 and 6 int arrays read with v_2.f that stay null when absent.
            12 -> {
                var end = v_2.H(parcel)
                var rootTelemetryConfiguration: RootTelemetryConfiguration? = null
                var booleanField2 = false
                var booleanField3 = false
                var intArrayField4: IntArray? = null
                var intField5 = 0
                var intArrayField6: IntArray? = null
                while (parcel.dataPosition() < end) {
                    var header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> {
                            rootTelemetryConfiguration =
                                v_2.h(
                                    parcel,
                                    header,
                                    RootTelemetryConfiguration.CREATOR
                                ) as RootTelemetryConfiguration?
                        }

                        '\u0002' -> {
                            booleanField2 = v_2.v(parcel, header)
                        }

                        '\u0003' -> {
                            booleanField3 = v_2.v(parcel, header)
                        }

                        '\u0004' -> {
                            intArrayField4 = v_2.f(parcel, header)
                        }

                        '\u0005' -> {
                            intField5 = v_2.z(parcel, header)
                        }

                        '\u0006' -> {
                            intArrayField6 = v_2.f(parcel, header)
                        }

                        else -> {
                            v_2.F(parcel, header)
                        }
                    }
                }
                v_2.p(parcel, end)
                return ConnectionTelemetryConfiguration(
                    rootTelemetryConfiguration,
                    booleanField2,
                    booleanField3,
                    intArrayField4,
                    intField5,
                    intArrayField6
                )
            }

            // Case 13 reads what the companion writer produces, so ids here and there must change
            // together.
            13 -> {
                var end = v_2.H(parcel)
                // scopes, bundle and both feature arrays start from GetServiceRequest.o, a new
                // Bundle and GetServiceRequest.p rather than null literals, so a parcel missing
                // ids 6, 7, 10 or 11 passes these values on.
                var scopes: Array<Scope>? = GetServiceRequest.o
                // A new Bundle is made on every call, so two requests decoded without id 7 never
                // share one instance.
                var bundle: Bundle? = Bundle()
                var featuresField10: Array<Feature>? = GetServiceRequest.p
                // featuresField11 starts as the same reference as featuresField10; each is
                // replaced on its own only when id 10 or 11 appears.
                var featuresField11: Array<Feature>? = featuresField10
                var stringField4: String? = null
                var binder: IBinder? = null
                var account: Account? = null
                var stringField15: String? = null
                var intField1 = 0
                var intField2 = 0
                var intField3 = 0
                var booleanField12 = false
                var intField13 = 0
                var booleanField14 = false
                while (parcel.dataPosition() < end) {
                    var header = parcel.readInt()
                    // No branch handles id 9, which matches the writer leaving id 9 out.
                    when (header.toChar()) {
                        '\u0001' -> {
                            intField1 = v_2.z(parcel, header)
                        }

                        '\u0002' -> {
                            intField2 = v_2.z(parcel, header)
                        }

                        '\u0003' -> {
                            intField3 = v_2.z(parcel, header)
                        }

                        '\u0004' -> {
                            stringField4 = v_2.i(parcel, header)
                        }

                        '\u0005' -> {
                            binder = v_2.y(parcel, header)
                        }

                        '\u0006' -> {
                            scopes = v_2.l(parcel, header, Scope.CREATOR) as Array<Scope>?
                        }

                        '\u0007' -> {
                            bundle = v_2.d(parcel, header)
                        }

                        '\b' -> {
                            account = v_2.h(parcel, header, Account.CREATOR) as Account?
                        }

                        '\n' -> {
                            featuresField10 = v_2.l(parcel, header, Feature.CREATOR) as Array<Feature>?
                        }

                        '\u000b' -> {
                            featuresField11 = v_2.l(parcel, header, Feature.CREATOR) as Array<Feature>?
                        }

                        '\u000c' -> {
                            booleanField12 = v_2.v(parcel, header)
                        }

                        '\r' -> {
                            intField13 = v_2.z(parcel, header)
                        }

                        '\u000e' -> {
                            booleanField14 = v_2.v(parcel, header)
                        }

                        '\u000f' -> {
                            stringField15 = v_2.i(parcel, header)
                        }

                        else -> {
                            v_2.F(parcel, header)
                        }
                    }
                }
                v_2.p(parcel, end)
                // Arguments follow ids 1 to 15 without 9, in the same order the companion writer
                // emits them.
                return GetServiceRequest(
                    intField1,
                    intField2,
                    intField3,
                    stringField4,
                    binder,
                    scopes,
                    bundle,
                    account,
                    featuresField10,
                    featuresField11,
                    booleanField12,
                    intField13,
                    booleanField14,
                    stringField15
                )
            }

            // Cases 25 to 28 delegate wholly to each type's own Parcel constructor, with no end
            // bound here.
            25 -> {
                return AppGroupCreationContent(parcel)
            }

            26 -> {
                return CameraEffectArguments(parcel)
            }

            27 -> {
                return CameraEffectTextures(parcel)
            }

            28 -> {
                return GameRequestContent(parcel)
            }

            // Case 14 builds a zzae from ids 2 to 12; id 1 has no branch, id 4 nests a zzon, and
            // ids 8, 10 and 12 each nest a zzbf through zzbf.CREATOR.
            14 -> {
                var end = v_2.H(parcel)
                var longField5: Long = 0
                var longField11: Long = 0
                var stringField2: String? = null
                var booleanField6 = false
                var stringField3: String? = null
                var parcelableField4: zzon? = null
                var parcelableField10: zzbf? = null
                var longField9: Long = 0
                var parcelableField8: zzbf? = null
                var parcelableField12: zzbf? = null
                var stringField7: String? = null
                while (parcel.dataPosition() < end) {
                    var header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0002' -> {
                            stringField2 = v_2.i(parcel, header)
                        }

                        '\u0003' -> {
                            stringField3 = v_2.i(parcel, header)
                        }

                        '\u0004' -> {
                            parcelableField4 = v_2.h(parcel, header, zzon.CREATOR) as zzon?
                        }

                        '\u0005' -> {
                            longField5 = v_2.B(parcel, header)
                        }

                        '\u0006' -> {
                            booleanField6 = v_2.v(parcel, header)
                        }

                        '\u0007' -> {
                            stringField7 = v_2.i(parcel, header)
                        }

                        '\b' -> {
                            parcelableField8 = v_2.h(parcel, header, zzbf.CREATOR) as zzbf?
                        }

                        '\t' -> {
                            longField9 = v_2.B(parcel, header)
                        }

                        '\n' -> {
                            parcelableField10 = v_2.h(parcel, header, zzbf.CREATOR) as zzbf?
                        }

                        '\u000b' -> {
                            longField11 = v_2.B(parcel, header)
                        }

                        '\u000c' -> {
                            parcelableField12 = v_2.h(parcel, header, zzbf.CREATOR) as zzbf?
                        }

                        else -> {
                            v_2.F(parcel, header)
                        }
                    }
                }
                v_2.p(parcel, end)
                // Arguments follow ids 2 to 12 in order, so the three zzbf values cannot be told
                // apart by type and must stay in this position.
                return zzae(
                    stringField2, stringField3, parcelableField4, longField5, booleanField6, stringField7,
                    parcelableField8, longField9, parcelableField10, longField11, parcelableField12
                )
            }

            // Case 15 keeps only a Bundle under id 1, while case 16 below keys its Bundle on id 2;
            // the two branches must not be merged.
            15 -> {
                var end = v_2.H(parcel)
                var bundle: Bundle? = null
                while (parcel.dataPosition() < end) {
                    var header = parcel.readInt()
                    if (header.toChar() != '\u0001') {
                        v_2.F(parcel, header)
                    } else {
                        bundle = v_2.d(parcel, header)
                    }
                }
                v_2.p(parcel, end)
                return zzaj(bundle)
            }

            // Case 16 keeps only a Bundle under id 2; any other id, id 1 included, goes to v_2.F.
            16 -> {
                var end = v_2.H(parcel)
                var bundle: Bundle? = null
                while (parcel.dataPosition() < end) {
                    var header = parcel.readInt()
                    if (header.toChar() != '\u0002') {
                        v_2.F(parcel, header)
                    } else {
                        bundle = v_2.d(parcel, header)
                    }
                }
                v_2.p(parcel, end)
                return zzbe(bundle)
            }

            // Case 17 builds a zzbf from a string under id 2, a nested zzbe under id 3, a string
            // under id 4 and a long under id 5; id 1 has no branch.
            17 -> {
                var end = v_2.H(parcel)
                var longField5: Long = 0
                var parcelableField3: zzbe? = null
                var stringField4: String? = null
                var stringField2: String? = null
                while (parcel.dataPosition() < end) {
                    var header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0002' -> {
                            stringField2 = v_2.i(parcel, header)
                        }

                        '\u0003' -> {
                            parcelableField3 = v_2.h(parcel, header, zzbe.CREATOR) as zzbe?
                        }

                        '\u0004' -> {
                            stringField4 = v_2.i(parcel, header)
                        }

                        '\u0005' -> {
                            longField5 = v_2.B(parcel, header)
                        }

                        else -> {
                            v_2.F(parcel, header)
                        }
                    }
                }
                v_2.p(parcel, end)
                return zzbf(stringField2, parcelableField3, stringField4, longField5)
            }

            // Case 18 builds a zzno from a string under id 1, a long under id 2 and an int under
            // id 3.
            18 -> {
                var end = v_2.H(parcel)
                var longField2: Long = 0
                var intField3 = 0
                var stringField1: String? = null
                while (parcel.dataPosition() < end) {
                    var header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> {
                            stringField1 = v_2.i(parcel, header)
                        }

                        '\u0002' -> {
                            longField2 = v_2.B(parcel, header)
                        }

                        '\u0003' -> {
                            intField3 = v_2.z(parcel, header)
                        }

                        else -> {
                            v_2.F(parcel, header)
                        }
                    }
                }
                v_2.p(parcel, end)
                // The constructor takes id 2 first, then id 3, then id 1.
                return zzno(longField2, intField3, stringField1)
            }

            // Case 19 builds a zzon; ids 4, 5 and 8 use nullable boxed locals, so a missing or
            // empty field gives null instead of a zero value.
            19 -> {
                var end = v_2.H(parcel)
                var longField3: Long = 0
                var longField4: Long? = null
                var floatField5: Float? = null
                var stringField6: String? = null
                var stringField7: String? = null
                var doubleField8: Double? = null
                var intField1 = 0
                var stringField2: String? = null
                while (parcel.dataPosition() < end) {
                    var header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> {
                            intField1 = v_2.z(parcel, header)
                        }

                        '\u0002' -> {
                            stringField2 = v_2.i(parcel, header)
                        }

                        '\u0003' -> {
                            longField3 = v_2.B(parcel, header)
                        }

                        '\u0004' -> {
                            // Id 4 uses v_2.C, not v_2.B, and lands in a nullable Long.
                            longField4 = v_2.C(parcel, header)
                        }

                        '\u0005' -> {
                            // A size of zero from v_2.D leaves the float null, keeping an empty
                            // field distinct from 0.0f.
                            var fieldSize = v_2.D(parcel, header)
                            if (fieldSize == 0) {
                                floatField5 = null
                            } else {
                                // v_2.I receives the size and 4 before the float is read; when the
                                // size is zero no float is read at all.
                                v_2.I(parcel, fieldSize, 4)
                                floatField5 = parcel.readFloat()
                            }
                        }

                        '\u0006' -> {
                            stringField6 = v_2.i(parcel, header)
                        }

                        '\u0007' -> {
                            stringField7 = v_2.i(parcel, header)
                        }

                        '\b' -> {
                            // Id 8 is read with v_2.w into a nullable Double.
                            doubleField8 = v_2.w(parcel, header)
                        }

                        else -> {
                            v_2.F(parcel, header)
                        }
                    }
                }
                v_2.p(parcel, end)
                return zzon(
                    intField1, stringField2, longField3, longField4, floatField5, stringField6, stringField7,
                    doubleField8
                )
            }

            // Case 20 builds a zzo with 32 constructor arguments from ids 2 to 36.
            20 -> {
                var end = v_2.H(parcel)
                var stringField2: String? = null
                var stringField3: String? = null
                var stringField4: String? = null
                var stringField5: String? = null
                var stringField8: String? = null
                var stringField12: String? = null
                var stringField19: String? = null
                var booleanField21: Boolean? = null
                var listField23: ArrayList<String>? = null
                var stringField24: String? = null
                var stringField27: String? = null
                var stringField35: String? = null
                var longField6: Long = 0
                var longField7: Long = 0
                var longField13: Long = 0
                var longField14: Long = 0
                var longField22: Long = 0
                var longField29: Long = 0
                var longField34: Long = 0
                // booleanField9 and booleanField16 start true, so a parcel without id 9 or id 16
                // passes true there, not false.
                var booleanField9 = true
                var booleanField16 = true
                var booleanField10 = false
                var intField15 = 0
                var booleanField18 = false
                var booleanField28 = false
                var intField32 = 0
                // longField11 starts at -2147483648L, the value of Int.MIN_VALUE widened to Long,
                // and intField30 starts at 100; these, not zero, reach the constructor when ids 11
                // or 30 are missing.
                var longField11: Long = -2147483648L
                // Strings for ids 25, 26, 31 and 36 start as empty strings while every other
                // string local starts null, so absence yields different values for these four.
                var stringField25: String? = ""
                var stringField26: String? = ""
                var stringField31: String? = ""
                var stringField36: String? = ""
                var intField30 = 100
                // Ids 1, 17, 20 and 33 have no branch, so their headers go to v_2.F.
                while (parcel.dataPosition() < end) {
                    var header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0002' -> {
                            stringField2 = v_2.i(parcel, header)
                        }

                        '\u0003' -> {
                            stringField3 = v_2.i(parcel, header)
                        }

                        '\u0004' -> {
                            stringField4 = v_2.i(parcel, header)
                        }

                        '\u0005' -> {
                            stringField5 = v_2.i(parcel, header)
                        }

                        '\u0006' -> {
                            longField6 = v_2.B(parcel, header)
                        }

                        '\u0007' -> {
                            longField7 = v_2.B(parcel, header)
                        }

                        '\b' -> {
                            stringField8 = v_2.i(parcel, header)
                        }

                        '\t' -> {
                            booleanField9 = v_2.v(parcel, header)
                        }

                        '\n' -> {
                            booleanField10 = v_2.v(parcel, header)
                        }

                        '\u000b' -> {
                            longField11 = v_2.B(parcel, header)
                        }

                        '\u000c' -> {
                            stringField12 = v_2.i(parcel, header)
                        }

                        '\r' -> {
                            longField13 = v_2.B(parcel, header)
                        }

                        '\u000e' -> {
                            longField14 = v_2.B(parcel, header)
                        }

                        '\u000f' -> {
                            intField15 = v_2.z(parcel, header)
                        }

                        '\u0010' -> {
                            booleanField16 = v_2.v(parcel, header)
                        }

                        '\u0012' -> {
                            booleanField18 = v_2.v(parcel, header)
                        }

                        '\u0013' -> {
                            stringField19 = v_2.i(parcel, header)
                        }

                        '\u0015' -> {
                            // Id 21 is a nullable boolean: a zero size from v_2.D gives null,
                            // otherwise an int is read and any nonzero value means true, so 2
                            // reads as true and 0 as false.
                            var fieldSize = v_2.D(parcel, header)
                            if (fieldSize == 0) {
                                booleanField21 = null
                            } else {
                                v_2.I(parcel, fieldSize, 4)
                                booleanField21 = parcel.readInt() != 0
                            }
                        }

                        '\u0016' -> {
                            longField22 = v_2.B(parcel, header)
                        }

                        '\u0017' -> {
                            // Id 23 is a string list read with v_2.k and left null when absent.
                            listField23 = v_2.k(parcel, header)
                        }

                        '\u0018' -> {
                            stringField24 = v_2.i(parcel, header)
                        }

                        '\u0019' -> {
                            stringField25 = v_2.i(parcel, header)
                        }

                        '\u001a' -> {
                            stringField26 = v_2.i(parcel, header)
                        }

                        '\u001b' -> {
                            stringField27 = v_2.i(parcel, header)
                        }

                        '\u001c' -> {
                            booleanField28 = v_2.v(parcel, header)
                        }

                        '\u001d' -> {
                            longField29 = v_2.B(parcel, header)
                        }

                        '\u001e' -> {
                            intField30 = v_2.z(parcel, header)
                        }

                        '\u001f' -> {
                            stringField31 = v_2.i(parcel, header)
                        }

                        ' ' -> {
                            // The character literals ' ', '"', '#' and '$' stand for ids 32, 34,
                            // 35 and 36.
                            intField32 = v_2.z(parcel, header)
                        }

                        '"' -> {
                            longField34 = v_2.B(parcel, header)
                        }

                        '#' -> {
                            stringField35 = v_2.i(parcel, header)
                        }

                        '$' -> {
                            stringField36 = v_2.i(parcel, header)
                        }

                        else -> {
                            v_2.F(parcel, header)
                        }
                    }
                }
                v_2.p(parcel, end)
                // Arguments run in id order with ids 1, 17, 20 and 33 absent; many neighbours
                // share a type, so any shift here would go unnoticed by the compiler.
                return zzo(
                    stringField2,
                    stringField3,
                    stringField4,
                    stringField5,
                    longField6,
                    longField7,
                    stringField8,
                    booleanField9,
                    booleanField10,
                    longField11,
                    stringField12,
                    longField13,
                    longField14,
                    intField15,
                    booleanField16,
                    booleanField18,
                    stringField19,
                    booleanField21,
                    longField22,
                    listField23,
                    stringField24,
                    stringField25,
                    stringField26,
                    stringField27,
                    booleanField28,
                    longField29,
                    intField30,
                    stringField31,
                    intField32,
                    longField34,
                    stringField35,
                    stringField36
                )
            }

            else -> {
                // Any a outside 0 to 28 builds a ShareCameraEffectContent: its Parcel constructor
                // reads first, then this branch reads a string into g and two parcelables in that
                // fixed order, so whatever writes this data must place them in the same order
                // right after.
                var shareCameraEffectContent = ShareCameraEffectContent(parcel)
                shareCameraEffectContent.g = parcel.readString()
                // A fresh a_2 is made on every call, so entries never carry over between decoded
                // objects.
                var argumentsBuilder = a_2()
                // The parcelable is read with CameraEffectArguments' own class loader; a null
                // result leaves the a_2 untouched, and h is still set below, so h is assigned
                // either way.
                var cameraEffectArguments = parcel.readParcelable<CameraEffectArguments>(CameraEffectArguments::class.java.getClassLoader())
                if (cameraEffectArguments != null) {
                    // Entries are copied with putAll into the a_2's a, so h gets a new
                    // CameraEffectArguments rather than the instance read from the parcel.
                    argumentsBuilder.a.putAll(cameraEffectArguments.a)
                }
                shareCameraEffectContent.h = CameraEffectArguments(argumentsBuilder)
                // The textures follow the same pattern as the arguments, with n_2 in place of a_2.
                var texturesBuilder = n_2()
                var cameraEffectTextures = parcel.readParcelable<CameraEffectTextures>(CameraEffectTextures::class.java.getClassLoader())
                // On a null read nothing is copied, yet i is still assigned a new
                // CameraEffectTextures built from the n_2.
                if (cameraEffectTextures != null) {
                    texturesBuilder.a.putAll(cameraEffectTextures.a)
                }
                shareCameraEffectContent.i = CameraEffectTextures(texturesBuilder)
                return shareCameraEffectContent
            }
        }
    }
}
