/*
 * Displays a station map panel that animates, level by level, the drift path of radiosonde
 * balloons read from a binary resource file of fixed-size records. changeRaobStation reads the
 * file header and the first record. buildImage then renders the map, an optional grid, the drift
 * segments and the legend into an offscreen image, which paintComponent copies to the screen. The
 * current record number and level are shared state: playback controls and a one-shot Swing Timer
 * advance them, readDriftData refills the per-level arrays, and drawNextFrame redraws and rearms
 * the timer. In distance mode, dragging the mouse draws a rubber-band line with a kilometre label.
 */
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
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * The panel is its own mouse listener and its own timer action listener, so all three event paths
 * read and change the same fields.
 */
public class DriftAnimationMap extends JPanel implements
                                  ActionListener,
                                  MouseListener,
                                  MouseMotionListener
{
    /**
     * Holds the earth coverage that every Projection built in this class reads; changeRaobStation
     * and changeZoom rewrite it, so the grid, drift lines and mouse distance all follow the
     * current zoom.
     */
    private ProjectionData proj_data;
    /**
     * Panel size cached in setBounds; the drawing code and the tooltip edge tests use these
     * values.
     */
    private int width;
    private int height;
    /**
     * Full panel rendering rebuilt by buildImage; it stays null until the panel is visible and
     * valid, and paintComponent draws nothing while it is null.
     */
    private Image offscreen_image;
    /**
     * Reloaded from the station's map resource on every makeImage call.
     */
    private Image map_image;
    /**
     * Scale applied to the map bitmap in drawMapImage; changeZoom sets it together with the
     * narrower projection coverage so the bitmap and the overlays stay aligned.
     */
    private float current_zoom = 1.0f;


    /**
     * Starts with no level shown (-1) and animation off; nothing is read from the data file here,
     * so changeRaobStation must run before a frame with drift data can be built.
     */
    public DriftAnimationMap()
    {
        this.proj_data = new ProjectionData();
        proj_data.setProjection(ProjectionData.PARTIAL_EARTH);
        this.offscreen_image = null;

        this.current_collocation_num = 0;
        this.current_level = -1;

        this.total_animation_time = 0;
        this.animation_setting = ANIMATION_OFF;

        // Both handlers act only while current_action is SHOW_DISTANCE.
        addMouseListener(this);
        addMouseMotionListener(this);
    }


    public void mouseMoved(MouseEvent evt)  {}
    public void mouseEntered(MouseEvent evt)  {}
    public void mouseExited(MouseEvent evt)  {}
    public void mouseClicked(MouseEvent evt)  {}

    /**
     * Anchors both ends of the measuring line at the press point, so the first drag measures from
     * there.
     */
    public void mousePressed(MouseEvent evt)
    {
        if (current_action == SHOW_DISTANCE)
        {
            startX = evt.getX();
            startY = evt.getY();
            lastX = evt.getX();
            lastY = evt.getY();
        }
    }


    public void mouseDragged(MouseEvent evt)
    {
        if (current_action == SHOW_DISTANCE)
        {
            // The legend band sits at the top of the panel, so this offset turns a panel y into a
            // map-area y before projecting; with height 500 the map is 450 pixels tall and the
            // offset is 50.
            int yOffset = this.height - this.map_height;
            // Built over the map area only, matching the size makeImage passes to the drawing
            // methods.
            Projection proj = new Projection(this.proj_data, this.width,
                    this.map_height);

            float distance = EdgeUtils.calculateDistance(
                    proj.getLatitude(startX, startY - yOffset),
                    proj.getLongitude(startX, startY - yOffset),
                    proj.getLatitude(lastX, lastY - yOffset),
                    proj.getLongitude(lastX, lastY - yOffset));
            // Truncates to two decimals: 123.4567 becomes 12345 / 100 = 123.45.
            distance = (int)(distance * 100.0f) / 100.0f;
            String lblDistance = distance + " km";

            // Painting the stored offscreen image first wipes out the line and label from the
            // previous drag event; the new ones are then drawn straight onto the screen graphics.
            Graphics g = this.getGraphics();
            this.paintComponent(g);

            lastX = evt.getX();
            lastY = evt.getY();

            g.drawLine(startX, startY, lastX, lastY);
            g.fillOval(startX - 2, startY - 2, 5, 5);
            g.fillOval(lastX - 2, lastY - 2, 5, 5);

            // The label defaults to the right of and above the cursor. Dragging leftwards moves it
            // to the left, and each edge test flips it back if it would leave the panel
            // horizontally.
            int tooltip_x = lastX + 5;
            int tooltip_y = lastY - 5 - tooltip_height;
            if (startX > lastX)
                tooltip_x = lastX - (tooltip_width - 5);
            if (tooltip_x < 0)
                tooltip_x = lastX + 5;
            if (tooltip_x + tooltip_width > this.width)
                tooltip_x = lastX - (tooltip_width - 5);

            g.setColor(Color.yellow);
            g.fillRect(tooltip_x, tooltip_y, this.tooltip_width, this.tooltip_height);
            g.setColor(Color.black);
            g.drawRect(tooltip_x, tooltip_y, this.tooltip_width, this.tooltip_height);

            // draw the text
            int text_x = tooltip_x + 2;
            // Baseline sits 2 pixels above the box bottom, inside the padding added in setBounds.
            int text_y = tooltip_y + this.tooltip_height - 2;
            g.setFont(tooltip_font);
            g.drawString(lblDistance, text_x, text_y);
            // The graphics came from getGraphics, so it is disposed of here rather than by Swing.
            g.dispose();
        }
    }


    public void mouseReleased(MouseEvent evt)
    {
        // Repainting the offscreen image removes the rubber-band line once the button is released.
        if (current_action == SHOW_DISTANCE)
            paintComponent(this.getGraphics());
    }


    public void setBounds(int x, int y, int width, int height)
    {
        // Caches the size, reserves 10% of the height for the legend, sizes the distance tooltip
        // and rebuilds the offscreen image at the new size.
        super.setBounds(x, y, width, height);
        this.width = width;
        this.height = height;
        // Same split as makeImage: height 500 gives 500 - 50 = 450 map pixels.
        this.map_height = height - (int)((float)height * 0.1f);
        setPreferredSize(new Dimension(width, height));

        // Defaults used while the panel is not yet visible and no graphics is available for
        // measuring fonts.
        this.tooltip_width = 75;
        this.tooltip_height = 35;
        this.tooltip_font = new Font("Helvetica", Font.PLAIN, 10);
        if (isVisible())
        {
            int font_size = 36;
            FontMetrics font_metrics;
            Graphics g = this.getGraphics();
            g.setFont(new Font("Helvetica", Font.PLAIN, font_size));
            font_metrics = g.getFontMetrics();
            boolean font_is_good = false;

            // The size is decremented before each test, so 35 is the first size tried. The loop
            // stops at the first size whose line height is under 35 pixels and whose widest
            // expected label is under 75, or at size 5.
            while (! font_is_good  &&  font_size > 5)
            {
                font_size--;
                g.setFont(new Font("Helvetica", Font.PLAIN, font_size));
                font_metrics = g.getFontMetrics();

                if (font_metrics.getHeight() < this.tooltip_height &&
                    font_metrics.stringWidth("88888.88 km") < this.tooltip_width)
                {
                    font_is_good = true;
                }
            }

            // The box is then reset to the chosen font's metrics plus 4 pixels of padding, which
            // the text placement in mouseDragged relies on.
            this.tooltip_width = font_metrics.stringWidth("88888.88 km") + 4;
            this.tooltip_height = font_metrics.getHeight() + 4;
            this.tooltip_font = g.getFont();
        }
        // Rebuilding here makes a resize redraw at once; buildImage does nothing until the panel
        // is visible and valid.
        buildImage();
    }


    /**
     * Overrides the Swing paint without calling super, so when an offscreen image exists it covers
     * the whole panel.
     */
    public void paintComponent(Graphics g)
    {
        if (this.isShowing() && offscreen_image != null)
            g.drawImage(offscreen_image, 0, 0, this.width, this.height, this);
    }


    /**
     * Renders the entire panel once into a fresh image sized from the cached width and height,
     * then pushes it to the screen; every settings change and animation frame goes through here.
     */
    public void buildImage()
    {
        if (isVisible() && isValid())
        {
            // A new image on each call picks up any size change from setBounds without extra
            // bookkeeping.
            offscreen_image = createImage(width, height);
            Graphics2D offscreen_image_gr =
                (Graphics2D)offscreen_image.getGraphics();

            makeImage(offscreen_image_gr, 0, 0, this.width, this.height);
            offscreen_image_gr.dispose();

            paintComponent(this.getGraphics());
        }
    }


    /**
     * Splits the area into a legend band at the top (10% of the height) and the map below it,
     * clipping each so drawing in one cannot spill into the other. Height 500 gives a 50-pixel
     * legend and a 450-pixel map starting at y + 50.
     */
    public void makeImage(Graphics2D g, int x, int y, int width, int height)
    {
        // get the map image for the current station
        openMapImage("maps/map_" + gruan_station_id + ".png");

        int legend_height = (int)((float)height * 0.1f);
        int map_height = height - legend_height;
        int legend_y = y + 0;
        int map_y = y + legend_height;

        g.setClip(x, map_y, width, map_height);
        drawMapImage(g, x, map_y, width, map_height);
        // The grid goes over the bitmap but under the drift lines, so the balloon path stays on
        // top.
        if (show_grid_lines)
            drawGridLines(g, x, map_y, width, map_height);
        drawDriftLines(g, x, map_y, width, map_height);

        g.setClip(x, legend_y, width, legend_height);
        drawLegend(g, x, legend_y, width, legend_height);

        // Clears the clip so the caller's graphics is left unclipped.
        g.setClip(null);
    }


    /**
     * Scales the bitmap about the centre of the map area: width 800 at zoom 2 gives 1600 pixels
     * starting at x - 400, so the clip shows the middle half.
     */
    private void drawMapImage(Graphics2D g, int x, int y, int width, int height)
    {
        int calculated_width = (int)(width * this.current_zoom);
        int calculated_height = (int)(height * this.current_zoom);
        int mid_x = x + (width / 2);
        int mid_y = y + (height / 2);
        int new_x = mid_x - (calculated_width / 2);
        int new_y = mid_y - (calculated_height / 2);
        g.drawImage(map_image, new_x, new_y, calculated_width, calculated_height, this);
    }


    /**
     * Picks latitude and longitude spacings that put at most ten lines on screen and draws dashed
     * lines across the map. It then restores the stroke and places non-overlapping value labels
     * taken from the projection's gridline numbers.
     */
    private void drawGridLines(Graphics2D g, int x, int y, int width, int height)
    {
        // set the grid color and save the original stroke
        g.setColor(Color.lightGray);
        // Dash pattern of 2 pixels on, 2 off.
        float[] dash2 = {2.0f, 2.0f};
        BasicStroke grid_stroke =
            new BasicStroke(1.0f, BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_ROUND, 5.0f, dash2, 0.0f);

        Stroke old_stroke = g.getStroke();
        g.setStroke(grid_stroke);

        Projection proj = new Projection(this.proj_data, width, height);

        // Projected edges of the area; latitude lines run from the left-edge longitude to the
        // right-edge longitude.
        float left_long = proj.getLongitude(x, y);
        float right_long = proj.getLongitude(x + width, y);
        float center_long = left_long;
        float top_lat = proj.getLatitude(x, y);
        float center_lat = top_lat;
        float bottom_lat = proj.getLatitude(x, y + height);

        // how many latitude lines should we draw?
        float lat_interval = 1.0f;
        boolean enough_lat_lines = false;
        // Spacing steps through 1, 2.5, 5, 10, 15 and so on up to 30 degrees until ten or fewer
        // lines fall inside the visible height. If even 30 is too dense, the interval becomes 35
        // and the loop ends with that value.
        while (! enough_lat_lines  &&  lat_interval <= 30.0f)
        {
            int count = 0;
            // Every parallel from -90 is projected along the left-edge longitude and counted only
            // if its y lies inside the area.
            for (float lat_degs = -90.0f;
                 lat_degs < 90.0f;
                 lat_degs += lat_interval)
            {
                Point p = proj.getXY(lat_degs, center_long);
                p.translate(x, y);
                if (p.y >= y  &&  p.y <= y + height)
                    count++;
            }

            if (count <= 10)
                enough_lat_lines = true;
            else
                if (lat_interval == 1.0f)
                    lat_interval = 2.5f;
                else
                    if (lat_interval == 2.5f)
                        lat_interval = 5.0f;
                    else
                        lat_interval = lat_interval + 5.0f;
        }

        // how many longitude lines should we draw?
        float lon_interval = 1.0f;
        boolean enough_lon_lines = false;
        // Same stepping for meridians, counted by their x along the top latitude.
        while (! enough_lon_lines  &&  lon_interval <= 30.0f)
        {
            int count = 0;
            for (float lon_degs = -180.0f;
                 lon_degs < 180.0f;
                 lon_degs += lon_interval)
            {
                Point p = proj.getXY(center_lat, lon_degs);
                p.translate(x, y);
                if (p.x >= x  &&  p.x <= x + width)
                    count++;
            }

            if (count <= 10)
                enough_lon_lines = true;
            else
                if (lon_interval == 1.0f)
                    lon_interval = 2.5f;
                else
                    if (lon_interval == 2.5f)
                        lon_interval = 5.0f;
                    else
                        lon_interval = lon_interval + 5.0f;
        }

        // draw latitude grid lines northern hemisphere
        for (float lat_degs = 0.0f; lat_degs < 90.0f; lat_degs += lat_interval)
        {
            // Lines are stepped outward from the equator, so 0 always gets a line and the spacing
            // stays aligned to it; the southern loop also includes -90 and draws the equator a
            // second time.
            Point p1 = proj.getXY(lat_degs, center_long);
            p1.translate(x, y);
            Point p2 = proj.getXY(lat_degs, right_long);
            p2.translate(x, y);
            g.drawLine(p1.x, p1.y, p2.x, p2.y);
        }

        // draw latitude grid lines southern hemisphere
        for (float lat_degs = 0.0f; lat_degs >= -90.0f; lat_degs -= lat_interval)
        {
            Point p1 = proj.getXY(lat_degs, center_long);
            p1.translate(x, y);
            Point p2 = proj.getXY(lat_degs, right_long);
            p2.translate(x, y);
            g.drawLine(p1.x, p1.y, p2.x, p2.y);
        }

        // draw longitude grid lines eastern hemisphere
        for (float lon_degs = 0.0f; lon_degs < 180.0f; lon_degs += lon_interval)
        {
            // Meridians run pole to pole, and the clip set in makeImage trims them to the map
            // area.
            Point p1 = proj.getXY(90.0f, lon_degs);
            p1.translate(x, y);
            Point p2 = proj.getXY(-90.0f, lon_degs);
            p2.translate(x, y);
            g.drawLine(p1.x, p1.y, p2.x, p2.y);
        }

        // draw longitude grid lines western hemisphere
        for (float lon_degs = 0.0f; lon_degs > -180.0f; lon_degs -= lon_interval)
        {
            Point p1 = proj.getXY(90.0f, lon_degs);
            p1.translate(x, y);
            Point p2 = proj.getXY(-90.0f, lon_degs);
            p2.translate(x, y);
            g.drawLine(p1.x, p1.y, p2.x, p2.y);
        }

        // Restored before the labels so their boxes use the previous solid stroke.
        g.setStroke(old_stroke);

        // write the grid line values on this panel
        Vector grid_info = proj.getGridlineNumbers(width, height, lat_interval, lon_interval);
        if (grid_info != null)
        {
            g.setFont(new Font("SansSerif", Font.PLAIN, 12));
            FontMetrics font_metrics = g.getFontMetrics();

            Vector grid_line_values = (Vector)grid_info.elementAt(0);
            Vector grid_line_locations = (Vector)grid_info.elementAt(1);
            Vector grid_line_types = (Vector)grid_info.elementAt(2);

            // create a rectangle for each grid line number
            Rectangle[] rects = new Rectangle[grid_line_values.size()];
            // Slots 0..rect_num of rects hold the label boxes drawn so far; -1 means none yet.
            int rect_num = -1;

            // write each grid line number
            for (int num = 0; num < grid_line_values.size(); num++)
            {
                String grid_text = (String)grid_line_values.elementAt(num);
                Point location = (Point)grid_line_locations.elementAt(num);
                // Shifts the label position from area coordinates to panel coordinates.
                location.translate(x, y);
                String grid_type = (String)grid_line_types.elementAt(num);

                int grid_text_width =
                    font_metrics.stringWidth(grid_text) + 4;
                int grid_text_height = font_metrics.getAscent() + 2;
                int grid_text_x = 0;
                int grid_text_y = 0;

                // A label whose point lands in the top-right corner box is parked at -100,-100,
                // which the on-area test below rejects because x is negative.
                if (location.x >= (width - grid_text_width) && location.x <= width &&
                    location.y <= grid_text_height && location.y >= y)
                {
                    // don't draw something in the upper right corner
                    grid_text_x = -100;
                    grid_text_y = -100;
                }
                else
                {
                    // Horizontally, labels near the right edge end at the point, labels near the
                    // left edge start at it, and all others centre on it. Vertically, labels at
                    // the top hang below the point, labels at the bottom sit on it, and all others
                    // centre on it. The y computed here is a baseline, so the box spans
                    // grid_text_y - grid_text_height to grid_text_y.
                    if (location.x >= width - grid_text_width && location.x <= width)
                        grid_text_x = location.x - grid_text_width;
                    else if (location.x >= 0 && location.x <= grid_text_width)
                        grid_text_x = location.x;
                    else
                        grid_text_x = location.x - (grid_text_width / 2);
                    if (location.y <= grid_text_height && location.y >= 0)
                        grid_text_y = location.y + grid_text_height;
                    else if (location.y <= y + height && location.y >= y + height - grid_text_height)
                        grid_text_y = location.y;
                    else
                        grid_text_y = location.y + (grid_text_height / 2);
                }
                // Only labels whose whole box fits inside the area are candidates.
                if (grid_text_x >= 0 && grid_text_x + grid_text_width <= width &&
                    grid_text_y - grid_text_height >= y && grid_text_y <= y + height)
                {
                    // create the grid line/number rectangle
                    Rectangle text_rect =
                        new Rectangle(grid_text_x, grid_text_y - grid_text_height,
                            grid_text_width, grid_text_height);

                    // check to see if this rectangle overlaps an existing one
                    boolean rect_found = false;
                    // Compares against every box drawn so far; a collision drops this label
                    // instead of moving it, so earlier labels in the vector win.
                    for (int rnum = 0; rnum <= rect_num; rnum++)
                    {
                        if (text_rect.intersects(rects[rnum]))
                            rect_found = true;
                    }

                    // draw this grid number
                    if (! rect_found)
                    {
                        int cx = grid_text_x;
                        int cy = grid_text_y - grid_text_height;

                        g.setColor(Color.white);
                        g.fillRect(cx, cy, grid_text_width, grid_text_height);
                        // Longitude labels get black text and border; all other labels get blue.
                        if (grid_type.equals("lon"))
                            g.setColor(Color.black);
                        else
                            g.setColor(Color.blue);
                        g.drawRect(cx, cy, grid_text_width, grid_text_height);
                        g.drawString(grid_text, cx + 2,
                            cy + font_metrics.getAscent());

                        // add the rectangle to the list of existing rectangles
                        rect_num++;
                        rects[rect_num] = text_rect;
                    }
                }
            }
        }

        // Leaves black as the current color for the drawing that follows.
        g.setColor(Color.black);
    }


    /**
     * Draws in map-area coordinates: the radiosonde launch site when it differs from the GRUAN
     * site, the path segments up to current_level, and a season marker at the newest point. The
     * GRUAN triangle is drawn last, so it sits on top.
     */
    private void drawDriftLines(Graphics2D g, int x, int y, int width, int height)
    {
        Projection proj = new Projection(this.proj_data, width, height);

        // size of the radiosonde markers
        int symbol_size = (int)((float)width * 0.02f);

        // get the right colors for each season
        Color[] seasonColors = new Color[4];
        // Markers are 2% of the map width, e.g. 16 pixels for 800. Season colors are indexed by
        // the WINTER..AUTUMN constants (0..3); with color coding off, every season draws white.
        if (color_coded_seasons)
        {
            seasonColors[WINTER] = Color.blue;
            seasonColors[SPRING] = Color.magenta;
            seasonColors[SUMMER] = Color.green;
            seasonColors[AUTUMN] = Color.red;
        }
        else
        {
            seasonColors[WINTER] = Color.white;
            seasonColors[SPRING] = Color.white;
            seasonColors[SUMMER] = Color.white;
            seasonColors[AUTUMN] = Color.white;
        }

        // if the RAOB station is different from the GRUAN station,
        // plot the RAOB station
        if (raob_lat != gruan_latitude || raob_lon != gruan_longitude)
        {
            // draw the radiosonde station location
            int ms = symbol_size;
            // Subtracting half the size centres the yellow square on the projected launch
            // position.
            int offset = ms / 2;

            Point p = proj.getXY(raob_lat, raob_lon);
            int raobX = p.x + x - offset;
            int raobY = p.y + y - offset;

            g.setColor(Color.yellow);
            g.fillRect(raobX, raobY, ms, ms);
            g.setColor(Color.black);
            g.drawRect(raobX, raobY, ms, ms);
        }

        // get the season (based on the launch date of the balloon)
        int balloon_season = getSeason(current_raob_date);

        // draw the drift lines
        Stroke old_stroke = g.getStroke();
        // The season comes from the month of the loaded record's date. The 10-pixel round-capped
        // stroke is used only for path segments and is swapped back after each one.
        BasicStroke line_width =
            new BasicStroke(10.0f, BasicStroke.CAP_ROUND,
                BasicStroke.JOIN_ROUND);

        // Segment k joins level k-1 to level k, so a current_level of 0 or -1 draws no path and no
        // marker, and level 3 draws three segments.
        for (int level = 1; level <= current_level; level++)
        {
            Point p1 = proj.getXY(drift_lats[level - 1], drift_lons[level - 1]);
            Point p2 = proj.getXY(drift_lats[level], drift_lons[level]);

            g.setStroke(line_width);
            g.setColor(Color.white);
            g.drawLine(x + p1.x, y + p1.y, x + p2.x, y + p2.y);
            g.setStroke(old_stroke);

            // Only the newest point gets a marker, and only if its season is enabled; the same
            // flags decide which launches prevLaunch and nextLaunch stop on.
            if (level == current_level)
            {
                // the current level so put a round symbol in the right season color
                int ms = symbol_size;
                int ox = ms / 2;
                int symbol_x = x + p2.x - ox;
                int symbol_y = y + p2.y - ox;

                if (show_winter && balloon_season == WINTER)
                {
                    g.setColor(seasonColors[WINTER]);
                    g.fillOval(symbol_x, symbol_y, ms, ms);
                    g.setColor(Color.black);
                    g.drawOval(symbol_x - 1, symbol_y - 1, ms + 2, ms + 2);
                }
                else if (show_spring && balloon_season == SPRING)
                {
                    g.setColor(seasonColors[SPRING]);
                    g.fillOval(symbol_x, symbol_y, ms, ms);
                    g.setColor(Color.black);
                    g.drawOval(symbol_x - 1, symbol_y - 1, ms + 2, ms + 2);
                }
                else if (show_summer && balloon_season == SUMMER)
                {
                    g.setColor(seasonColors[SUMMER]);
                    g.fillOval(symbol_x, symbol_y, ms, ms);
                    g.setColor(Color.black);
                    g.drawOval(symbol_x - 1, symbol_y - 1, ms + 2, ms + 2);
                }
                else if (show_autumn && balloon_season == AUTUMN)
                {
                    g.setColor(seasonColors[AUTUMN]);
                    g.fillOval(symbol_x, symbol_y, ms, ms);
                    g.setColor(Color.black);
                    g.drawOval(symbol_x - 1, symbol_y - 1, ms + 2, ms + 2);
                }
            }
        }


        // draw the center GRUAN station
        symbol_size = symbol_size + 9;
        // The GRUAN symbol is 9 pixels larger than the other markers, e.g. 16 + 9 = 25 with offset
        // 12; the triangle is 2 * offset wide and symbol_size tall, with its apex at gruanX.
        int offset = symbol_size / 2;
        Point p = proj.getXY(gruan_latitude, gruan_longitude);
        int gruanX = p.x + x - offset;
        int gruanY = p.y + y - offset;
        Polygon poly_star = new Polygon();
        poly_star.addPoint(gruanX - offset, gruanY);
        poly_star.addPoint(gruanX, gruanY - symbol_size);
        poly_star.addPoint(gruanX + offset, gruanY);

        g.setColor(Color.orange);
        g.fillPolygon(poly_star);
        g.setColor(Color.black);
        g.drawPolygon(poly_star);
    }


    /**
     * Fills the legend band white and writes three rows: a title with the current pressure level,
     * a station and date line, and a key row of symbols split into equal columns.
     */
    private void drawLegend(Graphics2D g, int x, int y, int width, int height)
    {
        // create a white background
        g.setColor(Color.white);
        g.fillRect(x, y, width, height);

        // make strings of all the text
        String time_string = calculateTimeString();
        String top_string = "Radiosonde Balloon Locations";
        // With current_level at -1 (after construction or stopAnimation), the title leaves out the
        // pressure.
        if (current_level >= 0)
            top_string = "Radiosonde Balloon Locations at " + drift_pressures[current_level] + " hPa";
        String middle_string = "GRUAN site: " + gruan_city_name + "               " +
            "Radiosonde " + raob_id + "               " + current_date_string + "  " +
            time_string;

        // Used only to size the font; the key row itself is drawn item by item below.
        String bottom_string = " = GRUAN Station   = Radiosonde Station    " +
            "= (Dec Jan Feb)  = (Mar Apr May)  = (Jun Jul Aug)  = (Sep Oct Nov)";

        // calculate a font that will fit all of the legend info
        int font_size = 27;
        boolean font_is_good = false;
        g.setFont(new Font("Helvetica", Font.PLAIN, font_size));
        FontMetrics font_metrics;
        font_metrics = g.getFontMetrics();

        // Starts at 27 and decrements before each test. It keeps the first size whose height is
        // under a third of the band and for which all three strings fit within width - 4, with 5
        // as the floor.
        while (! font_is_good  &&  font_size > 5)
        {
            font_size--;
            g.setFont(new Font("Helvetica", Font.PLAIN, font_size));
            font_metrics = g.getFontMetrics();

            if (font_metrics.getHeight() < height / 3 &&
                font_metrics.stringWidth(top_string) < width - 4 &&
                font_metrics.stringWidth(middle_string) < width - 4 &&
                font_metrics.stringWidth(bottom_string) < width - 4)
            {
                font_is_good = true;
            }
        }

        // write the top string
        g.setColor(Color.black);
        // Each row is centred horizontally; the baselines sit at one third, two thirds and the
        // bottom of the band, raised by the descent.
        g.drawString(top_string,
            x + ((width / 2) - (font_metrics.stringWidth(top_string) / 2)),
            y + (int)(height * 0.33f) - font_metrics.getDescent());

        // write the middle string
        font_size = Math.max(font_size - 2, 5);
        // The middle and key rows each use a font 2 points smaller than the row above, never below
        // 5.
        g.setFont(new Font("Helvetica", Font.PLAIN, font_size));
        font_metrics = g.getFontMetrics();
        g.drawString(middle_string,
            x + ((width / 2) - (font_metrics.stringWidth(middle_string) / 2)),
            y + (int)(height * 0.67f) - font_metrics.getDescent());

        // write the bottom string
        font_size = Math.max(font_size - 2, 5);
        g.setFont(new Font("Helvetica", Font.PLAIN, font_size));
        font_metrics = g.getFontMetrics();

        // Counts the key items so each gets an equal column: one combined station item or two
        // separate ones, plus either one plain balloon item or one item per enabled season.
        int display_count = 1;
        if (raob_lat != gruan_latitude || raob_lon != gruan_longitude)
            display_count = 2;
        if (! color_coded_seasons)
            display_count++;
        else
        {
            if (show_winter)
                display_count++;
            if (show_spring)
                display_count++;
            if (show_summer)
                display_count++;
            if (show_autumn)
                display_count++;
        }

        // Key symbols are 0.9% of the width. Width 1000 with separate stations and four seasons
        // gives ms 9 and six columns of 166 pixels; each item is centred in its column using its
        // measured width.
        int ms = (int)(((float)width) * 0.009f);
        int display_width_section = width / display_count;
        int this_display_count = 0;

        // create the GRUAN star symbol
        if (raob_lat == gruan_latitude && raob_lon == gruan_longitude)
        {
            // write the GRUAN station string only
            ms = ms + 3;
            // The star is drawn 3 pixels larger, and ms is restored afterwards so the season
            // symbols below use the base size.
            String title = " = GRUAN/Radiosonde Station";
            int string_width = font_metrics.stringWidth(title) + ms + 2;
            int title_x = x + ((this_display_count * display_width_section) +
                (display_width_section / 2) - (string_width / 2));

            int offset = ms / 2;
            // Symbols share the text baseline at the band bottom minus the descent, and the star's
            // apex is ms pixels above it.
            int gruanY = y + height - font_metrics.getDescent();
            Polygon poly_star = new Polygon();
            poly_star.addPoint(title_x - offset, gruanY);
            poly_star.addPoint(title_x, gruanY - ms);
            poly_star.addPoint(title_x + offset, gruanY);

            g.setColor(Color.orange);
            g.fillPolygon(poly_star);
            g.setColor(Color.black);
            g.drawPolygon(poly_star);

            g.drawString(title, title_x + ms + 2, gruanY);
            ms = ms - 3;
        }
        else
        {
            // write the GRUAN station and RAOB station strings only
            ms = ms + 3;

            // GRUAN station string
            String title = " = GRUAN Station";
            int string_width = font_metrics.stringWidth(title) + ms + 2;
            int title_x = x + ((this_display_count * display_width_section) +
                (display_width_section / 2) - (string_width / 2));

            int offset = ms / 2;
            int gruanY = y + height - font_metrics.getDescent();
            Polygon poly_star = new Polygon();
            poly_star.addPoint(title_x - offset, gruanY);
            poly_star.addPoint(title_x, gruanY - ms);
            poly_star.addPoint(title_x + offset, gruanY);

            g.setColor(Color.orange);
            g.fillPolygon(poly_star);
            g.setColor(Color.black);
            g.drawPolygon(poly_star);
            g.drawString(title, title_x + ms + 2, gruanY);

            // RAOB station string
            this_display_count++;
            // Back to the base size for the radiosonde square, which goes in the second column.
            ms = ms - 3;
            title = " = Radiosonde Station";
            string_width = font_metrics.stringWidth(title) + ms + 2;
            title_x = x + ((this_display_count * display_width_section) +
                (display_width_section / 2) - (string_width / 2));
            int raobX = title_x;
            int raobY = y + height - font_metrics.getDescent();
            g.setColor(Color.yellow);
            g.fillRect(raobX, raobY - ms, ms, ms);
            g.setColor(Color.black);
            g.drawRect(raobX, raobY - ms, ms, ms);
            g.drawString(title, raobX + ms + 2, raobY);
        }

        // create the season symbols
        if (! color_coded_seasons)
        {
            // With color coding off, one white-dot item stands for every balloon marker.
            String title = " = Balloon Location";
            this_display_count++;
            int string_width = font_metrics.stringWidth(title) + ms + 2;
            int title_x = x + ((this_display_count * display_width_section) +
                (display_width_section / 2) - (string_width / 2));
            g.setColor(Color.white);
            g.fillOval(title_x, y + height -
                    font_metrics.getDescent() - ms, ms, ms);
            g.setColor(Color.black);
            g.drawOval(title_x - 1, y + height -
                    font_metrics.getDescent() - ms - 1, ms + 2, ms + 2);
            g.drawString(title, title_x + ms + 2,
                y + height - font_metrics.getDescent());
        }
        else
        {
            String title;
            // Each enabled season takes the next column in winter, spring, summer, autumn order,
            // using the same colors as drawDriftLines.
            if (show_winter)
            {
                title = " = (Dec Jan Feb)";
                this_display_count++;
                int string_width = font_metrics.stringWidth(title) + ms + 2;
                int title_x = x + ((this_display_count * display_width_section) +
                    (display_width_section / 2) - (string_width / 2));
                g.setColor(Color.blue);
                g.fillOval(title_x, y + height -
                        font_metrics.getDescent() - ms, ms, ms);
                g.setColor(Color.black);
                g.drawOval(title_x - 1, y + height -
                        font_metrics.getDescent() - ms - 1, ms + 2, ms + 2);
                g.drawString(title, title_x + ms + 2,
                    y + height - font_metrics.getDescent());
            }
            if (show_spring)
            {
                title = " = (Mar Apr May)";
                this_display_count++;
                int string_width = font_metrics.stringWidth(title) + ms + 2;
                int title_x = x + ((this_display_count * display_width_section) +
                    (display_width_section / 2) - (string_width / 2));
                g.setColor(Color.magenta);
                g.fillOval(title_x, y + height -
                        font_metrics.getDescent() - ms, ms, ms);
                g.setColor(Color.black);
                g.drawOval(title_x - 1, y + height -
                        font_metrics.getDescent() - ms - 1, ms + 2, ms + 2);
                g.drawString(title, title_x + ms + 2,
                    y + height - font_metrics.getDescent());
            }
            if (show_summer)
            {
                title = " = (Jun Jul Aug)";
                this_display_count++;
                int string_width = font_metrics.stringWidth(title) + ms + 2;
                int title_x = x + ((this_display_count * display_width_section) +
                    (display_width_section / 2) - (string_width / 2));
                g.setColor(Color.green);
                g.fillOval(title_x, y + height -
                        font_metrics.getDescent() - ms, ms, ms);
                g.setColor(Color.black);
                g.drawOval(title_x - 1, y + height -
                        font_metrics.getDescent() - ms - 1, ms + 2, ms + 2);
                g.drawString(title, title_x + ms + 2,
                    y + height - font_metrics.getDescent());
            }
            if (show_autumn)
            {
                title = " = (Sep Oct Nov)";
                this_display_count++;
                int string_width = font_metrics.stringWidth(title) + ms + 2;
                int title_x = x + ((this_display_count * display_width_section) +
                    (display_width_section / 2) - (string_width / 2));
                g.setColor(Color.red);
                g.fillOval(title_x, y + height -
                        font_metrics.getDescent() - ms, ms, ms);
                g.setColor(Color.black);
                g.drawOval(title_x - 1, y + height -
                        font_metrics.getDescent() - ms - 1, ms + 2, ms + 2);
                g.drawString(title, title_x + ms + 2,
                    y + height - font_metrics.getDescent());
            }
        }
    }


    /**
     * Moves to the previous launch whose season is enabled. The search runs backwards and wraps
     * from record 1 to num_input_records - 1, so record numbers cycle over 1..num_input_records -
     * 1.
     */
    public void prevLaunch()
    {
        // A manual jump plays the chosen launch once, unless full playback is already running.
        if (this.animation_setting != ANIMATION_FULL)
            this.animation_setting = ANIMATION_ONE_TIME;
        boolean found = false;
        int prev = current_collocation_num - 1;

        if (prev <= 0)
            prev = this.num_input_records - 1;

        found = this.showMatchesSeason(prev);
        // The search stops on a match or when it gets back to the current record; in the second
        // case animation is switched off and the current record stays selected.
        while (prev != current_collocation_num && ! found)
        {
            prev--;

            if (prev <= 0)
                prev = this.num_input_records - 1;

            found = this.showMatchesSeason(prev);
        }

        if (prev == current_collocation_num)
            this.animation_setting = ANIMATION_OFF;

        current_collocation_num = prev;
        // showMatchesSeason leaves the last probed record's data loaded, so the chosen record is
        // read again here before drawing from level 0.
        this.readDriftData();
        current_level = 0;
        this.drawNextFrame();
    }


    /**
     * Forward twin of prevLaunch: it wraps from num_input_records - 1 back to 1 and applies the
     * same season filter and stop rule.
     */
    public void nextLaunch()
    {
        if (this.animation_setting != ANIMATION_FULL)
            this.animation_setting = ANIMATION_ONE_TIME;
        boolean found = false;
        int next = current_collocation_num + 1;

        if (next >= num_input_records)
            next = 1;
        found = showMatchesSeason(next);
        while (next != current_collocation_num && ! found)
        {
            next++;
            if (next >= num_input_records)
                next = 1;
            found = showMatchesSeason(next);
        }

        if (next == current_collocation_num)
            this.animation_setting = ANIMATION_OFF;

        current_collocation_num = next;
        this.readDriftData();
        current_level = 0;
        this.drawNextFrame();
    }


    /**
     * Loads the given record through readDriftData to learn its date, and rejects it when its
     * season is switched off. Only current_collocation_num is restored, so every other loaded
     * field (position, date, drift arrays) now belongs to the probed record.
     */
    private boolean showMatchesSeason(int collocation_number)
    {
        boolean show_this_station = true;

        int saved_num = current_collocation_num;
        current_collocation_num = collocation_number;
        this.readDriftData();
        int balloon_season = getSeason(current_raob_date);

        if ((! show_winter && balloon_season == WINTER) ||
            (! show_spring && balloon_season == SPRING) ||
            (! show_summer && balloon_season == SUMMER) ||
            (! show_autumn && balloon_season == AUTUMN))
        {
            show_this_station = false;
        }

        current_collocation_num = saved_num;
        return show_this_station;
    }


    /**
     * Setting s gives total_animation_time 4 - s and a frame delay of 500 * (4 - s) ms: setting 1
     * gives 1500 ms, 3 gives 500 ms and 4 gives 0. A running timer picks up the new delay here;
     * otherwise drawNextFrame reads it when it next arms one.
     */
    public void changeAnimationSpeed(int animation_speed_setting)
    {
        this.total_animation_time = 1.0f * (4 - animation_speed_setting);
        if (timer != null)
        {
            int frame_delay = (int)(500.0f * this.total_animation_time);
            timer.setDelay(frame_delay);
        }
    }


    /**
     * Switches to continuous playback and advances one level, rolling into the next enabled launch
     * after the last level. It then draws and arms the timer that keeps the sequence going.
     */
    public void playAnimation()
    {
        this.animation_setting = ANIMATION_FULL;
        current_level = current_level + 1;
        if (current_level >= this.num_drift_levels)
        {
            nextLaunch();
            current_level = 0;
        }
        drawNextFrame();
    }


    /**
     * Only the mode changes; a timer already armed still fires, and actionPerformed ignores the
     * tick while animation is off.
     */
    public void pauseAnimation()
    {
        this.animation_setting = ANIMATION_OFF;
    }


    /**
     * Rewinds to record 1 with no level shown and reloads it; no redraw happens here.
     */
    public void stopAnimation()
    {
        this.animation_setting = ANIMATION_OFF;
        current_collocation_num = 1;
        current_level = -1;
        this.readDriftData();
    }


    /**
     * Single step with animation off. After the last level it moves to level 0 of the next record,
     * wrapping to 1, without the season filter that nextLaunch applies.
     */
    public void stepForwards()
    {
        this.animation_setting = ANIMATION_OFF;
        current_level = current_level + 1;
        if (current_level >= this.num_drift_levels)
        {
            current_collocation_num++;
            if (current_collocation_num >= this.num_input_records)
                current_collocation_num = 1;
            this.readDriftData();
            current_level = 0;
        }
        drawNextFrame();
    }


    /**
     * Mirror of stepForwards: before level 0 it loads the previous record (wrapping to
     * num_input_records - 1) and shows that record's last level.
     */
    public void stepBackwards()
    {
        this.animation_setting = ANIMATION_OFF;
        current_level = current_level - 1;
        if (current_level < 0)
        {
            current_collocation_num--;
            if (current_collocation_num <= 0)
                current_collocation_num = this.num_input_records - 1;
            this.readDriftData();
            current_level = this.num_drift_levels - 1;
        }
        drawNextFrame();
    }


    /**
     * Refills every per-launch field from the record at current_collocation_num: station id and
     * position, date and time, the display date string, and the parallel per-level arrays.
     */
    private void readDriftData()
    {
        // read the RAOB information
        RaobRecordVersion01 raob = readCollocation(current_collocation_num);

        raob_id = raob.getRaobID();
        raob_lat = raob.getLatitude();
        raob_lon = raob.getLongitude();

        // create the RAOB date string (25 January, 2005)
        current_raob_time = raob.getTime();
        current_raob_date = raob.getDate();
        // The date is packed as yyyymmdd; integer division and remainder split it into year, month
        // and day.
        int year = current_raob_date / 10000;
        int month = (current_raob_date % 10000) / 100;
        int day = current_raob_date % 100;
        current_date_string = "" + day + " " +
            getMonth(month) + ", " + year;

        // read the drift data
        float[] aryDrift = raob.getDriftPositions();

        // Element 0 holds the level count. Latitudes, longitudes, pressures and time offsets
        // follow in blocks starting at 5, 123, 241 and 359, each 118 elements apart, so level k
        // reads index start + k.
        num_drift_levels = (int)aryDrift[0];
        this.drift_lats = new float[num_drift_levels];
        this.drift_lons = new float[num_drift_levels];
        this.drift_pressures = new float[num_drift_levels];
        this.drift_time_deltas = new float[num_drift_levels];

        float min_time = 99999.0f;
        float max_time = -99999.0f;

        for (int k = 0; k < num_drift_levels; k++)
        {
            this.drift_lats[k] = aryDrift[5 + k];
            this.drift_lons[k] = aryDrift[123 + k];
            this.drift_pressures[k] = aryDrift[241 + k];
            this.drift_time_deltas[k] = aryDrift[359 + k];

            // calculate the min and max times
            if (this.drift_pressures[k] != -32768.0f)
            {
                // Levels whose pressure is -32768 are left out of the time range.
                min_time = Math.min(min_time, this.drift_time_deltas[k]);
                max_time = Math.max(max_time, this.drift_time_deltas[k]);
            }
        }

        // calculate the delay time between each location record
        float total_balloon_time = max_time - min_time;
        // Each delay is that step's share of the whole flight: offsets 0, 6 and 30 give a 30-unit
        // span and delays 0.2 and 0.8. The last level gets a fixed 0.1.
        this.data_point_delay = new float[num_drift_levels];
        for (int k = 0; k < num_drift_levels - 1; k++)
        {
            this.data_point_delay[k] = ((this.drift_time_deltas[k + 1] -
                this.drift_time_deltas[k]) / total_balloon_time);
        }

        data_point_delay[num_drift_levels - 1] = 0.1f;
    }


    /**
     * Renders the current state and cancels any pending tick. When animation is on, it arms a
     * one-shot timer of 500 * total_animation_time ms whose tick arrives in actionPerformed, and
     * that chain drives the animation one frame per tick.
     */
    private void drawNextFrame()
    {
        buildImage();
        if (timer != null)
            timer.stop();
        if (animation_setting != ANIMATION_OFF)
        {
            int frame_delay = (int)(500.0f * this.total_animation_time);
            timer = new Timer(frame_delay, this);
            // One-shot, so each frame schedules the next only after it has been drawn.
            timer.setRepeats(false);
            timer.start();
        }
    }


    /**
     * Timer tick. One-time playback stops once the next level would pass the end, leaving the
     * launch on its last level; full playback steps one level and rolls into nextLaunch after the
     * last one.
     */
    public void actionPerformed(ActionEvent evt)
    {
        if (animation_setting == ANIMATION_ONE_TIME && current_level + 1 >= this.num_drift_levels)
            this.animation_setting = ANIMATION_OFF;

        if (animation_setting != ANIMATION_OFF)
        {
            current_level++;
            if (current_level >= this.num_drift_levels)
            {
                // nextLaunch has already drawn level 0 and armed the next tick; the following
                // lines set the level again and reread the same record.
                nextLaunch();
                current_level = 0;
                this.readDriftData();
            }
            else
                this.drawNextFrame();
        }
    }


    /**
     * Switches to another station: stores its identity and map bounds and points the projection at
     * those bounds. It then reads the file header before the first record, because readCollocation
     * needs the header length and record length that readInputFile sets.
     */
    public void changeRaobStation(String station_id, String station_name, float lat, float lon,
                        float left_lon, float right_lon, float top_lat, float bottom_lat)
    {
        this.gruan_station_id = station_id;
        this.gruan_city_name = station_name;
        this.gruan_latitude = lat;
        this.gruan_longitude = lon;
        this.map_left_lon = left_lon;
        this.map_right_lon = right_lon;
        this.map_top_lat = top_lat;
        this.map_bottom_lat = bottom_lat;
        this.proj_data.setEarthCoverage(this.map_left_lon, this.map_right_lon,
            this.map_top_lat, this.map_bottom_lat);

        // Starts at the first record after the header, with the first level selected.
        this.current_collocation_num = 1;
        this.current_level = 0;
        readInputFile();
        readDriftData();
        buildImage();
    }


    /**
     * The season flags affect the markers, the legend columns and which launches prevLaunch and
     * nextLaunch stop on; the image is rebuilt at once.
     */
    public void changeSeasonSettings(boolean show_colors, boolean winter, boolean spring,
                                     boolean summer, boolean autumn)
    {
        color_coded_seasons = show_colors;
        this.show_winter = winter;
        this.show_spring = spring;
        this.show_summer = summer;
        this.show_autumn = autumn;
        buildImage();
    }


    public void showGridLines(boolean show_grids)
    {
        this.show_grid_lines = show_grids;
        buildImage();
    }


    /**
     * Shrinks the projection window about the centre of the station's full bounds. Bounds of
     * -100..-80 longitude at zoom 2 give a 20-degree span, centre -90 and a new window of
     * -95..-85; latitude is handled the same way. The full bounds are left untouched, so each zoom
     * is computed from them and not from the previous zoom.
     */
    public void changeZoom(int zoom_factor)
    {
        current_zoom = zoom_factor;

        // calculate the size and center of the full map
        float width = this.map_right_lon - this.map_left_lon;
        float height = this.map_top_lat - this.map_bottom_lat;
        float center_x = this.map_right_lon - (width / 2.0f);
        float center_y = this.map_top_lat - (height / 2.0f);

        // calculate the new width/height for the proposed zoomed image
        width = width / current_zoom;
        height = height / current_zoom;

        float new_top_lat = center_y + (height / 2.0f);
        float new_bottom_lat = center_y - (height / 2.0f);
        float new_left_lon = center_x - (width / 2.0f);
        float new_right_lon = center_x + (width / 2.0f);

        proj_data.setEarthCoverage(new_left_lon, new_right_lon, new_top_lat, new_bottom_lat);
        buildImage();
    }


    /**
     * Any action other than SHOW_DISTANCE is stored as ARROW. Distance mode uses a custom cursor
     * loaded from the class resources with its hot spot at (1,1); every other mode uses the
     * default cursor.
     */
    public void setAction(int action)
    {
        if (action != SHOW_DISTANCE)
            current_action = ARROW;
        else
            current_action = action;

        Cursor c = new Cursor(Cursor.DEFAULT_CURSOR);
        if (current_action == SHOW_DISTANCE)
        {
            ImageIcon icon = new ImageIcon(Toolkit.getDefaultToolkit().
                getImage(getClass().getResource("images/cursor_distance.gif")));
            Image image = icon.getImage();
            Point p = new Point(1, 1);
            c = Toolkit.getDefaultToolkit().createCustomCursor(image, p, "Distance");
        }
        setCursor(c);
    }


    /**
     * Reads the 4000-byte header of the station's sorted resource file and exits the program if
     * the first int is not the expected type code. Otherwise it keeps the header length, group
     * count and record count, and takes records to be 4000 bytes.
     */
    private void readInputFile()
    {
        final int NPROVS_FILE_TYPE = 77846772;
        final int HEADER_RECORD_LENGTH = 1000;

        try
        {
            // link to the input file
            String filename = "files/" + gruan_station_id + "_sorted";
            InputStream is = getClass().getResourceAsStream(filename);
            DataInputStream dis = new DataInputStream(is);

            // create a buffer for reading a record
            byte[] buffer = new byte[4000];
            int[] int_buffer = new int[HEADER_RECORD_LENGTH];

            // read the header record into memory
            dis.readFully(buffer);
            DataInputStream dis_copy =
                new DataInputStream(new ByteArrayInputStream(buffer));

            // DataInputStream reads each int as four big-endian bytes, so 4000 bytes fill exactly
            // 1000 ints.
            for (int k = 0; k < HEADER_RECORD_LENGTH; k++)
                int_buffer[k] = dis_copy.readInt();

            // check the header type field
            int type = int_buffer[0];
            // A wrong type code ends the whole program, not just this panel.
            if (type != NPROVS_FILE_TYPE)
            {
                System.out.println("The file type of the input NPROVS file is not correct. The value should be");
                System.out.println(NPROVS_FILE_TYPE +
                    " but the value read from the file is " + type + ".\n");
                System.out.println("Execution ending.\n");
                System.exit(1);
            }

            // get various header values
            this.input_header_length = int_buffer[2];
            // Slot 2 is used by readCollocation as the byte offset of record 1; slot 6 bounds the
            // record numbers used for navigation.
            this.num_input_groups = int_buffer[3];
            this.num_input_records = int_buffer[6];

            // create group info arrays
            input_group_types = new int[this.num_input_groups];
            input_group_lengths = new int[this.num_input_groups];
            input_group_offset = new int[this.num_input_groups];
            input_record_length = 4000;

            // close the file
            dis.close();
            is.close();
        }
        catch (FileNotFoundException fe)
        {
            System.out.println("The input file that is linked to in.file could not be found.");
            System.out.println("No processing will be done.\n");
            System.exit(1);
        }
        catch (IOException ioe)
        {
            ioe.printStackTrace();
        }
    }


    /**
     * Opens a fresh stream on each call and skips the header plus (record_num - 1) records, so
     * record 1 is the first after the header; with a 4000-byte header, record 3 starts at 4000 + 2
     * * 4000 = 12000. The 4000 bytes are read as 2000 big-endian shorts and wrapped in a
     * RaobRecordVersion01. Any exception is printed and null is returned.
     */
    private RaobRecordVersion01 readCollocation(int record_num)
    {
        RaobRecordVersion01 raob = null;

        try
        {
            // reposition the input stream
            String filename = "files/" + gruan_station_id + "_sorted";
            InputStream is = getClass().getResourceAsStream(filename);
            DataInputStream dis = new DataInputStream(is);

            dis.skipBytes(input_header_length +
                (record_num - 1) * input_record_length);

            // create a buffer for reading a record
            byte[] buffer = new byte[4000];
            short[] data_buffer = new short[2000];

            // read the record into memory
            dis.readFully(buffer);
            DataInputStream dis_copy =
                new DataInputStream(new ByteArrayInputStream(buffer));
            for (int k = 0; k < 2000; k++)
                data_buffer[k] = dis_copy.readShort();

            // create an object to access the RAOB data
            raob = new RaobRecordVersion01(data_buffer, "Radiosonde", 0);

            dis.close();
        }
        catch (Exception e)  {e.printStackTrace();}
        return raob;
    }


    /**
     * Looks the file up relative to this class's resources; ImageIcon loads the image before
     * returning it.
     */
    private void openMapImage(String filename)
    {
       ImageIcon icon = new ImageIcon(Toolkit.getDefaultToolkit().
           getImage(getClass().getResource(filename)));
       map_image = icon.getImage();
    }


    /**
     * Takes the month from a yyyymmdd value by dividing by 100 and keeping the remainder of 100,
     * so a value ending in 0715 maps to SUMMER. December counts as winter, and a month outside
     * 1..12 falls back to WINTER.
     */
    private int getSeason(long date)
    {
        int season = WINTER;

        switch ((int)(date / 100) % 100)
        {
            case  1 : season = WINTER; break;
            case  2 : season = WINTER; break;
            case  3 : season = SPRING; break;
            case  4 : season = SPRING; break;
            case  5 : season = SPRING; break;
            case  6 : season = SUMMER; break;
            case  7 : season = SUMMER; break;
            case  8 : season = SUMMER; break;
            case  9 : season = AUTUMN; break;
            case 10 : season = AUTUMN; break;
            case 11 : season = AUTUMN; break;
            case 12 : season = WINTER; break;
        }

        return season;
    }


    /**
     * Returns an empty string for a month outside 1..12.
     */
    private String getMonth(int month)
    {
        String month_string = "";
        switch (month)
        {
            case  1 : month_string = "January"; break;
            case  2 : month_string = "February"; break;
            case  3 : month_string = "March"; break;
            case  4 : month_string = "April"; break;
            case  5 : month_string = "May"; break;
            case  6 : month_string = "June"; break;
            case  7 : month_string = "July"; break;
            case  8 : month_string = "August"; break;
            case  9 : month_string = "September"; break;
            case 10 : month_string = "October"; break;
            case 11 : month_string = "November"; break;
            case 12 : month_string = "December"; break;
        }

        return month_string;
    }


    /**
     * Empty while no level is selected. The hour and minute come from an hhmmss value, e.g. 123456
     * gives 12 and 34.
     */
    private String calculateTimeString()
    {
        String time_string = "";

        if (current_level >= 0)
        {
            int hour = current_raob_time / 10000;
            int minute = (current_raob_time / 100) % 100;
            time_string = "" + hour +":" + minute + " (";
            if (this.drift_time_deltas[current_level] >= 0.0f)
                time_string = time_string + "+";
            time_string = time_string + this.drift_time_deltas[current_level] + " min)";
            time_string = "";
        }

        return time_string;
    }


    /*
     *************************
     * Data Members
     *************************
     */

    // the currently selected preferences
    private int input_header_length, input_record_length;
    /**
     * num_input_records comes from the header; record numbers used for navigation run from 1 to
     * num_input_records - 1.
     */
    private int num_input_groups, num_input_records;
    private int[] input_group_types;
    private int[] input_group_lengths;
    private int[] input_group_offset;
    private int[] level_type;
    private int[] output_group_id;
    private int[] data_group_order;
    private int[] input_group_id;
    private String raob_id;
    private float raob_lat, raob_lon;
    private String gruan_station_id, gruan_city_name;
    private float gruan_latitude, gruan_longitude;
    private float map_left_lon, map_right_lon;
    private float map_top_lat, map_bottom_lat;
    /**
     * One of the ANIMATION_ constants: ONE_TIME plays to the end of the current launch, and FULL
     * keeps rolling into following launches.
     */
    private int animation_setting;
    /**
     * The frame delay is 500 ms times this value; it stays 0, giving no delay, until
     * changeAnimationSpeed is called.
     */
    private float total_animation_time;
    private float[] data_point_delay;
    /**
     * Parallel per-level arrays, all num_drift_levels long and indexed by level, refilled by
     * readDriftData for the loaded record.
     */
    private float[] drift_lats;
    private float[] drift_lons;
    private float[] drift_pressures;
    private float[] drift_time_deltas;
    /**
     * 1-based number of the loaded record.
     */
    private int current_collocation_num;
    private int num_drift_levels;
    /**
     * Index of the newest level shown; -1 means none, and the legend title and path drawing use it
     * directly as an array index.
     */
    private int current_level;
    private String current_date_string;
    private int current_raob_date, current_raob_time;
    private boolean color_coded_seasons = true;
    private boolean show_winter = true;
    private boolean show_spring = true;
    private boolean show_summer = true;
    private boolean show_autumn = true;
    /**
     * ARROW or SHOW_DISTANCE; only distance mode responds to mouse presses and drags.
     */
    private int current_action;
    /**
     * Ends of the measuring line, in panel pixels.
     */
    private int startX, startY;
    private int lastX, lastY;

    private int map_height;
    private int legend_height;
    private int title_height;
    /**
     * Tooltip box size in pixels and its font, all set in setBounds.
     */
    private int tooltip_width;
    private int tooltip_height;
    private Font tooltip_font;
    private boolean show_grid_lines = false;

    // the animation timer
    private Timer timer;

    // defines
    final static int WINTER = 0;
    /**
     * Season codes double as indices into the four-slot color array in drawDriftLines, so they
     * must stay within 0..3.
     */
    final static int SPRING = 1;
    final static int SUMMER = 2;
    final static int AUTUMN = 3;

    final static int ARROW = 0;
    /**
     * Distance mode value; setAction turns anything else into ARROW.
     */
    final static int SHOW_DISTANCE = 4;

    /**
     * Playback modes stored in animation_setting.
     */
    final static int ANIMATION_OFF = 0;
    final static int ANIMATION_ONE_TIME = 1;
    final static int ANIMATION_FULL = 2;
}
