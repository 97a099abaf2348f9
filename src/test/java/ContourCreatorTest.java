/*
 * Tests ContourCreator by contouring grids whose values depend on the distance from one cell and
 * checking the result. grid builds the values, paint fills the returned polygons in order with
 * their band colours, and colorAt reads the pixel at a cell centre. The 20 by 10 grids on a 200 by
 * 100 image make each cell 10 pixels square. Assertions cover band counts, contour values, ranges
 * and colour scales.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class ContourCreatorTest {

    private static final int WIDTH = 200;
    private static final int HEIGHT = 100;

    // A grid of H by V cells (10 by 10 pixels each) whose value falls off with the distance r from cell (cx, cy).
    private interface Shape { float value(double r); }

    private static float[][] grid(int h, int v, int cx, int cy, Shape shape) {
        // Indexed [i][j] like ContourCreator's grid, so i runs across the width and j down the
        // height.
        float[][] grid = new float[h][v];
        for (int i = 0; i < h; i++)
            for (int j = 0; j < v; j++)
                grid[i][j] = shape.value(Math.hypot(i - cx, j - cy));
        return grid;
    }

    // Paints the polygons in order, each filled in its band's colour, as DriftContourMap.drawContour does.
    private static BufferedImage paint(ContourData data) {
        BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        // Order matters: each polygon comes after those that contain it, so inner bands paint over
        // outer ones.
        for (int i = 0; i < data.getNumberOfContours(); i++) {
            ContourPolygon polygon = data.getContourPolygon(i);
            g.setColor(data.getColorScale()[polygon.getIntervalNumber()]);
            g.fillPolygon(polygon.getPolygon());
        }
        g.dispose();
        return image;
    }

    // The colour painted at the centre of cell (i, j).
    private static int colorAt(BufferedImage image, int i, int j) {
        // Masks off alpha so image pixels and Color values compare on RGB alone.
        return image.getRGB(i * 10 + 5, j * 10 + 5) & 0xffffff;
    }

    private static int rgb(Color color) {
        return color.getRGB() & 0xffffff;
    }

    @Test
    void singlePeakGivesNestedBandsUpToTheTopColour() {
        // The peak is 100 at cell (10,5) and falls 20 per cell to 0. Five bands give boundaries
        // 20, 40, 60, 80 and 100. The four inner boundaries each trace one ring, which with the
        // frame makes five polygons.
        ContourCreator creator = new ContourCreator(grid(20, 10, 10, 5, r -> (float) Math.max(0, 100 - 20 * r)), 20, 10);
        creator.setMinMax(-32768, -32768);
        ContourData data = creator.calculateContour(5, HEIGHT, WIDTH);

        assertEquals(5, data.getNumberOfContours());
        for (int i = 1; i < data.getNumberOfContours(); i++)
            assertEquals(i, data.getContourPolygon(i).getIntervalNumber());
        assertEquals(0.0f, data.getMinDataValue());
        assertEquals(100.0f, data.getMaxDataValue());

        BufferedImage image = paint(data);
        Color[] colors = data.getColorScale();
        assertEquals(rgb(colors[4]), colorAt(image, 10, 5));
        // At r = 1 the value is exactly 80, a boundary, and the expected colour is the band below
        // it.
        assertEquals(rgb(colors[3]), colorAt(image, 11, 5));
        assertEquals(rgb(colors[0]), colorAt(image, 0, 0));
        assertEquals(rgb(colors[0]), colorAt(image, 19, 9));
    }

    @Test
    void ridgeAroundAPitLeavesTheLowBandInThePit() {
        // The centre is 100 - 30*3 = 10, below the first boundary 25, while cells at r = 3 reach
        // 100. The pit's ring runs the other way round and keeps band 0.
        ContourCreator creator = new ContourCreator(grid(20, 10, 10, 5, r -> (float) Math.max(0, 100 - 30 * Math.abs(r - 3))), 20, 10);
        creator.setMinMax(-32768, -32768);
        ContourData data = creator.calculateContour(4, HEIGHT, WIDTH);

        BufferedImage image = paint(data);
        Color[] colors = data.getColorScale();
        assertEquals(rgb(colors[0]), colorAt(image, 10, 5));
        assertEquals(rgb(colors[3]), colorAt(image, 13, 5));
        assertEquals(rgb(colors[3]), colorAt(image, 10, 2));
        assertEquals(rgb(colors[0]), colorAt(image, 0, 0));
    }

    @Test
    void valueIntervalsFallOnMultiplesOfTheInterval() {
        // Values run from 3 to 3 + 4*hypot(19,9), about 87.1. With interval 20, first =
        // floor(3/20)+1 = 1 and last = ceil(87.1/20) = 5, giving 20 to 100.
        ContourCreator creator = new ContourCreator(grid(20, 10, 0, 0, r -> (float) (3 + 4 * r)), 20, 10);
        creator.setMinMax(-32768, -32768);
        float[] values = creator.calculateContour(20.0f, HEIGHT, WIDTH).getContourValues();

        assertEquals(5, values.length);
        for (int k = 0; k < values.length; k++)
            assertEquals(20.0f * (k + 1), values[k], 0.001f);

        // an interval that is not positive gives one band instead of hanging
        assertEquals(1, creator.calculateContour(0.0f, HEIGHT, WIDTH).getContourValues().length);
        // and no more than 50 bands however small it is
        values = creator.calculateContour(0.01f, HEIGHT, WIDTH).getContourValues();
        assertEquals(50, values.length);
        assertTrue(values[49] >= 3 + 4 * Math.hypot(19, 9));
    }

    @Test
    void manualRangePutsValuesBeyondItInTheEndBands() {
        // The range 40 to 60 in two bands gives boundaries 50 and 60, and only 50 is traced. The
        // corner at 0 stays in band 0, and the far corner at about 105 lands in band 1.
        ContourCreator creator = new ContourCreator(grid(20, 10, 0, 0, r -> (float) (5 * r)), 20, 10);
        creator.setMinMax(40, 60);
        ContourData data = creator.calculateContour(2, HEIGHT, WIDTH);

        assertEquals(40.0f, data.getMinDataValue());
        assertEquals(60.0f, data.getMaxDataValue());
        assertEquals(50.0f, data.getContourValues()[0]);
        BufferedImage image = paint(data);
        assertEquals(rgb(data.getColorScale()[0]), colorAt(image, 0, 0));
        assertEquals(rgb(data.getColorScale()[1]), colorAt(image, 19, 9));
    }

    @Test
    void equalOrMissingValuesStillContour() {
        float[][] flat = grid(20, 10, 0, 0, r -> 7.0f);
        // A flat grid gives ten equal boundaries at 7, and each node is high since 7 >= 7.
        // Equal-area rings keep their boundary order, so the last ring, band 9, paints on top.
        ContourData data = new ContourCreator(flat, 20, 10).calculateContour(10, HEIGHT, WIDTH);
        assertEquals(10, data.getNumberOfContourLevels());
        assertEquals(rgb(data.getColorScale()[9]), colorAt(paint(data), 5, 5));

        float[][] missing = grid(20, 10, 0, 0, r -> -32768.0f);
        missing[4][4] = 12.0f;
        // findRange skips missing cells, so the range is the single value 12.
        data = new ContourCreator(missing, 20, 10).calculateContour(3, HEIGHT, WIDTH);
        assertEquals(12.0f, data.getMaxDataValue());
    }

    @Test
    void eachScaleRunsInItsOwnOrder() {
        ContourCreator creator = new ContourCreator(grid(20, 10, 0, 0, r -> (float) r), 20, 10);
        creator.setColorScale(1);
        // On the rainbow scale band 0 has hue 2/3 (blue) and the top band has hue 0 (red).
        Color[] rainbow = creator.calculateContour(5, HEIGHT, WIDTH).getColorScale();
        assertTrue(rainbow[0].getBlue() == 255 && rainbow[0].getRed() == 0);
        assertTrue(rainbow[4].getRed() == 255 && rainbow[4].getBlue() == 0);

        creator.setColorScale(2);
        Color[] dark_to_light = creator.calculateContour(5, HEIGHT, WIDTH).getColorScale();
        creator.setColorScale(3);
        Color[] light_to_dark = creator.calculateContour(5, HEIGHT, WIDTH).getColorScale();
        // Scale 2 is 40 + 200*fraction, rising; scale 3 is 280 minus that, falling.
        for (int k = 1; k < 5; k++) {
            assertTrue(dark_to_light[k].getRed() > dark_to_light[k - 1].getRed());
            assertTrue(light_to_dark[k].getRed() < light_to_dark[k - 1].getRed());
        }
    }
}
