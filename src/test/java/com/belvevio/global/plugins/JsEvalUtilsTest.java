/*
 * Checks that JsEvalUtils.evaluate records the strings handed to eval and setTimeout, returns a
 * null result for a script that reaches java.lang.System, and returns a plain expression's value.
 */
package com.belvevio.global.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.belvevio.global.utils.getAll.Utils.JsEvalUtils;

import java.util.Arrays;

import org.junit.Test;

import unnamed.JsEvalResult;

public class JsEvalUtilsTest {
    @Test
    public void evalIsCapturedAndJavaIsHidden() {
        // The eval argument is recorded after unescape has turned %20 into a space and %3D into
        // "=".
        JsEvalResult r = JsEvalUtils.evaluate("eval(unescape('var%20a%3D1')); setTimeout('go()', 5); java.lang.System.exit(1)");
        assertEquals(Arrays.asList("var a=1", "go()"), r.captured);
        assertNull(r.result);
        assertEquals("AB", JsEvalUtils.evaluate("String.fromCharCode(65, 66)").result);
    }
}
