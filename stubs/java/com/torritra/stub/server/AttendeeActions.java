// Part of the event server stand-in (see EventServer): the attendee actions.
package com.torritra.stub.server;

class AttendeeActions {

    static void register(final EventServer server) {
    }
}
