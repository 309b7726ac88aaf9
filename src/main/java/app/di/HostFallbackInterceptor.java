package app.di;

import java.io.IOException;

import app.domain.DomainInteractor;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends each request to the currently valid domain and switches the domain
 * when the server answers with an error code of 500 or above or the call fails.
 */
public final class HostFallbackInterceptor implements Interceptor {
  @Override public Response intercept(Chain chain) throws IOException {
    HttpUrl originUrl = chain.request().url();
    HttpUrl requestUrl = chain.request().url();
    String baseUrl = requestUrl.scheme() + "://" + requestUrl.host() + "/";
    try {
      DomainInteractor domainInteractor = DomainInteractor.INSTANCE;
      // An unparsable domain gives null, so the original URL is used.
      HttpUrl validUrl = HttpUrl.Companion.parse(domainInteractor.findValidDomain(baseUrl));
      HttpUrl url = validUrl != null ? validUrl : originUrl;
      // Only scheme and host are replaced; port, path and query come from the original request.
      Request request = chain.request().newBuilder().url(originUrl.newBuilder().scheme(url.scheme()).host(url.host()).build()).build();
      Response result = chain.proceed(request);
      if (result.code() >= 500) {
        domainInteractor.switchDomain(baseUrl);
      }
      return result;
    } catch (Exception e) {
      // Any failure, including one in the domain lookup, switches the domain and is rethrown
      // unchanged.
      DomainInteractor.INSTANCE.switchDomain(baseUrl);
      throw e;
    }
  }
}
