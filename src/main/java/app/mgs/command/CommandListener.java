/*
 * Filters raw command messages and forwards the allowed ones onto the cross-process Hermes event
 * bus. onReceived parses the message as a JSON object and reads its "type" field. It posts an
 * MgsRoomCmdEvent carrying that type and the original message string only when the type is
 * non-blank and appears in allowedTypes.
 */
package app.mgs.command;

import kotlin.ResultKt;
import app.mgs.util.JsonMapper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ly123.tes.mgs.metacloud.ICommandMessageListener;
import com.meta.biz.mgs.data.model.MgsRoomCmdEvent;

import java.util.List;

import xiaofei.library.hermes.eventbus.HermesEventBus;

public final class CommandListener implements ICommandMessageListener {

    /**
     * Holds the caller's list by reference, so later changes to that list affect filtering;
     * membership is tested with contains, so duplicates do no harm.
     */
    public final List<String> allowedTypes;

    public CommandListener(List<String> list) {
        this.allowedTypes = list;
    }

    @Override
    public void onReceived(String message) {
        String command = null;
        Object parsed;
        try {
            JsonElement fromJson = JsonMapper.gson.fromJson(message, JsonElement.class);
            parsed = fromJson == null ? null : fromJson.getAsJsonObject();
        } catch (Throwable th) {
            // Any parse failure becomes a kotlin Result failure, which the next line turns into
            // null instead of letting it escape. This covers malformed JSON and also valid JSON
            // that is not an object, such as an array, which getAsJsonObject rejects.
            parsed = ResultKt.createFailure(th);
        }
        JsonObject asJsonObject = (JsonObject) (parsed instanceof kotlin.Result.Failure ? null : parsed);
        if (asJsonObject != null) {
            JsonElement jsonElement = asJsonObject.get("type");
            if (jsonElement != null) {
                command = jsonElement.getAsString();
            }
        }

        // Only non-blank command types that are allowed get forwarded
        if (command != null && !kotlin.text.StringsKt.isBlank(command) && allowedTypes.contains(command)) {
            // The unparsed message is posted alongside its type.
            HermesEventBus.getDefault().post(new MgsRoomCmdEvent(command, message));
        }
    }
}
