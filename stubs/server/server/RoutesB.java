package server;

import java.util.Map;

import static server.Routes.*;

/**
 * The routes of area B (home page and taking orders).
 */
final class RoutesB {

    static void add(Map<String, Op> t) {
    }
}
