/*
 * Defers a call into ServiceProvider: the constructor fixes a registry and an index, and each
 * invoke passes that registry to the ServiceProvider method the index selects. The object holds no
 * other state, so every invoke repeats the same call and returns whatever that method returns.
 * This way one class can act as the AdRequest2 for any of thirty distinct accessors.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class ServiceProviderInvoker implements AdRequest2 {
  public final int index;
  public final ServicesRegistry registry;

  /**
   * The index is not checked here; values outside 0 to 28 are handled by the default branch in
   * invoke.
   */
  public ServiceProviderInvoker(ServicesRegistry servicesRegistry, int i) {
    this.index = i;
    this.registry = servicesRegistry;
  }

  @Override
  public final Object invoke() {
    int i = this.index;
    ServicesRegistry servicesRegistry = this.registry;
    // Indexes 0 to 28 each select one accessor; every other value, negative ones included, falls
    // to the default and calls t.
    switch (i) {
      case 0:
        return ServiceProvider.E(servicesRegistry);
      case 1:
        return ServiceProvider.N1(servicesRegistry);
      case 2:
        return ServiceProvider.P1(servicesRegistry);
      case 3:
        return ServiceProvider.H0(servicesRegistry);
      case 4:
        return ServiceProvider.l0l0(servicesRegistry);
      case 5:
        return ServiceProvider.D1(servicesRegistry);
      case 6:
        return ServiceProvider.g2(servicesRegistry);
      case 7:
        return ServiceProvider.F1(servicesRegistry);
      case 8:
        return ServiceProvider.y1(servicesRegistry);
      case 9:
        return ServiceProvider.D0(servicesRegistry);
      case 10:
        return ServiceProvider.f0(servicesRegistry);
      case 11:
        return ServiceProvider.lOI(servicesRegistry);
      case 12:
        return ServiceProvider.x(servicesRegistry);
      case 13:
        return ServiceProvider.nn(servicesRegistry);
      case 14:
        return ServiceProvider.O0ll(servicesRegistry);
      case 15:
        return ServiceProvider.r(servicesRegistry);
      case 16:
        return ServiceProvider.l0I(servicesRegistry);
      case 17:
        return ServiceProvider.O0(servicesRegistry);
      case 18:
        return ServiceProvider.L1(servicesRegistry);
      case 19:
        return ServiceProvider.v1(servicesRegistry);
      case 20:
        return ServiceProvider.s0(servicesRegistry);
      case 21:
        return ServiceProvider.b(servicesRegistry);
      case 22:
        return ServiceProvider.Y0(servicesRegistry);
      case 23:
        return ServiceProvider.o1(servicesRegistry);
      case 24:
        return ServiceProvider.t0(servicesRegistry);
      case 25:
        return ServiceProvider.l0O0(servicesRegistry);
      case 26:
        return ServiceProvider.j0(servicesRegistry);
      case 27:
        return ServiceProvider.OIl(servicesRegistry);
      case 28:
        return ServiceProvider.O0O0(servicesRegistry);
      default:
        return ServiceProvider.t(servicesRegistry);
    }
  }
}
