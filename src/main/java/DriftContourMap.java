import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Stroke;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.AffineTransform;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.InputStream;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Swing panel that draws a gridded contour map with a title strip on top and a color legend below.
 * Everything is rendered into offscreen_image, and paintComponent only copies that image, so any
 * direct drawing on screen is erased by the next paint.
 */
public class DriftContourMap extends JPanel implements MouseListener, MouseMotionListener {
  private ProjectionData proj_data;

  private int width, height;

  private Image offscreen_image;

  private Image contour_image;

  private float[] latitudes = null;

  private float[] longitudes = null;

  private float[] data_values = null;

  private boolean[] is_suane = null;

  private String title_string;

  private int display_type;

  private int fill_type;

  private int map_thickness;

  private Color map_color;

  private boolean show_data_points;

  private Color data_point_color;

  private float[][] contour_grid;

  private float min_value, max_value;

  private ContourData contour_data;

  private int color_scale_num;

  private int line_thickness;

  private int suane;

  private int num_contour_levels;

  private int interval_type;

  private float interval_value;

  private float data_min, data_max;

  private int horiz_grid_size;

  private int vert_grid_size;

  private boolean show_contour_values;

  private int current_action;

  // used for distance tool
  private int startX;

  private int startY;

  private int lastX;

  private int lastY;

  private int map_height;

  private int legend_height;

  private int title_height;

  private int tooltip_width;

  private int tooltip_height;

  private Font tooltip_font;

  static final int CONTOUR_FILL = 0;

  static final int CONTOUR_LINES_COLOR = 1;

  static final int CONTOUR_LINES_BW = 2;

  static final int GRID = 3;

  static final int MAP_ONLY = 4;

  static final int SHEPARDS = 0;

  static final int SHEPARDS_VAR = 1;

  static final int DATA_POINT_AVG = 2;

  static final int SUANE_BOTH = 0;

  static final int SUANE_YES = 1;

  static final int SUANE_NO = 2;

  static final int ARROW = 0;

  static final int ZOOM_IN = 1;

  static final int ZOOM_OUT = 2;

  static final int SHOW_EARTH = 3;

  static final int SHOW_DISTANCE = 4;

  /*
   * Constructor
   */
  public DriftContourMap(int display_type, int fill_type, int horiz_grid_size, int vert_grid_size, int color_scale_num, int line_thickness,
      int interval_type, float interval_value, float data_min, float data_max, int map_thickness, Color map_color, boolean show_data_points,
      Color data_point_color, int suane, boolean show_contour_values) {

    this.display_type = display_type;

    this.fill_type = fill_type;

    this.horiz_grid_size = horiz_grid_size;

    this.vert_grid_size = vert_grid_size;

    this.color_scale_num = color_scale_num;

    this.line_thickness = line_thickness;

    this.interval_type = interval_type;

    this.interval_value = interval_value;

    this.data_min = data_min;

    this.data_max = data_max;

    this.map_thickness = map_thickness;

    this.map_color = map_color;

    this.show_data_points = show_data_points;

    this.data_point_color = data_point_color;

    this.suane = suane;

    this.show_contour_values = show_contour_values;

    num_contour_levels = (int) interval_value;

    proj_data = new ProjectionData();

    offscreen_image = null;

    contour_data = null;

    addMouseListener(this);
    addMouseMotionListener(this);

  }

  /*
   * Mouse Movement event methods
   */
  public void mouseMoved(MouseEvent event) {
  }

  /*
   * Mouse event methods
   */
  public void mouseEntered(MouseEvent event) {
  }

  public void mouseExited(MouseEvent event) {
  }

  public void mouseClicked(MouseEvent event) {
    // Check that appropriate tool is selected
    if (current_action == ZOOM_IN || current_action == ZOOM_OUT) {
      int x = event.getX();
      // Map coordinates start below the title strip. A click inside the title gives a negative y.
      int y = event.getY() - title_height;
      // Calculate the latitude and longitude of where user clicked
      Projection projection = new Projection(proj_data, width, map_height);
      processZoom(projection.getLatitude(x, y), projection.getLongitude(x, y));
    }
  }

  public void mousePressed(MouseEvent event) {
    // Check that appropriate tool is selected
    if (current_action == SHOW_DISTANCE) {
      startX = event.getX();
      startY = event.getY();
      lastX = event.getX();
      lastY = event.getY();
    }
  }

  public void mouseDragged(MouseEvent event) {
    // Check that appropriate tool is selected
    if (current_action == SHOW_DISTANCE) {
      int y;
      int tooltipX, tooltipY;
      int textX, textY;
      y = title_height;
      // Calculate the distance between the start point and the last point
      Projection projection = new Projection(proj_data, width, map_height);
      // Both points are shifted up by the title height because the projection covers only the map
      // area.
      float distanceKn = EdgeUtils.calculateDistance(projection.getLatitude(startX, startY - y), projection.getLongitude(startX, startY - y), projection.getLatitude(lastX, lastY - y),
          projection.getLongitude(lastX, lastY - y));
      // Truncates, not rounds, to two decimals. For example, 1234.5678 becomes 123456, then
      // 1234.56.
      String distanceStr = "" + (int) ((distanceKn) * 100) / 100.0F + " km";
      // getGraphics returns a new Graphics, so it is disposed at the end of this branch.
      Graphics graph = getGraphics();
      // erase and redraw cursor
      paintComponent(graph);

      // The distance above was computed from the previous lastX/lastY, so the label refers to the
      // point reached by the prior drag event.
      lastX = event.getX();
      lastY = event.getY();

      // Top of image is y=0 so need to subtract tooltip offset
      graph.drawLine(startX, startY, lastX, lastY);
      graph.fillOval(startX - 2, startY - 2, 5, 5);
      graph.fillOval(lastX - 2, lastY - 2, 5, 5);

      // By default the tooltip sits up and to the right of the cursor. When dragging leftwards it
      // flips to the left. The two checks below then pull it back inside the panel, and the
      // right-edge check wins if both apply. For example, with width 400, lastX 380 and
      // tooltip_width 75, it moves to 310.
      tooltipX = lastX + 5;
      tooltipY = lastY - 5 - tooltip_height;

      if (startX > lastX) {
        tooltipX = lastX - (tooltip_width - 5);
      }

      if (tooltipX < 0) {
        tooltipX = lastX + 5;
      }
      if (tooltipX + tooltip_width > width) {
        tooltipX = lastX - (tooltip_width - 5);
      }

      // Draw Tooltip text
      graph.setColor(Color.yellow);
      graph.fillRect(tooltipX, tooltipY, tooltip_width, tooltip_height);
      graph.setColor(Color.black);
      graph.drawRect(tooltipX, tooltipY, tooltip_width, tooltip_height);
      textX = tooltipX + 2;
      textY = tooltipY + tooltip_height - 2;
      graph.setFont(tooltip_font);
      graph.drawString(distanceStr, textX, textY);

      graph.dispose();
    }
  }

  public void mouseReleased(MouseEvent event) {
    // Erase the distance line when mouse is released
    if (current_action == SHOW_DISTANCE) {
      // Repainting the buffered image covers the rubber-band line drawn straight onto the screen
      // graphics during the drag.
      paintComponent(getGraphics());
    }
  }

  /**
   * Method from JPanel class
   */
  public void setBounds(int x, int y, int width, int height) {
    // Swing calls this on every layout or resize. All derived sizes are recomputed here and the
    // grid, contour and image are rebuilt. For example, height 600 gives a 30 px title, a 60 px
    // legend and a 510 px map.
    super.setBounds(x, y, width, height);
    // make copy of width & height available throughout class
    this.width = width;
    this.height = height;
    // Get relative sizes of the map area, legend area, and title area
    title_height = (int) (height * 0.05F);
    legend_height = (int) (height * 0.1F);
    map_height = height - (title_height + legend_height);
    // get font and size for the tooltip text
    Font tmpFont;
    FontMetrics fm;
    int fontSize;
    boolean processed;
    // These defaults stay in effect when the panel is not yet visible, because no Graphics is
    // available for measuring.
    tooltip_width = 75; // adjusted by the need of text width of "88888.88 km"
    tooltip_height = 35; // adjusted by true height of font
    tooltip_font = new Font("SansSerif", Font.PLAIN, 10); // arbitrary font, but valid
    if (isVisible()) {
      // create a new font the same size as the tooltip area
      fontSize = 36;
      processed = false;
      // while font is larger than tooltip area, continue to make smaller
      // until small enough to fit into the tooltip area
      Graphics gr = getGraphics();
      gr.setFont(new Font("SansSerif", Font.PLAIN, fontSize));
      fm = gr.getFontMetrics();
      while (!processed && fontSize > 5) {
        fontSize--;
        tmpFont = new Font("SansSerif", Font.PLAIN, fontSize);
        gr.setFont(tmpFont);
        fm = gr.getFontMetrics();
        // The test is against the default 75x35 box. The box is then resized to fit the chosen
        // font.
        if (fm.getHeight() < tooltip_height && fm.stringWidth("88888.88 km") < tooltip_width) {
          processed = true;
        }
      }
      // Adds 2 px of padding on each side around the widest expected distance text.
      tooltip_width = fm.stringWidth("88888.88 km") + 4;
      tooltip_height = fm.getHeight() + 4;
      tooltip_font = gr.getFont();
      gr.dispose();
    }
    setPreferredSize(new Dimension(width, height));
    // The order matters: fillGrid produces contour_grid, doContour turns it into contour_data, and
    // buildImage draws contour_data.
    fillGrid();
    doContour();
    buildImage();
  }

  /**
   * Method from Component Class
   */
  public void paintComponent(Graphics graphics) {
    if (isShowing()) {
      if (offscreen_image != null) {
        graphics.drawImage(offscreen_image, 0, 0, width, height, this);
      }
    }
  }

  /**
   * Builds the currently selected display type image.
   */
  public void buildImage() {
    // Without data or visibility the previous offscreen_image is kept as is.
    if (isVisible() && data_values != null) {
      // starting point to draw the color legend box
      int start_legend_height = title_height + map_height;
      // Create the contour image
      contour_image = createImage(width, map_height);
      Graphics2D offscreen = (Graphics2D) contour_image.getGraphics();
      offscreen.setColor(Color.white);
      offscreen.fillRect(0, 0, width, map_height);
      offscreen.setColor(Color.black);
      // Draw contour image
      if (display_type == CONTOUR_FILL || display_type == CONTOUR_LINES_COLOR || display_type == CONTOUR_LINES_BW) {
        drawContour(offscreen, 0, 0, width, map_height);
      }
      else if (display_type == GRID) {
        drawGrid(offscreen, 0, 0, width, map_height);
      }
      offscreen.dispose();
      // create image for offscreen buffer
      offscreen_image = createImage(width, height);
      offscreen = (Graphics2D) offscreen_image.getGraphics();
      offscreen.setColor(Color.white);
      offscreen.fillRect(0, 0, width, height);
      offscreen.setColor(Color.black);
      // Draw contour image below the title area
      offscreen.drawImage(contour_image, 0, title_height, width, map_height, this);
      offscreen.setColor(Color.black);
      // drawRect covers w+1 by h+1 pixels, hence the -1 to keep the border inside the map area.
      offscreen.drawRect(0, title_height, width - 1, map_height - 1);

      // Draw the map image
      if (map_thickness > 0) {
        // The map outlines are drawn after the contour so that they lie on top of it. Locations
        // are drawn after the outlines for the same reason.
        plotMap("coastline.map", offscreen, 0, title_height, width, map_height);
        plotMap("political.map", offscreen, 0, title_height, width, map_height);
      }
      // Draw locations on front of map
      if (show_data_points) {
        drawLocations(offscreen, 0, title_height, width, map_height);
      }

      // always draw the title
      drawTitle(offscreen, 0, 0, width, title_height);
      // Draw color legend if not displaying just the map
      if (display_type == CONTOUR_FILL || display_type == CONTOUR_LINES_COLOR || display_type == GRID) {
        drawLegend(offscreen, 0, start_legend_height, width, legend_height);
      }

      offscreen.dispose();
      // redraw graph inside canvas object
      paintComponent(getGraphics());
    }
  }

  /**
   * Makes the current image with possibly different dimensions. Do the title, legend, and image fit in the same proportions regardless of size of grahpics object
   * that they are drawn on. Used for both drawing the image on the canvas and printing.
   * 
   * @param g
   *          the grahpics object to draw on.
   * @param x
   *          The x location for the image in the grahpics object.
   * @param y
   *          The y location for the image in the grahpics object.
   * @param w
   *          The width of the image in the grahpics object.
   * @param h
   *          The height of the image in the grahpics object.
   */

  public void makeImage(Graphics2D g, int x, int y, int w, int h) {
    // Uses the same 5% title, 10% legend and remaining-map split as setBounds, but for any target
    // size, such as a printer page. Unlike buildImage, this always draws the legend.
    if (isVisible() && data_values != null) {
      // compute heights of areas
      int tmp_title_height = (int) (h * 0.05F);
      int tmp_legend_height = (int) (h * 0.1F);
      int tmp_map_height = h - (tmp_title_height + tmp_legend_height);
      // move to begining of title area
      int start_title_height = y;
      // move to begining of map area
      int start_map_height = y + tmp_title_height;
      // move to begining of legend area
      int start_legend_height = y + (tmp_title_height + tmp_map_height);
      g.setColor(Color.white);
      g.fillRect(x, y, w, h);
      g.setColor(Color.black);
      // Draw contour image
      g.setClip(x, start_map_height, w, tmp_map_height);
      if (display_type == CONTOUR_FILL || display_type == CONTOUR_LINES_COLOR || display_type == CONTOUR_LINES_BW) {
        drawContour(g, x, start_map_height, w, tmp_map_height);
      }
      else if (display_type == GRID) {
        drawGrid(g, x, start_map_height, w, tmp_map_height);
      }
      // draw the map
      if (map_thickness > 0) {
        plotMap("coastline.map", g, x, start_map_height, w, tmp_map_height);
        plotMap("political.map", g, x, start_map_height, w, tmp_map_height);
      }
      if (show_data_points) {
        drawLocations(g, x, start_map_height, w, tmp_map_height);
      }
      g.setClip(x, y, w, tmp_title_height);
      // always draw the title
      drawTitle(g, x, start_title_height, w, tmp_title_height);

      // Draw color legend
      g.setClip(x, start_legend_height, w, tmp_legend_height);
      drawLegend(g, x, start_legend_height, w, tmp_legend_height);

      // remove the clip region
      g.setClip(null);
    }
  }

  /**
   * Called after a new Dataset is loaded to set the data values.
   * 
   * @param latitudes
   *          The latitude values for the locations.
   * @param longitudes
   *          The longitude values for the locations.
   * @param data_values
   *          The values of the data for the locations given in the longitude and latitude arrays.
   * @param is_suane
   *          Whether each location is a SUANE location.
   * @param title_string
   *          The title to be used when displaying.
   */
  public void addData(float[] latitudes, float[] longitudes, float[] data_values, boolean[] is_suane, String title_string) {
    // The arrays are kept by reference and indexed together. fillGrid walks is_suane.length, so
    // all four arrays must be at least that long.
    this.latitudes = latitudes;
    this.longitudes = longitudes;
    this.data_values = data_values;
    this.is_suane = is_suane;
    this.title_string = title_string;
    // If the panel is not yet visible or valid, the later setBounds call does the rebuild.
    if (isVisible() && isValid()) {
      // Make the grid
      fillGrid();
      // Do the contouring
      doContour();
      // Generate image
      buildImage();
    }
  }

  /**
   * Changes the display type.
   */
  public void changeDisplayType(int display_type) {
    // The display type only affects drawing, so the existing contour_data is reused.
    this.display_type = display_type;
    buildImage();
  }

  /**
   * Changes the line thickness.
   */
  public void changeLineThickness(int line_thickness) {
    this.line_thickness = line_thickness;
    buildImage();
  }

  /**
   * Updates the grid, color, line, map, data point, SUANE and label settings and rebuilds the contour.
   * 
   * @param horiz_grid_size
   *          The horizontal grid size
   * @param vert_grid_size
   *          The vertical grid size
   * @param color_scale_num
   *          The color scale to use for contour display
   * @param line_thickness
   *          The width in pixels for contours in line mode
   * @param map_thickness
   *          The width in pixels of the lines used to draw the map
   * @param map_color
   *          The color of the lines used to draw the map
   * @param show_data_points
   *          True if data collection locations should be on top of the map
   * @param data_point_color
   *          The color used for the data points
   * @param suane
   *          The suane data mode: both, SUANE, or non-SUANE
   * @param show_contour_values
   *          True if contour values should be displayed when in contour line mode
   */
  public void updateImage(int horiz_grid_size, int vert_grid_size, int color_scale_num, int line_thickness, int map_thickness, Color map_color, boolean show_data_points,
      Color data_point_color, int suane, boolean show_contour_values) {
    // Set values of changed settings
    this.horiz_grid_size = horiz_grid_size;
    this.vert_grid_size = vert_grid_size;
    this.color_scale_num = color_scale_num;
    this.line_thickness = line_thickness;
    this.map_thickness = map_thickness;
    this.map_color = map_color;
    this.show_data_points = show_data_points;
    this.data_point_color = data_point_color;
    this.suane = suane;
    this.show_contour_values = show_contour_values;
    // Make the grid
    fillGrid();
    // Do the contouring
    doContour();
    buildImage();
  }

  /**
   * Updates map display settings.
   * 
   * @param map_thickness
   *          The width in pixels of the lines used to plot the map
   * @param map_color
   *          The color of the lines used to plot the map
   */
  public void updateMapSettings(int map_thickness, Color map_color) {
    this.map_thickness = map_thickness;
    this.map_color = map_color;
    buildImage();
  }

  /**
   * Updates data point display settings.
   * 
   * @param show_data_points
   *          Whether or not to plot data points
   * @param data_point_color
   *          The color to use when plotting data points
   */
  public void updateShowDataPoints(boolean show_data_points, Color data_point_color) {
    this.show_data_points = show_data_points;
    this.data_point_color = data_point_color;
    buildImage();
  }

  /**
   * Turns contour labels on or off.
   * 
   * @param show_contour_values
   *          Whether or not to show contour values when in contour line mode, true = show contour values, false = don't show contour values.
   */
  public void updateContourLabels(boolean show_contour_values) {
    this.show_contour_values = show_contour_values;
    buildImage();
  }

  /**
   * Updates the contour intervals.
   * 
   * @param interval_type
   *          The type of contour intervals to use
   * @param interval_value
   *          The value that controls the contour interval, e.g number of intervals, spacing, etc.
   */
  public void updateIntervalValue(int interval_type, float interval_value) {
    // Only the contour levels change, so the existing grid is kept.
    this.interval_type = interval_type;
    this.interval_value = interval_value;
    doContour();
    buildImage();
  }

  /**
   * Updates the data min and max values used for contouring.
   * 
   * @param data_min
   *          The user selected minimum for data contouring
   * @param data_max
   *          The user selected maximum for data contouring
   */
  public void updateDataMinMax(float data_min, float data_max) {
    this.data_min = data_min;
    this.data_max = data_max;
    doContour();
    buildImage();
  }

  /*
   * Methods below here are private to the class
   */
  private void drawLocations(Graphics2D offscreen, int start_x, int start_y, int width, int height) {
    int x, y;
    int zoom_factor_multiplier;
    int data_point_size;
    Projection projection;
    Point point;
    boolean include_point;
    zoom_factor_multiplier = (int) proj_data.getZoomFactor();
    // The dot diameter is 0.9% of the area width. For example, 800 px gives 7 px.
    data_point_size = (int) (width * 0.009f);
    // calculate locations to plot on the drawn map
    projection = new Projection(proj_data, width, height);
    point = new Point(0, 0);
    for (int k = 0; k < latitudes.length; k++) {
      include_point = false;
      // Same SUANE filter as fillGrid, so the dots shown are the points that fed the grid.
      if (suane == SUANE_BOTH) {
        include_point = true;
      }
      else if (suane == SUANE_YES && is_suane[k]) {
        include_point = true;
      }
      else if (suane == SUANE_NO && !is_suane[k]) {
        include_point = true;
      }
      if (include_point) {
        point = projection.getXY(latitudes[k], longitudes[k]);
        x = start_x + point.x;
        y = start_y + point.y;
        // Bounds are inclusive. Points projected outside the area are skipped.
        if (x >= start_x && x <= (start_x + width) && y >= start_y && y <= (start_y + height)) {
          int ulx = x - data_point_size / 2;
          int uly = y - data_point_size / 2;
          offscreen.setColor(data_point_color);
          offscreen.fillOval(ulx, uly, data_point_size, data_point_size);
          offscreen.setColor(Color.black);
          offscreen.drawOval(ulx, uly, data_point_size, data_point_size);
        }
      }
    }
    offscreen.setColor(Color.black);
  }

  /**
   * Resource format read below: an int count of floats, then big-endian float pairs in lon, lat
   * order. A pair holding -999.99 separates polylines.
   */
  private void plotMap(String filename, Graphics2D offscreen, int start_x, int start_y, int width, int height) {
    float curlat, curlon, priorlat, priorlon;
    float priorlat2, priorlon2;
    int old_x, old_y;
    int x, y;
    int temp_x, temp_y;
    int old_x_drawn, old_y_drawn, new_x_drawn, new_y_drawn;
    int numpairs;
    Stroke current_stroke;
    // set clip region to be given values
    offscreen.setClip(start_x, start_y, width, height);
    // calculate locations to plot on the drawn map
    Projection projection = new Projection(proj_data, width, height);
    // Starting from the separator value keeps the first point from being joined to anything.
    priorlat = -999.99f;
    priorlon = -999.99f;
    priorlat2 = -999.99f;
    priorlon2 = -999.99f;
    old_x = -1;
    old_y = -1;
    temp_x = -1;
    temp_y = -1;
    old_x_drawn = -1;
    old_y_drawn = -1;
    new_x_drawn = -1;
    new_y_drawn = -1;
    Point point;
    offscreen.setColor(map_color);
    current_stroke = offscreen.getStroke();
    offscreen.setStroke(new BasicStroke(map_thickness, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
    try {
      InputStream istream = getClass().getResourceAsStream(filename);
      BufferedInputStream bufstream = new BufferedInputStream(istream, 65536);
      DataInputStream data_istream = new DataInputStream(bufstream);
      numpairs = (data_istream.readInt()) / 2; // one point is a pair of lon and lat
      for (int k = 0; k < numpairs; k++) {
        curlon = data_istream.readFloat(); // a point consists of two floats
        curlat = data_istream.readFloat();
        point = projection.getXY(curlat, curlon);
        x = point.x;
        y = point.y;
        // -999.99f marks a break between line segments
        if (priorlat != -999.99f && curlat != -999.99f) {
          // Skips a segment identical in pixels to the last one drawn, which happens when
          // consecutive points round to the same pixels.
          if (old_x != old_x_drawn || x != new_x_drawn || old_y != old_y_drawn || y != new_y_drawn) {
            // checking for a sufficiently small x distance avoids plotting
            // map improperly when map is showing dateline (distance will be
            // large)
            if (Math.abs(old_x - x) < this.width / 3) {
              offscreen.drawLine(start_x + old_x, start_y + old_y, start_x + x, start_y + y);
              old_x_drawn = old_x;
              old_y_drawn = old_y;
              new_x_drawn = x;
              new_y_drawn = y;
            }
          }
        }
        priorlat = curlat;
        priorlon = curlon;
        old_x = x;
        old_y = y;
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    offscreen.setStroke(current_stroke);
    // reset the clipping region
    offscreen.setClip(null);
  }

  private void drawGrid(Graphics2D offscreen, int start_x, int start_y, int width, int height) {
    int x, y;
    float row_height, column_width;
    Color color_array[];
    float data_values[];
    float class_min, class_max;
    Stroke current_stroke;
    // Use round caps and joins with the selected line thickness
    current_stroke = offscreen.getStroke();
    offscreen.setStroke(new BasicStroke(line_thickness, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
    // Calculate the height and width of data areas
    column_width = (float) width / horiz_grid_size;
    row_height = (float) height / vert_grid_size;
    int number_of_levels = contour_data.getNumberOfContourLevels();
    data_values = contour_data.getContourValues();
    class_min = contour_data.getMinDataValue();
    class_max = contour_data.getMaxDataValue();
    color_array = contour_data.getColorScale();
    // Draw the data areas
    for (int i = 0; i < horiz_grid_size; i++) {
      for (int j = 0; j < vert_grid_size; j++) {
        x = start_x + (int) (i * column_width);
        y = start_y + (int) (j * row_height);
        // Draw colored grid square
        if (contour_grid[i][j] != -32768.0f) {
          // The color is the lowest k with value < data_values[k], because the descending loop
          // keeps overwriting. Values at or above every level get the last color. For example,
          // with levels [10, 20, 30], a value of 15 gives k = 1. The color scale must have at
          // least as many entries as levels.
          int color_level = color_array.length - 1;
          for (int k = data_values.length - 1; k >= 0; k--) {
            if (contour_grid[i][j] < data_values[k]) {
              color_level = k;
            }
          }
          offscreen.setColor(color_array[color_level]);
          offscreen.fillRect(x, y, (int) column_width + 1, (int) row_height + 1);
        }
        // Draw the grid lines if selected
        if (line_thickness > 0) {
          offscreen.setColor(Color.black);
          offscreen.drawRect(x, y, (int) column_width, (int) row_height);
        }
      }
    }
    offscreen.setColor(Color.black);
    offscreen.setStroke(current_stroke);
  }

  private void drawContour(Graphics2D offscreen, int start_x, int start_y, int width, int height) {
    // Return if no contour information to draw
    if (contour_data == null) {
      return;
    }
    // Use round caps and joins with the selected line thickness
    Stroke current_stroke = offscreen.getStroke();
    offscreen.setStroke(new BasicStroke(line_thickness, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
    // Set the font to be used for labels
    Font current_font = offscreen.getFont();
    if (show_contour_values) {
      int zoom_factor_multiplier = (int) proj_data.getZoomFactor();
      // Label size grows with the zoom factor, 9 at factor 0 and capped at 19.
      offscreen.setFont(new Font("Dialog", Font.PLAIN, Math.min(9 + zoom_factor_multiplier, 19)));
    }
    FontMetrics fm = offscreen.getFontMetrics();
    // Polygons are in contour-image coordinates. Translate plus scale maps them onto the target
    // area, which also scales line widths and label text. For example, a 600x400 contour image in
    // a 300x200 area gives scale 0.5. The original transform is restored at the end.
    AffineTransform original_transform = offscreen.getTransform();
    offscreen.translate(start_x, start_y);
    Dimension image_size = contour_data.getImageDimension();
    double hor_scale_factor, vert_scale_factor;
    hor_scale_factor = (double) width / (double) image_size.width;
    vert_scale_factor = (double) height / (double) image_size.height;
    offscreen.scale(hor_scale_factor, vert_scale_factor);
    // Get the pieces needed to draw the contour
    Color contour_colors[] = contour_data.getColorScale();
    int number_of_contours = contour_data.getNumberOfContours();
    // Draw each polygon one at a time
    for (int i = 0; i < number_of_contours; i++) {
      // Get contour data about polygon to be drawn
      ContourPolygon contour = contour_data.getContourPolygon(i);
      int polygon_interval_number = contour.getIntervalNumber();
      Polygon polygon = contour.getPolygon();
      // Fill with the appropriate color
      if (display_type == CONTOUR_FILL) {
        // Intervals past the end of the color scale reuse the last color.
        if (polygon_interval_number < contour_colors.length) {
          offscreen.setColor(contour_colors[polygon_interval_number]);
        }
        else {
          offscreen.setColor(contour_colors[contour_colors.length - 1]);
        }
        offscreen.fillPolygon(polygon);
      }
      // Draw the border
      Color border_color = Color.black;
      // Borders take the interval color only in CONTOUR_LINES_COLOR mode, and only when that index
      // exists. Otherwise they are black.
      if (display_type == CONTOUR_LINES_COLOR) {
        if (polygon_interval_number < contour_colors.length) {
          border_color = contour_colors[polygon_interval_number];
        }
      }
      // Draw the border around the polygon if selected
      if (line_thickness > 0) {
        offscreen.setColor(border_color);
        offscreen.drawPolygon(polygon);
      }
      // Draw the contour value label if selected
      if (show_contour_values) {
        Point label_location = contour.getContourLabelPosition();
        String label_value = contour.getContourLabel();
        int label_width = fm.stringWidth(label_value) + 2;
        int label_height = fm.getHeight() + 2;
        int label_ulx = label_location.x - label_width / 2;
        // The label box is centered horizontally on the label position, and the text baseline
        // falls on position.y.
        int label_uly = label_location.y - (label_height - 2);
        // Fill the background of the label rectangle with white
        offscreen.setColor(Color.white);
        offscreen.fillRect(label_ulx, label_uly, label_width, label_height);
        // Draw the rectangle
        offscreen.setColor(border_color);
        offscreen.drawRect(label_ulx, label_uly, label_width, label_height);
        // Draw the label
        offscreen.setColor(Color.black);
        offscreen.drawString(label_value, label_ulx + 2, label_uly + label_height - 2);
      }
    }
    // The stroke, font, transform and color are restored because the same Graphics is used for the
    // later map, location, title and legend drawing.
    offscreen.setStroke(current_stroke);
    offscreen.setFont(current_font);
    offscreen.setTransform(original_transform);
    offscreen.setColor(Color.black);
  }

  private void drawTitle(Graphics2D offscreen, int start_x, int start_y, int width, int height) {
    // Clear the backgroud to white
    offscreen.setColor(Color.white);
    offscreen.fillRect(start_x, start_y, width, height);
    // Get a scalable font to fill title space
    int fontSize = 27;
    Font tmpFont;
    FontMetrics fm;
    boolean processed = false;
    // Create a font that will fit on the title line
    offscreen.setFont(new Font("SansSerif", Font.PLAIN, fontSize));
    fm = offscreen.getFontMetrics();
    while (!processed && fontSize > 5) {
      fontSize--;
      tmpFont = new Font("SansSerif", Font.PLAIN, fontSize);
      offscreen.setFont(tmpFont);
      fm = offscreen.getFontMetrics();
      if (fm.getHeight() <= height && fm.stringWidth(title_string) < width) {
        processed = true;
      }
    }
    offscreen.setColor(Color.black);
    int offset = width / 2 - fm.stringWidth(title_string) / 2;
    int startX = start_x + offset;
    // The baseline is half a font height below the middle of the strip.
    int startY = start_y + (int) (height * 0.5f) + fm.getHeight() / 2;
    offscreen.drawString(title_string, startX, startY);
  }

  private void drawLegend(Graphics2D offscreen, int start_x, int start_y, int width, int height) {
    // Clear the backgroud to white
    offscreen.setColor(Color.white);
    offscreen.fillRect(start_x, start_y, width, height);
    if (contour_data != null) {
      // The left 7% holds the unit text and the bar takes the right 93%. For example, width 800
      // gives a 40 px unit slot, a 744 px bar and startX at 56.
      int endStr_width = (int) (width * 0.05);
      int legend_width = (int) (width * 0.93);
      int legend_height = (int) (height * 0.95);
      // Get starting x,y to draw legend
      int startX = start_x + width - legend_width;
      int startY = start_y + (height - legend_height);
      // String to calculate width and font for endpoint identifiers
      String endpointStringWidth = "KM";
      // The font must fit twice within the legend height, once for the bar and once for the labels
      // below it.
      int maxHeight = (int) (legend_height * 0.45);
      // Create a font that will fit inside the calculated dimensions
      // for the label at endpoints
      int fontSize = 27;
      Font tmpFont;
      FontMetrics fm;
      boolean processed = false;
      // Create a font that will fit on the legend line
      offscreen.setFont(new Font("SansSerif", Font.PLAIN, fontSize));
      fm = offscreen.getFontMetrics();
      while (!processed && fontSize > 5) {
        fontSize--;
        tmpFont = new Font("SansSerif", Font.PLAIN, fontSize);
        offscreen.setFont(tmpFont);
        fm = offscreen.getFontMetrics();
        if (fm.stringWidth(endpointStringWidth) < endStr_width && fm.getHeight() <= maxHeight) {
          processed = true;
        }
      }

      // Use the methods from the contour_data object to get the colors
      // and values since the number of data values is needed for building
      // the color bar to fill the whole legend area.
      int number_of_levels = contour_data.getNumberOfContourLevels();
      float data_values[] = contour_data.getContourValues();
      float class_min = contour_data.getMinDataValue();
      float class_max = contour_data.getMaxDataValue();
      Color color_array[] = contour_data.getColorScale();

      // Add the mins and maxes to the labels and colors
      String min_label = "" + EdgeUtils.oneDigit(class_min);
      String max_label = "" + EdgeUtils.oneDigit(class_max);
      int extra_length = Math.max(fm.stringWidth(min_label), fm.stringWidth(max_label));
      // Center first and last data on midpoints of slices
      int slice_position_xdelta = extra_length / 2 + 2;
      // Integer division, so any remainder is left blank at the right. number_of_levels must be
      // positive. For example, (744 - 40) / 8 = 88.
      int slice_width = (legend_width - slice_position_xdelta * 2) / (number_of_levels);
      int slice_height = legend_height - 4 - fm.getHeight();
      int slice_endx = 0;
      for (int k = 0; k < number_of_levels; k++) {
        int slice_startx = startX + slice_position_xdelta + k * slice_width;
        int slice_starty = startY + 2;
        // The color scale must have at least number_of_levels entries.
        offscreen.setColor(color_array[k]);
        offscreen.fillRect(slice_startx, slice_starty, slice_width, slice_height);
        offscreen.setColor(Color.black);
        offscreen.drawRect(slice_startx, slice_starty, slice_width, slice_height);
        slice_endx = slice_startx + slice_width;
      }
      // Start of the min label (move backwards to center the string on the value it represents)
      int movePoint = startX + slice_position_xdelta - fm.stringWidth(min_label) / 2;
      // Draw the min value label
      int dataStartY = startY + 2 + slice_height;
      startY = dataStartY + fm.getHeight();
      offscreen.setColor(Color.black);
      offscreen.drawString(min_label, movePoint, startY);
      // draw the ticker mark directly below the min in the data area
      int min_tick_x = movePoint + fm.stringWidth(min_label) / 2;
      offscreen.drawLine(min_tick_x, dataStartY, min_tick_x, dataStartY + (fm.getHeight() - fm.getAscent()) - 1);
      // Advance the pointer to right after the min label
      movePoint = movePoint + fm.stringWidth(min_label) + 2;

      // draw the max label and ticker, backup to center the ticker and value being displayed
      int max_label_x = (slice_endx - fm.stringWidth(max_label) / 2);
      offscreen.drawString(max_label, max_label_x, startY);
      int max_tick_x = max_label_x + fm.stringWidth(max_label) / 2;
      // draw the ticker mark directly below the max in the data area
      offscreen.drawLine(max_tick_x, dataStartY, max_tick_x, dataStartY + (fm.getHeight() - fm.getAscent()) - 1);
      String str;
      int tmp_data_x;
      // Draw the data labels
      for (int k = 0; k < number_of_levels; k++) {
        str = "" + EdgeUtils.oneDigit(data_values[k]);
        tmp_data_x = startX + slice_position_xdelta + slice_width * (k + 1) - fm.stringWidth(str) / 2;
        // only draw if not overlapping the previous label or the max label
        if (tmp_data_x > movePoint && (tmp_data_x + fm.stringWidth(str)) < (max_label_x - 2)) {
          offscreen.drawString(str, tmp_data_x, startY);
          // Advance the pointer to the next point at which to draw label
          movePoint = tmp_data_x + fm.stringWidth(str) + 2;
          // draw the ticker mark directly below data value in the data area
          int tick_mark_x = startX + slice_position_xdelta + slice_width * (k + 1);
          int tick_mark_y = dataStartY;
          offscreen.drawLine(tick_mark_x, tick_mark_y, tick_mark_x, tick_mark_y + (fm.getHeight() - fm.getAscent()) - 1);
        }
      }

      // display the reading units
      offscreen.drawString("KM", start_x + 2, start_y + height / 2 + fm.getAscent() / 2);
    }
  }

  /**
   * Fills the contour grid from the data points selected by the SUANE mode, using the selected fill method (Shepard's method, variable Shepard's method,
   * or data point averaging), then finds the min and max of the grid values.
   */

  private void fillGrid() {
    // Make sure that there is data for the grid
    if (data_values != null) {
      int count;
      float tmp_lats[], tmp_lons[], tmp_values[];
      // Create the grid and set all values to 0
      contour_grid = new float[horiz_grid_size][vert_grid_size];
      for (int i = 0; i < horiz_grid_size; i++) {
        for (int j = 0; j < vert_grid_size; j++) {
          contour_grid[i][j] = 0f;
        }
      }

      boolean add_flag;
      count = 0;
      // Counting first sizes the filtered arrays exactly before the copy pass.
      for (int i = 0; i < is_suane.length; i++) {
        add_flag = false;
        if (suane == SUANE_BOTH) {
          add_flag = true;
        }
        else if (suane == SUANE_YES && is_suane[i]) {
          add_flag = true;
        }
        else if (suane == SUANE_NO && !is_suane[i]) {
          add_flag = true;
        }
        if (add_flag) {
          count++;
        }
      }
      tmp_lats = new float[count];
      tmp_lons = new float[count];
      tmp_values = new float[count];
      int index = -1;
      for (int i = 0; i < is_suane.length; i++) {
        add_flag = false;
        if (suane == SUANE_BOTH) {
          add_flag = true;
        }
        else if (suane == SUANE_YES && is_suane[i]) {
          add_flag = true;
        }
        else if (suane == SUANE_NO && !is_suane[i]) {
          add_flag = true;
        }
        if (add_flag) {
          index++;
          tmp_lats[index] = latitudes[i];
          tmp_lons[index] = longitudes[i];
          tmp_values[index] = data_values[i];
        }
      }
      // For an unrecognized fill_type, the zero-filled grid above is used.
      switch (fill_type) {
        case SHEPARDS:
          contour_grid = GridFiller.shepardsMethod(horiz_grid_size, vert_grid_size, tmp_lats, tmp_lons, tmp_values, proj_data);
          break;
        case SHEPARDS_VAR:
          contour_grid = GridFiller.shepardsMethod2(horiz_grid_size, vert_grid_size, tmp_lats, tmp_lons, tmp_values, proj_data);
          break;
        case DATA_POINT_AVG:
          contour_grid = GridFiller.dataPointFill(horiz_grid_size, vert_grid_size, tmp_lats, tmp_lons, tmp_values, proj_data);
          break;
      }
      // Find the max and min of the grid values
      min_value = 999999.0f;
      max_value = -999999.0f;
      for (int i = 0; i < horiz_grid_size; i++) {
        for (int j = 0; j < vert_grid_size; j++) {
          if (contour_grid[i][j] != -32768.0f) {
            min_value = Math.min(contour_grid[i][j], min_value);
            max_value = Math.max(contour_grid[i][j], max_value);
          }
        }
      }
    }
  }

  /**
   * This method constructs the contour map using a ContourCreator.
   */
  private void doContour() {
    // Let users know it as working while we create the contour
    Cursor normal_cursor;
    normal_cursor = getCursor();
    // Shows a wait cursor while the contour is computed, then restores the previous cursor.
    setCursor(new Cursor(Cursor.WAIT_CURSOR));
    if (data_values != null) {
      ContourCreator creator = new ContourCreator(contour_grid, horiz_grid_size, vert_grid_size);
      creator.setColorScale(color_scale_num);
      creator.setMinMax(data_min, data_max);
      // interval_type 0 sends the int overload (the value as a number of intervals, truncated).
      // Any other type sends the float value as is. Note that height is passed before width.
      if (interval_type == 0) {
        contour_data = creator.calculateContour((int) interval_value, height, width);
      }
      else {
        contour_data = creator.calculateContour(interval_value, height, width);
      }
    }
    setCursor(normal_cursor);
  }

  /**
   * Called to change the current action.
   * 
   * @param current_action
   *          arrow, zoom in, zoom out, show earth, or show distance.
   */
  public void setAction(int current_action) {
    Cursor action_cursor;
    Image img;
    Point hotspot;
    this.current_action = current_action;
    // Show the entire earth
    if (this.current_action == SHOW_EARTH) {
      showEntireEarth();
      this.current_action = ARROW;
    }

    action_cursor = new Cursor(Cursor.DEFAULT_CURSOR);
    if (this.current_action == ZOOM_IN) {
      img = new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("images/zoomin_cursor.gif"))).getImage();
      // The hotspot is the pixel in the cursor image that marks the click point.
      hotspot = new Point(7, 8);
      action_cursor = Toolkit.getDefaultToolkit().createCustomCursor(img, hotspot, "Zoom In");
    }
    else if (this.current_action == ZOOM_OUT) {
      img = new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("images/zoomout_cursor.gif"))).getImage();
      hotspot = new Point(7, 8);
      action_cursor = Toolkit.getDefaultToolkit().createCustomCursor(img, hotspot, "Zoom Out");
    }
    else if (this.current_action == SHOW_DISTANCE) {
      img = new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("images/cursor_distance.gif"))).getImage();
      hotspot = new Point(1, 1);
      action_cursor = Toolkit.getDefaultToolkit().createCustomCursor(img, hotspot, "Distance");
    }
    setCursor(action_cursor);
  }

  /**
   * Method to handle zooms in and out of the map.
   * 
   * @param current_lat
   *          the clicked on latitude
   * @param current_long
   *          the clicked on longitude
   */
  private void processZoom(float current_lat, float current_long) {
    if (current_action == ZOOM_IN) {
      proj_data.increaseZoom();
    }
    else if (current_action == ZOOM_OUT) {
      proj_data.decreaseZoom();
    }
    // Update the map projection data
    proj_data.setCenterLon(current_long);
    proj_data.setImageCenterLat(current_lat);
    proj_data.setImageCenterLon(current_long);
    fillGrid();
    doContour();
    buildImage();
  }

  /**
   * Method to show the entire earth.
   */
  private void showEntireEarth() {
    // Update the map projection data
    proj_data.setCenterLon(0.0f);
    proj_data.setImageCenterLat(0.0f);
    proj_data.setImageCenterLon(0.0f);
    // Resets to the unzoomed view centered on latitude 0, longitude 0.
    proj_data.setZoomFactor(1.0f);
    fillGrid();
    doContour();
    buildImage();
  }
}
