/*
 * Captures the full generic type MgsResult<MgsRoomInfo> so Gson can deserialize room results.
 */
package app.mgs.event;

import com.meta.biz.mgs.data.model.MgsResult;
import com.meta.biz.mgs.data.model.MgsRoomInfo;

public final class RoomResultType extends com.google.gson.reflect.TypeToken<MgsResult<MgsRoomInfo>> {
}
