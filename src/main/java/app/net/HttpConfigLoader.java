/*
 * Posts form parameters to a URL synchronously and has HttpHelper parse the reply into the given
 * Jsonable type, returning whatever syncHttp returns.
 */
package app.net;

import android.text.TextUtils;

import com.meta.android.sdk.common.log.LoggerHelper;
import com.meta.android.sdk.common.net.HttpHelper;
import com.meta.android.sdk.common.net.Jsonable;
import com.meta.android.sdk.common.net.RequestBuilder;

import java.util.Map;

public class HttpConfigLoader {

    /**
     * Synchronized on the class, so only one request runs at a time and other callers wait.
     * dataClazz is an instance of the reply type that syncHttp parses the reply into. An empty url
     * is only logged, and the request is still attempted.
     */
    public static synchronized <T extends Jsonable<T>> T requestConfig(String url, Map<String, Object> params, T dataClazz) {

        if (TextUtils.isEmpty(url)) {
            LoggerHelper.getInstance().e("a", "url is not allow null or empty!!!");
        }
        LoggerHelper.getInstance().d("a", "getConfigFromNet", url, params, dataClazz);
        T responseData = HttpHelper.getInstance().syncHttp(
                new RequestBuilder()
                        .postForm()
                        .addBodyParams(params)
                        .url(url),
                dataClazz);
        LoggerHelper.getInstance().d("a", "getConfigFromNet responseData", responseData);
        return responseData;
    }
}
