/*
 * Value object that pairs an architecture and a library name with a build id. Equality, hashing
 * and toString all derive from those three strings.
 */
package unnamed;

public final class BuildIdMappingForArch extends BuildIdMapping {
    public final String arch;
    public final String libraryName;
    public final String buildId;

    public BuildIdMappingForArch(String arch, String libraryName, String buildId) {
        this.arch = arch;
        this.libraryName = libraryName;
        this.buildId = buildId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equal only when all three fields match by String.equals; this instance's fields are
        // dereferenced, so they must be non-null.
        if (obj instanceof BuildIdMapping) {
            BuildIdMappingForArch bootstrapMethodsWriter = (BuildIdMappingForArch) (BuildIdMapping) obj;
            String str = bootstrapMethodsWriter.arch;
            if (arch.equals(str)
                    && libraryName.equals(bootstrapMethodsWriter.libraryName)
                    && buildId.equals(bootstrapMethodsWriter.buildId)) {return true;}
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from arch's hash xor 1000003, then for each following field multiplies by 1000003
        // and xors in its hash; int overflow simply wraps, and equal mappings always give equal
        // hashes.
        return ((((arch.hashCode() ^ 1000003) * 1000003)
                        ^ libraryName.hashCode())
                * 1000003)
                ^ buildId.hashCode();
    }

    @Override
    public final String toString() {
        String str = arch;
        String str2 = libraryName;
        String str3 = buildId;
        StringBuilder sb = new StringBuilder("BuildIdMappingForArch{arch=");
        sb.append(str);
        sb.append(", libraryName=");
        sb.append(str2);
        sb.append(", buildId=");
        // The builder, the build id and the closing brace go to StringSlicer.appendTail, whose
        // result is returned.
        return StringSlicer.appendTail(sb, str3, "}");
    }
}
