import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;

import javax.swing.JButton;

import org.junit.jupiter.api.Test;

class AnimationTest {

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

    @Test
    void steppingForwardDrawsThePathUpToTheCurrentLevel() throws Exception {
        DriftAnimationPanel panel = new DriftAnimationPanel();
        DriftAnimationMap map = LevelDriftTest.find(panel, DriftAnimationMap.class, null);
        JButton step_forward = button(panel, "Step Forward");

        // 06260: first launch (July); the map projects positions from the top of the panel
        short[] launch = LevelDriftTest.firstLaunch("06260");
        ProjectionData proj_data = new ProjectionData();
        proj_data.setEarthCoverage(1.55f, 9.32f, 54.22f, 50.76f);
        int w = 1000, h = 800;
        Projection projection = new Projection(proj_data, w, h - h / 10);
        Point[] path = new Point[18];
        for (int level = 0; level < 18; level++)
            path[level] = projection.getXY(launch[320 + level] / 128.0f, launch[338 + level] / 128.0f);

        // one step up from the launch: the summer balloon at 925 hPa, over the launch site's square
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        step_forward.doClick(0);
        map.makeImage(g, 0, 0, w, h);
        assertEquals(Color.green.getRGB(), image.getRGB(path[1].x, path[1].y));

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
        g = image.createGraphics();
        map.makeImage(g, 0, 0, w, h);
        g.dispose();
        assertEquals(Color.green.getRGB(), image.getRGB(path[1].x, path[1].y));
    }
}
