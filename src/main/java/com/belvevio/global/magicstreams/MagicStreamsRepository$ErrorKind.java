// Why a MagicStreams request failed.
package com.belvevio.global.magicstreams;

public enum MagicStreamsRepository$ErrorKind {
    CONFIG, INVALID_URL, NETWORK, HTTP, PARSE, CRYPTO, SERVER
}
