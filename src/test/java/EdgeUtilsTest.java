/*
 * Checks EdgeUtils numbers against values worked out by hand: the dewpoint and mixing-ratio
 * conversions round-trip at two pressures, temperature interpolation is linear in ln(p) and skips
 * invalid levels, and the distance between two points matches a known spacing.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class EdgeUtilsTest {

    @Test
    void dewpointAndMixingRatioAreInverse() {
        // 10 g/kg at 1000 hPa condenses at about 14 C
        float dewpoint = EdgeUtils.convertToDewPoint(10.0f, 1000.0f);
        // The dewpoint comes back in kelvin, so the expected 14 C is offset by 273.16.
        assertEquals(14.0f + 273.16f, dewpoint, 0.5f);
        assertEquals(10.0f, EdgeUtils.convertToMixingRatio(1000.0f, dewpoint), 0.01f);
        assertEquals(2.5f, EdgeUtils.convertToMixingRatio(700.0f, EdgeUtils.convertToDewPoint(2.5f, 700.0f)), 0.01f);
    }

    @Test
    void interpolationIsLinearInLogPressureBetweenValidLevels() {
        float pressures[] = {100.0f, 200.0f, 500.0f, 1000.0f};
        float values[] = {210.0f, -999.99f, 250.0f, 290.0f};

        // halfway in ln(p) between 500 and 1000 hPa
        float halfway = (float) Math.sqrt(500.0 * 1000.0);
        // sqrt(500 x 1000) ≈ 707.1 hPa lies midway in ln(p), so the result is 250 + 40 / 2 = 270.
        assertEquals(270.0f, EdgeUtils.interpolateTemperature(halfway, values, pressures), 0.01f);
        // the invalid 200 hPa level is skipped: 100 to 500 hPa
        float expected = 210.0f + 40.0f * (float) (Math.log(2.0) / Math.log(5.0));
        // The fraction ln(200/100) / ln(500/100) ≈ 0.431 gives about 227.2.
        assertEquals(expected, EdgeUtils.interpolateTemperature(200.0f, values, pressures), 0.01f);
        assertEquals(250.0f, EdgeUtils.interpolateTemperature(500.0f, values, pressures), 0.0f);
        // no valid level on one side
        assertEquals(-32768.0f, EdgeUtils.interpolateTemperature(50.0f, values, pressures), 0.0f);
        assertEquals(-32768.0f, EdgeUtils.interpolateTemperature(1050.0f, values, pressures), 0.0f);
    }

    @Test
    void oneDegreeOfLatitudeIsAbout111Km() {
        assertEquals(111.2f, EdgeUtils.calculateDistance(40.0f, -105.0f, 41.0f, -105.0f), 0.1f);
    }
}
