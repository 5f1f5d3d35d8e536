/*
 * Checks URLUtils under Robolectric: addParam percent-encodes the value (a space becomes %20),
 * appends after a trailing '&' without doubling it, and replaces a key already present, and
 * getQueryParam decodes the value back.
 */
package com.telbevik.lsez.html;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The query helpers web pages use to add and read parameters. */
@RunWith(RobolectricTestRunner.class)
public class URLUtilsTest {

    @Test
    public void addsNewParamsAndReplacesExistingOnes() {
        String url = URLUtils.addParam("https://h5.example/page?a=1&", "token", "t 1");
        assertEquals("https://h5.example/page?a=1&token=t%201", url);
        assertEquals("t 1", URLUtils.getQueryParam(url, "token"));

        String replaced = URLUtils.addParam(url, "a", "2");
        assertEquals("2", URLUtils.getQueryParam(replaced, "a"));
        assertEquals("t 1", URLUtils.getQueryParam(replaced, "token"));
        // An empty URL comes back empty; it does not become a bare query.
        assertEquals("", URLUtils.addParam("", "a", "1"));
    }
}
