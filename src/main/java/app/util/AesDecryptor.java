/*
 * Decrypts a whole stream with AES in CBC mode with PKCS5 padding. It reads the ciphertext in 4
 * MiB chunks and writes each decrypted chunk to the output as it goes, so the full input is never
 * held in memory. The key and IV are 16-character strings whose UTF-8 bytes become the key
 * material and the IV. The method neither closes nor flushes either stream, so the caller owns
 * both.
 */
package app.util;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.security.InvalidParameterException;
import java.security.NoSuchAlgorithmException;
import java.text.MessageFormat;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesDecryptor {
    public static final void decrypt(InputStream encryptedStream, OutputStream decryptedStream, String key, String iv) {
        SecretKeySpec keySpec;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(encryptedStream, "encryptedStream");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(decryptedStream, "decryptedStream");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iv, "iv");
        // This counts characters, not bytes. A 16-character string with non-ASCII characters
        // yields more than 16 UTF-8 bytes, and the key or IV of that length then fails inside the
        // try below and surfaces as IllegalStateException.
        if (key.length() != 16 || iv.length() != 16) {
            throw new InvalidParameterException("key/iv length must is 16");
        }
        try {
            // keeps the NoSuchAlgorithmException handler below legal Java
            if (false) {
                throw (NoSuchAlgorithmException) null;
            }
            Charset charset = kotlin.text.Charsets.UTF_8;
            byte[] bytes = key.getBytes(charset);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
            keySpec = new SecretKeySpec(bytes, "AES");
        } catch (NoSuchAlgorithmException exception) {
            String message = MessageFormat.format("生成加密秘钥失败,KEY:{0}", key);
            System.out.println((Object) message);
            exception.printStackTrace();
            keySpec = null;
        }
        timber.log.Timber.d("AES解密时的秘钥 %s", new Object[]{keySpec});
        Charset charset2 = kotlin.text.Charsets.UTF_8;
        byte[] bytes2 = iv.getBytes(charset2);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bytes2, "(this as java.lang.String).getBytes(charset)");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(bytes2);
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(2, keySpec, ivParameterSpec);
            byte[] buffer = new byte[4194304];
            while (true) {
                int read = encryptedStream.read(buffer);
                if (read == -1) {
                    // At end of input, doFinal checks and strips the PKCS5 padding of the last
                    // block and throws if it is bad; the catch below wraps that failure.
                    decryptedStream.write(cipher.doFinal());
                    return;
                }
                // update can return fewer bytes than were read, because CBC decryption holds back
                // the last full block until it knows whether that block is the padded final one.
                decryptedStream.write(cipher.update(buffer, 0, read));
            }
        } catch (Exception exception) {
            String message = MessageFormat.format("基于CBC工作模式的AES解密失败,encryptedStr:{0},KEY:{1}", encryptedStream, key);
            throw new IllegalStateException(message, exception);
        }
    }
}
