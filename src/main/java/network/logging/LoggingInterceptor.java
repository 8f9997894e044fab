/*
 * OkHttp interceptor that adds the builder's configured headers to each request and, when debug is
 * on and the level is not NONE, logs the request and response through LogPrinter. Bodies whose
 * subtype contains json, xml, plain or html go to the JSON printers. For such a response the body
 * is read fully, formatted, and replaced with an in-memory copy so that callers can still read it.
 * The Builder is kept by reference, so later changes to its headers, level or tags affect an
 * interceptor that was already built, while debug is copied once at construction.
 */
package network.logging;

import android.text.TextUtils;
import android.util.Log;

import com.ld.network.logging.Level;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LoggingInterceptor implements Interceptor {
   private LoggingInterceptor.Builder builder;
   private boolean debug;

   private LoggingInterceptor(LoggingInterceptor.Builder builder) {
      this.builder = builder;
      // Because debug is captured once, calling setDebug on the builder after build() has no
      // effect on this interceptor.
      this.debug = LoggingInterceptor.Builder.isDebug(builder);
   }

   @Override
   public Response intercept(Chain chain) throws IOException {
      Request request = chain.request();
      // buildHeaders() builds a fresh Headers object on every call. With no configured headers,
      // the request goes on unchanged.
      if (this.builder.buildHeaders().size() > 0) {
         // Configured headers come first, the request's own headers are added after them
         Headers headers = request.headers();
         Iterator<String> names = headers.names().iterator();
         Request.Builder requestBuilder = request.newBuilder();
         requestBuilder.headers(this.builder.buildHeaders());

         // names() lists each name once and headers.get returns the last value for a name, so only
         // one value per name is carried over. A configured header and a request header with the
         // same name are both kept: configured A: 1 plus request A: 2 gives both lines.
         while (names.hasNext()) {
            String name = names.next();
            requestBuilder.addHeader(name, headers.get(name));
         }

         request = requestBuilder.build();
      }

      // When this check fails, the request is just forwarded by the final return.
      if (this.debug && this.builder.getLevel() != Level.NONE) {
         RequestBody requestBody = request.body();
         MediaType requestType;
         if (requestBody != null) {
            requestType = request.body().contentType();
         } else {
            requestType = null;
         }

         String requestSubtype;
         if (requestType != null) {
            requestSubtype = requestType.subtype();
         } else {
            requestSubtype = null;
         }

         // For example, application/json; charset=utf-8 has subtype json and goes to
         // printJsonRequest, while multipart/form-data goes to printRequest.
         if (requestSubtype != null && (requestSubtype.contains("json") || requestSubtype.contains("xml") || requestSubtype.contains("plain") || requestSubtype.contains("html"))) {
            LogPrinter.printJsonRequest(this.builder, request);
         } else {
            LogPrinter.printRequest(this.builder, request);
         }

         // The timing covers only chain.proceed, meaning the network call and any later
         // interceptors, not the request logging above.
         long startNanos = System.nanoTime();
         Response response = chain.proceed(request);
         List<String> segments = request.url().encodedPathSegments();
         long tookMillis = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNanos);
         String responseHeaders = response.headers().toString();
         int code = response.code();
         boolean successful = response.isSuccessful();
         ResponseBody responseBody = response.body();
         MediaType responseType = responseBody.contentType();
         String responseSubtype = null;
         if (responseType != null) {
            responseSubtype = responseType.subtype();
         }

         if (responseSubtype != null && (responseSubtype.contains("json") || responseSubtype.contains("xml") || responseSubtype.contains("plain") || responseSubtype.contains("html"))) {
            // string() reads the whole body into memory, so large text responses are fully
            // buffered while logging.
            String bodyString = responseBody.string();
            String formatted = LogPrinter.formatJson(bodyString);
            LogPrinter.printJsonResponse(this.builder, tookMillis, successful, code, responseHeaders, formatted, segments);
            // The original body has been consumed, so a fresh copy is handed on
            ResponseBody newBody = ResponseBody.create(responseType, bodyString);
            return response.newBuilder().body(newBody).build();
         }

         LogPrinter.printResponse(this.builder, tookMillis, successful, code, responseHeaders, segments);
         return response;
      }

      return chain.proceed(request);
   }

   /**
    * Mutable settings holder in which every setter returns this for chaining.
    */
   public static class Builder {
      /**
       * Because this is static, setDefaultTag changes the fallback tag for every builder and
       * interceptor in the process.
       */
      private static String defaultTag = "LoggingI";
      private boolean debug;
      private Headers.Builder headers;
      private Level level;
      private Logger logger;
      private String requestTag;
      private String responseTag;
      /**
       * Priority value handed out by getType.
       */
      private int type;

      public Builder() {
         // Defaults are type Log.INFO, level BASIC and no extra headers. Logging stays off until
         // setDebug(true), and logger stays null until set.
         this.type = Log.INFO;
         this.level = Level.BASIC;
         this.headers = new Headers.Builder();
      }

      /**
       * Static accessor that the interceptor constructor uses to read the private debug flag.
       */
      public static boolean isDebug(LoggingInterceptor.Builder builder) {
         return builder.debug;
      }

      public LoggingInterceptor.Builder header(String name, String value) {
         // set replaces an earlier value for the same name, so header("A","1") followed by
         // header("A","2") keeps only A: 2.
         this.headers.set(name, value);
         return this;
      }

      public LoggingInterceptor build() {
         return new LoggingInterceptor(this);
      }

      public Headers buildHeaders() {
         return this.headers.build();
      }

      public Level getLevel() {
         return this.level;
      }

      public Logger getLogger() {
         return this.logger;
      }

      /**
       * A null or empty request or response tag falls back to the shared defaultTag.
       */
      public String getTag(boolean isRequest) {
         if (isRequest) {
            return TextUtils.isEmpty(this.requestTag) ? defaultTag : this.requestTag;
         } else {
            return TextUtils.isEmpty(this.responseTag) ? defaultTag : this.responseTag;
         }
      }

      public int getType() {
         return this.type;
      }

      public LoggingInterceptor.Builder setType(int type) {
         this.type = type;
         return this;
      }

      public LoggingInterceptor.Builder setDebug(boolean isDebug) {
         this.debug = isDebug;
         return this;
      }

      public LoggingInterceptor.Builder setLogger(Logger logger) {
         this.logger = logger;
         return this;
      }

      public LoggingInterceptor.Builder setRequestTag(String tag) {
         this.requestTag = tag;
         return this;
      }

      public LoggingInterceptor.Builder setResponseTag(String tag) {
         this.responseTag = tag;
         return this;
      }

      public LoggingInterceptor.Builder setLevel(Level level) {
         this.level = level;
         return this;
      }

      public LoggingInterceptor.Builder setDefaultTag(String tag) {
         defaultTag = tag;
         return this;
      }
   }
}
