/* Stand-in for the Tencent IM message store: answers history queries, finds, deletes and marks read the messages it holds (the app sends none through it). */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMMessageManager {
    public static final int ERR_INVALID_PARAMETERS = 6017;

    private final List<V2TIMMessage> messages = new ArrayList<>();

    public void getHistoryMessageList(V2TIMMessageListGetOption option, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        if (option == null || option.getCount() <= 0 || (option.getUserID() == null) == (option.getGroupID() == null)) {
            callback.onError(ERR_INVALID_PARAMETERS, "one of userID and groupID, and a count, are needed");
            return;
        }
        boolean older = option.getGetType() == V2TIMMessageListGetOption.V2TIM_GET_CLOUD_OLDER_MSG
                || option.getGetType() == V2TIMMessageListGetOption.V2TIM_GET_LOCAL_OLDER_MSG;
        List<V2TIMMessage> conversation = new ArrayList<>();
        synchronized (this) {
            for (V2TIMMessage m : messages) {
                if (option.getUserID() != null ? option.getUserID().equals(m.getUserID()) : option.getGroupID().equals(m.getGroupID())) {
                    conversation.add(m);
                }
            }
        }
        int anchor = option.getLastMsg() == null ? -1 : conversation.indexOf(option.getLastMsg());
        List<V2TIMMessage> page = new ArrayList<>();
        if (older) {
            int from = anchor < 0 ? conversation.size() - 1 : anchor - 1;
            for (int i = from; i >= 0 && page.size() < option.getCount(); i--) {
                page.add(conversation.get(i));
            }
        } else {
            for (int i = anchor + 1; i < conversation.size() && page.size() < option.getCount(); i++) {
                page.add(conversation.get(i));
            }
        }
        callback.onSuccess(page);
    }

    public void findMessages(List<String> messageIDList, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        List<V2TIMMessage> found = new ArrayList<>();
        synchronized (this) {
            for (V2TIMMessage m : messages) {
                if (messageIDList.contains(m.getMsgID())) {
                    found.add(m);
                }
            }
        }
        callback.onSuccess(found);
    }

    public void deleteMessages(List<V2TIMMessage> messageList, V2TIMCallback callback) {
        synchronized (this) {
            messages.removeAll(messageList);
        }
        callback.onSuccess();
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        markRead(userID, null);
        callback.onSuccess();
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        markRead(null, groupID);
        callback.onSuccess();
    }

    private synchronized void markRead(String userID, String groupID) {
        for (V2TIMMessage m : messages) {
            if (userID != null ? userID.equals(m.getUserID()) : groupID.equals(m.getGroupID())) {
                m.read = true;
            }
        }
    }
}
