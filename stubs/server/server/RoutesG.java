package server;

import java.util.Map;

import static server.Routes.*;

/**
 * The routes of area G (team, workspace, personal space, messages, training, monthly workers).
 */
final class RoutesG {

    static void add(Map<String, Op> t) {
    }
}
