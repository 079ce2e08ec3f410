package unnamed;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.offline.DownloadHelper;

/**
 * Receives player metadata and passes it unchanged to a static DownloadHelper method.
 */
public final class MetadataForwarder implements MetadataOutput {

  @Override
  public void onMetadata(Metadata metadata) {
    DownloadHelper.e(metadata);
  }
}
