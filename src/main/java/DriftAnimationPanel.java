/*
 * Builds a Swing control panel with a column of controls on the west side and a DriftAnimationMap
 * in the center, and passes every control event on to that map. The station list is kept in eight
 * parallel arrays that share one index with the station combo box, so that the selected index
 * picks the name, city, position and bounding box sent to the map. The constructor has to fill
 * these arrays before addControls runs, because the combo labels are built from them. It also has
 * to create the map after addControls, because the BorderLayout used to place the map is set
 * there. Play and pause state is held in play_animation and mirrored by the icon on the play/pause
 * button.
 */
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A panel for controlling the animation of the drift work.
 *
 */
public class DriftAnimationPanel extends JPanel
   implements ActionListener, ChangeListener
{

   // Misc GUI's that placed on this panel.
   private DriftAnimationMap map;
   /**
    * True while the animation is playing; togglePlayAndPause flips it and stopAnimation clears it,
    * and its value decides which icon the play/pause button shows.
    */
   private boolean play_animation;

   /**
    * Column of titled control groups stacked top to bottom, placed in the WEST region of this
    * panel's BorderLayout.
    */
   private ScrollingPanel west_panel;
   private JButton arrow_button;
   private JButton zoomin_button;
   private JButton zoomout_button;
   private JButton show_earth_button;
   private JButton show_distance_button;
   private JComboBox raob_station_box;

   private JCheckBox color_coded_season_box;
   private JCheckBox winter_box;
   private JCheckBox spring_box;
   private JCheckBox summer_box;
   private JCheckBox autumn_box;

   private JComboBox zoom_box;
   private JButton prev_button;
   private JButton stop_button;
   private JButton playpause_button;
   private JButton next_button;
   private JButton step_back_button;
   private JButton step_forward_button;

   private JSlider speed_slider;

   /**
    * Parallel arrays filled by defineGruanStations; entry i of each array describes the station
    * shown at combo index i, so all eight must keep the same length and order.
    */
   private String[] gruan_station_list;
   private String[] gruan_city_list;

   private float[] gruan_latitude_list;
   private float[] gruan_longitude_list;
   /**
    * Map extent for each station: western and eastern longitude, northern and southern latitude,
    * in degrees, with negative values for west and south.
    */
   private float[] gruan_left_lon_list;
   private float[] gruan_right_lon_list;
   private float[] gruan_top_lat_list;
   private float[] gruan_bottom_lat_list;

   /**
    * Tool-mode codes passed to map.setAction; the arrow button sends ARROW and the distance button
    * sends SHOW_DISTANCE.
    */
   static final int ARROW         = 0;
   static final int ZOOM_IN       = 1;
   static final int ZOOM_OUT      = 2;
   static final int SHOW_EARTH    = 3;
   static final int SHOW_DISTANCE = 4;

   /**
    * Constructor. Arranges all the GUI's into the panel.
    */
   public DriftAnimationPanel()
   {
      // Define all the GRUAN stations for visuaization.
      // Ultamately this data should be in a data file and not
      // hard coded.

      defineGruanStations();

      // Starts false to match the play icon that addControls puts on the play/pause button.
      play_animation = false;

      // add all the GUI's
      addControls();

      // Add the map to this panel.
      map = new DriftAnimationMap();
      // After this call the constructor selects index 0 again; JComboBox fires its action
      // listeners even when the selection does not change, so this runs changeRaobStation and
      // sends the first station to the map, which now exists.
      this.add( map, BorderLayout.CENTER );

      // default to the first station in the list
      raob_station_box.setSelectedIndex( 0 );


  }

   /**
    * Assebles all the switches and buttons that will control this animation.
    */
   private void addControls()
   {

      // Use BorderLayout when packing this component.
      this.setLayout( new BorderLayout() );

      // Panel to hold all the various control panels.
      west_panel = new ScrollingPanel();
      // StackLayout is used here and in the season and animation groups, so each added group sits
      // below the one added before it.
      west_panel.setLayout( new StackLayout() );


      // Default action button
      ImageIcon arrow_icon = new ImageIcon(
          Toolkit.getDefaultToolkit().getImage(
             getClass().getResource( "images/toolbar_arrow.gif" ) ) );
      // Clicking this button puts the map back into the ARROW tool mode.
      arrow_button = new JButton( arrow_icon );
      arrow_button.setToolTipText( "Default State" );
      arrow_button.addActionListener( this );

      // Measure distance button
      ImageIcon showdistance_icon = new ImageIcon(
          Toolkit.getDefaultToolkit().getImage(
             getClass().getResource( "images/toolbar_distance.gif" ) ) );
      show_distance_button = new JButton( showdistance_icon );
      show_distance_button.setToolTipText( "Show Distance Between Points" );
      show_distance_button.addActionListener( this );

      // Add the buttons to this panel.
      JPanel tools_panel = new JPanel();
      tools_panel.setLayout( new FlowLayout( FlowLayout.LEFT ) );
      tools_panel.add( arrow_button );
      tools_panel.add( show_distance_button );
      west_panel.add( tools_panel );

      // construct a combobox with the GRUAN launch locations.
      String[] city_labels = new String[ gruan_city_list.length ];

      // Each label combines the station id and city, for example "(06260)  Cabauw, Netherlands",
      // and keeps the array index so the combo index can be used to read the station arrays.
      for ( int i=0; i<gruan_city_list.length; ++i )
      {
           city_labels[ i ] = "(" +
              gruan_station_list[ i ] + ")  " +
              gruan_city_list[ i ];
      }
      raob_station_box = new JComboBox( city_labels );
      raob_station_box.setSelectedIndex( 0 );
      // The listener is added after the selection is set, so no event reaches changeRaobStation
      // here while map is still null.
      raob_station_box.addActionListener( this );

      // Place the launch locations inside a titled panel.
      JPanel station_panel = new JPanel();
      station_panel.setBorder(
         BorderFactory.createTitledBorder( "GRUAN Station" ) );
      station_panel.add( raob_station_box );
      west_panel.add( station_panel );

      // Seasonal selection box.

      JPanel season_panel = new JPanel();
      season_panel.setBorder( BorderFactory.createTitledBorder( "Seasons" ) );
      season_panel.setLayout( new StackLayout() );


      // All season boxes start selected, but the map receives the season settings only through
      // actionPerformed, which runs on a click.
      color_coded_season_box = new JCheckBox( "Color coded seasons" );
      color_coded_season_box.setSelected( true );
      color_coded_season_box.addActionListener( this );

      winter_box = new JCheckBox( "Dec Jan Feb" );
      winter_box.setSelected( true );
      winter_box.addActionListener( this );

      spring_box = new JCheckBox( "Mar Apr May" );
      spring_box.setSelected( true );
      spring_box.addActionListener( this );

      summer_box = new JCheckBox( "Jun Jul Aug" );
      summer_box.setSelected( true );
      summer_box.addActionListener( this );

      autumn_box = new JCheckBox( "Sep Oct Nov" );
      autumn_box.setSelected( true );
      autumn_box.addActionListener( this );

      season_panel.add( color_coded_season_box );

      JPanel season_para_panel = new JPanel();
      season_para_panel.setLayout( new ParagraphLayout() );

      // create a small amount of spacing by using a panel
      // with a text label above and below the season flags.
      JPanel dummy_panel = new JPanel();
      // Two blank labels in a two-row grid give vertical padding ahead of the season flags in the
      // paragraph layout.
      dummy_panel.setLayout( new GridLayout(2, 1) );
      JLabel dummy_label1 = new JLabel( "   " );
      JLabel dummy_label2 = new JLabel( "   " );
      dummy_panel.add( dummy_label1);
      dummy_panel.add( dummy_label2);
      season_para_panel.add( dummy_panel,
         ParagraphLayout.NEW_PARAGRAPH );

      JPanel season_flag_panel = new JPanel();
      // A two by two grid puts winter and spring in the top row and summer and autumn in the
      // bottom row.
      season_flag_panel.setLayout( new GridLayout(2, 2) );
      season_flag_panel.add( winter_box );
      season_flag_panel.add( spring_box );
      season_flag_panel.add( summer_box );
      season_flag_panel.add( autumn_box );
      season_para_panel.add( season_flag_panel );

      season_panel.add( season_para_panel );

      west_panel.add( season_panel );


      // Zoom panel.

      String[] zoom_labels = new String[3];
      // The label at index k means a zoom factor of k+1, which doZoom derives from the selected
      // index.
      zoom_labels[0] = "1x";
      zoom_labels[1] = "2x";
      zoom_labels[2] = "3x";
      zoom_box = new JComboBox( zoom_labels );
      zoom_box.setSelectedIndex( 0 );
      // Selection is set before the listener is added, so this does not call doZoom while the map
      // is still null.
      zoom_box.addActionListener( this );

      JPanel zoom_panel = new JPanel();
      zoom_panel.setBorder( BorderFactory.createTitledBorder( "Zooming" ) );
      zoom_panel.add( new JLabel("Zoom: ") );
      zoom_panel.add( zoom_box );
      west_panel.add( zoom_panel );


      // Animation control buttons
      // previous step button
      ImageIcon prev_step_icon = new ImageIcon(
          Toolkit.getDefaultToolkit().getImage(
             getClass().getResource( "images/3d_prev_step.gif" ) ) );
      step_back_button = new JButton( prev_step_icon );
      step_back_button.setToolTipText( "Step Backwards" );

      // previous launch button
      ImageIcon prev_icon = new ImageIcon(
          Toolkit.getDefaultToolkit().getImage(
             getClass().getResource( "images/3d_prev.gif" ) ) );
      prev_button = new JButton( prev_icon );
      prev_button.setToolTipText( "Previous Launch" );

      // stop button
      ImageIcon stop_icon = new ImageIcon(
          Toolkit.getDefaultToolkit().getImage(
             getClass().getResource( "images/3d_stop.gif" ) ) );
      stop_button = new JButton( stop_icon );
      stop_button.setToolTipText( "Stop" );

      // play/pause button
      ImageIcon playpause_icon = new ImageIcon(
          Toolkit.getDefaultToolkit().getImage(
             getClass().getResource( "images/3d_play.gif" ) ) );
      playpause_button = new JButton( playpause_icon );
      playpause_button.setToolTipText( "Play/Pause" );

      // next launch button
      ImageIcon next_icon = new ImageIcon(
         Toolkit.getDefaultToolkit().getImage(
            getClass().getResource( "images/3d_next.gif" ) ) );
      next_button = new JButton( next_icon );
      next_button.setToolTipText( "Next Launch" );

      // next step
      ImageIcon next_step_icon = new ImageIcon(
         Toolkit.getDefaultToolkit().getImage(
            getClass().getResource( "images/3d_next_step.gif" ) ) );
      step_forward_button = new JButton( next_step_icon );
      step_forward_button.setToolTipText( "Step Forward" );


      step_back_button.addActionListener( this );
      prev_button.addActionListener( this );
      stop_button.addActionListener( this );
      playpause_button.addActionListener( this );
      next_button.addActionListener( this );
      step_forward_button.addActionListener( this );

      // Add the buttons to a subpanel.
      JPanel buttons_panel = new JPanel();

      buttons_panel.setBorder(
          BorderFactory.createTitledBorder( "Animation Control" ) );
      buttons_panel.setLayout( new StackLayout() );

      JPanel subbuttons_left = new JPanel();
      // Eight cells in two rows: prev, stop, play/pause and next on top; step back, two empty
      // labels and step forward below, so the step buttons sit under the outer columns.
      subbuttons_left.setLayout( new GridLayout(2, 4) );
      subbuttons_left.add( prev_button );
      subbuttons_left.add( stop_button );
      subbuttons_left.add( playpause_button );
      subbuttons_left.add( next_button );
      subbuttons_left.add( step_back_button );
      subbuttons_left.add( new JLabel( "" ) );
      subbuttons_left.add( new JLabel( "" ) );
      subbuttons_left.add( step_forward_button );

      buttons_panel.add( subbuttons_left );

      // Animation speed control.

      String[] speeds = new String[5];

      speeds[0] = "slower";
      speeds[1] = " ";
      speeds[2] = " ";
      speeds[3] = " ";
      speeds[4] = "faster";

      // Integer speed steps 0 to 4 that start at 4, the end labelled "faster"; because of
      // snapping, only whole tick values reach the map.
      speed_slider = new JSlider( JSlider.HORIZONTAL, 0, 4, 4 );
      speed_slider.setMajorTickSpacing( 1 );
      speed_slider.setPaintTicks( true );
      speed_slider.setPaintLabels( true );
      speed_slider.setSnapToTicks( true );

      // Tick spaceings label on the speed tick spacings.
      Hashtable label_table = new Hashtable();

      for ( int i=0; i<5; i++ )
      {
         // Only the two end ticks get text; the blank labels still occupy ticks 1 to 3, so every
         // tick has a label entry.
         label_table.put( new Integer(i), new JLabel( speeds[i] ) );
      }
      speed_slider.setLabelTable( label_table );

      // The change listener sends each new slider value straight to the map, including the values
      // reached while the knob is dragged.
      speed_slider.addChangeListener( this );
      buttons_panel.add( speed_slider );

      west_panel.add( buttons_panel );

      // add the west panel to this panel.
      this.add( west_panel , BorderLayout.WEST );
    }

   /**
    * Listener for all the buttons and combo boxes in the controll panel.
    */
   public void actionPerformed( ActionEvent e )
   {
      // if a box was changed then adjust the plots.
      if ( e.getSource() instanceof JComboBox )
      {
         // change the raob station location.
         if ( e.getSource() == raob_station_box )
         {
            // Events are sorted first by source type and then by identity. Any season checkbox
            // sends all five checkbox states to the map together, so the map always gets the full
            // season configuration and not just the box that changed.
            changeRaobStation();
         }
         else if ( e.getSource() == zoom_box )
         {
            // The zoom combo is the only other combo box that reaches this branch.
            doZoom();
         }
      }
      else if ( e.getSource() instanceof JCheckBox )
      {
         // change how the seasons are displayed.
         map.changeSeasonSettings( color_coded_season_box.isSelected(),
            winter_box.isSelected(), spring_box.isSelected(),
            summer_box.isSelected(), autumn_box.isSelected() );
      }
      // was a button clicked ?
      else if ( e.getSource() instanceof JButton )
      {
         // Buttons are matched by reference against the fields; a button that matches no branch is
         // ignored.
         JButton button = (JButton) e.getSource();

         if ( button == step_back_button )
         {
            // Stepping and launch navigation do not change play_animation, so the play/pause icon
            // stays the same during these moves.
            map.stepBackwards();
         }
         else if ( button == prev_button )
         {
            map.prevLaunch();
         }
         else if ( button == next_button )
         {
            map.nextLaunch();
         }
         else if ( button == step_forward_button )
         {
            map.stepForwards();
         }
         else if ( button == playpause_button )
         {
            // Play and stop go through helper methods because they must keep the button icon and
            // play_animation in step with the map.
            togglePlayAndPause();
         }
         else if ( button == stop_button )
         {
            stopAnimation();
         }
         else if (button == arrow_button )
         {
            // The arrow and distance buttons only switch the map's tool mode; they do not touch
            // the animation.
            map.setAction( ARROW );
         }
         else if (button == show_distance_button )
         {
            map.setAction( SHOW_DISTANCE );
         }


      }
   }
   /**
    * Listener for the speed slider bar.
    */
   public void stateChanged( ChangeEvent e )
   {
      // Reads the slider instead of the event, giving a value from 0 to 4.
      map.changeAnimationSpeed( speed_slider.getValue() );
   }

   /**
    * Changes the GRUAN station.
    */
   private void changeRaobStation()
   {
      // The index is always in range of the station arrays, because the combo items were built
      // from gruan_city_list, which has the same length.
      int station_index = raob_station_box.getSelectedIndex();

      // Sends all eight values for one index. Selecting item 1, for example, sends "94120",
      // Darwin, -12.43, 130.87 and the box 128.09 to 133.43 longitude, -10.22 to -13.9 latitude.
      map.changeRaobStation( gruan_station_list[station_index],
         gruan_city_list[station_index], gruan_latitude_list[station_index],
         gruan_longitude_list[station_index], gruan_left_lon_list[station_index],
         gruan_right_lon_list[station_index], gruan_top_lat_list[station_index],
         gruan_bottom_lat_list[station_index] );

   }

   /**
    * Toggles between play and pause states for the aniuation.
    */
   private void togglePlayAndPause()
   {
      // Flipping first means the branch below acts on the new state: the first click after start
      // or stop sets true and plays.
      play_animation = ! play_animation;

      if ( play_animation )
      {
         ImageIcon pause_icon = new ImageIcon(
          Toolkit.getDefaultToolkit().getImage(
             getClass().getResource( "images/3d_pause.gif" ) ) );
         // While playing, the button shows the pause icon, which is the action the next click will
         // take.
         playpause_button.setIcon( pause_icon );
         map.playAnimation();
      }
      else
      {
         ImageIcon play_icon = new ImageIcon(
          Toolkit.getDefaultToolkit().getImage(
             getClass().getResource( "images/3d_play.gif" ) ) );
         // The button goes back to the play icon while paused, so the next click resumes.
         playpause_button.setIcon( play_icon );
         map.pauseAnimation();
      }
   }


   /**
    * Stops the animation and resets the play/pause button back to play.
    */
   public void stopAnimation()
   {
      // Clearing the flag here makes the next play/pause click play rather than pause, whatever
      // state the animation was in before the stop.
      play_animation = false;
      ImageIcon play_icon = new ImageIcon(
       Toolkit.getDefaultToolkit().getImage(
          getClass().getResource( "images/3d_play.gif" ) ) );
      // The icon is reset even if the animation was already stopped, so the button always shows
      // play after this call.
      playpause_button.setIcon( play_icon );
      map.stopAnimation();
   }

   /**
    * Callback for the zoom ComboBox.
    */
   private void doZoom()
   {
      // Turns the zero-based combo index into a zoom factor: "1x" at index 0 sends 1, "3x" at
      // index 2 sends 3.
      map.changeZoom( zoom_box.getSelectedIndex() + 1 );
   }


   /**
    * Rebuilds the map image.
    */
   public void updateImage()
   {
      // Public entry point that lets outside code make the map rebuild its image.
      map.buildImage();
   }

   /**
    * Does nothing
    */
   public void saveImage()
   {
   }


   /**
    * Defines the GRUAN stations that will be visulized.
    * <p>
    * Place this data into a resource file instead of hard coding it.
    */
   private void defineGruanStations()
   {
      // Define the GRUAN stations that will be shown on the animation.

      gruan_station_list = new String[14];
      // The size 14 must match the number of entries filled below, indices 0 to 13; adding a
      // station means enlarging all eight arrays and filling the new index in each.
      gruan_city_list = new String[14];
      gruan_latitude_list = new float[14];
      gruan_longitude_list = new float[14];
      gruan_left_lon_list = new float[14];
      gruan_right_lon_list = new float[14];
      gruan_top_lat_list = new float[14];
      gruan_bottom_lat_list = new float[14];

      int i;
      i=0;
      // Index 0 is the station chosen at startup by the constructor's setSelectedIndex(0).
      gruan_station_list[i] = "06260";
      gruan_city_list[i] = "Cabauw, Netherlands";
      gruan_latitude_list[i] = 51.97f;
      gruan_longitude_list[i] = 4.927f;
      // Each box brackets its station; here longitude 4.927 lies between 1.55 and 9.32, and
      // latitude 51.97 lies between 50.76 and 54.22.
      gruan_left_lon_list[i] = 1.55f;
      gruan_right_lon_list[i] = 9.32f;
      gruan_top_lat_list[i] = 54.22f;
      gruan_bottom_lat_list[i] = 50.76f;

      // The trailing number records the index this entry takes after the increment.
      i++;//1
      gruan_station_list[i] = "94120";
      gruan_city_list[i] = "Darwin, Australia";
      gruan_latitude_list[i] = -12.4296875f;
      gruan_longitude_list[i] = 130.86719f;
      gruan_left_lon_list[i] = 128.09f;
      gruan_right_lon_list[i] = 133.43f;
      gruan_top_lat_list[i] = -10.22f;
      gruan_bottom_lat_list[i] = -13.9f;

      i++;//2
      gruan_station_list[i] = "10393";
      gruan_city_list[i] = "Lindenburg, Germany";
      gruan_latitude_list[i] = 52.18f;
      gruan_longitude_list[i] = 14.06f;
      gruan_left_lon_list[i] = 9.66f;
      gruan_right_lon_list[i] = 18.39f;
      gruan_top_lat_list[i] = 54.57f;
      gruan_bottom_lat_list[i] = 50.73f;

      i++;//3
      gruan_station_list[i] = "70026";
      gruan_city_list[i] = "Barrow, Alaska, USA";
      gruan_latitude_list[i] = 71.32f;
      gruan_longitude_list[i] = -156.61f;
      // West longitudes are negative, so the left edge -164.93 is less than the right edge
      // -148.76, the same left-less-than-right order as the eastern stations.
      gruan_left_lon_list[i] = -164.93f;
      gruan_right_lon_list[i] = -148.76f;
      gruan_top_lat_list[i] = 73.43f;
      gruan_bottom_lat_list[i] = 69.62f;

      i++;//4
      gruan_station_list[i] = "72403";
      gruan_city_list[i] = "Beltsville, Maryland, USA";
      gruan_latitude_list[i] = 39.04f;
      gruan_longitude_list[i] = -76.92f;
      gruan_left_lon_list[i] = -80.72f;
      gruan_right_lon_list[i] = -73.9f;
      gruan_top_lat_list[i] = 41.13f;
      gruan_bottom_lat_list[i] = 37.37f;

      i++;//5
      gruan_station_list[i] = "72469";
      gruan_city_list[i] = "Boulder, Colorado, USA";
      gruan_latitude_list[i] = 40.1f;
      gruan_longitude_list[i] = -105.2f;
      gruan_left_lon_list[i] = -108.24f;
      gruan_right_lon_list[i] = -101.46f;
      gruan_top_lat_list[i] = 41.93f;
      gruan_bottom_lat_list[i] = 38.19f;

      i++;//6
      gruan_station_list[i] = "74646";
      gruan_city_list[i] = "Lamont, Oklahoma, USA";
      gruan_latitude_list[i] = 36.609375f;
      gruan_longitude_list[i] = -97.49219f;
      gruan_left_lon_list[i] = -100.44f;
      gruan_right_lon_list[i] = -93.89f;
      gruan_top_lat_list[i] = 38.73f;
      gruan_bottom_lat_list[i] = 34.99f;

      i++;//7
      gruan_station_list[i] = "93844";
      gruan_city_list[i] = "Lauder, New Zealand";
      gruan_latitude_list[i] = -45.05f;
      gruan_longitude_list[i] = 169.68f;
      gruan_left_lon_list[i] = 164.48f;
      gruan_right_lon_list[i] = 172.43f;
      gruan_top_lat_list[i] = -44.31f;
      gruan_bottom_lat_list[i] = -48.04f;

      i++;//8
      gruan_station_list[i] = "92044";
      gruan_city_list[i] = "Manus, Papua New Guinea";
      gruan_latitude_list[i] = -2.0703125f;
      gruan_longitude_list[i] = 147.42969f;
      gruan_left_lon_list[i] = 144.76f;
      gruan_right_lon_list[i] = 150.08f;
      // The top latitude 0.2 is just north of the equator, so the box spans both hemispheres while
      // the station lies at -2.07.
      gruan_top_lat_list[i] = 0.2f;
      gruan_bottom_lat_list[i] = -3.59f;

      i++;//9
      gruan_station_list[i] = "91532";
      gruan_city_list[i] = "Nauru, Nauru";
      gruan_latitude_list[i] = -0.5234375f;
      gruan_longitude_list[i] = 166.92188f;
      gruan_left_lon_list[i] = 160.76f;
      gruan_right_lon_list[i] = 173.08f;
      // Top 1.6 and bottom -2.18 also straddle the equator, with the station at -0.52.
      gruan_top_lat_list[i] = 1.6f;
      gruan_bottom_lat_list[i] = -2.18f;

      i++;//10
      gruan_station_list[i] = "06610";
      gruan_city_list[i] = "Payerne, Switzerland";
      gruan_latitude_list[i] = 46.820312f;
      gruan_longitude_list[i] = 6.953125f;
      gruan_left_lon_list[i] = 3.19f;
      gruan_right_lon_list[i] = 10.74f;
      gruan_top_lat_list[i] = 48.84f;
      gruan_bottom_lat_list[i] = 45.11f;

      i++;//11
      gruan_station_list[i] = "16320";
      gruan_city_list[i] = "Potenza, Italy";
      gruan_latitude_list[i] = 40.83f;
      gruan_longitude_list[i] = 14.17f;
      // This box is not centred on the station: longitude 14.17 lies just 0.33 degrees inside the
      // western edge and about 6.7 degrees from the eastern edge.
      gruan_left_lon_list[i] = 13.841f;
      gruan_right_lon_list[i] = 20.916f;
      gruan_top_lat_list[i] = 42.78f;
      gruan_bottom_lat_list[i] = 38.812f;

      i++;//12
      gruan_station_list[i] = "02836";
      gruan_city_list[i] = "Sodankyla, Finland";
      gruan_latitude_list[i] = 67.36719f;
      gruan_longitude_list[i] = 26.648438f;
      gruan_left_lon_list[i] = 19.87f;
      gruan_right_lon_list[i] = 33.34f;
      gruan_top_lat_list[i] = 69.52f;
      gruan_bottom_lat_list[i] = 65.47f;

      i++;//13
      // Index 13 fills the last slot of the 14-element arrays.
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
