package unnamed;

/** @noinspection all*/
public abstract class ViewIds
{
  /**
   * This is a literal id, so it has to change whenever resource ids are regenerated.
   */
  public static final int view_tree_lifecycle_owner = 2131363709;
}
