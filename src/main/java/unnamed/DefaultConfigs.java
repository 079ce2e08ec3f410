/*
 * Holds one shared DrmConfig built from five results of the same call and a false flag.
 */
package unnamed;

public abstract class DefaultConfigs {
    public static final DrmConfig emptyConfig = new DrmConfig(kotlin.collections.b.Ill0(), kotlin.collections.b.Ill0(),
            kotlin.collections.b.Ill0(), kotlin.collections.b.Ill0(), kotlin.collections.b.Ill0(), false);
}
