/*
 * Decrypts a hex-encoded DES ciphertext with a string key and returns the UTF-8 plaintext. It
 * returns null when the key, the hex input or the padding is rejected.
 */
package app.util2;

import android.annotation.SuppressLint;

import com.meta.android.sdk.common.log.LoggerHelper;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesUtil {

    @SuppressLint("GetInstance")
    public static String decrypt(String body, String key) {
        try {
            // DESKeySpec uses the first 8 bytes of the key's UTF-8 encoding and throws
            // InvalidKeyException when there are fewer than 8.
            DESKeySpec desKey = new DESKeySpec(key.getBytes(StandardCharsets.UTF_8));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = keyFactory.generateSecret(desKey);
            // The bare "DES" transformation takes the provider's default mode and padding.
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            // Each pair of hex characters becomes one byte; for example, "0aff" gives 0x0a and
            // 0xff, which is -1 as a signed byte. With an odd length the loop stops before the
            // last character, which is dropped.
            byte[] bytes = new byte[body.length() / 2];
            for (int i = 0; i < body.length() - 1; i = i + 2) {
                bytes[(i / 2)] = (byte) (Integer
                        .parseInt(body.substring(i, i + 2), 16));
            }
            LoggerHelper.getInstance().d("b", "decrypt");
            return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
        } catch (InvalidKeyException | NoSuchAlgorithmException
                | NoSuchPaddingException | BadPaddingException | IllegalBlockSizeException
                | InvalidKeySpecException | NumberFormatException e) {
            // Only the listed exceptions are caught and turned into null; other runtime
            // exceptions, such as from a null body or key, reach the caller.
            e.printStackTrace();
            LoggerHelper.getInstance().d("b", e.toString());
            return null;
        }
    }
}
