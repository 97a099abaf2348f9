import java.io.BufferedReader;
import java.io.Externalizable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

/*
*  This class keeps all of the globals that need to be persistent across
*  different Pdisp projects.
*/

public class PdispGlobals implements Externalizable {

    static final long serialVersionUID = 1L;
    private int class_version = 1;

    /*  These are variables that need to remain global across different
     *  instances of this class: lookup tables and the last used paths.
     */
    private static boolean	variables_initialized;

    private static String[]	raob_instrument_types;
    private static String[]	cloud_amount_table;
    private static String[]	cloud_type_table;

    private static String	last_image_file;

    private static String	last_rawdata_directory;

    /*  Pdisp sensor types
     */
    public static final int RAOB_01	=	0;
    public static final int RAOB	=	1;
    public static final int	ATOVS		=	100;
    public static final int	ATOVS1000	=	150;
    public static final int	HIST_TOVS	=	175;
    public static final int	EU_ATOVS	=	190;
    public static final int	GOES		=	200;
    public static final int	MIRS		=	300;
    public static final int	MIRS_02		=	301;
    public static final int	AIRS_01		=	400;
    public static final int	AIRS		=	401;
    public static final int	COSMIC		=	500;
    public static final int	COSMIC501	=	501;
    public static final int	IASI		=	600;
    public static final int	EU_IASI		=	601;


    public PdispGlobals () {

	/*  Since many different class instances will call this constructor,
	 *  the initialization should only occur on the first time around.
	 *  Otherwise, existing data could get clobbered at various points.
	 */
	if (!variables_initialized) {
	    initialize ();
	}
    }
    public void initialize () {
 
	/*  Fill the table of RAOB instrument types.  This table is read out
	 *  of a resource file.
	 */
	readRaobTypes ();

	/*  Fill the table of cloud amounts.  This table is read out
	 *  of a resource file.
	 */
	readCloudAmounts ();

	/*  Fill the table of cloud type.  This table is read out
	 *  of a resource file.
	 */
	readCloudTypes ();

	last_image_file = "";
	try {
	    last_rawdata_directory = System.getProperty("user.dir");
	} catch (Exception e) {}
	
	variables_initialized = true;
    }

    public void setLastImageFile (String filepath) {
    	last_image_file = filepath;
    }
    public String getLastImageFile () {
    	return last_image_file;
    }
    public void setLastRawDataDirectory (String directory_path) {
    	last_rawdata_directory = directory_path;
    }
    public String getLastRawDataDirectory () {
    	return last_rawdata_directory;
    }
    public String getRaobInstrumentType (int index) {
    
	index = Math.max (index, 0);
	index = Math.min (index, (raob_instrument_types.length - 1));
	return raob_instrument_types[index];
    }
    public String getCloudAmount (int index) {

	index = Math.max (index, 0);
	index = Math.min (index, (cloud_amount_table.length - 1));
	return cloud_amount_table[index];
    }
    public String getRaobCloudType (int index) {

	index = Math.max (index, 0);
	index = Math.min (index, (cloud_type_table.length - 1));
	return cloud_type_table[index];
    }

    private void readRaobTypes () {

	/*  The table contains descriptions of the RAOB instrument types.
	 */
	raob_instrument_types = new String[256];

	/*  First clear the table
	 */
	for (int ii=0; ii<256; ii++) {
    	    raob_instrument_types[ii] = "Undefined";
	}
	InputStream instream;

	/*  Read the lines out of a resource file.
	 */
	try {
    	    instream = getClass().getResourceAsStream ("data/raob_types.dat");
    	    InputStreamReader isr = new InputStreamReader (instream);
    	    BufferedReader in = new BufferedReader (isr);
    
    	    /*  Read the descriptions of the instrument types.  The types are
	     *  separated in pairs; the number, and the description.  
	     */
    	    Vector lines = new Vector (512);
    	    String record = " ";
    	    while (record != null) {
    		record = in.readLine ();
    
    		if (record != null) lines.add (record);
	    }

	    int size = lines.size() / 2;
    	    raob_instrument_types = new String[size];

	    for (int ii=0; ii<size; ii++) {
		String record0 = (String)lines.elementAt (ii*2);
		raob_instrument_types[ii] = (String)lines.elementAt (ii*2+1);
	    }
	} catch (Exception e) {
	    System.out.println (e);
	}
    }

    private void readCloudAmounts () {

	/*  The table contains descriptions of the cloud amounts
	 *  and associated numbers.
	 */
	cloud_amount_table = new String[16];

	/*  First clear the table
	 */
	for (int ii=0; ii<16; ii++) {
    	    cloud_amount_table[ii] = "Undefined";
	}
	InputStream instream;

	/*  Read the lines out of a resource file.
	 */
	try {
    	    instream = getClass().getResourceAsStream ("data/cloud_amounts.txt");
    	    InputStreamReader isr = new InputStreamReader (instream);
    	    BufferedReader in = new BufferedReader (isr);
    
    	    /*  Read the descriptions of the cloud amounts.  The amounts are
	     *  separated in pairs; the number, and the description.  
	     */
    	    Vector lines = new Vector (512);
    	    String record = " ";
    	    while (record != null) {
    		record = in.readLine ();
    
    		if (record != null) lines.add (record);
	    }

	    int size = lines.size() / 2;
    	    cloud_amount_table = new String[size];

	    for (int ii=0; ii<size; ii++) {
		String record0 = (String)lines.elementAt (ii*2);
		cloud_amount_table[ii] = (String)lines.elementAt (ii*2+1);
	    }
	} catch (Exception e) {
	    System.out.println (e);
	}
    }

    private void readCloudTypes () {

	/*  The table contains descriptions of the cloud types
	 *  and associated numbers.
	 */
	cloud_type_table = new String[64];

	/*  First clear the table
	 */
	for (int ii=0; ii<64; ii++) {
    	    cloud_type_table[ii] = "Undefined";
	}
	InputStream instream;

	/*  Read the lines out of a resource file
	 */
	try {
    	    instream = getClass().getResourceAsStream ("data/cloud_types.txt");
    	    InputStreamReader isr = new InputStreamReader (instream);
    	    BufferedReader in = new BufferedReader (isr);
    
    	    /*  Read the descriptions of the cloud types.  The types  are
	     *  separated in pairs; the number, and the description.  
	     */
    	    Vector lines = new Vector (512);
    	    String record = " ";
    	    while (record != null) {
    		record = in.readLine ();
    
    		if (record != null) lines.add (record);
	    }

	    int size = lines.size() / 2;
    	    cloud_type_table = new String[size];

	    for (int ii=0; ii<size; ii++) {
		String record0 = (String)lines.elementAt (ii*2);
		cloud_type_table[ii] = (String)lines.elementAt (ii*2+1);
	    }
	} catch (Exception e) {
	    System.out.println (e);
	}
    }

    /*  These methods are used to serialize the persistent PdispGlobals data.
     */
    public void writeExternal (ObjectOutput output) throws IOException {

	/*  First write the class version & then the last used paths.
	*/
	output.writeInt (class_version);

	output.writeObject (last_image_file);
	output.writeObject (last_rawdata_directory);
    }

    public void readExternal (ObjectInput input) throws IOException,
					    ClassNotFoundException {

	int version;

	initialize ();

	/*  First read the class version & then the last used paths.
	*/
	version = input.readInt ();

	switch (version) {

	    case 1:
    		readVersion01 (input);
		break;
	}

    }
    private void readVersion01 (ObjectInput input) throws IOException, 
					    	ClassNotFoundException {

	last_image_file = (String) input.readObject ();
	last_rawdata_directory = (String) input.readObject ();
    }
}
