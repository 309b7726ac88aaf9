/*
 * Receives the chat SDK's global config. In peer mode it fetches the peers, handled by
 * PeersCallback. In schedule mode it checks the config and picks an entrance. No entrances gives a
 * toast, and exactly one is started directly. With several, one already chosen on the host means
 * the first entrance is started. Otherwise an entrance whose name equals the host's
 * selectedEntrance is started. Failing that, a selection dialog is shown, with an optional refund
 * entrance appended when flagged in the host's extra JSON.
 */
package imkf.schedule;

import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.m7.imkfsdk.QuestionTypeChooseDialog;
import com.m7.imkfsdk.R;
import com.moor.imkf.IMChatManager;
import com.moor.imkf.listener.GetGlobleConfigListen;
import com.moor.imkf.model.entity.ScheduleConfig;
import com.moor.imkf.utils.LogUtils;

import java.net.URLDecoder;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import com.meta.box.util.extension.ViewExtKt;

public class ScheduleListener implements GetGlobleConfigListen {
    public final ImkfHost host;

    public ScheduleListener(ImkfHost host) {
        this.host = host;
    }

    @Override
    public void getPeers() {
        LogUtils.aTag("start", "技能组");
        ImkfHost host = this.host;
        Objects.requireNonNull(host);
        IMChatManager.getInstance().getPeers(new PeersCallback(host));
    }

    @Override
    public void getSchedule(final ScheduleConfig scheduleConfig) {
        // Dismissed before the activity check, so the progress dialog closes even on the early
        // return below.
        this.host.dialog.dismiss();
        LogUtils.aTag("MainActivity", "日程");
        FragmentManager fragmentManager = this.host.activity.getSupportFragmentManager();
        // A finishing or destroyed activity, or a destroyed fragment manager, cannot show the
        // dialog, so nothing more is done.
        if (host.activity.isFinishing() || host.activity.isDestroyed() || fragmentManager.isDestroyed()) {
            LogUtils.aTag("MainActivity", "Activity already destroyed");
            return;
        }
        // Ids are compared only against the empty string. Missing entrance or leave-message nodes,
        // or an empty id, lead to the toast at the end.
        if (!"".equals(scheduleConfig.getScheduleId()) && !"".equals(scheduleConfig.getProcessId()) && null != scheduleConfig.getEntranceNode() && null != scheduleConfig.getLeavemsgNodes()) {
            if (scheduleConfig.getEntranceNode().getEntrances().size() <= 0) {
                ViewExtKt.toast(this.host.context, R.string.sorryconfigurationiswrong);
            } else if (scheduleConfig.getEntranceNode().getEntrances().size() == 1) {
                ScheduleConfig.EntranceNodeBean.EntrancesBean eb = scheduleConfig.getEntranceNode().getEntrances().get(0);
                ImkfHost.startSchedule(this.host, eb, scheduleConfig.getScheduleId(), scheduleConfig.getProcessId());
            } else {
                // When the host has already chosen, name matching is skipped and the first
                // entrance is used below.
                if (!host.entranceChosen) {
                    List<ScheduleConfig.EntranceNodeBean.EntrancesBean> entrances = scheduleConfig.getEntranceNode().getEntrances();
                    ScheduleConfig.EntranceNodeBean.EntrancesBean matchEntrance = null;
                    int i = 0;
                    // Linear search for the first entrance whose name equals selectedEntrance;
                    // with duplicate names the earliest one wins.
                    while (true) {
                        if (i >= entrances.size()) {
                            break;
                        }
                        ScheduleConfig.EntranceNodeBean.EntrancesBean entrance = entrances.get(i);
                        if (host.selectedEntrance.equals(entrance.getName())) {
                            matchEntrance = entrance;
                            break;
                        }
                        i++;
                    }

                    // An empty selectedEntrance always leads to the dialog, even if some entrance
                    // has an empty name and was matched above.
                    if (host.selectedEntrance.isEmpty() || matchEntrance == null) {
                        // 显示入口选择对话框
                        List<ScheduleConfig.EntranceNodeBean.EntrancesBean> list1 = scheduleConfig.getEntranceNode().getEntrances();
                        // Expected shape, for example
                        // {"customField":"%7B%22isShowRefundEntrance%22%3A%22true%22%7D"}: the
                        // customField value is URL-encoded JSON.
                        String userCustomField = this.host.extraJson;
                        JSONObject jSONObject = null;
                        if (!TextUtils.isEmpty(userCustomField)) {
                            try {
                                String value = new JSONObject(userCustomField).optString("customField");
                                if (!TextUtils.isEmpty(value)) {
                                    String result = URLDecoder.decode(value);
                                    if (!TextUtils.isEmpty(result)) {
                                        jSONObject = new JSONObject(result);
                                        jSONObject.toString();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // optString turns a JSON boolean true into "true" as well, so both a
                        // string and a boolean flag enable the link.
                        boolean showRefundLink = jSONObject != null ? "true".equals(jSONObject.optString("isShowRefundEntrance")) : false;
                        if (showRefundLink) {
                            // This added entrance has empty id and process fields.
                            // EntranceChoiceCallback spots it by its display name, not by these
                            // fields.
                            ScheduleConfig.EntranceNodeBean.EntrancesBean refundEntrance = new ScheduleConfig.EntranceNodeBean.EntrancesBean();
                            refundEntrance.set_id("");
                            refundEntrance.setName(this.host.activity.getString(R.string.youth_refund_entrance));
                            refundEntrance.setProcessTo("");
                            refundEntrance.setProcessType("");
                            // It goes at the end of the list, so it is the last option in the
                            // dialog.
                            list1.add(refundEntrance);
                        }

                        Objects.requireNonNull(this.host);
                        // Names are filled in list order, so the dialog's item index matches the
                        // index into list1 used by the callback.
                        String[] questionArray = new String[list1.size()];
                        for (int i2 = 0; i2 < list1.size(); i2++) {
                            questionArray[i2] = list1.get(i2).getName();
                        }

                        QuestionTypeChooseDialog questionTypeChooseDialog = QuestionTypeChooseDialog.show(this.host.activity, questionArray);
                        questionTypeChooseDialog.setCallback(new EntranceChoiceCallback(this.host,questionTypeChooseDialog, list1, scheduleConfig.getScheduleId(), scheduleConfig.getProcessId()));
                        return;
                    }

                    // 使用名称匹配的入口
                    ImkfHost.startSchedule(this.host, matchEntrance, scheduleConfig.getScheduleId(), scheduleConfig.getProcessId());
                    return;
                }
                // Reached only when an entrance was already chosen on the host; the first entrance
                // is then always started.
                ScheduleConfig.EntranceNodeBean.EntrancesBean eb = scheduleConfig.getEntranceNode().getEntrances().get(0);
                ImkfHost.startSchedule(this.host, eb, scheduleConfig.getScheduleId(), scheduleConfig.getProcessId());

            }
        } else {
            ViewExtKt.toast(this.host.context, R.string.sorryconfigurationiswrong);
        }
    }
}
