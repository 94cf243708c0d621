/*
 * Stand-in for MobSDK (com.mob): the start of the Mob services that ShareSDK rests on. The
 * ShareSDK stand-in needs no setup, so init has nothing to do.
 */
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context) {
    }
}
