/*
 * Gson TypeToken that captures UnreadAskCount as the target type for parsing.
 */
package app.friend.cmd;

import com.meta.box.biz.friend.internal.model.cmd.UnreadAskCount;

public final class UnreadAskCountType extends com.google.gson.reflect.TypeToken<UnreadAskCount> {
}
