// Instream (IMA) ads of the players: the screen that asks for them (details or adult), which
// selects the ADS_INSTREAM_DETAILS / ADS_INSTREAM_ADULT setting.
package com.belvevio.global.utils.ads.ima;

public final class ImaInstreamController {
    public enum Screen {
        DETAILS, ADULT
    }

    private ImaInstreamController() {
    }
}
