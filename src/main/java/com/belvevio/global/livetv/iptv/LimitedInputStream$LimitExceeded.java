/*
 * A message-less IOException that LimitedInputStream throws when its byte cap is crossed.
 */
package com.belvevio.global.livetv.iptv;

import java.io.IOException;

final class IptvPlaylistRepository$LimitedInputStream$LimitExceeded extends IOException {
    public IptvPlaylistRepository$LimitedInputStream$LimitExceeded() {
    }
}
