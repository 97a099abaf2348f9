import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.HeadlessException;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;

class ContourPanelTest {

    /**
     * Collects the boxes in depth-first order; the tests pick them by that index (0 file, 3
     * display type, 9 point colour).
     */
    static void findBoxes(Container parent, List<JComboBox> boxes) {
        for (Component child : parent.getComponents()) {
            if (child instanceof JComboBox)
                boxes.add((JComboBox) child);
            if (child instanceof Container)
                findBoxes((Container) child, boxes);
        }
    }

    // Lays the map out at w by h without a window (a shown window would give it graphics) and renders it.
    static BufferedImage render(DriftContourMap map, int w, int h) {
        map.setVisible(false);
        map.setBounds(0, 0, w, h);
        map.setVisible(true);
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        map.makeImage(g, 0, 0, w, h);
        g.dispose();
        return image;
    }

    // True if the map area (between the title and the legend) holds a pixel of this colour.
    static boolean mapShows(BufferedImage image, Color color) {
        // Rows run from just below the title (h / 20) to 85% of the height, 2 px in from each
        // edge: y 22 to 337 for h = 400.
        for (int y = image.getHeight() / 20 + 2; y < image.getHeight() * 85 / 100 - 2; y++)
            for (int x = 2; x < image.getWidth() - 2; x++)
                if (image.getRGB(x, y) == color.getRGB())
                    return true;
        return false;
    }

    @Test
    void everyShippedDataSetIsContouredFromLowestToHighestBand() {
        DriftContourPanel panel = new DriftContourPanel();
        DriftContourMap map = LevelDriftTest.find(panel, DriftContourMap.class, null);
        List<JComboBox> boxes = new ArrayList<JComboBox>();
        findBoxes(panel, boxes);
        JComboBox file_box = boxes.get(0);
        JComboBox display_type_box = boxes.get(3);
        map.setVisible(false);
        LevelDriftTest.find(panel, JCheckBox.class, "Show Labels").doClick(0);

        // the rainbow runs from blue for the lowest band to red for the highest
        for (int file = 0; file < file_box.getItemCount(); file++) {
            file_box.setSelectedIndex(file);
            BufferedImage image = render(map, 600, 400);
            assertTrue(mapShows(image, Color.blue), file_box.getItemAt(file).toString());
            assertTrue(mapShows(image, Color.red), file_box.getItemAt(file).toString());
        }

        map.setVisible(false);
        display_type_box.setSelectedIndex(3);   // Grid
        BufferedImage image = render(map, 600, 400);
        assertTrue(mapShows(image, Color.blue) && mapShows(image, Color.red));

        map.setVisible(false);
        display_type_box.setSelectedIndex(4);   // Map Only
        image = render(map, 600, 400);
        assertFalse(mapShows(image, Color.blue) || mapShows(image, Color.red));
    }

    @Test
    void zoomCentresOnTheClickedPointAndKeepsThePoleAtTheBottomEdge() {
        DriftContourPanel panel = new DriftContourPanel();
        DriftContourMap map = LevelDriftTest.find(panel, DriftContourMap.class, null);
        List<JComboBox> boxes = new ArrayList<JComboBox>();
        findBoxes(panel, boxes);
        map.setVisible(false);
        boxes.get(3).setSelectedIndex(4);   // Map Only
        boxes.get(9).setSelectedIndex(13);  // orange data points
        LevelDriftTest.find(panel, JCheckBox.class, "Show Points").doClick(0);
        // For h = 800: the title is 40 px, the legend 80 px and the map 680 px.
        int w = 1200, h = 800, title_height = h / 20, map_height = h - title_height - h / 10;
        render(map, w, h);
        int orange = Color.orange.getRGB();

        // zooming in on Manaus (3.15 S, 59.98 W) puts its data point in the middle of the map
        Point manaus = new Projection(new ProjectionData(), w, map_height).getXY(-3.15f, -59.98f);
        click(map, DriftContourMap.ZOOM_IN, manaus.x, title_height + manaus.y);
        BufferedImage image = render(map, w, h);
        assertEquals(orange, image.getRGB(w / 2, title_height + map_height / 2));

        // zooming in on McMurdo (77.85 S) from the whole Earth: the south pole is the bottom edge,
        // so the station sits 2 x 12.15 degrees of the map above it
        click(map, DriftContourMap.SHOW_EARTH, 0, 0);
        Point mcmurdo = new Projection(new ProjectionData(), w, map_height).getXY(-77.85f, 166.67f);
        click(map, DriftContourMap.ZOOM_IN, mcmurdo.x, title_height + mcmurdo.y);
        image = render(map, w, h);
        // 90 - 77.85 = 12.15 degrees; 2 * 12.15 / 180 * 680 rounds to 92 px above the map's bottom
        // edge.
        assertEquals(orange, image.getRGB(w / 2, title_height + map_height - Math.round(2 * 12.15f / 180 * map_height)));
    }

    // Picks the tool (its cursor needs a display, the tool is set before it) and clicks the map at x, y.
    static void click(DriftContourMap map, int action, int x, int y) {
        map.setVisible(false);
        try {
            map.setAction(action);
        } catch (HeadlessException e) {
        }
        // The event is sent straight to the listener, so no display is needed. Its coordinates are
        // in the map component, title included.
        map.mouseClicked(new MouseEvent(map, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false));
    }
}
