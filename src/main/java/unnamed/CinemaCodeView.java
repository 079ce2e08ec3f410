package unnamed;

// The room code shown in a "Cine" dialog; tapping copies it.
import android.widget.TextView;

public final class CinemaCodeView {
    public final TextView codeText;

    public CinemaCodeView(TextView codeText) {
        this.codeText = codeText;
    }
}
