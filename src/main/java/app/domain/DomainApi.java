/*
 * Retrofit endpoint that POSTs to the domain list path, suspending until the domain-name result
 * arrives.
 */
package app.domain;

import com.meta.box.data.base.ApiResult;
import com.meta.box.data.model.domain.DomainNameResult;

import kotlin.coroutines.Continuation;

import retrofit2.http.POST;

public interface DomainApi {
  @POST("/domain/getList")
  Object fetch(Continuation<? super ApiResult<DomainNameResult>> continuation);
}
