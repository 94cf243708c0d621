/*
 * Central table of fixed identifiers: crash-report and ad-network app and slot IDs, storage keys
 * whose text equals their name, a hashing seed, a separator and two task stay times.
 */
package com.belbeza.lovehj.model;

public class Constant {
    public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

    public static final String GDT_APP_ID = "YOUR_GDT_APP_ID";
    public static final String GDT_BANNER_ID = "8070943985939339";
    public static final String GDT_ONLY_PIC_ID = "5040246975939398";
    public static final String GDT_ONLY_PIC_VERTICAL_ID = "5000831762633857";
    public static final String GDT_RIGHT_PIC_POS_ID = "5030838682762754";
    public static final String GDT_SPLASH_POS_ID = "1030943945935264";

    public static final String BAIDU_AD_APP_ID = "YOUR_BAIDU_AD_APP_ID";
    public static final String BAIDU_AD_BANNER_POS_ID = "5872644";
    public static final String BAIDU_AD_SPLASH_POS_ID = "5872645";

    /**
     * These ad IDs are ints, unlike the string IDs above.
     */
    public static final int TUIA_AD_APP_ID = 0;
    public static final int TUIA_AD_BANNER_POS_ID = 195532;
    public static final int TUIA_AD_BANNER_BIG_POS_ID = 195766;
    public static final int TUIA_AD_SPLASH_POS_ID = 195690;
    public static final int TUIA_AD_FLOW_POS_ID = 195533;
    public static final int TUIA_AD_FLOAT_POS_ID = 195842;

    public static final String APP_CONF_KEY = "APP_CONF_KEY";
    public static final String MD5_SEED = "YOUR_MD5_SEED";
    public static final String TD_SEPARATE = "td;";

    /**
     * Each key's value is its own name, e.g. USER_KEY is "USER_KEY".
     */
    public static final String USER_KEY = "USER_KEY";
    public static final String APP_DATA_IS_FROM_BACKEND = "APP_DATA_IS_FROM_BACKEND";
    public static final String APP_DATA_EXIT_TIMESTAMP = "APP_DATA_EXIT_TIMESTAMP";

    /**
     * Unlike the rest, these two are not final, so any code can change them at runtime.
     */
    public static int TASK_NEWS_STAY_TIME = 25;
    public static int TASK_AD_STAY_TIME = 12;
}
