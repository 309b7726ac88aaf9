/* Stand-in for the QQ open SDK's JSON helper. */
package com.tencent.open.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class Util {
    public static JSONObject parseJson(String response) throws JSONException {
        return new JSONObject(response);
    }
}
