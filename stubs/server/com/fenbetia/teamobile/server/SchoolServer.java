package com.fenbetia.teamobile.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Stand-in for the school's servers: the main REST server, the school search, the file server
 * (under /file-deal/), the textbook "center" host and the Aliyun OSS bucket, all on one port of
 * 127.0.0.1, backed by the in-memory {@link Store} loaded from seed.json.
 */
public class SchoolServer {
    /**
     * The route groups, one line each; new ones for each start.
     */
    private static Routes[] groups() {
        return new Routes[]{
                new AccountRoutes(),
                new FileRoutes(),
                new OssRoutes(),
                new CenterRoutes(),
                new AssignedHomeworkRoutes(),
                new ResourceRoutes(),
                new TrainingRoutes(),
                new AnalysisRoutes(),
                new HomeRoutes(),
                new ProfileRoutes(),
                new ResultRoutes(),
                new ExplanationRoutes(),
                new ReportRoutes(),
                new RemarkRoutes(),
                new ClassManageRoutes(),
                new MicroVideoRoutes(),
                new NoticeRoutes(),
                new PenRoutes(),
                new AnswerSheetRoutes(),
                new CorrectRoutes(),
                new ExamRoutes(),
                new ExamReviewRoutes(),
                new ScoreCardRoutes(),
        };
    }

    private final HttpServer http;
    private final Store store;

    private SchoolServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
    }

    /**
     * Starts on the given port of 127.0.0.1 (0 takes a free one) with a fresh store from the seed.
     */
    public static SchoolServer start(int port) throws IOException {
        Store store = Store.load();
        Router router = new Router(store);
        for (Routes group : groups()) {
            group.register(router, store);
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", router);
        http.start();
        return new SchoolServer(http, store);
    }

    /**
     * The data this server keeps, for tests that check what was stored.
     */
    public Store store() {
        return store;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        SchoolServer server = start(Integer.getInteger("server.port", 18080));
        System.out.println("School server on " + server.baseUrl());
    }
}
