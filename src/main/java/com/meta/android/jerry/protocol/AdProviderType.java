package com.meta.android.jerry.protocol;

/**
 * Provider id strings whose letter case differs between entries (OPPO, VIVO, Mobvista), so copy
 * them exactly.
 */
public interface AdProviderType {

    // 头条 穿山甲
    String TOUTIAO = "toutiao";
    // 快手
    String KUAISHOU = "kuaishou";
    // 腾讯 优量汇
    String TENCENT = "tencent";
    // 百度 百青藤
    String BAIDU = "baidu";

    String SOLVARIO = "solvario";

    // oppo
    String OPPO = "OPPO";

    // Vivo
    String VIVO = "VIVO";

    // XiaoMi
    String XIAOMI = "xiaomi";

    String MOBVISTA = "Mobvista";

    String KLEVIN = "klevin";

}
