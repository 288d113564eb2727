package dialog;

/**
 * Receives how a dialog was closed: result is the dialog's own code, such as RESULT_OK.
 */
public interface DialogListener {
    void onResult(String id, int result);
}
