import java.awt.Point;
import java.util.Vector;

public class PartialEarthProjection {

    private int	width;			//  Width of displayed image
    private int	height;			//  Height of displayed image
    private float	fwidth;		//  Width of displayed image (float)
    private float	fheight;		//  Height of displayed image (float)

    private float	left_lon;		
    private float	right_lon;
    private float	top_lat;	
    private float	bottom_lat;
    private float	center_lon;

    private float	zoom_factor;
    private float	image_center_lat;
    private float	image_center_lon;

    private float	image_shift_x;	//  x,y shift to keep partial Image earth 
    private float	image_shift_y;	//  centered when zooming

    private boolean	crosses_dateline;	//  Image crosses international dateline
    private float	dateline_x;		//  x position of dateline in the image

    private float	normal_x;		//  x,y pixel in normal (non-zoomed) image
    private float	normal_y;		

    public PartialEarthProjection (ProjectionData projection_data,
			           int display_width, int display_height) {

	/*  Record the display size and the maximum extents in Lat/Lon for
	 *  this area of the Earth.
	 */
	width  = display_width;
	height = display_height;
	fwidth = (float) width;
	fheight = (float) height;

	left_lon	= projection_data.getMaxLeftLon() + 180.0f; 
	right_lon	= projection_data.getMaxRightLon() + 180.0f;
	top_lat		= projection_data.getMaxTopLat() + 90.0f;
	bottom_lat	= projection_data.getMaxBottomLat() + 90.0f;

 	/*  If the left longitude is larger than the right longitude, then
	 *  the image crosses the International Dateline.  We need to record
	 *  the x position of the dateline so that we can set the longitude
	 *  correctly later.
	 */
	if (left_lon >= right_lon) {
	    crosses_dateline = true;
	} else {
	    crosses_dateline = false;
	}
	dateline_x = 
	      ((360.0f - left_lon) / (360f - left_lon + right_lon)) * fwidth;


	/*  Get the zoom factor and the (lat,lon) center of the displayed
	 *  image.
	 */
	zoom_factor = projection_data.getZoomFactor();
   	image_center_lon = projection_data.getImageCenterLon();
   	image_center_lat = projection_data.getImageCenterLat();

	if (zoom_factor == 1.0f) {
	    image_shift_x = 0.0f;
	    image_shift_y = 0.0f;
	} else {

	    /*  Get the pixel position (x,y) in the normal image corresponding
	     *  to the center (lat,lon) of the zoomed image for display.
	     */
	    getNormalXY (image_center_lat, image_center_lon);
	    normal_x *= zoom_factor;
	    normal_y *= zoom_factor;

	    /*  If we zoomed the image then we need to determine the pixel offset
	     *  (x_shift,y_shift) we have to use when zooming
	     *  an earth image,  to keep the earth image centered on the screen.
	     *
	     *  When zooming the earth image, we initially should zoom about
	     *  the center pixel of the displayed image.  As the display pans 
	     *  all or part of the world, the pixel we should zoom about moves
	     *  out of the center towards an edge of the image.  At certain
	     *  pans, zooming causes parts of the earth to occur outside our
	     *  boundary.  We need to fix the zoom-shift to prevent this.
	     */
	    image_shift_x = normal_x - (fwidth / 2.0f);
	    image_shift_y = normal_y - (fheight / 2.0f);

	    /*  Now that we've computed the x_shift and y_shift to emulate the
	     *  pan, we should check to see if any part of the map is drawn above
	     *  the top of the display, or below the bottom. If so reduce
	     *  the y-shift accordingly so that the map is centered again.
	     */

	    /*  Convert all 4 corner lat/lon's (or their extremes), into the
	     *  pixels of the normal image (x,y).  Then see if any map 
	     *  projection coord is off the screen.
	     */
       	    Point xy;
	    xy = getXY (top_lat - 90.0f, 0.0f);
	    if (xy.y > 0) {
	        image_shift_y += (float) xy.y;
	    }

	    xy = getXY (bottom_lat - 90.0f, 0.0f);
	    if (xy.y < display_height) {
	        image_shift_y -= (float) (display_height - xy.y);
	    }

	    xy = getXY (0.0f, left_lon - 180.0f);
	    if (xy.x > 0) {
	        image_shift_x += (float) xy.x;
	    }

	    xy = getXY (0.0f, right_lon - 180.0f);
	    if (xy.x < display_width) {
	        image_shift_x -= (float) (display_width - xy.x);
	    }
	}
    }

    public Point getXY (float latitude, float longitude) {

  	/*  This routine takes a (lat,lon) in decimal degrees and returns a
	 *  Point containing the corresponding (x,y) coordinates in pixels.
	 */
	int x;
	int y;
	x = -32768;
	y = -32768;

	/*  We want the longitude to correspond to a normalized (unzoomed)
	 *  image position.  Any pans implied by a shift of longitude will
	 *  be applied in a later routine.
	 */
	getNormalXY (latitude, longitude);

	// Check for bad value first.
	if ((normal_x == -999.99f)  ||  (normal_y == -999.99f))  {
	    return new Point (x, y);
	}

	/*  If the image has been zoomed, then
	 *  we must zoom the values BEFORE applying the x/y-shifts.
	 */
	if (zoom_factor > 1.0f) {
	    normal_x = (normal_x * zoom_factor) - image_shift_x;
	    normal_y = (normal_y * zoom_factor) - image_shift_y;
	}

	x = (int)normal_x;
	y = (int)normal_y;
	return new Point (x, y);
    }

    private void getNormalXY (float latitude, float longitude) {

	normal_x = -999.99f;
	normal_y = -999.99f;

	/*  This routine takes a (lat,lon) in decimal degrees and returns the 
	 *  corresponding (x,y) coordinates in pixels.  These coords are 
	 *  assuming NO zooming of the image.  Zooming will be handled in 
	 *  a later routine.  We also do not need to deal with pans at this
 	 *  point.  The "center" of the normal image (unzoomed) is the same as
	 *  the center of the zoomed image if there were no zoom.
	 */
	if ((latitude != -999.99f)  &&
		(longitude != -999.99f))  {

	    /*  The image projection is centered about a longitude = 0 (or 180
	     *  internally).  Therefore, the left longitude should be less than
	     *  the right longitude, unless the displayed image crosses the 
	     *  international dateline.
	     *
	     *  Adjust the latitude & longitude by a 180/90 degree shift to
      	     *  make the equations for x & y a bit easier to deal with.
	     */
	    longitude += 180.0f;
	    latitude += 90.0f;
		
	    /*  Usually, we can simply determine the x & y pixel via linear
	     *  interpolation, without worrying about crossing the dateline.
	     */
	    if (!crosses_dateline) {
      		float lon_diff = right_lon - left_lon;
      		float lon_frac = (longitude - left_lon) / lon_diff;
      		normal_x = fwidth * lon_frac;
	    } else if (longitude <= right_lon) {
		normal_x = dateline_x + 
			(longitude / right_lon) * (fwidth - dateline_x);
	    } else {
		normal_x = ((longitude - left_lon)
			/ (360.0f - left_lon)) * dateline_x;
	    }

  	    /*  Longitude determines the x-position, but latitude is determined
	     *  by linear interpolation of the y position.
	     */
  	    float lat_diff = top_lat - bottom_lat;
  	    float lat_frac = (latitude - bottom_lat) / lat_diff;
	    normal_y = fheight - (fheight * (lat_frac));
	}
    }

    public float getLatitude (int x, int y) {

	/*  This routine takes a (x,y) in pixels and returns the 
	 *  corresponding latitude in decimal degrees.
	 */
	float latitude;

	/*  If a zoom factor is applied to the image, then we must "unzoom"
	 *  the (x,y) value BEFORE calculating the (lat,lon).
	 */
	float no_zoom_y = (float)y;
	if (zoom_factor > 1.0f) {
	    no_zoom_y = (no_zoom_y + image_shift_y) / zoom_factor;
	}
	float y_frac = (fheight - no_zoom_y) / fheight;
	latitude = bottom_lat + (y_frac * (top_lat - bottom_lat));
	latitude -= 90f;

	return latitude;
    }

    public float getLongitude (int x, int y) {

	float longitude = -999.99f;

	float no_zoom_x = (float)x;
	if (zoom_factor > 1.0f) {
	    no_zoom_x = (no_zoom_x + image_shift_x) / zoom_factor;
	}

	if (!crosses_dateline) {
	    float x_frac = no_zoom_x / fwidth;
	    longitude = left_lon + (x_frac * (right_lon - left_lon));
	} else if (no_zoom_x >= dateline_x) {
	    longitude = ((no_zoom_x - dateline_x) /
		    (fwidth - dateline_x)) * right_lon;
	} else {
	    float x_frac = no_zoom_x / dateline_x;
	    longitude = left_lon + (x_frac * (360f - left_lon));
	}
	longitude -= 180f;
	return longitude;
    }

    // Outlines are not implemented for a partial-Earth image,
    // so we'll just return null
    public Vector getOutline () { return null; }

    /*  Return the grid lines associated with a projection.  This returns
     *  a vector of 3 vectors.  The first is a list of the line labels,
     *  the 2nd is the grid line positions (x,y) and the 3rd vector are
     *  the strings "lat" and "lon", depending on whether the
     *  label corresponds to a latitude or longitude grid line.
     */
    public Vector getGridlineNumbers(int displayWidth, int displayHeight,
	    float latitude_increment, float longitude_increment) {

	Vector results = new Vector();
	Vector displayStrings = new Vector();
	Vector displayLocations = new Vector();
	Vector locationTypes = new Vector();

	// Add location strings for the longitude lines from 0 to 180 at the bottom edge
	for (float lon = 0.0f; lon <= 180.0f; lon += longitude_increment) {
	    Point xy = getXY (0.0f,lon);
	    displayLocations.add (new Point (xy.x, displayHeight - 1));
	    String temp = "" + (int)(lon * 100)/100.0f;
	    if ((longitude_increment % 1) == 0) {
		temp = "" + (int)lon;
	    }
	    displayStrings.add (temp);
	    locationTypes.add ("lon");
        }

	// Add location strings for the longitude lines from 0 to -180 at the bottom edge
	for (float lon = 0.0f; lon >= -180.0f; lon -= longitude_increment) {
	    if (lon == 0.0f) continue;
	    Point xy = getXY (0.0f,lon);
	    displayLocations.add (new Point (xy.x, displayHeight - 1));
	    String temp = "" + (int)(lon * 100)/100.0f;
	    if ((longitude_increment % 1) == 0) {
		temp = "" + (int)lon;
	    }
	    displayStrings.add (temp);
	    locationTypes.add ("lon");
        }

	// Add location strings for the latitude lines from 0 to 90 at the left edge
        for (float lat = 0.0f; lat < 90.0f; lat += latitude_increment) {
	    Point xy = getXY (lat, 0.0f);
	    displayLocations.add (new Point (1,xy.y));
	    String temp = "" + (int)(lat * 100)/100.0f;
	    if ((latitude_increment % 1) == 0) {
		temp = "" + (int)lat;
	    }
	    displayStrings.add (temp);
	    locationTypes.add ("lat");
        }

	// Add location strings for the latitude lines from 0 to -90 at the left edge
        for (float lat = 0.0f; lat > -90.0f; lat -= latitude_increment) {
	    if (lat == 0.0f) continue;
	    Point xy = getXY (lat, 0.0f);
	    displayLocations.add (new Point (1,xy.y));
	    String temp = "" + (int)(lat * 100)/100.0f;
	    if ((latitude_increment % 1) == 0) {
		temp = "" + (int)lat;
	    }
	    displayStrings.add (temp);
	    locationTypes.add ("lat");
        }

	results.add (displayStrings);
	results.add (displayLocations);
	results.add (locationTypes);
	return results;
    }

    /*  Return a label indicating the current LatLon extents of the
     *  display.  This will be text of the form
     *  "(xx.xW to xx.xE) (xx.xN to xx.xS)"
     */
    public String getLocationString () {

	float west_lon = getLongitude (0, 0); 
	float east_lon = getLongitude (width, 0); 

	float north_lat = getLatitude (0, 0); 
	float south_lat = getLatitude (0, height); 

	// Round the result to 1 decimal place
	west_lon = (float)((int)(west_lon*10)) / 10.0f;
	east_lon = (float)((int)(east_lon*10)) / 10.0f;
	north_lat = (float)((int)(north_lat*10)) / 10.0f;
	south_lat = (float)((int)(south_lat*10)) / 10.0f;

	String wleft_lon = "" + Math.abs(west_lon);
	String eright_lon = "" + Math.abs(east_lon);
	String ntop_lat = "" + Math.abs(north_lat);
	String sbottom_lat = "" + Math.abs(south_lat);

	if (west_lon < 0) {
	    wleft_lon += "W";
	} else if (west_lon > 0) {
	    wleft_lon += "E";
	}

	if (east_lon > 0) {
	    eright_lon += "E";
	} else if (east_lon < 0) {
	    eright_lon += "W";
	}

	if (north_lat > 0) {
	    ntop_lat += "N";
	} else if (north_lat < 0) {
	    ntop_lat += "S";
	}

	if (south_lat < 0) {
	    sbottom_lat += "S";
	} else if (south_lat > 0) {
	    sbottom_lat += "N";
	}

	return ("(" + wleft_lon + " to " + eright_lon + ") " +
		"(" + ntop_lat + " to " + sbottom_lat + ")");
	}

    public float[] getFootprintSizes() {

	/*  Footprint extents indexed by degree of latitude (0 to 90).
	 */
	float[] extents = new float[91];

	extents[90] = 0.012718401f;
	extents[89] = 0.012718401f;
	extents[88] = 0.012718401f;
	extents[87] = 0.012718401f;
	extents[86] = 0.012718401f;
	extents[85] = 0.012718401f;
	extents[84] = 0.012718401f;
	extents[83] = 0.012718401f;
	extents[82] = 0.012718401f;
	extents[81] = 0.012718401f;
	extents[80] = 0.012718401f;
	extents[79] = 0.012718401f;
	extents[78] = 0.012718401f;
	extents[77] = 0.012718401f;
	extents[76] = 0.012718401f;
	extents[75] = 0.012718401f;
	extents[74] = 0.012718401f;
	extents[73] = 0.012718401f;
	extents[72] = 0.012718401f;
	extents[71] = 0.012718401f;
	extents[70] = 0.012718401f;
	extents[69] = 0.012718401f;
	extents[68] = 0.012718401f;
	extents[67] = 0.012718401f;
	extents[66] = 0.012718401f;
	extents[65] = 0.012718401f;
	extents[64] = 0.012718401f;
	extents[63] = 0.012718401f;
	extents[62] = 0.012718401f;
	extents[61] = 0.012718401f;
	extents[60] = 0.012718401f;
	extents[59] = 0.012718401f;
	extents[58] = 0.012718401f;
	extents[57] = 0.012718401f;
	extents[56] = 0.012718401f;
	extents[55] = 0.012718401f;
	extents[54] = 0.012718401f;
	extents[53] = 0.012718401f;
	extents[52] = 0.012718401f;
	extents[51] = 0.012718401f;
	extents[50] = 0.012718401f;
	extents[49] = 0.012718401f;
	extents[48] = 0.012718401f;
	extents[47] = 0.012718401f;
	extents[46] = 0.012718401f;
	extents[45] = 0.012718401f;
	extents[44] = 0.012502111f;
	extents[43] = 0.012296736f;
	extents[42] = 0.012101627f;
	extents[41] = 0.011916186f;
	extents[40] = 0.011739864f;
	extents[39] = 0.011572158f;
	extents[38] = 0.011412603f;
	extents[37] = 0.011260771f;
	extents[36] = 0.011116268f;
	extents[35] = 0.0109787285f;
	extents[34] = 0.010847815f;
	extents[33] = 0.010723215f;
	extents[32] = 0.010604638f;
	extents[31] = 0.010491815f;
	extents[30] = 0.010384498f;
	extents[29] = 0.010282454f;
	extents[28] = 0.010185469f;
	extents[27] = 0.0100933425f;
	extents[26] = 0.010005888f;
	extents[25] = 0.009922932f;
	extents[24] = 0.009844315f;
	extents[23] = 0.009769887f;
	extents[22] = 0.009699508f;
	extents[21] = 0.009633048f;
	extents[20] = 0.009570389f;
	extents[19] = 0.009511418f;
	extents[18] = 0.009456033f;
	extents[17] = 0.009404136f;
	extents[16] = 0.009355641f;
	extents[15] = 0.009310464f;
	extents[14] = 0.0092685325f;
	extents[13] = 0.009229775f;
	extents[12] = 0.009194129f;
	extents[11] = 0.0091615375f;
	extents[10] = 0.009131948f;
	extents[9] = 0.0091053145f;
	extents[8] = 0.009081594f;
	extents[7] = 0.00906075f;
	extents[6] = 0.009042749f;
	extents[5] = 0.009027564f;
	extents[4] = 0.009015172f;
	extents[3] = 0.009005552f;
	extents[2] = 0.008998692f;
	extents[1] = 0.00899458f;
	extents[0] = 0.00899321f;

	float scale_factor = (fwidth / 360f) * zoom_factor;

	extents[90] = extents[90]*scale_factor/2 + 0.03f;
	extents[89] = extents[89]*scale_factor/2 + 0.03f;
	extents[88] = extents[88]*scale_factor/2 + 0.03f;
	extents[87] = extents[87]*scale_factor/2 + 0.03f;
	extents[86] = extents[86]*scale_factor/2 + 0.03f;
	extents[85] = extents[85]*scale_factor/2 + 0.03f;
	extents[84] = extents[84]*scale_factor/2 + 0.03f;
	extents[83] = extents[83]*scale_factor/2 + 0.03f;
	extents[82] = extents[82]*scale_factor/2 + 0.03f;
	extents[81] = extents[81]*scale_factor/2 + 0.03f;
	extents[80] = extents[80]*scale_factor/2 + 0.03f;
	extents[79] = extents[79]*scale_factor/2 + 0.03f;
	extents[78] = extents[78]*scale_factor/2 + 0.03f;
	extents[77] = extents[77]*scale_factor/2 + 0.03f;
	extents[76] = extents[76]*scale_factor/2 + 0.03f;
	extents[75] = extents[75]*scale_factor/2 + 0.03f;
	extents[74] = extents[74]*scale_factor/2 + 0.03f;
	extents[73] = extents[73]*scale_factor/2 + 0.03f;
	extents[72] = extents[72]*scale_factor/2 + 0.03f;
	extents[71] = extents[71]*scale_factor/2 + 0.03f;
	extents[70] = extents[70]*scale_factor/2 + 0.03f;
	extents[69] = extents[69]*scale_factor/2 + 0.03f;
	extents[68] = extents[68]*scale_factor/2 + 0.03f;
	extents[67] = extents[67]*scale_factor/2 + 0.03f;
	extents[66] = extents[66]*scale_factor/2 + 0.03f;
	extents[65] = extents[65]*scale_factor/2 + 0.03f;
	extents[64] = extents[64]*scale_factor/2 + 0.03f;
	extents[63] = extents[63]*scale_factor/2 + 0.03f;
	extents[62] = extents[62]*scale_factor/2 + 0.03f;
	extents[61] = extents[61]*scale_factor/2 + 0.03f;
	extents[60] = extents[60]*scale_factor/2 + 0.03f;
	extents[59] = extents[59]*scale_factor/2 + 0.03f;
	extents[58] = extents[58]*scale_factor/2 + 0.03f;
	extents[57] = extents[57]*scale_factor/2 + 0.03f;
	extents[56] = extents[56]*scale_factor/2 + 0.03f;
	extents[55] = extents[55]*scale_factor/2 + 0.03f;
	extents[54] = extents[54]*scale_factor/2 + 0.03f;
	extents[53] = extents[53]*scale_factor/2 + 0.03f;
	extents[52] = extents[52]*scale_factor/2 + 0.03f;
	extents[51] = extents[51]*scale_factor/2 + 0.03f;
	extents[50] = extents[50]*scale_factor/2 + 0.03f;
	extents[49] = extents[49]*scale_factor/2 + 0.03f;
	extents[48] = extents[48]*scale_factor/2 + 0.03f;
	extents[47] = extents[47]*scale_factor/2 + 0.03f;
	extents[46] = extents[46]*scale_factor/2 + 0.03f;
	extents[45] = extents[45]*scale_factor/2 + 0.03f;
	extents[44] = extents[44]*scale_factor/2 + 0.03f;
	extents[43] = extents[43]*scale_factor/2 + 0.03f;
	extents[42] = extents[42]*scale_factor/2 + 0.03f;
	extents[41] = extents[41]*scale_factor/2 + 0.03f;
	extents[40] = extents[40]*scale_factor/2 + 0.03f;
	extents[39] = extents[39]*scale_factor/2 + 0.03f;
	extents[38] = extents[38]*scale_factor/2 + 0.03f;
	extents[37] = extents[37]*scale_factor/2 + 0.03f;
	extents[36] = extents[36]*scale_factor/2 + 0.03f;
	extents[35] = extents[35]*scale_factor/2 + 0.03f;
	extents[34] = extents[34]*scale_factor/2 + 0.03f;
	extents[33] = extents[33]*scale_factor/2 + 0.03f;
	extents[32] = extents[32]*scale_factor/2 + 0.03f;
	extents[31] = extents[31]*scale_factor/2 + 0.03f;
	extents[30] = extents[30]*scale_factor/2 + 0.03f;
	extents[29] = extents[29]*scale_factor/2 + 0.03f;
	extents[28] = extents[28]*scale_factor/2 + 0.03f;
	extents[27] = extents[27]*scale_factor/2 + 0.03f;
	extents[26] = extents[26]*scale_factor/2 + 0.03f;
	extents[25] = extents[25]*scale_factor/2 + 0.03f;
	extents[24] = extents[24]*scale_factor/2 + 0.03f;
	extents[23] = extents[23]*scale_factor/2 + 0.03f;
	extents[22] = extents[22]*scale_factor/2 + 0.03f;
	extents[21] = extents[21]*scale_factor/2 + 0.03f;
	extents[20] = extents[20]*scale_factor/2 + 0.03f;
	extents[19] = extents[19]*scale_factor/2 + 0.03f;
	extents[18] = extents[18]*scale_factor/2 + 0.03f;
	extents[17] = extents[17]*scale_factor/2 + 0.03f;
	extents[16] = extents[16]*scale_factor/2 + 0.03f;
	extents[15] = extents[15]*scale_factor/2 + 0.03f;
	extents[14] = extents[14]*scale_factor/2 + 0.03f;
	extents[13] = extents[13]*scale_factor/2 + 0.03f;
	extents[12] = extents[12]*scale_factor/2 + 0.03f;
	extents[11] = extents[11]*scale_factor/2 + 0.03f;
	extents[10] = extents[10]*scale_factor/2 + 0.03f;
	extents[9] = extents[9]*scale_factor/2 + 0.03f;
	extents[8] = extents[8]*scale_factor/2 + 0.03f;
	extents[7] = extents[7]*scale_factor/2 + 0.03f;
	extents[6] = extents[6]*scale_factor/2 + 0.03f;
	extents[5] = extents[5]*scale_factor/2 + 0.03f;
	extents[4] = extents[4]*scale_factor/2 + 0.03f;
	extents[3] = extents[3]*scale_factor/2 + 0.03f;
	extents[2] = extents[2]*scale_factor/2 + 0.03f;
	extents[1] = extents[1]*scale_factor/2 + 0.03f;
	extents[0] = extents[0]*scale_factor/2 + 0.03f;

        return extents;
    }



}
