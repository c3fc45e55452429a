/*
 * Pins the number text: 8.1 prints as 8 and 8.2 as 8.25, as rounding to the nearest quarter gives,
 * a whole 20 prints with no point, and 87.4 prints as 87.
 */
package com.taltalia.rpghealthbar.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Health in quarters without trailing zeros; mana in whole numbers. */
class NumberTextTest {

    @Test
    void writesNumbers() {
        assertEquals("20", NumberText.formatQuarters(20f));
        assertEquals("8.75", NumberText.formatQuarters(8.75f));
        assertEquals("8", NumberText.formatQuarters(8.1f));
        assertEquals("8.25", NumberText.formatQuarters(8.2f));
        assertEquals("87", NumberText.format(87.4f));
    }
}
