package group.deny.ad.core.database;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.work.impl.model.h_2;

import com.bumptech.glide.load.engine.o_2;
import com.bumptech.glide.load.engine.s_2;
import com.google.android.play.core.appupdate.l_2;
import com.google.firebase.encoders.EncodingException;
import com.linecorp.android.security.encryption.EncryptionException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import ha.AccessToken;
import ha.CipherHolder;


import app.vellerio.CacheWrapper;

import androidx.sqlite.db.SupportSQLiteStatement;

import s8.Encoder;
import s8.ObjectEncoder;

import u8.FallbackEncoder;

import v7.Provider;

import v8.EncodingContext;

/**
 * Holds three untyped slots whose meaning depends on the constructor used, so each method casts
 * them to the types its own constructor stored.
 */
public final class AdDataStore implements Provider {
    private static final String PREFS_NAME_ACCESS_TOKEN_PREFIX = "com.linecorp.linesdk.accesstoken.";
    public static AdDataStore instance;
    public Object primary;
    public Object secondary;
    public Object helper;
    /** The search store's sources, set by AppComponents and read by SearchDataRepository. */
    public Object local;
    public Object remote;
    public Object platform;

    public AdDataStore(Object obj, Object obj2, Object obj3) {
        this.primary = obj;
        this.secondary = obj2;
        this.helper = obj3;
    }

    /**
     * Binds the id to the single placeholder of the prepared statement.
     */
    public void deleteAdConfig(int id) {
        RoomDatabase database = (AppDatabase_Impl) this.primary;
        database.assertNotSuspendingTransaction();
        SharedSQLiteStatement statement = (h_2) this.helper;
        SupportSQLiteStatement sqliteStatement = statement.acquire();
        sqliteStatement.bindLong(1, id);
        try {
            database.beginTransaction();
            try {
                sqliteStatement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            // The statement is handed back in the outer finally, so it is returned even when the
            // update or the transaction calls throw.
            statement.release(sqliteStatement);
        }
    }

    /**
     * A null object writes nothing. Encoders are looked up by the exact runtime class, so a
     * subclass does not fall back to its parent's encoder and throws instead.
     */
    public void encode(ByteArrayOutputStream byteArrayOutputStream, Object obj) throws IOException {
        // Reading the static field makes sure the encoding context class is initialized.
        Object defaultContext = EncodingContext.DEFAULT;
        HashMap hashMap = (HashMap) this.secondary;
        HashMap hashMap2 = (HashMap) this.primary;
        FallbackEncoder fallbackEncoder = (FallbackEncoder) this.helper;
        EncodingContext context = new EncodingContext(byteArrayOutputStream, hashMap2, hashMap, fallbackEncoder);
        if (obj != null) {
            Encoder encoder = (ObjectEncoder) hashMap2.get(obj.getClass());
            if (encoder == null) {
                throw new EncodingException("No encoder for " + String.valueOf(obj.getClass()));
            } else {
                encoder.encode(obj, context);
            }
        }
    }

    /**
     * Encrypts the decimal string form of the value, the same form loadAccessToken parses back.
     */
    public String encryptLong(long value) {
        return ((H5ConfigDao) this.helper).encrypt((Context) this.primary, String.valueOf(value));
    }

    public String encryptString(String str) {
        return ((H5ConfigDao) this.helper).encrypt((Context) this.primary, str);
    }

    /**
     * Returns null unless a non-empty token and both times are present and parse; a missing
     * refresh token becomes the empty string.
     */
    public AccessToken loadAccessToken() {
        Context context = (Context) this.primary;
        String str = (String) this.secondary;
        SharedPreferences sharedPreferences = context.getSharedPreferences(str, 0);
        String string = null;
        String accessToken;
        // -1 marks a time that is absent or not a decimal long; it is never a valid stored value.
        long expiresIn = -1L;
        long issuedClientTime = -1L;
        H5ConfigDao cipher;
        try {
            accessToken = sharedPreferences.getString("accessToken", null);
            cipher = (H5ConfigDao) this.helper;
            if (accessToken == null) {
                accessToken = null;
            } else {
                accessToken = cipher.decrypt(context, accessToken);
            }
            String string3 = sharedPreferences.getString("expiresIn", null);
            if (string3 != null) {
                String decrypted = cipher.decrypt(context, string3);
                // Values are written as decimal strings by encryptLong, so a decrypted "3600"
                // parses to 3600L.
                try { expiresIn = Long.valueOf(decrypted); }
                catch (NumberFormatException ignored) { expiresIn = -1L; }
            }
            string3 = sharedPreferences.getString("issuedClientTime", null);
            if (string3 != null) {
                String decrypted = cipher.decrypt(context, string3);
                try { issuedClientTime = Long.valueOf(decrypted); }
                catch (NumberFormatException ignored) { issuedClientTime = -1L; }
            }
        } catch (EncryptionException e) {
            // Wipes the whole preference file before rethrowing, so the next load finds nothing
            // stored instead of failing on the same data.
            context.getSharedPreferences(str, 0).edit().clear().apply();
            throw e;
        }
        // All three parts are required; a token with only one of the two times still yields null.
        if (!TextUtils.isEmpty(accessToken) && expiresIn != -1L && issuedClientTime != -1L) {
            String string4 = sharedPreferences.getString("refreshToken", null);
            if (string4 != null) {
                string = cipher.decrypt(context, string4);
            }
            if (string == null) {
                string = "";
            }
            return new AccessToken(accessToken, string, expiresIn, issuedClientTime);
        }
        return null;
    }

    /**
     * Returns every row for the user, or an empty list when none match; the cursor and query are
     * released even if reading a row throws.
     */
    public ArrayList getAdConfigs(int userId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from ads_config where userId=?", 1);
        query.bindLong(1, userId);
        RoomDatabase database = (AppDatabase_Impl) this.primary;
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        ArrayList arrayList;
        try {
            // Columns are resolved by name once, so the read loop does not depend on the table's
            // column order.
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
            // Sized to the row count so the list does not grow while rows are added.
            arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String id = cursor.getString(idIndex);
                int rowUserId = cursor.getInt(userIdIndex);
                String platform = cursor.getString(platformIndex);
                String page = cursor.getString(pageIndex);
                String pageTitle = cursor.getString(pageTitleIndex);
                String desc = cursor.getString(descIndex);
                int reward = cursor.getInt(rewardIndex);
                int showNum = cursor.getInt(showNumIndex);
                int interval = cursor.getInt(intervalIndex);
                long lastShowTime = cursor.getLong(lastShowTimeIndex);
                int totalNum = cursor.getInt(totalNumIndex);
                int versionId = cursor.getInt(versionIdIndex);
                int pageId = cursor.getInt(pageIdIndex);
                int advertisType = cursor.getInt(advertisTypeIndex);
                int nextAdIntervalTime = cursor.getInt(nextAdIntervalTimeIndex);
                String loopUnit = cursor.getString(loopUnitIndex);
                int loopNum = cursor.getInt(loopNumIndex);
                AdsConfigEntity entity = new AdsConfigEntity(
                    id,
                    rowUserId,
                    platform,
                    page,
                    pageTitle,
                    desc,
                    reward,
                    showNum,
                    interval,
                    lastShowTime,
                    totalNum,
                    versionId,
                    pageId,
                    advertisType,
                    nextAdIntervalTime,
                    loopUnit,
                    loopNum
                );
                arrayList.add(entity);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return arrayList;
    }

    /**
     * The first two slots are providers and the third wraps the context the update manager is
     * built with.
     */
    @Override
    public Object createAppUpdateManager() {
        Object appUpdateService = ((Provider) this.primary).createAppUpdateManager();
        com.google.android.play.core.appupdate.d_2 installStateProvider =
            (com.google.android.play.core.appupdate.d_2) ((Provider) this.secondary).createAppUpdateManager();
        CacheWrapper cacheWrapper = (CacheWrapper) this.helper;
        Context delegateContext = ((com.google.android.play.core.appupdate.f) cacheWrapper.delegate).a;
        return new com.google.android.play.core.appupdate.e_2(
            (l_2) appUpdateService,
            installStateProvider,
            delegateContext
        );
    }

    /**
     * Keeps the application context rather than the caller's, so a stored Activity is not kept
     * alive by this object.
     */
    public AdDataStore(Context context, String str) {
        Context appContext = context.getApplicationContext();
        H5ConfigDao encryptionManager = CipherHolder.cipher;
        this.primary = appContext;
        this.secondary = com.google.firebase.crashlytics.internal.common.i_2.l(PREFS_NAME_ACCESS_TOKEN_PREFIX, str);
        this.helper = encryptionManager;
    }

    /**
     * These assignments do not follow parameter order: the engine job goes into helper and the
     * resource into primary.
     */
    public AdDataStore(o_2 engineJob, com.bumptech.glide.request.g requestOptions, s_2 engineResource) {
        this.helper = engineJob;
        this.secondary = requestOptions;
        this.primary = engineResource;
    }

    /**
     * Leaves all three slots null; any method called before they are set fails on the cast or
     * dereference.
     */
    public AdDataStore() {
    }
}
