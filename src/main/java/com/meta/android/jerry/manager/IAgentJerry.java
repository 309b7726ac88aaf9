package com.meta.android.jerry.manager;

import android.app.Application;
import android.content.Context;

import com.meta.android.jerry.InitJerryCallback;
import com.meta.android.jerry.SdkConfig;
import com.meta.android.jerry.bean.AdPlacement;

/**
 * 广告聚合加载代理
 */
public interface IAgentJerry {

    /**
     * Context the agent hands out to its ad managers; which context it is, application or
     * activity, is up to the implementation.
     */
    Context getContext();

    /**
     * 初始化，获取对应的provider
     */
    void init(Application context, SdkConfig config, InitJerryCallback callback);

    /**
     * 代理模式下，获取开屏的管理类
     *
     * @return 开屏管理类
     */
    IMultiSplashAdManager getMultiSplashAdManager();

    /**
     * 代理模式下，激励视频的管理类
     * @return 激励视频的管理类
     */
    IMultiVideoAdManager getMultiVideoAdManger();

    /**
     * 代理模型下，获取插屏的管理类
     * @return 插屏的管理类
     */
    IMultiInterstitialAdManager getMultiInterstitialAdManager();

    /**
     * 代理模型下，获取banner的管理类
     * @return banner的管理类
     */
    IMultiBannerAdManager getMultiBannerAdManager();

    /**
     * 初始化联运场景的聚合广告位配置
     *
     * @param adRuleType 广告位配置
     */
    void initJointOperationAds(AdPlacement adRuleType);

    /**
     * 转换为内部栈广告位
     *
     * @param mediaAdPosition 外部广告位
     * @return 内部栈广告位
     */
    int transferInterModelPos(int mediaAdPosition);

    /**
     * Hands an oaid string to the agent; this interface sets no order against init and no rule for
     * null or empty values.
     */
    void setOaid(String oaid);

}
