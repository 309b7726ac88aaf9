/*
 * Provides user account helpers over the API service, key-value store and user DAO. It encrypts
 * strings with RSA using an embedded public key, and it stores a login token. The instance methods
 * delegate to static versions that take the repository as their first argument.
 */
package app.data.repository;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Objects;

import javax.crypto.Cipher;

import app.account.storage.AppKvStore;
import app.db.legacy.AppDao;
import app.remote.api.MetaApiService;

import kotlin.Result;
import kotlin.jvm.internal.Intrinsics;

public final class UserRepository {
    public final MetaApiService metaApi;
    public final AppKvStore metaKV;
    public final AppDao userDao;

    public UserRepository(MetaApiService metaApi, AppKvStore metaKV, AppDao userDao) {
        Intrinsics.checkNotNullParameter(metaApi, "metaApi");
        Intrinsics.checkNotNullParameter(metaKV, "metaKV");
        Intrinsics.checkNotNullParameter(userDao, "userDao");
        this.metaApi = metaApi;
        this.metaKV = metaKV;
        this.userDao = userDao;
    }

    /**
     * Encrypts the UTF-8 bytes of source with RSA/ECB/PKCS1Padding and returns Base64 text, or
     * null on any failure.
     */
    public static final String encryptRsa(UserRepository userRepository, String source) {
        Objects.requireNonNull(userRepository);
        // Public key as Base64 of X.509 SubjectPublicKeyInfo bytes, the form X509EncodedKeySpec
        // below expects.
        String publicKeyBase64 = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCrL2N5RM5C/oSOo3lmd2oXwnP7Mr5v+qzKnfiJ+d1ImaWjSynMWeFhWZzLOB8S5qk7hp5XcMnactgn+/f0YhM/kmKxoyjf1kkYMeOaovApiDMJZKW4MjT08ed9Vtn7xNY6sQ84ibtrrj9EwvxcAKTRUbRLGKBO8nx9IThsAN66qwIDAQAB";
        Object result = null;

        try {
            byte[] keyBytes = Base64.decode(publicKeyBase64, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] bytes = source.getBytes("UTF-8");
            // PKCS#1 padding limits one block to the key size minus 11 bytes. Longer input makes
            // doFinal throw, so the method returns null.
            byte[] encrypted = cipher.doFinal(bytes);
            // Base64.DEFAULT inserts line breaks into long output, so the result can contain
            // newline characters.
            result = Base64.encodeToString(encrypted, Base64.DEFAULT);
        } catch (Throwable th) {
            result = kotlin.ResultKt.createFailure(th);
        }

        // A null source also ends here as null, because getBytes throws inside the try.
        return (String) (result instanceof Result.Failure ? null : result);
    }

    public static final void saveLoginToken(UserRepository userRepository, String token) {
        Objects.requireNonNull(userRepository);
        // Null, empty and whitespace-only tokens are skipped, e.g. "  " leaves the stored token
        // untouched.
        if ((token == null || kotlin.text.StringsKt.isBlank(token) ? 1 : 0) == 0) {
            // Stored under login_token in the resource id store's MMKV, replacing any earlier
            // token.
            userRepository.metaKV.getResIdStore().mmkv.putString("login_token", token);
        }
    }

    public final MetaApiService getApi() {
        return this.metaApi;
    }

    public final String encryptRsa(String source) {
        return encryptRsa(this, source);
    }

    public final void saveLoginToken(String token) {
        saveLoginToken(this, token);
    }

    public final MetaApiService getMetaApi() {
        return this.metaApi;
    }
}
