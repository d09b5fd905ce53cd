package app.vellerio;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import android.database.Cursor;
import android.graphics.Paint;
import android.text.TextUtils;


import app.adsdata.AdPlacement;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.y_2;
import com.google.android.gms.internal.play_billing.zzai;
import com.elritix.data.database.AppDatabase_Impl;

import java.util.ArrayList;

public final class VelleRioHelper {

    // The fields are shared: each member reads them as the type it needs.
    public Object skuDetailsList;

    public Object productDetailsParams;

    public Object obfuscatedAccountId;

    public Object pendingPurchasesParams;

    /**
     * All checks run before the result object is made, so a thrown IllegalArgumentException leaves
     * nothing half built.
     */
    public com.android.billingclient.api.d_2 build() {
        // A null or empty list counts as absent; exactly one list must be non-empty, so none or
        // both throw.
        final boolean hasSkuDetails = skuDetailsList != null && !((ArrayList) skuDetailsList).isEmpty();
        final boolean hasProductDetailsParams =
                productDetailsParams != null && !((ArrayList) productDetailsParams).isEmpty();
        if (!hasSkuDetails && !hasProductDetailsParams) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        if (hasSkuDetails && hasProductDetailsParams) {
            throw new IllegalArgumentException(
                    "Set SkuDetails or ProductDetailsParams, not both.");
        }
        if (hasSkuDetails) {
            // Null entries are rejected before the type loop calls a() on each one.
            if (((ArrayList) skuDetailsList).contains(null)) {
                throw new IllegalArgumentException("SKU cannot be null.");
            }
            // A single SKU needs no cross-checks.
            if (((ArrayList) skuDetailsList).size() > 1) {
                SkuDetails unifiedSkuDetails = (SkuDetails) ((ArrayList) skuDetailsList).get(0);
                String skuType = unifiedSkuDetails.a();
                for (SkuDetails oneSku : (ArrayList<SkuDetails>) skuDetailsList) {
                    // play_pass_subs on either the first SKU or the current one skips the
                    // comparison: [subs, play_pass_subs] passes, [subs, inapp] throws.
                    if (!skuType.equals("play_pass_subs") && !oneSku.a().equals("play_pass_subs") && !skuType.equals(oneSku.a())) {
                        throw new IllegalArgumentException(
                                "SKUs should have the same type.");
                    }
                }
                String packageName = unifiedSkuDetails.b.optString("packageName");
                // The package-name check has the same play_pass_subs exemption as the type check.
                for (SkuDetails oneSku : (ArrayList<SkuDetails>) skuDetailsList) {
                    if (!skuType.equals("play_pass_subs") && !oneSku.a().equals("play_pass_subs") && !packageName.equals(oneSku.b.optString("packageName"))) {
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                    }
                }
            }
        } else {
            // This branch runs only with a non-empty list, so get(0) is in range; a null first
            // entry is caught at i == 0 before firstParam is dereferenced.
            com.android.billingclient.api.c_2 firstParam =
                    (com.android.billingclient.api.c_2) ((ArrayList) productDetailsParams).get(0);
            for (int i = 0; i < ((ArrayList) productDetailsParams).size(); i++) {
                com.android.billingclient.api.c_2 detailsParams =
                        (com.android.billingclient.api.c_2) ((ArrayList) productDetailsParams).get(i);
                if (detailsParams == null) {
                    throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                }
                if (i == 0) {
                    continue;
                }
                com.android.billingclient.api.m_2 productDetails = detailsParams.a;
                final String productType = productDetails.d;
                // Here only the current entry's type exempts it, so a play_pass_subs first entry
                // followed by a subs entry throws, unlike in the SKU check.
                if (!productType.equals(firstParam.a.d) && !productType.equals("play_pass_subs")) {
                    throw new IllegalArgumentException(
                            "All products should have same ProductType.");
                }
            }
            String packageName =
                    firstParam.a.b.optString("packageName");
            for (com.android.billingclient.api.c_2 detailsParams
                    : (ArrayList<com.android.billingclient.api.c_2>) productDetailsParams) {
                // Here either side being play_pass_subs skips the package comparison.
                if (!firstParam.a.d.equals("play_pass_subs") &&
                        !detailsParams.a.d.equals("play_pass_subs") &&
                        !packageName.equals(detailsParams.a.b.optString("packageName"))) {
                    throw new IllegalArgumentException(
                            "All products must have the same package name.");
                }
            }
        }
        com.android.billingclient.api.d_2 result = new com.android.billingclient.api.d_2();
        // && binds tighter than ||, so this is true when the first entry of whichever list is in
        // use has a non-empty packageName.
        result.b = hasSkuDetails && !((SkuDetails) ((ArrayList) skuDetailsList)
                .get(0))
                .b.optString("packageName").isEmpty()
                || hasProductDetailsParams && !((com.android.billingclient.api.c_2) ((ArrayList) productDetailsParams).get(0)).a.b
                .optString("packageName").isEmpty();
        result.a = (String) obfuscatedAccountId;

        ((y_2) pendingPurchasesParams).getClass();
        boolean hasProrationInfo =
                !TextUtils.isEmpty(null)
                        || !TextUtils.isEmpty(null);
        boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
        if (hasProrationInfo && hasExternalTransactionId) {
            throw new IllegalArgumentException(
                    "Please provide Old SKU purchase information(token/id) or original"
                            + " external transaction id, not both.");
        }
        result.c = new y_2();
        // The SKU list is copied, so later changes to skuDetailsList don't reach the result;
        // without a list the result gets an empty one.
        result.e =
                skuDetailsList != null
                        ? new ArrayList<>((ArrayList) skuDetailsList)
                        : new ArrayList<>();
        result.d = productDetailsParams != null
                ? zzai.zzj(
                (ArrayList) productDetailsParams)
                : zzai.zzk();
        return result;
    }

    public ArrayList queryAdsConfig(int queryUserId) {
        // Room bind indexes start at 1; the user id fills the single placeholder.
        RoomSQLiteQuery room = RoomSQLiteQuery.acquire("select * from ads_config where userId=?", 1);
        room.bindLong(1, queryUserId);
        AppDatabase_Impl appDatabase = (AppDatabase_Impl) obfuscatedAccountId;
        // Room's guard against running this blocking query inside a suspending transaction.
        appDatabase.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(appDatabase, room, false, null);
        try {
            // Indexes are resolved once before iterating; a missing column throws before any row
            // is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int platformIndex = CursorUtil.getColumnIndexOrThrow(cursor, "platform");
            int pageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "page");
            int pageTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pageTitle");
            int descIndex = CursorUtil.getColumnIndexOrThrow(cursor, "desc");
            int rewardIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reward");
            int showNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "showNum");
            int intervalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "interval");
            int lastShowTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastShowTime");
            int totalNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totalNum");
            int versionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "versionId");
            int pageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pageId");
            int advertisTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "advertisType");
            int nextAdIntervalTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nextAdIntervalTime");
            int loopUnitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loopUnit");
            int loopNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loopNum");
            // Pre-sized to the row count; no rows gives an empty list, never null.
            ArrayList adPlacements = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String id = cursor.getString(idIndex);
                int userId = cursor.getInt(userIdIndex);
                String platform = cursor.getString(platformIndex);
                String page = cursor.getString(pageIndex);
                String pageTitle = cursor.getString(pageTitleIndex);
                String desc = cursor.getString(descIndex);
                int reward = cursor.getInt(rewardIndex);
                int showNum = cursor.getInt(showNumIndex);
                int interval = cursor.getInt(intervalIndex);
                // lastShowTime is the only column read as long; the other numbers use getInt.
                long lastShowTime = cursor.getLong(lastShowTimeIndex);
                int totalNum = cursor.getInt(totalNumIndex);
                int versionId = cursor.getInt(versionIdIndex);
                int pageId = cursor.getInt(pageIdIndex);
                int advertisType = cursor.getInt(advertisTypeIndex);
                int nextAdIntervalTime = cursor.getInt(nextAdIntervalTimeIndex);
                String loopUnit = cursor.getString(loopUnitIndex);
                int loopNum = cursor.getInt(loopNumIndex);
                adPlacements.add(new AdPlacement(id, userId, platform, page, pageTitle, desc, reward, showNum, interval, lastShowTime, totalNum, versionId, pageId, advertisType, nextAdIntervalTime, loopUnit, loopNum));
            }
            return adPlacements;
        } finally {
            cursor.close();
            room.release();
        }
    }

    public float getTextHeight() {
        Paint.FontMetrics metrics = ((Paint) productDetailsParams).getFontMetrics();
        // Ascent is negative and descent positive relative to the baseline, so e.g. ascent -30 and
        // descent 8 give |-38| = 38.
        return (float) Math.abs(metrics.ascent - metrics.descent);
    }

}
