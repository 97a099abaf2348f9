import java.awt.Point;
import java.util.Arrays;

import javax.swing.JPanel;
import javax.swing.ProgressMonitor;

/**
 * Static gridding routines. Every result is indexed [x][y], with x as the column, and -32768f
 * marks a cell with no value. The same value in data marks an input point to skip. lats, lons and
 * data are parallel arrays.
 */
final public class GridFiller
{

  /** Fills a data grid using Shepard's Method algorithm.
    * @return Returns filled data grid.
    */
  public static float [][] shepardsMethod (int image_width, int image_height,
      float [] lats, float [] lons, float [] data,
      ProjectionData proj_data)
  {
    float [][] data_grid = new float [image_width][image_height];

    //
    // Initialize data_grid object -> sets all values to the missing data flag.
    //
    for (int x = 0; x < image_width; x++)
    {
      for (int y = 0; y < image_height; y++)
        data_grid[x][y] = -32768f;
    }

    //
    // Cancellation flag (never set here).
    //
    boolean operation_cancelled = false;

    //
    // Get coordinate system data.
    //
    Projection proj = new Projection (proj_data, 100, 100);
    // The extent comes from a fixed 100x100 projection sampled at its top-left and bottom-right
    // corners, so it does not depend on image_width or image_height.
    float grid_west = proj.getLongitude (0, 0);
    float grid_east = proj.getLongitude (100, 100);
    float grid_north = proj.getLatitude (0, 0);
    float grid_south = proj.getLatitude (100, 100);
    float grid_lon_range = grid_east - grid_west;
    // Handles a grid that crosses the dateline, e.g. west 170 and east -170 give
    // (180-170)+(-170+180) = 20 degrees.
    if (grid_east <= grid_west)
      grid_lon_range = (180 - grid_west) + (grid_east + 180);
    // Degrees per column and per row, e.g. 20 degrees over 200 columns is 0.1 per column.
    float i_lon_step = grid_lon_range / image_width;
    float j_lat_step = (grid_north - grid_south) / image_height;


    // In kilometres, the unit calculateDistance returns.
    float search_radius = 10000.0f;


    // Fill data grid.
    //================
    int num_cells_set = 0;
    for (int image_x = 0; image_x < image_width; image_x++)
    {
      if (!operation_cancelled)
      {
        for (int js = 0; js < image_height; js++)
        {
          num_cells_set++;

          // Cleared per cell so the check after the weighted sum can tell whether a point fell
          // inside this cell.
          data_grid[image_x][js] = -32768f;

          // Calculate center point coordinates and bounds of data grid cell
          // defined by image_x/js
          float cell_center_lon = grid_west + (image_x * i_lon_step) + i_lon_step / 2f;
          float cell_center_lat = grid_north - (js * j_lat_step) - j_lat_step / 2f;
          float cell_west = cell_center_lon - i_lon_step / 2f;
          float cell_east = cell_center_lon + i_lon_step / 2f;
          float cell_north = cell_center_lat + j_lat_step / 2f;
          float cell_south = cell_center_lat - j_lat_step / 2f;

          //
          // Calculate distances of all data points from current grid cell center.
          //
          float [] distances = new float [lats.length];
          float max_distance = 0;
          for (int ii = 0; ii < lats.length; ii++)
          {
            //
            // Ignore missing data points (they would affect this
            // calculation).
            //
            if (data[ii] != -32768f)
            {
              distances[ii] = calculateDistance (cell_center_lat, cell_center_lon, lats[ii], lons[ii]);
              // Clamped to at least 1 km so every valid point has a non-zero distance, since the
              // weights divide by it. Entries for missing points keep the array default of 0.
              distances[ii] = Math.max(distances[ii], 1f);
              if (distances[ii] <= search_radius)
              {
                // Largest distance among valid points within the radius. It becomes R in the
                // weight ((R-d)/(R*d))^2, so the farthest point gets weight 0.
                max_distance = Math.max(distances[ii], max_distance);
                //
                // If the data point lies within this grid cell,
                // then use its value as the value for this cell.
                //
                if (lats[ii] <= cell_north && lats[ii] >= cell_south &&
                    lons[ii] >= cell_west && lons[ii] <= cell_east)
                {
                  // If several points fall in the cell, the last one in input order wins, and it
                  // replaces the interpolated value.
                  data_grid[image_x][js] = data[ii];
                }
              }
            }
          }



          //
          // Calculate weights of all data points from current data grid cell,
          // obtaining denominator in weighted mean formula.
          //
          float inverse_of_weights_sum = 0f;
          // Example with R = 100: d = 10 gives (90/1000)^2 = 0.0081, and d = 50 gives (50/5000)^2
          // = 0.0001, so nearer points dominate sharply.
          for (int ii = 0; ii < distances.length; ii++)
          {

            if (distances[ii] <= search_radius)
            {
              // Only missing-point entries are still 0 here, so this test skips exactly those.
              if (distances[ii] != 0f)
                inverse_of_weights_sum += (max_distance-distances[ii]) / (max_distance*distances[ii]) * ((max_distance-distances[ii]) / (max_distance*distances[ii]));
            }
          }


          float weight_times_data_sum = 0f;

          //
          // Process all data within the search radius...
          //
          for (int ii = 0; ii < lats.length; ii++)
          {
            if (distances[ii] <= search_radius)
            {
              // Dividing by the sum makes the weights of the valid points add to 1, so the sum
              // below is their weighted mean.
              float weight = (max_distance-distances[ii]) / (max_distance*distances[ii]) * ((max_distance-distances[ii]) / (max_distance*distances[ii]))
                              / inverse_of_weights_sum;
              // Calculate weighted data sum.
              // Ignore missing data points, obviously...
              if (data[ii] != -32768f)
                weight_times_data_sum += (weight * data[ii]);
            }
          }

          // Calculate weighted average for this grid cell.
          if (data_grid[image_x][js] == -32768f)
            data_grid[image_x][js] = weight_times_data_sum;
        }
      }
    }

    if (operation_cancelled)
      data_grid = null;

    return data_grid;
  }


  /** Fills a data grid using Shepard's Method algorithm with variable search radius.
    * @return Returns filled data grid.
    */
  public static float [][] shepardsMethod2 (int image_width, int image_height,
      float [] lats, float [] lons, float [] data,
      ProjectionData proj_data)
  {
    float [][] data_grid = new float [image_width][image_height];

    //
    // Initialize data_grid object -> sets all values to the missing data flag.
    //
    for (int x = 0; x < image_width; x++)
    {
      for (int y = 0; y < image_height; y++)
        data_grid[x][y] = -32768f;
    }

    //
    // Cancellation flag (never set here).
    //
    boolean operation_cancelled = false;

    //
    // Get coordinate system data.
    //
    Projection proj = new Projection (proj_data, 100, 100);
    float grid_west = proj.getLongitude (0, 0);
    float grid_east = proj.getLongitude (100, 100);
    float grid_north = proj.getLatitude (0, 0);
    float grid_south = proj.getLatitude (100, 100);
    float grid_lon_range = grid_east - grid_west;
    if (grid_east <= grid_west)
      grid_lon_range = (180 - grid_west) + (grid_east + 180);
    float i_lon_step = grid_lon_range / image_width;
    float j_lat_step = (grid_north - grid_south) / image_height;



    // In kilometres, tried smallest first. The last one exceeds the largest great-circle distance
    // possible with R = 6371.004 (about 20015 km), so it covers every valid point.
    float [] search_radii = {
      5000,
      10000,
      15000,
      20000,
      25000,
      100000,
    };




    // Fill data grid.
    //================
    int num_cells_set = 0;
    for (int image_x = 0; image_x < image_width; image_x++)
    {
      if (!operation_cancelled)
      {
        for (int js = 0; js < image_height; js++)
        {
          num_cells_set++;

          data_grid[image_x][js] = -32768f;

          // Calculate center point coordinates and bounds of data grid cell
          // defined by image_x/js
          float cell_center_lon = grid_west + (image_x * i_lon_step) + i_lon_step / 2;
          float cell_center_lat = grid_north - (js * j_lat_step) - j_lat_step / 2;
          float cell_west = cell_center_lon - i_lon_step / 2;
          float cell_east = cell_center_lon + i_lon_step / 2;
          float cell_north = cell_center_lat + j_lat_step / 2;
          float cell_south = cell_center_lat - j_lat_step / 2;

          //
          // Calculate distances of all data points from current grid cell center.
          //
          float [] distances = new float [lats.length];
          // -32768f marks missing points, so every later loop can skip them by distance alone.
          Arrays.fill(distances, -32768f);
          for (int ii = 0; ii < lats.length; ii++)
          {
            //
            // Ignore missing data points (they would affect this
            // calculation).
            //
            if (data[ii] != -32768f)
            {
              distances[ii] = calculateDistance (cell_center_lat, cell_center_lon, lats[ii], lons[ii]);
              distances[ii] = Math.max(distances[ii], 1f);
            }
          }


          float max_distance = 0;
          // Picks the smallest radius holding at least 5 valid points. If none does, the largest
          // one stays.
          float search_radius = search_radii[search_radii.length-1];     // default the search radius to the largest one
          for (int rr = 0; rr < search_radii.length; rr++)
          {
            // Test the current radius to see if there are at least 5 data points within it...
            int num_points = 0;
            for (int dd = 0; dd < distances.length; dd++)
            {
              // Ignore missing data points...
              if (distances[dd] != -32768f && distances[dd] <= search_radii[rr])
                num_points++;
            }

            // We found a viable candidate for search radius...
            if (num_points >= 5)
            {
              search_radius = search_radii[rr];
              break;
            }
          }



          //
          // Find the largest distance within the search radius and pick up
          // any data point lying within this grid cell.
          //
          for (int ii = 0; ii < lats.length; ii++)
          {
            if (data[ii] != -32768f && distances[ii] != -32768f && distances[ii] <= search_radius)
            {
              max_distance = Math.max(distances[ii], max_distance);

              //
              // If the data point lies within this grid cell,
              // then use its value as the value for this cell.
              //
              if (lats[ii] <= cell_north && lats[ii] >= cell_south &&
                  lons[ii] >= cell_west && lons[ii] <= cell_east)
              {
                data_grid[image_x][js] = data[ii];
              }
            }
          }



          //
          // Calculate weights of all data points from current data grid cell,
          // obtaining denominator in weighted mean formula.
          //
          float inverse_of_weights_sum = 0f;
          for (int ii = 0; ii < distances.length; ii++)
          {
            if (distances[ii] != -32768f && distances[ii] <= search_radius)
            {
              if (distances[ii] != 0f)
                inverse_of_weights_sum += (max_distance-distances[ii]) / (max_distance*distances[ii]) * ((max_distance-distances[ii]) / (max_distance*distances[ii]));
            }
          }


          //
          // Process all data within the search radius...
          //
          float weight_times_data_sum = 0f;
          for (int ii = 0; ii < lats.length; ii++)
          {
            if (distances[ii] != -32768f && distances[ii] <= search_radius)
            {
              float weight = (max_distance-distances[ii]) / (max_distance*distances[ii]) * ((max_distance-distances[ii]) / (max_distance*distances[ii]))
                              / inverse_of_weights_sum;
              // Calculate weighted data sum.
              // Ignore missing data points, obviously...
              if (data[ii] != -32768f)
                weight_times_data_sum += (weight * data[ii]);
            }
          }



          // Calculate weighted average for this grid cell.
          if (data_grid[image_x][js] == -32768f)
            data_grid[image_x][js] = weight_times_data_sum;
        }
      }
    }

    if (operation_cancelled)
      data_grid = null;

    return data_grid;
  }


  /** Fills a data grid using the DATA POINT algorithm.
    * @return Returns filled data grid.
    */
  public static float [][] dataPointFill (int image_width, int image_height,
      float [] lats, float [] lons, float [] data,
      ProjectionData proj_data)
  {
    float [][] data_grid = new float [image_width][image_height];

    //
    // Initialize data_grid object -> sets all values to the missing data flag.
    //
    for (int x = 0; x < image_width; x++)
    {
      for (int y = 0; y < image_height; y++)
        data_grid[x][y] = -32768f;
    }

    boolean operation_cancelled = false;

    //
    // Build projection object to compute grid coordinates of data points.
    //
    Projection proj = new Projection (proj_data, image_width, image_height);
    // lats and lons must have the same length, because both arrays are filled in one loop over
    // lats.
    int [] x_array = new int [lons.length];
    int [] y_array = new int [lats.length];
    for (int n = 0; n < lats.length; n++)
    {
      Point p = proj.getXY (lats[n], lons[n]);
      x_array[n] = p.x;
      y_array[n] = p.y;
    }

    //
    // create progress monitor
    //
    JPanel component = new JPanel();
    ProgressMonitor monitor = new ProgressMonitor (component,
        "Filling the data grid...",
        "",
        0, image_width*image_height);
    monitor.setProgress (0);
    // The monitor waits 1000 ms before deciding whether to show its dialog. Its maximum is the
    // cell count because progress advances by one per cell.
    monitor.setMillisToDecideToPopup (1000);

    // fill data grid
    //===============
    int n_pts_set = 0;
    for (int xs = 0; xs < image_width; xs++)
    {
      if (!operation_cancelled)
      {
        for (int js = 0; js < image_height; js++)
        {
          n_pts_set++;
          monitor.setProgress (n_pts_set);
          // Cancelling breaks out of this column. The outer check then skips the remaining
          // columns, and the method returns null.
          if (monitor.isCanceled ())
          {
            operation_cancelled = true;
            break;
          }

          //
          // Check to see if any data points exist here,
          // and set grid cell value to average of all data
          // points within this one grid cell.  If no grid
          // points exist here, then leave this value set
          // to the missing data value.
          //
          int n_pts = 0;
          float sum = 0f;
          // Scans every point for every cell, so cost is cells times points. A cell hit by several
          // points gets their mean, e.g. 2 and 4 give 3.
          for (int pt = 0; pt < data.length; pt++)
          {
            if (xs == x_array[pt] && js == y_array[pt] && data[pt] != -32768f)
            {
              n_pts++;
              sum += data[pt];
            }
          }
          if (n_pts > 0)
            data_grid[xs][js] = sum/n_pts;
        }
      }
    }
    // Closed on both the completed and the cancelled path.
    monitor.close ();

    if (operation_cancelled)
      data_grid = null;

    return data_grid;
  }


  /**
   * Great-circle distance by the spherical law of cosines. Inputs are in degrees, and the result
   * is in kilometres on a sphere of radius 6371.004. Example: one degree of longitude on the
   * equator is about 111.2 km.
   */
  static float calculateDistance (float lat1, float lon1, float lat2, float lon2)
  {
    float invalid = (float)999.99;

    double rad = 0.0174532925;  // Radians per degree
    double R = 6371.004;
    double PI = 3.14159265;
    double negPI = -PI;
    double twoPI = 2.0*PI;

    double theta;
    double latitude1, longitude1, longitude2, latitude2;
    double term1, term2;

    float distance = invalid;

    // Convert latitude and longitude to radians
    latitude1 = rad * lat1;
    longitude1 = rad * lon1;
    latitude2 = rad * lat2;
    longitude2 = rad * lon2;

    // Get longitudinal difference
    theta = longitude1 - longitude2;

    if (theta > PI)
      theta = theta - twoPI;

    if (theta < negPI)
      theta = theta + twoPI;

    term1 = java.lang.Math.cos (theta);
    term1 = Math.sin(latitude1) * Math.sin(latitude2) + Math.cos(latitude1) * Math.cos(latitude2) * term1;
    // Rounding can push the cosine just past 1 for identical or nearly identical points. Clamping
    // keeps acos from returning NaN.
    term1 = Math.min (Math.max(term1, -1), 1);
    term2 = java.lang.Math.acos (term1);

    distance = (float)(R * term2);

    return distance;
  }
}
