package unnamed;

import com.google.android.gms.measurement.internal.zzic;

public abstract class InitializableComponent extends AdCallbackHolder {
  public boolean initialized;

  public InitializableComponent(zzic parent) {
    super(parent);
    ((zzic) owner).I++;
  }

  public final void checkInitialized() {
    if (!initialized) {
      Log2.fail("Not initialized");
    }
  }

  public abstract boolean performInit();

  public final void initialize() {
    if (initialized) {
      Log2.fail("Can't initialize twice");
    } else if (!performInit()) {
      ((zzic) owner).ab.incrementAndGet();
      initialized = true;
    }
  }
}
