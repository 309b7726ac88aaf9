package app.pandora.remote;

import com.google.gson.JsonObject;

import app.common.EventHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The JSON is converted to text only when invoke runs, not when the message is constructed.
 */
public final class SaveAbConfigMessage extends Lambda implements Function0 {
    public final JsonObject abConfigJson;

    public SaveAbConfigMessage(JsonObject abConfigJson) {
        super(0);
        this.abConfigJson = abConfigJson;
    }

    @Override
    public Object invoke() {
        return EventHelper.newStringBuilder("pandora_saveAbConfig:_test ").append(abConfigJson).toString();
    }
}
