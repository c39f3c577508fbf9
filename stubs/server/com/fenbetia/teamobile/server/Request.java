package com.fenbetia.teamobile.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * One request: path parameters, query and form fields (x-www-form-urlencoded; "name[]" repeated
 * keys), multipart parts, the raw body, headers and the signed-in user of the "token" header.
 */
public class Request {

    /**
     * A multipart part: a file when it has a file name, else a field.
     */
    public static class Part {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        public String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    private final HttpExchange exchange;
    private final Store store;
    private final Map<String, String> pathParams;
    private final List<String[]> fields = new ArrayList<>();
    private final List<Part> parts = new ArrayList<>();
    private final byte[] body;

    Request(HttpExchange exchange, Store store, Map<String, String> pathParams) throws IOException {
        this.exchange = exchange;
        this.store = store;
        this.pathParams = pathParams;
        this.body = readAll(exchange.getRequestBody());
        parseUrlEncoded(exchange.getRequestURI().getRawQuery());
        String type = header("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
        } else if (type != null && type.startsWith("multipart/")) {
            parseMultipart(type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        }
    }

    /**
     * A request line "//homework/x" (a base URL ending in "/" plus "/homework/x") is read by URI
     * as host "homework"; this gives the path back.
     */
    static String pathOf(URI uri) {
        return uri.getScheme() == null && uri.getAuthority() != null ? "/" + uri.getAuthority() + uri.getPath() : uri.getPath();
    }

    public String pathParam(String name) {
        return pathParams.get(name);
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /**
     * The first value of a query or form field, or of a multipart field part; null when absent.
     */
    public String param(String name) {
        List<String> values = params(name);
        return values.isEmpty() ? null : values.get(0);
    }

    public String param(String name, String defaultValue) {
        String value = param(name);
        return value == null ? defaultValue : value;
    }

    public int intParam(String name, int defaultValue) {
        String value = param(name);
        return value == null || value.isEmpty() ? defaultValue : Integer.parseInt(value.trim());
    }

    /**
     * Every value of a field, in order; "targetIds" also collects "targetIds[]".
     */
    public List<String> params(String name) {
        List<String> values = new ArrayList<>();
        for (String[] field : fields) {
            if (field[0].equals(name) || field[0].equals(name + "[]")) {
                values.add(field[1]);
            }
        }
        for (Part part : parts) {
            if (part.fileName == null && name.equals(part.name)) {
                values.add(part.text());
            }
        }
        return values;
    }

    public Part part(String name) {
        for (Part part : parts) {
            if (name.equals(part.name)) {
                return part;
            }
        }
        return null;
    }

    public List<Part> parts() {
        return parts;
    }

    public byte[] body() {
        return body;
    }

    /**
     * "http://host:port/" as the caller reached this server, so URLs handed out work from the
     * caller's side too.
     */
    public String baseUrl() {
        String host = header("Host");
        return "http://" + (host != null ? host : "127.0.0.1:" + exchange.getLocalAddress().getPort()) + "/";
    }

    /**
     * The user whose token the request carries; 401 with an "Error" envelope otherwise.
     */
    public Store.User user() {
        Store.User user = store.userByToken(header("token"));
        if (user == null) {
            throw new Reply.HttpError(401, "登录已失效，请重新登录");
        }
        return user;
    }

    private void parseUrlEncoded(String text) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.add(new String[]{URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8")});
        }
    }

    private void parseMultipart(String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            String name = null;
            String fileName = null;
            String type = null;
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attribute(line, "name");
                    fileName = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring(13).trim();
                }
            }
            parts.add(new Part(name, fileName, type, Arrays.copyOfRange(body, headEnd + 4, next)));
            at = next + 2;
        }
    }

    private static String attribute(String line, String key) {
        for (String piece : line.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(key + "=")) {
                return piece.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
