package app.pandora.remote;

import com.meta.analytics.internal.entity.ConfigResult;

import e0.f0.a;
import e0.f0.o;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface ConfigApi {
    /**
     * Both endpoints take a map payload and deliver a ConfigResult through the coroutine
     * continuation.
     */
    @o("/getPandoraConf")
    Object fetchPandoraConf(@a Map<String, Object> map, Continuation<? super ConfigResult> continuation);

    @o("/abtest/v2/addNewMemberIntoGroup")
    Object addNewMemberIntoGroup(@a Map<String, Object> map, Continuation<? super ConfigResult> continuation);
}
