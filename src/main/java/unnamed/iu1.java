/*
 * A List that adds four further methods, one taking a ByteString and one returning another iu1.
 */
package unnamed;

import com.google.protobuf.ByteString;

import java.util.List;

public interface iu1 extends List {
    List h();

    void n(ByteString byteString);

    iu1 ww();

    Object zz(int i);
}
