// Stub of the domains API: "available" answers whether a name is free, that is not in
// stubs/data/domains.txt; "suggest" with sources=EXTENSION answers the name's label under the
// other extensions that are free.
package com.evrifen.stubs;

import com.sun.net.httpserver.HttpExchange;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class DomainsServer extends StubServer {

    private static final String[] EXTENSIONS = {".com", ".net", ".org", ".in", ".co", ".io", ".me", ".xyz", ".info", ".site", ".store", ".online"};

    private final Set<String> registered = new HashSet<>();

    DomainsServer() {
        for (String[] row : rows("domains.txt")) {
            registered.add(row[0]);
        }
    }

    @Override
    Object answer(HttpExchange exchange) {
        Map<String, String> query = fields(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath();
        if (path.endsWith("/available")) {
            String domain = query.getOrDefault("domain", "").trim().toLowerCase(Locale.ROOT);
            if (!domain.matches("[a-z0-9-]+(\\.[a-z0-9-]+)+")) {
                throw new Failure(422, "domain is not a valid domain name");
            }
            return Map.of("domain", domain, "available", !registered.contains(domain));
        }
        if (path.endsWith("/suggest")) {
            List<Map<String, String>> suggestions = new ArrayList<>();
            String name = query.getOrDefault("query", "").trim().toLowerCase(Locale.ROOT);
            if ("EXTENSION".equals(query.get("sources")) && !name.isEmpty()) {
                String label = name.split("\\.")[0];
                for (String extension : EXTENSIONS) {
                    String other = label + extension;
                    if (!other.equals(name) && !registered.contains(other)) {
                        suggestions.add(Map.of("domain", other));
                    }
                }
            }
            return suggestions;
        }
        throw new Failure(404, "no such endpoint");
    }
}
