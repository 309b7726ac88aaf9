/*
 * Sends HTTP requests through HttpURLConnection and turns the replies into HttpResponse objects,
 * raw strings or connected connections. executeRequest does the main work: it opens a connection
 * with openConnection2, copies headers, writes a POST body, reads the body or error stream, and
 * can unpack a JSON envelope into code, message and data. execute runs that on the calling thread
 * but not on the main thread; executeAsync also runs it on the calling thread, then posts the
 * callback to the main thread. getSuccessConnection and followRedirect connect and follow 301/302
 * redirects until a 200 connection is found. One shared instance is reached through
 * SingletonHolder.
 */
package com.meta.android.bobtail.http.impl;

import android.os.Handler;
import android.os.Looper;

import com.meta.android.bobtail.core.http.DownloadRequest;
import com.meta.android.bobtail.core.http.HttpClient;
import com.meta.android.bobtail.core.http.HttpResponse;
import com.meta.android.bobtail.core.http.ResponseCallback;
import com.meta.android.bobtail.util.Logger2;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class HttpClientImpl implements HttpClient {
    /**
     * Bound to the main looper, so callbacks posted by executeAsync always run on the main thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Private so that the single instance in SingletonHolder is the only one.
     */
    private HttpClientImpl() {
    }

    public static HttpClientImpl getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * The returned start time in milliseconds is put in every log tag, so it links the request
     * lines to the matching response lines from logResponse.
     */
    private long logRequest(DownloadRequest request) {
        long start = System.currentTimeMillis();
        Logger2.getInstance().debug("HttpClientImpl", "HTTP " + start + " START", start);
        Logger2.getInstance().debug("HttpClientImpl", "HTTP " + start + " REQUEST URL", request.getUrl());
        Logger2.getInstance().debug("HttpClientImpl", "HTTP " + start + " REQUEST METHOD", request.getMethod());
        Logger2.getInstance().debug("HttpClientImpl", "HTTP " + start + " REQUEST HEADERS", request.getHeaders());
        Logger2.getInstance().debug("HttpClientImpl", "HTTP " + start + " REQUEST PARAMS", request.getParams());
        return start;
    }

    /**
     * The cost is end minus start; for example, a start of 5000 and an end of 5230 log "cost
     * 230ms".
     */
    private void logResponse(long start, int code, String msg, HttpResponse response) {
        Logger2.getInstance().debug("HttpClientImpl", "HTTP " + start + " RESPONSE CODE", code);
        Logger2.getInstance().debug("HttpClientImpl", "HTTP " + start + " RESPONSE MESSAGE", msg);
        Logger2.getInstance().debug("HttpClientImpl", "HTTP " + start + " RESPONSE RETURN", response);

        long end = System.currentTimeMillis();
        Logger2.getInstance().debug("HttpClientImpl", "HTTP " + start + " END", end);

        long cost = end - start;
        Logger2.getInstance().debug("HttpClientImpl", "HTTP " + start + " TIME", String.format(Locale.ENGLISH, "cost %dms", cost));
    }

    /**
     * Never returns null. success is true only when the status is 200 and reading and any JSON
     * parsing finish without an exception. Until a reply arrives, the code stays 1000 with message
     * "network abnormal".
     */
    private HttpResponse executeRequest(DownloadRequest request) {
        long startTime = logRequest(request);
        HttpResponse response = new HttpResponse();
        // Defaults reported when no response is received
        int returnCode = 1000;
        response.setCode(returnCode);
        String responseContent = "network abnormal";
        response.setMessage(responseContent);

        HttpURLConnection conn = null;
        OutputStream out = null;
        BufferedReader reader = null;

        try {
            conn = this.openConnection2(request.getUrl(), request.getMethod(), request.getConnectTimeout(), request.getReadTimeout());
            // openConnection2 returns null on a bad URL or an I/O error, so the defaults come back
            // at once and logResponse is skipped.
            if (conn == null) {
                return response;
            }

            Map<String, String> requestHeaders = request.getHeaders();
            if (requestHeaders != null && requestHeaders.size() > 0) {
                Iterator<Map.Entry<String, String>> its = requestHeaders.entrySet().iterator();

                while (its.hasNext()) {
                    Map.Entry<String, String> entry = its.next();
                    String headerName = entry.getKey();
                    String headerValue = entry.getValue();
                    conn.setRequestProperty(headerName, headerValue);
                }
            }

            String params = null;
            boolean hasParams = false;
            String requestMethod = request.getMethod();
            // Only a POST with non-null params sends a body; a POST with null params keeps the
            // default output setting.
            if ("POST".equals(requestMethod)) {
                params = request.getParams();
                if (params != null) {
                    hasParams = true;
                    conn.setDoOutput(true);
                }
            } else {
                conn.setDoOutput(false);
            }

            conn.setDoInput(true);
            conn.connect();


            // The body is written after connect() with the platform default charset; the request
            // is only completed when the response code is read below.
            if (hasParams) {
                out = conn.getOutputStream();
                out.write(params.getBytes());
                out.flush();
            }

            returnCode = conn.getResponseCode();

            // success is set before the body is read; if reading or JSON parsing then throws, a
            // catch block sets it back to false.
            if (returnCode == 200) {
                response.setSuccess(true);
                StringBuilder sb = new StringBuilder();
                reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                String sCurrentLine;

                // readLine drops line terminators, so a multi-line body is joined without
                // newlines.
                while ((sCurrentLine = reader.readLine()) != null) {
                    sb.append(sCurrentLine);
                }

                responseContent = sb.toString();
                // The JSON reply's return_code replaces the HTTP status, and optInt gives 0 when
                // the key is missing. logResponse still gets the HTTP status and the raw body.
                if (request.isParseJson()) {
                    JSONObject jsonResponse = new JSONObject(responseContent);
                    response.setCode(jsonResponse.optInt("return_code"));
                    response.setMessage(jsonResponse.optString("return_msg"));
                    response.setData(jsonResponse.optString("data"));
                } else {
                    // On this branch the body read above is not stored in the response; it only
                    // reaches the log.
                    response.setCode(returnCode);
                    response.setMessage("");
                }
            } else {
                StringBuilder sb2 = new StringBuilder();
                InputStream errorStream = conn.getErrorStream();
                // getErrorStream may return null when there is no error body; the empty stream
                // lets the loop below yield an empty string.
                reader = new BufferedReader(new InputStreamReader(errorStream != null ? errorStream : new ByteArrayInputStream(new byte[0]), "UTF-8"));
                String sCurrentLine2;

                while ((sCurrentLine2 = reader.readLine()) != null) {
                    sb2.append(sCurrentLine2);
                }

                responseContent = sb2.toString();
                // For the usual statuses the message is left alone; a 404, for example, ends with
                // code 404 and message "network abnormal".
                if (returnCode > 999) {
                    response.setMessage(responseContent);
                }

                response.setCode(returnCode);
            }
        } catch (IOException ie) {
            ie.printStackTrace();
            response.setSuccess(false);
        } catch (JSONException e) {
            e.printStackTrace();
            response.setSuccess(false);
        } catch (Exception e2) {
            e2.printStackTrace();
            response.setSuccess(false);
        } finally {
            // Each resource is closed on its own, so a failed close does not stop the following
            // ones or the disconnect.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ie) {
                    ie.printStackTrace();
                }
            }

            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ie) {
                    ie.printStackTrace();
                }
            }

            if (conn != null) {
                conn.disconnect();
            }
        }

        // Only reached after the try finishes without returning early, so a null connection is
        // never logged here.
        logResponse(startTime, returnCode, responseContent, response);
        return response;
    }

    @Override
    public HttpResponse execute(DownloadRequest request) {
        // Synchronous requests are refused on the main thread
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Callers get null here and must check for it.
            return null;
        }
        return executeRequest(request);
    }

    @Override
    public void executeAsync(DownloadRequest request, ResponseCallback<HttpResponse> callback) {
        // The request blocks the calling thread; only the callback is moved to the main thread,
        // and a null callback just drops the result.
        HttpResponse response = this.executeRequest(request);
        if (callback != null) {
            if (response.isSuccess()) {
                mainHandler.post(() -> deliverResponse(callback, response));
            } else {
                mainHandler.post(() -> deliverError(callback, response));
            }
        }
    }

    private static void deliverResponse(ResponseCallback callback, HttpResponse response) {
        callback.onSuccess(response);
    }

    private static void deliverError(ResponseCallback callback, HttpResponse response) {
        // The failure callback gets the code and message only, without the response object.
        callback.onFailure(response.getCode(), response.getMessage());
    }

    /**
     * Returns the body as a string, with no HttpResponse and no logging. The input stream is read
     * whatever the status; HttpURLConnection throws an IOException for error statuses, so those
     * give "". A fixed marker string comes back when no connection could be opened.
     */
    public String executeForString(DownloadRequest request) {
        HttpURLConnection conn = null;
        OutputStream out = null;
        BufferedReader reader = null;

        String emptyResult;
        try {
            conn = this.openConnection2(request.getUrl(), request.getMethod(), request.getConnectTimeout(), request.getReadTimeout());
            if (conn != null) {
                Map<String, String> requestHeaders = request.getHeaders();
                if (requestHeaders != null && requestHeaders.size() > 0) {
                    Iterator its = requestHeaders.entrySet().iterator();

                    while (its.hasNext()) {
                        Map.Entry<String, String> entry = (Map.Entry) its.next();
                        conn.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                }

                String params = null;
                boolean hasParams = false;
                String requestMethod = request.getMethod();
                if ("POST".equals(requestMethod)) {
                    params = request.getParams();
                    if (params != null) {
                        hasParams = true;
                        conn.setDoOutput(true);
                    }
                } else {
                    conn.setDoOutput(false);
                }

                conn.setDoInput(true);
                conn.connect();
                if (hasParams) {
                    out = conn.getOutputStream();
                    out.write(params.getBytes());
                    out.flush();
                }

                StringBuilder sb = new StringBuilder();
                reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                String sCurrentLine;
                while ((sCurrentLine = reader.readLine()) != null) {
                    sb.append(sCurrentLine);
                }

                // The finally block below still closes the streams and disconnects before this
                // value is returned.
                return sb.toString();
            }

            String noConnection = "connection为空";
            return noConnection;
        } catch (IOException ie) {
            ie.printStackTrace();
            emptyResult = "";
            return emptyResult;
        } catch (Exception e) {
            e.printStackTrace();
            emptyResult = "";
            return emptyResult;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ie) {
                    ie.printStackTrace();
                }
            }

            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ie) {
                    ie.printStackTrace();
                }
            }

            if (conn != null) {
                conn.disconnect();
            }

        }
    }

    @Override
    public HttpURLConnection openConnection2(String downloadUrl, String requestMethod, int connectionTimeOut, int readTimeOut) {
        try {
            Logger2.getInstance().debug("HttpClientImpl", "openUrl", downloadUrl);
            URL url = new URL(downloadUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();

            // Ask for uncompressed content
            connection.setRequestProperty("Accept-Encoding", "identity");
            connection.setRequestMethod(requestMethod);
            connection.setConnectTimeout(connectionTimeOut);
            connection.setReadTimeout(readTimeOut);
            return connection;
        } catch (IOException ie) {
            ie.printStackTrace();
            return null;
        }
    }

    @Override
    public HttpURLConnection getSuccessConnection(final HttpURLConnection connection) {
        // Allows three more tries after the first when the status is neither 200 nor a redirect.
        return getSuccessConnection(connection, 3);
    }

    /**
     * retryLeft counts the hops still allowed. Starting from 10, hops are opened at 10 down to 0,
     * so up to 11 redirected requests are made before the call at -1 returns null. Only 301 and
     * 302 are followed; any other non-200 status disconnects and returns null.
     */
    private HttpURLConnection followRedirect(HttpURLConnection oldConnection, int retryLeft) {
        if (retryLeft < 0) {
            if (oldConnection != null) {
                oldConnection.disconnect();
            }
            return null;
        }

        // The header, method and timeouts are read before disconnect, since the new connection
        // reuses them. Request headers and body are not carried over. A missing Location ends
        // the chain with null.
        String directedLocation = oldConnection.getHeaderField("Location");
        Logger2.getInstance().debug("HttpClientImpl", "HTTP DOWNLOAD LOCATION", directedLocation, retryLeft);

        String requestMethod = oldConnection.getRequestMethod();
        int connectFailValue = oldConnection.getConnectTimeout();
        int readFailValue = oldConnection.getReadTimeout();
        URL baseUrl = oldConnection.getURL();
        oldConnection.disconnect();
        HttpURLConnection connection = null;
        try {
            // Resolving Location against the old URL lets a relative path point to the same host.
            connection = openConnection2(new URL(baseUrl, directedLocation).toString(), requestMethod, connectFailValue, readFailValue);
            if (connection == null) {
                return null;
            }

            connection.connect();
            int responseCode = connection.getResponseCode();
            Logger2.getInstance().debug("HttpClientImpl", "HTTP DOWNLOAD LOCATION CODE", connection.getURL().toString(), responseCode);
            if (responseCode == 200) {
                return connection;
            }

            if (responseCode == 301 || responseCode == 302) {
                return followRedirect(connection, retryLeft - 1);
            }
            connection.disconnect();

        } catch (Exception exception) {
            exception.printStackTrace();
            if (connection != null) {
                connection.disconnect();
            }
            return null;
        }

        return null;
    }

    /**
     * A 200 connection is returned still connected, and the caller must disconnect it. A redirect
     * always gets a hop budget of 10, whatever retryLeft is. Other statuses recurse on the same
     * connection; connect() does nothing once connected and the response code is cached, so the
     * same status repeats. With 3, a 404 is checked at 3, 2, 1 and 0, then the call at -1
     * disconnects and returns null.
     */
    public HttpURLConnection getSuccessConnection(final HttpURLConnection connection, int retryLeft) {
        if (retryLeft < 0) {
            if (connection != null) {
                connection.disconnect();
            }
            return null;
        }

        // A null connection returns null right away, with no retries.
        if (connection == null) {
            return null;
        }

        try {
            connection.connect();
            int responseCode = connection.getResponseCode();
            Logger2.getInstance().debug("HttpClientImpl", "getSuccessConnection", connection.getURL().toString(), responseCode);

            if (responseCode == 200) {
                return connection;
            }

            if (responseCode == 301 || responseCode == 302) {
                return followRedirect(connection, 10);
            }
        } catch (IOException ie) {
            ie.printStackTrace();
            if (connection != null) {
                connection.disconnect();
            }
            return null;
        }

        return getSuccessConnection(connection, retryLeft - 1);
    }

    /**
     * Class initialization creates the one instance on the first getInstance call.
     */
    public static class SingletonHolder {
        private static final HttpClientImpl instance = new HttpClientImpl();

        public static HttpClientImpl getInstance() {
            return instance;
        }
    }
}
