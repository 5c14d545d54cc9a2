// Part of the event server stand-in (see EventServer): the feed actions.
package com.torritra.stub.server;

class FeedActions {

    static void register(final EventServer server) {
    }
}
