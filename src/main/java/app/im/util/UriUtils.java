package app.im.util;

import android.net.Uri;

public class UriUtils {
    public static boolean isFileUri(Uri uri) {
        String scheme = uri.getScheme();
        if ("file".equals(scheme) && uri.toString().length() > 7) {
            return true;
        } else {
            return false;
        }
    }
}
