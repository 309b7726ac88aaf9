/*
 * Turns a boolean result into a REMOVE IM update and hands it to a stored callback. The
 * conversation type and id are fixed at construction, so each instance reports on exactly one
 * conversation.
 */
package app.data.repository;

import com.ly123.tes.mgs.metacloud.model.Conversation;
import com.meta.box.data.model.im.ImUpdate;
import com.meta.box.data.model.im.ImUpdateType;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RemoveConversationAction extends Lambda implements Function1 {
    public final Function1<ImUpdate, kotlin.Unit> callback;
    public final Conversation.ConversationType conversationType;
    public final String conversationId;

    public RemoveConversationAction(final Function1<? super ImUpdate, kotlin.Unit> function1, final Conversation.ConversationType conversationType, final String string) {
        super(1);
        this.callback = (Function1<ImUpdate, kotlin.Unit>) function1;
        this.conversationType = conversationType;
        this.conversationId = string;
    }

    @Override
    public Object invoke(Object o) {
        // Unboxing throws if the argument is null or not a Boolean.
        boolean b = (Boolean) o;
        // The trailing 16 is a Kotlin default-argument mask. Bit 4 is set, so the fifth
        // constructor value comes from its default rather than the null passed.
        this.callback.invoke(new ImUpdate(ImUpdateType.REMOVE, this.conversationType, this.conversationId, Boolean.valueOf(b), null, 16, null));
        kotlin.Unit kunit = kotlin.Unit.INSTANCE;
        return kunit;
    }
}
