import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

/**
 * Polar stereographic-style projection that maps latitude/longitude to
 * image pixel positions and back, with optional zoom.
 *
 * @see        ProjectionData
 */

public class PolarProjection {   
    
    private int width;
    private int height;
    private float fwidth_div2;
    private float fheight_div2;
    private int hemisphere;
    private float lat_extent;
    private float zoom_factor;
    
    private float image_center_lat;
    private float image_center_lon;
    
    private float image_shift_x;
    private float image_shift_y;
    
    private boolean plot_northern;
    
    private float adjustment;
        
    private float normal_x;
    private float normal_y;

    
    /**
     * Reads the projection settings and precomputes the pixel scale and, when zoomed, the shift.
     * The hemisphere must be settled and adjustment computed before getNormalXY runs at the end,
     * since both are used there.
     */
    public PolarProjection(ProjectionData proj_data_obj, int iwidth, int iheight) {
        width = iwidth;
        height = iheight;        
        
        // Float halves keep the .5 for odd sizes (501 gives 250.5); getLatitude and getLongitude
        // use int halves (250).
        fwidth_div2 = (float) iwidth/2;
        fheight_div2 = (float) iheight/2;
        
	hemisphere = proj_data_obj.getHemisphere();
	lat_extent = proj_data_obj.getLatExtent();
	zoom_factor = proj_data_obj.getZoomFactor();
	image_center_lat = proj_data_obj.getImageCenterLat();
	image_center_lon = proj_data_obj.getImageCenterLon();
	
	// A nonzero center latitude overrides the hemisphere from the data; exactly 0 keeps it.
	if (image_center_lat > 0) {
	    hemisphere = ProjectionData.NORTHERN;
	} else if (image_center_lat < 0) {
	    hemisphere = ProjectionData.SOUTHERN;
	}
	
	// Any hemisphere value other than NORTHERN plots the southern view.
	if (hemisphere == ProjectionData.NORTHERN) {
	    plot_northern = true;
	} else {
	    plot_northern = false;
	}
	
	// Pixels per degree from the pole, over the full diameter. With 504x504 and lat_extent 40 this
	// is 500 / (50 + 50) = 5, so the edge at 50 degrees from the pole lands 250 px out. With
	// lat_extent 90 the float division by zero makes this infinite.
	adjustment = (float) (Math.min(width, height) - 4) / ((int) (90.0f - lat_extent) - (int) (-1.0f * (90.0f - lat_extent)));                
		
	// Compute image shift
	if (zoom_factor == 1.0f) {
		    // non-zoom case
		    image_shift_x = 0.0f;
		    image_shift_y = 0.0f;
	} else { // zoomed case        
		    // determine x,y for image center (non-zoomed)
		    getNormalXY(image_center_lat, image_center_lon);
                    // Shift so the zoomed image center lands in the middle of the canvas. If the
                    // center is outside the projection, normal_x/normal_y hold -999.99 here.
                    float x_tmp = normal_x * zoom_factor;
                    float y_tmp = normal_y * zoom_factor;
		    image_shift_x = x_tmp - width / 2.0f;
		    image_shift_y = y_tmp - height / 2.0f;
	}	
    }
   
    
    /**
     * Converts latitude and longitude to x,y.
     *
     * @param  lat  the latitude
     * @param  lon  the longitude
     * @return      x,y as Point
     */
    public Point getXY(float lat, float lon) {       
	// Returned when the point is invalid or outside the projected area.
	int x = -32768;
	int y = -32768;
		    
	// get x,y (un-zoomed coordinates)
	getNormalXY(lat, lon);
		    
	if (normal_x != -999.99f && normal_y != -999.99f) {
	    // check if zooming
	    if (zoom_factor > 1.0f) {
		// zooming:
		// multiply by zoom_factor, then shift:
		normal_x = normal_x * zoom_factor - image_shift_x;
		normal_y = normal_y * zoom_factor - image_shift_y;
	    }
			    
	    // return result
	    x = (int) normal_x;
	    y = (int) normal_y;
	}
		    
	return new Point(x, y);
    }

    
    /**
     * Used to derive x,y for a given lat/lon when zoom is off.
     *
     * @param  lat  the latitude
     * @param  lon  the longitude
     */
    private void getNormalXY(float lat, float lon) {
	// normal_x/normal_y are per-instance scratch results overwritten on every call, so one
	// instance must not be shared across threads.
	normal_x = -999.99f;
        normal_y = -999.99f;	
	  
	// check for invalid lat/lon
	if (lat == -999.99f || lon == -999.99f) {
	    return;
	}
	
	// check if lat/lon is in our hemisphere and outside projection
	if (!(plot_northern && lat >= lat_extent) && !(!plot_northern && lat <= (-1.0f * lat_extent))) {
	    return;
	}
		    
	// In the north lon 0 points right of center and lon 90 points up. The south flips this back to
	// lon, so 90 points down, a mirror image.
	float tmp_lon = 360.0f - lon; 
	float tmp_lat = lat;

	if (!plot_northern) {
	    tmp_lat = Math.abs(tmp_lat);
	    tmp_lon = 360.0f - tmp_lon;
	}    
  	
	// radius from the center point
	float radius = 90 - tmp_lat;    
                       	
	// get x,y points
	normal_x = fwidth_div2 + adjustment * (float) (radius * Math.cos(Math.toRadians(tmp_lon)));
	normal_y = fheight_div2 + adjustment * (float) (radius * Math.sin(Math.toRadians(tmp_lon)));
    }

    
    /**
     * Gets the latitude for a point in the image given the x,y position (pixels).
     *
     * @param  x    pixel position of x (from left edge of image)
     * @param  y    pixel position of y (from top edge of image)
     */    
    public float getLatitude(int x, int y) {
	float lat = -999.99f;
			
	// note pixel points x,y are for zoomed images
			
	// correct pixel coordinates if zooming:
	float xInUnzoomedImage = x;
	if (zoom_factor > 1.0f) {
	    xInUnzoomedImage = ((float) x + image_shift_x) / zoom_factor;
	}
	float yInUnzoomedImage = y;
	if (zoom_factor > 1.0f) {
	    yInUnzoomedImage = ((float) y + image_shift_y) / zoom_factor;
	}				
		
	int c_x = width/2;
	int c_y = height/2;
		    	    		
	// determine the radius in pixels
	int dx = Math.abs((int) xInUnzoomedImage - c_x);
        int dy = Math.abs((int) yInUnzoomedImage - c_y);
	float radius = (float) Math.sqrt((dx * dx) + (dy * dy));
			
	// find the radius (in pixels) from the center to the image edge
	int max_radius = (Math.min(width, height) - 4) / 2;
							    
	if (radius <= max_radius) {
	    // then we are inside the image
	    // compute lat:
	    float lat_adj = radius / (float) max_radius * (90.0f - lat_extent);
	    if (plot_northern) {
		lat = 90.0f - lat_adj;
	    } else {
		lat = -90.0f + lat_adj;
	    }
	}
		
		
	return lat;
    }


    /**
     * Gets the longitude for a point in the image given the x,y position (pixels).
     *
     * @param  x    pixel position of x (from left edge of image)
     * @param  y    pixel position of y (from top edge of image)
     */
    
    public float getLongitude(int x, int y) {
	float lon = -999.99f;
			
	// note pixel points x,y are for zoomed images
			
	// correct pixel coordinates if zooming:
	float xInUnzoomedImage = x;
	if (zoom_factor > 1.0f) {
	    xInUnzoomedImage = ((float) x + image_shift_x) / zoom_factor;
	}
	float yInUnzoomedImage = y;
	if (zoom_factor > 1.0f) {
	    yInUnzoomedImage = ((float) y + image_shift_y) / zoom_factor;
	}				
		
	int c_x = width/2;
	int c_y = height/2;
		    	    		
        int dx = ((int) xInUnzoomedImage - c_x);
        // Negated because image y grows downward.
        int dy = -1 * ((int) yInUnzoomedImage - c_y);

	// With dx 0 the double division gives plus or minus infinity, so plus or minus 90. At the
	// exact center 0/0 gives NaN. Any pixel gets a value, even outside the circle.
	float degrees = (float) Math.toDegrees(Math.atan((double) dy / dx));
		    
	       
	// Moves the left half-plane into the result range (-180, 180].
	if (dx < 0) {
            if (dy >= 0) {
                degrees = degrees + 180.0f;
	    } else {
                degrees = degrees - 180.0f;
	    }
        }		    

	if (!plot_northern) {
	    // Net effect is negation, mirroring the southern flip in getNormalXY.
	    degrees = 360.0f - (degrees + 180.0f);
            degrees = degrees - 180.0f;
        }
		    		
	return degrees;
	
    }

	
    public Vector getOutline() {
        // returns a vector of points for the outline
	Vector temp_points = new Vector();
		    
	float starting_lat_ext = lat_extent;
	if (!plot_northern) {
	    starting_lat_ext = -1.0f * lat_extent;
	}
		    
	// About 3600 points on the lat_extent circle. The float steps drift, so the exact final
	// longitude is not guaranteed.
	for (float lon = -180.0f; lon <= 180.0f; lon+= 0.1f) {
	    Point c_point = getXY(starting_lat_ext, lon);
	    temp_points.add(c_point);
	}
		    
	return temp_points;
    }

    
    /**
     * Computes the gridline label positions that fall inside the given area.
     *
     * @param  label_width    width of the labelled area in pixels
     * @param  label_height   height of the labelled area in pixels
     * @param  lat_interval   spacing of the latitude gridlines
     * @param  lon_interval   spacing of the longitude gridlines
     * @return      a vector holding the labels, their points and their line types ("lat" or "lon")
     */
    public Vector getGridlineNumbers(int label_width, int label_height, float lat_interval, float lon_interval) {
	// get the gridline labels

	Vector return_labels = new Vector();
	Vector labels = new Vector();
	Vector points = new Vector();
	Vector line_type = new Vector(); // lat or lon
	
		
	Rectangle rect = new Rectangle(0, 0, label_width, label_height);
	    
	for (float lon = 0.0f; lon <= 180.0f; lon+=lon_interval) {
	    // In the south this is outside the projection and returns the sentinel, which rect never
	    // contains. The walk continues until lat_i passes -lat_extent.
	    Point c_point = getXY(lat_extent, lon); // lat_extent is always positive
	    
	    if (plot_northern) {
		// north: step toward the pole until the point lies inside the rectangle
		for (float lat_i = lat_extent; lat_i <= 90 && !rect.contains(c_point.x, c_point.y); lat_i+=.25f, c_point = getXY(lat_i, lon)) {
		}
	    } else {
		// south: step toward the pole until the point lies inside the rectangle
		for (float lat_i = lat_extent; lat_i >= -90 && !rect.contains(c_point.x, c_point.y); lat_i-=.25f, c_point = getXY(lat_i, lon)) {
		}
	    }

	    if (rect.contains(c_point.x, c_point.y)) {
		points.add(c_point);
		// Truncated to two decimals, so 22.5 gives "22.5". Whole intervals print as integers, so
		// 30 gives "30".
		String c_label = "" + (int) (lon * 100) / 100.0f;
		if ((lon_interval) % 1 == 0) {
		    c_label = "" + (int) lon;
		}
		labels.add(c_label);
		line_type.add("lon");
	    }
		
	}
		
	for (float lon = 0.0f; lon >= -180.0f; lon-=lon_interval) {

	    // 0 is already labelled by the loop above.
	    if (lon != 0) {	// note exclude zero
		Point c_point = getXY(lat_extent, lon); // lat_extent is always positive
		    
		if (plot_northern) {
		    // north: step toward the pole until the point lies inside the rectangle
		    for (float lat_i = lat_extent; lat_i <= 90 && !rect.contains(c_point.x, c_point.y); lat_i+=.25f, c_point = getXY(lat_i, lon)) {
		    }
		} else {
		    // south: step toward the pole until the point lies inside the rectangle
		    for (float lat_i = lat_extent; lat_i >= -90 && !rect.contains(c_point.x, c_point.y); lat_i-=.25f, c_point = getXY(lat_i, lon)) {
		    }
		}
		if (rect.contains(c_point.x, c_point.y)) {
		    points.add(c_point);
		    String c_label = "" + (int) (lon * 100) / 100.0f;
		    if ((lon_interval) % 1 == 0) {
			c_label = "" + (int) lon;
		    }
		    labels.add(c_label);
		    line_type.add("lon");
		}
	    }
		
	}
		    
		    
	// lat labels
		    
	// find where the main lon gridline is
	float main_lon = -32768.0f;
		    
	// Picks the longitude whose latitude gridline points fall inside rect most often. Ties keep
	// the first one found, positive longitudes first.
	int max_contains = 0;
	for (float lon = 0.0f; lon <= 180.0f; lon+=lon_interval) {
	    int c_contains = 0;
		    
	    // count the lat gridline points on this lon that lie inside the rectangle
	    for (float lat = 0.0f; lat <= 90.0f; lat+=lat_interval) {
		Point c_point = getXY(lat, lon);
		if (rect.contains(c_point.x, c_point.y)) {
		    c_contains++;
		}
	    }
		    
	    for (float lat = 0.0f; lat >= -90.0f; lat-=lat_interval) {
		Point c_point = getXY(lat, lon);
		if (rect.contains(c_point.x, c_point.y)) {
		    c_contains++;
		}
	    }
		    
	    if (c_contains > max_contains) {
		max_contains = c_contains;
		main_lon = lon;
	    }
			
	}
		    
	for (float lon = 0.0f; lon >= -180.0f; lon-=lon_interval) {
		    
	    int c_contains = 0;
		    
	    // count the lat gridline points on this lon that lie inside the rectangle
	    for (float lat = 0.0f; lat < 90.0f; lat+=lat_interval) {
		Point c_point = getXY(lat, lon);
		if (rect.contains(c_point.x, c_point.y)) {
		    c_contains++;
		}
	    }
		    
	    for (float lat = 0.0f; lat > -90.0f; lat-=lat_interval) {
		Point c_point = getXY(lat, lon);
		if (rect.contains(c_point.x, c_point.y)) {
		    c_contains++;
		}
	    }
		    
	    if (c_contains > max_contains) {
		max_contains = c_contains;
		main_lon = lon;
	    }
			
	}
		    
	// got the main_lon

	for (float lat = 0.0f; lat < 90.0f; lat+=lat_interval) {
	    Point c_point = getXY(lat, main_lon);
	    if (rect.contains(c_point.x, c_point.y)) {
		points.add(c_point);
		String c_label = "" + (int) (lat * 100) / 100.0f;
		if ((lat_interval) % 1 == 0) {
		    c_label = "" + (int) lat;
		}
		labels.add(c_label);
		line_type.add("lat");
	    }
	}
		    
	for (float lat = 0.0f; lat > -90.0f; lat-=lat_interval) {
	    // 0 is already labelled by the loop above.
	    if (lat != 0.0f) {	// exclude the center value
		Point c_point = getXY(lat, main_lon);
		if (rect.contains(c_point.x, c_point.y)) {
		    points.add(c_point);
		    String c_label = "" + (int) (lat * 100) / 100.0f;
		    if ((lat_interval) % 1 == 0) {
			c_label = "" + (int) lat;
		    }
		    labels.add(c_label);
		    line_type.add("lat");
		}
	    }
		
	}
		    
	// Three parallel vectors; index i of each describes the same label.
	return_labels.add(labels);
	return_labels.add(points);
	return_labels.add(line_type);
		    
	return return_labels;
    }

	
    /**
     * Builds a text describing the image center point and zoom.
     *
     * @return      the location description
     */
    public String getLocationString() {
	String location_string = "";
		    
	// Center Point:
		    
		    
	float r_image_center_lat = (int)(image_center_lat * 10.0f)/(float) 10;
	float r_image_center_lon = (int)(image_center_lon * 10.0f)/(float) 10;
		    	    		    
	// for locations:
	String loc_lat = "" + Math.abs(r_image_center_lat);
	String loc_lon = "" + Math.abs(r_image_center_lon);
		    
	// Exactly 0 gets no N/S or E/W suffix.
	if (image_center_lat < 0) {
	    loc_lat = loc_lat + "S";
	} else if (image_center_lat > 0) {
	    loc_lat = loc_lat + "N";
	}
		    
	if (image_center_lon < 0) {
	    loc_lon = loc_lon + "W";
	} else if (image_center_lon > 0) {
	    loc_lon = loc_lon + "E";
	}
		    
		    

	location_string += "" + "   Center Point: " + loc_lat + " / " + loc_lon;	    
	
	// Unzoomed, the pole text replaces the center text.
	if (zoom_factor == 1) {
	    if (plot_northern) {
		location_string = "Center Point: North Pole";
	    } else {
		location_string = "Center Point: South Pole";
	    }
	}
                    
	
	// Add zoom
	if (zoom_factor > 1) {
	    String tmp_zoom = "" +(int) zoom_factor;
	    // Non-whole zoom is truncated to one decimal: 2.75 gives "2.7".
	    if (zoom_factor % 1 != 0) {
		// round it
		float r_zoom = (int)(zoom_factor * 10.0f)/(float) 10;
		tmp_zoom = "" + r_zoom;
	    }
	    
	    location_string += "" + "  (zoom: " + tmp_zoom + "x)";
	}

	return location_string;
    }

    
    /**
     * Returns the footprint size for each whole latitude from 0 to 90.
     *
     * @return      the footprint sizes, scaled by the zoom factor
     */
    public float[] getFootprintSizes() {
	// One entry per whole latitude 0..90. Every entry equals zoom_factor.
	float[] footprint_sizes = new float[91];
		    
	for (int lat = 0; lat <= 90; lat++) {
	    float tmp_size = 1.0f * zoom_factor;                
                footprint_sizes[lat] = tmp_size;
	}
        
	return footprint_sizes;
    }
    
    
}
