package unnamed;

// Result of the DLNA device picker (showDlnaPicker): the device chosen, or the picker closed without one.
import com.belvevio.global.utils.cast.dlna.DlnaDevice;

public interface DlnaPickerCallback {
    void castToDevice(DlnaDevice device);

    default void onDismiss() {
    }
}
