package com.telbevik.lsez.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The money rules the income, checkout and change screens rest on. */
public class SizeUtilTest {

    @Test
    public void fenShowsAsYuanAndMoneyTextsRoundToFen() {
        // server amounts in fen, shown in yuan
        assertEquals("1.5", SizeUtil.changeF2Y(150));
        assertEquals("1", SizeUtil.changeF2Y(100));
        assertEquals("0.01", SizeUtil.changeF2Y(1));
        // A negative amount in fen keeps its sign.
        assertEquals("-2.5", SizeUtil.changeF2Y(-250));

        // amounts typed or computed in yuan: exact decimal, half up to the fen
        assertEquals("58.50", BigDecimalUtil.subtract("100.0", "41.5"));
        // The result is never rounded away from zero, and its sign is kept.
        assertEquals("-0.01", BigDecimalUtil.subtract("9.99", "10"));
        // As a double, 0.1 + 0.2 is slightly above 0.3; it still rounds to 0.30.
        assertEquals("0.30", BigDecimalUtil.round2Str(0.1 + 0.2));
        // The double 2.675 lies just below 2.675. 2.68 comes out only if the value is taken by its
        // shortest decimal form before rounding half up.
        assertEquals("2.68", BigDecimalUtil.round2Str(2.675));
        assertEquals("12.35", BigDecimalUtil.round2Str("12.345"));
        // Comparison ignores scale: 9.5 equals 9.50.
        assertEquals(0, BigDecimalUtil.compare2Str("9.5", "9.50"));
        assertTrue(BigDecimalUtil.compare2Str("10", "9.5") > 0);
        // an empty or mistyped amount counts as nothing
        assertEquals("0.00", BigDecimalUtil.round2Str("12,5"));
        assertTrue(BigDecimalUtil.isZero(""));
        assertFalse(BigDecimalUtil.isZero("0.01"));
    }
}
