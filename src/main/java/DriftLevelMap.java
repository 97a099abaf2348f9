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
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class DriftLevelMap extends JPanel implements MouseListener, MouseMotionListener
{
	// Raob data
	private int num_records;
	private long dates[];

	private float drift_lats[][];
	private float drift_lons[][];

	private String raob_id;
	private float raob_lat;
	private float raob_lon;

	private String gruan_station_id;
	private String gruan_city_name;
	private float gruan_latitude;
	private float gruan_longitude;	

	// map settings
	private float map_left_lon;
	private float map_right_lon;
	private float map_top_lat; 
	private float map_bottom_lat;
	private float current_zoom = 1;

	private int spot_size;
	private int current_level = 0;
	private boolean color_coded_seasons = true;
	private boolean show_winter = true;
	private boolean show_spring = true;
	private boolean show_summer = true;
	private boolean show_autumn = true;
	private boolean show_grid_lines = false;

	private int current_action;
	
	private int startX, startY, lastX, lastY;
	
	// drawing variables
	private ProjectionData proj_data; 		// characteristics of map projection

	private Image offscreen_image;
	private Image map_image;

	private int width, height;				// image size
	private int map_height;					// image size - the legend
	private int legend_height;
	private int title_height;

	private int tooltip_width, tooltip_height;
	private Font tooltip_font;

	// list of possible seasons
	static final int WINTER = 0, SPRING = 1, SUMMER = 2, AUTUMN = 3;

  	// Cursors Info
	static final int ARROW = 0;
	static final int SHOW_DISTANCE = 4;

	//----------------------
	// Setup
	//----------------------
	public DriftLevelMap()
	{
		//-----------
		// Call superclass
		//-----------
		super();
		
		// create a ProjectionData object with the region settings passed in here
		proj_data = new ProjectionData();

		proj_data.setProjection(proj_data.PARTIAL_EARTH);
		
		current_action = ARROW;
		spot_size = 4;
		offscreen_image = null;
		//-----------
		// Register that this class will handle all mouse clicks and movement events
		//-----------
		addMouseListener(this);
		addMouseMotionListener(this);
	}

	//----------------------
	// Methods from class MouseListener - required for implementations of interface MouseListener
	//----------------------
	public void mouseMoved (MouseEvent e) { }
	public void mouseEntered (MouseEvent e) {	}
	public void mouseExited (MouseEvent e) { }
	public void mouseClicked (MouseEvent e) { }
	public void mousePressed (MouseEvent e)
	{
		if (current_action == SHOW_DISTANCE) {
			startX = e.getX();
			startY = e.getY();
			lastX = e.getX();
			lastY = e.getY();
		}
	} 

	public void mouseDragged (MouseEvent e)
	{
		if (current_action == SHOW_DISTANCE) {
			int yDiff = height - map_height;

			Projection proj = new Projection(proj_data, width, map_height);
			float distance;

			// Mouse y includes the legend band at the top, so yDiff (the legend height) is
			// subtracted to get map coordinates. For example, with h = 500 the map is 450 tall,
			// yDiff is 50, and a press at y = 250 maps to y = 200 in the projection.
			distance = EdgeUtils.calculateDistance(proj.getLatitude(startX, startY-yDiff), proj.getLongitude(startX, startY-yDiff), proj.getLatitude(lastX, lastY-yDiff), proj.getLongitude(lastX, lastY-yDiff));

    			// Truncates to two decimals: 1234.5678 becomes 123456, then 1234.56 km.
    			String str =  (((int)(distance*100)/100.0f)) + " km";

			// erase the previous line
			Graphics g = getGraphics();
			// Redrawing the buffered image wipes the previous rubber-band line and tooltip before
			// the new one is drawn. It has no effect until buildImage has produced
			// offscreen_image.
			paintComponent(g);
			
			lastX = e.getX();
			lastY = e.getY();
			// show the current line
			g.drawLine(startX, startY, lastX, lastY);
			g.fillOval(startX-2, startY-2, 5, 5);
			g.fillOval(lastX-2, lastY-2, 5, 5);

			// The tooltip defaults to the right of and above the endpoint. It flips left when
			// dragging leftwards. The right-edge check runs last, so it wins when both edges would
			// overflow.
			int tx = lastX + 5;
			int ty = lastY - 5 - tooltip_height;

			// place the tool tip to the left of the line endpoint
			if (startX > lastX)
				tx = lastX - (tooltip_width-5);

			// keep the tool tip from going off the left of the image
			if (tx < 0) {
				tx = lastX + 5;
			}
			// keep the tool tip from going off the right of the image
			if ((tx + tooltip_width) > width) {
				tx = lastX - (tooltip_width-5);
			}

    			g.setColor(Color.yellow);
    			g.fillRect(tx,ty,tooltip_width,tooltip_height);
    			g.setColor(Color.black);
    			g.drawRect(tx,ty,tooltip_width,tooltip_height);

			// The text sits 2 px in from the left and 2 px above the bottom of the box.
			tx+=2;
			ty+=tooltip_height-2;
			g.setFont(tooltip_font);
			g.drawString(str,tx,ty);

			// Disposed because the context came from getGraphics.
			g.dispose();

		}
	}
	public void mouseReleased (MouseEvent e)
	{
		if (current_action == SHOW_DISTANCE) {
			Graphics g = getGraphics();
			// Redrawing the buffer clears the measuring line when the drag ends.
			paintComponent(g);
		}
	}

	public void setBounds (int x, int y, int w, int h)
	{
		// call the superclass and save the width & height values
		super.setBounds(x,y,w,h);

		width = w;
		height = h;

		// the legend is 10% of the image
		map_height = h - (int)((float)h * .10f);
	    setPreferredSize(new Dimension(w,h));	// tell the layout manager how big we want to be

		// These defaults are used while the panel is not yet visible.
		tooltip_width = 75;
		tooltip_height = 35;
		tooltip_font = new Font("Helvetica", Font.PLAIN, 10);

		// get the font that would be used to create the tooltip
		if (isVisible()) {
			// Steps down from 36 and keeps the first size whose height and the width of the widest
			// expected label fit in 75x35. 36 itself is never tried, and the loop stops at 5 even
			// if nothing fits.
			int fontSize = 36;
			boolean stringFits = false;

			// setup the graphics and create a font to start with
			Graphics graphics = getGraphics();
			graphics.setFont(new Font("Helvetica", Font.PLAIN, fontSize));
			FontMetrics fontMetrics = graphics.getFontMetrics();

			while (!stringFits && fontSize > 5) {
				// decrease font size
				fontSize--;
				graphics.setFont(new Font("Helvetica", Font.PLAIN, fontSize));
				fontMetrics = graphics.getFontMetrics();

				// make sure this font will fit in the tooltip
				if (fontMetrics.getHeight() < tooltip_height && fontMetrics.stringWidth("88888.88 km") < tooltip_width) {
					stringFits = true;
				}
			}
			// Set the tooltip height and width to fit the text with a little padding
			tooltip_width = fontMetrics.stringWidth("88888.88 km") + 4;
			tooltip_height = fontMetrics.getHeight() + 4;
			tooltip_font = graphics.getFont();
		}
		// Rebuilds at the new size.
		buildImage();
	}

	//----------------------
	// Paint method run by update
	//----------------------
	public void paintComponent (Graphics g)
	{
		 // draw the buffer to the screen!
		 if (isShowing() && offscreen_image != null)
			g.drawImage(offscreen_image, 0, 0, width, height, this);
	}

	//----------------------
	// Build an image to be displayed
	// User should call this method after size has been set
	//----------------------
	public void buildImage() 
	{
		// Nothing is drawn until the panel is visible, laid out, and has dates from addData. Every
		// setter calls this, so whichever call first satisfies the guard produces the first image.
		if (isVisible() && isValid() && dates != null) {
			// create the image to draw to
			offscreen_image = createImage(width, height);

			Graphics2D offscreen_graphics = (Graphics2D)offscreen_image.getGraphics();

			// lets make the image
			makeImage(offscreen_graphics, 0, 0, width, height);

			offscreen_graphics.dispose();
			Graphics g = getGraphics();
			paintComponent(g);
		}
	}

	/**
	 * Renders a given level without changing the panel's own level; the current level is restored
	 * after drawing.
	 */
	public void makeImage(Graphics2D offscreen_graphics, int x, int y, int w, int h, int current_level) 
	{
		int saved_level = this.current_level;

		this.current_level = current_level;

		makeImage(offscreen_graphics, x, y, w, h);

		this.current_level = saved_level;
	}


	/**
	 * Layout: the legend fills the top 10% of h and the map fills the rest below it. With h = 600
	 * the legend is 60 tall and the map is 540 tall, starting at y + 60. This must match the split
	 * in setBounds, which mouseDragged relies on.
	 */
	public void makeImage(Graphics2D offscreen_graphics, int x, int y, int w, int h) 
	{
		// open the background map image for this GRUAN station
		openMapImage("maps/map_"+gruan_station_id+".png");

		// legend takes up 10% of the image
		int legend_height = (int) (h * .10f);

		int map_width = w;
		int map_height = h - legend_height; 

		int map_x = x;
		int map_y = y + legend_height;
		
		// make this graphics drawable region only the area that we want
		int clip_x = x;
		int clip_y = y + legend_height;
		int clip_width = w;
		int clip_height = h - legend_height; 

		int legend_x = x;
		int legend_y = y + 0;

		// restrict drawing to the map area of image
		offscreen_graphics.setClip(clip_x, clip_y, clip_width, clip_height);

		//----------------
		// draw the map image the offscreen buffer
		//----------------
		drawMapImage(offscreen_graphics, map_x, map_y, map_width, map_height);

		// draw the latitude and longitude lines when selected
		if (show_grid_lines)
			drawGridLines(offscreen_graphics, map_x, map_y, map_width, map_height);

		//----------------
		// draw the ballon locations
		//----------------
		drawLocations(offscreen_graphics, map_x, map_y, map_width, map_height);

		// restrict drawing to the legend area of the image
		offscreen_graphics.setClip(legend_x, legend_y, map_width, legend_height);

		// draw the legend 
		drawLegend(offscreen_graphics, legend_x, legend_y, map_width, legend_height);

		// Clears the clip so later drawing on the same graphics is not restricted to the legend.
		offscreen_graphics.setClip(null);
	}

	//-----------------
	// draw the map to the off screen image
	//-----------------
	private void drawMapImage(Graphics2D offscreen_graphics, int x, int y, int w, int h)
	{
		// draw the background image centered
		int zoomed_width = (int) (w * current_zoom);
		int zoomed_height = (int) (h * current_zoom);

		int x_center = x + w/2;
		int y_center = y + h/2;

		int left = x_center - zoomed_width/2;
		int top = y_center - zoomed_height/2;

		offscreen_graphics.drawImage(map_image, left, top, zoomed_width, zoomed_height,this);
	}
	//-----------------
	// draw the locations
	//-----------------
	private void drawLocations(Graphics2D offscreen_graphics, int x, int y, int w, int h) 
	{
		Projection proj = new Projection(proj_data, w, h);
		// Spot diameter scales with map width and then by the spot_size multiplier. w = 2000 gives
		// (int)3.0 = 3, times 4 = 12 px.
		int size = (int) (w * 0.001500f);
		size *= spot_size;

		// Indexed by the season constants, so WINTER..AUTUMN must stay 0..3.
		Color clr[] = new Color[4];

		// set the four colors
		if (color_coded_seasons) {
			clr[WINTER] = Color.blue;
			clr[SPRING] = Color.magenta;
			clr[SUMMER] = Color.green;
			clr[AUTUMN] = Color.red;
		}
		else {
			clr[WINTER] = Color.white;
			clr[SPRING] = Color.white;
			clr[SUMMER] = Color.white;
			clr[AUTUMN] = Color.white;
		}

		// dates, drift_lats and drift_lons must each have at least num_records rows, and every row
		// must reach index current_level.
		for (int i = 0; i < num_records; i++) {
			// Get the season of the record
			int season = getSeason(dates[i]); 

			float lat = drift_lats[i][current_level];
			float lon = drift_lons[i][current_level];

			// determine x and y
			if (lat != -32768.0f && lon != -32768.0f) {       
		 		Point xy = proj.getXY(lat, lon);

		 		// Shifts by half the diameter so the oval is centred on the projected point.
		 		int current_x = x + xy.x - size/2;	
				int current_y = y + xy.y - size/2;

				// plot the points of the levels based on color coded settings
				if (show_winter && season == WINTER) {
					offscreen_graphics.setColor(clr[WINTER]);
		 			offscreen_graphics.fillOval(current_x,current_y,size,size);

					// draw a border around the circle
					offscreen_graphics.setColor(Color.black);
		 			offscreen_graphics.drawOval(current_x-1,current_y-1,size+2,size+2);
				}
				else if (show_spring && season == SPRING) {
					offscreen_graphics.setColor(clr[SPRING]);
		 			offscreen_graphics.fillOval(current_x,current_y,size,size);

					// draw a border around the circle
					offscreen_graphics.setColor(Color.black);
		 			offscreen_graphics.drawOval(current_x-1,current_y-1,size+2,size+2);
				}
				else if (show_summer && season == SUMMER) {
					offscreen_graphics.setColor(clr[SUMMER]);
		 			offscreen_graphics.fillOval(current_x,current_y,size,size);

					// draw a border around the circle
					offscreen_graphics.setColor(Color.black);
		 			offscreen_graphics.drawOval(current_x-1,current_y-1,size+2,size+2);
				}
				else  if (show_autumn && season == AUTUMN) {
					offscreen_graphics.setColor(clr[AUTUMN]);
		 			offscreen_graphics.fillOval(current_x,current_y,size,size);

					// draw a border around the circle
					offscreen_graphics.setColor(Color.black);
		 			offscreen_graphics.drawOval(current_x-1,current_y-1,size+2,size+2);
				}
			}
		}

		// The GRUAN triangle is 9 px larger than the balloon spots. It is drawn after them so it
		// stays on top; its base and height both equal size.
		size += 9;

		//---
		// draw the GRUAN site
		//---
		Point xy = proj.getXY(gruan_latitude, gruan_longitude);

		int current_x = x + xy.x - size/2;	
		int current_y = y + xy.y - size/2;

		Polygon p = new Polygon();
		p.addPoint(current_x - size/2, current_y);
		p.addPoint(current_x, current_y - size);
		p.addPoint(current_x + size/2, current_y);

		// fill the triangle and draw a border on it
		offscreen_graphics.setColor(Color.orange);
		offscreen_graphics.fillPolygon(p);
		offscreen_graphics.setColor(Color.black);
		offscreen_graphics.drawPolygon(p);

		// The radiosonde square ends up 6 px larger than a spot.
		size -= 3;

		//----
		// draw the raob station
		//----
		if (raob_lat != gruan_latitude || raob_lon != gruan_longitude) {
			xy = proj.getXY(raob_lat, raob_lon);

			current_x = x + xy.x - size/2;	
			current_y = y + xy.y - size/2;


			// draw a yellow square for the raob station
			offscreen_graphics.setColor(Color.yellow);
			offscreen_graphics.fillRect(current_x, current_y, size, size);
			offscreen_graphics.setColor(Color.black);
			offscreen_graphics.drawRect(current_x, current_y, size, size);
		}

	}
	//-----------------
	// draw the map background 
	//-----------------
	private void plotMap(String filename, Graphics2D offscreen_graphics, int x, int y, int w, int h, Color clr)
	{	
		Projection proj = new Projection(proj_data, w, h);
		InputStream input = null;

		float last_lat = -999.99f;
		float last_lon = -999.99f;

		float start_lat = -999.99f;
		float start_lon = -999.99f;

		int last_x = -1;
		int last_y = -1;
		int start_x = -1;
		int start_y = -1;

		int to_x = -1;
		int to_y = -1;

		int from_x = -1;
		int from_y = -1;

		// plot the points of the file onto the image
		offscreen_graphics.setColor(clr);

		try {
			// create a DataInputStream to read the binary file
			input = getClass().getResourceAsStream(filename);
			BufferedInputStream buf_input = new BufferedInputStream(input, 64 * 1024);
			DataInputStream data_in = new DataInputStream (buf_input);
			
			// get the number of records
			int num_records = data_in.readInt() / 2;

			// loop through the file points and add them to the map
			for (int i=0; i<num_records; i++) {
				// Each point is stored longitude first, then latitude. A latitude of -999.99
				// breaks the line, so no segment joins across it.
				float lon = data_in.readFloat();
				float lat = data_in.readFloat();

				Point xy = proj.getXY(lat, lon);

				int current_x = xy.x;	
				int current_y = xy.y;

				// draw the line
				if (last_lat != -999.99f && lat != -999.99f) {
					// make sure we don't draw a line between two records which were
					// already drawn in the last step
					if (last_x != from_x || current_x != to_x ||
					    last_y != from_y || current_y != to_y) {
						// make sure we don't draw a line from the left side of the map to the right
						// of the map
					    	if (Math.abs(last_x - current_x) < width/3) {
							// Segments whose horizontal jump is a third of the panel width or more
							// are not drawn, so a line wrapping across the map edge does not
							// streak across it. The last drawn segment is remembered so an
							// identical repeat is skipped.
							offscreen_graphics.drawLine(x+last_x,y+last_y,x+current_x,y+current_y);
							from_x = last_x;
							from_y = last_y;
							to_x = current_x;
							to_y = current_y;
						}
					}
				}
				last_lat = lat;
				last_lon = lon;

				// get ready for the next loop
				last_x = current_x;
				last_y = current_y;

			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void drawGridLines(Graphics2D offscreen_graphics, int x, int y, int w, int h) 
	{
		FontMetrics font_metrics;

		offscreen_graphics.setColor(Color.lightGray);
		float dash[] = { 2.0f, 2.0f };
		BasicStroke dashedStroke = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 5.0f, dash, 0.0f);
    		Stroke prevStroke = offscreen_graphics.getStroke();
    		offscreen_graphics.setStroke(dashedStroke);

		//----
		// draw lines of latitude and longitude
		//----
		Projection proj = new Projection(proj_data, w, h);
		//-----
		// Determine what the smallest latitude line spacing can be
		//-----
		boolean done = false;
		float lat_spacing = 1.0f;

		float lon = proj.getLongitude(x,y);
		float lon2 = proj.getLongitude(x+w, y);
		float lat = proj.getLatitude(x,y);
		float lat2 = proj.getLatitude(x, y+h);

		// Tries spacings of 1, 2.5, 5, 10, 15 and so on until at most 10 lines fall inside the
		// map. Because the test is <= 30 before stepping, the spacing can end at 35.
		while (!done && lat_spacing <= 30f) {
			int count = 0;
		
			// count the lines of latitude
			for (float i = -90f; i < 90f; i += lat_spacing) {
				// Only parallels that land inside the map's vertical span are counted.
				Point pt = proj.getXY(i, lon);

				pt.translate(x,y);

				// if it goes off map, we shouldn't count it
				if (pt.y >= y && pt.y <= y+h) {
					count++;
				}
			}
			if (count > 10)	 {
				if (lat_spacing == 1f) lat_spacing = 2.5f;
				else if (lat_spacing == 2.5f) lat_spacing = 5f;
				else lat_spacing += 5f;
			} 
			else { 
				done = true;
			}
		}
		//-----
		// Determine what the smallest longitude line spacing can be
		//-----
		done = false;
		float lon_spacing = 1f;

		while (!done && lon_spacing <= 30f) {
			int count = 0;
			// count the lines of longitude
			for (float i = -180f; i < 180f; 	i+=lon_spacing) {
				Point pt = proj.getXY(lat, i);

				pt.translate(x,y);

				// if it goes off map, we shouldn't count it
				if (pt.x >= x && pt.x <= x+w) {
					count++;
				}
			}
			if (count > 10) {
				if (lon_spacing == 1f) lon_spacing = 2.5f;
				else if (lon_spacing == 2.5f) lon_spacing = 5f;
				else lon_spacing += 5f;
			} 
			else {
				done = true;
			}
		}
		//-----
		// Draw the lines of latitude
		//-----
		for (float i = 0f; i < 90f; i+=lat_spacing) { 
			Point p1 = proj.getXY(i, lon);
			p1.translate(x,y);

			Point p2 = proj.getXY(i, lon2);
			p2.translate(x,y);

			offscreen_graphics.drawLine(p1.x,p1.y,p2.x,p2.y);
		}
		for (float i = 0f; i >= -90f; i-=lat_spacing) { 
			Point p1 = proj.getXY(i, lon);
			p1.translate(x,y);

			Point p2 = proj.getXY(i, lon2);
			p2.translate(x,y);

			offscreen_graphics.drawLine(p1.x,p1.y,p2.x,p2.y);
		}
		//-----
		// Draw the lines of longitude
		//-----
		for (float i = 0; i < 180f; i+=lon_spacing) { 
			// Meridians run pole to pole, and the clip trims them to the map.
			Point p1 = proj.getXY(90f, i);
			p1.translate(x,y);

			Point p2 = proj.getXY(-90f, i);
			p2.translate(x,y);

			offscreen_graphics.drawLine(p1.x,p1.y,p2.x,p2.y);
		}
		for (float i = 0; i > -180f; i-=lon_spacing) { 
			Point p1 = proj.getXY(90f, i);
			p1.translate(x,y);

			Point p2 = proj.getXY(-90f, i);
			p2.translate(x,y);

			offscreen_graphics.drawLine(p1.x,p1.y,p2.x,p2.y);
		}

		// end for using the dashed line
		offscreen_graphics.setStroke(prevStroke);

		//----
		// Label the lines of latitude and longitude
		//----
		Vector lat_lon = proj.getGridlineNumbers(w, h, lat_spacing, lon_spacing);

		// The three vectors run in parallel: label text, anchor point and category. Null means no
		// labels are drawn.
		if (lat_lon != null) {
			offscreen_graphics.setFont(new Font("SansSerif", Font.PLAIN, 12));
			font_metrics = offscreen_graphics.getFontMetrics();

			Vector numbers = (Vector)lat_lon.elementAt(0);
			Vector coords = (Vector)lat_lon.elementAt(1);
			Vector categories = (Vector)lat_lon.elementAt(2);

			// Sized for the worst case; rects indexes the last placed box, with -1 meaning none
			// yet.
			Rectangle rect[] = new Rectangle[numbers.size()];

			int rects = -1;
			for (int i=0; i<numbers.size(); i++) {
				String s = (String)numbers.elementAt(i);
				Point pt = (Point)coords.elementAt(i);

				pt.translate(x,y);

				String category = (String)categories.elementAt(i);

				int text_width = font_metrics.stringWidth(s) + 4;	// pad the width by four pixels
				int text_height = font_metrics.getAscent() + 2;		// pad the height by two pixels

				//-----
				// make sure that text boxes are not in the corners
				//----
				int text_x;
				int text_y;

				// Labels in the top-right corner are moved to -100, so the bounds check below
				// rejects them.
				if (pt.x >= w-text_width && pt.x <= w && pt.y <= text_height && pt.y >= y) { // off corner (top right)
					text_x = -100;
					text_y = -100;
				}
				else {
					// make sure that the text box is not off right
					if (pt.x >= w-text_width && pt.x <= w) 
						text_x = pt.x - text_width;
					// make sure that the text box is not off left
					else if (pt.x >= 0 && pt.x <= text_width) 
						text_x = pt.x;
					else 
						text_x = pt.x - text_width/2;
					// make sure that the text box is not off top
					if (pt.y <= text_height && pt.y >= 0) 
						text_y = pt.y + text_height;
					// make sure that the text box is not off bottom
					else if (pt.y <= y+h && pt.y >= y+h-text_height) 
						text_y = pt.y;
					else 
						text_y = pt.y + text_height/2;
				}
				boolean ok_location = true;

				// make sure that the text box is not off right or left side of map
				if (text_x < 0 || text_x+text_width > w || text_y-text_height < y || text_y > y + h) { 
					ok_location = false;
				}
				if (ok_location) {
					// the area that the label will cover
					Rectangle rectangle = new Rectangle(text_x, text_y - text_height, text_width, text_height);

					// make sure this box does not intersect with any other box
					boolean intersect = false;

					// Placement is first-come: a label that overlaps an earlier one is dropped.
					for (int j=0; j<=rects; j++) 
						if (rectangle.intersects(rect[j])) intersect = true;

					if (!intersect) {
						//-----
						// draw a block
						//-----
						int text_top = text_y - text_height;
						int text_left = text_x;
    		    				offscreen_graphics.setColor(Color.white);
    						offscreen_graphics.fillRect(text_left, text_top, text_width,text_height);
    		    				// Longitude labels get black border and text, all others blue.
    		    				if (category.equals("lon")) 
							offscreen_graphics.setColor(Color.black);
						else 
							offscreen_graphics.setColor(Color.blue);

						offscreen_graphics.drawRect(text_left, text_top, text_width,text_height);
    		    				offscreen_graphics.drawString(s, text_left+2, text_top+font_metrics.getAscent());
						//-----
						// add the box to the list of existing boxes
						//-----
						rects++;
						rect[rects] = rectangle;
					}
				}
			}
		}
  		offscreen_graphics.setColor(Color.black);
	}
	//----------------------
	// draw the legend
	//----------------------
	private void drawLegend(Graphics2D offscreen_graphics, int x, int y, int w, int h)
	{
		FontMetrics font_metrics;

		offscreen_graphics.setColor(Color.white);
		offscreen_graphics.fillRect(x,y,w,h);

		if (dates != null) {

			// names of the pressure levels
			String level_names[] = {"1000 hPa", "925 hPa", "850 hPa", "700 hPa", "500 hPa", "400 hPa", "300 hPa",
				     "250 hPa", "200 hPa", "150 hPa", "100 hPa", "70 hPa", "50 hPa", "30 hPa", "20 hPa", "10 hPa", "7 hPa", "5 hPa"};

			// level_names has 18 entries, so current_level must be 0..17.
			String title_text = "Radiosonde Balloon Locations at " + level_names[current_level];

			// create the date ranges string that is drawn in the legend
			int typical_date = (int)dates[0];
			int year = typical_date/10000;
			int month = (typical_date % 10000)/100;
			int day = typical_date % 100;

			String start_date = ""+day+" "+getMonth(month)+" "+year;

			// get the final date that is plotted
			typical_date = (int)dates[dates.length-1];
			year = typical_date/10000;
			month = (typical_date % 10000)/100;
			day = typical_date % 100;

			String final_date = ""+day+" "+getMonth(month)+" "+year;

			String date_range = "GRUAN site: "+gruan_city_name+"               Radiosonde "+raob_id+"               "+
				start_date+"  to  "+final_date;

			String sub_text = "Radiosonde Station     (Dec Jan Feb)   (Mar Apr May)   (Jun Jul Aug)   (Sep Oct Nov)";
			// set the font
			int fontSize = 27;
			boolean stringFits = false;

			offscreen_graphics.setFont(new Font("Helvetica", Font.PLAIN, fontSize));
			font_metrics = offscreen_graphics.getFontMetrics();

			while (!stringFits && fontSize > 5) {
				// decrease font size
				fontSize--;
				offscreen_graphics.setFont(new Font("Helvetica", Font.PLAIN, fontSize));
				font_metrics = offscreen_graphics.getFontMetrics();

				// make sure this font will fit inside a third of the legend
				if (font_metrics.getHeight() < h/3 && font_metrics.stringWidth(title_text) < w-4  &&
				    font_metrics.stringWidth(date_range) < w-4 && font_metrics.stringWidth(sub_text) < w-4) { 
					stringFits = true;
				}
			}
			offscreen_graphics.setColor(Color.black);

			// draw the main legend text
			offscreen_graphics.drawString(title_text, x+(w/2-font_metrics.stringWidth(title_text)/2), y+(int)(h*.33f)-font_metrics.getDescent());

			// Each row below is 2 points smaller, never under 5.
			fontSize = Math.max(fontSize-2,5);
			offscreen_graphics.setFont(new Font("Helvetica", Font.PLAIN, fontSize));
			font_metrics = offscreen_graphics.getFontMetrics();

			// draw the second part of the legend text		
			offscreen_graphics.drawString(date_range, x+(w/2-font_metrics.stringWidth(date_range)/2), y+(int)(h*.67f)-font_metrics.getDescent());

			fontSize = Math.max(fontSize-2,5);
			offscreen_graphics.setFont(new Font("Helvetica", Font.PLAIN, fontSize));
			font_metrics = offscreen_graphics.getFontMetrics();

			// draw the final legend text
			int num_columns = 1;

			if (raob_lat != gruan_latitude || raob_lon != gruan_longitude) {
				num_columns = 2;
			}
			if (!color_coded_seasons) {
				num_columns++;
			}
			else {
				if (show_winter)
					num_columns++;
				if (show_spring)
					num_columns++;
				if (show_summer)
					num_columns++;
				if (show_autumn)
					num_columns++;
			}
			// Legend marker size scales with width: w = 1000 gives 9.
			int size = (int)(w * 0.009000f);
			int column_width = w/num_columns;
			int column = 0;
			int text_width;
			int column_x;
			int column_y;
			Polygon p;

			// draw the GRUAN or Raob station 
			if (raob_lat == gruan_latitude && raob_lon == gruan_longitude) {
				// the GRUAN site and the Raob station are at the same location
				//----
				// draw the GRUAN/Raob station 
				//----
				size += 3;
				sub_text = " = GRUAN/Radiosonde Station";
				text_width = font_metrics.stringWidth(sub_text) + size + 2;

				// Each entry is centred in its column by its whole width: marker, 2 px gap and
				// text.
				column_x = x+(column*column_width+column_width/2-text_width/2);
				column_y = y+(h - font_metrics.getDescent()); 

				p = new Polygon();
				p.addPoint(column_x - size/2, column_y);
				p.addPoint(column_x, column_y - size);
				p.addPoint(column_x + size/2, column_y);

				// fill the triangle and draw a border on it
				offscreen_graphics.setColor(Color.orange);
				offscreen_graphics.fillPolygon(p);
				offscreen_graphics.setColor(Color.black);
				offscreen_graphics.drawPolygon(p);

				offscreen_graphics.drawString(sub_text, column_x+size+2, column_y);

				size -= 3;
			}
			else {
				//-----------
				// The GRUAN site and the Raob station are at different locations
				//-----------
				size += 3;
				sub_text = " = GRUAN Site";
				text_width = font_metrics.stringWidth(sub_text) + size + 2;

				column_x = x+(column*column_width+column_width/2-text_width/2);
				column_y = y+(h - font_metrics.getDescent()); 

				p = new Polygon();
				p.addPoint(column_x - size/2, column_y);
				p.addPoint(column_x, column_y - size);
				p.addPoint(column_x + size/2, column_y);

				// fill the triangle and draw a border on it
				offscreen_graphics.setColor(Color.orange);
				offscreen_graphics.fillPolygon(p);
				offscreen_graphics.setColor(Color.black);
				offscreen_graphics.drawPolygon(p);

				offscreen_graphics.drawString(sub_text, column_x+size+2, column_y);

				column++;
				size -= 3;
				//----
				// draw the raob station 
				//----
				sub_text = " = Radiosonde Station";
				text_width = font_metrics.stringWidth(sub_text) + size + 2;

				column_x = x+(column*column_width+column_width/2-text_width/2);
				column_y = y+(h - font_metrics.getDescent());

				offscreen_graphics.setColor(Color.yellow);
				offscreen_graphics.fillRect(column_x, column_y-size, size, size);

				offscreen_graphics.setColor(Color.black);
				offscreen_graphics.drawRect(column_x, column_y-size, size, size);
				offscreen_graphics.drawString(sub_text, column_x+size+2, column_y);
			}
			if (!color_coded_seasons) {
				column++;

				sub_text = " = Balloon Location";
				text_width = font_metrics.stringWidth(sub_text) + size + 2;

				// column_y is reused from the station entry, so all entries share one baseline.
				column_x = x+(column*column_width+column_width/2-text_width/2);

				offscreen_graphics.setColor(Color.white);
		 		offscreen_graphics.fillOval(column_x,column_y-size,size,size);

				// draw a border around the circle
				offscreen_graphics.setColor(Color.black);
		 		offscreen_graphics.drawOval(column_x-1,column_y-size-1,size+2,size+2);

				offscreen_graphics.drawString(sub_text, column_x+size+2, column_y);
			}
			else { 
				if (show_winter) {
					sub_text = " = (Dec Jan Feb)";
					column++;
					text_width = font_metrics.stringWidth(sub_text) + size + 2;
		
					column_x = x+(column*column_width+column_width/2-text_width/2);
		
					offscreen_graphics.setColor(Color.blue);
			 		offscreen_graphics.fillOval(column_x,column_y-size,size,size);
		
					// draw a border around the circle
					offscreen_graphics.setColor(Color.black);
			 		offscreen_graphics.drawOval(column_x-1,column_y-size-1,size+2,size+2);
		
					offscreen_graphics.drawString(sub_text, column_x+size+2, column_y);
				}
				if (show_spring) {
					sub_text = " = (Mar Apr May)";
					column++;
					text_width = font_metrics.stringWidth(sub_text) + size + 2;
		
					column_x = x+(column*column_width+column_width/2-text_width/2);
		
					offscreen_graphics.setColor(Color.magenta);
			 		offscreen_graphics.fillOval(column_x,column_y-size,size,size);
		
					// draw a border around the circle
					offscreen_graphics.setColor(Color.black);
			 		offscreen_graphics.drawOval(column_x-1,column_y-size-1,size+2,size+2);
		
					offscreen_graphics.drawString(sub_text, column_x+size+2, column_y);
				}
				if (show_summer) {
					sub_text = " = (Jun Jul Aug)";
					column++;
					text_width = font_metrics.stringWidth(sub_text) + size + 2;
		
					column_x = x+(column*column_width+column_width/2-text_width/2);
		
					offscreen_graphics.setColor(Color.green);
			 		offscreen_graphics.fillOval(column_x,column_y-size,size,size);
		
					// draw a border around the circle
					offscreen_graphics.setColor(Color.black);
			 		offscreen_graphics.drawOval(column_x-1,column_y-size-1,size+2,size+2);
		
					offscreen_graphics.drawString(sub_text, column_x+size+2, column_y);
				}
				if (show_autumn) {
					sub_text = " = (Sep Oct Nov)";
					column++;
					text_width = font_metrics.stringWidth(sub_text) + size + 2;
		
					column_x = x+(column*column_width+column_width/2-text_width/2);
		
					offscreen_graphics.setColor(Color.red);
			 		offscreen_graphics.fillOval(column_x,column_y-size,size,size);
		
					// draw a border around the circle
					offscreen_graphics.setColor(Color.black);
			 		offscreen_graphics.drawOval(column_x-1,column_y-size-1,size+2,size+2);
		
					offscreen_graphics.drawString(sub_text, column_x+size+2, column_y);
				}
			}
		}
	}

	//-------------------
	// setup up the drift locations to show
	//-------------------
	public void addData(int num_records, String gruan_station_id, String gruan_city_name,
		float gruan_latitude, float gruan_longitude, 
		float map_left_lon, float map_right_lon, 
		float map_top_lat, float map_bottom_lat, 
		String raob_id, float raob_lat, float raob_lon,
		long dates[], float drift_lats[][], float drift_lons[][]) 
	{
		//--------------
		// Setup the drift level map image
		//--------------
		this.num_records = num_records;

		this.gruan_station_id = gruan_station_id;
		this.gruan_city_name = gruan_city_name;

		this.gruan_latitude = gruan_latitude;
		this.gruan_longitude = gruan_longitude;

		this.raob_id = raob_id;
		this.raob_lat = raob_lat;
		this.raob_lon = raob_lon;

		// The arrays are kept by reference, so later changes by the caller appear on the next
		// rebuild.
		this.dates = dates;
		this.drift_lats = drift_lats;
		this.drift_lons = drift_lons;

		this.map_left_lon = map_left_lon;
		this.map_right_lon = map_right_lon;
		this.map_top_lat = map_top_lat; 
		this.map_bottom_lat = map_bottom_lat;

		proj_data.setEarthCoverage(map_left_lon, map_right_lon, map_top_lat, map_bottom_lat);
		
		buildImage();
	}
	
	public void changeLevel(int level) 
	{
		current_level = level;
		buildImage();
	}

	public void changeSeasonSettings(boolean color_coded_seasons, boolean show_winter, boolean show_spring, 
			boolean show_summer, boolean show_autumn)
	{
		this.color_coded_seasons = color_coded_seasons;
		this.show_winter = show_winter;
		this.show_spring = show_spring;
		this.show_summer = show_summer;
		this.show_autumn = show_autumn;
		buildImage();
	}
	public void showGridLines(boolean show_grid_lines)
	{
		this.show_grid_lines = show_grid_lines;
		buildImage();
	}

	/**
	 * Zoom is applied to the stored unzoomed extent, so repeated calls do not compound. For
	 * example, left -10, right 30, top 60, bottom 20 at zoom 2 gives centre (10, 40) and coverage
	 * 0..20 lon by 30..50 lat.
	 */
	public void changeZoom(int zoom)
	{
		current_zoom = zoom;
		// redefine the map around its center
		float delta_lon = map_right_lon - map_left_lon; 
		float delta_lat = map_top_lat - map_bottom_lat;

		float center_lon = map_right_lon - delta_lon/2.0f;
		float center_lat = map_top_lat - delta_lat/2.0f;

		delta_lon = delta_lon/current_zoom;
		delta_lat = delta_lat/current_zoom;

		float z_left_lon = center_lon - delta_lon/2.0f;
		float z_right_lon = center_lon + delta_lon/2.0f;

		float z_top_lat = center_lat + delta_lat/2.0f; 
		float z_bottom_lat = center_lat - delta_lat/2.0f;

		proj_data.setEarthCoverage(z_left_lon, z_right_lon, z_top_lat, z_bottom_lat);

		buildImage();
	}
	public void changeSpotSize(int spot_size)
	{
		this.spot_size = spot_size;
		buildImage();
	}
	public void setAction(int action)
	{
		// Any value other than SHOW_DISTANCE becomes ARROW.
		if (action != SHOW_DISTANCE) {
			action = ARROW;
		}

		current_action = action;

		Cursor cursor = new Cursor(Cursor.DEFAULT_CURSOR);

		if (action == SHOW_DISTANCE) {
			// get the cursor image file
			Image img = (new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("images/cursor_distance.gif")))).getImage();

			// get the hot spot point
			Point pt = new Point(1,1);

			// The hot spot is 1 px in from the cursor image's top-left corner.
			cursor = Toolkit.getDefaultToolkit().createCustomCursor(img, pt, "Distance");
		}

		// set the cursor
		setCursor(cursor);
	}

	//-----------------
	// Load the background map image
	//-----------------
	private void openMapImage(String filename)
	{
		Image img = (new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource(filename)))).getImage();

		map_image = img;

		return;
	}
	//-----------------
	// Determine the season from a yyyymmdd date
	//-----------------
	private int getSeason(long date)
	{
		// Months outside 1..12 fall back to 0, which is WINTER.
		int season = 0;
		// 20120315 / 100 = 201203, and % 100 gives month 3.
		int month = (int)(date / (long)100) % 100;

		switch (month) {
			case 1:
			case 2:
			case 12:
				season = WINTER;
				break;
			case 3:
			case 4:
			case 5:
				season = SPRING;
				break;
			case 6:
			case 7:
			case 8:
				season = SUMMER;
				break;
			case 9:
			case 10:
			case 11:
				season = AUTUMN;
				break;
		}

		return season;
	}	
	//----------------------
	// Convert a month number to its name
	//----------------------
	private String getMonth(int month)
	{
		// Months outside 1..12 give an empty name.
		String month_str = "";

		switch (month) {
			case 1: month_str = "January"; break;
			case 2: month_str = "February"; break;
			case 3: month_str = "March"; break;
			case 4: month_str = "April"; break;
			case 5: month_str = "May"; break;
			case 6: month_str = "June"; break;
			case 7: month_str = "July"; break;
			case 8: month_str = "August"; break;
			case 9: month_str = "September"; break;
			case 10: month_str = "October"; break;
			case 11: month_str = "November"; break;
			case 12: month_str = "December"; break;
		}

		return month_str;
	}
}
