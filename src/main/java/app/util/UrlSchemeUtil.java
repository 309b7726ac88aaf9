package app.util;

public final class UrlSchemeUtil {
    public static final UrlSchemeUtil INSTANCE = null;
    private static final java.util.List<String> schemes;

    static {
        schemes = kotlin.collections.CollectionsKt.listOf(new String[]{"tel", "voicemail", "sms", "mailto", "geo",
                "google.streetview", "metaapp"});
    }

    public static final boolean isSchemeUrl(String url) {
        int colon = url.indexOf(':');
        return colon > 0 && schemes.contains(url.substring(0, colon).toLowerCase(java.util.Locale.ROOT));
    }

    public static final boolean isHttpUrl(String url) {
        return kotlin.text.StringsKt.startsWith(url, "http", true) || kotlin.text.StringsKt.startsWith(url, "https", true);
    }

    public static final boolean isSchemeUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = android.net.Uri.parse(url).getScheme();
        return scheme != null && schemes.contains(scheme.toLowerCase(java.util.Locale.ROOT));
    }
}
