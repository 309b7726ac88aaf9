/*
 * Reads an InputStream to its end in memory and returns the bytes decoded with the platform
 * default charset, logging the whole text.
 */
package app.util2;

import com.meta.android.sdk.common.log.LoggerHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtil {

    public static String readStreamToString(InputStream inputStream) {
        byte[] buffer = new byte[1024];
        int len;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // Reads in 1024-byte chunks. An IOException stops the read, and whatever was read so
            // far is returned. The input stream itself is not closed here.
            while ((len = inputStream.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            LoggerHelper.getInstance().d("c", e.toString());
        } finally {
            try {
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Closing a ByteArrayOutputStream has no effect, so toString still works after the finally
        // block.
        LoggerHelper.getInstance().d("c", bos.toString());
        return bos.toString();
    }
}
