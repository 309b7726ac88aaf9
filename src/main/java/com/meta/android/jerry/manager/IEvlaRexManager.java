package com.meta.android.jerry.manager;

import android.app.Activity;

import com.meta.android.jerry.protocol.ad.IMultiVideoAd;

import java.util.List;

/**
 * 广告位相关管理类
 */
public interface IEvlaRexManager {

    /**
     * 设置完整性属性，如果为true，本次请求全部栈均为立即加载模式，如果为false，本次请求以配置文件为主。
     *
     * @param isAllLoadImmediately true-本次全局请求立即加载模式，false-配置文件为主的立即加载模式
     * @param pos                  本次请求的上游广告位
     */
    void setAllImmediatelyLoadPos(boolean isAllLoadImmediately, List<String> pos);

    /**
     * 校验激励视频栈是否配置在当前广告位
     *
     * @param mediaId    媒体id
     * @param rsZoneName 广告位名称
     * @return true-校验成功，false-当前栈不存在当前广告位中
     */
    boolean verify(String mediaId, String rsZoneName);

    /**
     * 加载横版视频关联栈
     *
     * @param pos  广告位
     */
    void prepareRrVideoAd(String pos);

    /**
     * 加载全屏视频关联栈
     *
     * @param pos    广告位
     */
    void prepareFullVideoAd(String pos);

    /**
     * 加载插屏关联栈
     *
     * @param pos    广告位
     */
    void prepareInterstitialAd(String pos);

    /**
     * 加载banner广告关联栈
     *
     * @param pos    广告位
     */
    void prepareBannerAd(String pos);

    /**
     * 查询激励视频广告是否预加载完成
     *
     * @param pos 调用者的广告位
     * @return true-预加载完成，false-预加载未完成
     */
    boolean isVideoAdReady(String pos);

    /**
     * 展示视频广告
     *
     * @param activity activity
     * @param pos      调用者的广告位
     */
    void showVideoAd(Activity activity, String pos, int videoType, IMultiVideoAd.IMultiVideoAdListener adListener);
}
