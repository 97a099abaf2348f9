import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

public class ContourCreator {
  private float[][] grid ;
  private int horiz_grid_size ;
  private int vert_grid_size ;
  private int color_scale ;
  private float data_min ;
  private float data_max ;
  private float min_value ;
  private float max_value ;

/* node values outside the space: below every boundary, like missing cells */
  private static final float OUTSIDE = Float.NEGATIVE_INFINITY ;
  private static final float MISSING = -32768f ;
  private static final int MAX_INTERVALS = 50 ;

/* one closed contour line: its points, signed area and boundary */
  private static class Ring {
    double[] xs ;
    double[] ys ;
    double area ;
    int boundary ;
  }

/*
***********************************************************
*                                                         *
*                  Constructor                            *
*                                                         *
***********************************************************
*/
/**
 *  The grid is indexed grid[i][j], column i from west to east and row j
 *  from north to south; -32768 marks a missing cell.
 */
public ContourCreator(float[][] grid, int horiz_grid_size, int vert_grid_size){
  this.grid = grid ;
  this.horiz_grid_size = horiz_grid_size ;
  this.vert_grid_size = vert_grid_size ;
  this.color_scale = 1 ;
  this.data_min = MISSING ;
  this.data_max = MISSING ;
  }



/*
***********************************************************
*                                                         *
*                  Methods                                *
*                                                         *
***********************************************************
*/


/**
 *  This method sets the color scale: 1 rainbow, 2 gray from dark to
 *  light, 3 gray from light to dark.
 */
public void setColorScale(int scale){
  color_scale = scale ;
  }


/**
 *  This method sets the range to contour; -32768 for both takes the
 *  least and greatest values of the grid.
 */
public void setMinMax(float min, float max){
  data_min = min ;
  data_max = max ;
  }


/**
 *  This method contours the grid in a number of bands of equal width.
 */
public ContourData calculateContour(int count, int height, int width){
  findRange() ;
  int number_of_bands = Math.max(count, 1) ;
  float[] contour_values = new float[number_of_bands] ;
  int loop ;
  for (loop=0; loop<number_of_bands; loop++)
    contour_values[loop] = min_value + (max_value - min_value) * (loop + 1) / number_of_bands ;
  contour_values[number_of_bands-1] = max_value ;
  return(createContour(contour_values, height, width)) ;
  }


/**
 *  This method contours the grid in bands bounded by the multiples of
 *  the interval; an interval that is not positive gives one band.
 */
public ContourData calculateContour(float interval, int height, int width){
  findRange() ;
  float[] contour_values = { max_value } ;
  if (interval > 0) {
    double first = Math.floor(min_value / interval) + 1 ;
    double last = Math.max(Math.ceil(max_value / interval), first) ;
    int number_of_bands = (int) Math.min(last - first + 1, MAX_INTERVALS) ;
    contour_values = new float[number_of_bands] ;
    int loop ;
    for (loop=0; loop<number_of_bands; loop++)
      contour_values[loop] = (float) ((first + loop) * interval) ;
    contour_values[number_of_bands-1] = (float) (last * interval) ;
  }
  return(createContour(contour_values, height, width)) ;
  }


/**
 *  This method finds the range of the contour: the manual one, or the
 *  least and greatest values of the grid.
 */
private void findRange(){
  if (data_min != MISSING || data_max != MISSING) {
    min_value = data_min ;
    max_value = data_max ;
    return ;
  }
  min_value = Float.MAX_VALUE ;
  max_value = -Float.MAX_VALUE ;
  int i, j ;
  for (i=0; i<horiz_grid_size; i++) {
    for (j=0; j<vert_grid_size; j++) {
      if (isValid(grid[i][j])) {
        min_value = Math.min(min_value, grid[i][j]) ;
        max_value = Math.max(max_value, grid[i][j]) ;
      }
    }
  }
  if (min_value > max_value) {
    min_value = 0 ;
    max_value = 0 ;
  }
  }


/**
 *  This method builds the polygons: one covering the whole space in
 *  band 0, then one for each closed contour line at each boundary
 *  between bands, every polygon after the polygons that contain it.
 */
private ContourData createContour(float[] contour_values, int height, int width){
  Vector polygons = new Vector() ;
  Vector frame = new Vector() ;
  frame.add(new Point(0, 0)) ;
  frame.add(new Point(width, 0)) ;
  frame.add(new Point(width, height)) ;
  frame.add(new Point(0, height)) ;
  polygons.add(new ContourPolygon(0, 0, frame, 0, new Point(-1000, -1000), "")) ;

  ArrayList rings = new ArrayList() ;
  int loop ;
  for (loop=0; loop<contour_values.length-1; loop++)
    traceRings(contour_values[loop], loop, height, width, rings) ;

/* containers are larger, so decreasing area puts them first; the sort is
   stable, so equal rings keep the lower boundary underneath */
  Collections.sort(rings, new Comparator() {
    public int compare(Object first, Object second) {
      return Double.compare(Math.abs(((Ring) second).area), Math.abs(((Ring) first).area)) ;
    }
  }) ;

  for (loop=0; loop<rings.size(); loop++) {
    Ring ring = (Ring) rings.get(loop) ;
    Vector points = new Vector() ;
    int label_point = 0 ;
    double label_margin = -1 ;
    int k ;
    for (k=0; k<ring.xs.length; k++) {
      points.add(new Point((int) Math.round(ring.xs[k]), (int) Math.round(ring.ys[k]))) ;
      double margin = Math.min(Math.min(ring.xs[k], width - ring.xs[k]),
                               Math.min(ring.ys[k], height - ring.ys[k])) ;
      if (margin > label_margin) {
        label_margin = margin ;
        label_point = k ;
      }
    }
/* high values inside run one way round, a hole the other way */
    int interval_number = (ring.area < 0) ? ring.boundary + 1 : ring.boundary ;
    polygons.add(new ContourPolygon(loop + 1, ring.boundary, points, interval_number,
                                    (Point) points.elementAt(label_point),
                                    "" + EdgeUtils.oneDigit(contour_values[ring.boundary]))) ;
  }

  ContourPolygon[] polygon_array = new ContourPolygon[polygons.size()] ;
  polygons.copyInto(polygon_array) ;
  return(new ContourData(contour_values, min_value, max_value, polygon_array,
                         createColors(contour_values.length), new Dimension(width, height))) ;
  }


/**
 *  This method traces the closed contour lines of one boundary by
 *  marching squares over the cell centres. The nodes are the cell
 *  centres, a row and column of nodes on the edges of the space that
 *  repeat the outermost values, and a frame of nodes outside the space,
 *  at the same place as the edge nodes, that lie below every boundary so
 *  that a line reaching the edge is closed along it.
 */
private void traceRings(float boundary, int boundary_number, int height, int width, ArrayList rings){
  int nx = horiz_grid_size + 4 ;
  int ny = vert_grid_size + 4 ;
  float[][] values = new float[nx][ny] ;
  double[] node_x = new double[nx] ;
  double[] node_y = new double[ny] ;
  int a, b ;
  for (a=0; a<nx; a++)
    node_x[a] = Math.min(Math.max((a - 1.5) * width / horiz_grid_size, 0), width) ;
  for (b=0; b<ny; b++)
    node_y[b] = Math.min(Math.max((b - 1.5) * height / vert_grid_size, 0), height) ;
  for (a=0; a<nx; a++) {
    for (b=0; b<ny; b++) {
      if (a == 0 || b == 0 || a == nx-1 || b == ny-1)
        values[a][b] = OUTSIDE ;
      else
        values[a][b] = grid[Math.min(Math.max(a-2, 0), horiz_grid_size-1)]
                           [Math.min(Math.max(b-2, 0), vert_grid_size-1)] ;
    }
  }

/* edge 2*(b*nx+a) joins node (a,b) to (a+1,b), edge 2*(b*nx+a)+1 joins (a,b) to (a,b+1) */
  int[] next = new int[2*nx*ny] ;
  double[] cross_x = new double[2*nx*ny] ;
  double[] cross_y = new double[2*nx*ny] ;
  Arrays.fill(next, -1) ;

  int[] corner_a = new int[4] ;
  int[] corner_b = new int[4] ;
  int[] edges = new int[4] ;
  boolean[] high = new boolean[4] ;
  int[] crossings = new int[4] ;
  boolean[] entering = new boolean[4] ;
  for (a=0; a<nx-1; a++) {
    for (b=0; b<ny-1; b++) {
/* corners clockwise on the screen: top left, top right, bottom right, bottom left */
      corner_a[0] = a ;   corner_b[0] = b ;
      corner_a[1] = a+1 ; corner_b[1] = b ;
      corner_a[2] = a+1 ; corner_b[2] = b+1 ;
      corner_a[3] = a ;   corner_b[3] = b+1 ;
      edges[0] = 2*(b*nx+a) ;
      edges[1] = 2*(b*nx+a+1) + 1 ;
      edges[2] = 2*((b+1)*nx+a) ;
      edges[3] = 2*(b*nx+a) + 1 ;
      int c, number_of_crossings = 0 ;
      for (c=0; c<4; c++)
        high[c] = isValid(values[corner_a[c]][corner_b[c]]) && values[corner_a[c]][corner_b[c]] >= boundary ;
      for (c=0; c<4; c++) {
        int d = (c + 1) % 4 ;
        if (high[c] != high[d]) {
          float v1 = values[corner_a[c]][corner_b[c]] ;
          float v2 = values[corner_a[d]][corner_b[d]] ;
          double t = 0.5 ;
          if (isValid(v1) && isValid(v2))
            t = (boundary - v1) / (double) (v2 - v1) ;
          cross_x[edges[c]] = node_x[corner_a[c]] + t * (node_x[corner_a[d]] - node_x[corner_a[c]]) ;
          cross_y[edges[c]] = node_y[corner_b[c]] + t * (node_y[corner_b[d]] - node_y[corner_b[c]]) ;
          crossings[number_of_crossings] = edges[c] ;
          entering[number_of_crossings] = !high[c] ;
          number_of_crossings++ ;
        }
      }
/* each line runs from where it enters the high values to where it leaves;
   at a saddle the centre value says whether the high corners join */
      boolean centre_high = true ;
      for (c=0; c<4; c++)
        centre_high = centre_high && isValid(values[corner_a[c]][corner_b[c]]) ;
      if (centre_high)
        centre_high = (values[a][b] + values[a+1][b] + values[a+1][b+1] + values[a][b+1]) / 4 >= boundary ;
      for (c=0; c<number_of_crossings; c++) {
        if (entering[c]) {
          int leaving = (number_of_crossings == 4 && centre_high) ? (c + 3) % 4 : (c + 1) % number_of_crossings ;
          next[crossings[c]] = crossings[leaving] ;
        }
      }
    }
  }

/* follow the lines round into closed rings */
  int start ;
  for (start=0; start<next.length; start++) {
    if (next[start] == -1)
      continue ;
    ArrayList points = new ArrayList() ;
    int edge = start ;
    while (next[edge] != -1) {
      points.add(new double[] { cross_x[edge], cross_y[edge] }) ;
      int following = next[edge] ;
      next[edge] = -1 ;
      edge = following ;
    }
    Ring ring = new Ring() ;
    ring.xs = new double[points.size()] ;
    ring.ys = new double[points.size()] ;
    ring.boundary = boundary_number ;
    int k ;
    for (k=0; k<points.size(); k++) {
      ring.xs[k] = ((double[]) points.get(k))[0] ;
      ring.ys[k] = ((double[]) points.get(k))[1] ;
    }
    for (k=0; k<points.size(); k++) {
      int m = (k + 1) % points.size() ;
      ring.area += (ring.xs[k] * ring.ys[m] - ring.xs[m] * ring.ys[k]) / 2 ;
    }
    if (ring.area != 0)
      rings.add(ring) ;
  }
  }


/**
 *  This method returns one color for each band.
 */
private Color[] createColors(int number_of_bands){
  Color[] colors = new Color[number_of_bands] ;
  int loop ;
  for (loop=0; loop<number_of_bands; loop++) {
    float fraction = (number_of_bands == 1) ? 0 : (float) loop / (number_of_bands - 1) ;
    int gray = (int) (40 + 200 * fraction) ;
    if (color_scale == 2)
      colors[loop] = new Color(gray, gray, gray) ;
    else if (color_scale == 3)
      colors[loop] = new Color(280 - gray, 280 - gray, 280 - gray) ;
    else
      colors[loop] = Color.getHSBColor(2.0f / 3.0f * (1 - fraction), 1.0f, 1.0f) ;
  }
  return(colors) ;
  }


/**
 *  Returns true (boolean value) if the value is neither missing nor
 *  outside the space.
 */
private static boolean isValid(float value){
  return(value != MISSING && value != OUTSIDE && !Float.isNaN(value)) ;
  }

}
