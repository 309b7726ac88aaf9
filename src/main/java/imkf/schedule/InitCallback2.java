/*
 * Handles the chat SDK init result. On success it asks for the web chat schedule config, which
 * ScheduleListener handles; the host's progress dialog stays open until that path dismisses it. On
 * failure it toasts the message with the error code appended, quits the SDK and closes the host
 * dialog.
 */
package imkf.schedule;

import android.util.Log;

import com.m7.imkfsdk.R;
import com.moor.imkf.IMChatManager;
import com.moor.imkf.listener.InitListener;

import java.util.Objects;

import com.meta.box.util.extension.ViewExtKt;

public class InitCallback2 implements InitListener {
    public final ImkfHost host;

    public InitCallback2(ImkfHost host) {
        this.host = host;
    }

    @Override
    public void oninitSuccess() {
        ImkfHost host = this.host;
        Objects.requireNonNull(host);
        IMChatManager.getInstance().getWebchatScheduleConfig(new ScheduleListener(host));
        Log.d("MainActivity", "sdk初始化成功");
    }

    @Override
    public void onInitFailed(int errorCode) {
        ViewExtKt.toast(this.host.context, this.host.context.getString(R.string.sdkinitwrong) + errorCode);
        Log.d("MainActivity", "sdk初始化失败:" + errorCode);
        IMChatManager.getInstance().quitSDk();
        this.host.dialog.dismiss();
    }
}
