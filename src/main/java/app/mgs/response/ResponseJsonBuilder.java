/*
 * Builds JSON response strings holding a code, a message and a jsonData string.
 * buildDefaultResponse fills all three through the defaults helper with the unknown-error message,
 * the unknown-error code and empty data.
 */
package app.mgs.response;

import com.meta.biz.mgs.data.model.MgsError;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class ResponseJsonBuilder {
    public static final ResponseJsonBuilder INSTANCE = new ResponseJsonBuilder();

    public final String buildDefaultResponse() {
        // Mask 7 sets bits 1, 2 and 4, so the null message and 0 code passed here are ignored and
        // all three defaults apply.
        return buildResponse$default(this, null, 0, null, 7);
    }

    public final String buildResponse(String message, int code, String jsonData) {
        try {
            Intrinsics.checkNotNullParameter(message, "message");
            Intrinsics.checkNotNullParameter(jsonData, "jsonData");
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("code", code);
            jSONObject.put("message", message);
            // jsonData is stored as a string value, so any JSON text in it appears escaped inside
            // the output, not as a nested object.
            jSONObject.put("jsonData", jsonData);
            String jSONObject2 = jSONObject.toString();
            Intrinsics.checkNotNullExpressionValue(jSONObject2, "jsonObject.toString()");
            return jSONObject2;
        } catch (Throwable undeclared) {
            // A JSONException from put reaches the caller unchecked.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Each set bit in mask replaces one argument: bit 1 the message, bit 2 the code, bit 4
     * jsonData. Example: mask 5 keeps the given code and defaults the message and data.
     */
    public static String buildResponse$default(ResponseJsonBuilder responseJsonBuilder, String message, int code, String jsonData, int mask) {
        if ((mask & 1) != 0) {
            message = MgsError.UNKNOWN.getErrorMsg();
        }
        if ((mask & 2) != 0) {
            code = MgsError.UNKNOWN.getErrorCode();
        }
        if ((mask & 4) != 0) {
            jsonData = "";
        }
        return responseJsonBuilder.buildResponse(message, code, jsonData);
    }

    // Rethrows a checked exception (such as JSONException) without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
