package app.domain

import com.meta.box.data.base.ApiResult
import com.meta.box.data.model.domain.DomainNameResult
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** The suspending call of [DomainApi] (declared in Java with its continuation). */
suspend fun DomainApi.fetch(): ApiResult<DomainNameResult>? = suspendCoroutineUninterceptedOrReturn { fetch(it) }
