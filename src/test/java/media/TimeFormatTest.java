/*
 * Checks the duration strings of TimeFormat and DecimalFormatter's float rounding as plain JUnit
 * tests.
 */
package media;

import static org.junit.Assert.assertEquals;

import app.media.internal.DecimalFormatter;
import app.media.internal.TimeFormat;

import java.util.Locale;

import org.junit.Test;

/** The durations shown on media items and run screens. */
public class TimeFormatTest {

    @Test
    public void hoursMinutesSecondsArePaddedAndHoursAreNotCapped() {
        assertEquals("00:00:00", TimeFormat.formatHms(0));
        // 3725 s is 1 h, 2 min and 5 s, each padded to two digits.
        assertEquals("01:02:05", TimeFormat.formatHms(3725));
        // 100000 s is 27 h 46 min 40 s; hours keep counting past 24.
        assertEquals("27:46:40", TimeFormat.formatHms(100000));
    }

    @Test
    public void minutesSecondsCarryTenths() {
        assertEquals("02:05.3", TimeFormat.formatMinutesSeconds(125.3));
        assertEquals("02:05.0", TimeFormat.formatSeconds(125));
        assertEquals("120:00.0", TimeFormat.formatSeconds(7200));
    }

    @Test
    public void tenthsThatRoundUpCarryIntoTheNextSecond() {
        // 125960 ms is 125.96 s, whose tenths round to 126.0 and so carry into the seconds.
        assertEquals("02:06.0", TimeFormat.formatMillis(125960));
    }

    @Test
    public void roundingToFloatWorksUnderALocaleWithItsOwnDigits() {
        Locale saved = Locale.getDefault();
        // A locale whose number formatting uses its own digits; the finally restores the saved
        // default so other tests are unaffected.
        Locale.setDefault(new Locale("ar", "EG"));
        try {
            assertEquals(-3.14f, DecimalFormatter.roundDoubleToFloat(-3.14159, 2), 0f);
        } finally {
            Locale.setDefault(saved);
        }
    }
}
