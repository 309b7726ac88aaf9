package com.meta.android.bobtail.util;

/**
 * Turns a joined parameter string into the signature that the stats events carry ("ls"): the MD5
 * digest of the string in hex. A null string gives null.
 */
public final class ParamEncoder {
    public static final ParamEncoder DEFAULT = new ParamEncoder(DigestUtil.md5);

    private final DigestUtil.Digester digester;

    private ParamEncoder(DigestUtil.Digester digester) {
        this.digester = digester;
    }

    public String encode(String query) {
        return query == null ? null : digester.digestDefaultCharset(query);
    }
}
