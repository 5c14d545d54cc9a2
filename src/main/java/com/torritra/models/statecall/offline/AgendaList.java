/*
 * Groups the agenda sessions of one track, as Gson reads them from JSON, together with the track's
 * id and name and the event and organiser the track belongs to. Each Agenda also carries its own
 * agenda_track_id, event_id and organiser_id, and nothing here checks that they match the values
 * on the list.
 */
package com.torritra.models.statecall.offline;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AgendaList implements Serializable {

    /**
     * Starts null and stays null if the JSON lacks "agenda", so callers must check before looping.
     */
    @SerializedName("agenda")
    @Expose
    private List<Agenda> agenda = null;
    @SerializedName("agenda_track_id")
    @Expose
    private String agenda_track_id;
    @SerializedName("track_name")
    @Expose
    private String trackName;
    @SerializedName("event_id")
    @Expose
    private String event_id;
    @SerializedName("organiser_id")
    @Expose
    private String organiser_id;


    /**
     * Returns the stored list, not a copy, so edits by the caller change this object.
     */
    public List<Agenda> getAgenda() {
        return agenda;
    }

    public String getAgenda_track_id() {
        return agenda_track_id;
    }

    public String getEvent_id() {
        return event_id;
    }

    public String getOrganiser_id() {
        return organiser_id;
    }

    public String getTrackName() {
        return trackName;
    }

    /**
     * Keeps the caller's list reference; later changes to that list show here.
     */
    public void setAgenda(List<Agenda> agenda) {
        this.agenda = agenda;
    }

    public void setAgenda_track_id(String agenda_track_id) {
        this.agenda_track_id = agenda_track_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public void setOrganiser_id(String organiser_id) {
        this.organiser_id = organiser_id;
    }

    public void setTrackName(String trackName) {
        this.trackName = trackName;
    }
}
