package app.util

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/** Hands every call on the proxy to the object it stands for. */
class ApiInvocationHandler(private val target: Any) : InvocationHandler {
    override fun invoke(proxy: Any?, method: Method, args: Array<out Any?>?): Any? =
        method.invoke(target, *(args ?: emptyArray()))
}
