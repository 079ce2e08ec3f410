package unnamed;

/**
 * This constant must stay equal to the build-generated resource id it copies.
 */
public abstract class AndroidxStartupId {
        // aapt resource value: 0x7f13007b
        public static final int androidx_startup = 2_131_951_739;
}
