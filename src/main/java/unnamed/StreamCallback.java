package unnamed;

// Result of a stream extraction (TrackEvent): the streams found, or none.
import java.util.ArrayList;

public interface StreamCallback {
    void onExtracted(ArrayList<ExtractedUrl> streams);

    void onFailed();
}
