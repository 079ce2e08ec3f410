/*
 * Holds one publisher restriction: a purpose id, a RestrictionType and the set of vendor ids it
 * covers. equals and hashCode both use all three fields, so restrictions with the same purpose,
 * type and vendor set compare equal and hash alike. toString lists the vendor ids by walking the
 * set with a BitSetIterator.
 */
package unnamed;

import com.zenvovel.iabtcf.v2.RestrictionType;

import java.util.Objects;
import java.util.StringJoiner;

public final class PublisherRestriction {
    public final int purposeId;

    public final RestrictionType restrictionType;

    public final IntBitSet vendorIds;

    public PublisherRestriction(int purposeId, RestrictionType restrictionType, IntBitSet vendorIds) {
        this.purposeId = purposeId;
        this.restrictionType = restrictionType;
        this.vendorIds = vendorIds;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PublisherRestriction that = (PublisherRestriction) o;

        if (purposeId != that.purposeId) return false;
        if (restrictionType != that.restrictionType) return false;
        // vendorIds must be non-null here, since its equals is called directly.
        return vendorIds.equals(that.vendorIds);
    }

    @Override
    public int hashCode() {
        return Objects.hash(purposeId, restrictionType, vendorIds);
    }

    @Override
    public String toString() {
        StringJoiner vendorJoiner = new StringJoiner(", ", "[", "]");
        IntBitSet vendors = vendorIds;
        vendors.getClass();
        // Ids print in the order the iterator yields them; for example, 3 then 7 prints as [3, 7].
        BitSetIterator it = new BitSetIterator(vendors);
        while (it.hasNext()) {
            vendorJoiner.add(((Integer)it.next()).toString());
        }

        return "PublisherRestriction{" +
            "purposeId=" + purposeId +
            ", restrictionType=" + restrictionType +
            ", vendorIds=" + vendorJoiner.toString() +
            "}";
    }
}
