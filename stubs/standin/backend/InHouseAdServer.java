package standin.backend;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stand-in for the in-house ad SDK's ad server, as endpoints of the back-end stand-in: the fill
 * (/fill/transfer/unifyFillV2) answers each unit with one placeholder ad whose creative, icon and app come from this
 * server (/creative/...), or, for the units set to promote a game of the platform (promoteGame), that game, which the
 * host installs itself ("internalInstall"); /api/config/sdk gives the SDK's settings; the stats endpoints keep what
 * they receive.
 * Answers use the server's envelope {return_code, return_msg, data}. The creatives are made here: a 64 px PNG, a
 * silent 5 s WAV as the video, and a small zip as the app.
 */
public final class InHouseAdServer {
    public static final String APP_PACKAGE = "com.standin.adapp";
    public static final int VIDEO_SECONDS = 5;

    private final String baseUrl;
    /** Counted across the servers of a process: the SDK keeps a failed video download's task (ad id) for its life. */
    private static final AtomicInteger fills = new AtomicInteger();
    private final List<String> stats = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String[]> promotedGames = Collections.synchronizedMap(new HashMap<>());

    /** baseUrl: the server's address as the app reaches it, e.g. http://127.0.0.1:8080/ */
    public InHouseAdServer(String baseUrl) {
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
    }

    /** The answer to a request of this server's paths, or null for another path. */
    public MockResponse handle(RecordedRequest request) {
        String path = request.getRequestUrl() == null ? request.getPath() : request.getRequestUrl().encodedPath();
        if (path == null) {
            return null;
        }
        if (path.equals("/fill/transfer/unifyFillV2")) {
            return envelope(fill(params(request)));
        }
        if (path.equals("/api/config/sdk")) {
            return envelope("{\"skipTime\":{\"1\":5,\"2\":5},\"closeDelaySeconds\":2,"
                    + "\"downloadDialog\":{\"show\":true,\"confirmText\":\"Download\",\"cancelText\":\"Not now\","
                    + "\"closeText\":\"Close\"}}");
        }
        if (path.startsWith("/stats/") || path.startsWith("/api/statistics/")) {
            stats.add(path + " " + request.getBody().readUtf8());
            return envelope("{}");
        }
        if (path.equals("/creative/image.png")) {
            return file(request, "image/png", png(64, 64, 0x3A6EA5));
        }
        if (path.equals("/creative/video.wav")) {
            return file(request, "audio/wav", silentWav(VIDEO_SECONDS));
        }
        if (path.equals("/creative/app.apk")) {
            return file(request, "application/vnd.android.package-archive", app());
        }
        return null;
    }

    /** The address of the placeholder app that every fill offers. */
    public String appUrl() {
        return baseUrl + "creative/app.apk";
    }

    /** The ads of the unit promote the platform's game of that package and name (its APK at games/PACKAGE.apk). */
    public void promoteGame(String unitId, String packageName, String name) {
        promotedGames.put(unitId, new String[]{packageName, name});
    }

    /** What the stats endpoints received, in order: path and body. */
    public List<String> stats() {
        return new ArrayList<>(stats);
    }

    /** The fill of a unit: a JSON array of one ad. */
    String fill(Map<String, String> params) {
        String unitId = params.getOrDefault("unitId", "");
        int n = fills.incrementAndGet();
        String creative = baseUrl + "creative/";
        String[] game = promotedGames.get(unitId);
        String pkg = game == null ? APP_PACKAGE : game[0];
        String name = game == null ? "Placeholder app" : game[1];
        return "[{"
                + "\"id\":\"standin-" + n + "\","
                + "\"unitId\":\"" + unitId.replace("\"", "") + "\","
                + "\"dspId\":\"standin\","
                + "\"requestId\":\"" + UUID.randomUUID() + "\","
                + "\"type\":0,"
                + "\"mediaType\":1,"
                + "\"mediaUrl\":\"" + creative + "video.wav\","
                + "\"title\":\"" + name + "\","
                + "\"intro\":\"A placeholder ad of the in-house server\","
                + "\"icon\":\"" + creative + "image.png\","
                + "\"downloadUrl\":\"" + (game == null ? appUrl() : baseUrl + "games/" + pkg + ".apk") + "\","
                + "\"downloadPkg\":\"" + pkg + "\","
                + "\"internalInstall\":" + (game != null) + ","
                + "\"effectiveTime\":1800000,"
                + "\"appInfo\":{\"appName\":\"" + name + "\",\"appVersion\":\"1.0\",\"developerName\":\"Stand-in\","
                + "\"packageName\":\"" + pkg + "\",\"privacyAgreement\":\"" + baseUrl + "privacy\"},"
                + "\"videoPlayClickableView\":{\"videoTextureView\":false,\"bottomLayout\":true,\"iconIv\":true,"
                + "\"titleTv\":true,\"introTv\":true,\"ratingBar\":true,\"commentsTv\":true},"
                + "\"endingClickableView\":{\"contentLayout\":true,\"iconIv\":true,\"titleTv\":true,\"introTv\":true,"
                + "\"ratingBar\":true,\"commentsTv\":true,\"endingLayout\":false},"
                + "\"uiConfig\":{\"videoPageConfig\":{\"pageType\":1},\"endPageConfig\":{\"style\":0,"
                + "\"buttonTexts\":[\"Download\"]},\"detailedIntro\":\"A placeholder app\",\"downloadNum\":\"1\"},"
                + "\"dspExtra\":{}"
                + "}]";
    }

    static Map<String, String> params(RecordedRequest request) {
        Map<String, String> params = new LinkedHashMap<>();
        String body = request.getBody().clone().readUtf8();
        String type = request.getHeader("Content-Type");
        if (type != null && type.startsWith("application/json")) {
            try {
                org.json.JSONObject json = new org.json.JSONObject(body);
                for (java.util.Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    params.put(key, json.optString(key));
                }
            } catch (org.json.JSONException ignored) {
                // not JSON: no parameters
            }
            return params;
        }
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    static MockResponse envelope(String data) {
        Map<String, Object> map = new HashMap<>();
        map.put("return_code", 200);
        map.put("return_msg", "ok");
        map.put("data", data);
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(new org.json.JSONObject(map).toString());
    }

    /** A file, or the part that a "Range: bytes=a-b" header asks for (206), as a download in segments fetches it. */
    static MockResponse file(RecordedRequest request, String type, byte[] bytes) {
        String range = request.getHeader("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] bounds = range.substring(6).split("-", -1);
            int start = Integer.parseInt(bounds[0].trim());
            int end = bounds.length > 1 && !bounds[1].trim().isEmpty() ? Integer.parseInt(bounds[1].trim()) : bytes.length - 1;
            end = Math.min(end, bytes.length - 1);
            if (start > end) {
                return new MockResponse().setResponseCode(416).setHeader("Content-Range", "bytes */" + bytes.length);
            }
            return new MockResponse().setResponseCode(206).setHeader("Content-Type", type)
                    .setHeader("Content-Range", "bytes " + start + "-" + end + "/" + bytes.length)
                    .setBody(new Buffer().write(bytes, start, end - start + 1));
        }
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", type).setBody(new Buffer().write(bytes));
    }

    /** A solid-colour PNG. */
    static byte[] png(int width, int height, int rgb) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width; x++) {
                raw.write(rgb >> 16 & 0xFF);
                raw.write(rgb >> 8 & 0xFF);
                raw.write(rgb & 0xFF);
            }
        }
        Deflater deflater = new Deflater(9);
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            compressed.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'}, 0, 8);
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        writeInt(header, width);
        writeInt(header, height);
        header.write(8);
        header.write(2);
        header.write(0);
        header.write(0);
        header.write(0);
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", compressed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        writeInt(out, data.length);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.write(typeBytes, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16 & 0xFF);
        out.write(value >>> 8 & 0xFF);
        out.write(value & 0xFF);
    }

    /** A silent mono 8 kHz 8-bit WAV of the given length. */
    static byte[] silentWav(int seconds) {
        int rate = 8000;
        int dataLength = rate * seconds;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write("RIFF".getBytes(StandardCharsets.US_ASCII), 0, 4);
        writeIntLe(out, 36 + dataLength);
        out.write("WAVEfmt ".getBytes(StandardCharsets.US_ASCII), 0, 8);
        writeIntLe(out, 16);
        writeShortLe(out, 1);
        writeShortLe(out, 1);
        writeIntLe(out, rate);
        writeIntLe(out, rate);
        writeShortLe(out, 1);
        writeShortLe(out, 8);
        out.write("data".getBytes(StandardCharsets.US_ASCII), 0, 4);
        writeIntLe(out, dataLength);
        for (int i = 0; i < dataLength; i++) {
            out.write(128);
        }
        return out.toByteArray();
    }

    private static void writeIntLe(ByteArrayOutputStream out, int value) {
        out.write(value & 0xFF);
        out.write(value >>> 8 & 0xFF);
        out.write(value >>> 16 & 0xFF);
        out.write(value >>> 24);
    }

    private static void writeShortLe(ByteArrayOutputStream out, int value) {
        out.write(value & 0xFF);
        out.write(value >>> 8 & 0xFF);
    }

    /** The ad's app: a small zip with its package name, enough to download and record. */
    static byte[] app() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("package.txt"));
                zip.write(APP_PACKAGE.getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return bytes.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
