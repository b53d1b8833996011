package server;

import java.util.Map;

import static server.Routes.*;

/**
 * The routes of area E (insurance).
 */
final class RoutesE {

    static void add(Map<String, Op> t) {
    }
}
