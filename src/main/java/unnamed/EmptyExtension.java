package unnamed;

/**
 * Final subclass of ExtensionBase that adds no members.
 */
public final class EmptyExtension extends ExtensionBase {
}
