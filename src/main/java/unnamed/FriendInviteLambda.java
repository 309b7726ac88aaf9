/*
 * Maps a FriendInfo to a derived value. The status instance converts the friend's status to an
 * invite status. The remark instance returns the pinyin of the friend's remark, or of the name
 * when the remark is null or blank. Any other index throws a NullPointerException.
 */
package unnamed;

import app.util.PinyinUtil;

import com.meta.box.biz.friend.internal.model.FriendStatusKt;
import com.meta.box.biz.friend.model.FriendInfo;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;

public final class FriendInviteLambda extends Lambda implements Function1 {

    public static final FriendInviteLambda statusInstance = new FriendInviteLambda(0);
    public static final FriendInviteLambda remarkInstance = new FriendInviteLambda(1);

    public final int index;

    public FriendInviteLambda(final int n) {
        super(1);
        this.index = n;
    }

    @Override
    public final Object invoke(final Object o) {
        final int n = this.index;

        if (n != 0) {
            if (n != 1) {
                throw null;
            }

            FriendInfo friendInfo = (FriendInfo) o;

            String remark = friendInfo.getRemark();

            // Prefer the remark; fall back to the name when the remark is missing or blank
            String friendPinyin = (remark == null || StringsKt.isBlank(remark)) ? friendInfo.getName() : friendInfo.getRemark();

            if (friendPinyin == null) {
                // With a blank remark and a null name, toPinyin2 gets an empty string instead of
                // null. For example, remark "  " and name null gives toPinyin2("").
                friendPinyin = "";
            }

            return PinyinUtil.INSTANCE.toPinyin2(friendPinyin);
        }
        else {
            FriendInfo friendInfo = (FriendInfo) o;

            return FriendStatusKt.toInviteStatus(friendInfo.getStatus());
        }
    }
}
