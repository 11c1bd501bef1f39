package com.cocos.lib;

import android.util.Log;

/**
 * Stand-in for the Cocos engine's script bridge: the engine and its script runtime are not here,
 * so each script is logged under the tag CocosJavascriptJavaBridge instead of being run.
 */
public class CocosJavascriptJavaBridge {
    public static void evalString(String value) {
        Log.i("CocosJavascriptJavaBridge", value);
    }
}
