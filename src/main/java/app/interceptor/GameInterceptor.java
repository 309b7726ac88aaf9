package app.interceptor;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

public interface GameInterceptor {
    Object intercept(String pkg, String gameName, Continuation<? super Pair<Boolean, String>> cont);
}
