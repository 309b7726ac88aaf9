/*
 * Carries the generic type HashMap<String, MgsGameConfigData> so that Gson can build a map with
 * typed values instead of plain objects.
 */
package app.account.storage;

import com.google.gson.reflect.TypeToken;
import com.meta.box.data.model.mgs.MgsGameConfigData;

import java.util.HashMap;

public final class MgsGameConfigType extends TypeToken<HashMap<String, MgsGameConfigData>> {
}
