/*
 * Outcome of matching a plugin search result against the title being searched.
 */
package com.belvevio.global.plugins;

public final class PluginTitleMatch {
    private PluginTitleMatch() {
    }

    public enum Verdict {
        MATCH,
        REJECT,
        NEEDS_NAMES,
        CONFIRM
    }
}
