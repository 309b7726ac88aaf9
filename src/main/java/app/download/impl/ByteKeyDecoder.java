package app.download.impl;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.DownloadTask;

public final class ByteKeyDecoder implements DownloadTask.IDecodeInputStreamBuff {
    public final byte[] key;

    // XORs the buffer with the key, cycled by absolute stream position
    @Override
    public void on(int length, byte[] buffer, long position) {
        for (int i = 0; i < length; i++) {
            // XOR undoes itself, so this also encodes. Position 5 with a 3-byte key starts at
            // index 2.
            int index = (int) (i + position) % key.length;
            buffer[i] = (byte) (buffer[i] ^ key[index]);
        }
    }

    public ByteKeyDecoder(byte[] key) {
        this.key = key;
    }
}
