/*
 * Builds a log line with the A/B config JSON appended. The JSON is turned into a string only when
 * invoke runs, so a caller that skips logging never pays for it.
 */
package app.pandora.remote;

import com.google.gson.JsonObject;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SaveAbConfigMessage extends Lambda<String> implements Function0<String> {
    public final JsonObject abConfigJson;

    public SaveAbConfigMessage(JsonObject abConfigJson) {
        super(0);
        this.abConfigJson = abConfigJson;
    }

    @Override
    public String invoke() {
        return new StringBuilder("pandora_saveAbConfig:_test ").append(abConfigJson).toString();
    }
}
