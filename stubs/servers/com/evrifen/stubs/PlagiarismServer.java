// Stub of the plagiarism API: "check" looks for each sentence of the posted text in the pages of
// stubs/data/pages.tsv, and answers the share of the text's words in the sentences it found, the
// unique rest, and the links of the pages that hold them.
package com.evrifen.stubs;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class PlagiarismServer extends StubServer {

    private final List<String[]> pages = rows("pages.tsv");

    @Override
    Object answer(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestURI().getPath().endsWith("/check")) {
            throw new Failure(404, "no such endpoint");
        }
        String text = fields(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getOrDefault("text", "");
        int total = 0;
        int found = 0;
        Set<String> sources = new LinkedHashSet<>();
        for (String sentence : text.split("[.!?]+")) {
            String wanted = normalized(sentence);
            int count = wanted.isEmpty() ? 0 : wanted.split(" ").length;
            total += count;
            for (String[] page : pages) {
                if (count > 0 && (" " + normalized(page[2]) + " ").contains(" " + wanted + " ")) {
                    sources.add(page[1]);
                    found += count;
                    break;
                }
            }
        }
        if (total == 0) {
            throw new Failure(422, "text has no words");
        }
        int plagiarized = Math.round(100f * found / total);
        return Map.of("plagiarized", plagiarized, "unique", 100 - plagiarized, "sources", sources);
    }

    /** The page's words in order, lower case, one space apart. */
    private static String normalized(String text) {
        return text.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", " ").trim();
    }
}
