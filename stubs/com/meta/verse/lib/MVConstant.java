/* Stand-in for the MetaVerse engine's constants: the names of its lifecycle events, bridge actions and calls. */
package com.meta.verse.lib;

public final class MVConstant {
    public static final String ON_CREATE = "onCreate";
    public static final String ON_START = "onStart";
    public static final String ON_RESUME = "onResume";
    public static final String ON_PAUSE = "onPause";
    public static final String ON_STOP = "onStop";
    public static final String ON_DESTROY = "onDestroy";
    public static final String ON_BEFORE = "before";
    public static final String ON_AFTER = "after";

    public static final String BRIDGE_ACTION_UE_QUITE = "ue_quite";
    public static final String BRIDGE_ACTION_UE_ENTER_GAME_SUCCESS = "ue_enter_game_success";
    public static final String BRIDGE_ACTION_UE_ENTER_GAME_FAILED = "ue_enter_game_failed";

    public static final String IN_HTTP_BASE_HEAD = "in_http_base_head";
    public static final String IN_OPENID_API = "in_openid_api";
    public static final String IN_GAME_INFO_API = "in_game_info_api";
    public static final String IN_MGS_OPEN_API = "in_mgs_open_api";
    public static final String IN_AUTO_UPDATE = "in_auto_update";
    public static final String IN_INIT_DOWNLOAD = "in_init_download";
    public static final String IN_COMMON_PARAMS = "in_common_params";
    public static final String IN_COMMON_APK_CHANNEL_ID = "apkChannelId";
    public static final String IN_COMMON_CHANNEL_ID = "channelId";
    public static final String IN_COMMON_DEVICE_ID = "deviceId";
    public static final String IN_COMMON_TOKEN = "token";
    public static final String IN_COMMON_USER_ID = "uid";

    public static final String OUT_AVAILABLE = "out_available";
    public static final String OUT_DOWNLOAD = "out_download";
    public static final String OUT_START_GAME = "out_start_game";
    public static final String OUT_UPDATE_PROGRESS = "out_update_progress";
    public static final String OUT_UPDATE_RESULT = "out_update_result";
    public static final String OUT_SPECIFY_VERSION_PROGRESS = "out_specify_version_progress";
    public static final String OUT_SPECIFY_VERSION_RESULT = "out_specify_version_result";

    public static final String INIT_DEBUG = "init_debug";
    public static final String INIT_HOTFIX_HOST = "init_hotfix_host";
    public static final String INIT_ROOM_URL = "init_room_url";
    public static final String INIT_HOTFIX_FILE_EXT = "init_hotfix_file_ext";
    public static final String INIT_ABI = "init_abi";

    private MVConstant() {
    }
}
