// A stub server of the project: it stands in for an outside API on 127.0.0.1, answering from a
// small data file under stubs/data (on the test class path). startAll() starts every one of them
// and points the app's settings at them; the tests and the start use it.
package com.evrifen.stubs;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public abstract class StubServer implements HttpHandler {

    /** Ends a request with this HTTP status and message. */
    static class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static boolean started;

    public static synchronized void startAll() throws IOException {
        if (started) {
            return;
        }
        String keywords = new KeywordServer().start();
        System.setProperty("seobox.domains.url", new DomainsServer().start());
        System.setProperty("seobox.keyword.url", keywords + "v1/get_keyword_data");
        System.setProperty("seobox.ideas.url", keywords);
        System.setProperty("seobox.serp.url", new SerpServer().start());
        System.setProperty("seobox.plagiarism.url", new PlagiarismServer().start());
        started = true;
    }

    /** Starts on a free port of 127.0.0.1 and gives the base URL. */
    String start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The answer to a request, sent as JSON; a Failure sends its status instead. */
    abstract Object answer(HttpExchange exchange) throws IOException;

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            body = new Gson().toJson(answer(exchange));
        } catch (Failure failure) {
            status = failure.status;
            body = new Gson().toJson(Map.of("message", failure.getMessage()));
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The fields of a query string or of a form body. */
    static Map<String, String> fields(String encoded) {
        Map<String, String> fields = new HashMap<>();
        if (encoded != null) {
            for (String pair : encoded.split("&")) {
                String[] parts = pair.split("=", 2);
                fields.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return fields;
    }

    /** The rows of a tab-separated data file, without its comment lines. */
    static List<String[]> rows(String name) {
        List<String[]> rows = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                StubServer.class.getClassLoader().getResourceAsStream(name), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.isBlank() && !line.startsWith("#")) {
                    rows.add(line.trim().split("\t"));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    /** The text's lower-case words in order, one space apart. */
    static String normalized(String text) {
        return text.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", " ").trim();
    }

    /** The lower-case words of a text. */
    static Set<String> words(String text) {
        Set<String> words = new LinkedHashSet<>();
        for (String word : normalized(text).split(" ")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        return words;
    }
}
