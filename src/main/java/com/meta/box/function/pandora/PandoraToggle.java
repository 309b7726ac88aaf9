/*
 * Exposes remote feature switches as typed getters on the single INSTANCE. Each key read goes
 * through getValue: when developer mode is on it takes the value from the developer override
 * store, otherwise from the remote Pandora configuration, and either way it falls back to the
 * default the caller passes. Some getters call getValue on every call and see changes at once.
 * Others read a Kotlin lazy delegate built in the static initializer from
 * BooleanToggleValueSupplier, IntToggleValueSupplier, DerivedToggleFlagSupplier or a local String
 * supplier; these fetch once and keep that value. A few getters return fixed values and read no
 * key.
 */
package com.meta.box.function.pandora;

import androidx.annotation.Keep;

import app.pandora.settings.PandoraSettings;
import app.pandora.RemoteConfig;
import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Keep stops the Android shrinker from removing or renaming this class.
 */
@Keep
public final class PandoraToggle {
    /**
     * Each key constant carries a DevPandoraToggle annotation with a name, a description and a
     * text default. getValue does not read these annotations; the default actually used is the one
     * each getter passes.
     */
    @DevPandoraToggle(defValue = "false", desc = "false：关，true：开，默认 false", name = "账密体系开关")
    private static final String ACCOUNT_GUEST_SHOW = "account_guest_show";
    /**
     * These four flags are compile-time false, and their getters near the end of the class return
     * them without reading any key.
     */
    private static final boolean isGameAssistantFloatingBallStyle = false;
    private static final boolean isRecommendFloatingBallStyle = false;
    private static final boolean parentalModel = false;
    private static final boolean showBrandVideoItem = false;
    @DevPandoraToggle(defValue = "3", desc = "去广告特权,一直弹出:0  每隔10分钟弹一次:1 特权&会员入口不显示：2  只显示会员入口：3 ,默认3只显示会员入口 ", name = "会员曝光&入口")
    private static final String AD_REMOVE = "control_ad_remove";
    @DevPandoraToggle(defValue = "true", desc = "是否请求用户会员状态", name = "会员功能")
    private static final String AD_REMOVE_STATUS = "control_ad_remove_fun";
    @DevPandoraToggle(defValue = "1,4,5,3,2", desc = "底部Tab配置,（1 首页，2 我的，3 好友，4 精选，5 视频，6 青少年首页，7 社区）, 默认 1,4,5,3,2", name = "底部Tab配置")
    private static final String BOTTOM_TAB_TOGGLE = "chongxie_bottom_tab_toggle";
    /**
     * Public copy of the tab default; getBottomTabToggle passes the same text "1,4,5,3,2" as its
     * fallback.
     */
    public static final String BOTTOM_TAB_TOGGLE_DEFAULT = "1,4,5,3,2";
    @DevPandoraToggle(defValue = "0", desc = "0-100，10表示最多展示10天，0表示不展示", name = "是否出兜底品牌广告")
    private static final String BRAND_VIDEO = "brand_video";
    @DevPandoraToggle(defValue = "false", desc = "默认 false 关", name = "使用卡片式详情页")
    private static final String CONTROL_CARD_GAME_DETAIL = "control_card_game_detail";
    @DevPandoraToggle(defValue = "false", desc = "默认 false 关", name = "详情页-第一个封面展示视频")
    private static final String CONTROL_DETAIL_COVER_VIDEO = "control_detail_cover_video";
    @DevPandoraToggle(defValue = "false", desc = "默认 false 关", name = "详情页-点击视频可进入视频流")
    private static final String CONTROL_DETAIL_COVER_VIDEO_CLICK_TO_VIDEO_FEED = "control_detail_cover_video_click_to_video_feed";
    @DevPandoraToggle(defValue = "false", desc = "内流EdgeRec开关", name = "内流EdgeRec开关")
    private static final String CONTROL_DETAIL_EDGE_REC = "control_detail_edge_rec";
    @DevPandoraToggle(defValue = "false", desc = "默认关", name = "游戏内悬浮球游戏助手样式")
    private static final String CONTROL_GAME_ASSISTANT_FLOATING_BALL_STYLE = "control_is_game_assistant_floating_ball";
    @DevPandoraToggle(defValue = "5", desc = "默认 5min\n control_open_game_banner_ad_type = 1时，才生效", name = "Banner 请求时间间隔（min）")
    private static final String CONTROL_GAME_BANNER_REQUEST_INTERVAL_TIME = "control_game_banner_request_interval_time";
    @DevPandoraToggle(defValue = "1", desc = "默认 1 关闭", name = "游戏物品兑换开关")
    private static final String CONTROL_GAME_ITEM_EXCHANGE = "control_game_items_exchange";
    @DevPandoraToggle(defValue = "0", desc = "默认0不开启，1插屏，2开屏", name = "游戏开屏广告")
    private static final String CONTROL_GAME_SPLASH_AD2 = "control_game_splash_ad2";
    @DevPandoraToggle(defValue = "180000", desc = "180000：默认3分钟", name = "游戏开屏间隔时间")
    private static final String CONTROL_GAME_SPLASH_TIME_SPACE = "control_game_splash_time_space";
    @DevPandoraToggle(defValue = "0", desc = "默认 0 不出现", name = "进入卡片详情页多少次后出现引导")
    private static final String CONTROL_GUIDE_SHOWING_ON_GAME_DETAIL_OPEN_TIMES = "control_guide_showing_on_game_detail_open_times";
    /**
     * The code default for this key is false, both in the annotation's defValue and in the
     * supplier built for hide233$delegate.
     */
    @DevPandoraToggle(defValue = "false", desc = "默认 true 开 ", name = "隐藏233品牌开关")
    private static final String CONTROL_HIDE_233 = "control_hide_233";
    @DevPandoraToggle(defValue = "true", desc = "默认 true 开", name = "首页一行两个广告动图开关")
    private static final String CONTROL_HOME_AD_GIF = "control_home_ad_gif";
    @DevPandoraToggle(defValue = "false", desc = "外流EdgeRec开关", name = "外流EdgeRec开关")
    private static final String CONTROL_HOME_EDGE_REC = "control_home_edge_rec";
    @DevPandoraToggle(defValue = "false", desc = "默认关", name = "游戏内悬浮球推荐样式")
    private static final String CONTROL_IS_RECOMMEND_FLOATING_BALL_STYLE = "control_is_recommend_floating_ball";
    @DevPandoraToggle(defValue = "false", desc = "默认 false 关闭", name = " 拉活广告开关")
    private static final String CONTROL_LIVE_AD_OPEN = "control_live_ad_open";
    /**
     * The lazy delegate for getLoadMoreLimit applies 500 as the default; per the description, -1
     * turns the limit off.
     */
    @DevPandoraToggle(defValue = "500", desc = "1min最多下滑游戏个数(-1=关)", name = "1min最多下滑游戏个数")
    private static final String CONTROL_LOAD_MORE_LIMIT = "control_load_more_limit";
    @DevPandoraToggle(defValue = "true", desc = "默认 true 开 ", name = "233乐园下载指南")
    private static final String CONTROL_MINE_BRAND_VIDEO = "control_mine_brand_video";
    @DevPandoraToggle(defValue = "false", desc = "默认false：关", name = "我的-邀好友免广告入口")
    private static final String CONTROL_MINE_INVITE_USER_FOR_NO_AD_PRIVILEGE = "control_mine_invite_user_for_no_ad_privilege";
    @DevPandoraToggle(defValue = "0", desc = "默认：0\n 0 - sdk播放游戏请求时传的pos\n 1 - sdk在游戏启动3s后请求客户端判断这个游戏是否加banner广告，走统一的一个pos[555]，进行banner广告的展示\n 2 - banner广告不播放", name = "Banner广告开关", selectArray = {"0", "1", "2"})
    private static final String CONTROL_OPEN_GAME_BANNER_AD_TYPE = "control_open_game_banner_ad_type";
    @DevPandoraToggle(defValue = "false", desc = "默认 false 关 ", name = "家长模式开关")
    private static final String CONTROL_PARENTAL_MODEL_GAME = "control_parental_model_game";
    @DevPandoraToggle(defValue = "0", desc = "0:关闭，1:100M以下无差别预下载，2:猜你喜欢预下载，3:100M以下无差别预下载+猜你喜欢预下载", name = "游戏预下载功能")
    private static final String CONTROL_PRE_DOWNLOAD = "key_pre_download";
    @DevPandoraToggle(defValue = "100", desc = "100:默认100M", name = "游戏预下载包体积限制")
    private static final String CONTROL_PRE_DOWNLOAD_LIMIT_APK_SIZE = "control_pre_download_limit_apk_size";
    @DevPandoraToggle(defValue = "4", desc = "新用户还剩多少个游戏请求下一页", name = "新用户还剩多少个游戏请求下一页")
    private static final String CONTROL_PRE_LOAD_NUM_NEW = "control_pre_load_num_new";
    @DevPandoraToggle(defValue = "4", desc = "老用户还剩多少个游戏请求下一页", name = "老用户还剩多少个游戏请求下一页")
    private static final String CONTROL_PRE_LOAD_NUM_OLD = "control_pre_load_num_old";
    @DevPandoraToggle(defValue = "false", desc = "默认 false 关闭", name = "实名认证引导用户登录开关")
    private static final String CONTROL_REAL_NAME_LOGIN_GUIDE = "control_real_name_login_guide";
    @DevPandoraToggle(defValue = "false", desc = "游戏跳回233展示NPS弹窗总开关， 默认关", name = "满意度调查总开关")
    private static final String CONTROL_SATISFACTION_SURVEY = "control_satisfaction_survey";
    @DevPandoraToggle(defValue = "false", desc = "默认关", name = "空间管理接推荐")
    private static final String CONTROL_SPACE_MANAGEMENT_RECOMMEND = "control_space_management_recommend";
    @DevPandoraToggle(defValue = "0", desc = "默认：0\n 0：不显示广告\n 其它：显示广告时间间隔，单位s", name = "悬浮球广告开关")
    private static final String CONTROL_SUSPENDED_BALL_AD = "control_suspended_ball_ad";
    /**
     * The key text differs from the constant name. The lazy delegate uses -1 as the default, which
     * per the description means the card never appears.
     */
    @DevPandoraToggle(defValue = "-1", desc = "默认不出现，小于0为不出现 0为立即出现 ", name = "视频流游戏卡片出现延迟时间(秒)")
    private static final String CONTROL_VIDEO_FEED_GAME_CARD_APPEAR_DELAY = "video_streaming_download_card";
    @DevPandoraToggle(defValue = "true", desc = "默认 true 开 ", name = "是否启用视频流游戏大标题")
    private static final String CONTROL_VIDEO_FEED_GAME_TITLE_BIG = "control_video_feed_game_title_big";
    @DevPandoraToggle(defValue = "false", desc = "默认false：关", name = "视频-邀好友免广告入口")
    private static final String CONTROL_VIDEO_INVITE_USER_FOR_NO_AD_PRIVILEGE = "control_video_invite_user_for_no_ad_privilege";
    @DevPandoraToggle(defValue = " ", desc = "推荐参数", name = "debugAbConfig")
    private static final String DEBUG_AB_CONFIG = "debugAbConfig";
    @DevPandoraToggle(defValue = "true", desc = "精选底部Tab开关, 默认 true : 开", name = "精选底部Tab开关")
    private static final String EDITORS_CHOICE_BOTTOM_TAB_TOGGLE = "chongxie_editors_choice_bottom_tab_toggle";
    @DevPandoraToggle(defValue = "true", desc = "好友底部Tab开关, 默认 true : 开", name = "好友底部Tab开关")
    private static final String FRIEND_BOTTOM_TAB_TOGGLE = "chongxie_friend_bottom_tab_toggle";
    @DevPandoraToggle(defValue = "true", desc = "好友功能开关, 默认 true : 开", name = "好友IM开关")
    private static final String FRIEND_IM_TOGGLE = "chongxie_friend_im_toggle";
    @DevPandoraToggle(defValue = "false", desc = "首页搜索栏广告游戏开关, 默认 false :关", name = "首页搜索栏广告游戏开关")
    private static final String HOME_CONTROL_SEARCH_AD_TOGGLE = "control_search_ad_default";
    @DevPandoraToggle(defValue = "2", desc = "首页游戏列表每行显示几个\n 1:一行一个,2:一行两个,3:一行三个...", name = "首页列表一行几个", selectArray = {"2", "3"})
    private static final String HOME_GAME_LIST_VIEW_STYLE = "chongxie_yihanggeshu";
    @DevPandoraToggle(defValue = "false", desc = "是否请求推荐修改我玩过的顺序", name = "首页我玩过的接推荐开关")
    private static final String HOME_MY_PLAYED_GAME_RECOMMEND_TOGGLE = "home_my_played_game_recommend_toggle";
    @DevPandoraToggle(defValue = "false", desc = "false：登录连接融云，true：登录且点击好友tab连接融云，默认 false", name = "登录且点击好友tab连接融云")
    private static final String IM_RY = "IM_ry";
    /**
     * Assigned first in the static initializer. Every supplier calls back into it, so it must be
     * set before any delegate is read.
     */
    public static final PandoraToggle INSTANCE;
    @DevPandoraToggle(defValue = "false", desc = "内外双流是否打开, 默认 true : 开", name = "内外双流开关")
    private static final String IN_AND_OUT = "in_and_out";
    @DevPandoraToggle(defValue = "true", desc = "是否完全合规", name = "是否完全合规")
    private static final String IS_TOTAL_LEGAL = "is_total_legal";
    /**
     * The default is the four-letter text "null", not a null reference, so callers get a non-null
     * String when nothing is configured.
     */
    @DevPandoraToggle(defValue = "null", desc = "qq群配置key，官网获取，用于跳转到qq加群页面，为null时不展示", name = "qq群配置key")
    private static final String JOIN_QQ_GROUP = "join_qq_group";
    @DevPandoraToggle(defValue = "true", desc = "返回键控制开关, 默认 true : 开", name = "返回键控制开关")
    private static final String MAIN_BACK_BUTTON_TOGGLE = "dpback";
    @DevPandoraToggle(defValue = " ", desc = "底层参数rsConfigArr", name = "底层参数rsConfigArr")
    private static final String RS_CONFIG_ARR = "rsConfigArr";
    @DevPandoraToggle(defValue = "false", desc = "视频功能开关, 默认 false : 开", name = "视频开关")
    private static final String VIDEO_FEED_BOTTOM_TAB_TOGGLE = "chongxie_video_feed_bottom_tab_toggle";
    /**
     * Initialized in the static block; each delegate keeps the first value it reads and never
     * refreshes it.
     */
    private static final Lazy getBrandVideo$delegate;
    private static final Lazy getNPSMainToggle$delegate;
    private static final Lazy isEditorsChoiceBottomTabToggle$delegate;
    private static final Lazy isHomeMyPlayedGameRecommend$delegate;
    private static final Lazy loadMoreLimit$delegate;
    private static final Lazy preLoadNumNew$delegate;
    private static final Lazy preLoadNumOld$delegate;

    @DevPandoraToggle(defValue = "3000005", desc = "首页feed推荐libra id \n 默认：3000005", name = "首页feed推荐libra id")
    private static final String CONTROL_RECOMMEND_LIBRA = "control_home_feed_recommend_libra";
    @DevPandoraToggle(defValue = "30", desc = "首页feed推荐广告过期时间 \n默认：30，单位：分钟", name = "首页feed推荐广告过期时间")
    private static final String CONTROL_HOME_RECOMMEND_AD_EXPIRED_TIME = "control_home_feed_recommend_ad_expired_time";
    private static final Lazy isPreDownload$delegate;
    private static final Lazy preDownloadLimitApkSize$delegate;
    private static final Lazy isTotalLegal$delegate;
    private static final Lazy isSpaceManagementOpen$delegate;
    private static final Lazy isHomeAdGifOpen$delegate;
    private static final Lazy isDetailShowVideo$delegate;
    private static final Lazy isDetailClickToVideoFeed$delegate;
    private static final Lazy isUseCardGameDetail$delegate;
    private static final Lazy guideShowingOnGameDetailOpenTimes$delegate;
    private static final Lazy videoFeedGameCardAppearDelay$delegate;
    private static final Lazy isUseVideoFeedBigTitle$delegate;
    private static final Lazy gameSplashAd$delegate;
    private static final Lazy gameSplashAd2$delegate;
    private static final Lazy gameSplashTimeSpace$delegate;
    private static final Lazy gameItemExchange$delegate;
    private static final Lazy hide233$delegate;
    private static final Lazy isLiveAdOpen$delegate;
    private static final Lazy isMineInviteUserEntranceOpen$delegate;
    private static final Lazy isVideoInviteUserEntranceOpen$delegate;
    private static final Lazy isInviteUserFunc$delegate;
    private static final Lazy JoinQqGroup$delegate;
    private static final Lazy realNameLoginGuide$delegate;

    static {
        PandoraToggle pandoraToggle = new PandoraToggle();
        INSTANCE = pandoraToggle;
        // LazyKt.lazy defaults to synchronized mode, so each supplier runs at most once even under
        // concurrent first reads. Override or remote changes made later are not seen through these
        // getters. Here index 6 maps to the editors-choice tab key.
        isEditorsChoiceBottomTabToggle$delegate = LazyKt.lazy(new BooleanToggleValueSupplier(6, "chongxie_editors_choice_bottom_tab_toggle", Boolean.TRUE));
        isHomeMyPlayedGameRecommend$delegate = LazyKt.lazy(new BooleanToggleValueSupplier(12, "home_my_played_game_recommend_toggle", Boolean.FALSE));
        loadMoreLimit$delegate = LazyKt.lazy(new IntToggleValueSupplier(6, "control_load_more_limit", 500));
        preLoadNumNew$delegate = LazyKt.lazy(new IntToggleValueSupplier(7, "control_pre_load_num_new", 4));
        preLoadNumOld$delegate = LazyKt.lazy(new IntToggleValueSupplier(8, "control_pre_load_num_old", 4));
        getNPSMainToggle$delegate = LazyKt.lazy(new BooleanToggleValueSupplier(13, "control_satisfaction_survey", Boolean.FALSE));
        isPreDownload$delegate = LazyKt.lazy(new IntToggleValueSupplier(9, "key_pre_download", 0));
        preDownloadLimitApkSize$delegate = LazyKt.lazy(new IntToggleValueSupplier(10, "control_pre_download_limit_apk_size", 100));
        isTotalLegal$delegate = LazyKt.lazy(new BooleanToggleValueSupplier(14, "is_total_legal", Boolean.TRUE));
        isSpaceManagementOpen$delegate = LazyKt.lazy(new BooleanToggleValueSupplier(0, "control_space_management_recommend", Boolean.FALSE));
        isHomeAdGifOpen$delegate = LazyKt.lazy(new BooleanToggleValueSupplier(1, "control_home_ad_gif", Boolean.TRUE));
        isDetailShowVideo$delegate = LazyKt.lazy(new BooleanToggleValueSupplier(2, "control_detail_cover_video", Boolean.FALSE));
        isDetailClickToVideoFeed$delegate = LazyKt.lazy(new BooleanToggleValueSupplier(3, "control_detail_cover_video_click_to_video_feed", Boolean.FALSE));
        isUseCardGameDetail$delegate = LazyKt.lazy(new BooleanToggleValueSupplier(4, "control_card_game_detail", Boolean.FALSE));
        guideShowingOnGameDetailOpenTimes$delegate = LazyKt.lazy(new IntToggleValueSupplier(0, "control_guide_showing_on_game_detail_open_times", 0));
        videoFeedGameCardAppearDelay$delegate = LazyKt.lazy(new IntToggleValueSupplier(1, "video_streaming_download_card", -1));
        isUseVideoFeedBigTitle$delegate = LazyKt.lazy(new BooleanToggleValueSupplier(5, "control_video_feed_game_title_big", Boolean.TRUE));
        // Derived from gameSplashAd2$delegate, so the first read of getGameSplashAd also forces
        // and caches getGameSplashAd2.
        gameSplashAd$delegate = LazyKt.lazy(DerivedToggleFlagSupplier.GAME_SPLASH_AD_CHECK);
        gameSplashAd2$delegate = LazyKt.lazy(new IntToggleValueSupplier(2, "control_game_splash_ad2", 0));
        getBrandVideo$delegate = LazyKt.lazy(new IntToggleValueSupplier(3, "brand_video", 0));
        // 180000 is milliseconds, which is three minutes, matching the annotation default.
        gameSplashTimeSpace$delegate = LazyKt.lazy(new IntToggleValueSupplier(4, "control_game_splash_time_space", 180000));
        gameItemExchange$delegate = LazyKt.lazy(new IntToggleValueSupplier(5, "control_game_items_exchange", 1));
        hide233$delegate = LazyKt.lazy(new BooleanToggleValueSupplier(7, "control_hide_233", Boolean.FALSE));
        isLiveAdOpen$delegate = LazyKt.lazy(new BooleanToggleValueSupplier(8, "control_live_ad_open", Boolean.FALSE));
        isMineInviteUserEntranceOpen$delegate = LazyKt.lazy(new BooleanToggleValueSupplier(9, "control_mine_invite_user_for_no_ad_privilege", Boolean.FALSE));
        isVideoInviteUserEntranceOpen$delegate = LazyKt.lazy(new BooleanToggleValueSupplier(10, "control_video_invite_user_for_no_ad_privilege", Boolean.FALSE));
        // The first read forces the mine invite delegate, and it forces the video one only if the
        // mine one is false, because of the short-circuit or.
        isInviteUserFunc$delegate = LazyKt.lazy(DerivedToggleFlagSupplier.INVITE_USER_ENTRANCE_CHECK);
        // Local supplier for the only String-valued lazy toggle. Its constructor ignores its
        // arguments, and invoke hard-codes the key and the "null" text default.
        final class JoinQqGroupSupplier extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                return PandoraToggle.INSTANCE.getValue("join_qq_group", "null");
            }

            public JoinQqGroupSupplier(String key, Object defaultValue) {
                super(0);
            }
        }
        JoinQqGroup$delegate = LazyKt.lazy(new JoinQqGroupSupplier("join_qq_group", "null"));
        realNameLoginGuide$delegate = LazyKt.lazy(new BooleanToggleValueSupplier(11, "control_real_name_login_guide", Boolean.FALSE));
    }

    /**
     * Private; the static initializer creates the single INSTANCE.
     */
    private PandoraToggle() {
    }

    // With dev overrides enabled a non-null override replaces the default; otherwise the remote value is read
    final <T> T getValue(String pandoraKey, T t) {
        // Developer mode is checked on every call, so switching it takes effect at once for
        // getters that call getValue directly.
        PandoraSettings devOverrides = PandoraSettings.INSTANCE;
        if (devOverrides.isDeveloperEnabled()) {
            Object override = devOverrides.getOrDefault(pandoraKey, t);
            // A null override is ignored and the caller's default is kept; for example,
            // getOrDefault returning null for dpback still yields TRUE.
            if (override != null) {
                t = (T) override;
            }
        } else {
            // Outside developer mode only the remote configuration is consulted, with the same
            // default.
            t = RemoteConfig.pandora.getToggle(pandoraKey, t);
        }
        // The cast to T is unchecked, so a stored value of another type fails at the caller's cast
        // or unboxing, not here.
        return t;
    }

    private final <T> Lazy<T> lazyGetValue(String pandoraKey, T t) {
        throw new UnsupportedOperationException("This function has a reified type parameter and thus can only be inlined at compilation time, not called directly.");
    }

    /**
     * Read on every call; per the annotation the choices are 0, 1 and 2, with default 0.
     */
    public final int controlBannerAd() {
        return ((Number) getValue("control_open_game_banner_ad_type", 0)).intValue();
    }

    /**
     * Default 5, in minutes per the annotation.
     */
    public final int controlBannerReqIntervalTime() {
        return ((Number) getValue("control_game_banner_request_interval_time", 5)).intValue();
    }

    /**
     * Reads control_detail_edge_rec on every call; default false.
     */
    public final boolean controlDetailMelreRia() {
        return getValue("control_detail_edge_rec", Boolean.FALSE).booleanValue();
    }

    /**
     * Per the description, 0 hides the floating-ball ad and any other value is the interval in
     * seconds.
     */
    public final int controlFloatingBallAd() {
        return ((Number) getValue("control_suspended_ball_ad", 0)).intValue();
    }

    public final boolean controlHomeMelreRia() {
        return getValue("control_home_edge_rec", Boolean.FALSE).booleanValue();
    }

    /**
     * The default is a single space, not an empty string, so the result is empty only if a stored
     * value is.
     */
    public final String getRsDebugAbConfig() {
        return getValue("debugAbConfig", " ");
    }

    /**
     * Same single-space default as getRsDebugAbConfig.
     */
    public final String getRsConfig() {
        return getValue("rsConfigArr", " ");
    }

    /**
     * Returns the raw comma-separated tab list. Per the description, 1 is home, 2 mine, 3 friends,
     * 4 featured and 5 video.
     */
    public final String getBottomTabToggle() {
        return getValue("chongxie_bottom_tab_toggle", "1,4,5,3,2");
    }

    /**
     * Per the description, false connects IM at login, and true connects only after login plus
     * opening the friends tab.
     */
    public final boolean getFriendTabImConnection() {
        return getValue("IM_ry", Boolean.FALSE).booleanValue();
    }

    /**
     * Always false; chongxie_friend_bottom_tab_toggle is not read.
     */
    public final boolean getFriendBottomTabToggle() {
        return false;
    }

    /**
     * Always false; chongxie_friend_im_toggle is not read.
     */
    public final boolean getFriendImToggle() {
        return false;
    }

    /**
     * Always false; chongxie_video_feed_bottom_tab_toggle is not read.
     */
    public final boolean getVideFeedBottomTabToggle() {
        return false;
    }

    public final boolean isInAndOutToggle() {
        return getValue("in_and_out", Boolean.FALSE).booleanValue();
    }

    /**
     * Read on every call; default true.
     */
    public final boolean getBackButtonToggle() {
        return getValue("dpback", Boolean.TRUE).booleanValue();
    }

    /**
     * Cached by the lazy delegate on the first call; default true.
     */
    public final boolean isEditorsChoiceBottomTabToggle() {
        return ((Boolean) isEditorsChoiceBottomTabToggle$delegate.getValue()).booleanValue();
    }

    public final boolean isHomeMyPlayedGameRecommend() {
        return ((Boolean) isHomeMyPlayedGameRecommend$delegate.getValue()).booleanValue();
    }

    /**
     * Always 2; control_ad_remove is not read. Per the annotation, 2 hides both the privilege and
     * the membership entrances.
     */
    public final int getAdRemoveToggle() {
        return 2;
    }

    /**
     * Read on every call; default true.
     */
    public final boolean isAdRemoveStatus() {
        return getValue("control_ad_remove_fun", Boolean.TRUE).booleanValue();
    }

    /**
     * Number of games per row, default 2; the annotation offers 2 and 3.
     */
    public final int getHomeGameListStyle() {
        return ((Number) getValue("chongxie_yihanggeshu", 2)).intValue();
    }

    /**
     * Per the description, the most games that can be scrolled in one minute; default 500.
     */
    public final int getLoadMoreLimit() {
        return ((Number) loadMoreLimit$delegate.getValue()).intValue();
    }

    /**
     * How many games remain before the next page is requested for new users, default 4;
     * getPreLoadNumOld is the same value for existing users.
     */
    public final int getPreLoadNumNew() {
        return ((Number) preLoadNumNew$delegate.getValue()).intValue();
    }

    public final int getPreLoadNumOld() {
        return ((Number) preLoadNumOld$delegate.getValue()).intValue();
    }

    public final boolean getSearchAdToggle() {
        return getValue("control_search_ad_default", Boolean.FALSE).booleanValue();
    }

    /**
     * Cached satisfaction-survey master switch; default false.
     */
    public final boolean getGetNPSMainToggle() {
        return ((Boolean) getNPSMainToggle$delegate.getValue()).booleanValue();
    }

    /**
     * Returns a mode, not a boolean. Per the annotation, 0 is off, 1 pre-downloads any game under
     * 100 MB, 2 pre-downloads guess-you-like games, and 3 does both; default 0.
     */
    public final int isPreDownload() {
        return ((Number) isPreDownload$delegate.getValue()).intValue();
    }

    /**
     * Size limit in MB for pre-download; default 100.
     */
    public final int getPreDownloadLimitApkSize() {
        return ((Number) preDownloadLimitApkSize$delegate.getValue()).intValue();
    }

    /**
     * Cached compliance flag; default true.
     */
    public final boolean isTotalLegal() {
        return ((Boolean) isTotalLegal$delegate.getValue()).booleanValue();
    }

    public final boolean isSpaceManagementOpen() {
        return ((Boolean) isSpaceManagementOpen$delegate.getValue()).booleanValue();
    }

    public final boolean isHomeAdGifOpen() {
        return ((Boolean) isHomeAdGifOpen$delegate.getValue()).booleanValue();
    }

    public final boolean isDetailShowVideo() {
        return ((Boolean) isDetailShowVideo$delegate.getValue()).booleanValue();
    }

    public final boolean isDetailClickToVideoFeed() {
        return ((Boolean) isDetailClickToVideoFeed$delegate.getValue()).booleanValue();
    }

    public final boolean isUseCardGameDetail() {
        return ((Boolean) isUseCardGameDetail$delegate.getValue()).booleanValue();
    }

    /**
     * Number of detail-page opens before the guide shows; the default 0 means never, per the
     * description.
     */
    public final int getGuideShowingOnGameDetailOpenTimes() {
        return ((Number) guideShowingOnGameDetailOpenTimes$delegate.getValue()).intValue();
    }

    /**
     * Delay in seconds, default -1. Below 0 the card never appears, and 0 shows it at once.
     */
    public final int getVideoFeedGameCardAppearDelay() {
        return ((Number) videoFeedGameCardAppearDelay$delegate.getValue()).intValue();
    }

    public final boolean isUseVideoFeedBigTitle() {
        return ((Boolean) isUseVideoFeedBigTitle$delegate.getValue()).booleanValue();
    }

    /**
     * True when getGameSplashAd2 is greater than 0; for example, 1 (interstitial) or 2 (splash)
     * gives true.
     */
    public final boolean getGameSplashAd() {
        return ((Boolean) gameSplashAd$delegate.getValue()).booleanValue();
    }

    /**
     * Per the annotation, 0 is off, 1 interstitial and 2 splash; default 0.
     */
    public final int getGameSplashAd2() {
        return ((Number) gameSplashAd2$delegate.getValue()).intValue();
    }

    /**
     * Number of days the fallback brand ad may show, from 0 to 100; default 0, meaning none.
     */
    public final int getGetBrandVideo() {
        return ((Number) getBrandVideo$delegate.getValue()).intValue();
    }

    /**
     * Interval in milliseconds; the default 180000 is three minutes.
     */
    public final int getGameSplashTimeSpace() {
        return ((Number) gameSplashTimeSpace$delegate.getValue()).intValue();
    }

    /**
     * Default 1, which the description calls off.
     */
    public final int getGameItemExchange() {
        return ((Number) gameItemExchange$delegate.getValue()).intValue();
    }

    /**
     * Cached; default false.
     */
    public final boolean getHide233() {
        return ((Boolean) hide233$delegate.getValue()).booleanValue();
    }

    public final boolean isLiveAdOpen() {
        return ((Boolean) isLiveAdOpen$delegate.getValue()).booleanValue();
    }

    public final boolean isMineInviteUserEntranceOpen() {
        return ((Boolean) isMineInviteUserEntranceOpen$delegate.getValue()).booleanValue();
    }

    /**
     * Package-private; DerivedToggleFlagSupplier in the same package reads it.
     */
    final boolean isVideoInviteUserEntranceOpen() {
        return ((Boolean) isVideoInviteUserEntranceOpen$delegate.getValue()).booleanValue();
    }

    /**
     * True if either invite entrance is on; the value is cached on the first call together with
     * those entrances.
     */
    public final boolean isInviteUserFunc() {
        return ((Boolean) isInviteUserFunc$delegate.getValue()).booleanValue();
    }

    /**
     * Returns the text "null" when unset, so a null check alone does not detect the unset case.
     */
    public final String getJoinQqGroup() {
        return (String) JoinQqGroup$delegate.getValue();
    }

    public final boolean getRealNameLoginGuide() {
        return ((Boolean) realNameLoginGuide$delegate.getValue()).booleanValue();
    }

    /**
     * Always false; account_guest_show is not read.
     */
    public final boolean getAccountGuestShow() {
        return false;
    }

    /**
     * Returns the compile-time constant false; control_parental_model_game is not read.
     */
    public final boolean getParentalModel() {
        return parentalModel;
    }

    public final boolean getShowBrandVideoItem() {
        return showBrandVideoItem;
    }

    public final boolean isGameAssistantFloatingBallStyle() {
        return isGameAssistantFloatingBallStyle;
    }

    public final boolean isRecommendFloatingBallStyle() {
        return isRecommendFloatingBallStyle;
    }

    /**
     * Libra id as text, read on every call; default "3000005".
     */
    public final String controlRecommendLibra() {
        return getValue(CONTROL_RECOMMEND_LIBRA, "3000005");
    }

    /**
     * Ad expiry in minutes, read on every call; default 30.
     */
    public final int getRecommendAdExpiredTime() {
        return ((Number) getValue(CONTROL_HOME_RECOMMEND_AD_EXPIRED_TIME, 30)).intValue();
    }
}
