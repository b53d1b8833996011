package server;

import java.util.Map;

import static server.Routes.*;

/**
 * The routes of area F (company accounts).
 */
final class RoutesF {

    static void add(Map<String, Op> t) {
    }
}
