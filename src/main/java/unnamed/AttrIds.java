/*
 * Holds a fixed set of integer identifiers as public static fields, shared by name across the
 * package.
 */
package unnamed;

/**
 * Being abstract, it cannot be instantiated; its fields are not final, so they can be reassigned
 * at runtime.
 */
public abstract class AttrIds {

  public static int alpha = 2130968632;
  public static int drawerLayoutStyle = 2130969115;
  public static int elevation = 2130969126;
  public static int font = 2130969248;
  public static int fontProviderAuthority = 2130969250;
  public static int fontProviderCerts = 2130969251;
  public static int fontProviderFetchStrategy = 2130969252;
  public static int fontProviderFetchTimeout = 2130969253;
  public static int fontProviderPackage = 2130969254;
  public static int fontProviderQuery = 2130969255;
  public static int fontStyle = 2130969257;
  public static int fontVariationSettings = 2130969258;
  public static int fontWeight = 2130969259;
  public static int ttcIndex = 2130970203;
}
