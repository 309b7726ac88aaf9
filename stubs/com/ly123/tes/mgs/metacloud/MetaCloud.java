/* Stand-in for the MetaCloud IM SDK: an in-process IM that keeps each user's conversations and chat rooms and delivers the messages sent to the signed-in user. */
package com.ly123.tes.mgs.metacloud;

import android.content.Context;

import com.ly123.tes.mgs.metacloud.message.CommandMessage;
import com.ly123.tes.mgs.metacloud.message.ImMessageEvent;
import com.ly123.tes.mgs.metacloud.message.InformationNotificationMessage;
import com.ly123.tes.mgs.metacloud.message.MetaConversation;
import com.ly123.tes.mgs.metacloud.message.UnknownMessage;
import com.ly123.tes.mgs.metacloud.model.Conversation;
import com.ly123.tes.mgs.metacloud.model.Message;
import com.ly123.tes.mgs.metacloud.model.MessageContent;
import com.ly123.tes.mgs.metacloud.model.PagingResult;
import com.ly123.tes.mgs.metacloud.model.SentMessageErrorCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MetaCloud {
    public static final MetaCloud INSTANCE = new MetaCloud();

    public static final int ERROR_NOT_INITIALIZED = 1;
    public static final int ERROR_NOT_CONNECTED = 2;
    public static final int ERROR_NOT_IN_CHATROOM = 3;

    private static final List<IConnectStatusListener> connectListeners = new CopyOnWriteArrayList<>();
    private static final List<ImMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private static final List<ICommandMessageListener> commandListeners = new CopyOnWriteArrayList<>();
    private static final List<IUnreadMessageCountChangedListener> unreadListeners = new CopyOnWriteArrayList<>();
    private static final List<IConversationListener> conversationListeners = new CopyOnWriteArrayList<>();
    private static final Set<Class<?>> messageTypes = new HashSet<>();
    private static final MessageStorage storage = new MessageStorage();

    /** Each user's conversations, newest last, keyed by type and target. */
    private static final Map<String, LinkedHashMap<String, ConversationState>> conversations = new HashMap<>();
    private static final Map<String, Set<String>> chatRoomMembers = new HashMap<>();
    /** Messages of the signed-in user that could not be sent, sent again at the next login. */
    private static final Map<String, Message> waitingForResend = new LinkedHashMap<>();

    private static Context context;
    private static String appKey;
    private static String currentUserId;

    private MetaCloud() {
    }

    private static final class ConversationState {
        final Conversation.ConversationType type;
        final String targetId;
        Message lastMessage;
        int unread;
        boolean mute;
        final List<Message> history = new ArrayList<>();

        ConversationState(Conversation.ConversationType type, String targetId) {
            this.type = type;
            this.targetId = targetId;
        }

        MetaConversation snapshot() {
            return new MetaConversation(type, targetId, lastMessage, unread);
        }
    }

    public static synchronized void initSdk(Context appContext, String key) {
        context = appContext;
        appKey = key;
    }

    public static void login(String key, String token, String userId) {
        List<Message> resend = new ArrayList<>();
        synchronized (MetaCloud.class) {
            if (context == null || appKey == null || !appKey.equals(key) || token == null || token.isEmpty()) {
                currentUserId = null;
            } else {
                currentUserId = userId;
                Iterator<Message> it = waitingForResend.values().iterator();
                while (it.hasNext()) {
                    Message m = it.next();
                    if (userId.equals(m.getSenderUserId())) {
                        resend.add(m);
                        it.remove();
                    }
                }
            }
        }
        if (currentUserId == null) {
            for (IConnectStatusListener l : connectListeners) {
                l.onDisconnected(ERROR_NOT_INITIALIZED, "not initialised with this app key, or no token");
            }
            return;
        }
        for (IConnectStatusListener l : connectListeners) {
            l.onConnected();
        }
        for (Message m : resend) {
            send(m, null);
        }
    }

    public static void logout() {
        synchronized (MetaCloud.class) {
            if (currentUserId == null) {
                return;
            }
            for (Set<String> members : chatRoomMembers.values()) {
                members.remove(currentUserId);
            }
            currentUserId = null;
        }
        for (IConnectStatusListener l : connectListeners) {
            l.onDisconnected(0, "logged out");
        }
    }

    public static void registerConnectListener(IConnectStatusListener listener) {
        connectListeners.add(listener);
    }

    public static void registerImMessageListener(ImMessageListener listener) {
        messageListeners.add(listener);
    }

    public static void registerCommandMessageListener(ICommandMessageListener listener) {
        commandListeners.add(listener);
    }

    /** A command of the IM server to a user, as a back end has it sent: the signed-in user's command listeners get it. */
    public static void sendCommand(String targetId, String data) {
        boolean deliver;
        synchronized (MetaCloud.class) {
            deliver = targetId.equals(currentUserId);
        }
        if (deliver) {
            for (ICommandMessageListener l : commandListeners) {
                l.onReceived(data);
            }
        }
    }

    public static void registerUnreadMessageCountChangedListener(IUnreadMessageCountChangedListener listener) {
        unreadListeners.add(listener);
    }

    public static synchronized void registerMessageType(List<?> types) {
        for (Object type : types) {
            messageTypes.add((Class<?>) type);
        }
    }

    public static MessageStorage getMessageStorage() {
        return storage;
    }

    /** The signed-in user's conversations of one type, newest first; throws when nobody is signed in. */
    public static synchronized List<MetaConversation> getConversationList(Conversation.ConversationType type) {
        if (currentUserId == null) {
            throw new IllegalStateException("not connected");
        }
        List<MetaConversation> list = new ArrayList<>();
        LinkedHashMap<String, ConversationState> own = conversations.get(currentUserId);
        if (own != null) {
            for (ConversationState c : own.values()) {
                if (c.type == type) {
                    list.add(0, c.snapshot());
                }
            }
        }
        return list;
    }

    /** One page of {@link #getConversationList}, after the conversation whose target is nextSeq (from the start when none is). */
    public static void getConversationListByPage(String nextSeq, int count, Conversation.ConversationType type,
            ValueCallback<PagingResult<List<MetaConversation>>> callback) {
        List<MetaConversation> all;
        try {
            all = getConversationList(type);
        } catch (IllegalStateException e) {
            callback.onError(ERROR_NOT_CONNECTED, e.getMessage());
            return;
        }
        int from = 0;
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).getTargetId().equals(nextSeq)) {
                from = i + 1;
            }
        }
        List<MetaConversation> page = new ArrayList<>(all.subList(from, Math.min(all.size(), from + Math.max(count, 0))));
        boolean finished = from + page.size() >= all.size();
        callback.onSuccess(new PagingResult<>(page, finished, page.isEmpty() ? nextSeq : page.get(page.size() - 1).getTargetId()));
    }

    public static void getUnReadCount(Function1<? super Integer, Unit> callback) {
        callback.invoke(totalUnread());
    }

    public static void joinChatRoom(String chatRoomId, int defMessageCount, Function1<? super Boolean, Unit> callback) {
        boolean joined;
        synchronized (MetaCloud.class) {
            joined = currentUserId != null;
            if (joined) {
                chatRoomMembers.computeIfAbsent(chatRoomId, id -> new HashSet<>()).add(currentUserId);
            }
        }
        if (callback != null) {
            callback.invoke(joined);
        }
    }

    public static synchronized void quitChatRoom(String chatRoomId) {
        Set<String> members = chatRoomMembers.get(chatRoomId);
        if (members != null && currentUserId != null) {
            members.remove(currentUserId);
            if (members.isEmpty()) {
                chatRoomMembers.remove(chatRoomId);
            }
        }
    }

    /** Sends an information notice from senderId as a command-type message, the way chat rooms carry their notices. */
    public static void sendRemoteInformationMessage(String targetId, String senderId, Conversation.ConversationType type, String content,
            Function2<? super Message, ? super Boolean, Unit> callback) {
        Message message = Message.obtain(targetId, type, senderId, Message.MessageType.CMD, InformationNotificationMessage.obtain(content));
        send(message, callback);
    }

    public static void registerConversationListener(IConversationListener listener) {
        conversationListeners.add(listener);
    }

    public static void unregisterConversationListener(IConversationListener listener) {
        conversationListeners.remove(listener);
    }

    public static void unregisterImMessageListener(ImMessageListener listener) {
        messageListeners.remove(listener);
    }

    public static synchronized String getCurrentUserId() {
        return currentUserId;
    }

    /** Sends a text (or other content) message from the signed-in user to a private chat or a chat room. */
    public static void sendMessage(Message message, ISendTextMessageListener listener) {
        send(message, (sent, ok) -> {
            if (listener != null) {
                if (ok) {
                    listener.onSuccess(sent);
                } else {
                    listener.onError(sent, ERROR_NOT_CONNECTED, "not connected");
                }
            }
            return Unit.INSTANCE;
        });
    }

    /** Sends an image message; the picture travels as its local and remote addresses. */
    public static void sendMediaMessage(Message message, ISendMediaMessageListener listener) {
        if (listener != null) {
            listener.onSendUpdate(message);
        }
        send(message, (sent, ok) -> {
            if (listener != null) {
                if (ok) {
                    listener.onSuccess(sent);
                } else {
                    listener.onSendError(sent, SentMessageErrorCode.setValue(ERROR_NOT_CONNECTED), "not connected");
                }
            }
            return Unit.INSTANCE;
        });
    }

    /** Up to count messages of the signed-in user's conversation older than lastMessageId (the newest when null), oldest first. */
    public static void getHistoryMessages(Conversation.ConversationType type, String targetId, int count, String lastMessageId,
            IResultListener listener) {
        List<Message> page = new ArrayList<>();
        synchronized (MetaCloud.class) {
            ConversationState state = state(type, targetId);
            if (currentUserId == null) {
                listener.onError("not connected");
                return;
            }
            if (state != null) {
                int end = state.history.size();
                if (lastMessageId != null) {
                    for (int i = 0; i < state.history.size(); i++) {
                        if (state.history.get(i).getMessageId().equals(lastMessageId)) {
                            end = i;
                        }
                    }
                }
                page.addAll(state.history.subList(Math.max(0, end - Math.max(count, 0)), end));
            }
        }
        listener.onSuccess(page);
    }

    /** Marks the conversation read; the total unread count is sent to its listeners. */
    public static void markMessageAsRead(Conversation.ConversationType type, String targetId, Function1<? super Boolean, Unit> callback) {
        boolean changed;
        synchronized (MetaCloud.class) {
            ConversationState state = state(type, targetId);
            changed = state != null && state.unread > 0;
            if (state != null) {
                state.unread = 0;
            }
        }
        if (callback != null) {
            callback.invoke(currentUserId != null);
        }
        if (changed) {
            unreadChanged();
            conversationChanged();
        }
    }

    /** Removes the messages of the conversation, keeping the conversation itself. */
    public static void clearMessages(Conversation.ConversationType type, String targetId, Function1<? super Boolean, Unit> callback) {
        boolean cleared;
        synchronized (MetaCloud.class) {
            ConversationState state = state(type, targetId);
            cleared = state != null;
            if (state != null) {
                state.history.clear();
                state.lastMessage = null;
                state.unread = 0;
            }
        }
        if (callback != null) {
            callback.invoke(currentUserId != null);
        }
        if (cleared) {
            unreadChanged();
            conversationChanged();
        }
    }

    /** Removes the conversation from the signed-in user's list. */
    public static void removeConversation(Conversation.ConversationType type, String targetId, Function1<? super Boolean, Unit> callback) {
        boolean removed;
        synchronized (MetaCloud.class) {
            LinkedHashMap<String, ConversationState> own = currentUserId == null ? null : conversations.get(currentUserId);
            removed = own != null && own.remove(type + ":" + targetId) != null;
        }
        if (callback != null) {
            callback.invoke(removed);
        }
        if (removed) {
            unreadChanged();
            conversationChanged();
        }
    }

    public static void setConversationMute(Conversation.ConversationType type, String targetId, boolean mute) {
        synchronized (MetaCloud.class) {
            if (currentUserId == null) {
                return;
            }
            LinkedHashMap<String, ConversationState> own = conversations.computeIfAbsent(currentUserId, o -> new LinkedHashMap<>());
            own.computeIfAbsent(type + ":" + targetId, k -> new ConversationState(type, targetId)).mute = mute;
        }
    }

    public static synchronized boolean isConversationMute(Conversation.ConversationType type, String targetId) {
        ConversationState state = state(type, targetId);
        return state != null && state.mute;
    }

    public static synchronized int getUnreadCount(Conversation.ConversationType type, String targetId) {
        ConversationState state = state(type, targetId);
        return state == null ? 0 : state.unread;
    }

    private static ConversationState state(Conversation.ConversationType type, String targetId) {
        LinkedHashMap<String, ConversationState> own = currentUserId == null ? null : conversations.get(currentUserId);
        return own == null ? null : own.get(type + ":" + targetId);
    }

    private static void unreadChanged() {
        long total = totalUnread();
        for (IUnreadMessageCountChangedListener l : unreadListeners) {
            l.onTotalUnreadMessageCountChanged(total);
        }
    }

    private static void conversationChanged() {
        for (IConversationListener l : conversationListeners) {
            l.onConversationChanged();
        }
    }

    public static synchronized boolean needResend(String messageId) {
        return waitingForResend.containsKey(messageId);
    }

    private static void send(Message message, Function2<? super Message, ? super Boolean, Unit> callback) {
        boolean sent;
        boolean deliver = false;
        Message received = null;
        synchronized (MetaCloud.class) {
            String sender = message.getSenderUserId();
            boolean privateChat = message.getConversationType() == Conversation.ConversationType.PRIVATE;
            sent = currentUserId != null;
            if (sent && !privateChat) {
                Set<String> members = chatRoomMembers.get(message.getTargetId());
                sent = members != null && members.contains(sender);
                deliver = sent && members.contains(currentUserId) && !currentUserId.equals(sender);
            }
            if (!sent) {
                message.setSentStatus(Message.SentStatus.FAILED);
                if (currentUserId == null) {
                    waitingForResend.put(message.getMessageId(), message);
                }
            } else {
                message.setSentStatus(Message.SentStatus.SENT);
                storage.remember(message.getContent().getUserInfo());
                received = new Message(message.getMessageId(), message.getConversationType(), privateChat ? sender : message.getTargetId(),
                        sender, Message.MessageDirection.RECEIVE, message.getMessageType(), received(message.getContent()),
                        message.getSentTime(), Message.SentStatus.RECEIVED);
                if (privateChat) {
                    record(sender, message, false);
                    record(message.getTargetId(), received, !message.getTargetId().equals(sender));
                    deliver = message.getTargetId().equals(currentUserId) && !currentUserId.equals(sender);
                }
            }
        }
        if (callback != null) {
            callback.invoke(message, sent);
        }
        if (sent) {
            conversationChanged();
        }
        if (deliver) {
            deliver(received);
        }
    }

    private static MessageContent received(MessageContent content) {
        if (messageTypes.isEmpty() || messageTypes.contains(content.getClass()) || content instanceof CommandMessage) {
            return content;
        }
        UnknownMessage unknown = new UnknownMessage();
        unknown.setUserInfo(content.getUserInfo());
        return unknown;
    }

    private static void record(String owner, Message message, boolean unread) {
        LinkedHashMap<String, ConversationState> own = conversations.computeIfAbsent(owner, o -> new LinkedHashMap<>());
        String key = message.getConversationType() + ":" + message.getTargetId();
        ConversationState state = own.remove(key);
        if (state == null) {
            state = new ConversationState(message.getConversationType(), message.getTargetId());
        }
        state.lastMessage = message;
        state.history.add(message);
        if (unread) {
            state.unread++;
        }
        own.put(key, state);
    }

    private static synchronized int totalUnread() {
        int total = 0;
        LinkedHashMap<String, ConversationState> own = currentUserId == null ? null : conversations.get(currentUserId);
        if (own != null) {
            for (ConversationState c : own.values()) {
                total += c.unread;
            }
        }
        return total;
    }

    private static void deliver(Message message) {
        if (message.getContent() instanceof CommandMessage) {
            for (ICommandMessageListener l : commandListeners) {
                l.onReceived(((CommandMessage) message.getContent()).getData());
            }
            return;
        }
        ImMessageEvent event = new ImMessageEvent(message, 0, false, false);
        for (ImMessageListener l : messageListeners) {
            l.onReceived(event);
        }
        if (message.getConversationType() == Conversation.ConversationType.PRIVATE) {
            unreadChanged();
        }
    }
}
