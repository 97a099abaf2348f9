/*
 * Builds a Swing panel that shows radiosonde balloon drift positions for one of 14 GRUAN stations.
 * A column of controls sits on the west side and a DriftLevelMap fills the center. Choosing a
 * station reads that station's sorted binary RAOB file from the class path and collects each
 * sounding's latitude and longitude at 18 standard pressure levels. It then passes them to the map
 * through addData, along with the station's location and map bounds. Sliders, season check boxes,
 * the zoom box and the tool buttons send their settings to the map through its change and
 * setAction methods. The station tables must be filled before the controls are built, the map must
 * exist before the first station is selected, and saveImage renders the map once per pressure
 * level into image files with a logo banner on top.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The panel is its own listener for every button, check box, combo box and slider, and it tells
 * them apart by event source.
 */
public class DriftLevelPanel extends JPanel implements ActionListener, ChangeListener {

    /**
     * Receives all data and settings. It is created in the constructor after addControls, so it is
     * still null while the controls are being built.
     */
    private DriftLevelMap map;
    private ScrollingPanel west_panel;
    private JButton arrow_button;
    private JButton zoomin_button;
    private JButton zoomout_button;
    private JButton show_earth_button;
    private JButton show_distance_button;
    private JComboBox raob_station_box;
    private JSlider pressure_slider;
    private JCheckBox color_coded_season_box;
    private JCheckBox winter_box;
    private JCheckBox spring_box;
    private JCheckBox summer_box;
    private JCheckBox autumn_box;
    private JComboBox zoom_box;
    private JSlider spot_size_slider;
    /**
     * Parallel station tables filled by defineGruanStations. Index i in every array, and in the
     * station combo box, refers to the same station.
     */
    private String gruan_station_list[];
    private String gruan_city_list[];
    private float gruan_latitude_list[];
    private float gruan_longitude_list[];
    /**
     * Map bounds per station in degrees, passed to the map together with the soundings in
     * readInputFile.
     */
    private float gruan_left_lon_list[];
    private float gruan_right_lon_list[];
    private float gruan_top_lat_list[];
    private float gruan_bottom_lat_list[];

    /**
     * Tool mode codes that the tool buttons send to the map's setAction.
     */
    static final int ARROW = 0;
    static final int ZOOM_IN = 1;
    static final int ZOOM_OUT = 2;
    static final int SHOW_EARTH = 3;
    static final int SHOW_DISTANCE = 4;

    public DriftLevelPanel() {
        // Must run first, because addControls builds the station combo items from these tables.
        defineGruanStations();
        addControls();

        // Add map panel.
        map = new DriftLevelMap();
        // Relies on the BorderLayout that addControls installed. JComboBox fires an action event
        // even when the index is already 0, so the following selection runs readInputFile and
        // loads the first station; the map has to exist before that.
        add(map, BorderLayout.CENTER);

        // Show the first station.
        raob_station_box.setSelectedIndex(0);
    }

    private void addControls() {
        setLayout(new BorderLayout());

        west_panel = new ScrollingPanel();
        west_panel.setLayout(new StackLayout());

        // Add buttons.
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        // Icons are loaded as class-path resources relative to this class's package.
        ImageIcon arrow_icon = new ImageIcon(toolkit.getImage(getClass().getResource("images/toolbar_arrow.gif")));
        arrow_button = new JButton(arrow_icon);
        arrow_button.setToolTipText("Default State");
        arrow_button.addActionListener(this);

        ImageIcon distance_icon = new ImageIcon(toolkit.getImage(getClass().getResource("images/toolbar_distance.gif")));
        show_distance_button = new JButton(distance_icon);
        show_distance_button.setToolTipText("Show Distance Between Points");
        show_distance_button.addActionListener(this);

        JPanel buttons_panel = new JPanel();
        buttons_panel.setLayout(new FlowLayout(FlowLayout.LEFT));
        buttons_panel.add(arrow_button);
        buttons_panel.add(show_distance_button);
        west_panel.add(buttons_panel);

        // Add combo box for selecting the RAOB station.
        String items[] = new String[gruan_city_list.length];
        for (int i = 0; i < gruan_city_list.length; i++) {
            // Entries read like "(06260)  Cabauw, Netherlands". Item order equals table order, so
            // the selected combo index is also the table index.
            items[i] = "(" + gruan_station_list[i] + ")  " + gruan_city_list[i];
        }
        raob_station_box = new JComboBox(items);
        // Selected before the listener is attached, so no event fires here while the map is still
        // null.
        raob_station_box.setSelectedIndex(0);
        raob_station_box.addActionListener(this);
        JPanel panel = new JPanel();
        panel.setBorder(BorderFactory.createTitledBorder("GRUAN Station"));
        panel.add(raob_station_box);
        west_panel.add(panel);

        // Add pressure level slider.
        panel = new JPanel();
        panel.setBorder(BorderFactory.createTitledBorder("Pressure Level"));
        String text[] = {"1000 hPa", "", "850 hPa", "", "500 hPa", "", "300 hPa", "", "200 hPa", "", "100 hPa", "", "50 hPa",
                         "", "20 hPa", "", "7 hPa", ""};
        // Positions 0 to 17, one per entry in the 18-level tables used by readInputFile. The value
        // is handed to the map unchanged.
        pressure_slider = new JSlider(JSlider.VERTICAL, 0, 17, 0);
        pressure_slider.setMajorTickSpacing(1);
        pressure_slider.setPaintTicks(true);
        pressure_slider.setPaintLabels(true);
        pressure_slider.setSnapToTicks(true);
        // Maps slider positions to JLabels. Blank strings leave the in-between positions without
        // visible text.
        Hashtable labels = new Hashtable();
        for (int i = 0; i < 17; i++) {
            labels.put(new Integer(i), new JLabel(text[i]));
        }
        pressure_slider.setLabelTable(labels);
        pressure_slider.addChangeListener(this);

        panel.add(pressure_slider);
        west_panel.add(panel);

        // Add seasons checkboxes.
        panel = new JPanel();
        panel.setBorder(BorderFactory.createTitledBorder("Seasons"));
        panel.setLayout(new StackLayout());
        color_coded_season_box = new JCheckBox("Color coded seasons");
        // All five boxes start checked. The map only learns their states when one of them is
        // clicked.
        color_coded_season_box.setSelected(true);
        color_coded_season_box.addActionListener(this);
        winter_box = new JCheckBox("Dec Jan Feb");
        winter_box.setSelected(true);
        winter_box.addActionListener(this);
        spring_box = new JCheckBox("Mar Apr May");
        spring_box.setSelected(true);
        spring_box.addActionListener(this);
        summer_box = new JCheckBox("Jun Jul Aug");
        summer_box.setSelected(true);
        summer_box.addActionListener(this);
        autumn_box = new JCheckBox("Sep Oct Nov");
        autumn_box.setSelected(true);
        autumn_box.addActionListener(this);
        panel.add(color_coded_season_box);
        JPanel panel2 = new JPanel();
        panel2.setLayout(new ParagraphLayout());
        JPanel panel3 = new JPanel();
        panel3.setLayout(new GridLayout(2,1));
        // Two blank labels in a two-row grid, added as a new paragraph, leave an indent to the
        // left of the 2x2 season grid.
        panel3.add(new JLabel("   "));
        panel3.add(new JLabel("   "));
        panel2.add(panel3, ParagraphLayout.NEW_PARAGRAPH);
        JPanel panel4 = new JPanel();
        panel4.setLayout(new GridLayout(2,2));
        panel4.add(winter_box);
        panel4.add(spring_box);
        panel4.add(summer_box);
        panel4.add(autumn_box);
        panel2.add(panel4);
        panel.add(panel2);
        west_panel.add(panel);

        // Add spot size slider.
        spot_size_slider = new JSlider(JSlider.HORIZONTAL, 1, 10, 4);
        spot_size_slider.setMajorTickSpacing(1);
        spot_size_slider.setPaintTicks(true);
        spot_size_slider.setPaintLabels(true);
        spot_size_slider.setSnapToTicks(true);
        spot_size_slider.setEnabled(true);
        spot_size_slider.addChangeListener(this);
        panel = new JPanel();
        panel.setBorder(BorderFactory.createTitledBorder("Circle Size"));
        panel.add(spot_size_slider);
        west_panel.add(panel);

        // Add zooming combo box.
        String zoomitems[] = {"1x", "2x", "3x"};
        zoom_box = new JComboBox(zoomitems);
        zoom_box.setSelectedIndex(0);
        zoom_box.addActionListener(this);
        panel = new JPanel();
        panel.setBorder(BorderFactory.createTitledBorder("Zooming"));
        panel.add(new JLabel("Zoom: "));
        panel.add(zoom_box);
        west_panel.add(panel);

        // Add the control panel on the west side.
        add(west_panel, BorderLayout.WEST);
    }

    // ActionListener for the buttons, check boxes and combo boxes.
    public void actionPerformed(ActionEvent evt) {
        // Dispatches by component type first, then by identity against the stored fields.
        if (evt.getSource() instanceof JComboBox) {
            if (evt.getSource() == raob_station_box) {
                readInputFile();
            } else if (evt.getSource() == zoom_box) {
                doZoom();
            }
        } else if (evt.getSource() instanceof JCheckBox) {
            // Any one season box sends all five states at once, so the map always gets a complete
            // set.
            map.changeSeasonSettings(color_coded_season_box.isSelected(),
                                     winter_box.isSelected(),
                                     spring_box.isSelected(),
                                     summer_box.isSelected(),
                                     autumn_box.isSelected());
        } else if (evt.getSource() instanceof JButton) {
            JButton button = (JButton) evt.getSource();
            if (button == arrow_button) {
                map.setAction(ARROW);

            } else if (button == show_distance_button) {
                map.setAction(SHOW_DISTANCE);
            }
        }
    }

    // ChangeListener for the sliders.
    public void stateChanged(ChangeEvent evt) {
        // Sliders fire while being dragged as well as on release, so the map can receive several
        // values in a row.
        if (evt.getSource() == pressure_slider) {
            map.changeLevel(pressure_slider.getValue());
        } else if (evt.getSource() == spot_size_slider) {
            map.changeSpotSize(spot_size_slider.getValue());
        }
    }

    /**
     *  Method to apply the selected zoom factor to the map. The zoom_box index 0 to 2
     *  maps to zoom factor 1 to 3.
     */
    private void doZoom() {
        map.changeZoom(zoom_box.getSelectedIndex()+1);
    }

    /**
     *  Method to force a redraw of the image.
     */
    public void updateImage() {
        map.buildImage();
    }

    /**
     *  Method to read the sorted RAOB file of the selected GRUAN station and pass
     *  the drift positions at the standard pressure levels to the map.
     */
    private void readInputFile() {
        // Target pressures in hPa. A drift point is kept only when its pressure equals one of
        // these exactly, and the matching index picks its column in lat_list and lon_list.
        float pressure_levels[] = new float[18];
        //0-1000, 1-925, 2-850, 3-700, 4-500, 5-400, 6-300, 7-250, 8-200, 9-150,
        //10-100, 11-70, 12-50, 13-30, 14-20, 15-10, 16-7, 17-5
        pressure_levels[0] = 1000.0f;
        pressure_levels[1] = 925.0f;
        pressure_levels[2] = 850.0f;
        pressure_levels[3] = 700.0f;
        pressure_levels[4] = 500.0f;
        pressure_levels[5] = 400.0f;
        pressure_levels[6] = 300.0f;
        pressure_levels[7] = 250.0f;
        pressure_levels[8] = 200.0f;
        pressure_levels[9] = 150.0f;
        pressure_levels[10] = 100.0f;
        pressure_levels[11] = 70.0f;
        pressure_levels[12] = 50.0f;
        pressure_levels[13] = 30.0f;
        pressure_levels[14] = 20.0f;
        pressure_levels[15] = 10.0f;
        pressure_levels[16] = 7.0f;
        pressure_levels[17] = 5.0f;

        try {
            // Every record is 4000 bytes. The header record is read as 1000 ints and each station
            // record as 2000 shorts, both big-endian as DataInputStream reads them.
            byte cbuf[] = new byte[4000];
            int ibuf[] = new int[1000];
            short sbuf[] = new short[2000];

            // Open the RAOB binary input file of the selected station.
            int station_index = raob_station_box.getSelectedIndex();
            String input_filename = "files/" + gruan_station_list[station_index] +
                                    "_sorted";
            // The path is relative to this class; for the first station it is files/06260_sorted.
            InputStream is = getClass().getResourceAsStream(input_filename);
            DataInputStream input_stream = new DataInputStream(is);
            // The first 4000-byte record is the file header.
            input_stream.readFully(cbuf);
            DataInputStream io = new DataInputStream(new ByteArrayInputStream(cbuf));
            for (int i = 0; i < 1000; i++) {
                ibuf[i] = io.readInt();
            }
            // The first header int must equal this constant, or the whole process exits.
            if (ibuf[0] != 77846772) {
                System.out.println("The file type of the input NPROVS file is not correct. The value should be");
                System.out.println("77846772 but the value read from the file is " + ibuf[0] +
                ".\n");
                System.out.println("Execution ending.\n");
                System.exit(1);
            }

            // Get some information from the binary file header, but we don't really need everything in it.
            int nbyte = ibuf[2];
            int sorted = ibuf[3];
            int numr = ibuf[6];
            int nbyrr = 2000 * 2;

            // Read the station records that follow the header record.
            numr--;
            String id = "";
            float lat = -32768.0f;
            float lon = -32768.0f;
            // Row i-1 holds sounding i. Every column starts at -32768, so levels a sounding never
            // reports keep that fill value.
            long[] dates = new long[numr];
            float[][] lat_list = new float[numr][18];
            float[][] lon_list = new float[numr][18];
            for (int i = 1; i <= numr; i++) {
                // Read one station record.
                input_stream.readFully(cbuf);
                io = new DataInputStream(new ByteArrayInputStream(cbuf));
                for (int j = 0; j < 2000; j++) {
                    sbuf[j] = io.readShort();
                }
                // Fill values are reset for the row before the record is decoded.
                dates[i-1] = -32768;
                for (int j = 0; j < 18; j++) {
                    lat_list[i-1][j] = -32768.0f;
                    lon_list[i-1][j] = -32768.0f;
                }
                // Use the version 01 reader.
                RaobRecordVersion01 record = new RaobRecordVersion01(sbuf, "Radiosonde", 0);
                // id, lat and lon are overwritten by every record, so the values passed to the map
                // are those of the last sounding.
                id = record.getRaobID();
                lat = record.getLatitude();
                lon = record.getLongitude();
                dates[i-1] = record.getDate();
                float[] desired_parameters = record.getDriftPositions();
                // Element 0 holds the point count n. Latitudes start at element 5, longitudes at
                // 123 and pressures at 241, so the three blocks are 118 elements apart.
                int n = (int)(desired_parameters[0]);
                for (int j = 0; j < n; j++) {
                    float this_lat = desired_parameters[5+j];
                    float this_lon = desired_parameters[123+j];
                    float this_pressure = desired_parameters[241+j];
                    //0-1000, 1-925, 2-850, 3-700, 4-500, 5-400, 6-300, 7-250, 8-200, 9-150,
                    //10-100, 11-70, 12-50, 13-30, 14-20, 15-10, 16-7, 17-5
                    for (int k = 0; k < 18; k++) {
                        // The comparison is exact. A pressure of 925.0 fills column 1, while 926.0
                        // matches no level and is dropped.
                        if (this_pressure == pressure_levels[k]) {
                            lat_list[i-1][k] = this_lat;
                            lon_list[i-1][k] = this_lon;
                        }
                    }
                }
            }
            // Close the input stream.
            input_stream.close();
            // Station name, location and bounds come from the tables at the selected combo index.
            // If reading fails earlier, addData is not called.
            is.close();

            // Add the data to the map.
            map.addData(numr, gruan_station_list[station_index], gruan_city_list[station_index], gruan_latitude_list[station_index],
                        gruan_longitude_list[station_index],
                        gruan_left_lon_list[station_index], gruan_right_lon_list[station_index],
                        gruan_top_lat_list[station_index], gruan_bottom_lat_list[station_index],
                        id, lat, lon, dates, lat_list, lon_list);

        } catch (FileNotFoundException e) {
            // Ends the whole program, not just this read.
            System.out.println("The input file that is linked to in.file could not be found.");
            System.out.println("No processing will be done.\n");
            System.exit(1);
        } catch (IOException ioe) {
            // Other read errors, such as a file shorter than its record count (EOFException), are
            // only printed, and the map keeps whatever it had.
            ioe.printStackTrace();
        }
    }

    /**
     *  Method to save one image per pressure level in an image format to user-defined files.
     */
    public void saveImage() {
        // Default base name, replaced by the name picked in the file chooser.
        String filename = "balloon_drift_locations.png";

        // Get system information.
        String current_working_directory = System.getProperty("user.dir");
        String separator = System.getProperty("file.separator");

        // Get the size of the map panel.
        Dimension original_dim = map.getSize();
        int w = original_dim.width;
        int h = original_dim.height;

        // Get input from user for the image width and height.
        ImageSizeDialog dialog = new ImageSizeDialog(null, original_dim);
        dialog.setLocationRelativeTo(this);
        dialog.setVisible(true);
        Dimension dim = dialog.getChosenSize();
        // A width of -1 is taken to mean that no size was chosen, and nothing is saved.
        if (dim.width == -1) {
            return;
        }

        w = dim.width;
        h = dim.height;
        // For example, h = 800 gives a 40 pixel banner and leaves 760 pixels for the map below it.
        int t = (int)(h * 0.05);// Height of title banner at top.
        int act_h = h - t;

        // Display a file chooser dialog to select the image file.
        JFileChooser fd = new JFileChooser();
        fd.setCurrentDirectory(new File(current_working_directory));
        Dimension fdDim = new Dimension(700, 400);
        fd.setMinimumSize(fdDim);
        fd.setPreferredSize(fdDim);
        fd.setMultiSelectionEnabled(false);
        fd.setAcceptAllFileFilterUsed(false);
        fd.setFileFilter(new ImageFileFilter("jpg"));
        // The png filter, set last, is the one in effect when the chooser opens.
        fd.setFileFilter(new ImageFileFilter("png"));
        int return_val = fd.showSaveDialog(this);
        String format = "";
        if (return_val == JFileChooser.APPROVE_OPTION) {
            // The format is taken from the filter description starting at its third character.
            // Anything other than jpg becomes png.
            format = fd.getFileFilter().getDescription().substring(2);
            if (format.equals("jpg")) {
                format = "jpg";
            } else if (format.equals("png")) {
                format = "png";
            } else {
                format = "png";
            }
            // Only the file name is kept. The directory comes from the chooser's current directory
            // and gets a trailing separator.
            filename = fd.getSelectedFile().getName();
            String pathname = fd.getCurrentDirectory().getPath();
            current_working_directory = pathname;
            if (!current_working_directory.endsWith(separator)) {
                current_working_directory = current_working_directory + separator;
            }
        } else {
            return;
        }

        // Saved so it can be restored on both the success path and the failure path.
        Cursor original_cursor = getCursor();
        try {
            // Change cursor to waiting cursor.
            Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
            this.setCursor(waitCursor);

            // Zero-padded codes in the same order as the 18 levels in readInputFile. Index i is
            // also the level passed to makeImage.
            String levelShort[] = {"1000mb", "0925mb", "0850mb", "0700mb", "0500mb", "0400mb", "0300mb", "0250mb", "0200mb",
                                   "0150mb", "0100mb", "0070mb", "0050mb", "0030mb", "0020mb", "0010mb", "0007mb", "0005mb"};
            // Writes one file per level. With base name drift and png, level 2 is written to
            // drift_0850mb.png in the chosen directory.
            for (int i = 0; i < 18; i++) {
                // Build full save filename.
                String full_filename = current_working_directory + filename + "_" +
                                   levelShort[i];

                // if file name does not include a valid file extension,
                // append one to filename based on file_format.
                if (!full_filename.endsWith("." + format)) {
                    full_filename = full_filename + "." + format;
                }

                // Build an image of the chosen size and paint the map and logos into it.
                BufferedImage bi = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
                Graphics2D g2d = (Graphics2D) bi.getGraphics();
                // The map fills the area below the banner: full width, top at t, height act_h.
                map.makeImage(g2d, 0, t, w, act_h, i);	// Draw the map.
                addLogosToImage(g2d, 0, 0, w, t);	// Draw NOAA and STAR logos.
                g2d.setColor(Color.black);
                // The border uses w-1 and h-1 so that the right and bottom edges fall inside the
                // image.
                g2d.drawRect(0, 0, w - 1, h - 1);
                File f = new File(full_filename);
                // The graphics context is released after drawing and before writing. Each pass of
                // the loop uses a fresh image.
                g2d.dispose();
                ImageIO.write(bi, format, f);
            }
            this.setCursor(original_cursor); // Restore original cursor.
            JOptionPane.showMessageDialog(null, "The images have been saved.", "Images Saved",
                                  JOptionPane.INFORMATION_MESSAGE);
        }
        catch (Exception e) {
            // Any failure stops the loop, and files already written for earlier levels stay on
            // disk.
            this.setCursor(original_cursor); // Restore original cursor.
            JOptionPane.showMessageDialog(null, "The images could not be saved:\n" + e, "Images Not Saved",
                                  JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Clears the banner to white, then draws one logo at its left edge and one right-aligned at
     * its right edge. Each logo is scaled to the banner height with its aspect ratio kept.
     */
    private void addLogosToImage(Graphics2D g2d, int x, int y, int w, int h) {
        // Clear the area before drawing the title.
        g2d.setColor(Color.white);
        g2d.fillRect(x, y, w, h);

        Toolkit toolkit = Toolkit.getDefaultToolkit();
        // Draw the NOAA logo.
        ImageIcon icon = new ImageIcon(toolkit.getImage(getClass().getResource("images/NOAA_logo.png")));
        // ImageIcon waits for the image to finish loading, so these sizes are available here.
        int icon_width = icon.getIconWidth();
        int icon_height = icon.getIconHeight();
        int scaled_height = h;
        int scaled_width = (int)(icon_width * ((float)h / icon_height));
        // Width is capped at half the banner so the two logos cannot overlap. A 200x100 logo in a
        // 40 pixel banner becomes 80 wide; if w is 100, it is cut to 50 wide and 25 high.
        if (scaled_width > w / 2) {
            scaled_width = w / 2;
            scaled_height = (int)(icon_height * ((float)scaled_width / icon_width));
        }
        g2d.drawImage(icon.getImage(), x, y, scaled_width, scaled_height, this);

        // Draw the STAR logo.
        icon = new ImageIcon(toolkit.getImage(getClass().getResource("images/STAR_logo.png")));
        icon_width = icon.getIconWidth();
        icon_height = icon.getIconHeight();
        scaled_height = h;
        scaled_width = (int)(icon_width * ((float)h / icon_height));
        if (scaled_width > w / 2) {
            scaled_width = w / 2;
            scaled_height = (int)(icon_height * ((float)scaled_width / icon_width));
        }
        // Right-aligned, so x starts scaled_width pixels before the banner's right edge.
        g2d.drawImage(icon.getImage(), x + w - scaled_width, y, scaled_width, scaled_height, this);
    }

    /**
     * Method to define GRUAN sites for station combo box.
     *
     */
    private void defineGruanStations() {

        // Define the GRUAN sites, their locations and their map bounds.
        gruan_station_list = new String[14];
        // Fourteen slots. They must match the number of station blocks below, which fill indices 0
        // through 13.
        gruan_city_list = new String[14];
        gruan_latitude_list = new float[14];
        gruan_longitude_list = new float[14];
        gruan_left_lon_list = new float[14];
        gruan_right_lon_list = new float[14];
        gruan_top_lat_list = new float[14];
        gruan_bottom_lat_list = new float[14];
        // Each block fills index i in every table, then i moves on. Block order is the order shown
        // in the combo box, and the first block is the station loaded at start-up.
        int i = 0;
        gruan_station_list[i] = "06260";
        gruan_city_list[i] = "Cabauw, Netherlands";
        gruan_latitude_list[i] = 51.97f;
        gruan_longitude_list[i] = 4.927f;
        gruan_left_lon_list[i] = 1.55f;
        gruan_right_lon_list[i] = 9.32f;
        gruan_top_lat_list[i] = 54.22f;
        gruan_bottom_lat_list[i] = 50.76f;
        i++;
        gruan_station_list[i] = "94120";
        gruan_city_list[i] = "Darwin, Australia";
        gruan_latitude_list[i] = -12.4296875f;
        gruan_longitude_list[i] = 130.86719f;
        gruan_left_lon_list[i] = 128.09f;
        gruan_right_lon_list[i] = 133.43f;
        gruan_top_lat_list[i] = -10.22f;
        gruan_bottom_lat_list[i] = -13.9f;
        i++;
        gruan_station_list[i] = "10393";
        gruan_city_list[i] = "Lindenburg, Germany";
        gruan_latitude_list[i] = 52.18f;
        gruan_longitude_list[i] = 14.06f;
        gruan_left_lon_list[i] = 9.66f;
        gruan_right_lon_list[i] = 18.39f;
        gruan_top_lat_list[i] = 54.57f;
        gruan_bottom_lat_list[i] = 50.73f;
        i++;
        gruan_station_list[i] = "70026";
        gruan_city_list[i] = "Barrow, Alaska, USA";
        gruan_latitude_list[i] = 71.32f;
        gruan_longitude_list[i] = -156.61f;
        gruan_left_lon_list[i] = -164.93f;
        gruan_right_lon_list[i] = -148.76f;
        gruan_top_lat_list[i] = 73.43f;
        gruan_bottom_lat_list[i] = 69.62f;
        i++;
        gruan_station_list[i] = "72403";
        gruan_city_list[i] = "Beltsville, Maryland, USA";
        gruan_latitude_list[i] = 39.04f;
        gruan_longitude_list[i] = -76.92f;
        gruan_left_lon_list[i] = -80.72f;
        gruan_right_lon_list[i] = -73.90f;
        gruan_top_lat_list[i] = 41.13f;
        gruan_bottom_lat_list[i] = 37.37f;
        i++;
        gruan_station_list[i] = "72469";
        gruan_city_list[i] = "Boulder, Colorado, USA";
        gruan_latitude_list[i] = 40.10f;
        gruan_longitude_list[i] = -105.20f;
        gruan_left_lon_list[i] = -108.24f;
        gruan_right_lon_list[i] = -101.46f;
        gruan_top_lat_list[i] = 41.93f;
        gruan_bottom_lat_list[i] = 38.19f;
        i++;
        gruan_station_list[i] = "74646";
        gruan_city_list[i] = "Lamont, Oklahoma, USA";
        gruan_latitude_list[i] = 36.609375f;
        gruan_longitude_list[i] = -97.49219f;
        gruan_left_lon_list[i] = -100.44f;
        gruan_right_lon_list[i] = -93.89f;
        gruan_top_lat_list[i] = 38.73f;
        gruan_bottom_lat_list[i] = 34.99f;
        i++;
        gruan_station_list[i] = "93844";
        gruan_city_list[i] = "Lauder, New Zealand";
        gruan_latitude_list[i] = -45.05f;
        gruan_longitude_list[i] = 169.68f;
        gruan_left_lon_list[i] = 164.48f;
        gruan_right_lon_list[i] = 172.43f;
        gruan_top_lat_list[i] = -44.31f;
        gruan_bottom_lat_list[i] = -48.04f;
        i++;
        gruan_station_list[i] = "92044";
        gruan_city_list[i] = "Manus, Papua New Guinea";
        gruan_latitude_list[i] = -2.0703125f;
        gruan_longitude_list[i] = 147.42969f;
        gruan_left_lon_list[i] = 144.76f;
        gruan_right_lon_list[i] = 150.08f;
        gruan_top_lat_list[i] = 0.20f;
        gruan_bottom_lat_list[i] = -3.59f;
        i++;
        gruan_station_list[i] = "91532";
        gruan_city_list[i] = "Nauru, Nauru";
        gruan_latitude_list[i] = -0.5234375f;
        gruan_longitude_list[i] = 166.92188f;
        gruan_left_lon_list[i] = 160.76f;
        gruan_right_lon_list[i] = 173.08f;
        gruan_top_lat_list[i] = 1.60f;
        gruan_bottom_lat_list[i] = -2.18f;
        i++;
        gruan_station_list[i] = "06610";
        gruan_city_list[i] = "Payerne, Switzerland";
        gruan_latitude_list[i] = 46.820312f;
        gruan_longitude_list[i] = 6.953125f;
        gruan_left_lon_list[i] = 3.19f;
        gruan_right_lon_list[i] = 10.74f;
        gruan_top_lat_list[i] = 48.84f;
        gruan_bottom_lat_list[i] = 45.11f;
        i++;
        gruan_station_list[i] = "16320";
        gruan_city_list[i] = "Potenza, Italy";
        gruan_latitude_list[i] = 40.83f;
        gruan_longitude_list[i] = 14.17f;
        gruan_left_lon_list[i] = 13.841f;
        gruan_right_lon_list[i] = 20.916f;
        gruan_top_lat_list[i] = 42.78f;
        gruan_bottom_lat_list[i] = 38.812f;
        i++;
        gruan_station_list[i] = "02836";
        gruan_city_list[i] = "Sodankyla, Finland";
        gruan_latitude_list[i] = 67.36719f;
        gruan_longitude_list[i] = 26.648438f;
        gruan_left_lon_list[i] = 19.87f;
        gruan_right_lon_list[i] = 33.34f;
        gruan_top_lat_list[i] = 69.52f;
        gruan_bottom_lat_list[i] = 65.47f;
        i++;
        gruan_station_list[i] = "54102";
        gruan_city_list[i] = "Xilin Hot, China";
        gruan_latitude_list[i] = 43.953125f;
        gruan_longitude_list[i] = 116.11719f;
        gruan_left_lon_list[i] = 112.45f;
        gruan_right_lon_list[i] = 119.74f;
        gruan_top_lat_list[i] = 46.15f;
        gruan_bottom_lat_list[i] = 42.39f;
    }
}
