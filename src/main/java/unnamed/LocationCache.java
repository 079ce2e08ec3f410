package unnamed;

// Sunrise and sunset times last worked out by the twilight holder (ObjectHolder type 17), and when
// they are due again.
public final class LocationCache {
    public boolean isNight;
    public long yesterdaySunset;
    public long todaySunrise;
    public long todaySunset;
    public long tomorrowSunrise;
    public long nextUpdate;
}
