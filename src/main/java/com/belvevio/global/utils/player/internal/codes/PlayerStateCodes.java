/*
 * Holds seven fixed int constants and no behavior; nothing here gives the values meaning, so keep
 * them exactly as written.
 */
package com.belvevio.global.utils.player.internal.codes;

public final class PlayerStateCodes {
    public static final int CODE_1 = -1190668602;

    public static final int CODE_2 = 1974476145;

    public static final int CODE_3 = -1680456000;

    public static final int CODE_4 = 1375744709;

    public static final int CODE_5 = -1262823763;

    public static final int CODE_6 = 1162240317;

    public static final int CODE_7 = 414254940;
}
