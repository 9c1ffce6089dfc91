/*
 * Checks VoiceUtils.convertNumber, which turns an amount string into spoken Chinese ending in 元,
 * covering zeros between places, fractions and input it rejects.
 */
package com.tellevel.productringtone;

import com.tellevel.productringtone.utils.VoiceUtils;

import org.junit.Test;

import java.util.Locale;

import static org.junit.Assert.*;

public class VoiceTest {

    @Test
    public void amountsAreReadAsSpokenChinese() {
        assertEquals("零元", VoiceUtils.convertNumber("0"));
        assertEquals("十元", VoiceUtils.convertNumber("10"));
        assertEquals("十二元", VoiceUtils.convertNumber("12"));
        assertEquals("一百元", VoiceUtils.convertNumber("100"));
        assertEquals("一千零五元", VoiceUtils.convertNumber("1005"));
        assertEquals("一万元", VoiceUtils.convertNumber("10000"));
        assertEquals("一亿元", VoiceUtils.convertNumber("100000000"));
        assertEquals("十二点五元", VoiceUtils.convertNumber("12.5"));
        // Fraction digits are read one by one, 0.05 as 零点零五, and only two are kept: 3.14159 gives
        // 一四.
        assertEquals("零点零五元", VoiceUtils.convertNumber("0.05"));
        assertEquals("三点一四元", VoiceUtils.convertNumber("3.14159"));
        // Too many digits, a sign or letters each throw NumberFormatException.
        for (String wrong : new String[]{"12345678901234", "-1", "abc"}) {
            try {
                VoiceUtils.convertNumber(wrong);
                fail(wrong);
            } catch (NumberFormatException expected) {
            }
        }
    }

    @Test
    public void decimalCommaLocaleReadsTheSame() {
        Locale locale = Locale.getDefault();
        // The German locale writes a comma as decimal separator; the reading must not depend on
        // it, and the finally restores the locale for later tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("十二点五元", VoiceUtils.convertNumber("12.5"));
        } finally {
            Locale.setDefault(locale);
        }
    }

    /** Only a leading 一十 drops its 一 (十二); after a higher place it is said (一百一十二). */
    @Test
    public void tensAfterAHigherPlaceKeepTheirOne() {
        assertEquals("一百一十二元", VoiceUtils.convertNumber("112"));
        assertEquals("十万零一十元", VoiceUtils.convertNumber("100010"));
    }
}
