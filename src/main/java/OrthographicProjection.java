import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

/**
 * Used to project lats/lons to an orthographic grid. The orthographic projection is used to
 * project three-dimensional objects like the earth onto a two-dimensional plane.
 *
 */
public class OrthographicProjection {
    private int width;
    private int height;
    private float fwidth;
    private float fheight;
    private float center_lat;
    private float center_lon;
    private float zoom_factor;
    private float image_center_lat;
    private float image_center_lon;
    private float image_shift_x;
    private float image_shift_y;
    private float center_adjust_x;
    private float center_adjust_y;
    private float adjustment_x;
    private float adjustment_y;
    private float normal_x;
    private float normal_y;

    /**
     * Constructs the orthographic projection object based on the projection data.
     *
     * @param   data    ProjectionData            The projection data
     * @param   width   int                      The width of the orthographic projection
     * @param   height  int                      The height of the orthographic projection
     */
    public OrthographicProjection(ProjectionData data, int width, int height) {
        this.width = width;
        this.height = height;
        fwidth = width;
        fheight = height;
        center_lat = data.getCenterLat();
        center_lon = data.getCenterLon();
        zoom_factor = data.getZoomFactor();
        image_center_lat = data.getImageCenterLat();
        image_center_lon = data.getImageCenterLon();
        center_adjust_x = (width) / 2;
        center_adjust_y = (height) / 2;
        int plotSize = Math.min(width, height) - 4;
        double radian_scan = Math.toRadians(0.0);
        double radian_lon = Math.toRadians(-90.0);
        double radian_centerlon = Math.toRadians(90.0);
        // With scan 0 and centers at +/-90 degrees the denominator is 1 - (-1) = 2, so this is
        // plotSize/2: the unit sphere radius in pixels. Example: 400x300 gives plotSize 296 and
        // adjustment 148, leaving 2 pixels at each edge.
        adjustment_x = (float) plotSize / (float) ((Math.cos(radian_scan) * Math.sin(radian_centerlon)) -
                (Math.cos(radian_scan) * Math.sin(radian_lon)));
        double radian_lat = Math.toRadians(0.0);
        double radian_centerlat = Math.toRadians(90.0);
        radian_lon = Math.toRadians(-90.0);
        // The same angles make this denominator abs(1 - (-1)) = 2, so adjustment_y equals
        // adjustment_x and the disk stays round.
        adjustment_y = (float) plotSize / (float) Math.abs((Math.cos(radian_scan) * Math.sin(radian_centerlat) - Math.sin(
                radian_scan) * Math.cos(radian_centerlat) * Math.cos(
                radian_lat)) - (Math.cos(radian_scan) * Math.sin(radian_lon) - Math.sin(
                radian_scan) * Math.cos(radian_lon) * Math.cos(radian_lat)));
        // Only an exact 1.0 skips the shift, but getXY and the inverse methods apply zoom only
        // when it is above 1.
        if (zoom_factor == 1.0f) {
            image_shift_x = 0.0f;
            image_shift_y = 0.0f;
        } else {
            getNormalXY(image_center_lat, image_center_lon);
            float temp_x = normal_x * zoom_factor;
            float temp_y = normal_y * zoom_factor;
            // Shift so the zoomed image center lands mid-frame. Example: a center projecting to
            // x=250 at zoom 2 in a 400-wide frame gives 500 - 200 = 300.
            image_shift_x = temp_x - fwidth / 2.0f;
            image_shift_y = temp_y - fheight / 2.0f;
        }
    }

    /**
     * Returns the X and Y pixels for the specified latitude and longitude.
     *
     * @param    lat                float                          The latitude of the point to be converted
     * @param    lon                float                          The longitude of the point to be converted
     *
     * @return    Point                                             The pixel coordinates
     */
    public Point getXY(float lat, float lon) {
        // Short.MIN_VALUE marks a point that cannot be drawn, so Rectangle.contains rejects it in
        // the gridline code.
        int x = Short.MIN_VALUE;
        int y = Short.MIN_VALUE;
        getNormalXY(lat, lon);
        if ((normal_x != -999.99f) && (normal_y != -999.99f)) {
            if (zoom_factor > 1.0f) {
                normal_x = (normal_x * zoom_factor - image_shift_x);
                normal_y = (normal_y * zoom_factor - image_shift_y);
            }
            // The cast truncates toward zero, so 12.9 becomes pixel 12.
            x = (int) normal_x;
            y = (int) normal_y;
        }
        return new Point(x, y);
    }

    /**
     * Returns the non-zoomed x/y coordinates for a specified latitude/longitude.
     */
    private void getNormalXY(float lat, float lon) {
        // Results go out through normal_x/normal_y rather than a return value, so callers read the
        // fields right after this call, and two calls on one instance must not interleave.
        normal_x = -999.99f;
        normal_y = -999.99f;
        if ((lat == -999.99f) || (lon == -999.99f) ||
                !(calculateDistance(lat, lon, center_lat, center_lon) <= 10018.0f)) {
            return;
        }
        float transformed_lon = lon - center_lon;
        // Wraps the offset into [-180, 180]; for example 190 becomes -170.
        if (transformed_lon > 180.0f) {
            transformed_lon = -180.0f + (transformed_lon - 180.0f);
        } else if (transformed_lon < -180.0f) {
            transformed_lon = 180.0f - (-180.0f - transformed_lon);
        }
        double radian_lat = Math.toRadians(lat);
        double radian_lon = Math.toRadians(transformed_lon);
        double radian_scan = Math.toRadians(0.0f);
        double radian_centerlat = Math.toRadians(center_lat);
        double x = Math.cos(radian_lat) * Math.sin(radian_lon - radian_scan);
        double y = ((Math.cos(radian_centerlat) * Math.sin(radian_lat)) - (Math.sin(radian_centerlat) * Math.cos(
                radian_lat) * Math.cos(radian_lon) - radian_scan));
        normal_x = center_adjust_x + (float) (x * adjustment_x);
        // Screen y grows downward, so the projected y is flipped against fheight.
        normal_y = fheight - (center_adjust_y + (float) (y * adjustment_y));
    }

    /*
     * Calculates the distance between two lat/lon points on
     * Earth.
     * @param lat1 The latitude of the first point
     * @param lon1 The longitude of the first point
     * @param lat2 The latitude of the second point
     * @param lon2 The longitude of the second point
     * @return The distance between the two points
     */
    private float calculateDistance(float lat1, float lon1, float lat2, float lon2) {

        float distance = 999.99f;
        double radianconv = 0.0174532925;
        double earthrad = 6371.004;

        double lat1_r = lat1 * radianconv;
        double lon1_r = lon1 * radianconv;
        double lat2_r = lat2 * radianconv;
        // Holds the longitude difference, wrapped into [-pi, pi] below.
        double lon2_r = lon1_r - lon2 * radianconv;
        if (lon2_r > 3.14159265) {
            lon2_r = lon2_r - 6.2831853;
        }
        if (lon2_r < -3.14159265) {
            lon2_r = lon2_r + 6.2831853;
        }

        /* Equation:  d=acos(sinLat1*sinLat2+cosLat1*cosLat2*cosDeltaLon)*RadiusEarth */

        distance = (float) (earthrad * Math.acos(
                Math.min(Math.max(Math.sin(lat1_r) * Math.sin(lat2_r) + Math.cos(lat1_r) * Math.cos(
                        lat2_r) * Math.cos(lon2_r), -1.0), 1.0)));
        return distance;
    }

    /**
     * Returns a latitude for a specified image pixel coordinate. The pixel coordinates are relative to the
     * orthographic image.
     *
     * @param    x                int                            The X pixel in the orthographic image
     * @param    y                int                            The Y pixel in the orthographic image
     *
     * @return    float                                             The latitude of the specified pixel
     */
    public float getLatitude(int x, int y) {
        float latitude = -999.99f;
        float img_x = (float) x;
        if (zoom_factor > 1.0f) {
            img_x = (img_x + image_shift_x) / zoom_factor;
        }
        float img_y = (float) y;
        if (zoom_factor > 1.0f) {
            img_y = (img_y + image_shift_y) / zoom_factor;
        }
        double x_pos = (double) (img_x - center_adjust_x) / adjustment_x;
        // Negated because screen y grows downward.
        double y_pos = (double) (-1.0f * (img_y - center_adjust_y)) / adjustment_y;
        double radian_centerlat = Math.toRadians(center_lat);
        double rho = Math.sqrt(x_pos * x_pos + y_pos * y_pos);
        double latii = Math.asin(rho);
        // At the exact center rho is 0 and the formula below would divide by zero.
        if (rho == 0.0) {
            latitude = center_lat;
        } else if (rho < 1.0) {
            latitude = (float) Math.toDegrees(
                    Math.asin(Math.cos(latii) * Math.sin(radian_centerlat) + y_pos * Math.sin(latii) * Math.cos(
                            radian_centerlat) / rho));
        }
        return latitude;
    }

    /**
     * Returns a longitude for a specified image pixel coordinate. The pixel coordinates are relative to the
     * orthographic image.
     *
     * @param    x                int                            The X pixel in the orthographic image
     * @param    y                int                            The Y pixel in the orthographic image
     *
     * @return    float                                             The longitude of the specified pixel
     */
    public float getLongitude(int x, int y) {
        float longitude = -999.99f;
        float img_x = (float) x;
        if (zoom_factor > 1.0f) {
            img_x = (img_x + image_shift_x) / zoom_factor;
        }
        float img_y = (float) y;
        if (zoom_factor > 1.0f) {
            img_y = (img_y + image_shift_y) / zoom_factor;
        }
        double x_pos = (double) (img_x - center_adjust_x) / adjustment_x;
        double y_pos = (double) (-1.0f * (img_y - center_adjust_y)) / adjustment_y;
        double radian_centerlat = Math.toRadians(center_lat);
        double rho = Math.sqrt(x_pos * x_pos + y_pos * y_pos);
        double latii = Math.asin(rho);
        // At rho 0, atan2(0, 0) is 0, so the center longitude is returned; off-disk pixels return
        // -999.99.
        if (rho < 1.0) {
            longitude = (float) Math.toDegrees(
                    Math.atan2(x_pos * Math.sin(latii), rho * Math.cos(radian_centerlat) * Math.cos(latii) - y_pos * Math.sin(
                            radian_centerlat) * Math.sin(latii))) + center_lon;
            if (longitude > 180.0f) {
                longitude = -180.0f + (longitude - 180.0f);
            } else if (longitude < -180.0f) {
                longitude = 180.0f - (-180.0f - longitude);
            }
        }
        return longitude;
    }

    /**
     * Returns the pixel locations for an outline of the planet for this orthographic projection image.
     *
     * @return    Vector                                         The outline pixel locations
     */
    public Vector getOutline() {
        Vector outline_points = new Vector();
        float temp_lat = center_lat;
        float temp_lon = center_lon;
        // With the center at 0/0 the +/-90 meridians form the limb, so tracing them draws the
        // outline; the real center is restored afterwards. The zoom shift is not recalculated for
        // this temporary center.
        center_lat = 0.0f;
        center_lon = 0.0f;
        // Float steps of 0.1 accumulate error, so the last point may stop just short of 90.
        for (float lat = -90.0f; lat <= 90.0f; lat = lat + 0.1f) {
            outline_points.add(getXY(lat, 90.0f));
        }
        for (float lat = 90.0f; lat >= -90.0f; lat = lat - 0.1f) {
            outline_points.add(getXY(lat, -90.0f));
        }
        center_lat = temp_lat;
        center_lon = temp_lon;
        return outline_points;
    }

    /**
     * Returns latitude and longitude drawing information. The return type is a Vector that will contain the
     * following objects:
     *
     * <ul>
     * <li> gridline_labels:    a Vector of the label values
     * <li> gridline_draw_info:    a Vector of Points containing the label XY locations
     * <li> gridline_label_type:    a Vector of Strings defining whether a label is lat or lon
     * </ul>
     *
     *
     * @param    width        int                                    The width of the image, in pixels
     * @param    height        int                                    The height of the image, in pixels
     * @param    lat_step    float                                  Latitude gridline step in degrees
     * @param    lon_step    float                                  Longitude gridline step in degrees
     *
     * @return    Vector                                                The data
     */
    public Vector getGridlineNumbers(int width, int height, float lat_step, float lon_step) {
        // The three vectors are added at indices 0, 1 and 2 and kept index-aligned: entry i of
        // each describes the same label. lat_step and lon_step must be positive, or the loops
        // never end.
        Vector final_object = new Vector();
        Vector gridline_labels = new Vector();
        Vector gridline_draw_info = new Vector();
        Vector gridline_label_type = new Vector();
        Rectangle image_frame = new Rectangle(0, 0, width, height);
        float cur_lat = 0.0f;
        float cur_lon = 0.0f;
        Point pt_xy;
        String s;
        float great_circle = 0.0f;
        for (cur_lon = 0.0f; cur_lon <= 180.0f; cur_lon = cur_lon + lon_step) {
            pt_xy = getXY(0.0f, cur_lon);
            if (image_center_lat >= 0.0f) {
                cur_lat = 0.0f;
                // Climbs the meridian from the equator toward the hemisphere of the image center
                // in 0.25-degree steps until the point falls inside the frame, giving up past 80
                // degrees.
                while ((cur_lat <= 80.0f) && !(image_frame.contains(pt_xy.x, pt_xy.y))) {
                    cur_lat = cur_lat + 0.25f;
                    pt_xy = getXY(cur_lat, cur_lon);
                }
            } else {
                cur_lat = 0.0f;
                while ((cur_lat >= -80.0f) && !(image_frame.contains(pt_xy.x, pt_xy.y))) {
                    cur_lat = cur_lat - 0.25f;
                    pt_xy = getXY(cur_lat, cur_lon);
                }
            }
            if (image_frame.contains(pt_xy.x, pt_xy.y)) {
                gridline_draw_info.add(pt_xy);
                // Truncated to two decimals, e.g. 22.537 becomes "22.53"; a whole-number step
                // gives a plain integer label such as "15".
                s = "" + ((int) (cur_lon * 100.0f)) / 100.0f;
                if ((lon_step % 1.0f) == 0.0f) {
                    s = "" + ((int) cur_lon);
                }
                gridline_labels.add(s);
                gridline_label_type.add("lon");
            }
        }
        for (cur_lon = 0.0f; cur_lon >= -180.0f; cur_lon = cur_lon - lon_step) {
            // Longitude 0 was already labelled by the eastward pass.
            if (cur_lon == 0.0f) {
                continue;
            }
            pt_xy = getXY(0.0f, cur_lon);
            if (image_center_lat >= 0.0f) {
                cur_lat = 0.0f;
                while ((cur_lat <= 80.0f) && !(image_frame.contains(pt_xy.x, pt_xy.y))) {
                    cur_lat = cur_lat + 0.25f;
                    pt_xy = getXY(cur_lat, cur_lon);
                }
            } else {
                cur_lat = 0.0f;
                while ((cur_lat >= -80.0f) && !(image_frame.contains(pt_xy.x, pt_xy.y))) {
                    cur_lat = cur_lat - 0.25f;
                    pt_xy = getXY(cur_lat, cur_lon);
                }
            }
            if (image_frame.contains(pt_xy.x, pt_xy.y)) {
                gridline_draw_info.add(pt_xy);
                s = "" + ((int) (cur_lon * 100.0f)) / 100.0f;
                if ((lon_step % 1.0f) == 0.0f) {
                    s = "" + ((int) cur_lon);
                }
                gridline_labels.add(s);
                gridline_label_type.add("lon");
            }
        }
        // Finds the meridian crossing the most visible latitude gridlines; latitude labels are
        // placed along it. The strict > keeps the first meridian found on ties.
        int great_circle_cnt = 0;
        int lats_in_line = 0;
        // Stays Short.MIN_VALUE if no meridian has a visible gridline point.
        float great_lon = Short.MIN_VALUE;
        for (cur_lon = 0.0f; cur_lon <= 180.0f; cur_lon = cur_lon + lon_step) {
            lats_in_line = 0;
            for (cur_lat = 0.0f; cur_lat <= 90.0f; cur_lat = cur_lat + lat_step) {
                pt_xy = getXY(cur_lat, cur_lon);
                if (image_frame.contains(pt_xy.x, pt_xy.y)) {
                    lats_in_line = lats_in_line + 1;
                }
            }
            for (cur_lat = 0.0f; cur_lat >= -90.0f; cur_lat = cur_lat - lat_step) {
                pt_xy = getXY(cur_lat, cur_lon);
                if (image_frame.contains(pt_xy.x, pt_xy.y)) {
                    lats_in_line = lats_in_line + 1;
                }
            }
            if (lats_in_line > great_circle_cnt) {
                great_lon = cur_lon;
                great_circle_cnt = lats_in_line;
            }
        }
        for (cur_lon = 0.0f; cur_lon >= -180.0f; cur_lon = cur_lon - lon_step) {
            lats_in_line = 0;
            for (cur_lat = 0.0f; cur_lat < 90.0f; cur_lat = cur_lat + lat_step) {
                pt_xy = getXY(cur_lat, cur_lon);
                if (image_frame.contains(pt_xy.x, pt_xy.y)) {
                    lats_in_line = lats_in_line + 1;
                }
            }
            for (cur_lat = 0.0f; cur_lat > -90.0f; cur_lat = cur_lat - lat_step) {
                pt_xy = getXY(cur_lat, cur_lon);
                if (image_frame.contains(pt_xy.x, pt_xy.y)) {
                    lats_in_line = lats_in_line + 1;
                }
            }
            if (lats_in_line > great_circle_cnt) {
                great_lon = cur_lon;
                great_circle_cnt = lats_in_line;
            }
        }
        great_circle = great_lon;
        for (cur_lat = 0.0f; cur_lat < 90.0f; cur_lat = cur_lat + lat_step) {
            pt_xy = getXY(cur_lat, great_circle);
            if (image_frame.contains(pt_xy.x, pt_xy.y)) {
                gridline_draw_info.add(pt_xy);
                s = "" + ((int) (cur_lat * 100.0f)) / 100.0f;
                if ((lat_step % 1.0f) == 0.0f) {
                    s = "" + ((int) cur_lat);
                }
                gridline_labels.add(s);
                gridline_label_type.add("lat");
            }
        }
        for (cur_lat = 0.0f; cur_lat > -90.0f; cur_lat = cur_lat - lat_step) {
            // Latitude 0 was already labelled by the northward pass.
            if (cur_lat == 0.0f) {
                continue;
            }
            pt_xy = getXY(cur_lat, great_circle);
            if (image_frame.contains(pt_xy.x, pt_xy.y)) {
                gridline_draw_info.add(pt_xy);
                s = "" + ((int) (cur_lat * 100.0f)) / 100.0f;
                if ((lat_step % 1.0f) == 0.0f) {
                    s = "" + ((int) cur_lat);
                }
                gridline_labels.add(s);
                gridline_label_type.add("lat");
            }
        }
        final_object.add(gridline_labels);
        final_object.add(gridline_draw_info);
        final_object.add(gridline_label_type);
        return final_object;
    }

    /**
     * Returns the location of the projection's center point in lat/lon shortened to 1 decimal place.
     *
     * @return String                                                 The shortened location information
     */
    public String getLocationString() {
        // The int cast truncates toward zero: -12.37 becomes -12.3 and prints as "12.3S". An exact
        // 0 gets no hemisphere letter.
        float center_lat2 = (float) ((int) (image_center_lat * 10.0f)) / 10.0f;
        float center_lon2 = (float) ((int) (image_center_lon * 10.0f)) / 10.0f;
        String cur_lat = "" + Math.abs(center_lat2);
        String cur_lon = "" + Math.abs(center_lon2);
        if (image_center_lat < 0.0f) {
            cur_lat = cur_lat + "S";
        } else if (image_center_lat > 0.0f) {
            cur_lat = cur_lat + "N";
        }
        if (image_center_lon < 0.0f) {
            cur_lon = cur_lon + "W";
        } else if (image_center_lon > 0.0f) {
            cur_lon = cur_lon + "E";
        }
        String ret_val = "Center Point: " + cur_lat + "/" + cur_lon;
        if (zoom_factor > 1.0f) {
            String z = "" + ((int) zoom_factor);
            // Whole zooms print as "2"; others are truncated to one decimal, e.g. 2.57 prints as
            // "2.5".
            if ((zoom_factor % 1.0f) != 0.0f) {
                float zoom = ((int) (zoom_factor * 10.0f) / 10.0f);
                z = "" + zoom;
            }
            ret_val = ret_val + "  (zoom: " + z + "x)";
        }
        return ret_val;
    }

    /**
     * Returns an array of footprint size multipliers indexed by incidence angle, from 0 to 90 degrees.
     * Every entry is the zoom factor.
     *
     * @return    float[]                                             The array of footprint multipliers
     */
    public float[] getFootprintSizes() {
        // 91 entries cover incidence angles 0 through 90 inclusive.
        float footprint_sizes[] = new float[91];
        for (int i = 0; i <= 90; i++) {
            footprint_sizes[i] = 1.0f * zoom_factor;
        }
        return footprint_sizes;
    }

}
