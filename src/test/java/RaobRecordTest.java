import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class RaobRecordTest {

    // A record with temperatures at 500 and 1000 hPa, mixing ratios (2 and 10 g/kg) at the same levels,
    // a forecast mixing ratio and a dewpoint at 1000 hPa, and a surface pressure of 1000 hPa.
    static DataGroup record() {
        return new RaobRecordVersion01(buffer(), "Radiosonde", 0);
    }

    static short[] buffer() {
        short[] buffer = new short[2000];
        Arrays.fill(buffer, (short) -32768);
        // Two characters per short, as 100 * first + second; 48 and 54 are the ASCII codes of '0'
        // and '6'.
        buffer[29] = 48 * 100 + 54;           // "06"
        buffer[30] = 50 * 100 + 54;           // "26"
        buffer[31] = 48 * 100 + 32;           // "0 "
        // Year, month, day and time; the table shows them as 1/22/2008.
        buffer[35] = 2008; buffer[36] = 1; buffer[37] = 22; buffer[38] = 1200;
        // In 1/128 degree: 52.1 * 128 rounds to 6669, which reads back as 52.1.
        buffer[39] = (short) Math.round(52.1 * 128); buffer[40] = (short) Math.round(5.18 * 128);
        buffer[43] = 2;                       // instrument type
        buffer[153] = 1000;                   // surface pressure
        // K * 64 must fit a short: 290 * 64 = 18560. The temperature slots are 71 + 30 and 71 +
        // 39, while the mixing ratio slots use 7 and 16 for the same levels.
        buffer[71 + 30] = 250 * 64;           // temperature at 500 hPa (K * 64)
        buffer[71 + 39] = 290 * 64;           // temperature at 1000 hPa
        // ln(g/kg) * 1024: 2 g/kg gives 710 and 10 g/kg gives 2358.
        buffer[113 + 7] = (short) Math.round(Math.log(2.0) * 1024);    // mixing ratio at 500 hPa
        buffer[113 + 16] = (short) Math.round(Math.log(10.0) * 1024);  // mixing ratio at 1000 hPa
        buffer[132 + 16] = 287 * 64;          // dewpoint at 1000 hPa
        buffer[1771 + 16] = buffer[113 + 16]; // forecast mixing ratio at 1000 hPa
        return buffer;
    }

    @Test
    void profilesAndValuesComeFromTheRecordLevels() {
        DataGroup raob = record();

        Profile temperatures = raob.getTemperatureProfiles()[0];
        assertArrayEquals(new float[] {500.0f, 1000.0f}, temperatures.getPressures());
        assertArrayEquals(new float[] {250.0f, 290.0f}, temperatures.getValues());
        Profile[] dewpoints = raob.getDewpointProfiles();
        assertArrayEquals(new float[] {287.0f}, dewpoints[0].getValues());
        // the forecast dewpoint is converted from 10 g/kg at 1000 hPa: about 14 C
        assertEquals(287.16f, dewpoints[1].getValues()[0], 0.5f);
        // The third profile slot is null for this record.
        assertNull(dewpoints[2]);

        // temperature halfway in ln(p), mixing ratio and dewpoint at a level
        assertEquals(270.0f, raob.getDataValue(0, (float) Math.sqrt(500.0 * 1000.0)), 0.01f);
        assertEquals(10.0f, raob.getDataValue(1, 1000.0f), 0.01f);
        assertEquals(287.16f, raob.getDataValue(2, 1000.0f), 0.5f);
        float mixing_ratio = raob.getDataValue(1, 700.0f);
        // 700 hPa lies between the 500 and 1000 hPa values, so the result lands between 2 and 10.
        assertTrue(mixing_ratio > 2.0f && mixing_ratio < 10.0f);
        // no radcor values, nothing below the surface or above the highest level
        assertEquals(-32768.0f, raob.getDataValue(3, 700.0f));
        // 1010 hPa is below the 1000 hPa surface; 400 hPa is above the highest level, 500 hPa.
        assertEquals(-32768.0f, raob.getDataValue(0, 1010.0f));
        assertEquals(-32768.0f, raob.getDataValue(0, 400.0f));
    }

    @Test
    void tablesDescribeTheStationAndInstrument() {
        DataGroup raob = record();

        String collocation = String.join("", raob.getGroupCollocationInfo());
        assertTrue(collocation.contains("Raob: 06260"));
        assertTrue(collocation.contains(">52.1<") && collocation.contains(">5.18<"));
        String table = String.join("\n", raob.getDataGroupData());
        assertTrue(table.contains("Instrument Type</TD><TD>2:  Radiosonde with GPS windfinding"));
        assertTrue(table.contains("Day of Report</TD><TD>1/22/2008"));
    }

    @Test
    void levelTablesPutEachValueUnderItsLevelAndHeader() {
        short[] buffer = buffer();
        // Tenths of a degree: 152 shows as 15.2. The row with a drift time is shaded #FFAAAA.
        buffer[302 + 1] = 600;                // a drift time at the second standard level (925 hPa) only
        buffer[194 + 1] = 152;                // its observed temperature
        // Tenths of hPa: 2000 shows as 200.0.
        buffer[1929] = 2000;                  // first tropopause: 200 hPa
        buffer[1943] = 3000;                  // its drift time, position and four flags
        buffer[1945] = (short) Math.round(52.5 * 128); buffer[1947] = (short) Math.round(5.25 * 128);
        buffer[1949] = 1; buffer[1951] = 2; buffer[1953] = 3; buffer[1957] = 4;
        String table = String.join("\n", new RaobRecordVersion01(buffer, "Radiosonde", 0).getDataGroupData());

        assertTrue(table.contains("<TD BGCOLOR=#FFAAAA>2</TD>\n    <TD ALIGN=CENTER BGCOLOR=#FFAAAA>925.0</TD>\n"
                                  + "    <TD ALIGN=CENTER BGCOLOR=#FFAAAA>15.2</TD>"));
        String empty = "    <TD>&nbsp</TD>\n";
        // The four unset values between pressure and drift time each give an empty cell.
        assertTrue(table.contains("<TD>1</TD>\n    <TD ALIGN=CENTER>200.0</TD>\n" + empty + empty + empty + empty
                                  + "    <TD ALIGN=CENTER>3000.0</TD>\n    <TD ALIGN=CENTER>52.5</TD>\n    <TD ALIGN=CENTER>5.25</TD>\n"
                                  + "    <TD ALIGN=CENTER>1</TD>\n    <TD ALIGN=CENTER>2</TD>\n    <TD ALIGN=CENTER>3</TD>\n"
                                  + "    <TD ALIGN=CENTER>4</TD>\n  </TR>"));
    }

    @Test
    void profilesCountOnlyTheirPointsWhenTrimmedAndSorted() {
        Profile profile = new Profile();
        profile.addItem(850.0f, 280.0f);
        profile.addItem(700.0f, -999.99f);
        profile.addItem(500.0f, 250.0f);
        profile.trimProfile();
        assertEquals(2, profile.getNumberOfPoints());
        assertArrayEquals(new float[] {850.0f, 500.0f}, profile.getPressures());

        // the empty slots of a new profile stay behind its points
        profile = new Profile();
        profile.addItem(850.0f, 280.0f);
        profile.addItem(500.0f, 250.0f);
        profile.sortLevels();
        assertEquals(2, profile.getNumberOfPoints());
        assertArrayEquals(new float[] {500.0f, 850.0f}, Arrays.copyOf(profile.getPressures(), 2));
        assertArrayEquals(new float[] {250.0f, 280.0f}, Arrays.copyOf(profile.getValues(), 2));
    }
}
