/*
 * Round-trips points through Projection: getXY turns each latitude and longitude into a pixel, and
 * getLatitude and getLongitude read it back, for a Mollweide map and an orthographic one.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Point;

import org.junit.jupiter.api.Test;

class ProjectionTest {

    @Test
    void pixelsReadBackTheLatitudeAndLongitudeTheyWereProjectedFrom() {
        // Mollweide: a mid latitude
        ProjectionData mollweide = new ProjectionData();
        mollweide.setMollweide(0.0f);
        Projection projection = new Projection(mollweide, 2000, 1000);
        Point xy = projection.getXY(45.0f, 30.0f);
        assertEquals(45.0f, projection.getLatitude(xy.x, xy.y), 0.5f);
        assertEquals(30.0f, projection.getLongitude(xy.x, xy.y), 0.5f);

        // orthographic centred at 60 N: a point beyond the pole, and the centre itself
        ProjectionData orthographic = new ProjectionData();
        orthographic.setOrthographic(60.0f, 0.0f);
        projection = new Projection(orthographic, 1000, 1000);
        // 80 N 170 E lies about 40 degrees from the 60 N centre, across the pole, so it stays on
        // the visible hemisphere.
        xy = projection.getXY(80.0f, 170.0f);
        assertEquals(80.0f, projection.getLatitude(xy.x, xy.y), 0.5f);
        // Near the pole a pixel spans more degrees of longitude, so this check allows 1 degree.
        assertEquals(170.0f, projection.getLongitude(xy.x, xy.y), 1.0f);
        xy = projection.getXY(60.0f, 0.0f);
        assertEquals(60.0f, projection.getLatitude(xy.x, xy.y), 0.5f);
        assertEquals(0.0f, projection.getLongitude(xy.x, xy.y), 0.5f);
    }
}
