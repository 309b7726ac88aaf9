/*
 * Defines the app's analytics events as static EventDescriptor constants, grouped by feature under
 * banner comments. Each descriptor is built from a key string, mostly lowercase snake case, and a
 * readable label, mostly in Chinese. Callers can reach a descriptor in three ways: directly by
 * field, through an upper-case or renamed alias field, or through a static getter. For any event
 * that has more than one of these, every path returns the same object. sendEvent links a
 * descriptor to the tracker: it gets a wrapper from AnalyticsTracker.INSTANCE, copies the
 * key-value pairs into it in argument order and sends it once. Static fields initialize top to
 * bottom, so each alias has to stay below the field it copies.
 */
package app.analytics2;

import app.pandora.event.EventDescriptor;

/**
 * Being final, the class cannot be subclassed. Every field and method except the two instance
 * fields is static, and even those hold only references to static data, so an object of this type
 * carries no state of its own. No constructor is declared, so Java supplies the default one. All
 * descriptors are created once, when the JVM initializes the class, and the same references are
 * then handed to every caller.
 */
public final class EventNames {

    /**
     * Shared instance, created while the class initializes. It exposes nothing that the static
     * fields do not already give. It must stay above INSTANCE, which copies it by simple name. If
     * INSTANCE were moved above this line, the compiler would reject it as an illegal forward
     * reference to a static field.
     */
    public static final EventNames instance = new EventNames();

    /**
     * Main app process has started. Like every descriptor here, this one is created once and
     * shared, so a caller holding it and a caller reading the field later compare equal with ==.
     * Only the key and the label are fixed here. Anything else sent with the event must be passed
     * as a pair to sendEvent at send time.
     */
    public static final EventDescriptor eventMainProcessStart = new EventDescriptor("event_main_process_start", "App主进程启动");

    /**
     * One process start, counted per opening of the app. Its key, onStart, is camel case with no
     * event_ prefix, unlike most keys in this class. Anything that matches events by key has to
     * use this exact spelling, including the capital S; a snake-case guess such as on_start would
     * not match.
     */
    public static final EventDescriptor appStartCount = new EventDescriptor("onStart", "X进程启动一次统计（打开233）");

    /**
     * Generic page-shown event under the key event_show_page. The login screen has its own
     * descriptor, eventShowPageLogin, with the separate key event_show_page_login. Sending one of
     * them never sends the other.
     */
    public static final EventDescriptor eventShowPage = new EventDescriptor("event_show_page", "页面_展示");

    /**
     * Time spent using the app, keyed app_time without the event_ prefix. The descriptor holds
     * only a key and a label, so any measured duration has to be attached as a parameter when the
     * event is sent, for instance as a Pair passed to sendEvent.
     */
    public static final EventDescriptor appTime = new EventDescriptor("app_time", "使用233App的时间");

    /**
     * Time spent playing a game, keyed play_game. It is separate from play_game_skip_popup on the
     * next descriptor. Both keys start with play_game, so a prefix match on play_game would catch
     * both, while an exact match catches only this one.
     */
    public static final EventDescriptor playGame = new EventDescriptor("play_game", "玩游戏的时间");

    /**
     * Moment play really begins, according to the label. It is kept apart from play_game above by
     * its own key, play_game_skip_popup. Code that needs both the play time and the real start
     * point has to send each descriptor itself.
     */
    public static final EventDescriptor playGameSkipPopup = new EventDescriptor("play_game_skip_popup", "真正开始玩游戏的时机");

    /**
     * Search results, keyed event_search_result. It is not the same event as searchResultShow,
     * whose key is search_result_show. The two keys differ in both prefix and word order, so they
     * stay separate however they are matched.
     */
    public static final EventDescriptor eventSearchResult = new EventDescriptor("event_search_result", "搜索结果");

    /**
     * Tap on the home-page search box that leads to the search page. Its key has no event_ prefix,
     * like most keys in this search group. Code that filters search events by the event_ prefix
     * would therefore miss it.
     */
    public static final EventDescriptor homeSearchClick = new EventDescriptor("home_search_click", "点击首页搜索框后跳转搜索页");

    /**
     * Search page shown. Its key writes pageshow as one word, event_search_pageshow, whereas show
     * events in this class mostly keep show as a separate word. A search for the text page_show
     * would not find this key.
     */
    public static final EventDescriptor eventSearchPageshow = new EventDescriptor("event_search_pageshow", "搜索页展示时");

    /**
     * Tap on the button that starts a search, from the search page. It is one of four search-page
     * descriptors (start, result shown, back, page shown). They are independent constants, and
     * nothing in this class links them or orders them.
     */
    public static final EventDescriptor searchStartClick = new EventDescriptor("search_start_click", "搜索页-点击开始搜索时");

    /**
     * Search page showing its results. Its key, search_result_show, differs from
     * event_search_result above. Counts under one key never include sends under the other.
     */
    public static final EventDescriptor searchResultShow = new EventDescriptor("search_result_show", "搜索页-结果展示时");

    /**
     * Back tap on the search page, keyed search_back_click. The game detail page has its own back
     * descriptor, game_detail_back_click, so back taps from the two pages are kept apart by key.
     */
    public static final EventDescriptor searchBackClick = new EventDescriptor("search_back_click", "搜索页-点击返回时");

    /**
     * Installed-apps list of the user, per the label. The descriptor carries no list; the list
     * itself could only be sent as a parameter value, and sendEvent accepts any Object as the
     * second element of a pair. How a collection value is encoded then depends on
     * EventWrapper.putParam.
     */
    public static final EventDescriptor eventInstalledPkgList = new EventDescriptor("event_installed_pkg_list", "用户已安装应用列表");

    /**
     * Back tap on the game detail page. It shares the game_detail_ key prefix with the demo-slide
     * descriptor below, so a prefix match on game_detail_ covers both. The cover-video,
     * relative-info and guide descriptors use event_game_detail_ instead, so that prefix match
     * does not cover them.
     */
    public static final EventDescriptor gameDetailBackClick = new EventDescriptor("game_detail_back_click", "游戏详情页-点击返回");

    /**
     * Left or right swipe through the demo images on the game detail page. Both directions report
     * the same key, game_detail_demo_slide. Any direction has to travel as a parameter if it is
     * needed.
     */
    public static final EventDescriptor gameDetailDemoSlide = new EventDescriptor("game_detail_demo_slide", "游戏详情页-demo图左右滑动");

    // ************************************** 悬浮球
    public static final EventDescriptor suspensionballOpenClick = new EventDescriptor("suspensionball_open_click","悬浮球-点击展开");

    /**
     * Floating ball folded back, the counterpart of suspensionballOpenClick just above. The
     * recommend floating ball has its own fold descriptor with the key
     * event_recommend_floating_ball_panel_fold, so folds of the two balls never share a key.
     */
    public static final EventDescriptor suspensionballFold = new EventDescriptor("suspensionball_fold","悬浮球-收起");

    /**
     * Quit-game tap from the floating ball, keyed suspensionball_quit_game_click. Three
     * quit-from-ball descriptors exist under three distinct keys: this one,
     * eventRecommendFloatingBallClickQuitGame and eventGameFloatingBallQuitTheGameClick. A count
     * over one key misses the other two.
     */
    public static final EventDescriptor suspensionballQuitGameClick = new EventDescriptor("suspensionball_quit_game_click","悬浮球-退出游戏点击");

    // **************************************** feeds/广告
    /**
     * 首页推荐下拉刷新
     */
    public static final EventDescriptor eventHomeRecommendPullRefresh = new EventDescriptor("event_home_recommend_pull_refresh", "首页推荐-下拉刷新");

    /**
     * 推荐点击
     * {@link EventNames#feedItemShow} 相对的点击
     */
    public static final EventDescriptor feedItemClick = new EventDescriptor("feed_item_click", "推荐点击");

    /**
     * 推荐展示
     * {@link EventNames#feedItemClick} 相对的展示
     */
    public static final EventDescriptor feedItemShow = new EventDescriptor("feed_item_show", "推荐展示");

    /**
     * 首页广告点击
     */
    public static final EventDescriptor feedItemAdClick = new EventDescriptor("feed_item_ad_click", "首页广告点击");

    /**
     * 首页广告展示
     */
    public static final EventDescriptor feedItemAdShow = new EventDescriptor("feed_item_ad_show", "首页广告展示");

    /**
     * 首页广告已过期
     */
    public static final EventDescriptor feedItemAdExpired = new EventDescriptor("feed_item_ad_expired", "首页广告已过期");

    /**
     * 图标点击
     * {@link EventNames#itemShow} 相对的点击
     */
    public static final EventDescriptor itemClick = new EventDescriptor("item_click", "图标点击");

    /**
     * 图标展示
     * {@link EventNames#itemClick} 相对的展示
     */
    public static final EventDescriptor itemShow = new EventDescriptor("item_show", "图标展示");

    /**
     * 首页的图标展示
     * {@link EventNames#itemShow} 的补充单独进行的 首页统计
     */
    public static final EventDescriptor itemShow3001 = new EventDescriptor("item_show_3001", "首页图标展示");

    /**
     * 内流页面展示
     */
    public static final EventDescriptor itemShow3307 = new EventDescriptor("item_show_3307","内流页面展示");
    // ***************************************** 游戏

    /**
     * 进入游戏详情页
     */
    public static final EventDescriptor appDetail = new EventDescriptor("app_detail", "进入游戏详情页");

    /**
     * 点击开始游戏按钮
     */
    public static final EventDescriptor clickDownload = new EventDescriptor("click_download", "点击开始游戏按钮");

    /**
     * 资源下载
     */
    public static final EventDescriptor download = new EventDescriptor("download", "资源下载");

    /**
     * 开始下载游戏
     */
    public static final EventDescriptor downloadStart = new EventDescriptor("download_start", "开始下载游戏");

    /** 开始拉起游戏 */
    public static final EventDescriptor eventStartLaunchGame = new EventDescriptor("event_start_launch_game", "开始拉起游戏");

    /** 游戏拉起成功 */
    public static final EventDescriptor eventLaunchGameSuccess = new EventDescriptor("event_launch_game_success", "游戏拉起成功");

    /** 游戏拉起有效成功 */
    public static final EventDescriptor eventPlayGameStatus = new EventDescriptor("event_play_game_status", "游戏拉起有效成功");

    /** 游戏疑似闪退 */
    public static final EventDescriptor eventSelveNia = new EventDescriptor("event_game_crash", "游戏疑似闪退");

    /** 233启动时间 */
    public static final EventDescriptor eventAppBootCostTime = new EventDescriptor("event_app_boot_cost_time", "233启动时间,bootCostTime启动时长毫秒");

    // ******************************  外部下载
    /**
     * 需要外部安装的游戏-开始游戏点击
     * */
    public static final EventDescriptor outsideClickStart = new EventDescriptor("outside_click_start", "需要外部安装的游戏-开始游戏点击");

    /** 外部下载开始 */
    public static final EventDescriptor outsideDownloadStart = new EventDescriptor("outside_download_start", "外部下载开始");

    /**
     * 外部下载完成
     * */
    public static final EventDescriptor outsideDownloadFinish = new EventDescriptor("outside_download_finish", "外部下载完成");

    /**
     * 外部下载拉起安装
     * */
    public static final EventDescriptor outsideDownloadInstall = new EventDescriptor("outside_download_install", "外部下载拉起安装");

    /**
     * 外部下载安装完成
     * */
    public static final EventDescriptor outsideDownloadInstallFinish = new EventDescriptor("outside_download_install_finish", "外部下载安装完成");

    /** 外部下载拉起游戏 */
    public static final EventDescriptor outsideDownloadPlay = new EventDescriptor("outside_download_play", "外部下载拉起游戏");

    /** 外部下载失败 */
    public static final EventDescriptor outsideDownloadFail = new EventDescriptor("outside_download_fail", "外部下载失败");

    // ***************************  游戏更新
    /** 更新游戏点击 */
    public static final EventDescriptor updateGameClick = new EventDescriptor("update_game_click", "更新游戏点击");

    /** 更新游戏开始 */
    public static final EventDescriptor updateGameStart = new EventDescriptor("update_game_start", "更新游戏开始");

    /** 更新游戏完成 */
    public static final EventDescriptor updateGameFinish = new EventDescriptor("update_game_finish", "更新游戏完成");

    /** 更新游戏失败 */
    public static final EventDescriptor updateGameFail = new EventDescriptor("update_game_fail", "更新游戏失败");

    // ******************************* App 更新
    /** 新版本下载策略触发 */
    public static final EventDescriptor updateStart = new EventDescriptor("update_start", "策略触发");

    /** 开始下载 */
    public static final EventDescriptor updateStartDownload = new EventDescriptor("update_start_download", "开始下载");

    /** 下载完成 */
    public static final EventDescriptor updateDownloadFinish = new EventDescriptor("update_download_finish", "下载完成");

    /** 更新弹窗弹出 */
    public static final EventDescriptor updateDialogShow = new EventDescriptor("update_dialog_show", "更新弹窗弹出");

    /** 更新弹窗点击安装 */
    public static final EventDescriptor updateDialogClickInstall = new EventDescriptor("update_dialog_click_install", "更新弹窗点击安装");

    /** 更新弹窗点击退出 */
    public static final EventDescriptor updateDialogClickDismiss = new EventDescriptor("update_dialog_click_dismiss", "更新弹窗点击退出");

    /** 更新弹窗点击忽略 */
    public static final EventDescriptor updateDialogClickIgnore = new EventDescriptor("update_dialog_click_ignore", "更新弹窗点击忽略");

    /** 更新弹窗点击关闭 */
    public static final EventDescriptor updateDialogClickClose = new EventDescriptor("update_dialog_click_close", "更新弹窗点击关闭");

    /** 检查更新_点击 */
    public static final EventDescriptor updateCheckClick = new EventDescriptor("update_check_click", "检查更新_点击");

    // ********************************************* 登录注册
    /** 微信登录_点击 */
    public static final EventDescriptor eventWechatLoginClick = new EventDescriptor("event_wechat_login_click", "微信登录_点击");

    /** QQ登录_点击 */
    public static final EventDescriptor eventQqLoginClick = new EventDescriptor("event_qq_login_click", "QQ登录_点击");

    /** 文字链_点击 */
    public static final EventDescriptor eventProtocolClick = new EventDescriptor("event_protocol_click", "文字链_点击");

    /** 登录_获取验证码_点击 */
    public static final EventDescriptor eventGetCodeClick = new EventDescriptor("event_get_code_click", "登录_获取验证码_点击");

    /** 输入验证码页面_重新发送_点击 */
    public static final EventDescriptor eventRetryCodeClick = new EventDescriptor("event_retry_code_click", "输入验证码页面_重新发送_点击");

    /** 登录成功 */
    public static final EventDescriptor eventLoginSuccess = new EventDescriptor("event_login_success", "登录成功");

    /** 登录失败 */
    public static final EventDescriptor eventLoginFailed = new EventDescriptor("event_login_failed", "登录失败");

    /** 点击勾选同意登录协议 */
    public static final EventDescriptor selectAgreementSign = new EventDescriptor("select_agreement_sign", "点击勾选同意登录");

    /** 实名_登录页面_上次登录_点击  */
    public static final EventDescriptor eventLoginLastClick = new EventDescriptor("event_login_last_click", "实名_登录页面_上次登录_点击");

    /** 实名_登录页面_上次登录_修改手机号_点击  */
    public static final EventDescriptor eventLoginLastModifyPhoneClick = new EventDescriptor("event_login_last_modify_phone_click", "实名_登录页面_上次登录_修改手机号_点击");

    /** 登录页面_页面展示  */
    public static final EventDescriptor eventShowPageLogin = new EventDescriptor("event_show_page_login", "登录页面_页面展示");

    /** 登录页面_忘记密码_点击  */
    public static final EventDescriptor eventLoginPwdForgetClick = new EventDescriptor("event_login_pwd_forget_click", "登录页面_忘记密码_点击");

    /** 登录页面_账号密码登录_点击  */
    public static final EventDescriptor eventLoginAccountClick = new EventDescriptor("event_login_account_click", "登录页面_账号密码登录_点击");

    /** 登录页面_切换账号密码登录_点击  */
    public static final EventDescriptor eventLoginSwitchAccountClick = new EventDescriptor("event_login_switch_account_click", "登录页面_切换账号密码登录_点击");

    /** 登录页面_切换手机登录_点击  */
    public static final EventDescriptor eventLoginSwitchPhoneClick = new EventDescriptor("event_login_switch_phone_click", "登录页面_切换手机登录_点击");

    /** 登录页面_注册入口_点击  */
    public static final EventDescriptor eventLoginRegisterClick = new EventDescriptor("event_login_register_click", "登录页面_注册入口_点击");

    /** 注册页面_确认_点击  */
    public static final EventDescriptor eventRegisterConfirmClick = new EventDescriptor("event_register_confirm_click", "注册页面_确认_点击");

    // ************************************************ 注销
    /** 注销说明页面打开 */
    public static final EventDescriptor logoffAskShow = new EventDescriptor("logoff_ask_show", "注销说明页面打开");

    /** 注销说明页面申请注销点击 */
    public static final EventDescriptor logoffAskClick = new EventDescriptor("logoff_ask_click", "注销说明页面申请注销点击");

    /** 绑定手机窗口出现 */
    public static final EventDescriptor logoffBindPhoneShow = new EventDescriptor("logoff_bind_phone_show", "绑定手机窗口出现");

    /** 绑定手机窗口点击 */
    public static final EventDescriptor logoffBindPhoneClick = new EventDescriptor("logoff_bind_phone_click", "绑定手机窗口点击");

    /** 完成注销窗口出现 */
    public static final EventDescriptor logoffFinishShow = new EventDescriptor("logoff_finish_show", "完成注销窗口出现");

    /** 注销成功页面出现 */
    public static final EventDescriptor logoffSuccessShow = new EventDescriptor("logoff_success_show", "注销成功页面出现");

    /** 注销成功页面取消注销按钮点击 */
    public static final EventDescriptor logoffSuccessClick = new EventDescriptor("logoff_success_click", "注销成功页面取消注销按钮点击");

    /** 账号与绑定设置界面-账号注销点击 */
    public static final EventDescriptor eventAccountLogoffClick = new EventDescriptor("event_account_logoff_click", "账号与绑定设置界面-账号注销点击");

    /** 我的Tab【点击】 */
    public static final EventDescriptor eventMineTabClick = new EventDescriptor("event_mine_tab_click", "我的Tab【点击】");

    /** 我的页面【去登录】被【点击】 */
    public static final EventDescriptor eventMineToLoginClick = new EventDescriptor("event_mine_to_login_click", "我的页面【去登录】被【点击】");

    /** 我的页面【账号设置】被【点击】 */
    public static final EventDescriptor eventMineAccountSettingClick = new EventDescriptor("event_mine_account_setting_click", "我的页面【账号设置】被【点击】");

    /** 我的页面【用户与隐私协议】被【点击】 */
    public static final EventDescriptor eventMineUserAgreementClick = new EventDescriptor("event_mine_user_agreement_click", "我的页面【用户与隐私协议】被【点击】");

    /** 我的页面【关于我们】被【点击】 */
    public static final EventDescriptor eventMineAboutUsClick = new EventDescriptor("event_mine_about_us_click", "我的页面【关于我们】被【点击】");

    /** 我的页面【隐私设置】被【点击】 */
    public static final EventDescriptor eventMineSettingClick = new EventDescriptor("event_mine_setting_click", "我的页面【隐私设置】被【点击】");

    /** 账号设置-手机绑定-点击*/
    public static final EventDescriptor eventClickAccountSettingBindPhone = new EventDescriptor("event_click_account_setting_bind_phone", "账号设置_手机绑定_点击");
    /** 账号设置-微信-点击*/
    public static final EventDescriptor eventClickAccountSettingWechat = new EventDescriptor("event_click_account_setting_wechat", "账号设置_微信_点击");
    /** 账号设置-QQ-点击*/
    public static final EventDescriptor eventClickAccountSettingQq = new EventDescriptor("event_click_account_setting_qq", "账号设置_QQ_点击");
    /** 更换手机号弹窗-更换-点击*/
    public static final EventDescriptor eventClickChangePhoneDialogSure = new EventDescriptor("event_click_change_phone_dialog_sure", "更换手机号弹窗_更换_点击");
    /** 更换手机号弹窗-取消-点击*/
    public static final EventDescriptor eventClickChangePhoneDialogCancel = new EventDescriptor("event_click_change_phone_dialog_cancel", "更换手机号弹窗_更换_取消");
    /** 解除绑定弹窗-解除绑定-点击*/
    public static final EventDescriptor eventClickCancelBindDialogSure = new EventDescriptor("event_click_cancel_bind_dialog_sure", "解除绑定弹窗_解除绑定_点击");
    /** 解除绑定弹窗-取消-点击*/
    public static final EventDescriptor eventClickCancelBindDialogCancel = new EventDescriptor("event_click_cancel_bind_dialog_cancel", "解除绑定弹窗_取消_点击");
    /** 无法解绑弹窗-去绑定-点击*/
    public static final EventDescriptor eventClickUnableUnbindDialogSure = new EventDescriptor("event_click_unable_unbind_dialog_sure", "无法解绑弹窗_去绑定_点击");
    /** 无法解绑-取消-点击*/
    public static final EventDescriptor eventClickUnableUnbindDialogCancel = new EventDescriptor("event_click_unable_unbind_dialog_cancel", "无法解绑_取消_点击");
    /** 更换手机号弹窗-展示*/
    public static final EventDescriptor eventShowChangePhoneDialog = new EventDescriptor("event_show_change_phone_dialog", "更换手机号弹窗_展示");
    /** 解除绑定弹窗-展示*/
    public static final EventDescriptor eventShowCancelBindDialog = new EventDescriptor("event_show_cancel_bind_dialog", "解除绑定弹窗_展示");
    /** 无法解绑弹窗-展示*/
    public static final EventDescriptor eventShowUnableUnbindDialog = new EventDescriptor("event_show_unable_unbind_dialog", " 无法解绑弹窗_展示");
    /** 绑定_获取验证码_点击 */
    public static final EventDescriptor eventClickBindPhoneGetCode = new EventDescriptor("event_click_bind_phone_get_code", "绑定_获取验证码_点击");
    /** 绑定_输入验证码_下一步_点击 */
    public static final EventDescriptor eventClickBindPhoneNext = new EventDescriptor("event_click_bind_phone_next", "绑定_输入验证码_下一步_点击");
    /** 手机号绑定成功 */
    public static final EventDescriptor eventBindPhoneSuccess = new EventDescriptor("event_bind_phone_success", "手机号绑定成功");
    /** 手机号绑定失败 */
    public static final EventDescriptor eventBindPhoneFailed = new EventDescriptor("event_bind_phone_failed", "手机号绑定失败");
    /** 绑定成功 */
    public static final EventDescriptor eventAccountBindSuccess = new EventDescriptor("event_account_bind_success", "账号设置_绑定成功");
    /** 已绑定其它账号 */
    public static final EventDescriptor eventAccountAlreadyBound = new EventDescriptor("event_account_bind_success", "账号设置_已绑定其它账号");
    /** 更换手机_获取验证码_点击*/
    public static final EventDescriptor eventClickChangePhoneGetCode = new EventDescriptor("event_click_change_phone_get_code", "更换手机_获取验证码_点击");
    /** 更换手机_下一步_点击*/
    public static final EventDescriptor eventClickChangePhoneNext = new EventDescriptor("event_click_change_phone_next", "更换手机_输入验证码页面_下一步_点击");
    /** 更换手机-关闭-点击*/
    public static final EventDescriptor eventClickChangePhoneClose = new EventDescriptor("event_click_change_phone_close", "更换手机_关闭_点击");

    /** 账号设置_设置密码_点击 */
    public static final EventDescriptor eventAccountSetPwdClick = new EventDescriptor("event_account_set_pwd_click", "账号设置_设置密码_点击");
    /** 设置密码页_确认_点击 */
    public static final EventDescriptor eventAccountSetPwdConfirmClick = new EventDescriptor("event_account_set_pwd_confirm_click", "设置密码页_确认_点击");
    /** 设置密码成功_曝光 */
    public static final EventDescriptor eventAccountSetPwdSuccessShow = new EventDescriptor("event_account_set_pwd_success_show", "设置密码成功_曝光");
    /** 设置密码成功_我知道了_点击 */
    public static final EventDescriptor eventAccountSetPwdSuccessClick = new EventDescriptor("event_account_set_pwd_success_click", "设置密码成功_我知道了_点击");
    /** 设置密码成功_关闭_点击 */
    public static final EventDescriptor eventAccountSetPwdSuccessCloseClick = new EventDescriptor("event_account_set_pwd_success_close_click", "设置密码成功_关闭_点击");
    /** 账号设置_修改密码_点击 */
    public static final EventDescriptor eventAccountChangePwdClick = new EventDescriptor("event_account_change_pwd_click", "账号设置_修改密码_点击");
    /** 修改密码_确认_点击 */
    public static final EventDescriptor eventAccountChangePwdConfirmClick = new EventDescriptor("event_account_change_pwd_confirm_click", "修改密码_确认_点击");
    /** 修改密码_结果 */
    public static final EventDescriptor eventAccountChangePwdConfirmResult = new EventDescriptor("event_account_change_pwd_confirm_result", "修改密码_结果");
    /** 修改密码_忘记密码_点击 */
    public static final EventDescriptor eventAccountChangePwdForgetClick = new EventDescriptor("event_account_change_pwd_forget_click", "修改密码_忘记密码_点击");
    /** 找回密码_下一步_点击 */
    public static final EventDescriptor eventAccountPwdFindNextClick = new EventDescriptor("event_account_pwd_find_next_click", "找回密码_下一步_点击");
    /** 找回密码_校验_结果 */
    public static final EventDescriptor eventAccountPwdFindCheckResult = new EventDescriptor("event_account_pwd_find_check_result", "找回密码_账号校验_结果");
    /** 找回密码_获取验证码_点击 */
    public static final EventDescriptor eventAccountPwdFindCodeClick = new EventDescriptor("event_account_pwd_find_code_click", "找回密码_获取验证码_点击");
    /** 找回密码-获取验证码_结果 */
    public static final EventDescriptor eventAccountPwdFindCodeResult = new EventDescriptor("event_account_pwd_find_code_result", "找回密码_获取验证码_结果");
    /** 找回密码-校验验证码_结果 */
    public static final EventDescriptor eventAccountPwdFindCheckCodeResult = new EventDescriptor("event_account_pwd_find_check_code_result", "找回密码_校验验证码_结果");
    /** 退出弹框展示 */
    public static final EventDescriptor eventLogoutDialogShow = new EventDescriptor("event_logout_dialog_show", "退出弹框展示");
    /** 退出弹框确认点击 */
    public static final EventDescriptor eventLogoutDialogConfirmClick = new EventDescriptor("event_logout_dialog_confirm_click", "退出弹框确认点击");
    /** 退出弹框取消点击 */
    public static final EventDescriptor eventLogoutDialogCancelClick = new EventDescriptor("event_logout_dialog_cancel_click", "退出弹框确认取消");
    /** 账号设置页面_退出登录点击 */
    public static final EventDescriptor eventLogoutAccountButtonClick = new EventDescriptor("event_logout_account_button_click", "账号设置页面_退出登录点击");
    /** 退出登录未设置密码弹窗 */
    public static final EventDescriptor eventLogoutNoPwdDialogShow = new EventDescriptor("event_logout_no_pwd_dialog_show", "退出登录未设置密码弹窗");
    /** 退出登录未设置密码弹窗_去设置点击 */
    public static final EventDescriptor eventLogoutNoPwdDialogClick = new EventDescriptor("event_logout_no_pwd_dialog_click", "退出登录未设置密码弹窗_去设置点击");
    /** 退出登录未设置密码弹窗_关闭点击 */
    public static final EventDescriptor eventLogoutNoPwdDialogCloseClick = new EventDescriptor("event_logout_no_pwd_dialog_close_click", "退出登录未设置密码弹窗_关闭点击");
    /** 确认退出登录弹窗展示 */
    public static final EventDescriptor eventLogoutPwdDialogShow = new EventDescriptor("event_logout_pwd_dialog_show", "确认退出登录弹窗展示");
    /** 确认退出登录弹窗_退出登录点击 */
    public static final EventDescriptor eventLogoutPwdDialogClick = new EventDescriptor("event_logout_pwd_dialog_click", "确认退出登录弹窗_退出登录点击");
    /** 确认退出登录弹窗_关闭点击 */
    public static final EventDescriptor eventLogoutPwdDialogCloseClick = new EventDescriptor("event_logout_pwd_dialog_close_click", "确认退出登录弹窗_关闭点击");


    // ************************************************* 支付
    /** 支付页面展示 */
    public static final EventDescriptor eventPayShow = new EventDescriptor("event_pay_show", "支付页面展示");

    /** 点击支付 */
    public static final EventDescriptor eventClickPay = new EventDescriptor("event_click_pay", "点击支付");

    /** 跳转第三方支付 */
    public static final EventDescriptor eventJumpThirdPay = new EventDescriptor("event_jump_the_third_pay", "跳转第三方支付");

    /** 第三方支付成功 */
    public static final EventDescriptor eventThirdPaySuccess = new EventDescriptor("event_the_third_pay_success", "第三方支付成功");

    /** 支付失败 */
    public static final EventDescriptor eventPayFail = new EventDescriptor("event_pay_fail", "支付失败");

    // ************************************** 广告
    /** 触发游戏下载广告*/
    public static final EventDescriptor eventDownloadAdTrigger = new EventDescriptor("event_download_ad_trigger", "触发游戏下载广告");

    /** 加载游戏下载广告*/
    public static final EventDescriptor eventDownloadAdLoad = new EventDescriptor("event_download_ad_load", "加载游戏下载广告");

    /** 播放游戏下载广告成功*/
    public static final EventDescriptor eventDownloadAdPlaySuccess = new EventDescriptor("event_download_ad_play_success", "播放游戏下载广告成功");

    /** 播放游戏下载广告失败*/
    public static final EventDescriptor eventDownloadAdPlayFailed = new EventDescriptor("event_download_ad_play_failed", "播放游戏下载广告失败");

    /** 广告播放页面-跳过按钮点击*/
    public static final EventDescriptor eventDownloadAdSkip = new EventDescriptor("event_download_ad_skip", "广告播放界面-跳过按钮点击");

    /** 广告播放页面-下载点击 */
    public static final EventDescriptor eventDownloadAdClick = new EventDescriptor("event_download_ad_click", "广告播放界面-下载点击");

    /** 广告播放页面-关闭点击*/
    public static final EventDescriptor eventDownloadAdClose = new EventDescriptor("event_download_ad_close", "广告播放界面-关闭点击");

    /** 游戏下载广告播放完成*/
    public static final EventDescriptor eventDownloadAdFinish = new EventDescriptor("event_download_ad_finish", "游戏下载广告播放完成");

    /** 点击下载进度关闭广告*/
    public static final EventDescriptor eventDownloadAdClickDownloadView = new EventDescriptor("event_download_ad_click_download_view", "广告播放界面-点击下载进度关闭广告");



    // ********************************************** 视觉策略
    /** 悬浮球广告开关状态 */
    public static final EventDescriptor eventSuspendedBallAdStatus = new EventDescriptor("event_suspended_ball_ad_status", "悬浮球广告开关状态");

    // ************************************************ 搜索相关
    /** 模糊搜索点击*/
    public static final EventDescriptor eventSearchClickFuzzysearch = new EventDescriptor("event_search_click_fuzzysearch", "模糊搜索点击");
    /** 热门搜索点击*/
    public static final EventDescriptor eventSearchClickHot = new EventDescriptor("event_search_click_hot", "热门搜索点击");

    /** 历史搜索点击*/
    public static final EventDescriptor eventSearchClickHis = new EventDescriptor("event_search_click_his", "历史记录搜索点击");

    /** 会话页面-主页点击 */
    public static final EventDescriptor eventConversationHomePageClick = new EventDescriptor("event_conversation_home_page_click", "会话页面_查看主页_点击");

    /** 会话页面-表情点击 */
    public static final EventDescriptor eventConversationEmojiClick = new EventDescriptor("event_conversation_emoji_click", "会话页面_表情点击");

    /** 会话页面-图片点击 */
    public static final EventDescriptor eventConversationImageClick = new EventDescriptor("event_conversation_image_click", "会话页面_图片点击");

    /** 会话页面-视频点击 */
    public static final EventDescriptor eventConversationVideoClick = new EventDescriptor("event_conversation_video_click", "会话页面_视频点击");

    /** 会话页面-游戏点击 */
    public static final EventDescriptor eventConversationGameClick = new EventDescriptor("event_conversation_game_click", "会话页面_游戏点击");

    /** 会话页面-消息发送 */
    public static final EventDescriptor eventConversationTextSendClick = new EventDescriptor("event_conversation_text_send_click", "会话页面_消息发送_点击");

    /** 会话页面-图片发送 */
    public static final EventDescriptor eventConversationImageSendClick = new EventDescriptor("event_conversation_image_send_click", "会话页面_图片发送_点击");

    /** 会话页面-视频发送 */
    public static final EventDescriptor eventConversationVideoSendClick = new EventDescriptor("event_conversation_video_send_click", "会话页面_视频发送_点击");

    /** 会话页面-复制 */
    public static final EventDescriptor eventConversationCopyClick = new EventDescriptor("event_conversation_copy_click", "会话页面_复制_点击");

    /** 会话页面-撤回 */
    public static final EventDescriptor eventConversationRecallClick = new EventDescriptor("event_conversation_recall_click", "会话页面_撤回_点击");

    /** 会话页面-聊天设置 */
    public static final EventDescriptor eventConversationSettingClick = new EventDescriptor("event_conversation_setting_click", "会话页面_聊天设置_点击");

    /** 会话页面-返回 */
    public static final EventDescriptor eventConversationBackClick = new EventDescriptor("event_conversation_back_click", "会话页面_返回_点击");

    /** 用户头像昵称点击 */
    public static final EventDescriptor eventClickCommunityMainUportrait = new EventDescriptor("event_click_community_main_uportrait", "用户头像昵称_点击");

    /** 消息页面_会话列表_条目_点击 */
    public static final EventDescriptor eventLongClickConversationListItem = new EventDescriptor("event_long_click_conversation_list_item", "消息页面_会话列表_条目_点击");

    /** 消息页面_长按_删除 */
    public static final EventDescriptor eventLongClickConversationListDelete = new EventDescriptor("event_long_click_conversation_list_delete", "消息页面_长按_删除");

    /** 消息页面_长按_置顶/取消置顶 */
    public static final EventDescriptor eventLongClickConversationListTop = new EventDescriptor("event_long_click_conversation_list_top", "消息页面_长按_置顶/取消置顶");

    /** 加好友页面_我的二维码_点击 */
    public static final EventDescriptor eventAddFriendMyQrCodeClick = new EventDescriptor("event_add_friend_my_qr_code_click", "加好友页面_我的二维码_点击");

    /** 加好友页面_扫一扫_点击 */
    public static final EventDescriptor eventAddFriendScanClick = new EventDescriptor("event_add_friend_scan_click", "加好友页面_扫一扫_点击");

    /** 扫一扫_有结果 */
    public static final EventDescriptor eventQrScanResult = new EventDescriptor("event_qr_scan_result", "扫一扫_有结果");

    /** 扫一扫_相册_点击 */
    public static final EventDescriptor eventQrScanPictureClick = new EventDescriptor("event_qr_scan_picture_click", "扫一扫_相册_点击");

    /** 加好友页面_搜索_点击 */
    public static final EventDescriptor eventAddFriendSearchClick = new EventDescriptor("event_add_friend_search_click", "加好友页面_搜索点击");

    /** 好友页面_好友申请_点击 */
    public static final EventDescriptor eventFriendClickFriendRecommendAddOne = new EventDescriptor("event_friend_click_friend_recommend_add_one", "好友页面_好友申请_点击");

    /** 好友_未登录页面_登录_点击 */
    public static final EventDescriptor eventFriendUnLoginPageClickLogin = new EventDescriptor("event_friend_un_login_page_click_login", "好友_未登录页面_登录_点击");

    /** 好友底栏_tab点击 */
    public static final EventDescriptor eventFriendRealFriendTabClick = new EventDescriptor("event_friend_real_friend_tab_click", "好友底栏_tab点击");

    /** 好友底栏_点击 */
    public static final EventDescriptor eventOpenFirstFriendTab = new EventDescriptor("event_open_first_friend_tab", "好友底栏_点击");

    /** 视频底栏_点击 */
    public static final EventDescriptor eventOpenVideoTab = new EventDescriptor("event_open_video_tab", "视频底栏_点击");

    /** 聊天设置页面_修改备注_点击 */
    public static final EventDescriptor eventChatSettingModifyRemarkClick = new EventDescriptor("event_chat_setting_modify_remark_click", "聊天设置页面_修改备注_点击");

    /** 聊天设置页面_置顶聊天_点击 */
    public static final EventDescriptor eventChatSettingTopConversationClick = new EventDescriptor("event_chat_setting_top_conversation_click", "聊天设置页面_置顶聊天_点击");

    /** 聊天设置页面_消息免打扰_点击 */
    public static final EventDescriptor eventChatSettingNoDisturbClick = new EventDescriptor("event_chat_setting_no_disturb_click", "聊天设置页面_消息免打扰_点击");

    /** 聊天设置页面_清空聊天记录_点击 */
    public static final EventDescriptor eventChatSettingCleanChatRecordClick = new EventDescriptor("event_chat_setting_clean_chat_record_click", "聊天设置页面_清空聊天记录_点击");

    /** 聊天设置页面_清空聊天记录弹窗_取消 */
    public static final EventDescriptor eventChatSettingCleanChatRecordDialogCancelClick = new EventDescriptor("event_chat_setting_clean_chat_record_dialog_cancel_click", "聊天设置页面_清空聊天记录弹窗_取消");

    /** 聊天设置页面_清空聊天记录弹窗_清空 */
    public static final EventDescriptor eventChatSettingCleanChatRecordDialogConfirmClick = new EventDescriptor("event_chat_setting_clean_chat_record_dialog_confirm_click", "聊天设置页面_清空聊天记录弹窗_清空");

    /** 聊天设置页面_删除好友_点击 */
    public static final EventDescriptor eventChatSettingDeleteFriendClick = new EventDescriptor("event_chat_setting_delete_friend_click", "删除好友_点击");

    /** 删除好友二次确认_取消 */
    public static final EventDescriptor eventChatSettingDeleteFriendDialogCancelClick = new EventDescriptor("event_chat_setting_delete_friend_dialog_cancel_click", "删除好友二次确认_取消");

    /** 删除好友二次确认_删除 */
    public static final EventDescriptor eventChatSettingDeleteFriendDialogConfirmClick = new EventDescriptor("event_chat_setting_delete_friend_dialog_confirm_click", "删除好友二次确认_删除");

    /** 加好友_验证信息页面_取消_点击 */
    public static final EventDescriptor eventFriendApplyClickCancel = new EventDescriptor("event_friend_apply_click_cancel", "加好友_验证信息页面_取消_点击");

    /** 加好友_验证信息页面_验证信息_点击 */
    public static final EventDescriptor eventFriendApplyClickEditText = new EventDescriptor("event_friend_apply_click_edit_text", "加好友_验证信息页面_验证信息_点击");

    /** 加好友_验证信息页面_完成_点击 */
    public static final EventDescriptor eventFriendApplyClickFinish = new EventDescriptor("event_friend_apply_click_finish", "加好友_验证信息页面_完成_点击");

    /** 好友申请页面_同意_点击  */
    public static final EventDescriptor eventFriendApplyClickAccept = new EventDescriptor("event_friend_apply_click_accept", "好友申请页面_同意_点击");

    /** 好友申请页面_拒绝_点击  */
    public static final EventDescriptor eventFriendApplyClickRefuse = new EventDescriptor("event_friend_apply_click_refuse", "好友申请页面_拒绝_点击");

    /** 搜索用户页面_搜索按钮_点击 */
    public static final EventDescriptor eventSearchFriendSearchClick = new EventDescriptor("event_search_friend_search_click", "搜索用户页面_搜索按钮_点击");

    /** 搜索用户页面_搜索结果_点击 */
    public static final EventDescriptor eventSearchFriendSearchResultItemClick = new EventDescriptor("event_search_friend_search_result_item_click", "搜索用户页面_搜索结果_点击");

    /** 搜索用户页面_搜索结果_加好友_点击 */
    public static final EventDescriptor eventSearchFriendSearchResultAddFriendClick = new EventDescriptor("event_search_friend_search_result_add_friend_click", "搜索用户页面_搜索结果_加好友_点击");

    /** 发消息_点击 */
    public static final EventDescriptor eventFriendClickSendMessage = new EventDescriptor("event_friend_click_send_message", "发消息_点击");

    /** 加好友页面_相机权限弹窗_取消 */
    public static final EventDescriptor eventAddFriendFriendCameraDialogCancelClick = new EventDescriptor("event_add_friend_friend_camera_dialog_cancel_click", "加好友页面_相机权限弹窗_取消");

    /** 加好友页面_相机权限弹窗_去开启_点击 */
    public static final EventDescriptor eventAddFriendFriendCameraDialogConfirmClick = new EventDescriptor("event_add_friend_friend_camera_dialog_confirm_click", "加好友页面_相机权限弹窗_去开启_点击");

    // ************************************************** 我的页面
    /** 我的游戏_删除弹窗展示 */
    public static final EventDescriptor mygameDeleteShow = new EventDescriptor("mygame_delete_show", "我的游戏_删除弹窗展示");

    /** 我的游戏_删除弹窗点击 */
    public static final EventDescriptor mygameDeleteClick = new EventDescriptor("mygame_delete_click", "我的游戏_删除弹窗点击");

    /** 我的游戏_进入批量操作  */
    public static final EventDescriptor mygameBatchOperationEnter = new EventDescriptor("mygame_piliangcaozuo", "我的游戏_进入批量操作");

    /** 我的游戏_批量操作勾选  */
    public static final EventDescriptor mygameBatchOperationSelect = new EventDescriptor("mygame_piliangcaozuo_select", "我的游戏_批量操作勾选");

    /** 我的游戏_批量操作取消勾选  */
    public static final EventDescriptor mygameBatchOperationSelectCancel = new EventDescriptor("mygame_piliangcaozuo_select_cancel", "我的游戏_批量操作取消勾选");

    /** 我的游戏_批量操作全选  */
    public static final EventDescriptor mygameBatchOperationSelectAll = new EventDescriptor("mygame_piliangcaozuo_select_all", "我的游戏_批量操作全选");

    /** 我的游戏_批量操作删除  */
    public static final EventDescriptor mygameBatchOperationDelete = new EventDescriptor("mygame_piliangcaozuo_delete", "我的游戏_批量操作删除");


    /** 批量操作_删除弹框展示  */
    public static final EventDescriptor mygameBatchPopupShow = new EventDescriptor("mygame_piliangcaozuo_popup_show", "批量操作_删除弹框展示");

    /** 批量操作_删除弹框取消  */
    public static final EventDescriptor mygameBatchPopupCancel = new EventDescriptor("mygame_piliangcaozuo_popup_cancel", "批量操作_删除弹框取消");

    /** 批量操作_删除弹框删除  */
    public static final EventDescriptor mygameBatchPopupDelete = new EventDescriptor("mygame_piliangcaozuo_popup_delete", "批量操作_删除弹框删除");

    // ************************************************** 协议
    /** 隐私政策双协议：点击同意协议1 */
    public static final EventDescriptor agreeYhxyClickOne = new EventDescriptor("agree_yhxy_click_one", "点击同意协议1");

    /** 隐私政策双协议：点击不同意协议1 */
    public static final EventDescriptor disagreeYhxyClickOne = new EventDescriptor("disagree_yhxy_click_one", "点击不同意协议1");

    /** 隐私政策双协议：点击同意协议2 */
    public static final EventDescriptor agreeYhxyClickTwo = new EventDescriptor("agree_yhxy_click_two", "点击同意协议2");

    /** 隐私政策双协议：点击查看协议1 */
    public static final EventDescriptor ckxyOne = new EventDescriptor("ckxy_one", "点击查看协议1");

    /** 隐私政策双协议：点击不同意协议2 */
    public static final EventDescriptor disagreeYhsxyClickTwo = new EventDescriptor("disagree_yhsxy_click_two", "点击不同意协议2");

    /** 隐私政策三协议：点击同意协议3 */
    public static final EventDescriptor agreeYhxyClickThree = new EventDescriptor("agree_yhxy_click_three", "点击同意协议3");

    /** 隐私政策三协议：点击查看协议2 */
    public static final EventDescriptor ckxyTwo = new EventDescriptor("ckxy_two", "点击查看协议2");

    /** 隐私政策三协议：点击退出应用 */
    public static final EventDescriptor yhxyQuitAppClick = new EventDescriptor("yhxy_quit_app_click", "点击退出应用");

    /** 地理位置权限常驻入口展示 */
    public static final EventDescriptor locationPermissionsEntranceShow = new EventDescriptor("location_permissions_entrance_show", "地理位置权限常驻入口展示");

    /** 地理位置权限常驻入口点击 */
    public static final EventDescriptor locationPermissionsEntranceClick = new EventDescriptor("location_permissions_entrance_click", "地理位置权限常驻入口点击");

    // ************************************************** 精选
    /** 精选tab点击 */
    public static final EventDescriptor eventEditorsChoiceTabClick = new EventDescriptor("event_editors_choice_tab_click", "精选底栏_点击");

    /** 精选推荐页面展示 */
    public static final EventDescriptor eventShowEditorsChoiceRecommendPage = new EventDescriptor("event_show_editors_choice_recommend_page", "精选_推荐页面_展示");

    /** 精选排行页面展示 */
    public static final EventDescriptor eventShowEditorsChoiceRankPage = new EventDescriptor("event_show_editors_choice_rank_page", "精选_排行页面_展示");

    /** 精选搜索点击 */
    public static final EventDescriptor eventEditorsChoiceSearchClick = new EventDescriptor("event_editors_choice_search_click", "精选_搜索_点击");

    /** 精选小卡片更多点击 */
    public static final EventDescriptor eventEditorsChoiceLittleCardMore = new EventDescriptor("event_editors_choice_little_card_more", "精选_小卡片_更多_点击");

    /** 精选榜单点击 */
    public static final EventDescriptor eventEditorsChoiceRankTabClick = new EventDescriptor("event_editors_choice_rank_tab_click", "精选_排行_榜单点击");

    /** 精选_返回顶部_悬浮按钮_点击 */
    public static final EventDescriptor eventEditorsChoiceFloatTop = new EventDescriptor("event_editors_choice_float_top", "精选_返回顶部_悬浮按钮_点击");

    /** 精选_我的游戏_悬浮按钮_点击 */
    public static final EventDescriptor eventEditorsChoiceFloatPlayed = new EventDescriptor("event_editors_choice_float_played", "精选_我的游戏_悬浮按钮_点击");

    /** 通过scheme打开app */
    public static final EventDescriptor eventLaunchFromScheme = new EventDescriptor("event_launch_from_scheme","通过scheme打开app");

    /**
     * 详情页卡片停留的时间
     */
    public static final EventDescriptor feedAppTime = new EventDescriptor("feed_app_time", "详情页卡片停留的时间");

    // ******************************************************* 实名认证
    /** 实名认证结果 */
    public static final EventDescriptor eventRealNameResult = new EventDescriptor("event_real_name_result", "实名认证结果");

    /** 实名认证，弹窗展示 */
    public static final EventDescriptor eventRealNameDialogShow = new EventDescriptor("event_real_name_dialog_show", "实名认证，弹窗展示");

    /** 实名_认证页面_展示 */
    public static final EventDescriptor eventIdentificationPageShow = new EventDescriptor("event_identification_page_show", "实名_认证页面_展示");

    /** 实名认证页面_认证_点击 */
    public static final EventDescriptor eventIdentificationPageIdentifyClick = new EventDescriptor("event_identification_page_identify_click", "实名_认证页面_认证_点击");

    /** 实名_认证页面_关闭 */
    public static final EventDescriptor eventIdentificationPageCloseClick = new EventDescriptor("event_identification_page_close_click", "实名_认证页面_关闭_点击");

    /** 实名_我的_实名认证页面_编辑_点击 */
    public static final EventDescriptor eventUserTabIdentificationPageEditClick = new EventDescriptor("event_user_tab_identification_page_edit_click", "实名_我的_实名认证页面_编辑_点击");

    /** 实名_我的_实名认证页面_修改保存_点击 */
    public static final EventDescriptor eventUserTabIdentificationModifySaveClick = new EventDescriptor("event_user_tab_identification_modify_save_click", "实名_我的_实名认证页面_修改_保存_点击");

    /** 实名_提示弹窗_展示 */
    public static final EventDescriptor eventIdentificationTipsDialogShow = new EventDescriptor("event_identification_tips_dialog_show", "实名_提示弹窗_展示");

    /** 实名_提示弹窗_取消_点击 */
    public static final EventDescriptor eventIdentificationTipsDialogCancelClick = new EventDescriptor("event_identification_tips_dialog_cancel_click", "实名_提示弹窗_取消_点击");

    /** 实名_提示弹窗_提交_点击 */
    public static final EventDescriptor eventIdentificationTipsDialogSubmitClick = new EventDescriptor("event_identification_tips_dialog_submit_click", "实名_提示弹窗_提交_点击");

    /** 实名认证_限制原因 */
    public static final EventDescriptor eventRealNameLimitReason = new EventDescriptor("event_real_name_limit_reason", "实名认证_限制原因");

    /** 实名认证_关闭弹窗_按钮点击 */
    public static final EventDescriptor eventRealNameCloseDialogBtnClick = new EventDescriptor("event_real_name_close_dialog_btn_click", "实名认证_关闭弹窗_按钮点击");

    /** 实名认证_关闭弹窗_展示 */
    public static final EventDescriptor eventRealNameCloseDialogShow = new EventDescriptor("event_real_name_close_dialog_show", "实名认证_关闭弹窗_展示");

    /** 实名认证_plus_bitter */
    public static final EventDescriptor eventRealNamePlusBitter = new EventDescriptor("event_real_name_plus_bitter", "实名认证_plus_bitter");

    /** 实名认证_plus_sweet */
    public static final EventDescriptor eventRealNamePlusSweet = new EventDescriptor("event_real_name_plus_sweet", "实名认证_plus_sweet");

    /** 实名认证_提示框_展示 */
    public static final EventDescriptor eventRealNameGuideShow = new EventDescriptor("event_real_name_guide_show", "实名认证_提示框_展示");

    /** 实名认证_提示框_登录_点击 */
    public static final EventDescriptor eventRealNameGuideLoginClick = new EventDescriptor("event_real_name_guide_login_click", "实名认证_提示框_登录_点击");

    /** 实名认证_提示框_实名_点击 */
    public static final EventDescriptor eventRealNameGuideAuthClick = new EventDescriptor("event_real_name_guide_auth_click", "实名认证_提示框_实名_点击");

    /** 实名认证_获取黑白名单状态 */
    public static final EventDescriptor eventRealNameBlackListGet = new EventDescriptor("event_real_name_black_list_get", "实名认证_获取黑白名单状态");

    /**
     * 实名_认证页面_扫描身份证_点击
     */
    public static final EventDescriptor eventIdentificationPageScanIdCardClick = new EventDescriptor("event_identification_page_scan_id_card_click", "实名认证页面_扫描身份证点击");
    /**
     * 扫描身份证_相机权限弹窗_展示
     */
    public static final EventDescriptor eventIdCardScanCameraDialogShow = new EventDescriptor("event_id_card_scan_camera_dialog_show", "扫描身份证_相机权限弹窗_展示");
    /**
     * 扫描身份证_相机权限弹窗_取消
     */
    public static final EventDescriptor eventIdCardScanCameraDialogCancelClick = new EventDescriptor("event_id_card_scan_camera_dialog_cancel_click", "扫描身份证_相机权限弹窗_取消");
    /**
     * 扫描身份证_相机权限弹窗_去开启_点击
     */
    public static final EventDescriptor eventIdCardScanCameraDialogConfirmClick = new EventDescriptor("event_id_card_scan_camera_dialog_confirm_click", "扫描身份证_相机权限弹窗_去开启_点击");
    /**
     * 扫描身份证_扫描结果
     */
    public static final EventDescriptor eventIdCardScanResult = new EventDescriptor("event_id_card_scan_result", "扫描身份证_扫描结果");
    /**
     * 扫描身份证页面_展示
     */
    public static final EventDescriptor eventIdCardScanPageShow = new EventDescriptor("event_id_card_scan_page_show", "扫描身份证页面_展示");
    /**
     * 扫描身份证页面_相册点击
     */
    public static final EventDescriptor eventIdCardScanPagePictureClick = new EventDescriptor("event_id_card_scan_page_picture_click", "扫描身份证页面_相册点击");
    /**
     * 扫描身份证页面_返回健点击
     */
    public static final EventDescriptor eventIdCardScanPageBackClick = new EventDescriptor("event_id_card_scan_page_back_click", "扫描身份证页面_返回健点击");

    // ******************************************************* 青少年模式
    /** 青春护航-锁定页面出现  */
    public static final EventDescriptor eventYouthsLimitShow = new EventDescriptor("event_youths_limit_show", "锁定界面出现");

    /** 青春护航-锁定页面解锁  */
    public static final EventDescriptor eventYouthsLimitUnlock = new EventDescriptor("event_youths_limit_unlock", "锁定界面解锁");

    /** 青春护航-青少年模式弹窗出现  */
    public static final EventDescriptor eventYouthsLimitDialogNoticeShow = new EventDescriptor("event_youths_limit_dialog_notice_show", "青少年模式弹窗出现");

    /** 青春护航-青少年模式弹窗-知道了点击  */
    public static final EventDescriptor eventYouthsLimitDialogNoticeClickKnow = new EventDescriptor("event_youths_limit_dialog_notice_click_know", "青少年模式弹窗-知道了点击");

    /** 青春护航-青少年模式弹窗-进入青少年模式点击  */
    public static final EventDescriptor eventYouthsLimitDialogNoticeClickEnter = new EventDescriptor("event_youths_limit_dialog_notice_click_enter", "青少年模式弹窗-进入青少年模式点击");

    /** 青春护航-各界面“关闭青少年模式”点击  */
    public static final EventDescriptor eventYouthsLimitClickCloseLimit = new EventDescriptor("event_youths_limit_click_close_limit", "各界面“关闭青少年模式”点击");

    /** 青春护航-各界面“开启青少年模式”点击  */
    public static final EventDescriptor eventYouthsLimitClickOpenLimit = new EventDescriptor("event_youths_limit_click_open_limit", "各界面“开启青少年模式”点击");

    // ******************************************************* 视频
    /** 视频展示 */
    public static final EventDescriptor eventVideoFeedItemShow = new EventDescriptor("event_video_feed_item_show", "视频展示");

    /** 点击视频点赞 */
    public static final EventDescriptor eventOnClickVideoLike = new EventDescriptor("event_on_click_video_like", "点击视频点赞");

    /** 取消视频点赞 */
    public static final EventDescriptor eventOnClickCancelVideoLike = new EventDescriptor("event_on_click_cancel_video_like", "取消视频点赞");

    /** 作者头像点击 */
    public static final EventDescriptor eventOnClickVideoAuthorAvatar = new EventDescriptor("event_on_click_video_author_avatar", "作者头像点击");

    /** 视频点击暂停 */
    public static final EventDescriptor eventOnClickVideoPause = new EventDescriptor("event_on_click_video_pause", "视频点击暂停");

    /** 视频暂停恢复播放 */
    public static final EventDescriptor eventOnClickVideoResume = new EventDescriptor("event_on_click_video_resume", "视频暂停恢复播放");

    /** 上滑刷下一个视频 */
    public static final EventDescriptor eventOnSlideToNextVideo = new EventDescriptor("event_on_slide_to_next_video", "上滑刷下一个视频");

    /** 下拉返回上一个视频 */
    public static final EventDescriptor eventOnSlideToPreviousVideo = new EventDescriptor("event_on_slide_to_previous_video", "下拉返回上一个视频");

    /** 获取或播放视频失败 */
    public static final EventDescriptor eventOnSlideOrPlayVideoFailed = new EventDescriptor("event_on_slide_or_play_video_failed", "获取或播放视频失败");

    /** 视频流下载游戏弹窗触发 */
    public static final EventDescriptor eventFeedVideoPopTrigger = new EventDescriptor("event_feed_video_pop_trigger", "视频流下载游戏弹窗触发");

    /** 视频流下载游戏弹窗关闭 */
    public static final EventDescriptor eventFeedVideoPopClose = new EventDescriptor("event_feed_video_pop_close", "视频流下载游戏弹窗关闭");

    /** 视频流下载游戏弹窗卡片关闭 */
    public static final EventDescriptor eventFeedVideoCardCloseClick = new EventDescriptor("event_feed_video_card_close_click", "点击关闭卡片");

    /** 视频流下载游戏弹窗卡片展示 */
    public static final EventDescriptor eventFeedVideoCardShow = new EventDescriptor("event_feed_video_card_show", "卡片展示");

    // ******************************************************* 超级推荐位弹窗
    /** 超级推荐位弹窗展示 */
    public static final EventDescriptor eventSuperRecommendGameShow = new EventDescriptor("event_super_recommend_game_show", "超级推荐位弹窗_展示");

    /** 超级推荐位弹窗关闭 */
    public static final EventDescriptor eventSuperRecommendGameClose = new EventDescriptor("event_super_recommend_game_close", "超级推荐位弹窗_关闭");

    /** 超级推荐位弹窗点击 */
    public static final EventDescriptor eventSuperRecommendGameClick = new EventDescriptor("event_super_recommend_game_click", "超级推荐位弹窗_点击");

    // ******************************************************* NPS满意度调查A方案上报相关埋点
    /** NPS满意度A调查结果打分 */
    public static final EventDescriptor eventNpsResultScoreA = new EventDescriptor("event_nps_result_score_a", "满意度调查，打分结果");

    /** NPS满意度A调查弹窗展示 */
    public static final EventDescriptor eventNpsDialogShowA = new EventDescriptor("event_nps_dialog_show_a", "满意度调查，展示弹窗");
    // ******************************************************* 动态SO库上报相关埋点
    /** 动态SO安装开始 */
    public static final EventDescriptor eventDynamicLibraryInstallStart = new EventDescriptor("event_dynamic_library_install_start", "动态SO安装开始");

    /** 动态SO安装失败 */
    public static final EventDescriptor eventDynamicLibraryInstallFailed = new EventDescriptor("event_dynamic_library_install_failed", "动态SO安装失败");

    /** 动态SO安装成功 */
    public static final EventDescriptor eventDynamicLibraryInstallSuccess = new EventDescriptor("event_dynamic_library_install_success", "动态SO安装成功");

    /** 推荐端模型动态SO查询新版本请求开始 */
    public static final EventDescriptor eventRecEdgeDynamicLibraryRequestStart = new EventDescriptor("event_rec_edge_dynamic_library_request_start", "推荐端模型动态SO查询新版本请求开始");

    /** 推荐端模型动态SO查询新版本请求失败 */
    public static final EventDescriptor eventRecEdgeDynamicLibraryRequestFailed = new EventDescriptor("event_rec_edge_dynamic_library_request_failed", "推荐端模型动态SO查询新版本请求失败");

    /** 推荐端模型动态SO查询新版本请求成功 */
    public static final EventDescriptor eventRecEdgeDynamicLibraryRequestSuccess = new EventDescriptor("event_rec_edge_dynamic_library_request_success", "推荐端模型动态SO查询新版本请求成功");

    /** 推荐端模型动态SO下载开始 */
    public static final EventDescriptor eventRecEdgeDynamicLibraryDownloadStart = new EventDescriptor("event_rec_edge_dynamic_library_download_start", "推荐端模型动态SO下载开始");

    /** 推荐端模型动态SO下载失败 */
    public static final EventDescriptor eventRecEdgeDynamicLibraryDownloadFailed = new EventDescriptor("event_rec_edge_dynamic_library_download_failed", "推荐端模型动态SO下载失败");

    /** 推荐端模型动态SO下载成功 */
    public static final EventDescriptor eventRecEdgeDynamicLibraryDownloadSuccess = new EventDescriptor("event_rec_edge_dynamic_library_download_success", "推荐端模型动态SO下载成功");

    /** 推荐端模型动态SO加载开始 */
    public static final EventDescriptor eventRecEdgeDynamicLibraryLoadStart = new EventDescriptor("event_rec_edge_dynamic_library_load_start", "推荐端模型动态SO加载开始");

    /** 推荐端模型动态SO加载失败 */
    public static final EventDescriptor eventRecEdgeDynamicLibraryLoadFailed = new EventDescriptor("event_rec_edge_dynamic_library_load_failed", "推荐端模型动态SO加载失败");

    /** 推荐端模型动态SO加载成功 */
    public static final EventDescriptor eventRecEdgeDynamicLibraryLoadSuccess = new EventDescriptor("event_rec_edge_dynamic_library_load_success", "推荐端模型动态SO加载成功");

    // ******************************************************* 预下载
    /** 预下载 01-开始 */
    public static final EventDescriptor preDownloadStart = new EventDescriptor("pre_download_start", "预下载开始");

    /** 预下载 02-完成 */
    public static final EventDescriptor preDownloadFinish = new EventDescriptor("pre_download_finish", "预下载完成");

    /** 预下载 03-失败 */
    public static final EventDescriptor preDownloadFail = new EventDescriptor("pre_download_fail", "预下载失败");

    /** 预下载 04-拦截 */
    public static final EventDescriptor preDownloadIntercept = new EventDescriptor("pre_download_intercept", "预下载暂停");

    /** 预下载 05-自动删除缓存 */
    public static final EventDescriptor preDownloadAutoDelete = new EventDescriptor("pre_download_auto_delete", "预下载自动删除缓存");

    /** 预下载 06-玩游戏 */
    public static final EventDescriptor preDownloadPlayGame = new EventDescriptor("pre_download_play_game", "预下载-点击开始游戏");

    /** 预下载 07-开启数据环境预下载弹窗-弹窗展示 */
    public static final EventDescriptor preDownloadPopupShow = new EventDescriptor("pre_download_popup_show", "开启数据环境预下载弹窗展示");

    /** 预下载 08-预下载耗时 */
    public static final EventDescriptor preDownloadTime = new EventDescriptor("pre_download_time", "预下载时长统计");

    /** 预下载 09-开启数据环境预下载弹窗-点击立即开启 */
    public static final EventDescriptor preDownloadPopupOpenClick = new EventDescriptor("pre_download_popup_open_click", "开启数据环境预下载弹窗-点击立即开启");

    /** 预下载 10-开启数据环境预下载弹窗-点击我再想想 */
    public static final EventDescriptor preDownloadPopupCloseClick = new EventDescriptor("pre_download_popup_close_click", "开启数据环境预下载弹窗-点击我再想想");

    /** 预下载 11-游戏开关-打开点击 */
    public static final EventDescriptor preDownloadSwitchOpenClick = new EventDescriptor("pre_download_switch_open_click", "游戏预下载开关-打开点击");

    /** 预下载 12-游戏开关-关闭点击 */
    public static final EventDescriptor preDownloadSwitchCloseClick = new EventDescriptor("pre_download_switch_close_click", "游戏预下载开关-关闭点击");

    // ******************************************************* 去广告/会员
    /** 去广告支付弹窗弹出 */
    public static final EventDescriptor eventShowAdFreePrivilegePayView = new EventDescriptor("event_show_ad_free_privilege_pay_view", "去广告支付弹窗弹出");

    /** 去广告支付成功 */
    public static final EventDescriptor eventAdFreePrivilegePaySuccess = new EventDescriptor("event_ad_free_privilege_pay_success", "去广告支付成功");

    /** 去广告支付失败 */
    public static final EventDescriptor eventAdFreePrivilegePayFailed = new EventDescriptor("event_ad_free_privilege_pay_failed", "去广告支付失败");

    /** 我的页面会员入口点击 */
    public static final EventDescriptor eventClickUserPrivilegeCenter = new EventDescriptor("event_click_user_privilege_center", "我的页面会员入口点击");

    /** 用户广告状态，是否进入“低广告”状态 */
    public static final EventDescriptor eventUserAdStatus = new EventDescriptor("event_user_ad_status", "用户广告状态，是否进入“低广告”状态");

    /** 会员服务返回 */
    public static final EventDescriptor eventMembersServerReturns = new EventDescriptor("event_members_server_returns", "会员状态");

    /** 会员广告去除控制中枢状态 */
    public static final EventDescriptor eventMembersAdRemoveControlSwitch = new EventDescriptor("event_members_ad_remove_control_switch", "会员曝光控制中枢状态");

    /** 我的页面乐币文字按钮点击 */
    public static final EventDescriptor eventMyHappyCoinClick = new EventDescriptor("event_my_happy_coin_click", "我的页面乐币文字按钮点击");

    // ******************************************************* 自动清理
    /** 自动删除游戏成功 */
    public static final EventDescriptor eventAutoClearDeleteSuccess = new EventDescriptor("event_auto_clear_delete_success", "自动删除游戏成功");

    /** 检测占用空间 */
    public static final EventDescriptor eventAutoClearCheckSpace = new EventDescriptor("event_auto_clear_check_space", "检测占用空间");

    // ******************************************************* 上滑策略/推荐悬浮球
    /** 上滑策略频繁请求toast展示 */
    public static final EventDescriptor eventScrollDeepToastShow = new EventDescriptor("event_scroll_deep_toast_show", "上滑策略频繁请求toast展示");

    /** 悬浮球点击 */
    public static final EventDescriptor eventRecommendFloatingBallClick = new EventDescriptor("event_recommend_floating_ball_click", "悬浮球点击");

    /** 悬浮球收起 */
    public static final EventDescriptor eventRecommendFloatingBallPanelFold = new EventDescriptor("event_recommend_floating_ball_panel_fold", "悬浮球收起");

    /** 悬浮球点击退出游戏 */
    public static final EventDescriptor eventRecommendFloatingBallClickQuitGame = new EventDescriptor("event_recommend_floating_ball_click_quit_game", "悬浮球点击退出游戏");

    /** 悬浮球点击换一换 */
    public static final EventDescriptor eventRecommendFloatingBallClickRefresh = new EventDescriptor("event_recommend_floating_ball_click_refresh", "悬浮球点击换一换");


    // ******************************************************* 锁区
    /** 社区皮锁成功 */
    public static final EventDescriptor eventLockCommunitySuccess = new EventDescriptor("event_lock_community_success", "社区皮锁成功");

    /** 社区皮解锁 */
    public static final EventDescriptor eventLockCommunityUntie = new EventDescriptor("event_lock_community_untie", "社区皮解锁");

    /** 锁区重构-首次安装接口 */
    public static final EventDescriptor eventLockFirstInstall = new EventDescriptor("event_lock_first_install", "控制中枢-第一次安装");

    /** 锁区重构-版本变化接口 */
    public static final EventDescriptor eventLockUpgradeInstall = new EventDescriptor("event_lock_upgrade_install", "控制中枢-版本升级安装");

    /** 锁区重构-是否可以请求后台 */
    public static final EventDescriptor eventLockCheckRequest = new EventDescriptor("event_lock_check_request", "锁区重构-是否可以请求后台");

    /** 锁区重构-请求后台是否成功 */
    public static final EventDescriptor eventLockServerCheck = new EventDescriptor("event_lock_server_check", "锁区重构-请求后台是否成功");

    /** 锁区重构-判断是否需要权限 */
    public static final EventDescriptor eventLockPermission = new EventDescriptor("event_lock_permission", "控制中枢-是否需要权限");

    /** 锁区重构-请求成功要更新数据库 */
    public static final EventDescriptor eventLockNeedUpdate = new EventDescriptor("event_lock_need_update", "控制中枢-请求成功要更新数据库");

    /** 锁区重构-定位结果 */
    public static final EventDescriptor eventLockLocationResult = new EventDescriptor("event_lock_location_result", "控制中枢-定位结果");


    // ******************************************************* 家长中心
    /** 首页-进入家长中心点击 */
    public static final EventDescriptor eventHomeComplaintsClickEnter = new EventDescriptor("event_home_complaints_click_enter", "首页-进入家长中心点击");

    /** 青少年模式弹窗-进入家长中心点击 */
    public static final EventDescriptor eventYouthsLimitDialogNoticeComplaintsClickEnter = new EventDescriptor("event_youths_limit_dialog_notice_complaints_click_enter", "青少年模式弹窗-进入家长中心点击");

    /** 家长中心-页面展示 */
    public static final EventDescriptor eventParentalHomePageShow = new EventDescriptor("event_parental_home_page_show", "家长中心-页面展示");

    /** 家长中心-去登录点击 */
    public static final EventDescriptor eventParentalHomeGoLoginClick = new EventDescriptor("event_parental_home_go_login_click", "家长中心-去登录点击");

    /** 家长中心-开启家长模式点击 */
    public static final EventDescriptor eventParentalHomeOpenClick = new EventDescriptor("event_parental_home_open_click", "家长中心-开启家长模式点击");

    /** 家长中心-关闭家长模式点击 */
    public static final EventDescriptor eventParentalHomeCloseClick = new EventDescriptor("event_parental_home_close_click", "家长中心-关闭家长模式点击");

    /** 家长中心-家长模式协议点击 */
    public static final EventDescriptor eventParentalHomeProtocolClick = new EventDescriptor("event_parental_home_protocol_click", "家长中心-家长模式协议点击");

    /** 家长中心-修改充值与时长限制入口点击 */
    public static final EventDescriptor eventParentalHomeManagerClick = new EventDescriptor("event_parental_home_manager_click", "家长中心-修改充值与时长限制入口点击");

    /** 家长中心-充值管理点击 */
    public static final EventDescriptor eventParentalRechargeManagerClick = new EventDescriptor("event_parental_recharge_manager_click", "家长中心-充值管理点击");

    /** 家长中心-充值管理选项确认点击 */
    public static final EventDescriptor eventParentalRechargeManagerItemClick = new EventDescriptor("event_parental_recharge_manager_item_click", "家长中心-充值管理选项确认点击");

    /** 家长中心-时长管理点击 */
    public static final EventDescriptor eventParentalTimeManagerClick = new EventDescriptor("event_parental_time_manager_click", "家长中心-时长管理点击");

    /** 家长中心-时长管理选项确认点击 */
    public static final EventDescriptor eventParentalTimeManagerItemClick = new EventDescriptor("event_parental_time_manager_item_click", "家长中心-时长管理选项确认点击");

    /** 家长中心-游戏管理点击 */
    public static final EventDescriptor eventParentalGameManagerClick = new EventDescriptor("event_parental_game_manager_click", "家长中心-游戏管理点击");

    /** 家长中心-游戏管理页开启按钮点击 */
    public static final EventDescriptor eventParentalManagerOpenClick = new EventDescriptor("event_parental_manager_open_click", "家长中心-游戏管理页开启按钮点击");

    /** 家长中心-登录弹窗出现 */
    public static final EventDescriptor eventParentalLoginDialog = new EventDescriptor("event_parental_login_dialog", "家长中心-登录弹窗");

    /** 家长中心-开启输入密码点击事件 */
    public static final EventDescriptor eventParentalOpenInputPswdClick = new EventDescriptor("event_parental_open_input_pswd_click", "家长中心-开启-密码点击事件");

    /** 家长中心-开启密码接口结果 */
    public static final EventDescriptor eventParentalOpenInputPswdResult = new EventDescriptor("event_parental_open_input_pswd_result", "家长中心-开启-密码接口结果");

    /** 家长中心-开启密码不同展示 */
    public static final EventDescriptor eventParentalOpenPswdDiffShow = new EventDescriptor("event_parental_open_pswd_diff_show", "家长中心-开启-密码不同展示");

    /** 家长中心-关闭输入密码点击 */
    public static final EventDescriptor eventParentalCloseInputPswdClick = new EventDescriptor("event_parental_close_input_pswd_click", "家长中心-关闭-密码下一步点击");

    /** 家长中心-关闭密码接口结果 */
    public static final EventDescriptor eventParentalCloseInputPswdResult = new EventDescriptor("event_parental_close_input_pswd_result", "家长中心-关闭-密码接口结果");

    /** 家长中心-管理输入密码点击 */
    public static final EventDescriptor eventParentalManagerInputPswdClick = new EventDescriptor("event_parental_manager_input_pswd_click", "家长中心-管理-按钮点击");

    /** 家长中心-管理密码接口结果 */
    public static final EventDescriptor eventParentalManagerInputPswdResult = new EventDescriptor("event_parental_manager_input_pswd_result", "家长中心-管理-密码接口结果");

    /** 家长中心-忘记密码申诉按钮点击 */
    public static final EventDescriptor eventParentalForgetPswdClick = new EventDescriptor("event_parental_forget_pswd_click", "家长中心-忘记密码申诉按钮点击");

    /** 家长中心-客服点击 */
    public static final EventDescriptor eventParentalKefuClick = new EventDescriptor("event_parental_kefu_click", "家长中心-客服点击");

    /** 家长中心-游戏管理-最近玩过点击 */
    public static final EventDescriptor eventParentalGameManagerRecentClick = new EventDescriptor("event_parental_game_manager_recent_click", "家长中心-游戏管理-最近玩过点击");

    /** 家长中心-游戏管理-游戏分类点击 */
    public static final EventDescriptor eventParentalGameManagerCategoryClick = new EventDescriptor("event_parental_game_manager_category_click", "家长中心-游戏管理-游戏分类点击");

    /** 家长中心-游戏管理-游戏搜索点击 */
    public static final EventDescriptor eventParentalGameManagerSearchClick = new EventDescriptor("event_parental_game_manager_search_click", "家长中心-游戏管理-游戏搜索点击");

    /** 家长中心-游戏管理-游戏搜索页面点击搜索 */
    public static final EventDescriptor eventParentalGameManagerSearchClickSearch = new EventDescriptor("event_parental_game_manager_search_click_search", "家长中心-游戏管理-游戏搜索页面点击搜索");

    /** 家长中心-游戏管理-游戏锁定 */
    public static final EventDescriptor eventParentalGameManagerLock = new EventDescriptor("event_parental_game_manager_lock", "家长中心-游戏管理-游戏锁定");

    /** 详情页视频播放 */
    public static final EventDescriptor eventGameDetailCoverVideoPlay = new EventDescriptor("event_game_detail_cover_video_play", "详情页视频播放");
    /** 详情页视频点击 */
    public static final EventDescriptor eventGameDetailCoverVideoClick = new EventDescriptor("event_game_detail_cover_video_click","详情页视频点击");

    /** 详情页更多相关信息点击 */
    public static final EventDescriptor eventGameDetailRelativeInfoClick = new EventDescriptor("event_game_detail_relative_info_click", "详情页更多相关信息点击");
    /** 详情页引导展示 */
    public static final EventDescriptor eventGameDetailGuideShow = new EventDescriptor("event_game_detail_guide_show","详情页引导展示");
    /** 详情页引导展示消失 */
    public static final EventDescriptor eventGameDetailGuideDismiss = new EventDescriptor("event_game_detail_guide_dismiss", "引导页面消失");

    /** 底部TAB点击 */
    public static final EventDescriptor eventBottomTabClick = new EventDescriptor("event_bottom_tab_click", "底部TAB点击");
    /** 点击官网的跳转次数 */
    public static final EventDescriptor brandVideoButtonJump = new EventDescriptor("brand_video_button_jump", "点击官网的跳转次数");
    /** 点击分享的次数 */
    public static final EventDescriptor brandVideoButtonShare = new EventDescriptor("brand_video_button_share", "点击分享的次数");

    /** 兑换游戏物品弹窗开启  */
    public static final EventDescriptor eventGameItemsExchangeOpen = new EventDescriptor("event_game_items_exchange_open", "兑换游戏物品弹窗开启");
    /** 兑换游戏物品弹窗按钮点击 */
    public static final EventDescriptor eventGameItemsExchangeButtonClick = new EventDescriptor("event_game_items_exchange_button_click","兑换游戏物品弹窗按钮点击");
    /** 兑换游戏物品结果弹窗按钮点击 */
    public static final EventDescriptor eventGameItemsExchangeResultButtonClick = new EventDescriptor("event_game_items_exchange_result_button_click", "兑换游戏物品结果弹窗按钮点击");
    /** 游戏乐币兑换功能是否开启 */
    public static final EventDescriptor eventGameItemsExchangeSwitch = new EventDescriptor("event_game_items_exchange_switch", "游戏乐币兑换功能是否开启");
    /** 兑换游戏物品结果 */
    public static final EventDescriptor eventGameItemsExchangeResult = new EventDescriptor("event_game_items_exchange_result", "兑换游戏物品结果");
    // ******************************************************* 邀请好友活动
    /** 我的页面活动入口-分享入口曝光**/
    public static final EventDescriptor inviteUserMineEntranceShow = new EventDescriptor("invite_user_mine_entrance_show", "我的页面活动入口-分享入口曝光");
    /** 我的页面活动入口-分享入口点击进入邀请活动页**/
    public static final EventDescriptor inviteUserMineEntranceClick = new EventDescriptor("invite_user_mine_entrance_click", "我的页面活动入口-分享入口点击进入邀请活动页");
    /** 分享成功提示框-曝光**/
    public static final EventDescriptor inviteUserSuccessShow = new EventDescriptor("invite_user_success_show", "分享成功提示栏-曝光");
    /** 分享成功提示框-关闭**/
    public static final EventDescriptor inviteUserSuccessClose = new EventDescriptor("invite_user_success_close", "分享成功提示栏-关闭");
    /** 分享成功提示框-点击**/
    public static final EventDescriptor inviteUserSuccessClick = new EventDescriptor("invite_user_success_click", "分享成功提示栏-点击");
    /** 成功拉起233   */
    public static final EventDescriptor eventWebSharelandingpageOpenapp = new EventDescriptor("event_web_sharelandingpage_openapp", "成功拉起233");

    // ******************************************************* 首页返回键
    /** 首页的返回健按钮显示*/
    public static final EventDescriptor dpbackShow = new EventDescriptor("dpback_show", "首页返回键按钮显示");

    // ******************************************************* 实名家长求助
    /** 实名家长求助按钮点击*/
    public static final EventDescriptor eventRealNameParentsHelpButtonClick = new EventDescriptor("event_real_name_parents_help_button_click", "实名家长求助按钮点击");
    /** 实名家长分享方式按钮点击*/
    public static final EventDescriptor eventRealNameParentsHelpShareButtonClick = new EventDescriptor("event_real_name_parents_help_share_button_click", "实名家长分享方式按钮点击");

    // ******************************************************* 搜索默认词广告游戏
    /** 搜索-搜索栏广告游戏默认点击*/
    public static final EventDescriptor eventSearchClickDefault = new EventDescriptor("event_search_click_default", "搜索-搜索栏广告游戏默认点击"
    );

    // ******************************************************* 加入官方qq群
    /** 加入官方qq群-点击*/
    public static final EventDescriptor eventJoinQqClick = new EventDescriptor("event_join_qq_click","加入官方qq群-点击" );
    /** 加入官方qq群-拉起qq成功*/
    public static final EventDescriptor eventJoinQqJumpSuccess = new EventDescriptor("event_join_qq_jump_success", "加入官方qq群-拉起qq成功");
    /** 加入官方qq群-拉起qq失败*/
    public static final EventDescriptor eventJoinQqJumpFailure = new EventDescriptor("event_join_qq_jump_failure", "加入官方qq群-拉起qq失败");
    /** 加入官方qq群-展示*/
    public static final EventDescriptor eventJoinQqShow = new EventDescriptor("event_join_qq_show", "加入官方qq群-展示");

    // ******************************************************* 更新版本隐私条约
    // 更新协议-点击同意协议1
    public static final EventDescriptor agreeUpdateYhxyClickOne = new EventDescriptor("agree_update_yhxy_click_one", "点击同意更新的隐私政策1");
    // 更新协议-点击不同意协议1
    public static final EventDescriptor disagreeUpdateYhxyClickOne = new EventDescriptor("disagree_update_yhxy_click_one", "点击不同意更新的隐私政策1");
    // 更新协议-点击同意协议2
    public static final EventDescriptor agreeUpdateYhxyClickTwo = new EventDescriptor("agree_update_yhxy_click_two", "点击同意更新的隐私政策2");
    // 更新协议-点击退出应用
    public static final EventDescriptor updateYhxyQuitAppClick = new EventDescriptor("update_yhxy_quit_app_click", "更新隐私政策的弹窗点击退出应用");
    // 更新协议-弹窗1展示
    public static final EventDescriptor showUpdateYhxyDialogOne = new EventDescriptor("show_update_yhxy_dialog_one", "更新隐私政策弹窗1显示");
    // 更新协议-弹窗2展示
    public static final EventDescriptor showUpdateYhxyDialogTwo = new EventDescriptor("show_update_yhxy_dialog_two", "更新隐私政策弹窗2显示");

    // ******************************************************* 附近都在玩
    /*** 附近都在玩显示**/
    public static final EventDescriptor showChoicePlayNearby = new EventDescriptor("show_choice_play_nearby", "附近都在玩显示");

    // ******************************************************* 退款快速通道
    /*** 退款快速通道是否展示*/
    public static final EventDescriptor eventAutoRefundEntranceIsShow = new EventDescriptor("event_auto_refund_entrance_is_show", "退款快速通道是否展示");
    /*** 退款快速通道点击 */
    public static final EventDescriptor eventAutoRefundEntranceClick = new EventDescriptor("event_auto_refund_entrance_click", "退款快速通道点击");
    /*** 请先登录toast展示*/
    public static final EventDescriptor eventAutoRefundLoginShow = new EventDescriptor("event_auto_refund_login_show", "请先登录Toast展示");
    /*** 退款须知弹窗展示*/
    public static final EventDescriptor eventAutoRefundNoticeDialogShow = new EventDescriptor("event_auto_refund_notice_dialog_show", "退款须知弹窗展示");
    /*** 退款须知弹窗同意点击*/
    public static final EventDescriptor eventAutoRefundNoticeDialogAgreeClick = new EventDescriptor("event_auto_refund_notice_dialog_agree_click", "退款须知弹窗同意点击");
    /*** 退款须知弹窗取消点击*/
    public static final EventDescriptor eventAutoRefundNoticeDialogCancleClick = new EventDescriptor("event_auto_refund_notice_dialog_cancle_click", "退款须知弹窗取消点击");
    /*** 退款后再次充值返回固定code码*/
    public static final EventDescriptor eventAutoRefundCannotRechange = new EventDescriptor("event_auto_refund_cannot_rechange", "退款后再次充值返回固定code码");


    // ******************************************************* MGS大房间
    /*** MGS_游戏233悬浮球_点击*/
    public static final EventDescriptor eventClickMgsFloat = new EventDescriptor("event_click_mgs_float","MGS_游戏233悬浮球_点击" );
    /*** MGS_消息展开收起按钮_点击*/
    public static final EventDescriptor eventClickMessageExpandOrClose = new EventDescriptor("event_click_message_expand_or_close", "MGS_消息展开收起按钮_点击");
    /*** MGS_发消息_发送_点击*/
    public static final EventDescriptor eventClickMgsMessageSend = new EventDescriptor("event_click_mgs_message_send", "MGS_发消息_发送_点击");
    /*** MGS_发消息_点击*/
    public static final EventDescriptor eventClickMgsMessageInput = new EventDescriptor("event_click_mgs_message_input", "MGS_发消息_点击");
    /*** MGS_房间页面_展示*/
    public static final EventDescriptor eventShowMgsRoom = new EventDescriptor("event_show_mgs_room", "MGS_房间页面_展示");
    /*** MGS_房间页面_展示时长*/
    public static final EventDescriptor eventShowMgsRoomTime = new EventDescriptor("event_show_mgs_room_time", "MGS_房间页面_展示时长");
    /*** MGS_用户资料_点击*/
    public static final EventDescriptor eventClickMgsUser = new EventDescriptor("event_click_mgs_user", "MGS_用户资料_点击");
    /*** MGS_用户资料_关闭*/
    public static final EventDescriptor eventClickCloseMgsUser = new EventDescriptor("event_click_close_mgs_user", "MGS_用户资料_关闭");
    /*** MGS_退出游戏_点击*/
    public static final EventDescriptor eventClickMgsGameQuit = new EventDescriptor("event_click_mgs_game_quit", "MGS_退出游戏_点击");
    /*** MGS_退出游戏_确定_点击*/
    public static final EventDescriptor eventClickMgsGameSure = new EventDescriptor("event_click_mgs_game_sure", "MGS_退出游戏_确定_点击");
    /*** MGS_退出游戏_取消_点击*/
    public static final EventDescriptor eventClickMgsGameCancel = new EventDescriptor("event_click_mgs_game_cancel", "MGS_退出游戏_取消_点击");
    /*** MGS_游戏启动*/
    public static final EventDescriptor eventClickMgsLaunch = new EventDescriptor("event_click_mgs_launch", "MGS_游戏启动");
    /*** MGS_好友_登录_点击*/
    public static final EventDescriptor eventClickGameLogin = new EventDescriptor("event_click_game_login", "MGS_好友_登录_点击");
    /*** MGS_用户资料卡_展示*/
    public static final EventDescriptor eventShowUserCard = new EventDescriptor("event_show_user_card", "MGS_用户资料卡_展示");
    /*** MGS_加好友_点击*/
    public static final EventDescriptor eventMgsClickAddFriend = new EventDescriptor("event_mgs_click_add_friend", "MGS_加好友_点击");

    // ******************************************************* 游戏邀请玩家
    /*** 游戏邀请弹窗_展示*/
    public static final EventDescriptor gameInviteToastShow = new EventDescriptor("game_invite_toast_show", "游戏邀请弹窗_展示");
    /*** 游戏邀请弹窗_接受_点击*/
    public static final EventDescriptor gameInviteToastAcceptClick = new EventDescriptor("game_invite_toast_accept_click", "游戏邀请弹窗_接受_点击");
    /*** 游戏邀请弹窗_拒绝_点击*/
    public static final EventDescriptor gameInviteToastRefuseClick = new EventDescriptor("game_invite_toast_refuse_click", "游戏邀请弹窗_拒绝_点击");

    /*** 邀请好友_好友列表页面_展示*/
    public static final EventDescriptor inviteFriendFriendListShow = new EventDescriptor("invite_friend_friend_list_show", "邀请好友_好友列表页面_展示");
    /*** 邀请好友_好友列表_展开_关闭*/
    public static final EventDescriptor inviteFriendListCloseClick = new EventDescriptor("invite_friend_list_close_click", "邀请好友_好友列表_展开_关闭");
    /*** 邀请好友_好友列表_展开_点击*/
    public static final EventDescriptor inviteFriendListOpenClick = new EventDescriptor("invite_friend_list_open_click", "邀请好友_好友列表_展开_点击");

    /*** 邀请好友_二维码邀请_点击*/
    public static final EventDescriptor inviteFriendQrClick = new EventDescriptor("invite_friend_qr_click", "邀请好友_二维码邀请_点击");
    /*** 邀请好友_QQ邀请_点击*/
    public static final EventDescriptor inviteFriendQqClick = new EventDescriptor("invite_friend_qq_click", "邀请好友_QQ邀请_点击");
    /*** 邀请好友_微信邀请_点击*/
    public static final EventDescriptor inviteFriendWechatClick = new EventDescriptor("invite_friend_wechat_click", "邀请好友_微信邀请_点击");
    /*** 邀请好友_邀请按钮_点击*/
    public static final EventDescriptor inviteFriendChoosePlayerClick = new EventDescriptor("invite_friend_choose_player_click", "邀请好友_邀请按钮_点击");

    // 邀请好友二维码

    /*** 扫一扫_相机权限弹窗_去开启_点击*/
    public static final EventDescriptor cameraDialogConfirmClick = new EventDescriptor("camera_dialog_confirm_click","扫一扫_相机权限弹窗_去开启_点击" );
    /*** 扫一扫_相机权限弹窗_取消_点击*/
    public static final EventDescriptor cameraDialogCancelClick = new EventDescriptor("camera_dialog_cancel_click", "扫一扫_相机权限弹窗_取消_点击");
    /*** 邀请好友_二维码_扫一扫_点击*/
    public static final EventDescriptor inviteFriendQrPhotoClick = new EventDescriptor("invite_friend_qr_photo_click", "邀请好友_二维码_扫一扫_点击");
    /*** 邀请好友_二维码_关闭_点击*/
    public static final EventDescriptor inviteFriendQrCloseClick = new EventDescriptor("invite_friend_qr_close_click", "邀请好友_二维码_关闭_点击");

    /*** 邀请好友_二维码_展示*/
    public static final EventDescriptor inviteFriendQrShow = new EventDescriptor("invite_friend_qr_show", "邀请好友_二维码_展示");


    /*** 游戏助手悬浮球-点击返回游戏*/
    public static final EventDescriptor eventGameFloatingBallBackToTheGameClick = new EventDescriptor("event_game_floating_ball_back_to_the_game_click", "游戏助手悬浮球-点击返回游戏");
    /*** 游戏助手悬浮球-点击退出游戏*/
    public static final EventDescriptor eventGameFloatingBallQuitTheGameClick = new EventDescriptor("event_game_floating_ball_quit_the_game_click", "游戏助手悬浮球-点击退出游戏");
    /*** 游戏助手悬浮球-主页面点击去实名*/
    public static final EventDescriptor eventGameFloatingBallRealnameAuthClick = new EventDescriptor("event_game_floating_ball_realname_auth_click", "游戏助手悬浮球-主页面点击去实名");
    /*** 悬浮球游戏助手-主页面访问*/
    public static final EventDescriptor eventGameFloatingBallProfileVisits = new EventDescriptor("event_game_floating_ball_profile_visits", "悬浮球游戏助手-主页面访问");

    /*** 悬浮球游戏助手-推荐好游戏访问*/
    public static final EventDescriptor eventGameFloatingBallRecommendGameVisits = new EventDescriptor("event_game_floating_ball_recommend_game_visits", "悬浮球游戏助手-推荐好游戏访问");

    /*** 游戏助手悬浮球—H5页面的访问*/
    public static final EventDescriptor eventGameFloatingBallWebVisits = new EventDescriptor("event_game_floating_ball_web_visits", "游戏助手悬浮球—H5页面的访问");

    /*** 游戏助手悬浮球-点击推荐游戏*/
    public static final EventDescriptor eventGameFloatingBallRecommendedGamesClick = new EventDescriptor("event_game_floating_ball_recommended_games_click", "游戏助手悬浮球-点击推荐游戏");

    /** 充值限制返回页面展示 */
    public static final EventDescriptor eventPayLimitPromptOpen = new EventDescriptor("event_pay_limit_prompt_open", "充值限制返回页面展示");
    /** 充值警告再次实名确认按钮点击 */
    public static final EventDescriptor eventPayLimitRealNameClick = new EventDescriptor("event_pay_limit_real_name_click", "充值警告再次实名确认按钮点击");
    /** 充值限制再次实名结果 */
    public static final EventDescriptor eventPayLimitRealNameResult = new EventDescriptor("event_pay_limit_real_name_result", "充值限制再次实名结果");

    /** The Kotlin-object name of the holder, for callers that read EventNames.INSTANCE. */
    public static final EventNames INSTANCE = instance;

    /* Names the callers use for descriptors above. */
    public static final EventDescriptor EVENT_AUTO_CLEAR_CHECK_SPACE = eventAutoClearCheckSpace;
    /**
     * Alias of eventAutoClearDeleteSuccess, whose key is event_auto_clear_delete_success. It holds
     * the very same reference, not a copy, so == between the two is true. Because static fields
     * are set in textual order, this line has to stay below the field it reads. Moved above it,
     * the simple-name reference would not compile.
     */
    public static final EventDescriptor EVENT_AUTO_CLEAR_DELETE_SUCCESS = eventAutoClearDeleteSuccess;
    /**
     * Alias of eventRealNameGuideLoginClick, the login tap on the real-name prompt, keyed
     * event_real_name_guide_login_click. It is the same object as the original field. The
     * neighbouring prompt descriptors, eventRealNameGuideShow and eventRealNameGuideAuthClick,
     * have no alias in this block.
     */
    public static final EventDescriptor EVENT_REAL_NAME_GUIDE_LOGIN_CLICK = eventRealNameGuideLoginClick;
    /**
     * Alias of eventWebSharelandingpageOpenapp. The alias name splits the words as
     * SHARE_LANDING_PAGE, but the key it carries is still event_web_sharelandingpage_openapp,
     * written as one run. Anything built from the alias name rather than from the descriptor would
     * therefore not match the key.
     */
    public static final EventDescriptor EVENT_WEB_SHARE_LANDING_PAGE_OPENAPP = eventWebSharelandingpageOpenapp;
    /**
     * Adds an event prefix to preDownloadSwitchOpenClick. The key stays
     * pre_download_switch_open_click, with no event_ in front. Only the Java field name gains the
     * prefix; the sent key does not.
     */
    public static final EventDescriptor eventPreDownloadSwitchOpenClick = preDownloadSwitchOpenClick;
    /**
     * Same pattern as the line above, for the switch-off tap. It points at
     * preDownloadSwitchCloseClick, whose key pre_download_switch_close_click also has no event_
     * prefix, so the new name does not change what gets sent.
     */
    public static final EventDescriptor eventPreDownloadSwitchCloseClick = preDownloadSwitchCloseClick;
    /**
     * Alias of eventClickMgsFloat, keyed event_click_mgs_float. It is one of five MGS aliases in
     * this block. Each is simply the same reference as its original, so sending through the alias
     * or the original is the same event.
     */
    public static final EventDescriptor MGS_FLOAT_BALL_CLICK = eventClickMgsFloat;
    /**
     * Alias for the send tap under the MGS message input, eventClickMgsMessageSend. It is not the
     * tap that opens the input, eventClickMgsMessageInput, which has no alias here. Choosing
     * between the two changes the key from event_click_mgs_message_send to
     * event_click_mgs_message_input.
     */
    public static final EventDescriptor MGS_MESSAGE_SEND_CLICK = eventClickMgsMessageSend;
    /**
     * Confirm step of the MGS quit-game dialog. The alias says CONFIRM, while the key it carries,
     * event_click_mgs_game_sure, says sure. The first tap that opens the dialog,
     * eventClickMgsGameQuit, is reached through getEventClickMgsGameQuit instead.
     */
    public static final EventDescriptor MGS_QUIT_GAME_CONFIRM = eventClickMgsGameSure;
    /**
     * Cancel step of the same quit-game dialog, pointing at eventClickMgsGameCancel with the key
     * event_click_mgs_game_cancel. Together with the line above, these two aliases cover both
     * answers of the dialog.
     */
    public static final EventDescriptor MGS_QUIT_GAME_CANCEL = eventClickMgsGameCancel;
    /**
     * Alias of eventShowMgsRoom, the room-shown event keyed event_show_mgs_room. It does not point
     * at eventShowMgsRoomTime, whose key adds _time. Although the names are close, the two are
     * different descriptors.
     */
    public static final EventDescriptor MGS_ROOM_SHOW = eventShowMgsRoom;
    /**
     * Points at eventYouthsLimitClickOpenLimit, the tap that turns the mode on. Its key is
     * event_youths_limit_click_open_limit. The short name hides the click_ part of the key, but
     * the descriptor is identical to the original.
     */
    public static final EventDescriptor YOUTHS_LIMIT_OPEN = eventYouthsLimitClickOpenLimit;
    /**
     * Counterpart of the line above for the tap that turns the mode off. It points at
     * eventYouthsLimitClickCloseLimit, keyed event_youths_limit_click_close_limit. The two aliases
     * are distinct objects with distinct keys.
     */
    public static final EventDescriptor YOUTHS_LIMIT_CLOSE = eventYouthsLimitClickCloseLimit;
    /**
     * Alias of eventGameDetailGuideDismiss. Its key is event_game_detail_guide_dismiss, so nothing
     * about card is in the key. The matching show event, eventGameDetailGuideShow, has no alias
     * here.
     */
    public static final EventDescriptor CARD_GUIDE_DISMISS = eventGameDetailGuideDismiss;
    /**
     * Alias of eventJumpThirdPay, the jump to third-party payment. Its key is spelled
     * event_jump_the_third_pay, with the extra word the that the field name leaves out. The
     * success event that follows, eventThirdPaySuccess, keeps its own key
     * event_the_third_pay_success.
     */
    public static final EventDescriptor THIRD_PAY_START = eventJumpThirdPay;
    /**
     * Points at eventGameItemsExchangeButtonClick, keyed event_game_items_exchange_button_click.
     * Of the exchange descriptors, it is not the dialog-open one (event_game_items_exchange_open)
     * and not the result dialog's button (event_game_items_exchange_result_button_click). Sending
     * this alias reports the first dialog's button only.
     */
    public static final EventDescriptor eventGameItemsExchangeClick = eventGameItemsExchangeButtonClick;

    /* Events the callers send that had no descriptor. */
    public static final EventDescriptor LOGIN_GET_CODE_CLICK = new EventDescriptor("event_login_get_code_click", "登录页-点击获取验证码");
    /**
     * Resend tap for the login code, keyed event_login_resend_code_click. A separate descriptor
     * above, eventRetryCodeClick, carries event_retry_code_click for a resend on the code-input
     * page. The keys differ, so the two counts stay separate.
     */
    public static final EventDescriptor LOGIN_RESEND_CODE_CLICK = new EventDescriptor("event_login_resend_code_click", "登录页-点击重新发送验证码");
    /**
     * Ticking the agreement box on the login page, keyed event_login_agree_protocol.
     * selectAgreementSign above covers a similar tick under the key select_agreement_sign. Each
     * descriptor reports only its own key.
     */
    public static final EventDescriptor LOGIN_AGREE_PROTOCOL = new EventDescriptor("event_login_agree_protocol", "登录页-勾选同意协议");
    /**
     * Tap on a protocol link on the login page, keyed event_login_protocol_click. It is distinct
     * from eventProtocolClick, whose key is event_protocol_click. The same reference rule holds
     * for every constant in this block: each one is a new descriptor created once during class
     * initialization.
     */
    public static final EventDescriptor LOGIN_PROTOCOL_CLICK = new EventDescriptor("event_login_protocol_click", "登录页-点击协议");
    /**
     * Customer-service tap from the mine page, keyed event_click_customer_service. The parental
     * centre has its own service tap, eventParentalKefuClick, under event_parental_kefu_click. The
     * two are not aliases of one another.
     */
    public static final EventDescriptor CLICK_CUSTOMER_SERVICE = new EventDescriptor("event_click_customer_service", "我的-点击客服");
    /**
     * Balance tap from the mine page, keyed event_click_user_balance. The neighbouring mine-page
     * coin descriptor, eventMyHappyCoinClick, uses event_my_happy_coin_click. Choosing between
     * them changes the reported key.
     */
    public static final EventDescriptor CLICK_USER_BALANCE = new EventDescriptor("event_click_user_balance", "我的-点击余额");
    /**
     * Agree tap on a floating notice, keyed event_float_notice_agree_click. It pairs with the
     * close tap on the next line. These two share the event_float_notice_ prefix, so either one
     * can be told apart from the other by its last word.
     */
    public static final EventDescriptor FLOAT_NOTICE_AGREE_CLICK = new EventDescriptor("event_float_notice_agree_click", "悬浮通知-点击同意");
    /**
     * Close tap on the same floating notice, keyed event_float_notice_close_click. Only the last
     * word of the key differs from the agree descriptor above, so a prefix match on
     * event_float_notice_ catches both.
     */
    public static final EventDescriptor FLOAT_NOTICE_CLOSE_CLICK = new EventDescriptor("event_float_notice_close_click", "悬浮通知-点击关闭");
    /**
     * Successful install of an update, keyed event_install_update_success. It pairs with
     * INSTALL_UPDATE_FAILED below. The app-update group above (update_start,
     * update_download_finish and so on) has no install-result key of its own.
     */
    public static final EventDescriptor INSTALL_UPDATE_SUCCESS = new EventDescriptor("event_install_update_success", "更新安装成功");
    /**
     * Failed install of an update, keyed event_install_update_failed. The word failed matches the
     * login and bind failure keys in this class, while the game-update and download groups end
     * their failure keys in fail. A filter on one spelling misses the other.
     */
    public static final EventDescriptor INSTALL_UPDATE_FAILED = new EventDescriptor("event_install_update_failed", "更新安装失败");
    /**
     * Launch of an app already installed on the system, keyed event_launch_system_app. It is
     * separate from eventStartLaunchGame and eventLaunchGameSuccess, whose keys are
     * event_start_launch_game and event_launch_game_success.
     */
    public static final EventDescriptor LAUNCH_SYSTEM_APP = new EventDescriptor("event_launch_system_app", "启动系统已安装应用");
    /**
     * Payment return code event. The number in the field name is repeated in the key,
     * event_pay_code_11008, so the code is fixed by the key itself. Reporting any other code
     * through this descriptor would still send this exact key.
     */
    public static final EventDescriptor PAY_CODE_11008 = new EventDescriptor("event_pay_code_11008", "支付返回码11008");
    /**
     * First of a pair that splits permission-dialog results by value. This one carries the key
     * event_permission_dialog_result_zero for a result of 0. Which descriptor is sent depends on
     * the calling code, so this class does not map a result to a key.
     */
    public static final EventDescriptor PERMISSION_DIALOG_RESULT_ZERO = new EventDescriptor("event_permission_dialog_result_zero", "权限弹窗结果-0");
    /**
     * Second of the pair, keyed event_permission_dialog_result_other, for any result that is not
     * 0. For example, a result of 0 would go through the line above, and a result of 1 or -1
     * through this one, if the caller chooses as the two keys suggest.
     */
    public static final EventDescriptor PERMISSION_DIALOG_RESULT_OTHER = new EventDescriptor("event_permission_dialog_result_other", "权限弹窗结果-其他");
    /**
     * Camera permission granted for QR scanning, keyed event_qr_scan_permission_granted. It is
     * separate from the camera-dialog taps cameraDialogConfirmClick and cameraDialogCancelClick,
     * which record a button press rather than the permission outcome.
     */
    public static final EventDescriptor QR_SCAN_PERMISSION_GRANTED = new EventDescriptor("event_qr_scan_permission_granted", "扫码-相机权限已授予");
    /**
     * Camera permission denied for QR scanning, keyed event_qr_scan_permission_denied. It is the
     * opposite case to the line above. Both share the event_qr_scan_permission_ prefix, so that
     * prefix catches both outcomes.
     */
    public static final EventDescriptor QR_SCAN_PERMISSION_DENIED = new EventDescriptor("event_qr_scan_permission_denied", "扫码-相机权限被拒绝");
    /**
     * Resend tap while binding a phone, keyed event_click_bind_phone_resend. The first code
     * request in that flow is eventClickBindPhoneGetCode, under event_click_bind_phone_get_code. A
     * first request and a resend are therefore counted under different keys.
     */
    public static final EventDescriptor eventClickBindPhoneResend = new EventDescriptor("event_click_bind_phone_resend", "绑定手机-点击重新发送");
    /**
     * Resend tap while changing the bound phone, keyed event_click_change_phone_resend. It mirrors
     * the bind-phone resend above, and the first request in this flow is
     * eventClickChangePhoneGetCode. The change flow and the bind flow never share a key.
     */
    public static final EventDescriptor eventClickChangePhoneResend = new EventDescriptor("event_click_change_phone_resend", "换绑手机-点击重新发送");
    /**
     * Share tap in the invite flow, keyed event_click_share_qq. It is distinct from
     * inviteFriendQqClick, whose key is invite_friend_qq_click. The Java name ends in QQ in
     * capitals, but the key is lowercase.
     */
    public static final EventDescriptor eventClickShareQQ = new EventDescriptor("event_click_share_qq", "邀请-分享到QQ");
    /**
     * Share tap in the invite flow for the other messenger, keyed event_click_share_wechat. It is
     * separate from inviteFriendWechatClick, keyed invite_friend_wechat_click. As on the line
     * above, the two naming styles lead to two keys.
     */
    public static final EventDescriptor eventClickShareWechat = new EventDescriptor("event_click_share_wechat", "邀请-分享到微信");
    /**
     * Share-to-friend tap in the invite flow, keyed event_click_share_vui. Together with the two
     * lines above, it forms a set of three share descriptors that differ only in the last word of
     * the key.
     */
    public static final EventDescriptor eventClickShareVui = new EventDescriptor("event_click_share_vui", "邀请-分享给好友");
    /**
     * Bottom-bar friend tab tap, keyed event_friend_tab_click. Two older descriptors also describe
     * friend-tab taps: eventFriendRealFriendTabClick (event_friend_real_friend_tab_click) and
     * eventOpenFirstFriendTab (event_open_first_friend_tab). Each of the three reports only its
     * own key.
     */
    public static final EventDescriptor eventFriendTabClick = new EventDescriptor("event_friend_tab_click", "底部导航-点击好友");
    /**
     * Join-group entry shown on the real-name page, keyed event_join_qq_show_from_real_name. The
     * general show event, eventJoinQqShow, has the key event_join_qq_show, which is a prefix of
     * this one. An exact match separates them, while a prefix match on event_join_qq_show catches
     * both.
     */
    public static final EventDescriptor joinQqShowFromRealName = new EventDescriptor("event_join_qq_show_from_real_name", "实名页-加QQ群入口展示");

    /**
     * Getter form of eventClickMgsGameQuit, the first tap of the MGS quit flow. It returns the
     * static field itself, so its result is == to the field and to any other read of it. It can be
     * called without an instance, like every getter in this block.
     */
    public static EventDescriptor getEventClickMgsGameQuit() { return eventClickMgsGameQuit; }
    /**
     * Returns eventIdentificationPageCloseClick, keyed event_identification_page_close_click. The
     * value is read at each call, but the field is final and set once during class initialization,
     * so every call returns the same object.
     */
    public static EventDescriptor getEventIdentificationPageCloseClick() { return eventIdentificationPageCloseClick; }
    /**
     * Returns eventIdentificationPageIdentifyClick, the verify tap on the identification page. It
     * shares the event_identification_page_ key prefix with the close getter above and the scan
     * getter below.
     */
    public static EventDescriptor getEventIdentificationPageIdentifyClick() { return eventIdentificationPageIdentifyClick; }
    /**
     * Returns eventIdentificationPageScanIdCardClick, keyed
     * event_identification_page_scan_id_card_click. The scan-page descriptors that follow that
     * tap, such as eventIdCardScanPageShow, have no getters here and are read as fields.
     */
    public static EventDescriptor getEventIdentificationPageScanIdCardClick() { return eventIdentificationPageScanIdCardClick; }
    /**
     * Returns eventJoinQqClick, the tap that starts joining the group. Its outcome descriptors
     * have getters below: getEventJoinQqJumpSuccess and getEventJoinQqJumpFailure. The show event,
     * eventJoinQqShow, has no getter in this block.
     */
    public static EventDescriptor getEventJoinQqClick() { return eventJoinQqClick; }
    /**
     * Returns eventJoinQqJumpFailure, keyed event_join_qq_jump_failure. Its key ends in failure,
     * whereas many other failure keys in this class end in fail or failed. A filter on one
     * spelling misses the others.
     */
    public static EventDescriptor getEventJoinQqJumpFailure() { return eventJoinQqJumpFailure; }
    /**
     * Returns eventJoinQqJumpSuccess, keyed event_join_qq_jump_success. It is the success half of
     * the pair with the failure getter above. Both return shared constants, never new descriptors.
     */
    public static EventDescriptor getEventJoinQqJumpSuccess() { return eventJoinQqJumpSuccess; }
    /**
     * Returns eventRealNameParentsHelpButtonClick, keyed
     * event_real_name_parents_help_button_click. The share-method tap that goes with it,
     * eventRealNameParentsHelpShareButtonClick, has no getter and is reached only as a field.
     */
    public static EventDescriptor getEventRealNameParentsHelpButtonClick() { return eventRealNameParentsHelpButtonClick; }
    /**
     * Returns eventUserTabIdentificationModifySaveClick, the save tap after editing real-name
     * details from the user tab. Its key has no second underscore between modify and save, even
     * though the label separates the two words. The edit tap before it,
     * eventUserTabIdentificationPageEditClick, has no getter here.
     */
    public static EventDescriptor getEventUserTabIdentificationModifySaveClick() { return eventUserTabIdentificationModifySaveClick; }

    @SafeVarargs
    public static void sendEvent(EventDescriptor event, kotlin.Pair<String, ? extends Object>... params) {
        // Gets the wrapper for this one send from the tracker's shared INSTANCE, keyed by the
        // given descriptor. The wrapper stays in a local variable and is never returned, so no
        // other code can add parameters to it or send it a second time through this method.
        app.pandora.event.EventWrapper wrapper = app.pandora.AnalyticsTracker.INSTANCE.newEvent(event);
        // Walks the pairs in the order they were passed. For example, with ("a", 1) and then ("b",
        // 2), putParam is called first for a and then for b. If two pairs use the same key, both
        // calls are made in that order, and putParam decides what the wrapper keeps.
        for (kotlin.Pair<String, ? extends Object> param : params) {
            // Uses the first element as the parameter name and the second as its value. The value
            // type is Object, so strings, numbers or anything else pass through unchanged here.
            // Any conversion, and how a null value is handled, is up to putParam.
            wrapper.putParam(param.getFirst(), param.getSecond());
        }
        // Called exactly once, after every pair has been put, so all parameters are already in the
        // wrapper when it is sent. With three pairs, that means three putParam calls followed by
        // one send. If putParam throws on any pair, send is never reached and the event is not
        // sent.
        wrapper.send();
    }
}
