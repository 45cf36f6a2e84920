/*
 * Builds a form-encoded string from name/value pairs, sends it as a GET query or a POST body on a
 * shared pool thread, reads the whole reply as UTF-8 text and hands that text to the main thread.
 * There deliver routes the reply to one of the view's three failure callbacks or to the caller's
 * OnAnswer, so every callback runs on the main looper.
 */
package com.bribeto.app.http;

import android.os.Handler;
import android.os.Looper;

import com.bribeto.app.presenter.iview.IBaseView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The presenters' plain HTTP: one call to the API server at UrlConfig.BASE_URL on a background
 * thread, answered on the main thread. A server that can't be reached gives view.loadError(), an
 * answer whose Code isn't 200 view.loadError2(), an empty Data view.loadEmpty(); any other answer
 * goes to onAnswer with the whole {Code, Msg, Data} object.
 */
public class ApiClient {
    /**
     * Called on the main thread, and only for a reply with Code 200 and a non-empty Data.
     */
    public interface OnAnswer {
        void onAnswer(JsonObject answer);
    }

    /**
     * Shared by all requests; a cached pool starts a new thread when none is idle, so one slow
     * call never holds up another.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    /** params: name, value, name, value... */
    public static void get(String call, IBaseView view, OnAnswer onAnswer, Object... params) {
        request(false, call, view, onAnswer, params);
    }

    public static void post(String call, IBaseView view, OnAnswer onAnswer, Object... params) {
        request(true, call, view, onAnswer, params);
    }

    /**
     * params must come in name/value pairs, and only the values are URL-encoded: for "vodId", 5,
     * "page", 1 the form is "vodId=5&page=1", and a GET url ends "api/comments?vodId=5&page=1".
     */
    private static void request(boolean post, String call, IBaseView view, OnAnswer onAnswer, Object[] params) {
        StringBuilder form = new StringBuilder();
        try {
            for (int i = 0; i < params.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(params[i]).append('=')
                        .append(URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8"));
            }
        } catch (IOException e) {
            // UTF-8 is always supported, so the encoding exception is not expected here.
            throw new IllegalStateException(e);
        }
        // For POST the form stays out of the url and is written as the request body below.
        String url = UrlConfig.BASE_URL + "api/" + call + (post ? "" : "?" + form);
        POOL.execute(() -> {
            String body = null;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(5000);
                conn.setReadTimeout(10000);
                if (post) {
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                    }
                }
                // HttpURLConnection throws here for an HTTP error status, so such replies also
                // leave body null.
                try (InputStream in = conn.getInputStream()) {
                    ByteArrayOutputStream buf = new ByteArrayOutputStream();
                    byte[] b = new byte[4096];
                    // read returns -1 at the end of the stream, which ends the loop.
                    for (int n; (n = in.read(b)) > 0; ) {
                        buf.write(b, 0, n);
                    }
                    body = buf.toString("UTF-8");
                }
            } catch (IOException e) {
                // not reached: body stays null, and the view hears loadError
            }
            String answer = body;
            // Copied into an effectively final local so the lambda can capture it; the view is
            // touched only on the main thread.
            new Handler(Looper.getMainLooper()).post(() -> deliver(answer, view, onAnswer));
        });
    }

    private static void deliver(String body, IBaseView view, OnAnswer onAnswer) {
        if (body == null) {
            view.loadError();
            return;
        }
        // The reply must be a JSON object with a numeric Code.
        JsonObject answer = JsonParser.parseString(body).getAsJsonObject();
        JsonElement data = answer.get("Data");
        if (answer.get("Code").getAsInt() != 200) {
            view.loadError2();
        } else if (data == null || data.isJsonNull() || data.isJsonArray() && data.getAsJsonArray().size() == 0) {
            view.loadEmpty();
        } else {
            onAnswer.onAnswer(answer);
        }
    }
}
