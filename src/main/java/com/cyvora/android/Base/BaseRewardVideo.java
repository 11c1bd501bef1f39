/*
 * Manages one rewarded video ad slot. initWithObj reflectively instantiates the platform's reward
 * class and calls its loadRewardVideo, or, when autoShow is set, calls showRewardVideo on the
 * instance cached for the slot. The shared activity maps record the slot's stage: AdstemMap holds
 * the created instance, AdsLoadMap holds the loaded object and AdsShowMap holds the shown object.
 * Callbacks update those maps and then send RV-named events with the getJson payload to the game.
 * rewardIssue also flips isReward, which appears in every later payload.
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

//激励视频
public class BaseRewardVideo extends BaseAdsClass{
    /**
     * False until rewardIssue runs. After that, each getJson payload from this object reports
     * true.
     */
    public boolean isReward = false;
    @Override
    public Object initWithObj() {
        Object obj = super.initWithObj();
        // A null base result ends the call before the cache is read.
        if (obj == null) {
            return obj;
        }
        //从缓存中获取value为空，并且广告源没有加载成功的，重新请求广告
        Object cacheObj = activity.AdstemMap.get(slotId);
        // Requests a new ad only when nothing is cached for the slot and this object has not
        // loaded yet.
        if (cacheObj == null && !isLoadSuccess) {
            // Joins platformType with the reward suffix from Configure. The result must be a fully
            // qualified class name for Class.forName to find it.
            String className = platformType + Configure.Reward_Type;
            try {
                // A reflection failure is reported as a load error; the slot is then not cached.
                Class clazz = Class.forName(className);
                Object adObj = clazz.newInstance();
                //1.2.设置类的值
                Method setValueParameterMethod_Temp = adObj.getClass().getMethod("ReflexSetValueParameter", String.class, Activity.class);
                // The instance receives its JSON and activity first, because loadRewardVideo runs
                // next and uses the instance as configured.
                setValueParameterMethod_Temp.invoke(adObj, parameter, activity);
                //1.3.调用类中的方法
                Method shareMethodTemp = adObj.getClass().getMethod("loadRewardVideo");
                // Only a load call that returns leads to caching. If it throws, loadError is sent
                // and the slot stays uncached.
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
            // No autoShow means the call just returns obj without touching the cached instance.
            if (autoShow) {
                try {
                    // The parameters and activity are set on the cached instance again before
                    // showRewardVideo is invoked. Exceptions are printed only, with no event sent
                    // to the game.
                    Method setValueParameterMethod_Temp = cacheObj.getClass().getMethod("ReflexSetValueParameter", String.class, Activity.class);
                    setValueParameterMethod_Temp.invoke(cacheObj, parameter, activity);
                    Method shareMethodTemp = cacheObj.getClass().getMethod("showRewardVideo");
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
        super.ReflexSetValueParameter(json, activity);
    }

    /**
     * Empty hook invoked by name from initWithObj. showRewardVideo plays the same role for
     * showing.
     */
    public void loadRewardVideo(){

    };
    public void showRewardVideo(){

    };
    /**
     * Drops just the slot's AdsShowMap entry.
     */
    public void remove(){
        if (activity.AdsShowMap.get(slotId) != null) {
            activity.AdsShowMap.remove(slotId);
        }
    }
    /**
     * Removes the slot from the instance cache and the load map, so initWithObj will not find it
     * there again.
     */
    public void removeCache(){
        if (activity.AdstemMap.get(slotId) != null) {
            activity.AdstemMap.remove(slotId);
        }
        if (activity.AdsLoadMap.get(slotId) != null) {
            activity.AdsLoadMap.remove(slotId);
        }
    }
    /**
     * Also reached from reflection failures in initWithObj. The cache is cleared before the game
     * is told.
     */
    public void loadError(){
        removeCache();
        GameBridgingJava.SendMessageJavaToGame(Configure.GameMethod_ClassName, Configure.GameMethod_RVLoadError, getJson());
    };
    /**
     * Sets isLoadSuccess so that initWithObj does not build another instance for this object, then
     * records it in AdsLoadMap.
     */
    public void loadSuccess(){
        this.isLoadSuccess = true;
        activity.AdsLoadMap.put(slotId,this);
        GameBridgingJava.SendMessageJavaToGame(Configure.GameMethod_ClassName, Configure.GameMethod_RVLoadSuccess, getJson());
    };
    public void showError(){
        removeCache();
        GameBridgingJava.SendMessageJavaToGame(Configure.GameMethod_ClassName, Configure.GameMethod_RVShowError, getJson());
    }
    /**
     * The slot leaves the cache and load maps and is recorded in AdsShowMap before the show is
     * reported.
     */
    public void showSuccess(){
        removeCache();
        activity.AdsShowMap.put(slotId,this);
        GameBridgingJava.SendMessageJavaToGame(Configure.GameMethod_ClassName, Configure.GameMethod_RVShowSuccess, getJson());
    }
    /**
     * Closing clears the cache entries, so this instance is not reused through AdstemMap.
     */
    public void closeVideo(){
        removeCache();
        GameBridgingJava.SendMessageJavaToGame(Configure.GameMethod_ClassName, Configure.GameMethod_RVClose, getJson());
    }
    public void clickVideo(){
        GameBridgingJava.SendMessageJavaToGame(Configure.GameMethod_ClassName, Configure.GameMethod_RVClick, getJson());
    }
    /**
     * isReward is set before getJson runs, so this event's own payload already reports true.
     */
    public void rewardIssue(){
        isReward = true;
        GameBridgingJava.SendMessageJavaToGame(Configure.GameMethod_ClassName, Configure.GameMethod_RVRewardIssue, getJson());
    }
    public String getJson(){
        // Null or empty values are replaced by "0" in the fields, which persists into later
        // payloads.
        if (this.errorCode == null || this.errorCode.isEmpty()) {
            this.errorCode = "0";
        }
        if (this.errorMsg == null || this.errorMsg.isEmpty()) {
            this.errorMsg = "0";
        }
        // Keys are inserted as errorCode, errorMsg, adPlatform, slotId, isReward. Example: after
        // rewardIssue with no error set, the payload holds "0", "0", adType, slotId and true.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("errorCode", this.errorCode);
        map.put("errorMsg", this.errorMsg);
        map.put("adPlatform", adType);
        map.put("slotId", slotId);
        map.put("isReward", isReward);
        JSONObject obj = new JSONObject(map);
        return obj.toString();
    }
}
