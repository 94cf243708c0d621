/*
 * Static, mutable state any class can read or replace: an order index, a set of strings and a
 * play-activity reference.
 */
package com.belbeza.lovehj.model;

import com.belbeza.lovehj.ui.activity.HanjuPlayActivity;

import java.util.HashSet;
import java.util.Set;

public class GlobalData {
    public static int currentOrder = 0;
    public static Set<String> playlistSet = new HashSet<>();
    public static HanjuPlayActivity hjPlayer;
}
