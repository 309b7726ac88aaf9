package app.interceptor;

import y.g;
import y.s.d;

public interface GameInterceptor {
    Object intercept(String pkg, String gameName, d<? super g<Boolean, String>> cont);
}
