/*
 * Gathers the type-specific operations a message runtime needs, such as creating, merging,
 * comparing, sizing, validating, freezing and writing messages, behind one interface.
 */
package unnamed;

import com.google.android.gms.internal.consent_sdk.zzqm;

import java.io.IOException;

public interface MessageSchema {
    boolean equalsMessage(zzqm message, zzqm other);

    int getSerializedSize(zzqm message);

    int getSerializedSizeLite(zzqm message);

    boolean isInitialized(Object obj);

    void makeImmutable(Object obj);

    Object newInstance();

    void mergeFrom(Object target, Object source);

    void writeTo(Object obj, Writer writer) throws IOException;
}
