/*
 * Captures the generic map type so Gson builds MgsRoomCacheInfo values.
 */
package app.mgs.repository;

import com.meta.biz.mgs.data.model.MgsRoomCacheInfo;

import java.util.HashMap;

public final class RoomInfoMapToken extends com.google.gson.reflect.TypeToken<HashMap<String, MgsRoomCacheInfo>> {
}
