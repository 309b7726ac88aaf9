/*
 * Defines two EventDescriptor constants for the invite-user video entrance: one when it is shown
 * and one when it is clicked.
 */
package ads.manager.report;

import app.pandora.event.EventDescriptor;

public final class InviteVideoEvents {
    public static final InviteVideoEvents INSTANCE = null;

    public static final EventDescriptor SHOW = new EventDescriptor("invite_user_video_entrance_show", "激励视频界面分享入口-分享入口曝光");

    public static final EventDescriptor ENTRANCE_CLICK = new EventDescriptor("invite_user_video_entrance_click", "激励视频界面分享入口-分享入口点击进入邀请活动页");
}
