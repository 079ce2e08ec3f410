/*
 * Defers a service lookup: each instance binds a registry and an index, and invoke picks one
 * ServiceProvider static method by that index and calls it on the registry. Indices 0 through 28
 * map to distinct methods, and any other index falls to the default branch. Nothing runs until
 * invoke is called, and each call performs the lookup again rather than caching a result.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class ServiceProviderInvoker2 implements Invokable {
   /**
    * Chooses the ServiceProvider method invoke calls; fixed at construction.
    */
   public final int index;
   /**
    * Registry passed to the chosen method on every invoke.
    */
   public final ServicesRegistry registry;

   public ServiceProviderInvoker2(ServicesRegistry registry, int index) {
      this.index = index;
      this.registry = registry;
   }

   @Override
   public final Object invoke() {
      // Out-of-range indices, negative ones included, all reach the default branch instead of
      // failing.
      switch(this.index){
         case 0:
            return ServiceProvider.P(this.registry);
         case 1:
            return ServiceProvider.f2(this.registry);
         case 2:
            return ServiceProvider.W0(this.registry);
         case 3:
            return ServiceProvider.n1(this.registry);
         case 4:
            return ServiceProvider.ff(this.registry);
         case 5:
            return ServiceProvider.OIl0(this.registry);
         case 6:
            return ServiceProvider.Y(this.registry);
         case 7:
            return ServiceProvider.s(this.registry);
         case 8:
            return ServiceProvider.w(this.registry);
         case 9:
            return ServiceProvider.a1(this.registry);
         case 10:
            return ServiceProvider.R(this.registry);
         case 11:
            return ServiceProvider.A(this.registry);
         case 12:
            return ServiceProvider.j(this.registry);
         case 13:
            return ServiceProvider.c2(this.registry);
         case 14:
            return ServiceProvider.a2(this.registry);
         case 15:
            return ServiceProvider.r2(this.registry);
         case 16:
            return ServiceProvider.u1(this.registry);
         case 17:
            return ServiceProvider.IllI(this.registry);
         case 18:
            return ServiceProvider.d0(this.registry);
         case 19:
            return ServiceProvider.lI(this.registry);
         case 20:
            return ServiceProvider.z0(this.registry);
         case 21:
            return ServiceProvider.Y1(this.registry);
         case 22:
            return ServiceProvider.G1(this.registry);
         case 23:
            return ServiceProvider.q2(this.registry);
         case 24:
            return ServiceProvider.X1(this.registry);
         case 25:
            return ServiceProvider.zz(this.registry);
         case 26:
            return ServiceProvider.yy(this.registry);
         case 27:
            return ServiceProvider.IlIl(this.registry);
         case 28:
            return ServiceProvider.E1(this.registry);
         default:
            return ServiceProvider.T0(this.registry);
      }
   }
}
