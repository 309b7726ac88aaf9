/*
 * Callback run with a new remark for a friend. It first updates the fragment's cached FriendInfo,
 * then launches a GlobalScope coroutine that saves the remark under the captured friend's uuid
 * through the fragment's ImInteractor. Last, it refreshes the remark text. The launch is not
 * awaited, so the text shows the new remark before the save finishes. Because GlobalScope is not
 * tied to the fragment, the save continues after the fragment is gone.
 */
package app.im.chatsetting;

import app.interactor.ImInteractor;
import app.interactor.SetRemarkCoroutine;

import kotlinx.coroutines.BuildersKt;

import com.meta.box.biz.friend.model.FriendInfo;
import com.meta.box.ui.im.chatsetting.ChatSettingFragment;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.GlobalScope;

public final class ChatRemarkHandler extends Lambda implements Function1 {
    public final ChatSettingFragment fragment;
    public final FriendInfo friend;

    public ChatRemarkHandler(ChatSettingFragment chatSettingFragment, FriendInfo friendInfo) {
        super(1);
        this.fragment = chatSettingFragment;
        this.friend = friendInfo;
    }

    @Override
    public Object invoke(Object remarkArg) {
        String remark = (String) remarkArg;
        Intrinsics.checkNotNullParameter(remark, "remark");
        // The fragment's friendInfo may be null and is distinct from the captured friend, whose
        // uuid is the one saved below.
        FriendInfo friendInfo = this.fragment.friendInfo;
        if (friendInfo != null) {
            friendInfo.setRemark(remark);
        }
        ImInteractor imInteractor = this.fragment.getImInteractor();
        String uuid = this.friend.getUuid();
        // A null interactor throws here, after the local remark is already changed but before any
        // save is launched.
        Objects.requireNonNull(imInteractor);
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(remark, "remark");
        BuildersKt.launch(GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> new SetRemarkCoroutine(imInteractor, uuid, remark).setRemark((kotlin.coroutines.Continuation) cont));
        this.fragment.updateRemarkText();
        return Unit.INSTANCE;
    }
}
