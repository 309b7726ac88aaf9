/*
 * Static constant holder for payment code, with a single INSTANCE and a private constructor that
 * blocks other instances. It groups integer pay-type codes, string scene codes, and integer reason
 * codes for recharge results.
 */
package com.meta.box.data.model.pay;

public final class AgentPayType {
    public static final int CHANEL_PAY = 1;
    public static final AgentPayType INSTANCE = new AgentPayType();
    /**
     * The scene codes are Strings, not ints, so comparing them against integer codes never
     * matches.
     */
    public static final String PAY_INTERNAL_PURCHASE_SENCECODE = "160";
    public static final String PAY_OWN_SENCECODE = "150";
    public static final String PAY_SENCECODE = "101";
    public static final int PAY_TYPE_ALI = 1;
    /**
     * Shares the value 2 with PAY_TYPE_WX, and PAY_TYPE_ALI shares 1 with CHANEL_PAY. A bare code
     * therefore cannot tell which constant it came from, and the reader must know which set it is
     * using.
     */
    public static final int PAY_TYPE_ALI_V1 = 2;
    public static final int PAY_TYPE_QQ = 4;
    public static final int PAY_TYPE_QQ_V1 = 6;
    public static final int PAY_TYPE_SIMULATE = 16;
    public static final int PAY_TYPE_TOKEN = 8;
    public static final int PAY_TYPE_TOKEN_V1 = 7;
    public static final int PAY_TYPE_WE_CHAT_V1 = 0;
    public static final int PAY_TYPE_WX = 2;
    public static final int REAL_NAME_CODE = 22300;
    public static final int REASON_RECHARGE_AUTO_REFUND_LIMIT = 11008;
    public static final int REASON_RECHARGE_NOT_ALLOW = 22303;
    public static final int REASON_RECHARGE_PATRIARCH_LIMIT = 22304;
    public static final int REASON_RECHARGE_SINGLE_LIMIT = 22301;
    public static final int REASON_RECHARGE_TIPS = 12001;
    public static final int REASON_RECHARGE_UPPER_LIMIT = 22302;
    public static final int REASON_RECHARGE_WARNING = 12000;
    public static final int RECHARGE_LOGIN_CODE = 233233233;
    /**
     * Third-party results use 0 for success and -1 for failure; the 0 also equals
     * PAY_TYPE_WE_CHAT_V1.
     */
    public static final int THIRD_PAY_FAILED = -1;
    public static final int THIRD_PAY_SUCCESS = 0;

    private AgentPayType() {
    }
}
