/*
 * Checks TitleParser: tokenVariants lowercases, strips accents, and gives one token list without
 * the bracketed text and one with it, while a bracketed year is simply dropped. tokenize turns
 * "Volume II" into "2" and "&" into "y". matchVerdict compares years before IMDb ids.
 */
package com.belvevio.global.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class TitleParserTest {
    @Test
    public void bracketsGiveTwoVariantsAndYearsAreDropped() {
        assertEquals(Arrays.asList(Arrays.asList("amelie"), Arrays.asList("amelie", "le", "film")),
                TitleParser.tokenVariants("Amélie (Le Film)"));
        assertEquals(Collections.singletonList(Arrays.asList("dune")), TitleParser.tokenVariants("Dune (2021)"));
        assertEquals(Arrays.asList("saga", "2", "y", "mas"), TitleParser.tokenize("Saga Volume II & Más", false));
    }

    @Test
    public void yearDecidesVerdictBeforeImdb() {
        // A numeric 2019.0 equals the text "2019"; a differing year rejects even when the IMDb ids
        // agree.
        assertEquals(PluginTitleMatch.Verdict.MATCH, TitleParser.matchVerdict(2019.0, null, "2019", null, null));
        assertEquals(PluginTitleMatch.Verdict.REJECT, TitleParser.matchVerdict("2018", "tt1234567", "2019", "tt1234567", null));
        // Without a year the IMDb id decides, compared after trimming and ignoring case.
        assertEquals(PluginTitleMatch.Verdict.MATCH, TitleParser.matchVerdict(null, " TT1234567 ", "2019", "tt1234567", null));
        // A fractional year gives no verdict at all.
        assertNull(TitleParser.matchVerdict(2019.5, null, "2019", null, null));
    }
}
