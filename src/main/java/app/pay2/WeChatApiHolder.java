/*
 * Holds a static Lazy that resolves IWXAPI through Koin the first time its value is read.
 */
package app.pay2;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public final class WeChatApiHolder {
    public static final WeChatApiHolder instance = new WeChatApiHolder();
    public static final Lazy wxApi = KoinJavaComponent.inject(IWXAPI.class);
}
