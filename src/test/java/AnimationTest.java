import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class AnimationTest {

    /**
     * Depth-first search in component order; returns the first button whose tooltip matches, or
     * null when none does.
     */
    static JButton button(Container parent, String tooltip) {
        for (Component child : parent.getComponents()) {
            if (child instanceof JButton && tooltip.equals(((JButton) child).getToolTipText()))
                return (JButton) child;
            if (child instanceof Container) {
                JButton found = button((Container) child, tooltip);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /**
     * path() must use these same sizes as the renders, or the projected points miss the drawn
     * ones.
     */
    static final int w = 1000, h = 800;

    // A launch's position at each of its 18 levels, projected onto the map below the legend.
    static Point[] path(short[] launch) {
        ProjectionData proj_data = new ProjectionData();
        proj_data.setEarthCoverage(1.55f, 9.32f, 54.22f, 50.76f);
        // The top tenth of the image holds the legend, so the map is h - h / 10 tall and its
        // points move down by h / 10: 720 px and 80 px for h = 800.
        Projection projection = new Projection(proj_data, w, h - h / 10);
        Point[] path = new Point[18];
        for (int level = 0; level < 18; level++) {
            // Positions are stored in 1/128 degree, latitude first as getXY expects: 6528 gives
            // 51.0.
            path[level] = projection.getXY(launch[320 + level] / 128.0f, launch[338 + level] / 128.0f);
            path[level].translate(0, h / 10);
        }
        return path;
    }

    static BufferedImage render(DriftAnimationMap map) {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        map.makeImage(g, 0, 0, w, h);
        g.dispose();
        return image;
    }

    static void click(JButton button) throws Exception {
        // invokeAndWait returns only after the click has run on the event thread, so its effect is
        // in place before the test sleeps.
        SwingUtilities.invokeAndWait(() -> button.doClick(0));
    }

    @Test
    void steppingForwardDrawsThePathUpToTheCurrentLevel() throws Exception {
        DriftAnimationPanel panel = new DriftAnimationPanel();
        DriftAnimationMap map = LevelDriftTest.find(panel, DriftAnimationMap.class, null);
        JButton step_forward = button(panel, "Step Forward");

        // 06260: first launch (July); the map lies below the legend
        Point[] path = path(LevelDriftTest.firstLaunch("06260"));

        // one step up from the launch: the summer balloon at 925 hPa, over the launch site's square
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        step_forward.doClick(0);
        map.makeImage(g, 0, 0, w, h);
        assertEquals(Color.green.getRGB(), image.getRGB(path[1].x, path[1].y));

        // Eleven more clicks after the one above make twelve steps, so the balloon is at path[12].
        for (int i = 1; i < 12; i++)
            step_forward.doClick(0);     // 1000 hPa + 12 levels = 50 hPa
        map.makeImage(g, 0, 0, w, h);
        g.dispose();

        // the white trail between two levels already passed, the summer balloon at the current level
        Point middle = new Point((path[8].x + path[9].x) / 2, (path[8].y + path[9].y) / 2);
        assertEquals(Color.white.getRGB(), image.getRGB(middle.x, middle.y));
        assertEquals(Color.green.getRGB(), image.getRGB(path[12].x, path[12].y));
        // nothing drawn yet where the balloon goes later
        assertEquals(image.getRGB(5, h - 5), image.getRGB(path[17].x, path[17].y));

        // on into the second launch (October), then Stop goes back to the first one
        for (int i = 0; i < 8; i++)
            step_forward.doClick(0);
        button(panel, "Stop").doClick(0);
        step_forward.doClick(0);
        step_forward.doClick(0);
        // A new Graphics2D is needed because the previous one was disposed above.
        g = image.createGraphics();
        map.makeImage(g, 0, 0, w, h);
        assertEquals(Color.green.getRGB(), image.getRGB(path[1].x, path[1].y));
        // No light grey below the legend: grid lines are off until asked for.
        assertEquals(0, LevelDriftTest.countPixels(image, Color.lightGray, h / 10));

        // the grid lines, once asked for, are drawn over the map
        map.showGridLines(true);
        map.makeImage(g, 0, 0, w, h);
        g.dispose();
        assertTrue(LevelDriftTest.countPixels(image, Color.lightGray, h / 10) > 0);
    }

    @Test
    void playingMovesOneLevelPerFrameDelay() throws Exception {
        DriftAnimationPanel panel = new DriftAnimationPanel();
        DriftAnimationMap map = LevelDriftTest.find(panel, DriftAnimationMap.class, null);
        JButton play = button(panel, "Play/Pause");
        SwingUtilities.invokeAndWait(() -> LevelDriftTest.find(panel, JSlider.class, null).setValue(3));   // 0.5 s a level
        // Play carries on into the second launch, so its path is the one checked.
        Point[] path = path(LevelDriftTest.launch("06260", 2));

        // from two levels below the top of the first launch: the last level at once, the second launch
        // at 0.5 s, then a level each 0.5 s, so at 2.75 s the balloon is at level 4, not yet at level 7
        for (int i = 0; i < 16; i++)
            click(button(panel, "Step Forward"));
        click(play);
        Thread.sleep(2750);
        click(play);
        BufferedImage image = render(map);
        // A background pixel at path[1] would mean the balloon never got past level 1; a
        // background pixel at path[7] means it has not got that far yet.
        assertNotEquals(image.getRGB(5, h - 5), image.getRGB(path[1].x, path[1].y));
        assertEquals(image.getRGB(5, h - 5), image.getRGB(path[7].x, path[7].y));

        // Next Launch while playing takes the place of the pending frame: level 4 at 2.25 s
        click(button(panel, "Stop"));
        click(play);
        click(button(panel, "Next Launch"));
        Thread.sleep(2250);
        click(play);
        image = render(map);
        assertNotEquals(image.getRGB(5, h - 5), image.getRGB(path[1].x, path[1].y));
        assertEquals(image.getRGB(5, h - 5), image.getRGB(path[7].x, path[7].y));
    }
}
