/*
 * Manages one interstitial ad slot. initWithObj either creates the platform's interstitial class
 * by reflection and calls its loadInterstitial, or, when autoShow is set, calls showInterstitial
 * on the instance cached for the slot. The slot's state lives in three maps on the shared
 * activity: AdstemMap holds created instances, AdsLoadMap holds loaded objects and AdsShowMap
 * holds shown objects. Each lifecycle callback edits those maps and sends an In-named event with
 * the getJson payload to the game through GameBridgingJava.
 */
package com.cyvora.android.Base;

import android.app.Activity;

import com.cyvora.android.Config.Configure;
import com.cyvora.android.Tools.GameBridgingJava;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

//插屏广告
public class BaseInterstitialAD extends BaseAdsClass{

    @Override
    public Object initWithObj() {
        Object obj = super.initWithObj();
        // Returns at once when the base initialisation yields null, leaving all maps untouched.
        if (obj == null) {
            return obj;
        }
        //从缓存中获取value为空，并且广告源没有加载成功的，重新请求广告
        Object cacheObj = activity.AdstemMap.get(slotId);
        // A fresh instance is built only if the slot has no cached instance and this object has
        // not reported a successful load.
        if (cacheObj == null && !isLoadSuccess) {
            // Class.forName needs a fully qualified name, so platformType plus the interstitial
            // suffix from Configure must name a loadable class.
            String className = platformType + Configure.InterstitialAD_Type;
            try {
                // A reflection failure is reported as a load error; the slot is then not cached and
                // obj is still returned.
                Class clazz = Class.forName(className);
                Object adObj = clazz.newInstance();
                //1.2.设置类的值
                Method setValueParameterMethod_Temp = adObj.getClass().getMethod("ReflexSetValueParameter", String.class, Activity.class);
                // Parameters must be set before loadInterstitial runs, so that the instance loads
                // with its own JSON and activity.
                setValueParameterMethod_Temp.invoke(adObj, parameter, activity);
                //1.3.调用类中的方法
                Method shareMethodTemp = adObj.getClass().getMethod("loadInterstitial");
                // Caching follows the load call. A throwing load goes to loadError instead, and
                // nothing is stored for the slot.
                shareMethodTemp.invoke(adObj);
                //把这个值保存在缓存中
                activity.AdstemMap.put(slotId, adObj);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                loadError();
            } catch (InstantiationException e) {
                e.printStackTrace();
                loadError();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                loadError();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                loadError();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                loadError();
            }
        } else {
            // With autoShow off, a cached or already loaded slot is left as it is.
            if (autoShow) {
                try {
                    // The parameters are applied to the cached instance again and then
                    // showInterstitial is invoked. Reflection errors here are only printed and do
                    // not reach showError.
                    Method setValueParameterMethod_Temp = cacheObj.getClass().getMethod("ReflexSetValueParameter", String.class, Activity.class);
                    setValueParameterMethod_Temp.invoke(cacheObj, parameter, activity);
                    Method shareMethodTemp = cacheObj.getClass().getMethod("showInterstitial");
                    shareMethodTemp.invoke(cacheObj);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        }
        return obj;

    }
    @Override
    public void ReflexSetValueParameter(String json, Activity activity) {
        super.ReflexSetValueParameter(json,activity);
    }
    /**
     * Empty hook, looked up by this name on the reflected instance. showInterstitial is the
     * matching show hook.
     */
    public void loadInterstitial(){

    };
    public void showInterstitial(){

    };
    /**
     * Removes only the AdsShowMap entry for the slot.
     */
    public void remove(){
        if (activity.AdsShowMap.get(slotId) != null) {
            activity.AdsShowMap.remove(slotId);
        }
    }
    /**
     * Clears the slot from AdstemMap and AdsLoadMap. AdsShowMap is left alone.
     */
    public void removeCache(){
        if (activity.AdstemMap.get(slotId) != null) {
            activity.AdstemMap.remove(slotId);
        }
        if (activity.AdsLoadMap.get(slotId) != null) {
            activity.AdsLoadMap.remove(slotId);
        }
    }
    public void loadError(){
        removeCache();
        // With autoShow the game first receives a show-error event, and the load-error event
        // follows. showError calls removeCache again, which finds nothing left to remove.
        if (autoShow) {
            showError();
        }
        GameBridgingJava.SendMessageJavaToGame(Configure.GameMethod_ClassName, Configure.GameMethod_InLoadError, getJson());
    };
    /**
     * Sets isLoadSuccess, which stops initWithObj from creating another instance for this object,
     * and records the object in AdsLoadMap.
     */
    public void loadSuccess(){
        this.isLoadSuccess = true;
        activity.AdsLoadMap.put(slotId,this);
        GameBridgingJava.SendMessageJavaToGame(Configure.GameMethod_ClassName, Configure.GameMethod_InLoadSuccess, getJson());
    };
    public void showError(){
        removeCache();
        GameBridgingJava.SendMessageJavaToGame(Configure.GameMethod_ClassName, Configure.GameMethod_InShowError, getJson());
    }
    /**
     * The cache and load entries are cleared before the object is placed in AdsShowMap, so the
     * slot is tracked only as shown.
     */
    public void showSuccess(){
        removeCache();
        activity.AdsShowMap.put(slotId,this);
        GameBridgingJava.SendMessageJavaToGame(Configure.GameMethod_ClassName, Configure.GameMethod_InShowSuccess, getJson());
    }
    /**
     * Clearing the cache on close means this instance is no longer returned for the slot by
     * initWithObj.
     */
    public void closeView(){
        removeCache();
        GameBridgingJava.SendMessageJavaToGame(Configure.GameMethod_ClassName, Configure.GameMethod_InClose, getJson());
    }
    public void clickView(){
        GameBridgingJava.SendMessageJavaToGame(Configure.GameMethod_ClassName, Configure.GameMethod_InClick, getJson());
    }
    public String getJson() {
        // Empty or null error fields are rewritten to "0" in place, and later payloads keep that
        // value.
        if (this.errorCode == null || this.errorCode.isEmpty()) {
            this.errorCode = "0";
        }
        if (this.errorMsg == null || this.errorMsg.isEmpty()) {
            this.errorMsg = "0";
        }
        // The keys go in the order errorCode, errorMsg, adPlatform, slotId. There is no isReward
        // key. Example: with no error set, errorCode and errorMsg are both "0".
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("errorCode", this.errorCode);
        map.put("errorMsg", this.errorMsg);
        map.put("adPlatform", adType);
        map.put("slotId", slotId);
        JSONObject obj = new JSONObject(map);
        return obj.toString();
    }
}
