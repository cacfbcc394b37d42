/*
 * Static helpers that store long values in a private preferences file named by prefsFileName,
 * separate from the file IntPreferences uses. Each call opens the file through the given context,
 * and reads fall back to def.
 */
package com.bridedor.thelaststick.tool;

import android.content.Context;
import android.content.SharedPreferences;

final public class LongPreferences {
    private static String prefsFileName = "saints";

    public static long getLong(Context context, String pname, long def) {
        SharedPreferences prefs = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        if (null != prefs) {
            return prefs.getLong(pname, def);
        }
        return def;
    }

    public static void putLong(Context context, String pname, long value) {
        SharedPreferences prefs = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        if (null != prefs) {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putLong(pname, value);
            edit.apply();
        }
    }
}
