/*
 * Declares no members of its own; all behaviour comes from BaseResource.
 */
package unnamed;

public final class LegacyHelper extends BaseResource {}
