/*
 * A builder contract: set a URI, flags and extras, then build a PlayerRequest.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

public interface RequestBuilder
{
    void setUri(Uri uri);

    PlayerRequest build();

    void setFlags(int demo);

    void setExtras(Bundle extras);
}
