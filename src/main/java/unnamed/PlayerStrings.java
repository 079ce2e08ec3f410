/*
 * Holds two static, non-final int ids named for the player's fast-forward and rewind description
 * strings.
 */
package unnamed;

public abstract class PlayerStrings {
    public static int exo_controls_fastforward_by_amount_description = 2131886080;
    public static int exo_controls_rewind_by_amount_description = 2131886081;
}
