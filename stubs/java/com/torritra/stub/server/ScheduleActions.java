// Part of the event server stand-in (see EventServer): the schedule actions.
package com.torritra.stub.server;

class ScheduleActions {

    static void register(final EventServer server) {
    }
}
