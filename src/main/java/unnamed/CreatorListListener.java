package unnamed;

/** A screen that CreatorManager tells about creator state changes (the creator studio). */
public interface CreatorListListener {
}
