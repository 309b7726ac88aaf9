/*
 * Retrofit description of the friend endpoints: adding, deleting and remarking friends, accepting
 * or denying requests, paging the friend and request lists, and reading or clearing the unread
 * request count. Each method takes a Continuation, so Retrofit runs it as a suspend call that
 * resumes with the parsed ApiResult. Map bodies are serialized by the Retrofit converter.
 */
package app.friend.data.store;

import com.meta.box.biz.friend.internal.model.ApiResult;
import com.meta.box.biz.friend.model.FriendInfo;
import com.meta.box.biz.friend.model.FriendRequestInfo;
import com.meta.box.biz.friend.model.PagingDataResult;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface FriendApi {
    @POST("friend/v1/add")
    Object addFriend(@Body Map<String, String> map, Continuation<? super ApiResult<Boolean>> continuation);

    @POST("friend/v1/remark/add")
    Object addRemark(@Body Map<String, String> map, Continuation<? super ApiResult<Boolean>> continuation);

    /**
     * A path with a leading slash resolves from the host root and ignores any path in the base
     * URL; paths without one resolve relative to the base URL.
     */
    @POST("/friend/v1/ask/unread/count/clear")
    Object clearUnreadAskCount(Continuation<? super ApiResult<Boolean>> continuation);

    @POST("friend/v1/delete")
    Object deleteFriend(@Body Map<String, String> map, Continuation<? super ApiResult<Boolean>> continuation);

    @POST("friend/v1/ask/apply")
    Object applyFriendAsk(@Body Map<String, String> map, Continuation<? super ApiResult<Boolean>> continuation);

    @POST("friend/v1/ask/deny")
    Object denyFriendAsk(@Body Map<String, String> map, Continuation<? super ApiResult<Boolean>> continuation);

    /**
     * pageNum and pageSize go into the query string, for example pageNum=2&pageSize=20.
     */
    @GET("friend/v1/ask/list/query")
    Object queryAskList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, Continuation<? super ApiResult<PagingDataResult<FriendRequestInfo>>> continuation);

    @GET("/friend/v1/list/query")
    Object queryFriendList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, Continuation<? super ApiResult<PagingDataResult<FriendInfo>>> continuation);

    @GET("/friend/v1/ask/unread/count/query")
    Object queryUnreadAskCount(Continuation<? super ApiResult<Integer>> continuation);
}
