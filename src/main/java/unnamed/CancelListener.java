package unnamed;

public interface CancelListener {
    /** Invoked on cancellation. */
    void onCancel();
}
