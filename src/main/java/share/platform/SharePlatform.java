/*
 * Lists the share targets: QQ, QZone, WeChat and WeChat Moments.
 */
package share.platform;

public enum SharePlatform {
    QQ,
    QZone,
    WeChat,
    WeChatMoments
}
