/*
 * Callback for the two outcomes of a confirm dialog: cancel or confirm.
 */
package app.listeners;

public interface ConfirmDialogListener {
    void onCancel();

    void onConfirm();
}
