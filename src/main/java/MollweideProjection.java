import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

/** Uses default parameters to perform Mollweide projection calculations.
  */
public class MollweideProjection
{

  /** width of image to which the projection is to be applied */
  private int width;

  /** height of image to which the projection is to be applied */
  private int height;

  /** floating point width of image to which the projection is to be applied */
  private float fwidth;

  /** floating point height of image to which the projection is to be applied */
  private float fheight;

  /** Longitude which lies in the center of the globe at zoom_factor = 1. */
  private float center_lon;

  /**
   * At 1 nothing is shifted. getXY scales and shifts only above 1.
   */
  private float zoom_factor;

  private float image_center_lat;
  private float image_center_lon;

  private float image_shift_x;
  private float image_shift_y;

  // Used for map projection calculations...
  //========================================
  private float center_adjust_x;
  /**
   * Both come from integer division, e.g. width 801 gives 400.
   */
  private int center_adjust_y;
  private float adjustment_x;
  private float adjustment_y;
  /**
   * Scratch outputs of getNormalXY, overwritten on every call, so concurrent calls on one instance
   * would overwrite each other's results.
   */
  private float normal_x;             // x projection coordinate of current point
  private float normal_y;             // y projection coordinate of current point


  /** Construcs MollweideProjection object and sets its parameters.
    * @param proj_data coordinate system parameters
    * @param width width of image to which projection is to be applied
    * @param height height of image to which projection is to be applied
    */
  public MollweideProjection(ProjectionData proj_data, int width, int height)
  {
    this.width = width;
    this.height = height;
    this.fwidth = width;
    this.fheight = height;
    this.center_lon = proj_data.getCenterLon ();
    this.zoom_factor = proj_data.getZoomFactor ();
    this.image_center_lat = proj_data.getImageCenterLat ();
    this.image_center_lon = proj_data.getImageCenterLon ();

    center_adjust_x = width/2;
    center_adjust_y = height/2;

    // Horizontal scale: fit the equator from -179.9 to 179.9 degrees into width-4 pixels.
    double theta_equator = Math.asin(Math.toRadians(0.0));
    // Mollweide x is 2*sqrt(2)*lambda*cos(theta)/pi, with cos(theta) = 1 on the equator. The span
    // from -179.9 to 179.9 degrees is about 5.654 units, so width 404 gives 400/5.654, about 70.7
    // pixels per unit.
    double left_x = 2.828427125*Math.toRadians(-180f + 0.1f)*Math.cos(theta_equator)/Math.PI;
    double right_x = 2.828427125*Math.toRadians(180f - 0.1f)*Math.cos(theta_equator)/Math.PI;
    adjustment_x = (width-4) / (float) (right_x - left_x);


    // At the poles theta is +-pi/2, so y = sqrt(2)*sin(theta) = +-1.414 and the range is 2.828.
    // Using the width here keeps both axes near the same scale: width 404 gives 200/2.828, about
    // 70.7.
    double top_lat_sin = 1.414213562 * Math.sin(Math.asin(2*Math.toRadians(90f)/Math.PI));
    double bottom_lat_sin = 1.414213562 * Math.sin(Math.asin(2*Math.toRadians(-90f)/Math.PI));
    float lat_sin_range = (float) Math.abs(top_lat_sin - bottom_lat_sin);
    adjustment_y = (fwidth-4)/2f / lat_sin_range;


    // Shrink both scales if the globe would not fit vertically.
    int top_y = height - (center_adjust_y + (int) (top_lat_sin * adjustment_y));
    int bottom_y = height - (center_adjust_y + (int) (bottom_lat_sin * adjustment_y));
    // Example: width 404 and height 100 give top_y = 100 - (50 + 100) = -50. Then scale = 100/200
    // = 0.5, and both axes shrink equally, keeping the 2:1 ellipse.
    if (top_y < 0 || bottom_y > height)
    {
      float scale = fheight / (lat_sin_range * adjustment_y);
      adjustment_y *= scale;
      adjustment_x *= scale;
    }

    // Calculate image shift parameters.
    if (zoom_factor == 1)
    {
      this.image_shift_x = 0;
      this.image_shift_y = 0;
    }
    else
    {
      // Calculate the Mollweide projection_x and projection_y values of the image center lat/lon...
      this.getNormalXY (image_center_lat, image_center_lon);
      //
      // Account for zoom_factor...
      //
      float image_center_x_zoomed = this.normal_x * zoom_factor;
      // normal_x and normal_y were just set by getNormalXY, which uses the scales above, so this
      // block must follow them. The shift puts the zoomed image center at the middle of the image.
      float image_center_y_zoomed = this.normal_y * zoom_factor;
      //
      // Calculate how many pixels left and down from top left corner (x = 0, y = 0) are
      // needed to display the center of the zoomed image in the center of the visible swath.
      this.image_shift_x = image_center_x_zoomed - fwidth/2;
      this.image_shift_y = image_center_y_zoomed - fheight/2;
    }

  }


  /** Returns pixel/line location for the specified geographic location.
   * @param lat Latitude of location to be located in image
   * @param lon Longitude of location to be located in image
   * @return Point object containing pixel/line of given geographic location
   */
  public Point getXY (float lat, float lon)
  {
    // Short.MIN_VALUE in both coordinates marks a location outside the valid range or one that
    // cannot be projected.
    int x = Short.MIN_VALUE;
    int y = Short.MIN_VALUE;

    // Ignore (flag as invalid) those pixels which are outside of the
    //  globe projection area...
    if (lat >= -90 && lat <= 90 && lon >= -180 && lon <= 180)
    {
      this.getNormalXY (lat, lon);

      if (this.normal_x != -999.99f && this.normal_y != -999.99f)
      {

        // Set data value of this pixel in picture array...
        if (zoom_factor > 1)
        {
          // Apply sizing factor...
          normal_x *= zoom_factor;
          normal_y *= zoom_factor;

          // Shift the x,y point to the appropriate swath location...
          normal_x -= image_shift_x;
          normal_y -= image_shift_y;
        }

        // The cast truncates toward zero, e.g. -0.7 becomes 0.
        x = (int)normal_x;
        y = (int)normal_y;
      }
    }

    return new Point (x, y);
  }


  /** Computes the unzoomed pixel/line location for the specified geographic location
    * and stores it in normal_x/normal_y.  Used internally.
    * @param lat Latitude of location to be located in image
    * @param lon Longitude of location to be located in image
    */
  private void getNormalXY (float lat, float lon)
  {
    float MISSING_DATA_FLAG = -999.99f;
    double PI = 3.14159265358979323846;  // pi

    float lon_hemi_diff;        // lon-center_lon
    double n_lon_sin_lat;       // projected x term
    double n_lon_cos_lat;       // projected y term
    double theta;               // theta used my Mollweide
    double lat_rad;             // latitude in radians
    double lon_rad;             // longitude offset from center in radians

    this.normal_x = MISSING_DATA_FLAG;
    this.normal_y = MISSING_DATA_FLAG;

    // Returns with normal_x and normal_y left at the -999.99f flag.
    if (lat == MISSING_DATA_FLAG || lon == MISSING_DATA_FLAG)
      return;

    lon_hemi_diff = lon - this.center_lon;

    // Map lon value to between -180 and +180
    if (lon_hemi_diff > 180f)
    {
      // Wraps once, e.g. lon 170 with center_lon -170 gives 340, which maps to -20.
      lon_hemi_diff = -180f + (lon_hemi_diff - 180f);
    }
    else if (lon_hemi_diff < -180f)
    {
      lon_hemi_diff = 180f - (-180f - lon_hemi_diff);
    }

    //Use default Mollweide projection projection of Earth grid coordinate system...
    // Perform TRUE calculations here
    //===============================
    lat_rad = Math.toRadians((double) lat);
    lon_rad = Math.toRadians((double) lon_hemi_diff);

    // solve 2*theta + sin(2*theta) = PI*sin(lat) by Newton's method
    theta = Math.asin(2*lat_rad/PI);
    // Newton's method on f = 2*theta + sin(2*theta) - pi*sin(lat). Its derivative 2 +
    // 2*cos(2*theta) = 4*cos^2(theta) vanishes at the poles, so iteration stops once cos(theta) is
    // near 0. At lat +-90 the initial guess asin(+-1) is already the root.
    for (int k = 0; k < 20 && Math.cos(theta) > 1e-9; k++)
      theta -= (2*theta + Math.sin(2*theta) - PI*Math.sin(lat_rad)) / (2 + 2*Math.cos(2*theta));
    n_lon_sin_lat = 2.828427125*lon_rad*Math.cos(theta)/PI;
    n_lon_cos_lat = (1.414213562 * Math.sin(theta));

    this.normal_x = this.center_adjust_x + (float) (this.adjustment_x * n_lon_sin_lat);
    // Image rows grow downward, so the projected y is subtracted from the height.
    this.normal_y = this.fheight - ((float) (this.center_adjust_y) +
                                    (float) (this.adjustment_y * n_lon_cos_lat));

    if (normal_x < this.center_adjust_x)
    {
      // Every point left of center_adjust_x moves 3 pixels right. getLatitude and getLongitude do
      // not take this back.
      this.normal_x += 3;
    }
  }


  /** Returns the latitude of the given grid cell if it is an earth location.  Latitude is returned between -90 and 90 degrees.
   * @param x x coordinate of image raster.
   * @param y y coordinate of image raster.
   */
  public float getLatitude (int x, int y)
  {
    float lat = -999.99f;
    double latitude = 0.0;
    double ny_tan_b = 0.0;
    double theta = 0.0;

    // Latitude depends on y alone; x is not read.
    float y_flt = y;
    if (zoom_factor > 1f)
    {
      // ========================================================================
      // Correct y coordinate for any image zoom performed by user...
      // ========================================================================
      // Shift y value down accordingly
      y_flt = (y_flt + image_shift_y) / zoom_factor;
    }

    // Reverses y = sqrt(2)*sin(theta). Example: a row adjustment_y pixels above center gives 1, so
    // theta = asin(1/1.414) = pi/4 and lat = asin((pi/2+1)/pi), about 54.9 degrees.
    ny_tan_b = (double) (-1f * (y_flt - center_adjust_y)) / adjustment_y;

    double value_for_arcsin = ny_tan_b / 1.414213562;

    // Rows above or below the ellipse give an argument outside [-1, 1]. The negated form also
    // rejects NaN.
    if (!(value_for_arcsin >= -1 && value_for_arcsin <= 1))
      return -999.99f;

    theta = Math.asin(ny_tan_b/1.414213562);
    latitude = Math.asin((2*theta+Math.sin(2*theta))/Math.PI);

    lat = (float) Math.toDegrees(latitude);

    return lat;
  }

  /** Returns the longitude of the given grid cell if it is an earth location
    * raster.  Longitude is returned between -180 and 180 degrees.
    * @param x x coordinate of raster.
    * @param y y coordinate of raster.
    */
  public float getLongitude (int x, int y)
  {
    float lon = -999.99f;
    double nx_over_cos_phi = 0.0;
    double ny_tan_b = 0.0;
    double longitude_rad = 0.0;

    float x_flt = x;
    float y_flt = y;
    if (zoom_factor > 1f)
    {
      // ========================================================================
      // Correct x,y coordinates for any image zoom performed by user...
      // ========================================================================
      // Shift x and y values left and down accordingly
      x_flt = (x_flt + image_shift_x) / zoom_factor;
      y_flt = (y_flt + image_shift_y) / zoom_factor;
    }

    nx_over_cos_phi = (double) (x_flt - center_adjust_x) / this.adjustment_x;
    ny_tan_b = (double) (-1f * (y_flt - center_adjust_y)) / adjustment_y;
    double value_for_arcsin = ny_tan_b / 1.414213562;

    if (!(value_for_arcsin >= -1 && value_for_arcsin <= 1))
      return -999.99f;

    // Computes lambda = pi*x/(2*sqrt(2)*cos(theta)). Near the poles cos(theta) approaches 0 and
    // lambda grows large, and the range check below then rejects points outside the ellipse.
    longitude_rad = nx_over_cos_phi * Math.PI / (2.828427125*Math.cos(Math.asin(ny_tan_b/1.414213562)));
    lon = (float) Math.toDegrees(longitude_rad);
    // Checked before center_lon is added, so rejection depends only on the position within the
    // ellipse.
    if (lon < -180.0f || lon > 180.0f)
      return -999.99f;

    lon = lon + this.center_lon;    // lon now covers full valid range

    // Account for crossing the dateline
    if (lon > 180f)
    {
      // For example, 170 + 30 = 200 becomes -160.
      lon = -180f + (lon - 180f);
    }
    else if (lon < -180f)
    {
      lon = 180f - (-180f - lon);
    }

    return lon;
  }


  /** Returns a vector containing the x,y coordinates of an outline
    * map of the feature being mapped.  Vector
    * elements consist of Point objects.
    * @return A vector containing the x,y coordinates of an outline
    * map of the feature being mapped.
    */
  public Vector getOutline ()
  {
    Vector points = new Vector ();

    float real_center_lon = this.center_lon;
    // With center 0, longitudes 180 and -180 fall on the eastern and western edges of the ellipse.
    // getXY reads center_lon, so the value must be restored before returning.
    this.center_lon = 0;    // force center_lon to a standard value, then set it back later...

    //
    // build the eastern boundary
    //
    for (float lat = -90f; lat <= 90f; lat += 0.1f)
    {
      Point p = getXY (lat, 180f);
      points.add (p);
    }

    //
    // build the western boundary
    //
    for (float lat = 90f; lat >= -90f; lat -= 0.1f)
    {
      Point p = getXY (lat, -180f);
      points.add (p);
    }

    this.center_lon = real_center_lon;

    return points;
  }


  /** Returns a vector which contains a set of vectors which together define
    * the gridline numbers, x/y gridline intersection coordinates, and gridline intersection directional
    * orientations.  The first vector contained is the vector of gridline number labels.  The
    * second vector is the vector of Points that define the x/y coordinates of
    * each gridlines crossing of the image frame.  The third vector defines the
    * gridline directional orientations (lat or lon) at each intersection in
    * one-to-one correlation with the second vector.
    * @param width width of image to which projection is to be applied
    * @param height height of image to which projection is to be applied
    * @param lat_interval latitude interval between successive orthogonal gridlines
    * @param lon_interval longitude interval between successive orthogonal gridlines
    * @return Returns a vector which contains a set of vectors which together define the gridline
    * numbers, x/y gridline intersection coordinates, and gridline intersection directional
    * orientations.
    */
  public Vector getGridlineNumbers (int width, int height, float lat_interval,
    float lon_interval)
  {
    // The three vectors are parallel: the same index gives a label, its point and its orientation.
    Vector v = new Vector ();
    Vector labels = new Vector ();
    Vector points = new Vector ();
    Vector label_orientations = new Vector ();

    Rectangle image_rect = new Rectangle (0, 0, width, height);


    // lon_interval must be positive, or this loop never ends. The same holds for lat_interval in
    // the loops below.
    for (float longi = 0; longi <= 180; longi += lon_interval)
    {
      // Work from the equator toward one of the polar regions
      // until a location is found which is inside of the image
      // rectangle...
      Point p = getXY (0f, longi);
      // Walks from the equator toward the hemisphere of the image center in 0.25-degree steps, up
      // to 80 degrees, stopping at the first point inside the image. A meridian with no such point
      // gets no label.
      if (this.image_center_lat >= 0)
      {
        for (float lati = 0; lati <= 80 && !image_rect.contains (p.x, p.y);
             lati += 0.25f, p = getXY (lati, longi))
          ;
      }
      else
      {
        for (float lati = 0; lati >= -80 && !image_rect.contains (p.x, p.y);
             lati -= 0.25f, p = getXY (lati, longi))
          ;
      }

      if (!image_rect.contains (p.x, p.y))
        continue;

      points.add (p);
      // Truncates to two decimals, e.g. 12.345 gives "12.34". Whole-number intervals print without
      // decimals, e.g. "30".
      String lon_int = "" + (int) (longi*100)/100f;
      if (lon_interval%1f == 0.0f)
        lon_int = "" + (int) (longi);

      labels.add (lon_int);
      label_orientations.add ("lon");
    }


    for (float longi = 0; longi >= -180; longi -= lon_interval)
    {
      // 0 was already labelled in the eastern loop.
      if (longi == 0f)
        continue;

      // Work from the equator toward one of the polar regions
      // until a location is found which is inside of the image
      // rectangle...
      Point p = getXY (0f, longi);
      if (this.image_center_lat >= 0)
      {
        for (float lati = 0; lati <= 80 && !image_rect.contains (p.x, p.y);
             lati += 0.25f, p = getXY (lati, longi))
          ;
      }
      else
      {
        for (float lati = 0; lati >= -80 && !image_rect.contains (p.x, p.y);
             lati -= 0.25f, p = getXY (lati, longi))
          ;
      }

      if (!image_rect.contains (p.x, p.y))
        continue;

      points.add (p);
      String lon_int = "" + (int) (longi*100)/100f;
      if (lon_interval%1f == 0.0f)
        lon_int = "" + (int) (longi);

      labels.add (lon_int);
      label_orientations.add ("lon");
    }


    for (float lati = 0; lati < 90; lati += lat_interval)
    {
      // Latitude labels sit on the meridian through the image center.
      Point p = getXY (lati, this.image_center_lon);
      if (!image_rect.contains (p.x, p.y))
        continue;

      points.add (p);
      String lat_int = "" + (int) (lati*100)/100f;
      if (lat_interval%1f == 0.0f)
        lat_int = "" + (int) lati;
      labels.add (lat_int);
      label_orientations.add ("lat");
    }


    for (float lati = 0; lati > -90; lati -= lat_interval)
    {
      if (lati == 0)
        continue;

      Point p = getXY (lati, this.image_center_lon);
      if (!image_rect.contains (p.x, p.y))
        continue;

      points.add (p);
      String lat_int = "" + (int) (lati*100)/100f;
      if (lat_interval%1f == 0.0f)
        lat_int = "" + (int) lati;
      labels.add (lat_int);
      label_orientations.add ("lat");
    }


    v.add (labels);
    v.add (points);
    v.add (label_orientations);

    return v;
  }


  /** Returns a formatted specification of the location of
    * the center point of the projected image.
    */
  public String getLocationString ()
  {
    float lat_value = image_center_lat;
    float lon_value = image_center_lon;
    // Truncates toward zero to one decimal, e.g. -12.37 becomes -12.3 and prints as "12.3S". The
    // suffix comes from the untruncated value.
    lat_value = (int) (lat_value * 10) / 10f;
    lon_value = (int) (lon_value * 10) / 10f;

    // At zoom factor 1, the reported latitude is 0.
    if (zoom_factor == 1)
        lat_value = 0;

    String name_value = "Center Point: ";
    String lat_suffix = "";
    String lon_suffix = "";

    if (image_center_lat < 0)
      lat_suffix = "S";
    else if (image_center_lat > 0)
      lat_suffix = "N";

    if (image_center_lon < 0)
      lon_suffix = "W";
    else if (image_center_lon > 0)
      lon_suffix = "E";

    String lat_string = Math.abs(lat_value) + lat_suffix;
    String lon_string = Math.abs(lon_value) + lon_suffix;


    name_value = name_value + lat_string + "/";

    name_value += lon_string;

    String zoom_factor_str = ((int) zoom_factor) + "";
    // For example, 2.5 prints "2.5" and 3 prints "3". The zoom is appended only above 1.
    if (zoom_factor%1f != 0f)
    {
      float zoom = (int) (zoom_factor*10);
      zoom = zoom / 10f;
      zoom_factor_str = zoom + "";
    }

    if (zoom_factor > 1)
        name_value += "  (zoom: " + zoom_factor_str + "x)";

    return name_value;
  }


  /** Returns a float[] containing the default size of data <I>footprints</I>
    * to be drawn for each gridline parallel.
    * @return Returns a float[] containing the default size of data <I>footprints</I>
    * to be drawn for each gridline parallel.
    */
  public float [] getFootprintSizes ()
  {
    // One entry per whole degree of latitude, indexes 0 to 90, each equal to zoom_factor.
    float [] footprint_sizes = new float [91];
    for (int ii = 0; ii <= 90; ii++)
    {
      footprint_sizes[ii] = 1f*zoom_factor;
    }

    return footprint_sizes;
  }

}
