/*
 * Builds a Swing panel that pairs a left-hand column of controls with a central DriftContourMap,
 * and keeps the map in step with those controls. A bundled per-station text resource is read for
 * the chosen file, statistic and season, and the station coordinates, values and a title go to the
 * map through addData. Every control reports to actionPerformed, which sends only the settings
 * that changed to the matching map method, or rebuilds the grid through contourImage. The colors
 * array and the icon list used by both color combos share one index order. saveImage draws the map
 * below a logo strip into a JPEG or PNG file.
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
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * The panel listens to every control itself, so actionPerformed tells the controls apart by their
 * source object rather than by having one listener per control.
 */
public class DriftContourPanel extends JPanel
                               implements ActionListener
{
  // Control Panel
  private JButton arrow_button;
  private JButton zoomin_button;
  private JButton zoomout_button;
  private JButton show_earth_button;
  private JButton show_distance_button;

  //-------------------------------------------------------------------------

  private JComboBox file_box;
  private JComboBox stat_box;
  private JComboBox season_box;

  //-------------------------------------------------------------------------

  private JComboBox display_type_box;
  private JComboBox grid_size_box;

  //-------------------------------------------------------------------------

  private JComboBox color_scale_box, interval_type_box;
  /**
   * Holds either a contour count or a contour spacing, depending on interval_type_box;
   * updateIntervalValue parses it and limits it to 1 through 50 only in count mode.
   */
  private JTextField interval_value_field;
  /**
   * Grouped in addControls so only one is selected; choosing auto disables the two min/max fields,
   * and choosing manual enables them.
   */
  private JRadioButton auto_scale_button, manual_scale_button;
  /**
   * Read only while manual scaling is selected; an inverted pair is swapped before it reaches the
   * map.
   */
  private JTextField data_min_field, data_max_field;

  //-------------------------------------------------------------------------

  private JComboBox map_thickness_box, map_color_box;
  private JCheckBox data_point_box;
  private JComboBox data_point_color_list;
  /**
   * Index 0 means all stations and index 1 means the thinned subset; the index is passed on to the
   * map as suane_type.
   */
  private JComboBox line_thickness_box, suane_box;
  private JCheckBox show_labels_box;
  //-------------------------------------------------------------------------

  private DriftContourMap map;

  // Possible colors for use in the program.
  private Color[] colors = new Color[14];

  //-------------------------------------------------------------------------

  // Constants for arrow type button actions, used in setAction() method.
  static final int ARROW         = 0;
  /**
   * These values go straight to map.setAction from the toolbar buttons in actionPerformed.
   */
  static final int ZOOM_IN       = 1;
  static final int ZOOM_OUT      = 2;
  static final int SHOW_EARTH    = 3;
  static final int SHOW_DISTANCE = 4;

  //-------------------------------------------------------------------------

  public DriftContourPanel()
  {
    // The order here matches the color_images icons in addControls, so an index taken from either
    // color combo picks the Color shown by its icon; a new color has to be added to both arrays at
    // the same position.
    colors[0]  = Color.black;
    colors[1]  = Color.white;
    colors[2]  = new Color(128, 128, 128);
    colors[3]  = new Color(200, 200, 200);
    colors[4]  = Color.red;
    colors[5]  = new Color(255, 128, 128);
    colors[6]  = Color.magenta;
    colors[7]  = Color.blue;
    colors[8]  = new Color(191, 191, 255);
    colors[9]  = Color.cyan;
    colors[10] = new Color(0, 170, 0);
    colors[11] = Color.green;
    colors[12] = Color.yellow;
    colors[13] = Color.orange;

    // Must run before the reads below, because every combo and check box read here is created in
    // addControls and would still be null.
    addControls();

    // Set up contour surface
    // Define the initial map settings
    int X = 60;
    int Y = 30;
    // Grid resolution maps to a point count with a 2:1 ratio: Low gives 20 by 10, Medium (the
    // default index 1) 60 by 30, High 120 by 60; contourImage repeats this mapping, so the two
    // must change together.
    if (grid_size_box.getSelectedIndex() == 0) {
      X = 20;
      Y = 10;
    }
    else if (grid_size_box.getSelectedIndex() == 2) {
      X = 120;
      Y = 60;
    }
    // The scale combo is zero-based but the map takes codes starting at 1, so "Rainbow" (index 0)
    // is sent as 1.
    int color_scale   = color_scale_box.getSelectedIndex() + 1;
    int interval_type = interval_type_box.getSelectedIndex();
    // For both thickness combos the index equals the width in pixels, and index 0 is the "No
    // Lines" or "No Map" entry.
    int line_thickness  = line_thickness_box.getSelectedIndex();
    int map_thickness = map_thickness_box.getSelectedIndex();
    // map_color_box is never given a selection, so it starts on its first item, index 0, which is
    // black here.
    Color map_color = colors[map_color_box.getSelectedIndex()];
    boolean show_data_points = data_point_box.isSelected();
    Color data_point_color = colors[data_point_color_list.getSelectedIndex()];
    int presentation = display_type_box.getSelectedIndex();

    // The fill type is fixed; no control in this panel changes it.
    int fill_type = DriftContourMap.SHEPARDS;
    int suane_type = suane_box.getSelectedIndex();
    boolean show_labels = show_labels_box.isSelected();

    // 10 matches the field's initial text and stays in use if that text does not parse, since the
    // exception is ignored here.
    float interval_value = (float) 10.0;
    try {
      interval_value =
        (Float.valueOf(interval_value_field.getText())).floatValue();
    } catch (NumberFormatException nfe) {;}

    // The -32768 pair is the same pair updateDataMinMax sends while auto min/max is selected,
    // which is the starting state of the radio buttons.
    map = new DriftContourMap(presentation, fill_type, X, Y, color_scale,
                              line_thickness, interval_type, interval_value,
                              -32768, -32768,
                              map_thickness, map_color,
                              show_data_points, data_point_color, suane_type,
                              show_labels);
    // The layout was set to BorderLayout in addControls, where the control column takes the west
    // side.
    add(map, "Center");
    // Loads the first data set for the default choices: Final Drift, the Maximum statistic and All
    // Seasons; the map must already exist, because this ends in map.addData.
    readSeasonalInputFile();
  }

  //========================= Control Panel Interface =======================

  private void addControls()
  {
    // The map is added to the center by the constructor after this method returns; the control
    // column goes west at the end of this method.
    setLayout(new BorderLayout());
    ScrollingPanel control_panel = new ScrollingPanel();
    control_panel.setLayout(new StackLayout());

    // Arrow button for selecting the arrow-type of actions.
    ImageIcon arrow_image =
       new ImageIcon(Toolkit.getDefaultToolkit().getImage(
         getClass().getResource("images/toolbar_arrow.gif")));
    // Each toolbar button only switches the map's mouse action through setAction in
    // actionPerformed.
    arrow_button = new JButton(arrow_image);
    arrow_button.setToolTipText("Default State");
    arrow_button.addActionListener(this);

    // Zoom-in button for selecting the zoom-in-type of actions.
    ImageIcon zoom_in_image =
       new ImageIcon(Toolkit.getDefaultToolkit().getImage(
         getClass().getResource("images/toolbar_zoomin.gif")));
    zoomin_button = new JButton(zoom_in_image);
    zoomin_button.setToolTipText("Zoom in");
    zoomin_button.addActionListener(this);

    // Zoom-out button for selecting the zoom-out-type of actions.
    ImageIcon zoom_out_image =
       new ImageIcon(Toolkit.getDefaultToolkit().getImage(
         getClass().getResource("images/toolbar_zoomout.gif")));
    zoomout_button = new JButton(zoom_out_image);
    zoomout_button.setToolTipText("Zoom out");
    zoomout_button.addActionListener(this);

    // Button for showing the entire Earth
    ImageIcon show_earth_image =
       new ImageIcon(Toolkit.getDefaultToolkit().getImage(
         getClass().getResource("images/toolbar_show_earth.gif")));
    show_earth_button = new JButton(show_earth_image);
    show_earth_button.setToolTipText("Show Entire Earth");
    show_earth_button.addActionListener(this);

    // Button for showing distance between two points.
    ImageIcon show_distance_image =
       new ImageIcon(Toolkit.getDefaultToolkit().getImage(
         getClass().getResource("images/toolbar_distance.gif")));
    show_distance_button = new JButton(show_distance_image);
    show_distance_button.setToolTipText("Show Distance Between Points");
    show_distance_button.addActionListener(this);

    JPanel buttons = new JPanel();
    buttons.setLayout(new FlowLayout(FlowLayout.LEFT));
    buttons.add(arrow_button);
    buttons.add(zoomin_button);
    buttons.add(zoomout_button);
    buttons.add(show_earth_button);
    buttons.add(show_distance_button);
    control_panel.add(buttons);

    //-------------------------- Data Panel -------------------------------

    String[] file_type = { "Final Drift", "Maximum Drift",
                           "10 mb Level Drift", "20 mb Level Drift",
                           "30 mb Level Drift", "50 mb Level Drift",
                           "100 mb Level Drift", "300 mb Level Drift",
                           "500 mb Level Drift", "700 mb Level Drift",
                           "850 mb Level Drift" };
    // The order of these labels matches the files and inputFile arrays in readSeasonalInputFile by
    // index, so an entry added or moved here must be added or moved there too.
    file_box = new JComboBox(file_type);
    file_box.setSelectedIndex(0);
    file_box.addActionListener(this);

    // The index 0 to 4 selects which of the five statistics is taken from each season group; the
    // default 4 is the maximum.
    String[] stats = { "Minimum Drift Distance",
                       "25th Percentile Drift Distance",
                       "50th Percentile Drift Distance",
                       "75th Percentile Drift Distance",
                       "Maximum Drift Distance" };
    stat_box = new JComboBox(stats);
    stat_box.setSelectedIndex(4);
    stat_box.addActionListener(this);

    // The index is used directly as the season row of the data arrays; 4, "All Seasons", is the
    // fifth group of values on each input line.
    String[] seasons = { "Dec Jan Feb", "Mar Apr May", "Jun Jul Aug",
                         "Sep Oct Nov", "All Seasons" };
    season_box = new JComboBox(seasons);
    season_box.setSelectedIndex(4);
    season_box.addActionListener(this);

    JPanel data_panel = new JPanel();
    data_panel.setBorder(BorderFactory.createTitledBorder("Drift Data"));
    // One row per data selector, each combo in its own panel so it keeps its preferred width.
    data_panel.setLayout(new GridLayout(3, 1));

    JPanel row = new JPanel();
    row.add(file_box);
    data_panel.add(row);

    row = new JPanel();
    row.add(stat_box);
    data_panel.add(row);

    row = new JPanel();
    row.add(season_box);
    data_panel.add(row);

    control_panel.add(data_panel);

    //------------------------ Contour Panel ------------------------------

    String[] displays = { "Contour (fill)", "Contour (color lines)",
                          "Contour (bw lines)", "Grid", "Map Only" };
    // The selected index is passed unchanged to map.changeDisplayType.
    display_type_box = new JComboBox(displays);
    display_type_box.setSelectedIndex(0);
    display_type_box.addActionListener(this);

    String[] grid_size = {"Low", "Medium", "High"};
    grid_size_box = new JComboBox(grid_size);
    // Index 1, Medium, matches the 60 by 30 grid that the constructor and contourImage use for it.
    grid_size_box.setSelectedIndex(1);
    grid_size_box.addActionListener(this);

    JPanel contour_panel = new JPanel();
    contour_panel.setBorder(BorderFactory.createTitledBorder("Grid/Contour"));
    contour_panel.setLayout(new ParagraphLayout());

    contour_panel.add(new JLabel("Display:"), ParagraphLayout.NEW_PARAGRAPH);
    contour_panel.add(display_type_box);
    contour_panel.add(new JLabel("Grid Resolution:"), ParagraphLayout.NEW_PARAGRAPH);
    contour_panel.add(grid_size_box);

    control_panel.add(contour_panel);

    //------------------------- Color Panel -------------------------------

    String[] color_scales = { "Rainbow", "Gray (dark to light)",
                              "Gray (light to dark)" };
    color_scale_box = new JComboBox(color_scales);
    color_scale_box.setSelectedIndex(0);
    color_scale_box.addActionListener(this);

    String[] interval_type = { "Num Contours", "Value" };
    // Index 0 makes the text field a number of contours, checked against 1 to 50; index 1 makes it
    // a contour spacing with no range check.
    interval_type_box = new JComboBox(interval_type);
    interval_type_box.setSelectedIndex(0);
    interval_type_box.addActionListener(this);
    // The initial "10" matches the constructor's fallback interval.
    interval_value_field = new JTextField("10", 4);
    interval_value_field.addActionListener(this);

    auto_scale_button = new JRadioButton("Auto min/max");
    manual_scale_button = new JRadioButton("Manual min/max");
    ButtonGroup bg = new ButtonGroup();
    bg.add(auto_scale_button);
    bg.add(manual_scale_button);
    auto_scale_button.setSelected(true);
    auto_scale_button.addActionListener(this);
    manual_scale_button.addActionListener(this);
    // The defaults 0 and 500 only take effect once manual scaling is chosen; the fields start
    // disabled to match the auto selection.
    data_min_field = new JTextField("0", 4);
    data_min_field.addActionListener(this);
    data_max_field = new JTextField("500", 4);
    data_max_field.addActionListener(this);
    data_min_field.setEnabled(false);
    data_max_field.setEnabled(false);

    JPanel color_panel = new JPanel();
    color_panel.setBorder(BorderFactory.createTitledBorder("Color Control"));
    color_panel.setLayout(new ParagraphLayout());

    color_panel.add(new JLabel("Scale:"), ParagraphLayout.NEW_PARAGRAPH);
    color_panel.add(color_scale_box);
    color_panel.add(new JLabel("Interval:"), ParagraphLayout.NEW_PARAGRAPH);
    color_panel.add(interval_type_box);
    color_panel.add(interval_value_field);
    color_panel.add(new JLabel("Data Min/Max:"), ParagraphLayout.NEW_PARAGRAPH);
    color_panel.add(auto_scale_button);
    color_panel.add(manual_scale_button, ParagraphLayout.NEW_LINE);
    color_panel.add(data_min_field, ParagraphLayout.NEW_LINE);
    color_panel.add(data_max_field);

    control_panel.add(color_panel);

    //------------------------ Map Panel ----------------------------------

    String[] map_thicknessList = { "No Map", "1 pixel", "2 pixels", "3 pixels",
                                   "4 pixels", "5 pixels", "6 pixels",
                                   "7 pixels", "8 pixels", "9 pixels",
                                   "10 pixels" };
    // The index is the outline width in pixels, and 0 hides the map outline.
    map_thickness_box = new JComboBox(map_thicknessList);
    map_thickness_box.setSelectedIndex(1);
    map_thickness_box.addActionListener(this);

    // Icon order must stay aligned with the colors array filled in the constructor.
    ImageIcon[] color_images = new ImageIcon[14];
    color_images[0] =
      new ImageIcon(Toolkit.getDefaultToolkit().getImage(
        getClass().getResource("images/colors/black.png")));
    color_images[1] =
      new ImageIcon(Toolkit.getDefaultToolkit().getImage(
        getClass().getResource("images/colors/white.png")));
    color_images[2] =
      new ImageIcon(Toolkit.getDefaultToolkit().getImage(
        getClass().getResource("images/colors/med_gray.png")));
    color_images[3] =
      new ImageIcon(Toolkit.getDefaultToolkit().getImage(
        getClass().getResource("images/colors/light_gray.png")));
    color_images[4] =
      new ImageIcon(Toolkit.getDefaultToolkit().getImage(
        getClass().getResource("images/colors/red.png")));
    color_images[5] =
      new ImageIcon(Toolkit.getDefaultToolkit().getImage(
        getClass().getResource("images/colors/pink.png")));
    color_images[6] =
      new ImageIcon(Toolkit.getDefaultToolkit().getImage(
        getClass().getResource("images/colors/purple.png")));
    color_images[7] =
      new ImageIcon(Toolkit.getDefaultToolkit().getImage(
        getClass().getResource("images/colors/blue.png")));
    color_images[8] =
      new ImageIcon(Toolkit.getDefaultToolkit().getImage(
        getClass().getResource("images/colors/light_blue.png")));
    color_images[9] =
      new ImageIcon(Toolkit.getDefaultToolkit().getImage(
        getClass().getResource("images/colors/cyan.png")));
    color_images[10] =
      new ImageIcon(Toolkit.getDefaultToolkit().getImage(
        getClass().getResource("images/colors/green.png")));
    color_images[11] =
      new ImageIcon(Toolkit.getDefaultToolkit().getImage(
        getClass().getResource("images/colors/light_green.png")));
    color_images[12] =
      new ImageIcon(Toolkit.getDefaultToolkit().getImage(
        getClass().getResource("images/colors/yellow.png")));
    color_images[13] =
      new ImageIcon(Toolkit.getDefaultToolkit().getImage(
        getClass().getResource("images/colors/orange.png")));

    // The same icon array backs two combos; each JComboBox builds its own model from the array, so
    // the two selections are independent.
    map_color_box = new JComboBox(color_images);
    map_color_box.addActionListener(this);

    // Points start hidden, matching the value the constructor sends to the map.
    data_point_box = new JCheckBox("Show Points");
    data_point_box.setSelected(false);
    data_point_box.addActionListener(this);
    data_point_color_list = new JComboBox(color_images);
    data_point_color_list.addActionListener(this);

    // Labels start on, and the constructor reads this state before building the map.
    show_labels_box = new JCheckBox("Show Labels");
    show_labels_box.setSelected(true);
    show_labels_box.addActionListener(this);

    String[] line_list = { "No Lines", "1 pixel", "2 pixels", "3 pixels",
                           "4 pixels", "5 pixels", "6 pixels", "7 pixels",
                           "8 pixels", "9 pixels", "10 pixels" };
    line_thickness_box = new JComboBox(line_list);
    line_thickness_box.setSelectedIndex(1);
    line_thickness_box.addActionListener(this);

    // Chooses between all stations and the thinned subset, as flagged by the fourth column of the
    // input file.
    String[] suane = { "All Radiosondes", "Thinned Subset" };
    suane_box = new JComboBox(suane);
    suane_box.setSelectedIndex(0);
    suane_box.addActionListener(this);

    JPanel map_panel = new JPanel();
    map_panel.setBorder(BorderFactory.createTitledBorder("Display Settings"));
    map_panel.setLayout(new ParagraphLayout());

    map_panel.add(new JLabel("Map:"), ParagraphLayout.NEW_PARAGRAPH);
    map_panel.add(map_thickness_box);
    map_panel.add(map_color_box);
    map_panel.add(new JLabel("Data Points:"), ParagraphLayout.NEW_PARAGRAPH);
    map_panel.add(data_point_box);
    map_panel.add(data_point_color_list);
    map_panel.add(new JLabel("Contour Labels:"), ParagraphLayout.NEW_PARAGRAPH);
    map_panel.add(show_labels_box);
    map_panel.add(new JLabel("Contour Thickness:"), ParagraphLayout.NEW_PARAGRAPH);
    map_panel.add(line_thickness_box);
    // This second "Data Points" row holds the station subset selector, not the point visibility
    // box above it.
    map_panel.add(new JLabel("Data Points"), ParagraphLayout.NEW_PARAGRAPH);
    map_panel.add(suane_box);

    control_panel.add(map_panel);

    //------------------------------------------------------------------------

    add(control_panel, "West");
  }

  //========================= Interface Actions =============================

  public void actionPerformed(ActionEvent e)
  {
    // The source is matched first by component type and then by identity; a source that matches no
    // branch does nothing.
    if (e.getSource() instanceof JCheckBox) {
      // Visibility and color are always sent together, so toggling the box also applies the
      // currently chosen point color.
      if (e.getSource() == data_point_box) {
        Color data_point_color =
          colors[data_point_color_list.getSelectedIndex()];
        boolean show_data_points = data_point_box.isSelected();
        map.updateShowDataPoints(show_data_points, data_point_color);
      }
      else if (e.getSource() == show_labels_box)
        map.updateContourLabels(show_labels_box.isSelected());
    }
    else if (e.getSource() instanceof JComboBox) {

      JComboBox combo = (JComboBox) e.getSource();
      // Any of the three data selectors rereads the whole resource file and replaces the map's
      // data, even when only the season or statistic changed.
      if (combo == file_box || combo == stat_box || combo == season_box)
        readSeasonalInputFile();
      else if (combo == display_type_box) {
        map.changeDisplayType(display_type_box.getSelectedIndex());
      }
      else if (combo == grid_size_box) {
        // Grid size, color scale and station subset go through contourImage, which resends the
        // full set of grid and display settings.
        contourImage();
      }
      else if (combo == color_scale_box) {
        contourImage();
      }
      else if (combo == interval_type_box) {
        // Switching the interval type revalidates the existing text against the new type: "100" is
        // accepted as a spacing but rejected as a contour count.
        updateIntervalValue();
      }
      else if (combo == map_thickness_box) {
        // Thickness and color travel together, so the thickness and color branches send the same
        // pair.
        int map_thickness = map_thickness_box.getSelectedIndex();
        Color map_color = colors[map_color_box.getSelectedIndex()];
        map.updateMapSettings(map_thickness, map_color);
      }
      else if (combo == map_color_box) {
        int map_thickness = map_thickness_box.getSelectedIndex();
        Color map_color = colors[map_color_box.getSelectedIndex()];
        map.updateMapSettings(map_thickness, map_color);
      }
      else if (combo == line_thickness_box) {
        map.changeLineThickness(line_thickness_box.getSelectedIndex());
      }
      else if (combo == suane_box) {
        contourImage();
      }
      else if (combo == data_point_color_list) {
        Color data_point_color =
          colors[data_point_color_list.getSelectedIndex()];
        boolean show_data_points = data_point_box.isSelected();
        map.updateShowDataPoints(show_data_points, data_point_color);
      }
    }
    else if (e.getSource() instanceof JTextField) {
      // Text fields fire only when Enter is pressed, so an edit without Enter is not applied.
      if (e.getSource() == interval_value_field) {
        updateIntervalValue();
      }
      else if (e.getSource() == data_min_field) {
        updateDataMinMax();
      }
      else if (e.getSource() == data_max_field) {
        updateDataMinMax();
      }
    }
    else if (e.getSource() instanceof JRadioButton) {
      // The fields are enabled or disabled before updateDataMinMax, which reads the radio state to
      // decide between the auto pair and the typed values.
      if (e.getSource() == auto_scale_button) {
        data_min_field.setEnabled(false);
        data_max_field.setEnabled(false);
        updateDataMinMax();
      }
      else if (e.getSource() == manual_scale_button) {
        data_min_field.setEnabled(true);
        data_max_field.setEnabled(true);
        updateDataMinMax();
      }
    }

    // Check actions performed by any of the arrow buttons.
    else if (e.getSource() instanceof JButton) {
      JButton button = (JButton) e.getSource();
      // Each button sets the map's current action code; the constants are defined at the top of
      // this class.
      if (button == arrow_button) map.setAction(ARROW);
      else if (button == show_distance_button) map.setAction(SHOW_DISTANCE);
      else if (button == zoomin_button)        map.setAction(ZOOM_IN);
      else if (button == zoomout_button)       map.setAction(ZOOM_OUT);
      else if (button == show_earth_button)    map.setAction(SHOW_EARTH);
    }
   }

   //==========================================================================

   public void updateImage() { map.buildImage(); }

   //==========================================================================

   private void contourImage()
   {
    // Same resolution mapping as in the constructor; interval settings, display type and data
    // range are not part of this call and reach the map through their own update methods.
    int X = 60;
    int Y = 30;
    if (grid_size_box.getSelectedIndex() == 0) {
      X = 20;
      Y = 10;
    }
    else if (grid_size_box.getSelectedIndex() == 2) {
      X = 120;
      Y = 60;
    }
    // As in the constructor, the zero-based scale index is shifted to start at 1.
    int color_scale   = color_scale_box.getSelectedIndex() + 1;
    int line_thickness  = line_thickness_box.getSelectedIndex();
    int map_thickness   = map_thickness_box.getSelectedIndex();
    Color map_color     = colors[map_color_box.getSelectedIndex()];
    boolean show_data_points = data_point_box.isSelected();
    Color data_point_color   = colors[data_point_color_list.getSelectedIndex()];
    boolean show_labels    = show_labels_box.isSelected();
    int suane_type = suane_box.getSelectedIndex();
    map.updateImage(X, Y, color_scale, line_thickness, map_thickness,
                    map_color, show_data_points, data_point_color, suane_type,
                    show_labels);
   }

   //==========================================================================

   private void readSeasonalInputFile()
   {
     // These three indexes are used directly on the parallel arrays below, whose lengths match the
     // combos: 11 files, 5 statistics and 5 seasons.
     int fileSelection = file_box.getSelectedIndex();
     int statSelection = stat_box.getSelectedIndex();
     int seasonSelection = season_box.getSelectedIndex();

     try {

       String[] files = { "Final Drift", "Maximum Drift",
                          "10 hPa Level Drift", "20 hPa Level Drift",
                          "30 hPa Level Drift", "50 hPa Level Drift",
                          "100 hPa Level Drift", "300 hPa Level Drift",
                          "500 hPa Level Drift", "700 hPa Level Drift",
                          "850 hPa Level Drift" };
       String[] stats = { "Minimum", "25th Percentile", "50th Percentile",
                          "75th Percentile", "Maximum" };
       String[] seasons = { "(Dec Jan Feb)", "(Mar Apr May)", "(Jun Jul Aug)",
                            "(Sep Oct Nov)","All Seasons" };

       // The title is built from these label arrays rather than the combo labels, and goes to the
       // map along with the data.
       String title =
         "" + files[fileSelection] + "          " + stats[statSelection] +
         " Drift Distance          " + "   " +
         seasons[seasonSelection];

       // Paths are resolved by getResourceAsStream relative to this class's package, or its
       // resource root when the class has none.
       String[] inputFile = { "files/finaldrift_seasons.dat",
                              "files/maximumdrift_seasons.dat",
                              "files/leveldrift_seasons_010mb.txt",
                              "files/leveldrift_seasons_020mb.txt",
                              "files/leveldrift_seasons_030mb.txt",
                              "files/leveldrift_seasons_050mb.txt",
                              "files/leveldrift_seasons_100mb.txt",
                              "files/leveldrift_seasons_300mb.txt",
                              "files/leveldrift_seasons_500mb.txt",
                              "files/leveldrift_seasons_700mb.txt",
                              "files/leveldrift_seasons_850mb.txt" };

       // Count the number of lines in the input files
       InputStream is1 = getClass().getResourceAsStream(
                                     inputFile[fileSelection]);
       BufferedReader br1 = new BufferedReader(new InputStreamReader(is1));

       // First pass: counts the lines so the arrays below can be sized before parsing; the file is
       // therefore opened and read twice.
       int count = 0;
       String line = " ";
       while (line != null) {
         line = br1.readLine();
         if (line != null) count++;
       }
       br1.close();
       is1.close();

       // record latitude, longitude, station name, and thinned status
       String[] station_codes = new String[count];
       float[] latitude_array = new float[count];
       float[] longitude_array = new float[count];
       boolean[] thinned_array = new boolean[count];
       // The first index is the season, 0 to 4 in season_box order, and the second is the station,
       // in file line order.
       float[][] data_min = new float[5][count];
       float[][] data_25th = new float[5][count];
       float[][] data_50th = new float[5][count];
       float[][] data_75th = new float[5][count];
       float[][] data_max = new float[5][count];

       InputStream is2 = getClass().getResourceAsStream(
                                     inputFile[fileSelection]);
       BufferedReader br2 = new BufferedReader(new InputStreamReader(is2));

       line = " ";
       // Starts at -1 and is incremented before use, so the first station lands in slot 0.
       int index = -1;
       while (line != null) {
         line = br2.readLine();
         if (line != null) {
           index++;
           // Each line holds a station code, latitude, longitude and thinned flag, then five
           // seasons of five statistics (minimum, 25th, 50th, 75th, maximum): 29 tokens in all.
           StringTokenizer token = new StringTokenizer(line);
           String str1 = token.nextToken();
           String str2 = token.nextToken();
           String str3 = token.nextToken();
           String str4 = token.nextToken();

           station_codes[index]  = str1;
           latitude_array[index]  = (Float.valueOf(str2)).floatValue();
           longitude_array[index] = (Float.valueOf(str3)).floatValue();
           // Only a flag of exactly 1 marks a thinned station; any other integer leaves it
           // unthinned.
           if ( (Integer.valueOf(str4)).intValue() == 1)
             thinned_array[index] = true;
           else
             thinned_array[index] = false;

           // Get the statistics data for all five seasons
           for (int i = 0; i < 5; i++) {
             String minimum    = token.nextToken();
             String twenty_fifth = token.nextToken();
             String fiftieth   = token.nextToken();
             String seventy_fifth = token.nextToken();
             String maximum    = token.nextToken();

             data_min[i][index] = (Float.valueOf(minimum)).floatValue();
             data_25th[i][index] = (Float.valueOf(twenty_fifth)).floatValue();
             data_50th[i][index] = (Float.valueOf(fiftieth)).floatValue();
             data_75th[i][index] = (Float.valueOf(seventy_fifth)).floatValue();
             data_max[i][index] = (Float.valueOf(maximum)).floatValue();
           }
         }
       }
       br2.close();

       // Picks one value per station; for example stat index 2 and season index 1 give
       // data_50th[1][j] for every station.
       float[] data = new float[count];
       for (int j = 0; j < count; j++) {
         if (statSelection == 0)
           data[j] = data_min[seasonSelection][j];
         else if (statSelection == 1)
           data[j] = data_25th[seasonSelection][j];
         else if (statSelection == 2)
           data[j] = data_50th[seasonSelection][j];
         else if (statSelection == 3)
           data[j] = data_75th[seasonSelection][j];
         else
           data[j] = data_max[seasonSelection][j];

         // Negative values are replaced by -32768 before they reach the map.
         if (data[j] < 0) data[j] = -32768;
       }

       // All four arrays have count entries in the same station order, so index j refers to the
       // same station in each.
       map.addData(latitude_array, longitude_array, data, thinned_array, title);
     }
     catch (IOException e1) { e1.printStackTrace(); }
   }

   //========================= Save Image ====================================

   public void saveImage()
   {
     // Default file name of image to be saved in JFileChooser
     String save_file_name = "contour_image.jpg";
     // The chooser opens in the working directory, and the separator is used to join the chosen
     // directory with the file name.
     String dir = System.getProperty("user.dir");
     String separator = System.getProperty("file.separator");

     // The map's on-screen size is offered as the starting size in the dialog.
     Dimension this_size = map.getSize();
     int image_width  = (int) this_size.getWidth();
     int image_height = (int) this_size.getHeight();

     ImageSizeDialog dialog = new ImageSizeDialog(null, this_size);
     dialog.setLocationRelativeTo(this);
     dialog.setVisible(true);
     Dimension width_height = dialog.getChosenSize();
     // A width of -1 from the dialog ends the save before any file chooser appears.
     if (width_height.width == -1) return;

     image_width  = (int) width_height.getWidth();
     image_height = (int) width_height.getHeight();

     // The top 5 percent is kept for the logo strip; for a height of 800 the strip is 40 pixels
     // and the map is drawn 760 pixels tall starting at y 40.
     int info_size = (int) (image_height * 0.05);
     int map_height = image_height - info_size;

     JFileChooser chooser = new JFileChooser();
     chooser.setCurrentDirectory(new File(dir));
     Dimension chooser_size = new Dimension(700, 400);
     chooser.setMinimumSize(chooser_size);
     chooser.setPreferredSize(chooser_size);
     chooser.setMultiSelectionEnabled(false);
     chooser.setAcceptAllFileFilterUsed(false);
     // setFileFilter adds each filter to the choosable list and selects it, so both are offered
     // and PNG, set last, starts selected.
     ImageFileFilter jpg_filter = new ImageFileFilter("jpg");
     ImageFileFilter png_filter = new ImageFileFilter("png");
     chooser.setFileFilter(jpg_filter);
     chooser.setFileFilter(png_filter);

     int result = chooser.showSaveDialog(this);
     if (result == JFileChooser.APPROVE_OPTION) {
       // The extension is the filter description from its third character on; anything other than
       // jpg or png falls back to png.
       String ext = chooser.getFileFilter().getDescription().substring(2);
       if (!ext.equals("jpg") && !ext.equals("png"))
          ext = "png";
       String name = chooser.getSelectedFile().getName();
       // The chooser's current directory, with a separator added when missing, is joined to the
       // chosen file's name.
       String path = chooser.getCurrentDirectory().getPath();
       if (!path.endsWith(separator))
         path = path + separator;
       // The old cursor is kept so that both the success path and the catch block can restore it.
       Cursor c = getCursor();
       try {
         setCursor(new Cursor(Cursor.WAIT_CURSOR));
         String fullPath = path + name;
         String s = "." + ext;
         // The extension is added only when missing: "map" becomes "map.png" while "map.png" is
         // kept as typed.
         if (!fullPath.endsWith(s))
           fullPath += "." + ext;
         // An RGB image without alpha, so the same buffer can be written as either JPEG or PNG.
         BufferedImage bi =
           new BufferedImage(image_width, image_height,
                             BufferedImage.TYPE_INT_RGB);
         Graphics2D g = (Graphics2D) bi.getGraphics();

         // Paint the map image
         map.makeImage(g, 0, info_size, image_width, map_height);

         // Add the logos to the image
         addLogosToImage(g, 0, 0, image_width, info_size);

         // Make a black border around the image.
         g.setColor(Color.black);
         // Width and height minus one keep the right and bottom edges of the border inside the
         // image.
         g.drawRect(0, 0, image_width-1, image_height-1);

         // The graphics context is released before the image is encoded and written.
         g.dispose();
         ImageIO.write(bi, ext, new File(fullPath));
         setCursor(c);
         String msg = "The image has been saved.";
         JOptionPane.showMessageDialog(null, msg, "Image Saved",
                                       JOptionPane.INFORMATION_MESSAGE);
       }
          catch (Exception e) {
            // Any failure while drawing or writing restores the cursor and shows the exception
            // text instead of the saved message.
            setCursor(c);
            JOptionPane.showMessageDialog(null, "The image could not be saved:\n" + e,
                                          "Image Not Saved", JOptionPane.ERROR_MESSAGE);
          }
     }
   }

	//=======================  Add Logos to Top of Image  ======================

   private void addLogosToImage(Graphics2D g, int x, int y, int W, int H)
   {
     // Fills the whole strip white so the gap between the two logos matches the background.
     g.setColor(Color.white);
     g.fillRect(x, y, W, H);

     ImageIcon NOAA_logo =
       new ImageIcon(Toolkit.getDefaultToolkit().getImage(
       getClass().getResource("images/NOAA_logo.png")));
     // Each logo is scaled to the strip height with its aspect ratio kept, then capped at half the
     // width: a 200 by 100 logo with H 40 becomes 80 by 40, but with W 120 the cap of 60 makes it
     // 60 by 30.
     int oldWidth  = NOAA_logo.getIconWidth();
     int oldHeight = NOAA_logo.getIconHeight();
     // Scale to the strip height, but no wider than half the image
     int scaled_height = H;
     int scaled_width  = (int) (oldWidth * ((float) H / oldHeight));
     if (scaled_width > W/2)
     {
       scaled_width = W / 2;
       scaled_height = (int) (oldHeight * ((float) scaled_width / oldWidth));
     }
     // The first logo sits flush left at the top of the strip.
     g.drawImage(NOAA_logo.getImage(), x, y, scaled_width, scaled_height, this);

     ImageIcon STAR_logo =
       new ImageIcon(Toolkit.getDefaultToolkit().getImage(
       getClass().getResource("images/STAR_logo.png")));
     oldWidth  = STAR_logo.getIconWidth();
     oldHeight = STAR_logo.getIconHeight();
     scaled_height = H;
     scaled_width  = (int) (oldWidth * ((float) H / oldHeight));
     if (scaled_width > W/2)
     {
       scaled_width = W / 2;
       scaled_height = (int) (oldHeight * ((float) scaled_width / oldWidth));
     }
     // The second logo is right-aligned by starting it at x plus the width left after it.
     g.drawImage(STAR_logo.getImage(), x + (W-scaled_width), y, scaled_width,
                 scaled_height, this);
   }

   //========================= Check How to Display Data ======================

  private void updateIntervalValue()
  {
    // Clears a red mark left by an earlier failed entry before checking again.
    interval_value_field.setBackground(Color.white);

    String errorMsg = "";
    float value = (float) 0.0;
    try {
      value = (Float.valueOf(interval_value_field.getText())).floatValue();
      // The 1 to 50 range applies only in contour count mode; in value mode any parsed number,
      // including zero or a negative one, is passed to the map.
      if (interval_type_box.getSelectedIndex() == 0) {
        if (value < 1 || value > 50) {
          errorMsg = "The interval value entered is outside of the valid range.  The value\n" +
            "should be between 1 and 50, inclusive.\n\n" +
            "Please enter a different value and try again.";
          interval_value_field.setBackground(Color.red);
          JOptionPane.showMessageDialog(null, errorMsg, "Value Out Of Range",
                                        JOptionPane.ERROR_MESSAGE);
          // Returning here leaves the map on its previous interval setting.
          return;
        }
      }
      // The type index is sent with the value so the map knows whether it is a count or a spacing.
      map.updateIntervalValue(interval_type_box.getSelectedIndex(), value);
    } catch (NumberFormatException nfe) {
          errorMsg = "The interval value entered is not valid.  The value entered\n" +
            "in the text field should be a number (integer or floating point).\n\n" +
            "Please correct the value and try again.";
          interval_value_field.setBackground(Color.red);
          JOptionPane.showMessageDialog(null, errorMsg,
                                        "Bad Value",
                                        JOptionPane.ERROR_MESSAGE);
    }
  }

  //=========================================================================

  private void updateDataMinMax()
  {
    // Both marks are cleared first so only the fields that fail this time turn red.
    data_min_field.setBackground(Color.white);
    data_max_field.setBackground(Color.white);
    // In auto mode the typed values are ignored and the same -32768 pair as at startup is sent.
    if (auto_scale_button.isSelected())
      map.updateDataMinMax(-32768, -32768);
    else {
      // Each field is parsed on its own so the message can say whether the minimum, the maximum or
      // both failed.
      float min = -32768, max = -32768;
      boolean valid_min = true, valid_max = true;
      try {
        min = (Float.valueOf(data_min_field.getText())).floatValue();
      } catch (NumberFormatException nfe) {
        valid_min = false;
      }
      try {
        max = (Float.valueOf(data_max_field.getText())).floatValue();
      } catch (NumberFormatException nfe) {
        valid_max = false;
      }
      // Any parse failure marks the bad field or fields, shows one message and leaves the map's
      // range unchanged.
      if (valid_min == false || valid_max == false) {
        String errorMsg = "";
        if (valid_min == false && valid_max == false) {
          errorMsg = "Both the minimum and maximum values are not valid.  The values entered\n" +
            "in the text fields should be numbers (integer or floating point).\n\n" +
            "Please correct both values and try again.";
          data_min_field.setBackground(Color.red);
          data_max_field.setBackground(Color.red);
        }
        else if (valid_min == false) {
          errorMsg = "The minimum value is not valid.  The value entered in the text field\n" +
            "should be a number (integer or floating point).\n\n" +
            "Please correct the value and try again.";
            data_min_field.setBackground(Color.red);
        }
        else if (valid_max == false) {
          errorMsg = "The maximum value is not valid.  The value entered in the text field\n" +
            "should be a number (integer or floating point).\n\n" +
            "Please correct the value and try again.";
            data_max_field.setBackground(Color.red);
        }
        JOptionPane.showMessageDialog(null, errorMsg,
                                      "Bad Value",
                                      JOptionPane.ERROR_MESSAGE);
        return;
      }
      // An inverted pair is swapped before sending: a min of 500 and max of 0 reach the map as 0
      // and 500, while the field text stays as typed.
      if (min > max) {
        float temp = max;
        max = min;
        min = temp;
      }
      map.updateDataMinMax(min, max);
    }
  }
}
