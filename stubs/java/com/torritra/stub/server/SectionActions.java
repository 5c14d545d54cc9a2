// Part of the event server stand-in (see EventServer): the section actions.
package com.torritra.stub.server;

class SectionActions {

    static void register(final EventServer server) {
    }
}
