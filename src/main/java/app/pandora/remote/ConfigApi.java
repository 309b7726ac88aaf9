/*
 * Retrofit endpoints written as suspend-style calls: each posts the map as its request body and
 * delivers a ConfigResult through the continuation.
 */
package app.pandora.remote;

import com.meta.analytics.internal.entity.ConfigResult;

import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface ConfigApi {
    @POST("/getPandoraConf")
    Object fetchPandoraConf(@Body Map<String, Object> map, Continuation<? super ConfigResult> continuation);

    @POST("/abtest/v2/addNewMemberIntoGroup")
    Object addNewMemberIntoGroup(@Body Map<String, Object> map, Continuation<? super ConfigResult> continuation);
}
