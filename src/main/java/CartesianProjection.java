/*
 * Maps latitude/longitude to pixel positions on an equirectangular world image and back,
 * optionally zoomed around a chosen center. The constructor copies center longitude, zoom and
 * image center from ProjectionData and, for zoomed views, works out pixel shifts that put the
 * image center mid-frame and pull the poles onto the frame edges when they would fall inside it.
 * getXY builds on getNormalXY, which writes its unzoomed result into the normal_x/normal_y fields,
 * and getLatitude/getLongitude undo the same scaling and shift. The remaining methods use that
 * mapping to build gridline labels, a location caption and footprint sizes.
 */
import java.awt.Point;
import java.util.Vector;

public class CartesianProjection {
  private int width , height ;
  private float fwidth , fheight ;
  private float center_lon , zoom_factor ;
  private float image_center_lat , image_center_lon ;
  /**
   * Pixel offsets subtracted from zoomed coordinates in getXY and added back in
   * getLatitude/getLongitude; those methods use them only when zoom_factor exceeds 1.
   */
  private float image_shift_x , image_shift_y ;

  /**
   * Scratch output of getNormalXY; each call overwrites both, so callers must read them before the
   * next projection call.
   */
  private float normal_x , normal_y ;

/*
***********************************************************
*                                                         *
*                  Constructor                            *
*                                                         *
***********************************************************
*/
public CartesianProjection(ProjectionData proj_data,int width,int height){
  this.width = width ;
  this.height = height ;
  fwidth = (float) width ; fheight = (float) height ;
  center_lon = proj_data.getCenterLon() ;
  zoom_factor = proj_data.getZoomFactor() ;
  image_center_lat = proj_data.getImageCenterLat() ;
  image_center_lon = proj_data.getImageCenterLon() ;

  if (zoom_factor == 1.0f){
    image_shift_x = 0.0f ;
    image_shift_y = 0.0f ;
  }
  else{
    // Fills normal_x/normal_y for the image center. Example: width 360, height 180, zoom 2, center
    // lat 80: normal_y is 10, rescaled 20, so image_shift_y starts at 20 - 90 = -70.
    getNormalXY(image_center_lat,image_center_lon) ;
    float rescaled_x,rescaled_y ;
    rescaled_x = normal_x*zoom_factor ;
    rescaled_y = normal_y*zoom_factor ;
    image_shift_x = rescaled_x - fwidth/2.0f ; 
    image_shift_y = rescaled_y - fheight/2.0f ;

    // getXY already applies the shift computed so far. In the example the north pole maps to 0 -
    // (-70) = 70, below the top row, so the shift rises by 70 and the pole lands on y 0.
    Point north_pole = getXY(90.0f,0.0f) ;
    if (north_pole.y > 0)
      image_shift_y += (float) north_pole.y ;
    // Checked after the north adjustment, so when the zoomed map is shorter than the frame this
    // correction wins and the south pole sits on the bottom row.
    Point south_pole = getXY(-90.0f,0.0f) ;
    if (south_pole.y < height)
      image_shift_y -= (float) (height - south_pole.y) ;
    }

  }


/*
***********************************************************
*                                                         *
*                  Methods                                *
*                                                         *
***********************************************************
*/

/**
 *  Returns the equivalent x/y point given a 
 *  latitude/longitude.  The x/y value could be
 *  off-screen.
 */
public Point getXY(float lat,float lon){
  // -32768 is returned for both coordinates when either input is the -999.99 missing value.
  int x = -32768 ;   
  int y = -32768 ;   

  getNormalXY(lat,lon) ;
  if (normal_x != -999.99f && normal_y != -999.99f){
    // Any zoom of 1 or below returns the unzoomed position.
    if (zoom_factor > 1.0f){
      normal_x = normal_x*zoom_factor - image_shift_x ;
      normal_y = normal_y*zoom_factor - image_shift_y ;
      }
    x = (int) normal_x ;
    y = (int) normal_y ;
    }

  return(new Point(x,y)) ;
  }


/**
 *  Returns the equivalent x/y from a lat/lon
 *  without any corrections for zooming.
 */
private void getNormalXY(float lat,float lon){
  normal_x = -999.99f ;
  normal_y = -999.99f ;
  if (lat != -999.99f && lon != -999.99f){
    float offset,perc ;
    // offset places center_lon at mid-width. Example: width 360, center_lon 90 gives offset 180 -
    // 270 = -90; lon 90 maps to -90 + 270 = 180, and lon -150 maps to -60, wrapped to 300.
    perc = (center_lon+180.0f)/360.0f ;
    offset = fwidth/2.0f - fwidth*perc ;
    perc = (lon+180.0f)/360.0f ;
    normal_x = offset + fwidth*perc ;
    if (normal_x > fwidth){
      normal_x = normal_x - fwidth ;
      }
    else if (normal_x < 0.0f){
      normal_x = fwidth + normal_x ;
      }
    // Lat 90 maps to y 0, lat 0 to fheight/2, lat -90 to fheight.
    perc = (lat+90.0f)/180.0f ;
    normal_y = fheight - perc*fheight ;
    }
  }


/**
 *  Getting the latitude from the x/y value
 */
public float getLatitude(int x,int y){
  float ret_lat,yperc ;

/* undo any zooming corrections */
  float yval = (float) y ;
  // Inverse of getXY's zoom step, so only zoom above 1 is undone.
  if (zoom_factor > 1.0f)
    yval = (yval + image_shift_y)/zoom_factor ;

  // Only y is used. Example: fheight 180, y 45 gives 90 - 45 = 45 degrees.
  yperc = yval/fheight ;
  ret_lat = 180.0f - (yperc*180.0f) ;
  ret_lat = ret_lat - 90.0f ;

  return(ret_lat) ;
  }


/**
 *  Getting the longitude from the x/y value
 */
public float getLongitude(int x,int y){
  float ret_lon,xperc ;

/* undo any zooming corrections */
  float xval = (float) x ;
  if (zoom_factor > 1.0f)
    xval = (xval + image_shift_x)/zoom_factor ;

  xperc = xval/fwidth ;
  // Example: width 360, center_lon 90, x 180 gives 270, then 270 - 180 = 90, matching getXY.
  ret_lon = (xperc*360.0f)+center_lon ;

  // A single wrap into 0..360 before re-centering to -180..180.
  if (ret_lon < 0.0f){
    ret_lon = 360.0f + ret_lon ;
    }
  else if (ret_lon > 360.0f){
    ret_lon = ret_lon - 360.0f ;
    }

  ret_lon = ret_lon - 180.0f ;

  return(ret_lon) ;
  }


/**
 *  This projection has no outline; always returns null.
 */
public Vector getOutline(){
  // Callers must handle a null outline.
  return(null) ;
  }


/**
 *  Returns a Vector holding the gridline labels, their
 *  positions and their line types ("lon" or "lat").
 */
public Vector getGridlineNumbers(int width,int height,
                                 float lat_incr,float lon_incr){
  // Holds three parallel Vectors: label strings, label positions and "lon"/"lat" line types,
  // matched by index.
  Vector ret_vect = new Vector() ;

  Vector numbers_vect = new Vector() ;
  Vector points_vect  = new Vector() ;
  Vector lines_vect   = new Vector() ;

/* add longitude lines */
  float loop ;
  // lon_incr and lat_incr must be positive, or these loops never end.
  for (loop=0.0f; loop<=180.0f; loop=loop+lon_incr){
    Point point ;
    point = getXY(0.0f,loop) ;
    int x,y ;
    // The width and height parameters shadow the fields; labels sit on the bottom row of the
    // passed height.
    x = point.x ;   y = height-1 ;
    points_vect.add(new Point(x,y)) ;
    String st ;
    // Labels keep two decimals, truncated toward zero (37.567 becomes "37.56"); whole increments
    // give plain integers such as "30".
    st = "" + (((int) (loop*100.0f))/100.0f) ;
    if (lon_incr%1 == 0.0f)
      st = "" + ((int) loop) ;
    numbers_vect.add(st) ;
    lines_vect.add(new String("lon")) ;
    }
  // Zero was already added by the first loop.
  for (loop=0.0f; loop>=-180.0f; loop=loop-lon_incr){
    if (loop != 0.0f){
    Point point ;
    point = getXY(0.0f,loop) ;
    int x,y ;
    x = point.x ;   y = height-1 ;
    points_vect.add(new Point(x,y)) ;
    String st ;
    st = "" + (((int) (loop*100.0f))/100.0f) ;
    if (lon_incr%1 == 0.0f)
      st = "" + ((int) loop) ;
    numbers_vect.add(st) ;
    lines_vect.add(new String("lon")) ;
      }
    }

/* add latitude lines */
  for (loop=0.0f; loop<90.0f; loop=loop+lat_incr){
    Point point ;
    point = getXY(loop,0.0f) ;
    int x,y ;
    // Latitude labels are pinned one pixel from the left edge.
    x = 1 ;   y = point.y ;
    points_vect.add(new Point(x,y)) ;
    String st ;
    st = "" + (((int) (loop*100.0f))/100.0f) ;
    if (lat_incr%1 == 0.0f)
      st = "" + ((int) loop) ;
    numbers_vect.add(st) ;
    lines_vect.add(new String("lat")) ;
    }
  for (loop=0.0f; loop>-90.0f; loop=loop-lat_incr){
    if (loop != 0.0f){
    Point point ;
    point = getXY(loop,0.0f) ;
    int x,y ;
    x = 1 ;   y = point.y ;
    points_vect.add(new Point(x,y)) ;
    String st ;
    st = "" + (((int) (loop*100.0f))/100.0f) ;
    if (lat_incr%1 == 0.0f)
      st = "" + ((int) loop) ;
    numbers_vect.add(st) ;
    lines_vect.add(new String("lat")) ;
      }
    }

  ret_vect.add(numbers_vect) ;
  ret_vect.add(points_vect) ;
  ret_vect.add(lines_vect) ;

  return(ret_vect) ;
  }


/**
 *  Returns the location information.
 */
public String getLocationString(){
  float cenlat,cenlon ;
  cenlat = image_center_lat ; cenlon = image_center_lon ;
  // Truncates toward zero to one decimal, e.g. -12.37 becomes -12.3, shown as "12.3S".
  cenlat = ((int) (cenlat*10.0f))/10.0f ;
  cenlon = ((int) (cenlon*10.0f))/10.0f ;

/* remove the center point when looking at the entire globe */
  if (zoom_factor == 1.0f)
    cenlat = 0.0f ;

  String latstr,lonstr ;
  latstr = "" + Math.abs(cenlat) ;
  lonstr = "" + Math.abs(cenlon) ;

  // The hemisphere letter comes from the untruncated value; exactly zero gets no letter.
  if (image_center_lat < 0.0f)
    latstr = latstr + "S" ;
  else if (image_center_lat > 0.0f)
    latstr = latstr + "N" ;
  if (image_center_lon < 0.0f)
    lonstr = lonstr + "W" ;
  else if (image_center_lon > 0.0f)
    lonstr = lonstr + "E" ;

  String tot_str ;

  tot_str = "Center Point: " + latstr + "/" + lonstr ;

/* add zooming information */
  if (zoom_factor > 1.0f){
    String zstr ;
    // Whole zooms show as integers ("3x"); others keep one truncated decimal (2.75 shows "2.7x").
    zstr = "" + ((int) zoom_factor) ;
    if (zoom_factor%1.0f != 0.0f){
      float zfloat ;
      zfloat = zoom_factor ;
      zfloat = ((int) (zfloat*10.0f))/10.0f ;
      zstr = "" + zfloat ;
      }

    tot_str = tot_str + "  (zoom: " + zstr + "x)" ;
    }

  return(tot_str) ;
  }


/**
 *  Returns the sizes of the footprints at various scan
 *  angles from the nadir.
 */
public float[] getFootprintSizes(){
  // Indexed 0 to 90, one entry per index; entries 45 to 90 share one value.
  float[] angle = new float[91] ;

  angle[90] = 0.012718401f ;
  angle[89] = 0.012718401f ;
  angle[88] = 0.012718401f ;
  angle[87] = 0.012718401f ;
  angle[86] = 0.012718401f ;
  angle[85] = 0.012718401f ;
  angle[84] = 0.012718401f ;
  angle[83] = 0.012718401f ;
  angle[82] = 0.012718401f ;
  angle[81] = 0.012718401f ;
  angle[80] = 0.012718401f ;
  angle[79] = 0.012718401f ;
  angle[78] = 0.012718401f ;
  angle[77] = 0.012718401f ;
  angle[76] = 0.012718401f ;
  angle[75] = 0.012718401f ;
  angle[74] = 0.012718401f ;
  angle[73] = 0.012718401f ;
  angle[72] = 0.012718401f ;
  angle[71] = 0.012718401f ;
  angle[70] = 0.012718401f ;
  angle[69] = 0.012718401f ;
  angle[68] = 0.012718401f ;
  angle[67] = 0.012718401f ;
  angle[66] = 0.012718401f ;
  angle[65] = 0.012718401f ;
  angle[64] = 0.012718401f ;
  angle[63] = 0.012718401f ;
  angle[62] = 0.012718401f ;
  angle[61] = 0.012718401f ;
  angle[60] = 0.012718401f ;
  angle[59] = 0.012718401f ;
  angle[58] = 0.012718401f ;
  angle[57] = 0.012718401f ;
  angle[56] = 0.012718401f ;
  angle[55] = 0.012718401f ;
  angle[54] = 0.012718401f ;
  angle[53] = 0.012718401f ;
  angle[52] = 0.012718401f ;
  angle[51] = 0.012718401f ;
  angle[50] = 0.012718401f ;
  angle[49] = 0.012718401f ;
  angle[48] = 0.012718401f ;
  angle[47] = 0.012718401f ;
  angle[46] = 0.012718401f ;
  angle[45] = 0.012718401f ;
  angle[44] = 0.012502111f ;
  angle[43] = 0.012296736f ;
  angle[42] = 0.012101627f ;
  angle[41] = 0.011916186f ;
  angle[40] = 0.011739864f ;
  angle[39] = 0.011572158f ;
  angle[38] = 0.011412603f ;
  angle[37] = 0.011260771f ;
  angle[36] = 0.011116268f ;
  angle[35] = 0.0109787285f ;
  angle[34] = 0.010847815f ;
  angle[33] = 0.010723215f ;
  angle[32] = 0.010604638f ;
  angle[31] = 0.010491815f ;
  angle[30] = 0.010384498f ;
  angle[29] = 0.010282454f ;
  angle[28] = 0.010185469f ;
  angle[27] = 0.0100933425f ;
  angle[26] = 0.010005888f ;
  angle[25] = 0.009922932f ;
  angle[24] = 0.009844315f ;
  angle[23] = 0.009769887f ;
  angle[22] = 0.009699508f ;
  angle[21] = 0.009633048f ;
  angle[20] = 0.009570389f ;
  angle[19] = 0.009511418f ;
  angle[18] = 0.009456033f ;
  angle[17] = 0.009404136f ;
  angle[16] = 0.009355641f ;
  angle[15] = 0.009310464f ;
  angle[14] = 0.0092685325f ;
  angle[13] = 0.009229775f ;
  angle[12] = 0.009194129f ;
  angle[11] = 0.0091615375f ;
  angle[10] = 0.009131948f ;
  angle[9]  = 0.0091053145f ;
  angle[8]  = 0.009081594f ;
  angle[7]  = 0.00906075f ;
  angle[6]  = 0.009042749f ;
  angle[5]  = 0.009027564f ;
  angle[4]  = 0.009015172f ;
  angle[3]  = 0.009005552f ;
  angle[2]  = 0.008998692f ;
  angle[1]  = 0.00899458f ;
  angle[0]  = 0.00899321f ;

/* adjust value based upon how many pixels are used to represent a degree */
  float conv_val = (fwidth/360.0f)*zoom_factor ;
  float add_pixels = 0.06f ;

  float[] ret_sizes = new float[91] ;
  int loop ;
  for (loop=0; loop<=90; loop++){
    float degree_val ;
    degree_val = (angle[loop]*conv_val) ;
    // Each size is half the scaled table value plus half of add_pixels; index 0 with conv_val 4
    // gives about 0.01799 + 0.03 = 0.04799.
    degree_val = (degree_val/(float) 2.0) + (add_pixels/(float) 2.0) ;
    ret_sizes[loop] = degree_val ;
    }

  return(ret_sizes) ;
  }

}
