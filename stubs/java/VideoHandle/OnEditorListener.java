package VideoHandle;

/**
 * STAND-IN for EpMedia's editor callback (not served).
 */
public interface OnEditorListener {

    void onSuccess();

    void onFailure();

    void onProgress(float progress);
}
