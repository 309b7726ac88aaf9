package imkf.schedule;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.m7.imkfsdk.chat.ChatActivity;
import com.moor.imkf.CardInfo;
import com.moor.imkf.LoadingFragmentDialog;
import com.moor.imkf.model.entity.ScheduleConfig;

/**
 * One start of the customer-service chat from an activity: who the user is, what is sent along, the entrance
 * chosen beforehand, and the loading dialog shown until the service answers.
 */
public class ImkfHost {

    /**
     * Told when the user picks the refund entrance instead of a chat.
     */
    public interface RefundEntranceListener {
    }

    public final FragmentActivity activity;
    public final Context context;
    public final LoadingFragmentDialog dialog = new LoadingFragmentDialog();

    public String accessId;
    public String userName;
    public String userId;
    /** JSON sent with the chat: {"customField": url-encoded user and device info}. */
    public String extraJson;
    public CardInfo cardInfo;
    public String peerId;
    public boolean hasNotice;
    /** The entrance to take without asking, by its name; empty to let the user choose. */
    public String selectedEntrance = "";
    public boolean entranceChosen;
    public RefundEntranceListener listener;

    public ImkfHost(FragmentActivity activity) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        new Thread(new ChatEmojiLoader(this)).start();
    }

    /**
     * Opens the chat of the schedule entrance the user chose.
     */
    public static void startSchedule(ImkfHost host, ScheduleConfig.EntranceNodeBean.EntrancesBean entrance, String scheduleId, String processId) {
        host.entranceChosen = true;
        ChatActivity.v0 builder = new ChatActivity.v0();
        builder.a = "schedule";
        builder.b(scheduleId);
        builder.c(processId);
        builder.d(entrance.getProcessTo());
        builder.a(host.activity);
    }
}
