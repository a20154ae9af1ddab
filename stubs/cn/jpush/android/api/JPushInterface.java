package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.Set;

/** Stand-in for JPush (push service, not served here): it keeps and logs the alias and tags it is given. */
public class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static String sAlias;
    private static Set<String> sTags;

    public static void setDebugMode(boolean debug) {
        Log.i(TAG, "setDebugMode " + debug);
    }

    public static void init(Context context) {
        Log.i(TAG, "init " + context.getPackageName());
    }

    public static void setAlias(Context context, int sequence, String alias) {
        sAlias = alias;
        Log.i(TAG, "setAlias sequence=" + sequence + " alias=" + sAlias);
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        sTags = tags;
        Log.i(TAG, "setTags sequence=" + sequence + " tags=" + sTags);
    }
}
