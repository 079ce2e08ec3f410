/*
 * Fills three lookup tables once, at class load, mapping normalized names to curve identifiers and
 * identifiers back to their names and parameters.
 */
package unnamed;

import java.math.BigInteger;
import java.util.Hashtable;

// Registry of the SM2 and WAPI named curves
public abstract class NamedCurves {
    public static final Hashtable nameToCurve;
    public static final Hashtable curveToParams;
    public static final Hashtable curveToName;

    static {
        FixedCurveParams sm2P256v1Params = new FixedCurveParams(10);
        // Both WAPI names register against this one shared parameter object.
        FixedCurveParams wapiParams = new FixedCurveParams(11);

        nameToCurve = new Hashtable();
        curveToParams = new Hashtable();
        curveToName = new Hashtable();

        register("wapip192v1", CurveOids.wapip192v1, wapiParams);
        register("wapi192v1", CurveOids.wapi192v1, wapiParams);
        register("sm2p256v1", CurveOids.sm2P256v1, sm2P256v1Params);
    }

    public static void register(String name, ObjectId oid, CurveParams params) {
        // Lookup by name uses the normalized form, while curveToName keeps the name exactly as
        // registered.
        nameToCurve.put(CurveNames.normalize(name), oid);
        curveToName.put(oid, name);
        curveToParams.put(oid, params);
    }

    public static BigInteger hexToBigInteger(String hex) {
        // Signum 1 keeps the result non-negative even when the first decoded byte has its high bit
        // set.
        return new BigInteger(1, HexCodec.decode(hex));
    }
}
