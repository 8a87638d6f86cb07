// Stub of the plagiarism API: "check" looks for each sentence of the posted text in the pages of
// stubs/data/pages.tsv, and answers the share of the text's words in the sentences it found, the
// unique rest, and the links of the pages that hold them.
package com.evrifen.stubs;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

class PlagiarismServer extends StubServer {

    /** Each page's link and its normalized text, with a space at both ends. */
    private final Map<String, String> pageTexts = new LinkedHashMap<>();

    PlagiarismServer() {
        for (String[] page : rows("pages.tsv")) {
            pageTexts.put(page[1], " " + normalized(page[2]) + " ");
        }
    }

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
            if (wanted.isEmpty()) {
                continue;
            }
            int count = wanted.split(" ").length;
            total += count;
            for (Map.Entry<String, String> page : pageTexts.entrySet()) {
                if (page.getValue().contains(" " + wanted + " ")) {
                    sources.add(page.getKey());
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
}
