/*
 * Exposes one shared ObjectsUtil subclass instance through INSTANCE; it adds no members.
 */
package unnamed;

public final class AdsSingleton extends ObjectsUtil {
  public static final AdsSingleton INSTANCE = new AdsSingleton();
}
