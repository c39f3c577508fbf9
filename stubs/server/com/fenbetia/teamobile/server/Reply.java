package com.fenbetia.teamobile.server;

import com.android.looedu.homework_lib.netBase.EditResult;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * What a route answers: status, content type, body and extra headers, with the shapes the app
 * reads (api.md): bare JSON, the EditResult envelope, plain text, bytes, 404.
 */
public final class Reply {
    /**
     * java.util.Date fields go out as ISO-8601 in UTC, which any Gson on the app's side
     * reads.
     */
    public static final Gson GSON = new GsonBuilder()
            .disableHtmlEscaping()
            .registerTypeAdapter(Date.class, (JsonSerializer<Date>) (date, type, ctx) -> new JsonPrimitive(iso().format(date)))
            .create();

    int status;
    final String contentType;
    final byte[] body;
    final Map<String, String> headers = new LinkedHashMap<>();

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    private static SimpleDateFormat iso() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f;
    }

    /**
     * One of the app's model objects, filled through Gson from name/value pairs, so that a reply
     * carries exactly the model's field names. A name the model has no field for is an error.
     */
    public static <T> T model(Class<T> type, Object... namesAndValues) {
        JsonObject json = new JsonObject();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            String name = (String) namesAndValues[i];
            if (!hasField(type, name)) {
                throw new IllegalArgumentException(type.getName() + " has no field " + name);
            }
            json.add(name, GSON.toJsonTree(namesAndValues[i + 1]));
        }
        return GSON.fromJson(json, type);
    }

    private static boolean hasField(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static Reply json(Object value) {
        return json(200, value);
    }

    public static Reply json(int status, Object value) {
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * EditResult with title exactly "Success", the message in result and the data in resultData.
     */
    public static Reply success(String message, Object data) {
        return json(editResult(true, message, data));
    }

    public static Reply success(Object data) {
        return success("操作成功", data);
    }

    /**
     * EditResult with title "Error"; the app shows the message.
     */
    public static Reply error(String message) {
        return json(editResult(false, message, null));
    }

    static EditResult<Object> editResult(boolean ok, String message, Object data) {
        EditResult<Object> result = new EditResult<>();
        result.setTitle(ok ? EditResult.TITLE_SUCCESS : EditResult.TITLE_FAILURE);
        result.setResult(message);
        result.setResultData(data);
        return result;
    }

    public static Reply text(String text) {
        return new Reply(200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, contentType, body);
    }

    public static Reply notFound() {
        return new Reply(404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
    }

    public Reply status(int status) {
        this.status = status;
        return this;
    }

    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    /**
     * Thrown by a handler to answer at once, e.g. 401 for a token this server did not issue.
     */
    public static class HttpError extends RuntimeException {
        final Reply reply;

        public HttpError(int status, String message) {
            super(message);
            this.reply = json(status, editResult(false, message, null));
        }
    }
}
