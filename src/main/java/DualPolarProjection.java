import java.awt.Point;
import java.util.Vector;

/**
 * Dual polar projection: both polar caps side by side, the northern
 * hemisphere in the left half of the image and the southern hemisphere
 * in the right half, each drawn by a PolarProjection down to the lat extent.
 *
 * @see        PolarProjection
 */

public class DualPolarProjection {

    private int half_width;
    private PolarProjection north;
    private PolarProjection south;


    public DualPolarProjection(ProjectionData proj_data_obj, int iwidth, int iheight) {
	half_width = iwidth / 2;

	// one polar projection per half, each from its own copy of the settings
	ProjectionData north_data = new ProjectionData(proj_data_obj);
	north_data.setHemisphere(ProjectionData.NORTHERN);
	north_data.setImageCenterLat(0.0f);
	north = new PolarProjection(north_data, half_width, iheight);

	ProjectionData south_data = new ProjectionData(proj_data_obj);
	south_data.setHemisphere(ProjectionData.SOUTHERN);
	south_data.setImageCenterLat(0.0f);
	south = new PolarProjection(south_data, half_width, iheight);
    }


    /**
     * Converts latitude and longitude to x,y: northern latitudes in the
     * left half, southern latitudes in the right half.
     */
    public Point getXY(float lat, float lon) {
	if (lat >= 0.0f) {
	    return north.getXY(lat, lon);
	}
	return toRightHalf(south.getXY(lat, lon));
    }


    /**
     * Gets the latitude for a point in the image given the x,y position (pixels).
     */
    public float getLatitude(int x, int y) {
	if (x < half_width) {
	    return north.getLatitude(x, y);
	}
	return south.getLatitude(x - half_width, y);
    }


    /**
     * Gets the longitude for a point in the image given the x,y position (pixels).
     */
    public float getLongitude(int x, int y) {
	if (x < half_width) {
	    return north.getLongitude(x, y);
	}
	return south.getLongitude(x - half_width, y);
    }


    /**
     * Returns the points of both outlines, the southern one in the right half.
     */
    public Vector getOutline() {
	Vector outline = north.getOutline();
	Vector south_outline = south.getOutline();
	for (int i = 0; i < south_outline.size(); i++) {
	    outline.add(toRightHalf((Point) south_outline.elementAt(i)));
	}
	return outline;
    }


    /**
     * Computes the gridline labels of both halves: the labels, their points
     * and their line types ("lat" or "lon").
     */
    public Vector getGridlineNumbers(int label_width, int label_height, float lat_interval, float lon_interval) {
	Vector north_labels = north.getGridlineNumbers(label_width / 2, label_height, lat_interval, lon_interval);
	Vector south_labels = south.getGridlineNumbers(label_width / 2, label_height, lat_interval, lon_interval);

	Vector labels = (Vector) north_labels.elementAt(0);
	Vector points = (Vector) north_labels.elementAt(1);
	Vector line_type = (Vector) north_labels.elementAt(2);
	Vector south_points = (Vector) south_labels.elementAt(1);
	labels.addAll((Vector) south_labels.elementAt(0));
	for (int i = 0; i < south_points.size(); i++) {
	    points.add(toRightHalf((Point) south_points.elementAt(i)));
	}
	line_type.addAll((Vector) south_labels.elementAt(2));

	Vector return_labels = new Vector();
	return_labels.add(labels);
	return_labels.add(points);
	return_labels.add(line_type);
	return return_labels;
    }


    /**
     * Builds a text describing both halves.
     */
    public String getLocationString() {
	return north.getLocationString() + "   " + south.getLocationString();
    }


    /**
     * Returns the footprint size for each whole latitude from 0 to 90.
     */
    public float[] getFootprintSizes() {
	return north.getFootprintSizes();
    }


    // moves a point of the southern projection into the right half
    private Point toRightHalf(Point point) {
	if (point.x != -32768 && point.y != -32768) {
	    point.translate(half_width, 0);
	}
	return point;
    }
}
