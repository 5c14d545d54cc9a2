/*
 * Callback that asks for a sync of the given type.
 */
package app.ui.listener;

public interface SyncListener {
    void onSyncRequested(String syncType);
}
