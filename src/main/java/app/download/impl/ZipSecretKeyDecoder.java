/*
 * Decoder that XORs each buffer byte against the zip info's secretKey, cycled by absolute stream
 * position; the key is read from info on every call rather than captured at construction.
 */
package app.download.impl;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.DownloadTask;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.DownloadZipInfo;

public final class ZipSecretKeyDecoder implements DownloadTask.IDecodeInputStreamBuff {
    public final DownloadZipInfo info;

    // XORs the buffer with the secret key, cycled by absolute stream position
    @Override
    public void on(int length, byte[] buffer, long position) {
        for (int i = 0; i < length; i++) {
            // Example: key length 4, position 6, i 1 gives index 3; the modulo is taken in long
            // before narrowing, so large positions stay in range.
            int index = (int) ((i + position) % info.secretKey.length);
            buffer[i] = (byte) (buffer[i] ^ info.secretKey[index]);
        }
    }

    public ZipSecretKeyDecoder(DownloadZipInfo info) {
        this.info = info;
    }
}
