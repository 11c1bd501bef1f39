package com.cyvora.android.Base;

import android.app.Activity;

import com.cyvora.android.Activity.MainActivity;
import com.cyvora.android.Config.Configure;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//广告基类
public class BaseAdsClass {
    public MainActivity activity;
    //传入的json参数
    public String parameter;
    //广告平台类型
    public String adType;
    public String slotId = "";
    //平台类名前缀
    public String platformType;
    public boolean autoShow = false;
    public boolean isLoadSuccess = false;
    public String errorCode;
    public String errorMsg;

    /**
     * Builds platform + adClassType by reflection and hands it the JSON, with autoShow added, and
     * the activity; returns its initWithObj(). Reflection failures are only printed and give null.
     */
    public static Object FactoryWithAdClass(String platform, String adClassType, boolean autoShow, String json, Activity activity) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            jsonObject.put("autoShow", autoShow);
            BaseAdsClass adObj = (BaseAdsClass) Class.forName(platform + adClassType).newInstance();
            adObj.ReflexSetValueParameter(jsonObject.toString(), activity);
            return adObj.initWithObj();
        } catch (JSONException | ReflectiveOperationException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Keeps the JSON and reads adType, slotId and autoShow from it. adType picks the platform's
     * class prefix; one that names no platform leaves platformType null.
     */
    public void ReflexSetValueParameter(String json, Activity activity) {
        this.parameter = json;
        this.activity = (MainActivity) activity;
        adType = getParameter("adType");
        slotId = getParameter("slotId");
        autoShow = Boolean.parseBoolean(getParameter("autoShow"));
        if (Configure.CSJTypeName.equals(adType)) {
            platformType = Configure.CSJ_Platfrom;
        } else if (Configure.GDTTypeName.equals(adType)) {
            platformType = Configure.GDT_Platfrom;
        } else if (Configure.KSTypeName.equals(adType)) {
            platformType = Configure.KS_Platfrom;
        } else if (Configure.TopOnTypeName.equals(adType)) {
            platformType = Configure.TopOn_Platfrom;
        } else {
            platformType = null;
        }
    }

    /**
     * Returns this, or null when adType names no platform.
     */
    public Object initWithObj() {
        if (platformType == null) {
            return null;
        }
        return this;
    }

    /**
     * The value of key in the JSON parameter, "" when it is absent.
     */
    protected String getParameter(String key) {
        try {
            return new JSONObject(parameter).optString(key);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The initWithObj step of the Base classes: without a cached platform object for slotId, builds
     * platformType + adClassType, calls loadMethod on it and caches it; with one, calls showMethod
     * on it when autoShow is set. Reflection failures are printed; one on the load is reported
     * through loadError.
     */
    protected void loadOrShow(String adClassType, String loadMethod, String showMethod) {
        Object cacheObj = activity.AdstemMap.get(slotId);
        try {
            if (cacheObj == null && !isLoadSuccess) {
                BaseAdsClass adObj = (BaseAdsClass) Class.forName(platformType + adClassType).newInstance();
                adObj.ReflexSetValueParameter(parameter, activity);
                adObj.getClass().getMethod(loadMethod).invoke(adObj);
                activity.AdstemMap.put(slotId, adObj);
            } else if (autoShow) {
                // The cached object gets the current parameter and activity again before it is shown.
                ((BaseAdsClass) cacheObj).ReflexSetValueParameter(parameter, activity);
                cacheObj.getClass().getMethod(showMethod).invoke(cacheObj);
            }
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
            if (cacheObj == null && !isLoadSuccess) {
                loadError();
            }
        }
    }

    public void loadError() {
    }

    public void remove() {
        activity.AdsShowMap.remove(slotId);
    }

    public void removeCache() {
        activity.AdstemMap.remove(slotId);
        activity.AdsLoadMap.remove(slotId);
    }

    public String getJson() {
        if (this.errorCode == null || this.errorCode.isEmpty()) {
            this.errorCode = "0";
        }
        if (this.errorMsg == null || this.errorMsg.isEmpty()) {
            this.errorMsg = "0";
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("errorCode", this.errorCode);
        map.put("errorMsg", this.errorMsg);
        map.put("adPlatform", adType);
        map.put("slotId", slotId);
        return new JSONObject(map).toString();
    }
}
