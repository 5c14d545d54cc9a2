// Part of the event server stand-in (see EventServer): the contest actions.
package com.torritra.stub.server;

class ContestActions {

    static void register(final EventServer server) {
    }
}
