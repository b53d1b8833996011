package server;

import java.util.Map;

import static server.Routes.*;

/**
 * The routes of area C (carrying out an order).
 */
final class RoutesC {

    static void add(Map<String, Op> t) {
    }
}
