// Left out of the build (listed in build/pending.txt): blocks of the first commit's AdDataStore.java
// that the project does not reach (library internals merged into it, or another version),
// moved here verbatim when AdDataStore was cut to the role the project uses.

// AdDataStore.java, first commit lines 13-20
import com.bumptech.glide.load.engine.o_2;
import com.bumptech.glide.load.engine.s_2;
import com.google.android.play.core.appupdate.l_2;
import com.google.firebase.encoders.EncodingException;
import com.linecorp.android.security.encryption.EncryptionException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

// AdDataStore.java, first commit lines 22-27
import java.util.HashMap;

import ha.AccessToken;
import ha.CipherHolder;

import kotlin.reflect.v_2;

// AdDataStore.java, first commit lines 32-41
import o1.SqliteStatement;

import s8.Encoder;
import s8.ObjectEncoder;

import u8.FallbackEncoder;

import v7.Provider;

import v8.EncodingContext;

// AdDataStore.java, first commit lines 82-169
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

// AdDataStore.java, first commit lines 186-202
            int idIndex = v_2.t(cursor, "id");
            int userIdIndex = v_2.t(cursor, "userId");
            int platformIndex = v_2.t(cursor, "platform");
            int pageIndex = v_2.t(cursor, "page");
            int pageTitleIndex = v_2.t(cursor, "pageTitle");
            int descIndex = v_2.t(cursor, "desc");
            int rewardIndex = v_2.t(cursor, "reward");
            int showNumIndex = v_2.t(cursor, "showNum");
            int intervalIndex = v_2.t(cursor, "interval");
            int lastShowTimeIndex = v_2.t(cursor, "lastShowTime");
            int totalNumIndex = v_2.t(cursor, "totalNum");
            int versionIdIndex = v_2.t(cursor, "versionId");
            int pageIdIndex = v_2.t(cursor, "pageId");
            int advertisTypeIndex = v_2.t(cursor, "advertisType");
            int nextAdIntervalTimeIndex = v_2.t(cursor, "nextAdIntervalTime");
            int loopUnitIndex = v_2.t(cursor, "loopUnit");
            int loopNumIndex = v_2.t(cursor, "loopNum");

// AdDataStore.java, first commit lines 249-288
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
