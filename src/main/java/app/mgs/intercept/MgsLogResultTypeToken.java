/*
 * Captures the full generic type MgsResult<LogBean> so Gson can deserialize into it despite type
 * erasure.
 */
package app.mgs.intercept;

import com.google.gson.reflect.TypeToken;
import com.meta.biz.mgs.data.model.LogBean;
import com.meta.box.data.model.mgs.MgsResult;

public final class MgsLogResultTypeToken extends TypeToken<MgsResult<LogBean>> {
}
