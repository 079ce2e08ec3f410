/*
 * Final subclass of ExtensionBase that adds no members or behavior.
 */
package unnamed;

public final class DefaultExtension extends ExtensionBase {
}
