/* Stand-in for the 7moor customer-service SDK: no service is reached; it starts and has no agent group; its web-chat
   schedule is the one the 7moor account's console sets (webchatSchedule; none by default). */
package com.moor.imkf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.moor.imkf.listener.GetGlobleConfigListen;
import com.moor.imkf.listener.GetPeersListener;
import com.moor.imkf.listener.InitListener;
import com.moor.imkf.model.entity.ScheduleConfig;

import java.util.ArrayList;

public class IMChatManager {
    private static final IMChatManager INSTANCE = new IMChatManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private InitListener initListener;
    private String userId;
    /** The web-chat schedule set in the account's console, or null: the SDK then asks for its agent groups. */
    public ScheduleConfig webchatSchedule;

    public static IMChatManager getInstance() {
        return INSTANCE;
    }

    public void setOnInitListener(InitListener listener) {
        this.initListener = listener;
    }

    public void init(Context context, String receiverAction, String accessId, String userName, String userId) {
        this.userId = userId;
        InitListener listener = initListener;
        if (listener != null) {
            main.post(listener::oninitSuccess);
        }
    }

    public void getWebchatScheduleConfig(GetGlobleConfigListen listener) {
        ScheduleConfig schedule = webchatSchedule;
        main.post(schedule == null ? listener::getPeers : () -> listener.getSchedule(schedule));
    }

    public void getPeers(GetPeersListener listener) {
        if (userId == null) {
            main.post(listener::onFailed);
        } else {
            main.post(() -> listener.onSuccess(new ArrayList<>()));
        }
    }

    public void quitSDk() {
        userId = null;
        initListener = null;
    }
}
