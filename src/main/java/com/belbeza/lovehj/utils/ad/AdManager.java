/*
 * Picks which ad network serves each slot by weighted random choice, using per-network weights
 * read from MyApp.appConf; splash and banner choose among three networks, the flow slot between
 * two.
 */
package com.belbeza.lovehj.utils.ad;

import com.belbeza.lovehj.MyApp;

public class AdManager {
    public static final int AD_BAIDU = 1;
    public static final int AD_TUIA = 2;
    public static final int AD_GDT = 3;

    public static int getSplashAdType(){
        return getTypeByProb(MyApp.appConf.ad_splash_baidu_prob, MyApp.appConf.ad_splash_tuia_prob,
                MyApp.appConf.ad_splash_gdt_prob, AD_BAIDU, AD_TUIA, AD_GDT);
    }

    public static int getBannerAdType(){
        return getTypeByProb(MyApp.appConf.ad_banner_baidu_prob, MyApp.appConf.ad_banner_tuia_prob,
                MyApp.appConf.ad_banner_gdt_prob, AD_BAIDU, AD_TUIA, AD_GDT);
    }

    public static int getFlowAdType(){
        return getTypeByProb(MyApp.appConf.ad_flow_tuia_prob, MyApp.appConf.ad_flow_gdt_prob,
                AD_TUIA, AD_GDT);
    }

    public static int getTypeByProb(int typeOneProb, int typeTwoProb, int typeOne, int typeTwo){
        // Weights need not sum to 100: with 1 and 3, res is 0..3, so 0 yields typeOne and 1..3
        // yield typeTwo; both weights zero gives res 0 and typeTwo.
        int res = (int) (Math.random() * (typeOneProb + typeTwoProb));
        return res < typeOneProb ? typeOne : typeTwo;
    }

    public static int getTypeByProb(int typeOneProb, int typeTwoProb, int typeThreeProb, int typeOne, int typeTwo, int typeThree){
        // With weights 20, 30, 50, res falls in 0..99: below 20 picks typeOne, 20..49 typeTwo,
        // 50..99 typeThree; all weights zero yields typeThree.
        int res = (int) (Math.random() * (typeOneProb + typeTwoProb + typeThreeProb));
        return res < typeOneProb ? typeOne :
                res < typeOneProb + typeTwoProb ? typeTwo : typeThree;
    }
}
