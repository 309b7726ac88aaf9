/* Stand-in for the QQ wallet pay answer. */
package com.tencent.mobileqq.openpay.data.pay;

public class PayResponse {
    public static final int CANCELLED = -1;

    public int retCode;
    public String retMsg;
    public String serialNumber;
}
