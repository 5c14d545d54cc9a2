/*
 * Callback asking for a reload; the contest screen reloads page one.
 */
package app.attendees.listener;

public interface RefreshListener {

    void refresh(boolean refresh);
}
