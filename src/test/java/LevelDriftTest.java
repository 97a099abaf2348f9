import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.DataInputStream;

import javax.swing.JCheckBox;
import javax.swing.JSlider;

import org.junit.jupiter.api.Test;

class LevelDriftTest {

    /**
     * A non-null text is compared through a JCheckBox cast, so it may be given only when type is a
     * JCheckBox.
     */
    static <T> T find(Container parent, Class<T> type, String text) {
        for (Component child : parent.getComponents()) {
            if (type.isInstance(child) && (text == null || text.equals(((JCheckBox) child).getText())))
                return type.cast(child);
            if (child instanceof Container) {
                T found = find((Container) child, type, text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    // The first launch of the first station's file, read as the file format says: short index -> value.
    static short[] firstLaunch(String station) throws Exception {
        return launch(station, 1);
    }

    // Launch number n of a station's file (after the 4000-byte header, 4000 bytes each).
    static short[] launch(String station, int n) throws Exception {
        // A relative resource name, resolved from the default package, so "files/" is at the
        // classpath root.
        DataInputStream in = new DataInputStream(LevelDriftTest.class.getResourceAsStream("files/" + station + "_sorted"));
        // n = 1 skips only the header, so launches count from 1; n = 2 starts at byte 8000.
        in.skipBytes(4000 * n);
        // 2000 big-endian shorts make one 4000-byte launch.
        short[] record = new short[2000];
        for (int i = 0; i < 2000; i++)
            record[i] = in.readShort();
        in.close();
        return record;
    }

    // The number of pixels of this colour from row top down.
    static int countPixels(BufferedImage image, Color color, int top) {
        int count = 0;
        for (int y = top; y < image.getHeight(); y++)
            for (int x = 0; x < image.getWidth(); x++)
                if (image.getRGB(x, y) == color.getRGB())
                    count++;
        return count;
    }

    @Test
    void balloonShowsAtItsLevelInItsSeasonColour() throws Exception {
        DriftLevelPanel panel = new DriftLevelPanel();
        DriftLevelMap map = find(panel, DriftLevelMap.class, null);
        // Slider value 17 is the top of the 18 levels.
        find(panel, JSlider.class, null).setValue(17);      // 5 hPa

        // 06260 (Cabauw): first launch in July, its 5 hPa position projected onto the map below the legend
        short[] launch = firstLaunch("06260");
        assertEquals(7, launch[36]);
        ProjectionData proj_data = new ProjectionData();
        proj_data.setEarthCoverage(1.55f, 9.32f, 54.22f, 50.76f);
        int w = 2000, h = 1500;
        Point xy = new Projection(proj_data, w, h - h / 10).getXY(launch[320 + 17] / 128.0f, launch[338 + 17] / 128.0f);
        xy.translate(0, h / 10);

        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        map.makeImage(g, 0, 0, w, h);
        assertEquals(Color.green.getRGB(), image.getRGB(xy.x, xy.y));
        assertEquals(0, countPixels(image, Color.lightGray, h / 10));

        // the grid lines, once asked for, are drawn over the map
        map.showGridLines(true);
        map.makeImage(g, 0, 0, w, h);
        assertTrue(countPixels(image, Color.lightGray, h / 10) > 0);

        // without the summer launches the balloon is gone
        find(panel, JCheckBox.class, "Jun Jul Aug").doClick();
        map.makeImage(g, 0, 0, w, h);
        assertNotEquals(Color.green.getRGB(), image.getRGB(xy.x, xy.y));
        g.dispose();
    }
}
