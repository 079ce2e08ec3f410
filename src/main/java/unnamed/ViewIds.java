/*
 * Collects view ids in one place: a literal id for the view-tree lifecycle owner, and ids for the
 * live TV stage and channel strip views copied from the app's R.id.
 */
package unnamed;

/** @noinspection all*/
public abstract class ViewIds
{
  /**
   * Unlike the other constants this is a literal rather than an R.id reference, so it will not
   * follow the resource if ids are renumbered at build time.
   */
  public static final int view_tree_lifecycle_owner = 2131363709;

  /** The live TV stage's views (LiveTvStageHolder). */
  public static final int live_tv_stage = com.belvevio.global.R.id.live_tv_stage;
  public static final int live_tv_stage_player = com.belvevio.global.R.id.live_tv_stage_player;
  public static final int live_tv_stage_logo = com.belvevio.global.R.id.live_tv_stage_logo;
  public static final int live_tv_stage_progress = com.belvevio.global.R.id.live_tv_stage_progress;
  public static final int live_tv_stage_message = com.belvevio.global.R.id.live_tv_stage_message;
  public static final int live_tv_stage_message_eyebrow = com.belvevio.global.R.id.live_tv_stage_message_eyebrow;
  public static final int live_tv_stage_message_text = com.belvevio.global.R.id.live_tv_stage_message_text;
  public static final int live_tv_stage_retry = com.belvevio.global.R.id.live_tv_stage_retry;
  public static final int live_tv_stage_resume = com.belvevio.global.R.id.live_tv_stage_resume;
  public static final int live_tv_stage_fullscreen = com.belvevio.global.R.id.live_tv_stage_fullscreen;
  /**
   * Ids for the channel strip's number, logo, live marker, name, category and favourite views.
   */
  public static final int live_tv_strip_number = com.belvevio.global.R.id.live_tv_strip_number;
  public static final int live_tv_strip_logo = com.belvevio.global.R.id.live_tv_strip_logo;
  public static final int live_tv_strip_live = com.belvevio.global.R.id.live_tv_strip_live;
  public static final int live_tv_strip_name = com.belvevio.global.R.id.live_tv_strip_name;
  public static final int live_tv_strip_category = com.belvevio.global.R.id.live_tv_strip_category;
  public static final int live_tv_strip_favorite = com.belvevio.global.R.id.live_tv_strip_favorite;
}
