/*
 * Turns game requests to load or show ads into a single factory call: each method packs its
 * arguments into a JSON string and passes it to BaseAdsClass.FactoryWithAdClass with the base
 * platform class name, an ad type name from Configure, a flag that is false to load and true to
 * show, and MainActivity.activity. Some methods post that work to the UI thread with
 * runOnUiThread, while others run on the caller's thread. The remaining methods work on ad objects
 * MainActivity keeps per slot id: AdsLoadMap answers whether an ad is loaded, and AdsShowMap
 * entries are moved or closed through reflection.
 */
package com.cyvora.android.Tools;

import android.util.Log;

import com.cyvora.android.Activity.MainActivity;
import com.cyvora.android.Base.BaseAdsClass;
import com.cyvora.android.Config.Configure;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONObject;

public class AdsBridgingJava
{
    public static void LoadSplashAd(int adType,String slotId) {
        // Numbers are stored as strings, so adType 2 ends up as "adType":"2" rather than a JSON
        // number.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adType", String.valueOf(adType));
            jsonObject.put("slotId", slotId);
        } catch (Exception e) {
            // A failed put is only logged; the factory call below still runs with whatever keys
            // were added.
            Log.d("AdsBridgingJava", "LoadSplashAd:解析参数失败:" + e.toString());
        }
        // Runs on the calling thread; ShowSplashAd below is identical except for passing true as
        // the show flag.
        BaseAdsClass.FactoryWithAdClass(Configure.Base_Platfrom,  Configure.SplashViewAd_Type, false, jsonObject.toString(), MainActivity.activity);
    }

    public static void ShowSplashAd(int adType,String slotId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adType", String.valueOf(adType));
            jsonObject.put("slotId", slotId);
        } catch (Exception e) {
            Log.d("AdsBridgingJava", "ShowSplashAd:解析参数失败:" + e.toString());
        }
        BaseAdsClass.FactoryWithAdClass(Configure.Base_Platfrom,  Configure.SplashViewAd_Type, true, jsonObject.toString(), MainActivity.activity);
    }


    public static void LoadRewardVideoAd(final int adType, final String slotId) {
        // Posted to the UI thread, so this method returns before the factory call happens; the
        // JSON is built later from the captured final arguments.
        MainActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("adType", String.valueOf(adType));
                    jsonObject.put("slotId", slotId);
                } catch (Exception e) {
                    Log.d("AdsBridgingJava", "LoadRewardVideoAd:解析参数失败:" + e.toString());
                }
                BaseAdsClass.FactoryWithAdClass(Configure.Base_Platfrom,  Configure.Reward_Type, false, jsonObject.toString(),MainActivity.activity);
            }
        });
    }


    /**
     * Unlike LoadRewardVideoAd, this builds the JSON and calls the factory directly on the calling
     * thread.
     */
    public static  void ShowRewardVideoAd(int adType,String slotId)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adType", String.valueOf(adType));
            jsonObject.put("slotId", slotId);
        } catch (Exception e) {
            Log.d("AdsBridgingJava", "ShowRewardVideoAd:解析参数失败:" + e.toString());
        }
        BaseAdsClass.FactoryWithAdClass(Configure.Base_Platfrom,  Configure.Reward_Type, true, jsonObject.toString(), MainActivity.activity);
    }


    /**
     * Full-screen video load and show both run on the calling thread, like the splash pair.
     */
    public static void LoadFullVideoAd(int adType,String slotId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adType", String.valueOf(adType));
            jsonObject.put("slotId", slotId);
        } catch (Exception e) {
            Log.d("AdsBridgingJava", "LoadFullVideoAd:解析参数失败:" + e.toString());
        }
        BaseAdsClass.FactoryWithAdClass(Configure.Base_Platfrom,  Configure.FullScreenVideo_Type, false, jsonObject.toString(), MainActivity.activity);
    }

    public static void ShowFullVideoAd(int adType,String slotId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adType", String.valueOf(adType));
            jsonObject.put("slotId", slotId);
        } catch (Exception e) {
            Log.d("AdsBridgingJava", "ShowFullVideoAd:解析参数失败:" + e.toString());
        }
        BaseAdsClass.FactoryWithAdClass(Configure.Base_Platfrom,  Configure.FullScreenVideo_Type, true, jsonObject.toString(), MainActivity.activity);
    }

    /**
     * Position and size travel as strings next to adType and slotId, for example x 120.5f becomes
     * "120.5".
     */
    public static void  LoadExpressAd(final int adType,final String slotId,final float x,final float y,final float w ,final float h)
    {
        MainActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("adType", String.valueOf(adType));
                    jsonObject.put("slotId", slotId);
                    jsonObject.put("x", String.valueOf(x));
                    jsonObject.put("y", String.valueOf(y));
                    jsonObject.put("w", String.valueOf(w));
                    jsonObject.put("h", String.valueOf(h));
                } catch (Exception e) {
                    Log.d("AdsBridgingJava", "LoadExpressAd:解析参数失败:" + e.toString());
                }

                BaseAdsClass.FactoryWithAdClass(Configure.Base_Platfrom,  Configure.FeedExpress_Type, false, jsonObject.toString(), MainActivity.activity);
            }
        });

    }
    public static void ShowExpressAd(final int adType,final String slotId,final float x,final float y,final float w ,final float h)
    {
        MainActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("adType", String.valueOf(adType));
                    jsonObject.put("slotId", slotId);
                    jsonObject.put("x", String.valueOf(x));
                    jsonObject.put("y", String.valueOf(y));
                    jsonObject.put("w", String.valueOf(w));
                    jsonObject.put("h", String.valueOf(h));
                } catch (Exception e) {
                    Log.d("AdsBridgingJava", "ShowExpressAd:解析参数失败:" + e.toString());
                }

                BaseAdsClass.FactoryWithAdClass(Configure.Base_Platfrom,  Configure.FeedExpress_Type, true, jsonObject.toString(),MainActivity.activity);
            }
        });
    }

    /**
     * Moves an express ad that is already shown: it looks the ad up in AdsShowMap by slotId and
     * returns quietly when there is none.
     */
    public static void RefishExpressAdFrame(final int adType,final String slotId,final  float x,final  float y)
    {
        MainActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Object  ad = MainActivity.activity.AdsShowMap.get(slotId);
                System.out.println("RefishExpressAdFrame------"+slotId+"---"+ad);
                if (ad == null) {
                    return;
                }
                try {
                    // The method is looked up by name with two float parameters; an ad object
                    // without it ends in a logged NoSuchMethodException and nothing moves.
                    Method method = ad.getClass().getMethod("RefishExpressAdFrame", float.class,float.class);
                    // The coordinates are rounded first, and reflection widens the boxed ints back
                    // to float, so x 10.6 arrives as 11.0.
                    method.invoke(ad, Math.round(x),Math.round(y));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static  void  LoadBannerAd(final int adType, final String slotId, final float x, final float y, final float w , final float h)
    {
        MainActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("adType", String.valueOf(adType));
                    jsonObject.put("slotId", slotId);
                    jsonObject.put("x", String.valueOf(x));
                    jsonObject.put("y", String.valueOf(y));
                    jsonObject.put("w", String.valueOf(w));
                    jsonObject.put("h", String.valueOf(h));
                } catch (Exception e) {
                    Log.d("AdsBridgingJava", "LoadBannerAd:解析参数失败:" + e.toString());
                }
                // Banner requests carry the same JSON fields as express ads; only the ad type name
                // passed here differs.
                BaseAdsClass.FactoryWithAdClass(Configure.Base_Platfrom,  Configure.Banner_Type, false,
                        jsonObject.toString(), MainActivity.activity);
            }
        });
    }

    public static  void  ShowBannerAd(final int adType, final String slotId, final float x, final float y, final float w , final float h)
    {
        MainActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("adType", String.valueOf(adType));
                    jsonObject.put("slotId", slotId);
                    jsonObject.put("x", String.valueOf(x));
                    jsonObject.put("y", String.valueOf(y));
                    jsonObject.put("w", String.valueOf(w));
                    jsonObject.put("h", String.valueOf(h));
                } catch (Exception e) {
                    Log.d("AdsBridgingJava", "ShowBannerAd:解析参数失败:" + e.toString());
                }
                BaseAdsClass.FactoryWithAdClass(Configure.Base_Platfrom,  Configure.Banner_Type, true,
                        jsonObject.toString(),MainActivity.activity);
            }
        });
    }
    /**
     * Interstitial JSON carries only w and h besides adType and slotId, with no position, and runs
     * on the calling thread.
     */
    public static void LoadInterstitiallAd(int adType,String slotId, float w, float h)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adType", String.valueOf(adType));
            jsonObject.put("slotId", slotId);
            jsonObject.put("w", String.valueOf(w));
            jsonObject.put("h", String.valueOf(h));
        } catch (Exception e) {
            Log.d("AdsBridgingJava", "LoadInterstitiallAd:解析参数失败:" + e.toString());
        }
        BaseAdsClass.FactoryWithAdClass(Configure.Base_Platfrom,  Configure.InterstitialAD_Type, false, jsonObject.toString(), MainActivity.activity);
    }
    public static void ShowInterstitialAd(int adType,String slotId, float w, float h)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adType", String.valueOf(adType));
            jsonObject.put("slotId", slotId);
            jsonObject.put("w", String.valueOf(w));
            jsonObject.put("h", String.valueOf(h));
        } catch (Exception e) {
            Log.d("AdsBridgingJava", "ShowInterstitialAd:解析参数失败:" + e.toString());
        }
        BaseAdsClass.FactoryWithAdClass(Configure.Base_Platfrom,  Configure.InterstitialAD_Type, true, jsonObject.toString(), MainActivity.activity);
    }
    /**
     * True once AdsLoadMap holds a non-null entry for slotId; the map is read on the calling
     * thread, not posted to the UI thread.
     */
    public static  boolean IsAdLoadSuccess(String slotId)
    {
        Object ads = MainActivity.activity.AdsLoadMap.get(slotId);
        return  (ads != null);
    }

	public static  void RemoveAllImgTextAd()
	{
       // Every shown ad gets a reflective closeView call; an object without a public no-argument
       // closeView, or one whose call throws, is logged and the loop continues with the rest.
       // Entries are not removed from the map here.
       MainActivity.activity.runOnUiThread(new Runnable() {
           @Override
           public void run() {
               for(Map.Entry<String ,Object> entry:MainActivity.activity.AdsShowMap.entrySet())
               {
                   String slotId = entry.getKey();
                   Object ad = entry.getValue();
                   System.out.println("RemoveAllImgTextAd------AdsShowMap"+slotId+"---"+ad);
                   try {
                       Method method = ad.getClass().getMethod("closeView");
                       method.invoke(ad);
                   } catch (IllegalAccessException e) {
                       e.printStackTrace();
                   } catch (NoSuchMethodException e) {
                       e.printStackTrace();
                   } catch (InvocationTargetException e) {
                       e.printStackTrace();
                   }
               }

           }
       });
	}






}
