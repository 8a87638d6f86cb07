// Stub of the keyword data API and of the keyword ideas API, over stubs/data/keywords.tsv.
// get_keyword_data takes the app's multipart form (country, currency, dataSource, kw[]) with a
// Bearer key and answers each keyword's volume, competition and CPC in that country, an empty
// country meaning global, and zeros for a keyword it has no data of. ideas answers the keywords
// that share a word with the query.
package com.evrifen.stubs;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okio.Okio;

class KeywordServer extends StubServer {

    private static final Pattern FIELD_NAME = Pattern.compile("name=\"([^\"]*)\"");

    private final List<String[]> rows = rows("keywords.tsv");

    @Override
    Object answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.endsWith("/ideas")) {
            String keyword = fields(exchange.getRequestURI().getRawQuery()).getOrDefault("keyword", "");
            Set<String> ideas = new LinkedHashSet<>();
            for (String[] row : rows) {
                if (!row[0].equalsIgnoreCase(keyword.trim())
                        && !Collections.disjoint(words(row[0]), words(keyword))) {
                    ideas.add(row[0]);
                }
            }
            return Map.of("idea", ideas);
        }
        if (!path.endsWith("/get_keyword_data") || !exchange.getRequestMethod().equals("POST")) {
            throw new Failure(404, "no such endpoint");
        }
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !authorization.matches("Bearer \\S+")) {
            throw new Failure(401, "an API key is needed");
        }
        String country = "";
        List<String> keywords = new ArrayList<>();
        String boundary = MediaType.get(exchange.getRequestHeaders().getFirst("Content-Type")).parameter("boundary");
        MultipartReader reader = new MultipartReader(Okio.buffer(Okio.source(exchange.getRequestBody())), boundary);
        for (MultipartReader.Part part; (part = reader.nextPart()) != null; ) {
            Matcher name = FIELD_NAME.matcher(part.headers().get("Content-Disposition"));
            String value = part.body().readUtf8();
            String field = name.find() ? name.group(1) : "";
            if (field.equals("country")) {
                country = value;
            } else if (field.equals("kw[]")) {
                keywords.add(value);
            }
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (String keyword : keywords) {
            data.add(metrics(keyword, country.isEmpty() ? "global" : country));
        }
        return Map.of("data", data);
    }

    private Map<String, Object> metrics(String keyword, String country) {
        String[] found = {keyword, country, "0", "0", "0.00"};
        for (String[] row : rows) {
            if (row[0].equalsIgnoreCase(keyword.trim()) && row[1].equals(country.toLowerCase(Locale.ROOT))) {
                found = row;
            }
        }
        Map<String, Object> metrics = new LinkedHashMap<>();
        metrics.put("keyword", keyword);
        metrics.put("vol", Integer.parseInt(found[2]));
        metrics.put("competition", Double.parseDouble(found[3]));
        metrics.put("cpc", Map.of("value", found[4], "currency", "$"));
        return metrics;
    }
}
