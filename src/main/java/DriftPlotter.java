/*
 * Builds and runs the main Swing window for browsing balloon drift data in four tabs: an
 * introduction page and three display panels. The constructor creates the menus, sizes the frame,
 * fills the tabs and then registers the frame as listener for tab changes. The frame handles its
 * own events: menu items and the three introduction buttons reach actionPerformed, and tab
 * switches reach stateChanged. A tab switch stops any running animation, updates the Save Image
 * item and asks the newly shown panel to redraw. Save Image is passed on to whichever panel is
 * selected.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * One object acts as the window and as the action and change listener, so each handler tells
 * sources apart by comparing object identity.
 */
public class DriftPlotter extends JFrame implements ActionListener, ChangeListener {

	/**
	 * Static, so every DriftPlotter instance adds its menus to this one shared bar.
	 */
	static final JMenuBar mainMenuBar = new JMenuBar();

	protected JMenu file_menu;
	protected JMenuItem miOpen;
	protected JMenuItem miSaveImage;
	protected JMenuItem miQuit;
	protected JMenu about_menu;	
	protected JMenuItem miAbout;
	
	/**
	 * Tab order is fixed by the add calls in the constructor and must match the index constants
	 * below.
	 */
	private JTabbedPane tabbed_pane;
	
	private JPanel introduction_panel;
	
	/**
	 * Each panel is created once and kept for the life of the frame, so its state survives tab
	 * switches.
	 */
	private DriftContourPanel contour_panel;
	private DriftLevelPanel level_panel;
	private DriftAnimationPanel animation_panel;
	
	/**
	 * These buttons exist only on the introduction page and jump to the matching tab.
	 */
	private JButton level_button, animation_button, contour_button;
	
	/**
	 * Tab indexes, valid only while tabs are added in this order: introduction, level, animation,
	 * contour.
	 */
	static final int INTRODUCTION=0, LEVEL_DATA=1, ANIMATION=2, CONTOUR=3;
		
	/**
	 * Both values are passed to the About dialog.
	 */
	private final String version = "1.0";
	private final String date = "July 1, 2010";
		
	/**
	 * The window is built and shown from the constructor, so creating it is all that startup
	 * needs.
	 */
	public static void main(String args[]) {
		new DriftPlotter();
	}
	
	public DriftPlotter() {
		super();
		
		setTitle("DriftPlotter -- NOAA/NESDIS/STAR");
		
		// Menus must exist before enableControls runs, because it changes the Save Image item.
		addMenus();
		
		getContentPane().setLayout(new BorderLayout());
		
		Dimension screen_size = Toolkit.getDefaultToolkit().getScreenSize();
				
		// The frame sits at the top left and takes 90% of each screen dimension, cut down to whole
		// pixels; a 1920x1080 screen gives 1728x972.
		setBounds(0,0,(int)(.9*screen_size.width),(int)(.9*screen_size.height));
		
		tabbed_pane = new JTabbedPane();
		
		createIntroductionPanel();
		tabbed_pane.add("Introduction", introduction_panel);
		
		level_panel = new DriftLevelPanel();
		tabbed_pane.add("Level Drift", level_panel);
		
		animation_panel = new DriftAnimationPanel();
		tabbed_pane.add("Animation", animation_panel);
		
		contour_panel = new DriftContourPanel();
		tabbed_pane.add("Contour", contour_panel); 
		
		getContentPane().add(tabbed_pane);
		
		// The listener is added after this line, so building the tabs and choosing the first one
		// never calls stateChanged.
		tabbed_pane.setSelectedIndex(INTRODUCTION);
		tabbed_pane.addChangeListener(this);
		
		// On the introduction tab no branch in enableControls matches, so Save Image keeps the
		// enabled state set in addMenus.
		enableControls();
		
		// Closing the window ends the whole program, not just the frame.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				setVisible(false);
				System.exit(0);
			}
		});
				
		setVisible(true);			
	}
	
	/**
	 * Builds the start page: a banner and intro text at the top, then a row of three equal cells,
	 * each with a title, an image button and a description.
	 */
	private void createIntroductionPanel() {
		introduction_panel = new JPanel();
		introduction_panel.setLayout(new BorderLayout());
		
		JPanel panelNorth = new JPanel();
		panelNorth.setLayout(new BorderLayout()); 
		
		JPanel panelStars = new JPanel();
		panelStars.setBackground(Color.white);
			
		// The image is loaded as a class resource, so it is looked up relative to this class on
		// the classpath.
		ImageIcon iconStars = new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("images/STAR_banner.png")));
		
		panelStars.add(new JLabel(iconStars));
		
		panelNorth.add(panelStars,BorderLayout.NORTH);
		
		JTextArea textIntro = new JTextArea("\n" +
				"DriftPlotter is a program that displays radiosonde balloon drift data in 3 different ways, each of which is described below. The drift data comes from the NOAA Products Validation System (NPROVS), developed by NOAA/NESDIS/STAR, which collocates radiosonde observations with satellite product systems. The balloon drift information was extracted from the NPROVS data and made available for use with this program. Currently, the date range of the data is from June 2007 through June 2009.\n" +
				"\n" + 
				"To begin viewing the data, click on any one of the 3 images below or click on one of the tabs at the top of the window. Once you begin, the tabs can be used to switch between each type of display.\n"  +
				"\n" );
	
		// All description areas are read-only and wrap at word boundaries so they fit their cell
		// width.
		textIntro.setEditable(false);
		textIntro.setLineWrap(true);
		textIntro.setWrapStyleWord(true);
		
		JScrollPane scroll = new JScrollPane();
		
		JPanel panelText = new JPanel();
		panelText.setLayout(new GridLayout(1,1));
		
		scroll.getViewport().add(textIntro);
		panelText.add(scroll);
		panelNorth.add(panelText,BorderLayout.CENTER);
		
		introduction_panel.add(panelNorth,BorderLayout.NORTH);

		JPanel panelCenter = new JPanel();
		// One row, three columns with 10 pixel gaps, so the three cells share the width equally.
		panelCenter.setLayout(new GridLayout(1,3,10,10));
		
		JPanel panelLevelData = new JPanel();
		panelLevelData.setBackground(Color.white);
		panelLevelData.setLayout(new BorderLayout());
		JPanel panel_level1 = new JPanel();
		panel_level1.setLayout(new BorderLayout());
		
		JPanel title_level_panel = new JPanel();
		title_level_panel.add(new JLabel("Level Drift Locations"));
		panel_level1.add(title_level_panel, BorderLayout.NORTH);
		
		JPanel image_level_panel = new JPanel();
		ImageIcon level_button_icon = new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("images/level_button_icon.png")));
		level_button = new JButton(level_button_icon);
		// The frame handles the click in actionPerformed and moves to the level tab.
		level_button.addActionListener(this);		
		image_level_panel.add(level_button);
		panel_level1.add(image_level_panel, BorderLayout.CENTER);
		
		panelLevelData.add(panel_level1, BorderLayout.NORTH);
		
		JTextArea textLevelDrifts = new JTextArea("At selected radiosonde stations, a 2 year sample of balloon locations is displayed at a selected pressure level.\n" +
				"\n" +
				"Moving the pressure slider up and down will change the display to show the position at the new pressure level. As pressures higher in the atmosphere are chosen, the spread of the balloon trajectories is visualized.\n" +
				"\n" +
				"The individual balloon launches can be color-coded by season in order to show seasonal trends in drift trajectories and distances.");
				
		textLevelDrifts.setEditable(false);
		textLevelDrifts.setLineWrap(true);
		textLevelDrifts.setWrapStyleWord(true);
		
		// The scroll pane variable is reused for each cell, so each assignment must come before
		// that cell's text area is added to it.
		scroll = new JScrollPane();

		scroll.getViewport().add(textLevelDrifts);
		
		panelLevelData.add(scroll,BorderLayout.CENTER);
		
		panelCenter.add(panelLevelData);
		
		JPanel panelAnimation = new JPanel();
		panelAnimation.setBackground(Color.white);
		panelAnimation.setLayout(new BorderLayout());
		
		JPanel panel_animation1 = new JPanel();
		panel_animation1.setLayout(new BorderLayout());

		JPanel title_animation_panel = new JPanel();
		title_animation_panel.add(new JLabel("Drift Animation"));
		panel_animation1.add(title_animation_panel,BorderLayout.NORTH);

		JPanel image_animation_panel = new JPanel();
		ImageIcon animation_button_icon = new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("images/animation_button_icon.png")));
		animation_button = new JButton(animation_button_icon);
		animation_button.addActionListener(this);		
		image_animation_panel.add(animation_button);
		panel_animation1.add(image_animation_panel, BorderLayout.CENTER);
		
		panelAnimation.add(panel_animation1, BorderLayout.NORTH);
		
		JTextArea textAnimation = new JTextArea("At selected radiosonde locations, an animation trail of balloon launches is displayed that shows the path taken by each radiosonde.\n" +
				"\n" +
				"A set of media controls is used to play, pause, speed up and stop the animation. Other controls are available to skip to the next or previous balloon launch or to manually adjust the animation one pressure level at a time.");
		
		textAnimation.setEditable(false);
		textAnimation.setLineWrap(true);
		textAnimation.setWrapStyleWord(true);
				
		scroll = new JScrollPane();

		scroll.getViewport().add(textAnimation);	
		
		panelAnimation.add(scroll, BorderLayout.CENTER);
		panelCenter.add(panelAnimation);
		
		JPanel panelContour = new JPanel();
		panelContour.setBackground(Color.white);
		panelContour.setLayout(new BorderLayout());
		
		JPanel panel_contour1 = new JPanel();
		panel_contour1.setLayout(new BorderLayout());

		JPanel title_contour_panel = new JPanel();
		title_contour_panel.add(new JLabel("Drift Contour"));
		panel_contour1.add(title_contour_panel,BorderLayout.NORTH);

		JPanel image_contour_panel = new JPanel();
		ImageIcon contour_button_icon = new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("images/contour_button_icon.png")));
		contour_button = new JButton(contour_button_icon);
		contour_button.addActionListener(this);		
		image_contour_panel.add(contour_button);
		panel_contour1.add(image_contour_panel, BorderLayout.CENTER);
		
		panelContour.add(panel_contour1, BorderLayout.NORTH);
		
		JTextArea textContour = new JTextArea("A global set of radiosonde balloon drift distances is used to create a contour map that shows average drift distances over a 2 year period.\n" +
				"\n" +
				"Several sets of drift data are available and are divided into final drift (the distance of the balloon at its greatest height), maximum drift (the furthest distance that the balloon drifted from the station), and distances at several pre-defined pressure levels. The data sets are further divided into minimum, maximum and 25th, 50th anf 75th percentile distances. Finally, specific seasons can be chosen to view seasonal trends.\n" +
				"\n" + 
				"Many controls are available to customize the contour image. It is also possible to zoom in on a specific region of the Earth with a corresponding re-contouring of the image.");
		
		textContour.setEditable(false);
		textContour.setLineWrap(true);
		textContour.setWrapStyleWord(true);
				
		scroll = new JScrollPane();

		scroll.getViewport().add(textContour);	
		
		panelContour.add(scroll, BorderLayout.CENTER);
		panelCenter.add(panelContour);
		
		introduction_panel.add(panelCenter, BorderLayout.CENTER);
		}

	/**
	 * Menu items and buttons are routed by their runtime type, then matched by identity against
	 * the stored fields.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() instanceof JMenuItem) {
			// The Open item is disabled in addMenus, and this branch does nothing if it fires.
			if (e.getSource() == miOpen)
				;			// opening files is not supported
			else if (e.getSource() == miSaveImage)
				saveImage();			
			else if (e.getSource() == miQuit)
				System.exit(0);
			else if (e.getSource() == miAbout) 
				showAboutDialog();
		} else if (e.getSource() instanceof JButton) {
			// Choosing a tab here calls stateChanged, which refreshes the chosen panel.
			JButton button = (JButton) e.getSource();
				if (button == level_button) {
					tabbed_pane.setSelectedIndex(LEVEL_DATA);
				} else if (button == animation_button) {
					tabbed_pane.setSelectedIndex(ANIMATION);
				} else if (button == contour_button) {
					tabbed_pane.setSelectedIndex(CONTOUR);
				}
		}
	}
	
	/**
	 * Called on every change of selected tab, whether it comes from a tab click or from a button
	 * in actionPerformed.
	 */
	public void stateChanged(ChangeEvent e) {
		// Runs on every switch, even one to the animation tab, so an animation never keeps playing
		// after the user leaves and returns.
		animation_panel.stopAnimation();
		enableControls();
		// Only the panel now in view is redrawn; nothing is refreshed for the introduction tab.
		if (tabbed_pane.getSelectedIndex() == LEVEL_DATA)
			level_panel.updateImage();
		else if (tabbed_pane.getSelectedIndex() == ANIMATION)
			animation_panel.updateImage();
		else if (tabbed_pane.getSelectedIndex() == CONTOUR)
			contour_panel.updateImage();	
	}
			
	/**
	 * Chooses by the selected component, not by index; on the introduction or animation tab
	 * nothing is saved.
	 */
	private void saveImage() {
		if (tabbed_pane.getSelectedComponent() == contour_panel)
			contour_panel.saveImage();	
		else if (tabbed_pane.getSelectedComponent() == level_panel)
			level_panel.saveImage();	
		else if (tabbed_pane.getSelectedComponent() == animation_panel)
			;	// the animation has no image to save
	}
	
	/**
	 * Save Image is enabled only for the panels that have a still image to save.
	 */
	private void enableControls() {
		if (tabbed_pane.getSelectedComponent() == level_panel)
			miSaveImage.setEnabled(true);
		else if (tabbed_pane.getSelectedComponent() == animation_panel)
			miSaveImage.setEnabled(false);
		else if (tabbed_pane.getSelectedComponent() == contour_panel)
			miSaveImage.setEnabled(true);
	}
		
	private void showAboutDialog() {
		final String [] text= {"Developed by Sample Labs Inc. ", "for NOAA/NESDIS/STAR"};
		// Opens the About dialog with the program name, version, date and credit lines.
		AboutBox dlgAbout = new AboutBox("DriftPlotter", version, date, text);
		dlgAbout.setVisible(true);		
	}

	/**
	 * Each item gets the platform menu shortcut modifier, for example Ctrl on most systems, and
	 * the frame as its listener.
	 */
	private void addMenus() {
		file_menu = new JMenu("File");
	
		miOpen = new JMenuItem("Open...");
		miOpen.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
		// add returns the item it was given, so the enabled state is set on that same item.
		file_menu.add(miOpen).setEnabled(false);
		miOpen.addActionListener(this);						
		
		miSaveImage = new JMenuItem("Save Image...");
		miSaveImage.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
		file_menu.add(miSaveImage).setEnabled(true);
		miSaveImage.addActionListener(this);
			
		file_menu.addSeparator();
					
		miQuit = new JMenuItem("Quit");
		miQuit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
		file_menu.add(miQuit).setEnabled(true);
		miQuit.addActionListener(this);
		
		mainMenuBar.add(file_menu);
		
		about_menu = new JMenu("About");
		
		miAbout = new JMenuItem("About DriftPlotter...");
		miAbout.addActionListener(this);
		about_menu.add(miAbout).setEnabled(true);
		
		mainMenuBar.add(about_menu);
		
		// Installs the shared static bar on this frame.
		setJMenuBar(mainMenuBar);
	}
}
