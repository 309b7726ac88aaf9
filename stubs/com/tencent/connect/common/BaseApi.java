/* Stand-in for the QQ open SDK's channel settings. */
package com.tencent.connect.common;

public class BaseApi {
    public static boolean isOEM;
    public static String installChannel;
    public static String registerChannel;
    public static String businessId;
}
