/*
 * Declares the multiplayer backend endpoints for Retrofit: login, team join and leave, room join,
 * leave, search and invite, share lookup and creation, player card lookup, and friend requests.
 * From Java, each method is a Kotlin suspend function. It takes a trailing Continuation and
 * returns Object, which is either the result or the coroutine suspension marker, so callers are
 * expected to be Kotlin coroutines. Every response wraps its payload in ApiResult.
 */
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

import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.HashMap;
import java.util.Map;

public interface MgsApi {
    @POST("/mgs/user/login")
    Object login(@retrofit2.http.Body MgsCommonRequest request, kotlin.coroutines.Continuation<? super ApiResult<MgsUserInfo>> continuation);

    @POST("/mgs/team/join")
    Object joinTeam(@retrofit2.http.Body MgsJoinTeamRequest request, kotlin.coroutines.Continuation<? super ApiResult<MgsRoomInfo>> continuation);

    @POST("/mgs/team/leave")
    Object leaveTeam(@retrofit2.http.Body MgsTeamRequest request, kotlin.coroutines.Continuation<? super ApiResult<MgsRoomInfo>> continuation);

    @POST("/mgs/room/join")
    Object joinRoom(@retrofit2.http.Body MgsJoinRoomRequest request, kotlin.coroutines.Continuation<? super ApiResult<MgsRoomInfo>> continuation);

    /**
     * Unlike leaveTeam, this returns only a Boolean, not room info.
     */
    @POST("/mgs/room/leave")
    Object leaveRoom(@retrofit2.http.Body MgsLeaveRoomRequest request, kotlin.coroutines.Continuation<? super ApiResult<Boolean>> continuation);

    /**
     * Both values are sent as URL query parameters rather than a body.
     */
    @retrofit2.http.GET("/mgs/room/can/join/query")
    Object canJoinRoom(@Query("gameId") String gameId, @Query("roomIdFromCp") String roomIdFromCp, kotlin.coroutines.Continuation<? super ApiResult<Boolean>> continuation);

    /**
     * The room show number travels as a string query parameter.
     */
    @retrofit2.http.GET("/mgs/room/search")
    Object searchRoom(@Query("roomShowNum") String roomShowNum, kotlin.coroutines.Continuation<? super ApiResult<MgsSearchRoomInfo>> continuation);

    @POST("/mgs/room/invite")
    Object inviteToRoom(@retrofit2.http.Body MgsRoomInviteRequestBody request, kotlin.coroutines.Continuation<? super ApiResult<Boolean>> continuation);

    /**
     * The string map is serialized as a flat JSON object body.
     */
    @POST("/mgs/share/query")
    Object queryShareInfo(@retrofit2.http.Body Map<String, String> body, kotlin.coroutines.Continuation<? super ApiResult<MgsGameShareResult>> continuation);

    /**
     * Takes a HashMap rather than a Map but is otherwise shaped like queryShareInfo.
     */
    @POST("/mgs/share/information/create")
    Object createShareInfo(@retrofit2.http.Body HashMap<String, String> body, kotlin.coroutines.Continuation<? super ApiResult<MgsGameShareResult>> continuation);

    @retrofit2.http.GET("/mgs/user/card/query")
    Object queryCardInfo(@Query("gameId") String gameId, @Query("openId") String openId, kotlin.coroutines.Continuation<? super ApiResult<MgsPlayerInfo>> continuation);

    @POST("/mgs/friend/add")
    Object addFriend(@retrofit2.http.Body Map<String, String> body, kotlin.coroutines.Continuation<? super ApiResult<Boolean>> continuation);

    /**
     * Returns only a Boolean answer, not friend details.
     */
    @POST("/mgs/friend/both/query")
    Object queryBothFriends(@retrofit2.http.Body MgsFriendRequest request, kotlin.coroutines.Continuation<? super ApiResult<Boolean>> continuation);
}
