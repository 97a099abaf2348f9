/*
 * Holds the settings that place an image on a map projection: a projection kind, hemisphere,
 * latitude extent, map and image centers, zoom factor, and the longitude/latitude box of Earth
 * that the image covers. Callers pick a kind through the set* helpers. A later setEarthCoverage
 * call can switch the kind to PARTIAL_EARTH when the box falls short of the whole globe, and a
 * later helper call switches it back. Serialization writes a version int and then a HashMap keyed
 * by field name; readExternal uses that version to choose one of two readers. compare and
 * printSettings read the same fields, for equality checks and console output.
 */
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;

/**
 * ProjectionData represents the location on a map projection of an image.
 *
 */
public class ProjectionData implements Externalizable {

  static final long serialVersionUID = 1;
  /**
   * writeExternal writes this first and readExternal chooses its reader by it; 2 means the
   * name-keyed HashMap format.
   */
  private int class_version = 2;
  
  /**
   * Holds one of the static kind constants below; nothing stops other ints from being stored.
   */
  private int     projection;
  private int     hemisphere;
  private float   lat_extent;
  private float   center_lat;
  private float   center_lon;
  private float   zoom_factor;
  private float   image_center_lat;
  private float   image_center_lon;
  private float   max_left_lon;
  private float   max_right_lon;
  private float   max_top_lat;
  private float   max_bottom_lat;

  /**
   * These are neither final nor per instance: readVersion01 assigns them from the stream, which
   * changes them for every ProjectionData in the JVM.
   */
  public static int CARTESIAN      = 0;
  public static int POLAR          = 1;
  public static int DUALPOLAR      = 2;
  public static int ORTHOGRAPHIC   = 3;
  public static int MOLLWEIDE      = 4;
  public static int PARTIAL_EARTH  = 99;
  public static int NORTHERN       = 0;
  public static int SOUTHERN       = 1;

  /**
   * Defaults are a Cartesian projection, southern hemisphere, zoom 1 and coverage of the full
   * globe, -180..180 longitude and -90..90 latitude.
   */
  public ProjectionData () {

    projection       = CARTESIAN;
    hemisphere       = SOUTHERN;
    lat_extent       = 0.0f;
    center_lat       = 0.0f;
    center_lon       = 0.0f;
    zoom_factor      = 1.0f;
    image_center_lat = 0.0f;
    image_center_lon = 0.0f;
    max_left_lon     = -180.0f;
    max_right_lon    =  180.0f;
    max_top_lat      =  90.0f;
    max_bottom_lat   = -90.0f;

  }

  /**
   * clones a ProjectionData object
   */

  public ProjectionData (ProjectionData pdata) {

    // Copies every field through the getters; class_version keeps its default of 2. A null
    // argument throws NullPointerException.
    projection       = pdata.getProjection();
    hemisphere       = pdata.getHemisphere();
    lat_extent       = pdata.getLatExtent();
    center_lat       = pdata.getCenterLat();
    center_lon       = pdata.getCenterLon();
    zoom_factor      = pdata.getZoomFactor();
    image_center_lat = pdata.getImageCenterLat();
    image_center_lon = pdata.getImageCenterLon();
    max_left_lon     = pdata.getMaxLeftLon();
    max_right_lon    = pdata.getMaxRightLon();
    max_top_lat      = pdata.getMaxTopLat();
    max_bottom_lat   = pdata.getMaxBottomLat();
  }

  /**
   * The bounds are stored without range checks. Only the span they enclose decides whether the
   * kind changes.
   */
  public void setEarthCoverage(float left, float right, float top, float bot) {

    max_left_lon   = left;
    max_right_lon  = right;
    max_top_lat    = top;
    max_bottom_lat = bot;

    // determine whether a partially earth projection is needed

    float w = 0;
    float h = 0;

    // The +180 offsets cancel, so this is right minus left; left -10, right 30 gives 40.
    if (max_left_lon < max_right_lon) {
      w = (max_right_lon+180.0f) - (max_left_lon+180.0f);
    }
    else if (max_right_lon < max_left_lon) {
      // Covers a box that crosses the ±180 meridian. For left 170 and right -170: 360 - 350 + 10 =
      // 20 degrees.
      w = 360.0f - (max_left_lon+180.0f) + (max_right_lon+180.0f);
    }
    else {
      // Equal left and right bounds are read as a full 360-degree circle, not as zero width.
      w = 360.0f;
    }

    // Again the offsets cancel, giving top minus bottom. A top below the bottom gives a negative
    // height, which counts as partial.
    h = (max_top_lat+90.0f) - (max_bottom_lat+90.0f);

    // The thresholds allow one degree short of the full globe. This only ever sets PARTIAL_EARTH;
    // full coverage leaves the kind chosen earlier as it was.
    if (w < 359.0f || h < 179.0f) {
      this.projection = PARTIAL_EARTH;
    }
  }

  /**
   * Unlike setCenterLon, this stores center_lon without the -180..180 check.
   */
  public void setCartesian(float center_lon) {
    this.projection = CARTESIAN;
    this.center_lon = center_lon;
  }

  /**
   * hemi is stored as given; printSettings reports values other than NORTHERN or SOUTHERN as
   * invalid. The extent is made positive but not range-checked.
   */
  public void setPolar(int hemi, float lat_extent) {
    this.projection = POLAR;
    this.hemisphere = hemi;
    this.lat_extent = Math.abs(lat_extent);
  }

  public void setDualPolar(float lat_extent) {
    this.projection = DUALPOLAR;
    this.lat_extent = Math.abs(lat_extent);
  }

  public void setOrthographic(float center_lat, float center_lon) {
    this.projection = ORTHOGRAPHIC;
    this.center_lat = center_lat;
    this.center_lon = center_lon;
  }

  public void setMollweide(float center_lon) {
    this.projection = MOLLWEIDE;
    this.center_lon = center_lon;
  }

  /**
   * Stores any int, with no check against the constants and no change to other fields.
   */
  public void setProjection(int proj) { this.projection = proj; }
  public int  getProjection() { return this.projection; }

  public void setHemisphere(int hemi) { this.hemisphere = hemi; }
  public int  getHemisphere() { return this.hemisphere; }

  /**
   * Unlike setPolar, this keeps the sign, so a negative extent within -90..90 is stored as is.
   * Values out of range are dropped silently.
   */
  public void setLatExtent(float lat_extent) {
             if (lat_extent >= -90.0f && lat_extent <= 90.0f) {
               this.lat_extent = lat_extent;
             }
  }

  public float getLatExtent() { return this.lat_extent; }

  /**
   * Out-of-range latitudes are ignored and the old value stays; the same holds for the longitude
   * and image-center setters below.
   */
  public void setCenterLat(float lat) {
             if (lat >= -90.0f && lat <= 90.0f) {
               this.center_lat = lat;
             }
  }

  public float getCenterLat() { return this.center_lat; }

  public void setCenterLon(float lon) { 
             if (lon >= -180.0f && lon <= 180.0f) {
               this.center_lon = lon;
             }
  }

  public float getCenterLon() { return this.center_lon; }

  /**
   * Clamps to a minimum of 1, so 0.5 becomes 1 and 4 stays 4.
   */
  public void setZoomFactor(float zoom_factor) {
    this.zoom_factor = Math.max(zoom_factor, 1.0f);
  }

  public float getZoomFactor() { return this.zoom_factor; }

  /**
   * Doubles with no upper bound. decreaseZoom halves and then clamps at 1: 3 becomes 1.5, and 1.5
   * becomes 1 rather than 0.75.
   */
  public void increaseZoom() { this.zoom_factor *= 2.0f; }
  public void decreaseZoom() {
    this.zoom_factor /= 2.0f;
    this.zoom_factor  = Math.max(this.zoom_factor, 1.0f);
  }

  public void setImageCenterLat(float lat) {
             if (lat >= -90.0f && lat <= 90.0f) {
               this.image_center_lat = lat;
             }
  }
  
  public float getImageCenterLat() { return this.image_center_lat; }

  public void setImageCenterLon(float lon) { 
             if (lon >= -180.0f && lon <= 180.0f) {
               this.image_center_lon = lon;
             }
  }

  public float getImageCenterLon() { return this.image_center_lon; }
  public float getMaxLeftLon()   { return max_left_lon; }
  public float getMaxRightLon()  { return max_right_lon; }
  public float getMaxTopLat()    { return max_top_lat; }
  public float getMaxBottomLat() { return max_bottom_lat; }

  /**
   * Compares all twelve settings with exact ==, so floats that differ in the last bit are unequal,
   * and NaN never matches. class_version is ignored, and a null argument throws
   * NullPointerException.
   */
  public boolean compare(ProjectionData proj) {
    if (this.projection       == proj.getProjection() &&
        this.hemisphere       == proj.getHemisphere() &&
        this.lat_extent       == proj.getLatExtent() &&
        this.center_lat       == proj.getCenterLat() &&
        this.center_lon       == proj.getCenterLon() &&
        this.image_center_lat == proj.getImageCenterLat() &&
        this.image_center_lon == proj.getImageCenterLon() &&
        this.max_left_lon     == proj.getMaxLeftLon() &&
        this.max_right_lon    == proj.getMaxRightLon() &&
        this.max_top_lat      == proj.getMaxTopLat() &&
        this.max_bottom_lat   == proj.getMaxBottomLat() &&
        this.zoom_factor      == proj.getZoomFactor()) {
      return true;
    } else {
      return false;
    }
  }

  public void printSettings() {

    System.out.println("");
    // Cartesian and Mollweide print center_lat as well, though setCartesian and setMollweide set
    // only the longitude, so it shows whatever was set before.
    if (this.projection == CARTESIAN) {
      System.out.println("  Projection:        Cartesian");
      System.out.println("     Center Lat/Lon: " + center_lat + " / " + center_lon);
    }
    else if (this.projection == POLAR) {
      System.out.println("  Projection:        Polar");
      if (this.hemisphere == NORTHERN) {
        System.out.println("     Hemisphere:     Northern");
      } else if (this.hemisphere == SOUTHERN) {
        System.out.println("     Hemisphere:     Southern");
      } else {
        System.out.println("     Hemisphere:     Invalid Value");
      }
      System.out.println("     Lat Extent:     " + lat_extent);
    } 
    else if (this.projection == DUALPOLAR) {
      System.out.println("  Projection:        Dual Polar");
      System.out.println("     Lat Extent:     " + lat_extent);
    }
    else if (this.projection == ORTHOGRAPHIC) {
      System.out.println("  Projection:        Orthographic");
      System.out.println("     Center Lat/Lon: " + center_lat + " / " + center_lon);
    } 
    else if (this.projection == MOLLWEIDE) {
      System.out.println("  Projection:        Mollweide");
      System.out.println("     Center Lat/Lon: " + center_lat + " / " + center_lon);
    } 
    else if (this.projection == PARTIAL_EARTH) {
      System.out.println("  Projection:        Partial Earth");
    } 
    else {
      System.out.println("  Projection:        Invalid Value");
    }
    // Zoom and image center are printed for every kind, including invalid ones.
    System.out.println("     Zooming:        " + zoom_factor);
    System.out.println("     Image Lat/Lon:  " + image_center_lat + " / " + image_center_lon);

  }
      
  public void writeExternal(ObjectOutput out) throws IOException {
    // The version comes first so readers can tell the map format from the raw version 1 layout.
    out.writeInt(class_version);
    // Boxed values are keyed by field name; readVersion02 looks up these same keys and casts them
    // back to Integer or Float.
    HashMap map = new HashMap();
    map.put("projection",       new Integer(projection));
    map.put("hemisphere",       new Integer(hemisphere));
    map.put("lat_extent",       new Float(lat_extent));
    map.put("center_lat",       new Float(center_lat));
    map.put("center_lon",       new Float(center_lon));
    map.put("zoom_factor",      new Float(zoom_factor));
    map.put("image_center_lat", new Float(image_center_lat));
    map.put("image_center_lon", new Float(image_center_lon));
    map.put("max_left_lon",     new Float(max_left_lon));
    map.put("max_right_lon",    new Float(max_right_lon));
    map.put("max_top_lat",      new Float(max_top_lat));
    map.put("max_bottom_lat",   new Float(max_bottom_lat));
    out.writeObject(map);
  }

  public void readExternal(ObjectInput in) 
                   throws IOException, ClassNotFoundException {
    // A version other than 1 or 2 matches no case, so nothing more is read and the fields keep the
    // values the no-arg constructor gave them.
    int version = in.readInt();
    switch (version)  {
      case 1:
        readVersion01(in);
        break;
      case 2:
        readVersion02(in);
        break;
    }
  }

  private void readVersion01(ObjectInput in) 
                   throws IOException, ClassNotFoundException {
    // Version 1 is a fixed layout of two ints and ten floats in field order, and must be read in
    // exactly this order.
    projection       = in.readInt();
    hemisphere       = in.readInt();
    lat_extent       = in.readFloat();
    center_lat       = in.readFloat();
    center_lon       = in.readFloat();
    zoom_factor      = in.readFloat();
    image_center_lat = in.readFloat();
    image_center_lon = in.readFloat();
    max_left_lon     = in.readFloat();
    max_right_lon    = in.readFloat();
    max_top_lat      = in.readFloat();
    max_bottom_lat   = in.readFloat();
    // Eight more ints follow in the version 1 stream and overwrite the shared static constants.
    CARTESIAN        = in.readInt();
    POLAR            = in.readInt();
    DUALPOLAR        = in.readInt();
    ORTHOGRAPHIC     = in.readInt();
    MOLLWEIDE        = in.readInt();
    PARTIAL_EARTH    = in.readInt();
    NORTHERN         = in.readInt();
    SOUTHERN         = in.readInt();
  }

  private void readVersion02(ObjectInput in) 
                   throws IOException, ClassNotFoundException {
    // Each key is optional: a missing one leaves that field at its current value, so maps with
    // fewer keys still load. A value of the wrong boxed type throws ClassCastException.
    HashMap map = (HashMap) in.readObject();
    if(map.containsKey("projection")) {
      projection = ((Integer)map.get("projection")).intValue();
    }
    if(map.containsKey("hemisphere")) {
      hemisphere = ((Integer)map.get("hemisphere")).intValue();
    }
    if(map.containsKey("lat_extent")) {
      lat_extent = ((Float)map.get("lat_extent")).floatValue();
    }
    if(map.containsKey("center_lat")) {
      center_lat = ((Float)map.get("center_lat")).floatValue();
    }
    if(map.containsKey("center_lon")) {
      center_lon = ((Float)map.get("center_lon")).floatValue();
    }
    if(map.containsKey("zoom_factor")) {
      zoom_factor = ((Float)map.get("zoom_factor")).floatValue();
    }
    if(map.containsKey("image_center_lat")) {
      image_center_lat = ((Float)map.get("image_center_lat")).floatValue();
    }
    if(map.containsKey("image_center_lon")) {
      image_center_lon = ((Float)map.get("image_center_lon")).floatValue();
    }
    if(map.containsKey("max_left_lon")) {
      max_left_lon = ((Float)map.get("max_left_lon")).floatValue();
    }
    if(map.containsKey("max_right_lon")) {
      max_right_lon  = ((Float)map.get("max_right_lon")).floatValue();
    }
    if(map.containsKey("max_top_lat")) {
      max_top_lat  = ((Float)map.get("max_top_lat")).floatValue();
    }
    if(map.containsKey("max_bottom_lat")) {
      max_bottom_lat  = ((Float)map.get("max_bottom_lat")).floatValue();
    }
  }
}
