package com.meta.box.data.model.im;

import com.ly123.tes.mgs.metacloud.model.Conversation;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A change to an IM conversation, posted to whoever shows it: what changed, which conversation,
 * and the new value (a flag, a count or a user).
 */
public final class ImUpdate {
    private final ImUpdateType type;
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final Object data;
    private final Object extra;

    public ImUpdate(ImUpdateType type, Conversation.ConversationType conversationType, String targetId, Object data, Object extra) {
        this.type = type;
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.data = data;
        this.extra = extra;
    }

    public ImUpdate(ImUpdateType type, Conversation.ConversationType conversationType, String targetId, Object data) {
        this(type, conversationType, targetId, data, null);
    }

    // Default-argument constructor: mask bit 16 leaves extra null.
    public ImUpdate(ImUpdateType type, Conversation.ConversationType conversationType, String targetId, Object data, Object extra, int mask, DefaultConstructorMarker marker) {
        this(type, conversationType, targetId, data, (mask & 16) != 0 ? null : extra);
    }

    public final ImUpdateType getType() {
        return this.type;
    }

    public final Conversation.ConversationType getConversationType() {
        return this.conversationType;
    }

    public final String getTargetId() {
        return this.targetId;
    }

    public final Object getData() {
        return this.data;
    }

    public final Object getExtra() {
        return this.extra;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImUpdate)) {
            return false;
        }
        ImUpdate that = (ImUpdate) other;
        return this.type == that.type && this.conversationType == that.conversationType && Objects.equals(this.targetId, that.targetId)
                && Objects.equals(this.data, that.data) && Objects.equals(this.extra, that.extra);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.type, this.conversationType, this.targetId, this.data, this.extra);
    }

    @Override
    public String toString() {
        return "ImUpdate(type=" + this.type + ", conversationType=" + this.conversationType + ", targetId=" + this.targetId + ", data=" + this.data + ", extra=" + this.extra + ')';
    }
}
