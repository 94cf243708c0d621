/*
 * Static helpers shared across the app: a percent-based random roll, login and config state kept
 * both in MyApp fields and in preferences as JSON, two-decimal money text, lenient integer
 * parsing, an 11-digit phone pattern check, and opening an app's store page.
 */
package com.belbeza.lovehj.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.belbeza.lovehj.MyApp;
import com.belbeza.lovehj.model.Constant;
import com.belbeza.lovehj.model.entity.AppConf;
import com.belbeza.lovehj.model.entity.User;

import java.text.DecimalFormat;

public class TdUtils {
    public static boolean chance(int prob){
        // prob is a percentage: 30 becomes 0.3, and since Math.random() is in [0, 1), 0 never hits
        // and 100 or more always hits.
        double doubleProb = prob / 100.0;
        return Math.random() < doubleProb;
    }

    public static boolean isLogin(){
        // A user object whose id is -1 counts as logged out, the same as having no user at all.
        return MyApp.user != null && MyApp.user.id != -1;
    }

    public static void updateUser(User user){
        MyApp.user = user;
        // Memory and preferences are written together so the stored JSON tracks MyApp.user.
        PreUtils.putString(Constant.USER_KEY, GsonUtils.toJson(user));
    }

    public static void updateAppConf(AppConf appConf){
        MyApp.appConf = appConf;
        PreUtils.putString(Constant.APP_CONF_KEY, GsonUtils.toJson(appConf));
    }

    public static String roundMoney(Double money){
        DecimalFormat decimalFormat=new DecimalFormat();
        // Always two decimals: 3.1 gives "3.10" and 2 gives "2.00".
        decimalFormat.applyPattern("0.00");
        return decimalFormat.format(money);
    }

    public static int stringToInt(String str){
        int val = 0;
        try{
            // Null, empty or non-numeric text and values outside the int range all throw
            // NumberFormatException, so they all return 0.
            val = Integer.parseInt(str);
        }catch (NumberFormatException e){
            // not a number: keep 0
        }
        return val;
    }

    public static boolean isPhoneNum(String phone){
        // matches() needs the whole string to fit: exactly 11 digits, the first 1 and the second 3
        // to 9.
        String pattern = "[1][3456789]\\d{9}";
        return !TextUtils.isEmpty(phone) && phone.matches(pattern);
    }

    /**
     * 去应用商店查看应用或评分
     * @param context 上下文环境
     * @param myAppPkg 我的应用包名
     * @param shopPkg 应用商店包名 ，“market://”后的跟随的包名，若为空则弹出应用商店选择框
     */
    public static void goAppShop(Context context, String myAppPkg, String shopPkg) {
        if (TextUtils.isEmpty(myAppPkg)) {
            return;
        }
        try {
            Uri uri = Uri.parse("market://details?id=" + myAppPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            if (!TextUtils.isEmpty(shopPkg)) {
                intent.setPackage(shopPkg);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            //未检查到应用商店应用，会抛出ActivityNotFoundException
            if (!TextUtils.isEmpty(shopPkg)) {
                // Retries once with no store package so any handler of market links can open it;
                // the empty shopPkg stops further recursion.
                goAppShop(context, myAppPkg,"");
            }
        }
    }

}
