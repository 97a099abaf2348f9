import java.awt.Point;
import java.awt.Polygon;
import java.util.Vector;

public class ContourPolygon {
  private Polygon polygon ;
  private int contour_number ;
  private int contour_type ;
  private int interval_number ;
  private Vector label_position_vector ;
  private Vector label_string_vector ;
  private Vector interval_vector ;

/*
***********************************************************
*                                                         *
*                  Constructor                            *
*                                                         *
***********************************************************
*/
public ContourPolygon(int contour_number,int contour_type,Vector points_vect,
              int interval_number,Point label_position,String label){

  this.contour_number = contour_number ;
  this.contour_type   = contour_type ;
  this.interval_number = interval_number ;

/* create the polygon */
  int[] xpoints = new int[points_vect.size()] ;
  int[] ypoints = new int[points_vect.size()] ;
  int loop ;
  for (loop=0; loop<points_vect.size(); loop++){
    Point point = (Point) points_vect.elementAt(loop) ;
    xpoints[loop] = point.x ;
    ypoints[loop] = point.y ;
  }
  polygon = new Polygon(xpoints,ypoints,points_vect.size()) ;

/* store the label information */
  label_position_vector = new Vector() ;
  label_position_vector.add(label_position) ;
  label_string_vector = new Vector() ;
  label_string_vector.add(label) ;

/* store the interval number information */
  interval_vector = new Vector() ;
  interval_vector.add(new Integer(interval_number)) ;

}


/**
 *  This constructor is identical to the previous constructor
 *  except the label information is in the form of a Vector 
 *  instead of individual String and Point objects.
 */
public ContourPolygon(int contour_number,int contour_type,Vector points_vect,
              int interval_number,Vector label_position_vector,
              Vector label_string_vector,Vector interval_vector){

  this.contour_number = contour_number ;
  this.contour_type   = contour_type ;
  this.interval_number = interval_number ;
  this.label_position_vector = label_position_vector ;
  this.label_string_vector = label_string_vector ;
  this.interval_vector = interval_vector ;

/* create the polygon */
  int[] xpoints = new int[points_vect.size()] ;
  int[] ypoints = new int[points_vect.size()] ;
  int loop ;
  for (loop=0; loop<points_vect.size(); loop++){
    Point point = (Point) points_vect.elementAt(loop) ;
    xpoints[loop] = point.x ;
    ypoints[loop] = point.y ;
  }
  polygon = new Polygon(xpoints,ypoints,points_vect.size()) ;
}



/*
***********************************************************
*                                                         *
*                  Methods                                *
*                                                         *
***********************************************************
*/


/**
 *  This method returns the contour number.
 */
   public int getContourNumber(){
      return (contour_number) ;
   }


/**
 *  This method returns the contour type.
 */
   public int getContourType(){
      return (contour_type) ;
   }


/**
 *  This method returns the points that make up this polygon.
 */
public Point[] getPoints(){
  int[] xpoints = polygon.xpoints ;
  int[] ypoints = polygon.ypoints ;
  Point[] ret_points = new Point[xpoints.length] ;
  int loop ;
  for (loop=0; loop<xpoints.length; loop++){
    ret_points[loop] = new Point(xpoints[loop],ypoints[loop]) ;
    }
  return(ret_points) ;
  }


/**
 *  This method sets the points for this polygon.
 */
public void setPoints(Point[] points){
  int[] xpoints = new int[points.length] ;
  int[] ypoints = new int[points.length] ;
  int loop ;
  for (loop=0; loop<points.length; loop++){
    xpoints[loop] = points[loop].x ;
    ypoints[loop] = points[loop].y ;
    }
  polygon = new Polygon(xpoints,ypoints,points.length) ;
  }


/**
 *  This method returns the Polygon object used to
 *  represent this contour.
 */
public Polygon getPolygon(){
  return(polygon) ;
  }


/**
 *  This method returns the first point of the polygon.
 */
public Point getStartingPoint(){
  int[] xpoints = polygon.xpoints ;
  int[] ypoints = polygon.ypoints ;
  Point ret_point = new Point(xpoints[0],ypoints[0]) ;
  return(ret_point) ;
  }


/**
 *  This method returns the last point of the polygon.
 */
public Point getEndingPoint(){
  int[] xpoints = polygon.xpoints ;
  int[] ypoints = polygon.ypoints ;
  Point ret_point = new Point(xpoints[xpoints.length-1],
                         ypoints[ypoints.length-1]) ;
  return(ret_point) ;
  }


/**
 *  This method sets the interval number.
 */
public void setIntervalNumber(int interval_number){
  this.interval_number = interval_number ;
  }


/**
 *  This method returns the interval number.
 */
public int getIntervalNumber(){
  return(interval_number) ;
  }


/**
 *  This method returns the label position as a point.
 */
public Point getContourLabelPosition(){
  Point ret_position = (Point) label_position_vector.elementAt(0) ;
  return(ret_position) ;
  }


/**
 *  This method returns the label.
 */
public String getContourLabel(){
  return ((String) label_string_vector.elementAt(0)) ;
  }


/**
 *  This method returns the contour interval numbers.
 */
public int[] getAllContourIntervals(){
  int[] ret_data = new int[interval_vector.size()] ;
  int loop ;
  for (loop=0; loop<interval_vector.size(); loop++){
    ret_data[loop] = ((Integer) interval_vector.elementAt(loop)).intValue() ;
  }

  return(ret_data) ;
  }


/**
 *  Returns true (boolean value) if the given point is within this
 *  polygon.  False otherwise.
 */
public boolean contains(int x,int y){
  return(polygon.contains(x,y)) ;
  }


/**
 *  Returns true (boolean value) if the given polygon is within  
 *  this polygon.  False otherwise.
 */
public boolean contains(ContourPolygon cont_poly){
  boolean ret_bool = true ;

  Point[] points = cont_poly.getPoints() ;
  int loop ;

  for (loop=0; ret_bool && loop!=points.length; loop++){
    if (!polygon.contains(points[loop]))
      ret_bool = false ;
    }

  return(ret_bool) ;
  }

}
