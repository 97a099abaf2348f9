import java.awt.Color;
import java.awt.Dimension;

public class ContourData {
  private float[] contour_values ;
  private float min_data_value ;
  private float max_data_value ;
  private ContourPolygon[] polygon_array ;
  private Color[] color_scale ;
  private Dimension dimension;

/*
***********************************************************
*                                                         *
*                  Constructor                            *
*                                                         *
***********************************************************
*/
public ContourData(float[] contour_values,
                  float min_data_value,float max_data_value,
                  ContourPolygon[] polygon_array,Color[] color_scale,
                  Dimension dimension){
  this.contour_values   = contour_values ;
  this.min_data_value   = min_data_value ;
  this.max_data_value   = max_data_value ;
  this.polygon_array = polygon_array ;
  this.color_scale = color_scale ;
  this.dimension = dimension;
  }



/*
***********************************************************
*                                                         *
*                  Methods                                *
*                                                         *
***********************************************************
*/


/**
 *  This method returns the number of contour levels.
 */
public int getNumberOfContourLevels(){
  return(contour_values.length) ;
  }


/**
 *  This method returns the contour values.
 */
public float[] getContourValues(){
  return(contour_values) ;
  }


/**
 *  This method returns the minimum value in the data array.
 */
public float getMinDataValue(){
  return(min_data_value) ;
  }


/**
 *  This method returns the maximum value in the data array.
 */
public float getMaxDataValue(){
  return(max_data_value) ;
  }


/**
 *  This method returns the number of contours.
 */
public int getNumberOfContours(){
  return(polygon_array.length) ;
  }


/**
 *  This method returns the array of contour polygons.
 */
public ContourPolygon[] getContourPolygons(){
  return(polygon_array) ;
  }


/**
 *  This method returns an individual ContourPolygon 
 *  object.
 */
public ContourPolygon getContourPolygon(int contour_number){
  ContourPolygon contour_polygon = null ;
  if (contour_number >= 0 && contour_number < polygon_array.length)
    contour_polygon = polygon_array[contour_number] ;
  return(contour_polygon) ;
  }


/**
 *  This method returns an array of the color scale.
 */
public Color[] getColorScale(){
  return(color_scale) ;
  }


/**
 *  This method returns the dimension of the data frame.
 */
public Dimension getImageDimension(){
  return(dimension) ;
  }

}
