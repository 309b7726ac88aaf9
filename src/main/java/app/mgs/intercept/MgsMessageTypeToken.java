/*
 * Gson type token that gives the deserializer the MGSMessage type at runtime.
 */
package app.mgs.intercept;

import com.google.gson.reflect.TypeToken;
import com.meta.box.data.model.mgs.MGSMessage;

public final class MgsMessageTypeToken extends TypeToken<MGSMessage> {
}
