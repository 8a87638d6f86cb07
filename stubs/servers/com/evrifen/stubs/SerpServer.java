// Stub of the SERP API: "search" ranks the pages of stubs/data/pages.tsv by how many of the
// keyword's words they hold, title and text, and answers the matching ones with positions from 1.
package com.evrifen.stubs;

import com.sun.net.httpserver.HttpExchange;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class SerpServer extends StubServer {

    private final List<String[]> pages = rows("pages.tsv");

    @Override
    Object answer(HttpExchange exchange) {
        if (!exchange.getRequestURI().getPath().endsWith("/search")) {
            throw new Failure(404, "no such endpoint");
        }
        Set<String> keyword = words(fields(exchange.getRequestURI().getRawQuery()).getOrDefault("q", ""));
        List<String[]> matches = new ArrayList<>();
        Map<String[], Integer> scores = new HashMap<>();
        for (String[] page : pages) {
            Set<String> pageWords = words(page[0] + " " + page[2]);
            pageWords.retainAll(keyword);
            if (!pageWords.isEmpty()) {
                matches.add(page);
                scores.put(page, pageWords.size());
            }
        }
        // The sort is stable: pages that match as many words keep the data file's order.
        matches.sort(Comparator.comparing((String[] page) -> scores.get(page)).reversed());
        List<Map<String, Object>> results = new ArrayList<>();
        for (String[] page : matches) {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("position", results.size() + 1);
            result.put("title", page[0]);
            result.put("link", page[1]);
            results.add(result);
        }
        return Map.of("results", results);
    }
}
