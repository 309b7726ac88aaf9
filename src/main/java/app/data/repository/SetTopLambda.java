/*
 * Adapts a Boolean callback to an IM update listener. Each call wraps the flag in an ImUpdate of
 * type SET_TOP, tagged with the conversation type and id captured at construction, and hands it to
 * onUpdate.
 */
package app.data.repository;

import com.ly123.tes.mgs.metacloud.model.Conversation;
import com.meta.box.data.model.im.ImUpdate;
import com.meta.box.data.model.im.ImUpdateType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SetTopLambda extends Lambda implements Function1 {
    public final Function1<ImUpdate, Unit> onUpdate;
    public final Conversation.ConversationType conversationType;
    public final String conversationId;

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a non-null Boolean. Anything else fails here with a cast or
        // unboxing exception before onUpdate runs.
        boolean booleanValue = (Boolean) obj;
        this.onUpdate.invoke(new ImUpdate(ImUpdateType.SET_TOP, this.conversationType, this.conversationId, Boolean.valueOf(booleanValue), null, 16, null));
        return Unit.INSTANCE;
    }

    public SetTopLambda(Function1<? super ImUpdate, Unit> function1, Conversation.ConversationType conversationType, String conversationId) {
        super(1);
        this.onUpdate = (Function1<ImUpdate, Unit>) function1;
        this.conversationType = conversationType;
        this.conversationId = conversationId;
    }

}
