/*
 * Retrofit contract posting a parameter map as the request body to the log path.
 */
package app.analytics;

import retrofit2.http.POST;

import java.util.Map;

public interface PushApi {
    @POST("/log/main")
    retrofit2.Call<Void> postLog(@retrofit2.http.Body Map<String, Object> params);
}
