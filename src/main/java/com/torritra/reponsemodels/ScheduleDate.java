/*
 * Plain holder for a date string and a selected-date string. It has no Gson annotations, so code
 * fills it through the setters.
 */
package com.torritra.reponsemodels;

public class ScheduleDate {

    private String date;
    private String dateSelected;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDateSelected() {
        return dateSelected;
    }

    public void setDateSelected(String dateSelected) {
        this.dateSelected = dateSelected;
    }
}
