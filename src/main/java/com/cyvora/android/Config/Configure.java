/*
 * Holds the shared string constants the bridge classes read: SDK keys and app ids, platform type
 * codes, ad type names passed to the ad factory, fully qualified class names of platform
 * implementations, and the names of game-side callback methods. Every field is public static and
 * not final, so any code can reassign a value at run time and all later readers see the change.
 * AdsBridgingJava reads the ad type names and Base_Platfrom, while SDKInitialize and
 * GameBridgingJava read the Umeng app key, the push secret and the WeChat app id.
 */
package com.cyvora.android.Config;

public class Configure
{

    //友盟推送Appkey
    public static String UM_AppKey = "YOUR_UMENG_APPKEY";
    /**
     * Left null here; GameBridgingJava.initUMSDK passes whatever value this holds at that moment
     * as the push secret to UMConfigure.init.
     */
    public static String UM_PushSecret;

    //微信appid
    public static String WX_AppID = "YOUR_WX_APPID";

    //广告平台名称
    public static String CSJTypeName = "0";//穿山甲
    /**
     * Platform type codes are numeric strings, "0" to "3", not ints, so any code comparing against
     * them has to compare strings.
     */
    public static String GDTTypeName = "1";//广点通
    public static String KSTypeName =  "2";//快手
    public static String TopOnTypeName = "3";//TopOn
    //平台通用广告类型
    //开屏广告
    public static String SplashViewAd_Type = "SplashViewAd";
    //视频广告
    public static String FullScreenVideo_Type = "FullScreenVideo";
    //激励类型视频
    public static String Reward_Type = "RewardVideo";
    //banner广告
    public static String Banner_Type = "BannerAd";
    //模板信息流
    public static String FeedExpress_Type = "FeedExpress";
    /**
     * Ad type names select which ad class the factory builds; AdsBridgingJava passes them
     * unchanged as the second argument of BaseAdsClass.FactoryWithAdClass, so a renamed value
     * changes which ad kind is requested.
     */
    public static String UnifiedNativeFeed_Type = "UnifiedNativeFeed";
    public static String InterstitialAD_Type="InterstitialAD";

    //Platfrom
    public static String Base_Platfrom = "com.cyvora.android.Base.Base";
    /**
     * Fully qualified class names kept as strings; AdsBridgingJava passes only Base_Platfrom, for
     * every ad request it makes.
     */
    public static String GDT_Platfrom = "com.cyvora.android.GDT.GDT";
    public static String CSJ_Platfrom = "com.cyvora.android.CSJ.CSJ";

    public static String KS_Platfrom = "com.cyvora.android.KS.KS";
    public static String TopOn_Platfrom = "com.cyvora.android.TopOn.TopOn";
    //给游戏发消息设定数据
    public static String GameMethod_ClassName = "SDKManager";
    public static String GameMethod_RVClose = "CloseRewardVideoAd";
    public static String GameMethod_RVShowError = "ShowRewardVideoAdError";
    public static String GameMethod_RVShowSuccess = "ShowRewardVideoAdFinished";
    public static String GameMethod_RVClick = "ClickRewardVideoAd";
    public static String GameMethod_RVLoadSuccess = "LoadRewardVideoAdSuccess";
    public static String GameMethod_RVLoadError = "LoadRewardVideoAdError";
    public static String GameMethod_RVRewardIssue = "RVideoRewardIssue";


    public static String GameMethod_FVClose = "CloseFullVideoAd";
    public static String GameMethod_FVShowError = "ShowFullVideoAdError";
    public static String GameMethod_FVShowSuccess = "ShowFullVideoAdFinished";
    public static String GameMethod_FVClick = "ClickFullVideoAd";
    public static String GameMethod_FVLoadSuccess = "LoadFullVideoAdSuccess";
    public static String GameMethod_FVLoadError = "LoadFullVideoAdError";
    public static String GameMethod_FVRewardIssue = "FullVideoRewardIssue";


    public static String GameMethod_BaShowError = "ShowBannerAdError";
    public static String GameMethod_BaClose= "CloseBannerAd";
    public static String GameMethod_BaShowSuccess = "ShowBannerAdFinished";
    public static String GameMethod_BaClick = "ClickBannerAd";
    public static String GameMethod_BaLoadSuccess = "LoadBannerAdSuccess";
    public static String GameMethod_BaLoadError = "LoadBannerAdError";

    public static String GameMethod_ExShowError = "ShowExpressAdError";
    public static String GameMethod_ExClose= "CloseExpressAd";
    public static String GameMethod_ExShowSuccess = "ShowExpressAdFinished";
    public static String GameMethod_ExClick = "ClickExpressAd";
    public static String GameMethod_ExLoadSuccess = "LoadExpressAdSuccess";
    public static String GameMethod_ExLoadError = "LoadExpressAdError";

    public static String GameMethod_InShowError = "ShowIntitalAdError";
    public static String GameMethod_InClose= "CloseIntitalAd";
    public static String GameMethod_InShowSuccess = "ShowIntitalAdFinished";
    public static String GameMethod_InClick = "ClickIntitalAd";
    public static String GameMethod_InLoadSuccess = "LoadIntitalAdSuccess";
    public static String GameMethod_InLoadError = "LoadIntitalAdError";

    public static String GameMethod_XMVerified = "XMVerifiedCallBack";
    public static String GameMethod_InviteCode = "inviteCodeBack";

    public static String GameMethod_PaySuccess = "paySuccessCallBack";
    public static String GameMethod_PayError = "payFailedCallBack";
    public static String GameMethod_PayCancel = "payCancelCallBack";
}
