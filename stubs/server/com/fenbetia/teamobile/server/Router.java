package com.fenbetia.teamobile.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes a request by method and path. A path may hold {name} segments and may end in "*", which
 * takes the rest of the path; routes without templates win over templated ones. A handler returns
 * a {@link Reply}, or any other object to be sent as a bare JSON body, or null for 404.
 */
public class Router implements HttpHandler {

    public interface Handler {
        Object handle(Request req) throws Exception;
    }

    private static class Route {
        final String method;
        final String[] segments;
        final boolean templated;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.segments = split(path);
            this.templated = path.contains("{") || path.endsWith("*");
            this.handler = handler;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method)) {
                return null;
            }
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < segments.length; i++) {
                String s = segments[i];
                if (s.equals("*")) {
                    params.put("*", String.join("/", Arrays.copyOfRange(path, i, path.length)));
                    return params;
                }
                if (i >= path.length) {
                    return null;
                }
                if (s.startsWith("{")) {
                    params.put(s.substring(1, s.length() - 1), path[i]);
                } else if (!s.equals(path[i])) {
                    return null;
                }
            }
            return segments.length == path.length ? params : null;
        }
    }

    private final Store store;
    private final List<Route> routes = new ArrayList<>();

    public Router(Store store) {
        this.store = store;
    }

    public void get(String path, Handler handler) {
        add("GET", path, handler);
    }

    public void post(String path, Handler handler) {
        add("POST", path, handler);
    }

    public void put(String path, Handler handler) {
        add("PUT", path, handler);
    }

    private void add(String method, String path, Handler handler) {
        Route route = new Route(method, path, handler);
        // Literal routes go before the templated ones, so that a literal path is never taken by a
        // template.
        int at = routes.size();
        if (!route.templated) {
            for (at = 0; at < routes.size() && !routes.get(at).templated; at++) {
            }
        }
        routes.add(at, route);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (Reply.HttpError e) {
            reply = e.reply;
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.json(500, Reply.editResult(false, String.valueOf(e), null));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            exchange.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(reply.status, head || reply.body.length == 0 ? -1 : reply.body.length);
        if (!head) {
            OutputStream out = exchange.getResponseBody();
            out.write(reply.body);
            out.close();
        }
        exchange.close();
    }

    private Reply dispatch(HttpExchange exchange) throws Exception {
        String[] path = split(Request.pathOf(exchange.getRequestURI()));
        String method = exchange.getRequestMethod();
        if ("HEAD".equals(method)) {
            method = "GET";
        }
        for (Route route : routes) {
            Map<String, String> params = route.match(method, path);
            if (params != null) {
                Object result = route.handler.handle(new Request(exchange, store, params));
                if (result == null) {
                    return Reply.notFound();
                }
                return result instanceof Reply ? (Reply) result : Reply.json(result);
            }
        }
        return Reply.notFound();
    }

    /**
     * "//server/login" and "/server/login/" give the same segments as "/server/login".
     */
    private static String[] split(String path) {
        List<String> parts = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) {
                parts.add(s);
            }
        }
        return parts.toArray(new String[0]);
    }
}
