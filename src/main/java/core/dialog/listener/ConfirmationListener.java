/*
 * Callback interface that hands a confirmation string to its one method.
 */
package core.dialog.listener;

public interface ConfirmationListener {
    void onConfirmation(String confirmation);
}
