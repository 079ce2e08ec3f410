package unnamed;

import com.inmobi.ads.InMobiBanner;

/**
 * Wraps one InMobi banner reference that is fixed at construction.
 */
public final class InMobiBannerHolder
{
  public final InMobiBanner banner;

  public InMobiBannerHolder(InMobiBanner banner)
  {
    this.banner = banner;
  }

}
