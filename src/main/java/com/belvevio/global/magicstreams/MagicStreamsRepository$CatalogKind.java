// The two catalogues of the play service, with the name the service knows them by.
package com.belvevio.global.magicstreams;

public enum MagicStreamsRepository$CatalogKind {
    K_DRAMA("kdrama"), SHORTS("short");

    public final String key;

    MagicStreamsRepository$CatalogKind(String key) {
        this.key = key;
    }
}
