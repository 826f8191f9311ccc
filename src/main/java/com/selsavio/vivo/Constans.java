/*
 * Holds shared configuration strings: the vivo app, CP and key credentials, ad position ids, and
 * the order-number URL that AppActivity.handlerDoPay posts to.
 */
package com.selsavio.vivo;

public class Constans {

    public static String VIVO_APPID = "YOUR_VIVO_APP_ID";
    public static String VIVO_CPID = "YOUR_VIVO_CP_ID";
    public static String VIVO_APPKEY = "YOUR_VIVO_APP_KEY";

    public static String SPLASH_POSITION_ID = "YOUR_SPLASH_POSITION_ID";
    public static String VIVO_BANNER_ID = "YOUR_BANNER_POSITION_ID";
    public static String VIVO_INTERSTIAL_ID = "YOUR_INTERSTITIAL_POSITION_ID";

    public static String VIVO_ORDER_URL = "https://pay.vivo.com.cn/vivoPay/getVivoOrderNum";

}
