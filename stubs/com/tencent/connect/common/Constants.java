/* Stand-in for the QQ open SDK's sign-in parameter keys. */
package com.tencent.connect.common;

public class Constants {
    public static final String KEY_SCOPE = "key_scope";
    public static final String KEY_QRCODE = "key_qrcode";
}
