package server;

import java.util.Map;

import static server.Routes.*;

/**
 * The routes of area D (money).
 */
final class RoutesD {

    static void add(Map<String, Op> t) {
    }
}
