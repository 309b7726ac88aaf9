package app.mgs.repository;

import com.meta.biz.mgs.data.model.ApiResult;
import com.meta.biz.mgs.data.model.MgsGameShareResult;
import com.meta.biz.mgs.data.model.MgsPlayerInfo;
import com.meta.biz.mgs.data.model.MgsRoomInfo;
import com.meta.biz.mgs.data.model.MgsRoomInviteRequestBody;
import com.meta.biz.mgs.data.model.MgsSearchRoomInfo;
import com.meta.biz.mgs.data.model.MgsUserInfo;
import com.meta.biz.mgs.data.model.request.MgsCommonRequest;
import com.meta.biz.mgs.data.model.request.MgsFriendRequest;
import com.meta.biz.mgs.data.model.request.MgsJoinRoomRequest;
import com.meta.biz.mgs.data.model.request.MgsJoinTeamRequest;
import com.meta.biz.mgs.data.model.request.MgsLeaveRoomRequest;
import com.meta.biz.mgs.data.model.request.MgsTeamRequest;

import e0.f0.o;
import e0.f0.t;

import java.util.HashMap;
import java.util.Map;

/**
 * Each call yields an ApiResult of the type named in its continuation. The quoted paths and names
 * are what the server receives.
 */
public interface MgsApi {
    @o("/mgs/user/login")
    Object login(@e0.f0.a MgsCommonRequest request, y.s.d<? super ApiResult<MgsUserInfo>> continuation);

    @o("/mgs/team/join")
    Object joinTeam(@e0.f0.a MgsJoinTeamRequest request, y.s.d<? super ApiResult<MgsRoomInfo>> continuation);

    @o("/mgs/team/leave")
    Object leaveTeam(@e0.f0.a MgsTeamRequest request, y.s.d<? super ApiResult<MgsRoomInfo>> continuation);

    @o("/mgs/room/join")
    Object joinRoom(@e0.f0.a MgsJoinRoomRequest request, y.s.d<? super ApiResult<MgsRoomInfo>> continuation);

    @o("/mgs/room/leave")
    Object leaveRoom(@e0.f0.a MgsLeaveRoomRequest request, y.s.d<? super ApiResult<Boolean>> continuation);

    /**
     * Inputs here go out under the quoted names, not the Java parameter names. Renaming a
     * parameter changes nothing sent; renaming a quoted key must match the server.
     */
    @e0.f0.f("/mgs/room/can/join/query")
    Object canJoinRoom(@t("gameId") String gameId, @t("roomIdFromCp") String roomIdFromCp, y.s.d<? super ApiResult<Boolean>> continuation);

    @e0.f0.f("/mgs/room/search")
    Object searchRoom(@t("roomShowNum") String roomShowNum, y.s.d<? super ApiResult<MgsSearchRoomInfo>> continuation);

    @o("/mgs/room/invite")
    Object inviteToRoom(@e0.f0.a MgsRoomInviteRequestBody request, y.s.d<? super ApiResult<Boolean>> continuation);

    /**
     * Takes any Map, while createShareInfo takes a HashMap.
     */
    @o("/mgs/share/query")
    Object queryShareInfo(@e0.f0.a Map<String, String> body, y.s.d<? super ApiResult<MgsGameShareResult>> continuation);

    @o("/mgs/share/information/create")
    Object createShareInfo(@e0.f0.a HashMap<String, String> body, y.s.d<? super ApiResult<MgsGameShareResult>> continuation);

    @e0.f0.f("/mgs/user/card/query")
    Object queryCardInfo(@t("gameId") String gameId, @t("openId") String openId, y.s.d<? super ApiResult<MgsPlayerInfo>> continuation);

    @o("/mgs/friend/add")
    Object addFriend(@e0.f0.a Map<String, String> body, y.s.d<? super ApiResult<Boolean>> continuation);

    @o("/mgs/friend/both/query")
    Object queryBothFriends(@e0.f0.a MgsFriendRequest request, y.s.d<? super ApiResult<Boolean>> continuation);
}
