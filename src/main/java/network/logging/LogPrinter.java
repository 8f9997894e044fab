/*
 * Prints HTTP traffic for LoggingInterceptor. Each print method writes a block framed by LINE: the
 * method and URL for requests, or the path segments, status and duration for responses, then the
 * headers and optionally the body. JSON request bodies are pretty-printed by formatJson, while
 * other request bodies log only their size and content type. All output passes through logLines,
 * which splits text into lines, and log, which picks the builder's logger or logcat. Requests use
 * getTag(true) and responses getTag(false).
 */
package network.logging;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes LoggingInterceptor's request and response logs, line by line, to the builder's logger
 * (or logcat at the builder's type as priority when no logger is set).
 */
final class LogPrinter {
    private static final int JSON_INDENT = 3;
    /**
     * This separator line opens and closes every block, so blocks stay apart in interleaved
     * output.
     */
    private static final String LINE = "────────────────────────────────────────────";

    private LogPrinter() {
    }

    static void printJsonRequest(LoggingInterceptor.Builder builder, Request request) {
        // The whole request body is copied into memory before anything is logged.
        String body = bodyToString(request.body());
        String tag = builder.getTag(true);
        log(builder, tag, LINE);
        log(builder, tag, "Request: " + request.method() + " " + request.url());
        // Headers.toString gives one "Name: value" line per header, so each header becomes its own
        // log entry.
        logLines(builder, tag, request.headers().toString());
        log(builder, tag, "Body:");
        logLines(builder, tag, formatJson(body));
        log(builder, tag, LINE);
    }

    static void printRequest(LoggingInterceptor.Builder builder, Request request) {
        String tag = builder.getTag(true);
        RequestBody body = request.body();
        log(builder, tag, LINE);
        log(builder, tag, "Request: " + request.method() + " " + request.url());
        logLines(builder, tag, request.headers().toString());
        if (body != null) {
            // The length is -1 when unknown or when reading it fails.
            log(builder, tag, "Body: (" + contentLength(body) + " bytes, " + body.contentType() + ")");
        }
        log(builder, tag, LINE);
    }

    static void printJsonResponse(LoggingInterceptor.Builder builder, long tookMillis, boolean successful, int code,
                                  String headers, String body, List<String> segments) {
        String tag = builder.getTag(false);
        log(builder, tag, LINE);
        // Example: segments ["api","v1","phones"], code 200, successful, 120 ms gives "Response:
        // /api/v1/phones - 200 OK - 120 ms". The host and query are not shown.
        log(builder, tag, "Response: /" + TextUtils.join("/", segments) + " - " + code + (successful ? " OK" : " FAILED")
                + " - " + tookMillis + " ms");
        logLines(builder, tag, headers);
        log(builder, tag, "Body:");
        // The response body is logged as passed in and is not run through formatJson here.
        logLines(builder, tag, body);
        log(builder, tag, LINE);
    }

    static void printResponse(LoggingInterceptor.Builder builder, long tookMillis, boolean successful, int code,
                              String headers, List<String> segments) {
        String tag = builder.getTag(false);
        log(builder, tag, LINE);
        log(builder, tag, "Response: /" + TextUtils.join("/", segments) + " - " + code + (successful ? " OK" : " FAILED")
                + " - " + tookMillis + " ms");
        logLines(builder, tag, headers);
        log(builder, tag, LINE);
    }

    /**
     * Indents JSON objects and arrays; any other text comes back unchanged.
     */
    static String formatJson(String text) {
        // A null body logs nothing after "Body:".
        if (text == null) {
            return "";
        }
        // Trimming is used only to detect and parse JSON; non-JSON input comes back with its
        // original spacing.
        String trimmed = text.trim();
        try {
            if (trimmed.startsWith("{")) {
                // toString(3) indents by three spaces, so {"a":1} becomes "{", then "   \"a\": 1",
                // then "}".
                return new JSONObject(trimmed).toString(JSON_INDENT);
            }
            if (trimmed.startsWith("[")) {
                return new JSONArray(trimmed).toString(JSON_INDENT);
            }
        } catch (JSONException e) {
            // Text that starts like JSON but fails to parse is logged unchanged.
            return text;
        }
        return text;
    }

    private static String bodyToString(RequestBody body) {
        if (body == null) {
            return "";
        }
        try {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException e) {
            // The error is shaped as JSON so formatJson can indent it. Example: message "closed"
            // gives {"err": "closed"}. A message containing a quote makes it invalid, and it is
            // then logged as is.
            return "{\"err\": \"" + e.getMessage() + "\"}";
        }
    }

    private static long contentLength(RequestBody body) {
        try {
            return body.contentLength();
        } catch (IOException e) {
            // Matches OkHttp's -1 for an unknown length.
            return -1;
        }
    }

    private static void logLines(LoggingInterceptor.Builder builder, String tag, String text) {
        // Null or empty text produces no lines.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Each line becomes a separate log entry. String.split drops trailing empty strings, so a
        // final newline, as in headers, adds no blank entry.
        for (String line : text.split("\n")) {
            log(builder, tag, line);
        }
    }

    private static void log(LoggingInterceptor.Builder builder, String tag, String line) {
        Logger logger = builder.getLogger();
        if (logger != null) {
            // The builder's type is passed to the logger, or to Log.println as the priority, so it
            // must be a valid android.util.Log level when no logger is set.
            logger.log(builder.getType(), tag, line);
        } else {
            Log.println(builder.getType(), tag, line);
        }
    }
}
