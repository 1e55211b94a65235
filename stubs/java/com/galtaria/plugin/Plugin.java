// Stand-in for the BestPay (Tianyi) payment plugin: billing stand-in, never pays and never sends the "PAYEND" broadcast.
package com.galtaria.plugin;

import android.content.Context;

import java.util.Hashtable;

public class Plugin {
    public static void pay(Context context, Hashtable params) {
    }
}
