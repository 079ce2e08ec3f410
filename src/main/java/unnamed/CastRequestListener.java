package unnamed;

/** A cast request from the play dialog; the DLNA device then picked arrives through DlnaPickerCallback. */
public interface CastRequestListener extends DlnaPickerCallback {
    void onCastRequested();
}
