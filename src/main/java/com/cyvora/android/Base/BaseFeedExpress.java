/*
 * Template feed-ad layer between the shared ad base and each platform's feed class. It reads the
 * ad's position and size from the JSON and creates or shows the ad through loadOrShow. It also
 * reports each platform callback to the game through GameBridgingJava. Every error, show and close
 * hook clears the slot's load and loading entries first, so a later request starts from a fresh
 * object.
 */
package com.cyvora.android.Base;

import android.app.Activity;

import com.cyvora.android.Config.Configure;
import com.cyvora.android.Tools.GameBridgingJava;

//模板信息流
public class BaseFeedExpress extends BaseAdsClass {
    //位置和大小
    public String x;
    /**
     * Kept as the raw JSON strings; an absent key gives "".
     */
    public String y;
    public String w;
    public String h;

    /**
     * Loads a feed ad for slotId when none is cached, otherwise shows the cached one if autoShow is
     * set.
     */
    @Override
    public Object initWithObj() {
        Object obj = super.initWithObj();
        if (obj == null) {
            return obj;
        }
        // This runs only once platformType is known, and the same object is returned whether it
        // loaded or showed.
        loadOrShow(Configure.FeedExpress_Type, "loadFeedExpress", "showFeedExpress");
        return obj;
    }

    @Override
    public void ReflexSetValueParameter(String json, Activity activity) {
        // The base call stores the JSON first, so the getParameter calls below read the same
        // parameter.
        super.ReflexSetValueParameter(json, activity);
        x = getParameter("x");
        y = getParameter("y");
        w = getParameter("w");
        h = getParameter("h");
    }

    /**
     * loadOrShow calls these by name through reflection.
     */
    public void loadFeedExpress() {

    }

    public void showFeedExpress() {

    }

    public void loadError() {
        // errorCode and errorMsg fall back to "0" in getJson when the platform gave none.
        removeCache();
        GameBridgingJava.SendMessageJavaToGame(Configure.GameMethod_ClassName, Configure.GameMethod_ExLoadError, getJson());
    }

    public void loadSuccess() {
        this.isLoadSuccess = true;
        // The slot goes into AdsLoadMap before the game is told, so the map already holds it when
        // the game reacts.
        activity.AdsLoadMap.put(slotId, this);
        GameBridgingJava.SendMessageJavaToGame(Configure.GameMethod_ClassName, Configure.GameMethod_ExLoadSuccess, getJson());
    }

    public void showError() {
        // A failed show is treated like a failed load: the cached object is dropped, so the next
        // request loads again.
        removeCache();
        GameBridgingJava.SendMessageJavaToGame(Configure.GameMethod_ClassName, Configure.GameMethod_ExShowError, getJson());
    }

    public void showSuccess() {
        // Cache entries go first, then the object moves to AdsShowMap.
        removeCache();
        activity.AdsShowMap.put(slotId, this);
        GameBridgingJava.SendMessageJavaToGame(Configure.GameMethod_ClassName, Configure.GameMethod_ExShowSuccess, getJson());
    }

    public void closeView() {
        // This clears only the load and loading maps; the AdsShowMap entry stays until remove is
        // called.
        removeCache();
        GameBridgingJava.SendMessageJavaToGame(Configure.GameMethod_ClassName, Configure.GameMethod_ExClose, getJson());
    }

    public void clickView() {
        GameBridgingJava.SendMessageJavaToGame(Configure.GameMethod_ClassName, Configure.GameMethod_ExClick, getJson());
    }
}
