/*
 * Why loading the live TV provider (Xtream) configuration or catalogue failed.
 */
package com.belvevio.global.livetv;

public enum LiveTvProviderRepository$ErrorKind {
    CONFIG,
    IDENTITY,
    NETWORK,
    HTTP,
    PARSE,
    EMPTY,
    CANCELLED
}
