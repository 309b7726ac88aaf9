package app.util;

public final class UrlSchemeUtil {
    public static final UrlSchemeUtil INSTANCE = null;

    static {
        y.q.h.s(new String[]{"tel", "voicemail", "sms", "mailto", "geo",
                "google.streetview", "metaapp"});
    }

    public static final boolean isHttpUrl(String url) {
        return y.b0.e.H(url, "http", true) || y.b0.e.H(url, "https", true);
    }
}
