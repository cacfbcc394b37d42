/*
 * Reads and writes int values in the app's private shared-preferences file, whose name comes from
 * a string resource, through one shared instance. Keys are either raw strings or string resources
 * resolved through the stored context.
 */
package com.bridedor.thelaststick.tool;

import android.content.Context;
import android.content.SharedPreferences;

import com.bridedor.thelaststick.R;

public class IntPreferences {
    private final SharedPreferences prefs;
    private final Context context;
    private static IntPreferences instance;

    private IntPreferences(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(
                context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
    }

    /**
     * Lazily creates the shared instance with the first context given; later contexts are ignored
     * until init replaces the instance.
     */
    public static IntPreferences getInstance(Context context) {
        if (instance == null) {
            instance = init(context);
        }
        return instance;
    }

    public static IntPreferences init(Context context) {
        instance = new IntPreferences(context);
        return instance;
    }

    public int getIntForResource(int resourceid, int defaultValue) {
        return prefs.getInt(context.getString(resourceid), defaultValue);
    }

    /**
     * Missing keys read as 0.
     */
    public int getInt(String pname) {
        return prefs.getInt(pname, 0);
    }

    public void putIntForResource(int resourceid, int value) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(context.getString(resourceid), value);
        // apply writes to disk in the background, while the new value is visible to reads at once.
        edit.apply();
    }

    public void putInt(String pname, int value) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(pname, value);
        edit.apply();
    }
}
