/*
 * Wraps one fixed-layout radiosonde record of 2000 shorts and turns its scaled integer fields into
 * station metadata, temperature, dewpoint and mixing-ratio profiles, interpolated values and HTML
 * report rows. addDataBuffer must run before anything reads buffer: it copies the record and sets
 * contains_data, which the profile, collocation and report builders check before touching the
 * buffer. Small private decoders each read one block of the buffer, turn the -32768 missing marker
 * into -999.99 and apply that block's scale. The public builders combine those arrays with
 * PressureLevels tables, chosen by the flag at buffer[10], and with EdgeUtils conversions.
 * Standard and significant levels are merged by pressure both for the drift summary and for the
 * level table.
 */
import java.awt.Color;
import java.util.Vector;

//----------------------------------------------------------------------
//
//	Filename:	RaobRecordVersion01.java
//
//
//----------------------------------------------------------------------

public class RaobRecordVersion01 extends DataGroup
{
	/**
	 * Copy of the record made by addDataBuffer; null until then, so every accessor that reads it
	 * needs that call first. A slot equal to -32768 means the field is missing.
	 */
	private short buffer[];
	/**
	 * Group type supplied by the caller and handed back unchanged by getGroupType; nothing in this
	 * class interprets it.
	 */
	private int data_group_type;
	private String data_group_name;
	/**
	 * True once addDataBuffer has seen at least one slot that is not -32768; the profile,
	 * collocation and report builders return nulls, empty vectors or a notice while it is false.
	 */
	private boolean contains_data;
	/**
	 * Cutoff for moisture points in millibars: dewpoint and mixing-ratio levels are kept only at
	 * pressures of 200 or more, so nothing at a smaller pressure is plotted.
	 */
	private float TOP_MOISTURE_PRESSURE = 200;	//	mb


	/**
	 * Stores the name and type, then loads the record at once, so contains_data is set by
	 * addDataBuffer rather than here.
	 */
	public RaobRecordVersion01(short raob_data[], String aoi_name, int type)
	{
		data_group_name = aoi_name;
		data_group_type = type;
		addDataBuffer(raob_data);
	}


	/**
	 * Builds an empty group; buffer stays null until addDataBuffer is called.
	 */
	public RaobRecordVersion01(String aoi_name, int type)
	{
		contains_data = false;
		data_group_name = aoi_name;
		data_group_type = type;
	}


	/**
	 * Leaves name, type and buffer unset; only containsData and the methods returning constants
	 * work before addDataBuffer.
	 */
	public RaobRecordVersion01()
	{
		contains_data = false;
	}


	/**
	 * Copies exactly 2000 shorts into a new array, so an input shorter than that throws
	 * ArrayIndexOutOfBoundsException and anything past index 1999 is ignored. contains_data ends
	 * true if any one slot differs from -32768; a record made entirely of that marker counts as
	 * empty. Calling this again replaces the previous record and recomputes the flag.
	 */
	public void addDataBuffer(short raob_data[])
	{
		buffer = new short[2000];

		// Reset first so loading an all-missing record clears a true left by an earlier load.
		contains_data = false;
		for(int i = 0; i < buffer.length; ++i)
		{
			buffer[i] = raob_data[i];
			if(buffer[i] != -32768)
				contains_data = true;
		}
	}


	public boolean containsData()
	{
		return contains_data;
	}


	//
	//	private boolean usesNewPressureLevels()
	//
	//	Description:
	//	Determines if we need to use the new pressure levels.
	//
	//	ReturnValue:
	//	true if the record is flagged for the new pressure levels
	//
	private boolean usesNewPressureLevels()
	{
		boolean new_levels = false;

		//	the record marks the new pressure level set with a 1
		if(buffer[10] == 1)
			new_levels = true;

		return new_levels;
	}


	//	return the type of this group
	public int getGroupType()
	{
		return data_group_type;
	}


	//	get the group description with the station ID
	public String getGroupDescription()
	{
		// Goes through getRaobID, which reads buffer, so this needs a loaded record.
		return "Radiosonde " + getRaobID();
	}


	//	get extra group information
	//	raob instrument type is specified here
	public String getExtraGroupInfo()
	{
		// Wraps the raw instrument number from buffer[43] in parentheses with a leading space,
		// e.g. 52 gives " (52)".
		return " (" + getInstrumentType() + ")";
	}


	//	get the station ID
	public String getRaobID()
	{
		// Each of buffer[29..31] packs two character codes as first*100+second; integer division
		// and remainder split them, e.g. 4849 gives codes 48 and 49. A code of 0 becomes a NUL
		// character in the string rather than being dropped, so the result always has six
		// characters.
		char characters[] = new char[6];

		short highTwoChars = buffer[29];
		characters[0] = (char)(highTwoChars/100);
		characters[1] = (char)(highTwoChars%100);

		short middleTwoChars = buffer[30];
		characters[2] = (char)(middleTwoChars/100);
		characters[3] = (char)(middleTwoChars%100);

		short lowTwoChars = buffer[31];
		characters[4] = (char)(lowTwoChars/100);
		characters[5] = (char)(lowTwoChars%100);

		return new String(characters);
	}


	//	get latitude
	public float getLatitude()
	{
		// Stored in 128ths of a degree, e.g. 5120/128 = 40.0; a missing -32768 comes back as
		// -256.0 since no marker check is made.
		return (float)buffer[39]/(float)128.0;
	}


	//	get longitude
	public float getLongitude()
	{
		// Same 128ths scaling as the latitude, read from buffer[40], e.g. -11264/128 = -88.0.
		return (float)buffer[40]/(float)128.0;
	}


	//	get the distance stored in the record
	public int getDistance()
	{
		// Returned exactly as stored in buffer[26], with no scaling and no missing-value check.
		return buffer[26];
	}


	//	get time of the location part of the group in 24 hour hh:mm UTC
	public String getTimeString()
	{
		// buffer[38] holds hhmm as one number; e.g. 905 splits into hour 9 and minute 5 and is
		// formatted as "09:05". Each part below 10 gets one leading zero.
		int hour = buffer[38]/100, minute = buffer[38] % 100;

		String hour_string = "" + hour;
		if(hour < 10)
			hour_string = "0" + hour_string;

		String minute_string = "" + minute;
		if(minute < 10)
			minute_string = "0" + minute;

		return "" + hour_string + ":" + minute_string;
	}


	//	get time of the location part of the group as an integer value
	public int getTime()
	{
		// Appends two zero digits to the stored hhmm, e.g. 1230 becomes 123000, giving an
		// hhmmss-style integer.
		return buffer[38]*100;
	}


	//	Returns the raob hour as a time flag:
	//	1 for 21-03 UTC, 2 for 03-09 UTC, 3 for 09-15 UTC, 4 for 15-21 UTC,
	//	-32768 for any other hour value
	public int getRaobTimeFlag()
	{
		// Stays -32768 when no range matches; e.g. a missing time of -32768 gives hour -327, which
		// fails every test.
		int flag = -32768;
		int raob_hour = buffer[38]/100;

		// Hours 21 through 24 and 0 through 2 both give flag 1, so that window wraps midnight;
		// e.g. 1230 gives hour 12 and flag 3.
		if(raob_hour >= 21 && raob_hour <= 24)
			flag = 1;
		else if(raob_hour >= 0 && raob_hour < 3)
			flag = 1;
		else if(raob_hour >= 3 && raob_hour < 9)
			flag = 2;
		else if(raob_hour >= 9 && raob_hour < 15)
			flag = 3;
		else if(raob_hour >= 15 && raob_hour < 21)
			flag = 4;

		return flag;
	}


	//	get date in mm/dd/yyyy string
	public String getDateString()
	{
		// The month is written without padding but a single-digit day gets a leading zero, e.g.
		// month 3, day 5, year 2010 gives "3/05/2010".
		short month = buffer[36], day = buffer[37];
		String date = "" + month + "/";

		if(day < 10)
			date += "0";

		//	years below 2000 are stored as an offset from 2000
		int year = buffer[35];
		// E.g. a stored 7 becomes 2007, while 2010 passes through unchanged.
		if(year < 2000)
		{
			year = 2000 + year;
		}

		return date + day + "/" + year;
	}


	//	get year-month-day in one integer value like [yyyymmdd]
	public int getDate()
	{
		// Combines the stored fields by place value, e.g. year 2010, month 3, day 5 gives
		// 20100305; the year is used as stored.
		return buffer[35]*10000 + buffer[36]*100 + buffer[37];
	}


	//	get the station terrain
	public int getTerrain() {
		// Values 0 to 4 pass through; anything else, including the -32768 marker, becomes 5, which
		// getTerrainString reports as Unknown.
		int terrain = buffer[44];
		if(terrain < 0 || terrain > 4) {
			terrain = 5;
		}
		return terrain;
	}


	/**
	 * Maps getTerrain's 0 to 4 to labels; 5 matches no case and keeps the initial "Unknown".
	 */
	public String getTerrainString() {
		String terrain_string = "Unknown";

		int terrain = getTerrain();
		switch(terrain) {
			case 0:
				terrain_string = "Island Coast";
				break;
			case 1:
				terrain_string = "Mainland Inland";
				break;
			case 2:
				terrain_string = "Mainland Coast";
				break;
			case 3:
				terrain_string = "Island Inland";
				break;
			case 4:
				terrain_string = "Ship";
				break;
		}

		return terrain_string;
	}


	//	this derived class should not have a sea/nonsea value
	public boolean hasSeaNonseaValue()
	{
		// Constant answer for this record type; getSeaNonseaValue pairs with it by returning
		// -32768.
		return false;
	}


	//	get and return the sea/nonsea value as an integer
	//	return -32768 if the data group does not have a sea/nonsea value
	public int getSeaNonseaValue()
	{
		return -32768;
	}


	//	this derived class should not have a QC flag
	public boolean hasQCFlag()
	{
		return false;
	}


	//	get QC flag
	//	if this info does not exist, then just return true
	public boolean getQCFlag()
	{
		// Reports a pass because there is no QC flag, so filters that keep only true values never
		// drop this group.
		return true;
	}


	//	this derived class does not have a cloud flag
	public boolean hasCloudFlag()
	{
		return false;
	}


	//	return the integer cloud flag
	//	always -32768 since this type does not support clouds
	public int getCloudFlag()
	{
		return -32768;
	}


	//	this derived class should not have a day/night flag
	public boolean hasDayNightFlag()
	{
		return false;
	}


	//	get and return the day/night flag as an integer
	//	return -32768 if the data group does not have a day/night flag
	public int getDayNightFlag()
	{
		return -32768;
	}


	public int[] getRaobNetworkFlags() {
		// Copies buffer[159..161] in order into a new array without checking for -32768, so a
		// missing slot comes back as that marker.
		int network_flags[] = new int[3];

		network_flags[0] = buffer[159];
		network_flags[1] = buffer[160];
		network_flags[2] = buffer[161];

		return network_flags;
	}


	//	get the surface pressure
	public float getSurfacePressure()
	{
		// Dividing by 1.0 only turns the short into a float; the stored value is already whole
		// millibars, e.g. 1013 gives 1013.0, and a missing slot gives -32768.0.
		return (float)buffer[153]/(float)1.0;
	}


	//	return surface-specific information as an array of objects
	//	objects should contain:
	//	0 (String) = station ID label
	//	1 (Float) = surface pressure, bad value = -32768
	//	2 (Float) = always -32768
	//	3 (Integer) = station terrain
	public Vector getSurfaceData()
	{
		// Holds exactly four entries in the order listed above; callers read them by position.
		Vector data_list = new Vector(4);

		data_list.add(getGroupDescription());

		float surface_pressure = getSurfacePressure();
		// Zero, negative or missing pressures are normalised to -32768, so slot 1 has a single
		// bad-value form.
		if(surface_pressure <= 0)
			surface_pressure = (float)-32768;
		data_list.add(new Float(surface_pressure));

		PressureLevels levels = new PressureLevels();
		levels.getPressureLevel(surface_pressure);
		if(usesNewPressureLevels())
			levels.getNewAtovsTempPressureLevel(surface_pressure);

		// Slot 2 is a fixed -32768 for this record type.
		data_list.add(new Float(-32768));

		int station_terrain = getTerrain();
		// Already limited to 0..5 by getTerrain, 5 meaning unknown.
		data_list.add(new Integer(station_terrain));

		return data_list;
	}


	//	get all cloud data in a Vector object
	//	Objects are:
	//	(String) description
	//	(Float) cloud type, -32768
	//	(Float) cloud top pressure, -32768
	//	(Float) cloud bottom pressure, -32768
	//	(Boolean) overcast flag, false
	public Vector getCloudTopData()
	{
	    // One layer of five entries: the description, then three -32768 floats and a false
	    // overcast flag.
	    int num_cloud_layers = 1;
		Vector data_list = new Vector(num_cloud_layers*5);

		data_list.add(getGroupDescription());
		data_list.add(new Float((float)-32768));
		data_list.add(new Float((float)-32768));
		data_list.add(new Float((float)-32768));
		data_list.add(new Boolean(false));

		return data_list;
	}


	//	get the instrument type of the raob
	public int getInstrumentType()
	{
		// Raw instrument number; getSondeType and getExtraGroupInfo are both derived from it.
		return buffer[43];
	}


	//	get radiation correction flag values
	//	this will always be array length 2 for current derived classes
	public int[] getRadiationCorrectionFlags()
	{
		int radcor_values[] = new int[2];

		// Slot 0 is the record's own flag at buffer[11]; slot 1 is always 3.
		radcor_values[0] = buffer[11];
		radcor_values[1] = 3;

		return radcor_values;
	}


	//	get names of seperate profile objects that may be
	//	returned by the profile functions
	public String[] getProfileNames()
	{
		// Index order matches the six slots filled by getTemperatureProfiles and
		// getDewpointProfiles; the leading spaces indent the five sub-entries under "Radiosonde"
		// and are trimmed away by getTemperatureData and its sibling builders.
		String profile_names[] = new String[6];

		profile_names[0] = "Radiosonde";
		profile_names[1] = "   Forecast";
		profile_names[2] = "   Std Observed";
		profile_names[3] = "   Std Radcor";
		profile_names[4] = "   Sig Observed";
		profile_names[5] = "   Sig Radcor";

		return profile_names;
	}


	//	get temperature profiles, these are displayed in different colors
	public Profile[] getTemperatureProfiles()
	{
		// Six slots in getProfileNames order; each ends as a filled Profile or null, so callers
		// must null-check every entry.
		Profile temp_profiles[] = new Profile[6];
		int i, temp_level;
		float temperature_value, temperature_pressure;

		// Without data all six slots stay null and buffer is never read.
		if(!containsData())
		{
			for(i = 0; i < temp_profiles.length; ++i)
			{
				temp_profiles[i] = null;
			}
		}
		else
		{
			PressureLevels levels = new PressureLevels();

			//	get surface pressure info
			float surface_pressure = getSurfacePressure();

			// Slot 0 holds the 42 observed temperatures, each placed at the pressure of level i+1
			// from whichever table usesNewPressureLevels selects.
			temp_profiles[0] = new Profile(0, "Radiosonde", 0, Color.black, 1, 0);

			float original_temperatures[] = getTemperatures();

			for(i = 0; i < 42; ++i)
			{
				// Only the -999.99 marker is skipped here, unlike the > 0 test in the standard and
				// significant loops, so any decoded value, even a negative one, becomes a point.
				if(original_temperatures[i] != -999.99f)
				{
					temp_level = i + 1;
					// The flag is re-read for each level but cannot change mid-loop, so all points
					// of one profile come from the same pressure table.
					if(usesNewPressureLevels())
						temperature_pressure = levels.getNewAtovsTempPressure(temp_level);
					else
						temperature_pressure = levels.getPressure(temp_level);
					temperature_value = original_temperatures[i];
					temp_profiles[0].addItem(temperature_pressure, temperature_value);
				}
			}
			// Every slot gets the surface pressure before trimProfile, and a profile left with no
			// points after trimming is replaced by null so empty curves never reach the caller.
			temp_profiles[0].setSurfacePressure(surface_pressure);
			temp_profiles[0].trimProfile();
			if(temp_profiles[0].getNumberOfPoints() == 0)
			{
				temp_profiles[0] = null;
			}

			//	forecast temperatures
			temp_profiles[1] = new Profile(0, "   Forecast", 0, Color.black, 1, 0);

			// These forecast temperatures already carry the moisture division that
			// getInterpolatedFcstTemperatures applies on levels 24 to 42.
			float interp_fcst_temperatures[] = getInterpolatedFcstTemperatures();

			for(i = 0; i < 42; ++i)
			{
				if(interp_fcst_temperatures[i] != -999.99f)
				{
					temp_level = i + 1;
					if(usesNewPressureLevels())
						temperature_pressure = levels.getNewAtovsTempPressure(temp_level);
					else
						temperature_pressure = levels.getPressure(temp_level);
					temperature_value = interp_fcst_temperatures[i];
					temp_profiles[1].addItem(temperature_pressure, temperature_value);
				}
			}
			temp_profiles[1].setSurfacePressure(surface_pressure);
			temp_profiles[1].trimProfile();
			if(temp_profiles[1].getNumberOfPoints() == 0)
			{
				temp_profiles[1] = null;
			}

			//	standard level profiles
			temp_profiles[2] = new Profile(0, "   Std Observed", 0, Color.black, 1, 0);

			float std_level_temperatures[] = getStandardTemperatures();

			// Standard levels run from index 17 down to 0, so points are added in reverse index
			// order; the > 0 test drops the -999.99 marker and any non-positive temperature.
			for(i = 17; i >= 0; --i)
			{

				if(std_level_temperatures[i] > 0)
				{
					//	use the standard pressure of the level
					temp_profiles[2].addItem(levels.getStdPressure(i+1), std_level_temperatures[i]);
				}
			}
			temp_profiles[2].setSurfacePressure(surface_pressure);
			temp_profiles[2].trimProfile();
			if(temp_profiles[2].getNumberOfPoints() == 0)
			{
				temp_profiles[2] = null;
			}

			//	standard level radcor profiles
			temp_profiles[3] = new Profile(0, "   Std Radcor", 0, Color.black, 1, 0);

			float std_radcor_level_temperatures[] = getStandardRadcorTemperatures();

			for(i = 17; i >= 0; --i)
			{
				if(std_radcor_level_temperatures[i] > 0)
				{
					//	use the standard pressure of the level
					temp_profiles[3].addItem(levels.getStdPressure(i + 1), std_radcor_level_temperatures[i]);
				}
			}
			temp_profiles[3].setSurfacePressure(surface_pressure);
			temp_profiles[3].trimProfile();
			if(temp_profiles[3].getNumberOfPoints() == 0)
			{
				temp_profiles[3] = null;
			}

			//	significant level temperature profile
			int num_sig_levels = getNumSigLevels();
			// The count stored at buffer[428] limits the significant-level loops; a count above
			// 100 would index past these 100-entry arrays and throw, and zero or a negative count
			// adds no points.
			float sig_level_pressures[] = getSigPressures();

			temp_profiles[4] = new Profile(0, "   Sig Observed", 0, Color.black, 1, 0);

			float sig_level_temperatures[] = getSigTemperatures();

			// Walks the counted levels backwards and keeps a level only when both its pressure and
			// its temperature are positive, so a -999.99 in either array drops the point.
			for(i = num_sig_levels - 1; i >= 0; --i)
			{
				if(sig_level_pressures[i] > 0 && sig_level_temperatures[i] > 0)
				{
					temp_profiles[4].addItem(sig_level_pressures[i], sig_level_temperatures[i]);
				}
			}
			temp_profiles[4].setSurfacePressure(surface_pressure);
			temp_profiles[4].trimProfile();
			if(temp_profiles[4].getNumberOfPoints() == 0)
			{
				temp_profiles[4] = null;
			}

			//	significant level radcor profile
			temp_profiles[5] = new Profile(0, "   Sig Radcor", 0, Color.black, 1, 0);

			float sig_radcor_level_temperatures[] = getSigRadcorTemperatures();

			for(i = num_sig_levels - 1; i >= 0; --i)
			{
				// Radcor points reuse the observed significant-level pressures; only the
				// temperature array differs from slot 4.
				if(sig_level_pressures[i] > 0 && sig_radcor_level_temperatures[i] > 0)
				{
					temp_profiles[5].addItem(sig_level_pressures[i], sig_radcor_level_temperatures[i]);
				}
			}
			temp_profiles[5].setSurfacePressure(surface_pressure);
			temp_profiles[5].trimProfile();
			if(temp_profiles[5].getNumberOfPoints() == 0)
			{
				temp_profiles[5] = null;
			}
		}	// if(!containsData())

		return temp_profiles;
	}


	//	get dewpoint profiles, these are displayed in different colors
	public Profile[] getDewpointProfiles()
	{
		// Mirrors getTemperatureProfiles slot for slot, but every moisture point must also lie at
		// a pressure of at least TOP_MOISTURE_PRESSURE.
		Profile dewpoint_profiles[] = new Profile[6];
		int i, temp_level;
		float dewpoint_value, dewpoint_pressure;

		if(!containsData())
		{
			for(i = 0; i < dewpoint_profiles.length; ++i)
			{
				dewpoint_profiles[i] = null;
			}
		}
		else
		{
			PressureLevels levels = new PressureLevels();

			//	get surface pressure info
			float surface_pressure = getSurfacePressure();

			dewpoint_profiles[0] = new Profile(0, "Radiosonde", 0, Color.black, 1, 1);

			float original_dewpoints[] = getDewpoints();

			// Only 19 moisture levels exist, and they are placed with the moisture pressure table
			// rather than the 42-level temperature table.
			for(i = 0; i < 19; ++i)
			{
				temp_level = i + 1;
				float levelPressure;
				if(usesNewPressureLevels())
					levelPressure = levels.getNewAtovsMoisturePressure(temp_level);
				else
					levelPressure = levels.getWVPressure(temp_level);
				// E.g. a level at 150 mb is dropped even with a valid dewpoint, while one at 300
				// mb is kept.
				if(original_dewpoints[i] != -999.99f && levelPressure >= TOP_MOISTURE_PRESSURE)
				{
					dewpoint_pressure = levelPressure;
					dewpoint_value = original_dewpoints[i];
					dewpoint_profiles[0].addItem(dewpoint_pressure, dewpoint_value);
				}
			}
			dewpoint_profiles[0].setSurfacePressure(surface_pressure);
			dewpoint_profiles[0].trimProfile();
			if(dewpoint_profiles[0].getNumberOfPoints() == 0)
			{
				dewpoint_profiles[0] = null;
			}

			//	forecast dewpoints from the forecast mixing ratios
			dewpoint_profiles[1] = new Profile(0, "   Forecast", 0, Color.black, 1, 1);

			// The forecast dewpoint curve is built from forecast mixing ratios, converting each
			// one to a dewpoint at its own level pressure.
			float interp_fcst_w_vapors[] = getInterpolatedFcstWaterVapors();

			for(i = 0; i < 19; ++i)
			{
				float levelPressure;
				temp_level = i + 1;
				if(usesNewPressureLevels())
					levelPressure = levels.getNewAtovsMoisturePressure(temp_level);
				else
					levelPressure = levels.getWVPressure(temp_level);
				if(interp_fcst_w_vapors[i] != -999.99f && levelPressure >= TOP_MOISTURE_PRESSURE)
				{
					dewpoint_pressure = levelPressure;
					dewpoint_value =
						EdgeUtils.convertToDewPoint(interp_fcst_w_vapors[i], dewpoint_pressure);
					dewpoint_profiles[1].addItem(dewpoint_pressure, dewpoint_value);
				}
			}
			dewpoint_profiles[1].setSurfacePressure(surface_pressure);
			dewpoint_profiles[1].trimProfile();
			if(dewpoint_profiles[1].getNumberOfPoints() == 0)
			{
				dewpoint_profiles[1] = null;
			}

			//	standard level profiles
			dewpoint_profiles[2] = new Profile(0, "   Std Observed", 0, Color.black, 1, 1);

			// Standard-level dewpoints are already stored as temperatures, so they are added
			// directly once they pass the 200 mb cutoff.
			float std_level_temperatures[] = getStandardDewpointTemperatures();

			for(i = 17; i >= 0; --i)
			{
				float stdPressure = levels.getStdPressure(i + 1);
				if(std_level_temperatures[i] > 0 && stdPressure >= TOP_MOISTURE_PRESSURE)
				{
					//	use the standard pressure of the level
					dewpoint_profiles[2].addItem(stdPressure, std_level_temperatures[i]);
				}
			}
			dewpoint_profiles[2].setSurfacePressure(surface_pressure);
			dewpoint_profiles[2].trimProfile();
			if(dewpoint_profiles[2].getNumberOfPoints() == 0)
			{
				dewpoint_profiles[2] = null;
			}

			//	standard radcor level profiles
			dewpoint_profiles[3] = new Profile(0, "   Std Radcor", 0, Color.black, 1, 1);

			float std_radcor_level_temperatures[] = getStandardRadcorDewpointTemperatures();

			for(i = 17; i >= 0; --i)
			{
				float stdPressure = levels.getStdPressure(i + 1);
				if(std_radcor_level_temperatures[i] > 0 && stdPressure >= TOP_MOISTURE_PRESSURE)
				{
					//	use the standard pressure of the level
					dewpoint_profiles[3].addItem(stdPressure, std_radcor_level_temperatures[i]);
				}
			}
			dewpoint_profiles[3].setSurfacePressure(surface_pressure);
			dewpoint_profiles[3].trimProfile();
			if(dewpoint_profiles[3].getNumberOfPoints() == 0)
			{
				dewpoint_profiles[3] = null;
			}

			//	significant level dewpoint profile
			int num_sig_levels = getNumSigLevels();
			float sig_level_pressures[] = getSigPressures();

			dewpoint_profiles[4] = new Profile(0, "   Sig Observed", 0, Color.black, 1, 1);

			float sig_level_temperatures[] = getSigDewpointTemperatures();

			// Same reverse walk as the temperature version, with the added pressure cutoff applied
			// to each significant level.
			for(i = num_sig_levels - 1; i >= 0; --i)
			{
				if(sig_level_pressures[i] > 0 && sig_level_pressures[i] >= TOP_MOISTURE_PRESSURE &&
				sig_level_temperatures[i] > 0)
				{
					dewpoint_profiles[4].addItem(sig_level_pressures[i], sig_level_temperatures[i]);
				}
			}
			dewpoint_profiles[4].setSurfacePressure(surface_pressure);
			dewpoint_profiles[4].trimProfile();
			if(dewpoint_profiles[4].getNumberOfPoints() == 0)
			{
				dewpoint_profiles[4] = null;
			}

			//	significant level radcor profile
			dewpoint_profiles[5] = new Profile(0, "   Sig Radcor", 0, Color.black, 1, 1);

			float sig_radcor_level_temperatures[] = getSigRadcorDewpointTemperatures();

			for(i = num_sig_levels - 1; i >= 0; --i)
			{
				if(sig_level_pressures[i] > 0 && sig_level_pressures[i] >= TOP_MOISTURE_PRESSURE &&
					sig_radcor_level_temperatures[i] > 0)
				{
					dewpoint_profiles[5].addItem(sig_level_pressures[i], sig_radcor_level_temperatures[i]);
				}
			}
			dewpoint_profiles[5].setSurfacePressure(surface_pressure);
			dewpoint_profiles[5].trimProfile();
			if(dewpoint_profiles[5].getNumberOfPoints() == 0)
			{
				dewpoint_profiles[5] = null;
			}
		}	// if(!containsData())

		return dewpoint_profiles;
	}


	//	get the water vapor mixing ratio profiles
	private Profile[] getWaterVaporProfiles()
	{
		// Two slots, observed and forecast, holding mixing ratios as decoded rather than converted
		// to dewpoints; only getWaterVaporData calls this.
		Profile water_vapor_profiles[] = new Profile[2];
		int i, temp_level;
		float w_vapor_value, w_vapor_pressure;

		if(!containsData())
		{
			water_vapor_profiles[0] = null;
			water_vapor_profiles[1] = null;
		}
		else
		{
			PressureLevels levels = new PressureLevels();

			//	get surface pressure info
			float surface_pressure = getSurfacePressure();

			water_vapor_profiles[0] = new Profile(0, "Radiosonde", 0, Color.black, 1, 1);

			float original_w_vapors[] = getWaterVapors();

			for(i = 0; i < 19; ++i)
			{
				temp_level = i + 1;
				float levelPressure;
				if(usesNewPressureLevels())
					levelPressure = levels.getNewAtovsMoisturePressure(temp_level);
				else
					levelPressure = levels.getWVPressure(temp_level);
				// Same filtering as the dewpoint curves: skip the -999.99 marker and any level at
				// a pressure below the 200 mb cutoff.
				if(original_w_vapors[i] != -999.99f && levelPressure >= TOP_MOISTURE_PRESSURE)
				{
					w_vapor_pressure = levelPressure;
					w_vapor_value = original_w_vapors[i];
					water_vapor_profiles[0].addItem(w_vapor_pressure, w_vapor_value);
				}
			}
			water_vapor_profiles[0].setSurfacePressure(surface_pressure);
			water_vapor_profiles[0].trimProfile();
			if(water_vapor_profiles[0].getNumberOfPoints() == 0)
			{
				water_vapor_profiles[0] = null;
			}

			//	forecast mixing ratios
			water_vapor_profiles[1] = new Profile(0, "   Forecast", 0, Color.black, 1, 1);

			float interp_fcst_w_vapors[] = getInterpolatedFcstWaterVapors();

			for(i = 0; i < 19; ++i)
			{
				temp_level = i + 1;
				float levelPressure;
				if(usesNewPressureLevels())
					levelPressure = levels.getNewAtovsMoisturePressure(temp_level);
				else
					levelPressure = levels.getWVPressure(temp_level);
				if(interp_fcst_w_vapors[i] != -999.99f && levelPressure >= TOP_MOISTURE_PRESSURE)
				{
					w_vapor_pressure = levelPressure;
					w_vapor_value = interp_fcst_w_vapors[i];
					water_vapor_profiles[1].addItem(w_vapor_pressure, w_vapor_value);
				}
			}
			water_vapor_profiles[1].setSurfacePressure(surface_pressure);
			water_vapor_profiles[1].trimProfile();
			if(water_vapor_profiles[1].getNumberOfPoints() == 0)
			{
				water_vapor_profiles[1] = null;
			}
		}	// if(!containsData())

		return water_vapor_profiles;
	}


	//	types 3, 4 and 5 (radcor) have no values, 0 and 6 are temperatures
	//	(6 forecast), all other types are moisture values (7 and 8 forecast,
	//	1 and 7 as mixing ratio, the rest as dewpoint)
	public float getDataValue(int type, float pressure)
	{
		// Starts at -32768, which is also what comes back for the radcor types and for pressures
		// greater than the surface pressure.
		float value = -32768, surface_pressure = 0;
		float temperatures[], p_levels[], w_levels[], w_to_dwpt[];
		surface_pressure = getSurfacePressure();
		// Only pressures no larger than the surface pressure, i.e. at or above the ground, are
		// evaluated; e.g. with a surface of 1000 mb a request at 1010 mb returns -32768.
		if(surface_pressure == -999.99f || pressure <= surface_pressure)
		{
			if(type == 3 || type == 4 || type == 5)
			{
				value = -32768;
			}
			else if(type == 0 || type == 6)
			{
				// Temperature types interpolate over all 42 levels, using observed temperatures
				// for type 0 and forecast temperatures for type 6.
				PressureLevels levels = new PressureLevels();
				p_levels = levels.getPressures();
				if(usesNewPressureLevels())
					p_levels = levels.getNewAtovsTempPressures();
				temperatures = getTemperatures();
				if(type == 6)
					temperatures = getInterpolatedFcstTemperatures();
				value = EdgeUtils.interpolateTemperature(pressure, temperatures, p_levels);
			}
			else
			{
				PressureLevels levels = new PressureLevels();
				w_levels = levels.getWVPressures();
				if(usesNewPressureLevels())
					w_levels = levels.getNewAtovsMoisturePressures();
				// Moisture is interpolated as dewpoint, not mixing ratio: each valid mixing ratio
				// is converted at its own level, the dewpoint curve is interpolated at the
				// requested pressure, and types 1 and 7 turn the result back into a mixing ratio
				// at that pressure.
				temperatures = getWaterVapors();
				if(type == 7 || type == 8)
					temperatures = getInterpolatedFcstWaterVapors();
				// w_to_dwpt is the same freshly built array, so the loop below overwrites the
				// mixing ratios in place with dewpoints.
				w_to_dwpt = temperatures;
				for(int i = 0; i < w_to_dwpt.length; ++i)
				{
					if(w_to_dwpt[i] != -999.99f)
						w_to_dwpt[i] = EdgeUtils.convertToDewPoint(w_to_dwpt[i], w_levels[i]);
				}
				value = EdgeUtils.interpolateTemperature(pressure, w_to_dwpt, w_levels);
				// A -32768 result from the interpolation is passed through without conversion.
				if(value != -32768)
				{
					if(type == 1 || type == 7)
						value = EdgeUtils.convertToMixingRatio(pressure, value);
				}
			}
		}

		return value;
	}	// RaobRecordVersion01::getDataValue()


	/**********************************************************************

								METHOD



	Name:	getDataForVstats()



	Purpose:			Returns 6 vectors, each holding the temperature

						pressures, temperatures, moisture pressures and

						dewpoints of one profile type



	Input Parm:

	Output Parm:

	Return

	value:		Vector[] array of vectors with float arrays



	**********************************************************************/

	public Vector[] getDataForVstats(int type)
	{
		// Slots are 0 observed, 1 forecast, 2 standard, 3 standard radcor, 4 significant and 5
		// significant radcor; each vector holds four float arrays in the order temperature
		// pressures, temperatures, moisture pressures, moisture values.
		Vector data_vectors[] = new Vector[6];

		for(int j = 0; j < data_vectors.length; ++j)
			data_vectors[j] = new Vector(4);

		PressureLevels levels = new PressureLevels();
		float pressures[] = levels.getPressures();
		float w_pressures[] = levels.getWVPressures();
		float std_pressures[] = levels.getStdPressures();
		if(usesNewPressureLevels())
		{
			pressures = levels.getNewAtovsTempPressures();
			w_pressures = levels.getNewAtovsMoisturePressures();
		}

		// The top valid pressure is stored in tenths, e.g. 1000 means 100.0 mb; every temperature
		// level at a smaller pressure gets -999.99 as its pressure so the consumer skips it. The
		// change is made on the array that PressureLevels returned.
		float top_valid_pressure = ((float)buffer[182])/((float)10);
		for(int k = 0; k < pressures.length; ++k)
		{
			if(pressures[k] < top_valid_pressure)
				pressures[k] = -999.99f;
		}

		// Moisture levels are cut at the pressure from buffer[181] only when type is 0; for any
		// other type all moisture pressures are kept.
		if(type == 0) {
			top_valid_pressure = ((float)buffer[181])/((float)10);
			for(int k = 0; k < w_pressures.length; ++k)
			{
				if(w_pressures[k] < top_valid_pressure)
					w_pressures[k] = -999.99f;
			}
		}

		float temperatures[] = getTemperatures();
		float w_vapors[] = getDewpoints();

		// Vector 0 carries observed dewpoints, not mixing ratios, beside the cut pressure arrays.
		data_vectors[0].add(pressures);
		data_vectors[0].add(temperatures);
		data_vectors[0].add(w_pressures);
		data_vectors[0].add(w_vapors);

		// Forecast moisture is converted to dewpoint at the moisture pressure of each level;
		// -999.99 entries stay -999.99.
		temperatures = getInterpolatedFcstTemperatures();
		float w_vapor_mixing_ratios[] = getInterpolatedFcstWaterVapors();
		w_vapors = new float[w_vapor_mixing_ratios.length];
		for(int j = 0; j < w_vapor_mixing_ratios.length; ++j)
		{
			if(w_vapor_mixing_ratios[j] != -999.99f)
				w_vapors[j] = EdgeUtils.convertToDewPoint(w_vapor_mixing_ratios[j], w_pressures[j]);
			else
				w_vapors[j] = -999.99f;
		}

		// Vectors 0 and 1 hold the same pressure array objects, so a later change to one is seen
		// through both.
		data_vectors[1].add(pressures);
		data_vectors[1].add(temperatures);
		data_vectors[1].add(w_pressures);
		data_vectors[1].add(w_vapors);

		// Standard and significant arrays are reversed so index 0 holds the last stored entry;
		// e.g. the 18 standard pressures come out with former index 17 first.
		float levels_buffer[] = new float[std_pressures.length];
		for(int i = 0; i < std_pressures.length; ++i)
			levels_buffer[i] = std_pressures[std_pressures.length - 1 - i];
		temperatures = getStandardTemperatures();
		float temperatures_buffer[] = new float[temperatures.length];
		for(int i = 0; i < temperatures.length; ++i)
			temperatures_buffer[i] = temperatures[temperatures.length - 1 - i];
		w_vapors = getStandardDewpointTemperatures();
		float w_vapors_buffer[] = new float[w_vapors.length];
		for(int i = 0; i < w_vapors.length; ++i)
			w_vapors_buffer[i] = w_vapors[w_vapors.length - 1 - i];

		data_vectors[2].add(levels_buffer);
		data_vectors[2].add(temperatures_buffer);
		// The standard vectors use levels_buffer for both pressure slots because standard
		// temperatures and dewpoints share levels; vector 3 holds this same array.
		data_vectors[2].add(levels_buffer);
		data_vectors[2].add(w_vapors_buffer);

		temperatures = getStandardRadcorTemperatures();
		float radcor_temperatures_buffer[] = new float[temperatures.length];
		for(int i = 0; i < temperatures.length; ++i)
			radcor_temperatures_buffer[i] = temperatures[temperatures.length - 1 - i];
		w_vapors = getStandardRadcorDewpointTemperatures();
		float radcor_w_vapors_buffer[] = new float[w_vapors.length];
		for(int i = 0; i < w_vapors.length; ++i)
			radcor_w_vapors_buffer[i] = w_vapors[w_vapors.length - 1 - i];

		data_vectors[3].add(levels_buffer);
		data_vectors[3].add(radcor_temperatures_buffer);
		data_vectors[3].add(levels_buffer);
		data_vectors[3].add(radcor_w_vapors_buffer);

		// All 100 significant slots are reversed, not only the counted ones, so unused -999.99
		// slots come first; vectors 4 and 5 share sig_levels_buffer.
		levels_buffer = getSigPressures();
		float sig_levels_buffer[] = new float[levels_buffer.length];
		for(int i = 0; i < levels_buffer.length; ++i)
			sig_levels_buffer[i] = levels_buffer[levels_buffer.length - 1 - i];
		temperatures = getSigTemperatures();
		temperatures_buffer = new float[temperatures.length];
		for(int i = 0; i < temperatures.length; ++i)
			temperatures_buffer[i] = temperatures[temperatures.length - 1 - i];
		w_vapors = getSigDewpointTemperatures();
		w_vapors_buffer = new float[w_vapors.length];
		for(int i = 0; i < w_vapors.length; ++i)
			w_vapors_buffer[i] = w_vapors[w_vapors.length - 1 - i];

		data_vectors[4].add(sig_levels_buffer);
		data_vectors[4].add(temperatures_buffer);
		data_vectors[4].add(sig_levels_buffer);
		data_vectors[4].add(w_vapors_buffer);

		temperatures = getSigRadcorTemperatures();
		temperatures_buffer = new float[temperatures.length];
		for(int i = 0; i < temperatures.length; ++i)
			temperatures_buffer[i] = temperatures[temperatures.length - 1 - i];
		w_vapors = getSigRadcorDewpointTemperatures();
		w_vapors_buffer = new float[w_vapors.length];
		for(int i = 0; i < w_vapors.length; ++i)
			w_vapors_buffer[i] = w_vapors[w_vapors.length - 1 - i];

		data_vectors[5].add(sig_levels_buffer);
		data_vectors[5].add(temperatures_buffer);
		data_vectors[5].add(sig_levels_buffer);
		data_vectors[5].add(w_vapors_buffer);

		return data_vectors;
	}



	//	the following are private methods to retrieve portions of the
	//	raob data record in it's original (short int) format


	private float[] getTemperatures()
	{
		int i;

		// Fills 42 levels from buffer[71..112], one decoded temperature per level.
		float temperatures[] = new float[42];

		//	the 72-113 position contains temperature data
		for(i = 0; i < 42; ++i)
		{
			temperatures[i] = getTemperatureValue(i);
		}

		return temperatures;
	}


	private float getTemperatureValue(int i)
	{
		float temperature;

		//	initialize the temperature value if bad
		//	into a bad-value so we can test for it later
		temperature = -999.99f;

		// Positions in the record are counted from 1, so i = 0 reads buffer[71]. Values are in
		// 64ths, e.g. 17600/64 = 275.0.
		if(buffer[72 + i - 1] != -32768)
			temperature = (float)buffer[72 + i - 1]/(float)64.0;

		return temperature;
	}


	private float[] getWaterVapors()
	{
		int i;

		float water_vapors[] = new float[19];

		for(i = 0; i < 19; ++i)
		{
			water_vapors[i] = getWaterVaporValue(i);
		}

		return water_vapors;
	}


	private float getWaterVaporValue(int i)
	{
		float water_vapor_value;

		water_vapor_value = -999.99f;

		// Mixing ratios are stored as 1024 times their natural log, so exp(stored/1024) decodes
		// them; e.g. 2358 gives about 10.0, and 0 gives 1.0. The 19 levels sit at
		// buffer[113..131].
		if(buffer[114 + i - 1] != -32768)
		{
			water_vapor_value =
			(float)Math.exp((float)buffer[114 + i - 1]/(float)1024.0);
		}

		return water_vapor_value;
	}


	private float[] getDewpoints()
	{
		int i;

		float dewpoints[] = new float[19];

		for(i = 0; i < 19; ++i)
		{
			dewpoints[i] = getDewpointValue(i);
		}

		return dewpoints;
	}


	private float getDewpointValue(int i)
	{
		float dewpoint_value;

		dewpoint_value = -999.99f;

		// Observed dewpoints on the 19 moisture levels sit at buffer[132..150], in 64ths like the
		// temperatures.
		if(buffer[133 + i - 1] != -32768)
		{
			dewpoint_value =
			(float)buffer[133 + i - 1]/(float)64.0;
		}

		return dewpoint_value;
	}


	private float[] getInterpolatedFcstTemperatures()
	{
		int i;
		float temperature;

		float temperatures[] = new float[42];

		for(i = 0; i < 42; ++i)
		{
			// Forecast temperatures sit at buffer[1729..1770] with the same 64ths scaling as the
			// observed ones.
			if(buffer[1730 + i - 1] != -32768)
			{
				temperature = (float)buffer[1730 + i - 1]/(float)64.0;
				temperatures[i] = temperature;
			}
			else
			{
				temperatures[i] = -999.99f;
			}
		}

		float mixing_ratio;
		float w_vapors[] = getInterpolatedFcstWaterVapors();
		// Levels 24 to 42, indexes 23 to 41, are paired with moisture levels 1 to 19 through i -
		// 23; each pair with both values present is divided by 1 + 0.61 w/1000, e.g. 280.0 with w
		// = 10 becomes 280.0/1.0061, about 278.30.
		for(i = 23; i < 42; ++i)
		{
			//	If mixing ratio available at same level then calculate the virtual temperature
			if(temperatures[i] != -999.99f && w_vapors[i - 23] != -999.99f)
			{
				mixing_ratio = w_vapors[i - 23]/1000.0f;
				temperatures[i] /= 1.0f + 0.61f * mixing_ratio;
			}
		}

		return temperatures;
	}


	private float[] getInterpolatedFcstWaterVapors()
	{
		int i;
		float w_vapor_value;

		float w_vapors[] = new float[19];

		for(i = 0; i < 19; ++i)
		{
			if(buffer[1772 + i - 1] != -32768)
			{
				// Forecast mixing ratios at buffer[1771..1789], log-encoded as in
				// getWaterVaporValue.
				w_vapor_value = (float)Math.exp(buffer[1772 + i - 1]/1024.0);
				w_vapors[i] = w_vapor_value;
			}
			else
			{
				w_vapors[i] = -999.99f;
			}
		}

		return w_vapors;
	}


	private float[] getStandardTemperatures()
	{
		int i;
		float temperature;

		float temperatures[] = new float[18];

		//	the 195-212 position contains standard pressure temperature
		for(i = 0; i < 18; ++i)
		{
			// Standard-level temperatures are stored in tenths and then offset by 273.16, e.g.
			// -125 gives -12.5 + 273.16 = 260.66.
			if(buffer[195 + i - 1] == -32768)
				temperatures[i] = -999.99f;
			else
			{
				temperature = buffer[195 + i - 1];
				temperatures[i] = (float)(temperature/10.0) + (float)273.16;
			}
		}

		return temperatures;
	}


	private float[] getStandardRadcorTemperatures()
	{
		int i;
		float temperature;

		float temperatures[] = new float[18];

		for(i = 0; i < 18; ++i)
		{
			// Radcor copies at buffer[212..229], with the same scaling and marker as the observed
			// standard temperatures.
			if(buffer[213 + i - 1] == -32768)
				temperatures[i] = (float)-999.99;
			else
			{
				temperature = buffer[213 + i - 1];
				temperatures[i] = (float)(temperature/10.0) + (float)273.16;
			}
		}

		return temperatures;
	}



	private float[] getStandardForecastTemperatures()
	{
		int i;
		float temperature;

		float temperatures[] = new float[18];

		for(i = 0; i < 18; ++i)
		{
			// Forecast standard temperatures at buffer[230..247], decoded like the observed ones
			// and without the moisture division that getCategory1Data applies.
			if(buffer[231 + i - 1] == -32768)
				temperatures[i] = (float)-999.99;
			else
			{
				temperature = buffer[231 + i - 1];
				temperatures[i] = (float)(temperature/10.0) + (float)273.16;
			}
		}

		return temperatures;
	}


	private float[] getStandardDewpointTemperatures()
	{
		int i;
		float temperature;

		float temperatures[] = new float[18];

		for(i = 0; i < 18; ++i)
		{
			// Dewpoints at buffer[248..265] use the temperature scaling, so the result is a
			// temperature rather than a mixing ratio.
			if(buffer[249 + i - 1] == -32768)
				temperatures[i] = (float)-999.99;
			else
			{
				temperature = buffer[249 + i - 1];
				temperatures[i] = (float)(temperature/10.0) + (float)273.16;
			}
		}

		return temperatures;
	}


	private float[] getStandardRadcorDewpointTemperatures()
	{
		int i;
		float temperature;

		float temperatures[] = new float[18];

		for(i = 0; i < 18; ++i)
		{
			// Radcor dewpoints at buffer[266..283], same scaling.
			if(buffer[267 + i - 1] == -32768)
				temperatures[i] = (float)-999.99;
			else
			{
				temperature = buffer[267 + i - 1];
				temperatures[i] = (float)(temperature/10.0) + (float)273.16;
			}
		}

		return temperatures;
	}


	private float[] getStandardForecastDewpointTemperatures()
	{
		int i;

		float dewpoints[] = new float[18];
		float w_vapor_mixing_ratio;

		PressureLevels levels = new PressureLevels();

		for(i = 0; i < 18; ++i)
		{
			// Mixing ratios at buffer[284..301] are decoded from their log form and converted to a
			// dewpoint at standard level i+1.
			if(buffer[285 + i - 1] != -32768)
			{
				w_vapor_mixing_ratio = (float)Math.exp((float)buffer[285 + i - 1]/(float)1024.0);
				dewpoints[i] = EdgeUtils.convertToDewPoint(w_vapor_mixing_ratio, levels.getStdPressure(i+1));
			}
			else
				dewpoints[i] = -999.99f;
		}

		return dewpoints;
	}


	private int getNumSigLevels()
	{
		// Returned as stored; callers loop up to this count over arrays of 100 slots.
		return buffer[429 - 1];
	}


	private float[] getSigPressures()
	{
		int i;
		float sig_pressure;

		float sig_pressures[] = new float[100];

		for(i = 0; i < 100; ++i)
		{
			// Pressures at buffer[429..528] are in tenths, e.g. 8505 gives 850.5 mb.
			if(buffer[430 + i - 1] == -32768)
				sig_pressures[i] = -999.99f;
			else
			{
				sig_pressure = buffer[430 + i - 1];
				sig_pressures[i] = sig_pressure/(float)10.0;
			}
		}

		return sig_pressures;
	}


	private float[] getSigTemperatures()
	{
		int i;
		float temperature;

		float temperatures[] = new float[100];

		//	the 530-629 position contains significant level temperature
		for(i = 0; i < 100; ++i)
		{
			// Tenths plus 273.16, as for the standard levels; the block is buffer[529..628].
			if(buffer[530 + i - 1] == -32768)
				temperatures[i] = -999.99f;
			else
			{
				temperature = buffer[530 + i - 1];
				temperatures[i] = temperature/(float)10.0 + (float)273.16;
			}
		}

		return temperatures;
	}


	private float[] getSigRadcorTemperatures()
	{
		int i;
		float temperature;

		float temperatures[] = new float[100];

		for(i = 0; i < 100; ++i)
		{
			// Radcor temperatures at buffer[629..728], same scaling.
			if(buffer[630 + i - 1] == -32768)
				temperatures[i] = -999.99f;
			else
			{
				temperature = buffer[630 + i - 1];
				temperatures[i] = temperature/(float)10.0 + (float)273.16;
			}
		}

		return temperatures;
	}



	private float[] getSigForecastTemperatures()
	{
		int i;
		float temperature;

		float temperatures[] = new float[100];

		for(i = 0; i < 100; ++i)
		{
			// Forecast temperatures at buffer[729..828], same scaling.
			if(buffer[730 + i - 1] == -32768)
				temperatures[i] = -999.99f;
			else
			{
				temperature = buffer[730 + i - 1];
				temperatures[i] = temperature/(float)10.0 + (float)273.16;
			}
		}

		return temperatures;
	}


	private float[] getSigDewpointTemperatures()
	{
		int i;
		float temperature;

		float temperatures[] = new float[100];
		getSigTemperatures();

		for(i = 0; i < 100; ++i)
		{
			// Dewpoints at buffer[829..928] share the temperature scaling.
			if(buffer[830 + i - 1] == -32768)
				temperatures[i] = -999.99f;
			else
			{
				temperature = buffer[830 + i - 1];
				temperatures[i] = temperature/(float)10.0 + (float)273.16;
			}
		}

		return temperatures;
	}


	private float[] getSigRadcorDewpointTemperatures()
	{
		int i;
		float temperature;

		float temperatures[] = new float[100];
		getSigTemperatures();

		for(i = 0; i < 100; ++i)
		{
			// Radcor dewpoints at buffer[929..1028], same scaling.
			if(buffer[930 + i - 1] == -32768)
				temperatures[i] = -999.99f;
			else
			{
				temperature = buffer[930 + i - 1];
				temperatures[i] = temperature/(float)10.0 + (float)273.16;
			}
		}

		return temperatures;
	}


	private float[] getSigForecastDewpointTemperatures()
	{
		int i;

		float dewpoints[] = new float[100];
		float w_vapor_mixing_ratio;
		float sig_level_temperatures[] = getSigTemperatures();
		float sig_level_pressures[] = getSigPressures();

		for(i = 0; i < 100; ++i)
		{
			// A forecast dewpoint is computed only where the level has both an observed
			// temperature and a pressure, since the conversion needs the level pressure; otherwise
			// the slot gets -999.99.
			if(sig_level_temperatures[i] != -999.99f && sig_level_pressures[i] != -999.99f)
			{
				// Log-encoded mixing ratios at buffer[1029..1128].
				if(buffer[1030 + i - 1] != -32768)
				{
					w_vapor_mixing_ratio = (float)Math.exp(buffer[1030 + i - 1]/(float)1024.0);
					dewpoints[i] =
					EdgeUtils.convertToDewPoint(w_vapor_mixing_ratio, sig_level_pressures[i]);
				}
				else
				{
					dewpoints[i] = -999.99f;
				}
			}
			else
			{
				dewpoints[i] = -999.99f;
			}
		}

		return dewpoints;
	}

	private float[][] getCategory1Data()
	{
		// Added before and removed after the moisture division below, so column 2 stays in the
		// units it was read in.
		float offset = (float)273.13;

		// One row per standard level and twelve columns, each column read from its own 18-short
		// block; blocks start at 194, 212, 230, 248, 266, 284, 302, 320, 338, 356, 374 and then
		// 410, so the block at 392 is not read.
		float category1_data[][] = new float[18][12];

		for(int i = 0; i < 18; ++i)
		{
			// Columns 0 to 4 are tenths, e.g. 152 gives 15.2.
			if(buffer[194 + i] != -32768)
				category1_data[i][0] = buffer[194 + i]/(float)10.0;
			else
				category1_data[i][0] = -999.99f;

			if(buffer[212 + i] != -32768)
				category1_data[i][1] = buffer[212 + i]/(float)10.0;
			else
				category1_data[i][1] = -999.99f;

			if(buffer[230 + i] != -32768)
				category1_data[i][2] = buffer[230 + i]/(float)10.0;
			else
				category1_data[i][2] = -999.99f;

			if(buffer[248 + i] != -32768)
				category1_data[i][3] = buffer[248 + i]/(float)10.0;
			else
				category1_data[i][3] = -999.99f;

			if(buffer[266 + i] != -32768)
				category1_data[i][4] = buffer[266 + i]/(float)10.0;
			else
				category1_data[i][4] = -999.99f;

			//	exponent needed for the mixing ratio
			if(buffer[284 + i] != -32768)
				category1_data[i][5] = (float)Math.exp((float)buffer[284 + i]/(float)1024.0);
			else
				category1_data[i][5] = -999.99f;

			// Column 6 is whole units; getDriftPositions and getDataGroupData treat it as the
			// drift time and use its presence to decide which standard levels carry drift data.
			if(buffer[302 + i] != -32768)
				category1_data[i][6] = buffer[302 + i]/(float)1.0;
			else
				category1_data[i][6] = -999.99f;

			// Columns 7 and 8 use the 128ths scaling of the station latitude and longitude and
			// serve as the drift latitude and longitude.
			if(buffer[320 + i] != -32768)
				category1_data[i][7] = buffer[320 + i]/(float)128.0;
			else
				category1_data[i][7] = -999.99f;

			if(buffer[338 + i] != -32768)
				category1_data[i][8] = buffer[338 + i]/(float)128.0;
			else
				category1_data[i][8] = -999.99f;

			// Columns 9 to 11 are whole-number flags, printed as integers in the level table.
			if(buffer[356 + i] != -32768)
				category1_data[i][9] = buffer[356 + i]/(float)1.0;
			else
				category1_data[i][9] = -999.99f;

			if(buffer[374 + i] != -32768)
				category1_data[i][10] = buffer[374 + i]/(float)1.0;
			else
				category1_data[i][10] = -999.99f;

			if(buffer[410 + i] != -32768)
				category1_data[i][11] = buffer[410 + i]/(float)1.0;
			else
				category1_data[i][11] = -999.99f;

			// Column 2 is divided by 1 + 0.61 w/1000 with the column 5 mixing ratio, after
			// shifting by the offset; e.g. 10.0 with w = 10 gives 283.13/1.0061 - 273.13, about
			// 8.28. If either value is missing column 2 keeps what was read.
			if(category1_data[i][2] != -999.99f)
			{
				if(category1_data[i][5] != -999.99f)
				{
					category1_data[i][2] = (category1_data[i][2] + offset)/
					(1 + 0.61f*(category1_data[i][5]/(float)1000.0));
					category1_data[i][2] = category1_data[i][2] - offset;
				}
			}
		}

		return category1_data;
	}



	private float[][] getCategory2Data()
	{
		float offset = (float)273.13;

		// One row per significant slot and fourteen columns, read from 100-short blocks starting
		// at 429 and every 100 after it up to 1629, then 1829; the block at 1729 is not read here.
		float category2_data[][] = new float[100][14];

		for(int i = 0; i < 100; ++i)
		{
			// Column 0 is the level pressure in tenths, which getDriftPositions and
			// getDataGroupData use to decide whether the level exists.
			if(buffer[429 + i] != -32768)
				category2_data[i][0] = buffer[429 + i]/(float)10.0;
			else
				category2_data[i][0] = -999.99f;

			if(buffer[529 + i] != -32768)
				category2_data[i][1] = buffer[529 + i]/(float)10.0;
			else
				category2_data[i][1] = -999.99f;

			if(buffer[629 + i] != -32768)
				category2_data[i][2] = buffer[629 + i]/(float)10.0;
			else
				category2_data[i][2] = -999.99f;

			if(buffer[729 + i] != -32768)
				category2_data[i][3] = buffer[729 + i]/(float)10.0;
			else
				category2_data[i][3] = -999.99f;

			if(buffer[829 + i] != -32768)
				category2_data[i][4] = buffer[829 + i]/(float)10.0;
			else
				category2_data[i][4] = -999.99f;

			if(buffer[929 + i] != -32768)
				category2_data[i][5] = buffer[929 + i]/(float)10.0;
			else
				category2_data[i][5] = -999.99f;

			//	exponent needed for the mixing ratio
			if(buffer[1029 + i] != -32768)
				category2_data[i][6] = (float)Math.exp((float)buffer[1029 + i]/(float)1024.0);
			else
				category2_data[i][6] = -999.99f;

			// Column 7 is the drift time in whole units, columns 8 and 9 the drift latitude and
			// longitude in 128ths, and columns 10 to 13 whole-number flags.
			if(buffer[1129 + i] != -32768)
				category2_data[i][7] = buffer[1129 + i]/(float)1.0;
			else
				category2_data[i][7] = -999.99f;

			if(buffer[1229 + i] != -32768)
				category2_data[i][8] = buffer[1229 + i]/(float)128.0;
			else
				category2_data[i][8] = -999.99f;

			if(buffer[1329 + i] != -32768)
				category2_data[i][9] = buffer[1329 + i]/(float)128.0;
			else
				category2_data[i][9] = -999.99f;

			if(buffer[1429 + i] != -32768)
				category2_data[i][10] = buffer[1429 + i]/(float)1.0;
			else
				category2_data[i][10] = -999.99f;

			if(buffer[1529 + i] != -32768)
				category2_data[i][11] = buffer[1529 + i]/(float)1.0;
			else
				category2_data[i][11] = -999.99f;

			if(buffer[1629 + i] != -32768)
				category2_data[i][12] = buffer[1629 + i]/(float)1.0;
			else
				category2_data[i][12] = -999.99f;

			if(buffer[1829 + i] != -32768)
				category2_data[i][13] = buffer[1829 + i]/(float)1.0;
			else
				category2_data[i][13] = -999.99f;

			// Column 3 gets the same moisture division as column 2 of getCategory1Data, using
			// column 6 as the mixing ratio.
			if(category2_data[i][3] != -999.99f)
			{
				if(category2_data[i][6] != -999.99f)
				{
					category2_data[i][3] = (category2_data[i][3] + offset)/
					(1 + 0.61f*(category2_data[i][6]/(float)1000.0));
					category2_data[i][3] = category2_data[i][3] - offset;
				}
			}
		}

		return category2_data;
	}



	private float[][] getCategory5Data()
	{
		// Two rows and fourteen columns; each column comes from a pair of adjacent shorts, with
		// pairs starting at 1929 and every 2 up to 1953, then 1957, so row i reads the i-th short
		// of each pair. No moisture division is applied to these rows.
		float category5_data[][] = new float[2][14];

		for(int i = 0; i < 2; ++i)
		{
			if(buffer[1929 + i] != -32768)
				category5_data[i][0] = buffer[1929 + i]/(float)10.0;
			else
				category5_data[i][0] = -999.99f;

			if(buffer[1931 + i] != -32768)
				category5_data[i][1] = buffer[1931 + i]/(float)10.0;
			else
				category5_data[i][1] = -999.99f;

			if(buffer[1933 + i] != -32768)
				category5_data[i][2] = buffer[1933 + i]/(float)10.0;
			else
				category5_data[i][2] = -999.99f;

			if(buffer[1935 + i] != -32768)
				category5_data[i][3] = buffer[1935 + i]/(float)10.0;
			else
				category5_data[i][3] = -999.99f;

			if(buffer[1937 + i] != -32768)
				category5_data[i][4] = buffer[1937 + i]/(float)10.0;
			else
				category5_data[i][4] = -999.99f;

			if(buffer[1939 + i] != -32768)
				category5_data[i][5] = buffer[1939 + i]/(float)10.0;
			else
				category5_data[i][5] = -999.99f;

			// Column 6 is log-encoded; getDataGroupData skips columns 5 and 6 when it prints these
			// rows.
			if(buffer[1941 + i] != -32768)
				category5_data[i][6] = (float)Math.exp((float)buffer[1941 + i]/(float)1024.0);
			else
				category5_data[i][6] = -999.99f;

			if(buffer[1943 + i] != -32768)
				category5_data[i][7] = buffer[1943 + i]/(float)1.0;
			else
				category5_data[i][7] = -999.99f;

			if(buffer[1945 + i] != -32768)
				category5_data[i][8] = buffer[1945 + i]/(float)128.0;
			else
				category5_data[i][8] = -999.99f;

			if(buffer[1947 + i] != -32768)
				category5_data[i][9] = buffer[1947 + i]/(float)128.0;
			else
				category5_data[i][9] = -999.99f;

			if(buffer[1949 + i] != -32768)
				category5_data[i][10] = buffer[1949 + i]/(float)1.0;
			else
				category5_data[i][10] = -999.99f;

			if(buffer[1951 + i] != -32768)
				category5_data[i][11] = buffer[1951 + i]/(float)1.0;
			else
				category5_data[i][11] = -999.99f;

			if(buffer[1953 + i] != -32768)
				category5_data[i][12] = buffer[1953 + i]/(float)1.0;
			else
				category5_data[i][12] = -999.99f;

			if(buffer[1957 + i] != -32768)
				category5_data[i][13] = buffer[1957 + i]/(float)1.0;
			else
				category5_data[i][13] = -999.99f;
		}

		return category5_data;
	}


	public int[] getTier1Flags()
	{
		// Holds four raw flags from buffer[48], [50], [67] and [183], and -32768 in slot 4;
		// getDataStrings prints only the first four.
		int tier1_array[] = new int[5];

		tier1_array[0] = buffer[48];
		tier1_array[1] = buffer[50];
		tier1_array[2] = buffer[67];
		tier1_array[3] = buffer[183];
		tier1_array[4] = -32768;

		return tier1_array;
	}


	public int getTier2Flag()
	{
		// Raw short, also printed as the last of the three Tier 2 values in getDataStrings.
		return buffer[52];
	}


	public int getTier3Flag()
	{
		return buffer[51];
	}


	//	returns 1 when every drift position equals the first one, 0 otherwise
	public int getRaobDriftDataFlag()
	{
		// Rebuilds the whole merged drift array on every call, decoding both category tables.
		float drift_array[] = getDriftPositions();

		// Level count from slot 0; latitudes start at slot 5 and longitudes at slot 123.
		int i, num_levels = (int)drift_array[0];

		int position_changed = 0;
		float p_latitude = drift_array[5];
		float p_longitude = drift_array[123];

		// Any later level whose latitude or longitude differs from the first sets
		// position_changed; with zero or one level the loop does not run and the flag ends as 1.
		// E.g. latitudes 40.0, 40.0, 40.5 give 0.
		for(i = 1; i < num_levels; ++i)
		{
			if((drift_array[5 + i] != p_latitude) ||
			(drift_array[123 + i] != p_longitude))
			{
				position_changed = 1;
			}
		}

		int drift_flag = 0;
		if(position_changed == 0)
			drift_flag = 1;

		return drift_flag;
	}


	//	1 for instrument types 96 and 31, 0 for all other types
	public int getSondeType()
	{
		// Instrument numbers 96 and 31 give 1; a missing -32768 falls into 0 with every other
		// value.
		int type = 0;

		int raob_instrument_type = getInstrumentType();
		if((raob_instrument_type == 96) || (raob_instrument_type == 31))
			type = 1;

		return type;
	}


	//	return float[477] array of drift data
	//	drift_data[0] = num levels
	//	drift_data[1] = max p
	//	drift_data[2] = min p
	//	drift_data[3] = drift time at the max p
	//	drift_data[4] = drift time at the min p
	//	drift_data[5 - 122] = drift lat
	//	drift_data[123 - 240] = drift lon
	//	drift_data[241 - 358] = pressures
	//	drift_data[359 - 476] = drift times
	public float[] getDriftPositions()
	{
		// Works in three steps: compact the standard levels that have a drift time, compact the
		// significant levels that have a pressure, then merge both into drift_array by descending
		// pressure while tracking the highest and lowest pressure and their drift times.
		float category1_data[][] = getCategory1Data();
		float category2_data[][] = getCategory2Data();
		PressureLevels levels = new PressureLevels();

		int j = 0, temp_level;

		//	standard levels that have a drift time
		float category1_drift[][] = new float[18][4];
		// Each kept row holds pressure, drift time, latitude and longitude; j counts kept rows, so
		// rows from num_std_levels on stay zero.
		for(int i = 0; i < category1_drift.length; ++i)
		{
			if(category1_data[i][6] != -999.99f)
			{
				temp_level = i + 1;
				category1_drift[j][0] = levels.getStdPressure(temp_level);
				category1_drift[j][1] = category1_data[i][6];
				category1_drift[j][2] = category1_data[i][7];
				category1_drift[j][3] = category1_data[i][8];
				++j;
			}
		}
		int num_std_levels = j;

		j = 0;
		float category2_drift[][] = new float[100][4];
		int num_sig_levels = getNumSigLevels();
		// Only the first getNumSigLevels slots are scanned, and a slot counts only if its pressure
		// is present; its drift time may still be -999.99.
		for(int i = 0; i < num_sig_levels; ++i)
		{
			if(category2_data[i][0] != -999.99f)
			{
				category2_drift[j][0] = category2_data[i][0];
				category2_drift[j][1] = category2_data[i][7];
				category2_drift[j][2] = category2_data[i][8];
				category2_drift[j][3] = category2_data[i][9];
				++j;
			}
		}
		int num_valid_sig_levels = j;

		int i1 = 0, i2 = 0;
		// min_p starts at 2000 and max_p at 0 so the first merged level replaces both; max_val and
		// min_val stay -32768 when nothing is merged.
		float max_p = 0, min_p = 2000, max_val = -32768, min_val = -32768;

		//	get max and min levels and values
		float drift_array[] = new float[477];
		// Unused slots hold -32768, including the tails of the four 118-slot blocks; 118 covers 18
		// standard plus 100 significant levels.
		for(int i = 0; i < 477; ++i)
			drift_array[i] = -32768;

		//	merge both level lists, taking the higher pressure first
		int i;
		// Two-way merge: while both lists have rows, the one with the larger pressure is taken and
		// ties go to the significant list; once one list runs out the other drains. The output
		// descends only if each input list already does. E.g. standard 850, 700 and significant
		// 925, 700 give 925, 850, 700 significant, then 700 standard.
		for(i = 0; i < (num_std_levels + num_valid_sig_levels); ++i)
		{
			boolean level_1_test = (i1 < num_std_levels);
			boolean level_2_test = (i2 < num_valid_sig_levels);
			boolean use_level_1 = true;

			if(level_1_test && !level_2_test)
				use_level_1 = true;
			else if(!level_1_test && level_2_test)
				use_level_1 = false;
			else if(category1_drift[i1][0] > category2_drift[i2][0])
				use_level_1 = true;
			else
				use_level_1 = false;

			if(use_level_1)
			{
				drift_array[5 + i] = category1_drift[i1][2];
				drift_array[123 + i] = category1_drift[i1][3];
				drift_array[241 + i] = category1_drift[i1][0];
				drift_array[359 + i] = category1_drift[i1][1];
				// Strict comparisons mean that among equal pressures the first merged level
				// supplies the drift time.
				if(category1_drift[i1][0] > max_p)
				{
					max_p = category1_drift[i1][0];
					max_val = category1_drift[i1][1];
				}
				if(category1_drift[i1][0] < min_p)
				{
					min_p = category1_drift[i1][0];
					min_val = category1_drift[i1][1];
				}
				++i1;
			}
			else
			{
				drift_array[5 + i] = category2_drift[i2][2];
				drift_array[123 + i] = category2_drift[i2][3];
				drift_array[241 + i] = category2_drift[i2][0];
				drift_array[359 + i] = category2_drift[i2][1];
				if(category2_drift[i2][0] > max_p)
				{
					max_p = category2_drift[i2][0];
					max_val = category2_drift[i2][1];
				}
				if(category2_drift[i2][0] < min_p)
				{
					min_p = category2_drift[i2][0];
					min_val = category2_drift[i2][1];
				}
				i2++;
			}
		}

		// If nothing was merged, both pressure extremes are reset to -32768 to match their times.
		if(max_val == -32768)
			max_p = -32768;
		if(min_val == -32768)
			min_p = -32768;

		// The loop variable ends at the number of merged levels, which becomes the count in slot
		// 0.
		drift_array[0] = i;
		drift_array[1] = max_p;
		drift_array[2] = min_p;
		drift_array[3] = max_val;
		drift_array[4] = min_val;

		return drift_array;
	}


	//	return precipitable water as a float
	private float getTPW()
	{
		// Total precipitable water from buffer[162] in hundredths, rounded by twoDigits, e.g. 2537
		// gives 25.37.
		return EdgeUtils.twoDigits((float)buffer[162]/(float)100.0);
	}


	//	return collocation information as an array of strings
	//	the strings together form one html table row
	//	table cells are:
	//	0 (String) = station ID label
	//	1 (String) = latitude
	//	2 (String) = longitude
	//	3 (String) = empty cell
	//	4 (String) = date
	//	5 (String) = empty cell
	//	6 (String) = time
	public Vector getGroupCollocationInfo()
	{
		// Empty when no data was loaded; otherwise eight strings forming one table row, with
		// latitude and longitude rounded by twoDigits.
		Vector collocation_info = new Vector();

		if(contains_data)
		{
			collocation_info.add("  <TR><TD>Raob: " + getRaobID() + "</TD>");
			collocation_info.add("      <TD ALIGN=CENTER>" + EdgeUtils.twoDigits(getLatitude()) + "</TD>");
			collocation_info.add("      <TD ALIGN=CENTER>" + EdgeUtils.twoDigits(getLongitude()) + "</TD>");
			collocation_info.add("      <TD>&nbsp</TD>");
			collocation_info.add("      <TD ALIGN=CENTER>" + getDateString() + "</TD>");
			collocation_info.add("      <TD>&nbsp</TD>");
			collocation_info.add("      <TD>" + getTimeString() + "</TD>");
			collocation_info.add("  </TR>");
		}

		return collocation_info;
	}


	//	get all information needed for collocated data page
	public Vector getTemperatureData()
	{
		Vector data_objects = new Vector();

		int i;
		String profile_name;

		if(containsData())
		{
			//	temperature profiles
			Profile temp_profiles[] = getTemperatureProfiles();
			// Null slots from getTemperatureProfiles are skipped, and each remaining label is
			// trimmed in place, which removes the indentation used in getProfileNames.
			for(i = 0; i < temp_profiles.length; ++i)
			{
				if(temp_profiles[i] != null)
				{
					profile_name = temp_profiles[i].getLabel().trim();
					temp_profiles[i].setLabel(profile_name);
					data_objects.add(temp_profiles[i]);
				}
			}
		}	// if(containsData())

		return data_objects;
	}


	//	get all information needed for collocated data page
	public Vector getDewpointTemperatureData()
	{
		Vector data_objects = new Vector();

		int i;
		String profile_name;

		if(containsData())
		{
			//	dewpoint profiles
			Profile dewpoint_profiles[] = getDewpointProfiles();
			// Same null filtering and label trimming as getTemperatureData, applied to the
			// dewpoint profiles.
			for(i = 0; i < dewpoint_profiles.length; ++i)
			{
				if(dewpoint_profiles[i] != null)
				{
					profile_name = dewpoint_profiles[i].getLabel().trim();
					dewpoint_profiles[i].setLabel(profile_name);
					data_objects.add(dewpoint_profiles[i]);
				}
			}
		}	// if(containsData())

		return data_objects;
	}


	//	get all information needed for collocated data page
	public Vector getWaterVaporData()
	{
		Vector data_objects = new Vector();

		int i;
		String profile_name;

		if(containsData())
		{
			//	mixing ratio profiles
			Profile water_vapor_profiles[] = getWaterVaporProfiles();
			// Only the observed and forecast mixing-ratio profiles can appear, so the result has
			// at most two entries.
			for(i = 0; i < water_vapor_profiles.length; ++i)
			{
				if(water_vapor_profiles[i] != null)
				{
					profile_name = water_vapor_profiles[i].getLabel().trim();
					water_vapor_profiles[i].setLabel(profile_name);
					data_objects.add(water_vapor_profiles[i]);
				}
			}
		}	// if(containsData())

		return data_objects;
	}


	//	return an html table with all data for this object
	public Vector getDataGroupData() {
		// Produces HTML fragments in display order: without data a three-line notice, otherwise a
		// key/value table from getDataStrings, a combined standard and significant level table,
		// and a two-row tropopause table.
		Vector data_objects = new Vector();

		int i;
		String data_strings[][];
		if(!contains_data) {
			data_objects.add("<BR><H2>Satellite Not Available</H2>");
			data_objects.add("<BR>The selected satellite was not matched to the other satellites/radiosondes");
			data_objects.add("in this collocation.");
		}
		else {
			data_objects.add("<B><P>Radiosonde Data</P></B><BR>");

			data_objects.add("<TABLE BORDER=0>");
			data_strings = getDataStrings();
			// Each label/value pair from getDataStrings becomes one two-cell row.
			for(i = 0; i < data_strings.length; ++i) {
				data_objects.add("  <TR><TD>" + data_strings[i][0] + "</TD><TD>" + data_strings[i][1] + "</TD></TR>");
			}
			data_objects.add("</TABLE><BR><BR>");

			data_objects.add("<P>Standard (red) and Significant (white) Level Data</P>");

			//	table header
			data_objects.add("<TABLE BORDER=1 CELLPADDING=3>");
			data_objects.add("  <TR>");
			data_objects.add("    <TH BGCOLOR=#AAAAAA>Level</TH>");
			data_objects.add("    <TH BGCOLOR=#AAAAAA>Pressure</TH>");
			data_objects.add("    <TH BGCOLOR=#AAAAAA>Obs Temp</TH>");
			data_objects.add("    <TH BGCOLOR=#AAAAAA>Radcor Temp</TH>");
			data_objects.add("    <TH BGCOLOR=#AAAAAA>Fcst Temp</TH>");
			data_objects.add("    <TH BGCOLOR=#AAAAAA>Obs Dwpt</TH>");
			data_objects.add("    <TH BGCOLOR=#AAAAAA>Radcor Dwpt</TH>");
			data_objects.add("    <TH BGCOLOR=#AAAAAA>Fcst WVMR</TH>");
			data_objects.add("    <TH BGCOLOR=#AAAAAA>Drift Time</TH>");
			data_objects.add("    <TH BGCOLOR=#AAAAAA>Drift Lat</TH>");
			data_objects.add("    <TH BGCOLOR=#AAAAAA>Drift Lon</TH>");
			data_objects.add("    <TH BGCOLOR=#AAAAAA>Drift Distance</TH>");
			data_objects.add("    <TH BGCOLOR=#AAAAAA>Pressure Flag</TH>");
			data_objects.add("    <TH BGCOLOR=#AAAAAA>Temp Flag</TH>");
			data_objects.add("    <TH BGCOLOR=#AAAAAA>RH Flag</TH>");
			data_objects.add("    <TH BGCOLOR=#AAAAAA>Missing Flag</TH>");
			data_objects.add("  </TR>");

			//	print out level data in order of pressure
			float category1_data[][] = getCategory1Data();
			float pressure_array[] = new float[18];
			int std_level_array[] = new int[18];
			PressureLevels levels = new PressureLevels();
			int j = 0;
			// A standard level is listed only if category column 6, its drift time, is present;
			// pressure_array keeps its standard pressure and std_level_array its original index.
			for(int k = 0; k < 18; ++k)
			{
				if(category1_data[k][6] != -999.99f)
				{
					pressure_array[j] = levels.getStdPressure(k+1);
					std_level_array[j] = k;
					++j;
				}
			}
			int num_std_levels = j;


			//	sig levels
			float sig_pressure_array[] = new float[100];
			float category2_data[][] = getCategory2Data();
			j = 0;
			int num_sig_levels = getNumSigLevels();
			// sig_pressure_array is filled for every counted slot, while j counts only slots with
			// a pressure; num_sig_levels then becomes that count, and the merge below walks that
			// many entries from the front of the array.
			for(int k = 0; k < num_sig_levels; ++k)
			{
				sig_pressure_array[k] = category2_data[k][0];
				if(category2_data[k][0] != -999.99f)
					++j;
			}
			num_sig_levels = j;

			//	create an order array, negative numbers are standard levels
			int order_array[] = new int[num_std_levels + num_sig_levels];
			int i1 = 0, i2 = 0;
			// Merge as in getDriftPositions: larger pressure first, ties to significant levels.
			// Standard index k is stored as -(k+1) so index 0 stays negative, e.g. k = 4 is stored
			// as -5, while significant levels store their array index.
			for(i = 0; i < order_array.length; ++i)
			{
				boolean level_1_test = (i1 < num_std_levels);
				boolean level_2_test = (i2 < num_sig_levels);
				boolean use_level_1 = true;

				if(level_1_test && !level_2_test)
					use_level_1 = true;
				else if(!level_1_test && level_2_test)
					use_level_1 = false;
				else if(pressure_array[i1] > sig_pressure_array[i2])
					use_level_1 = true;
				else
					use_level_1 = false;

				if(use_level_1)
				{
					order_array[i] = -1*(std_level_array[i1]+1);
					++i1;
				}
				else
				{
					order_array[i] = i2;
					++i2;
				}
			}

			float latitude = getLatitude();
			float longitude = getLongitude();
			int current_index;
			// Rows are written from the end of order_array back to the start, so the table lists
			// the smallest pressure first.
			for(int k = order_array.length - 1; k >= 0; --k)
			{
				data_objects.add("  <TR>");
				//	normal table row
				boolean standard_data = false;
				current_index = order_array[k];
				if(order_array[k] < 0)
				{
					standard_data = true;
					// Undoes the -(k+1) encoding, e.g. -5 gives back 4.
					current_index = -1*order_array[k] - 1;
				}

				if(standard_data)
				{
					// Standard rows are tinted; the level column shows k+1 and the pressure comes
					// from the standard table rather than the category data.
					data_objects.add("    <TD BGCOLOR=#FFAAAA>" + (current_index + 1) + "</TD>");
					data_objects.add("    <TD ALIGN=CENTER BGCOLOR=#FFAAAA>" + EdgeUtils.oneDigit(levels.getStdPressure(current_index+1)) + "</TD>");

					// Columns 0 to 6 give seven cells with one decimal, matching the headers from
					// Obs Temp to Drift Time.
					for(j = 0; j < 7; ++j)
					{
						if(category1_data[current_index][j] != -999.99f)
							data_objects.add("    <TD ALIGN=CENTER BGCOLOR=#FFAAAA>" + EdgeUtils.oneDigit(category1_data[current_index][j]) + "</TD>");
						else
							data_objects.add("    <TD BGCOLOR=#FFAAAA>&nbsp</TD>");
					}

					for(j = 7; j < 9; ++j)
					{
						if(category1_data[current_index][j] != -999.99f)
							data_objects.add("    <TD ALIGN=CENTER BGCOLOR=#FFAAAA>" + EdgeUtils.twoDigits(category1_data[current_index][j]) + "</TD>");
						else
							data_objects.add("    <TD BGCOLOR=#FFAAAA>&nbsp</TD>");
					}

					// Distance from the station to the drift position; it is computed before the
					// missing check but shown only when both drift coordinates are present.
					float distance = EdgeUtils.calculateDistance(latitude, longitude, category1_data[current_index][7], category1_data[current_index][8]);
					if(category1_data[current_index][7] != -999.99f && category1_data[current_index][8] != -999.99f)
						data_objects.add("    <TD ALIGN=CENTER BGCOLOR=#FFAAAA>" + EdgeUtils.oneDigit(distance) + "</TD>");
					else
						data_objects.add("    <TD BGCOLOR=#FFAAAA>&nbsp</TD>");

					// Empty cell under the Pressure Flag header, which standard rows do not fill;
					// columns 9 to 11 then fill the last three flag headers.
					data_objects.add("    <TD BGCOLOR=#FFAAAA>&nbsp</TD>");

					for(j = 9; j < 12; ++j)
					{
						if(category1_data[current_index][j] != -999.99f)
							data_objects.add("    <TD ALIGN=CENTER BGCOLOR=#FFAAAA>" + (int)category1_data[current_index][j] + "</TD>");
						else
							data_objects.add("    <TD BGCOLOR=#FFAAAA>&nbsp</TD>");
					}
				}
				else
				{
					// Significant rows show their array index plus one, e.g. index 0 as level 1,
					// and their own stored pressure.
					data_objects.add("    <TD>" + (current_index + 1) + "</TD>");
					data_objects.add("    <TD ALIGN=CENTER>" + EdgeUtils.oneDigit(sig_pressure_array[current_index]) + "</TD>");

					// Category columns 1 to 6 fill the six temperature and moisture headers with
					// two decimals; column 7, the drift time, follows as an integer.
					for(j = 1; j < 7; ++j)
					{
						if(category2_data[current_index][j] != -999.99f)
							data_objects.add("    <TD ALIGN=CENTER>" + EdgeUtils.twoDigits(category2_data[current_index][j]) + "</TD>");
						else
							data_objects.add("    <TD>&nbsp</TD>");
					}

					if(category2_data[current_index][7] != -999.99f)
						data_objects.add("    <TD ALIGN=CENTER>" + (int)category2_data[current_index][7] + "</TD>");
					else
						data_objects.add("    <TD>&nbsp</TD>");

					for(j = 8; j < 10; ++j)
					{
						if(category2_data[current_index][j] != -999.99f)
							data_objects.add("    <TD ALIGN=CENTER>" + EdgeUtils.twoDigits(category2_data[current_index][j]) + "</TD>");
						else
							data_objects.add("    <TD>&nbsp</TD>");
					}

					float distance = EdgeUtils.calculateDistance(latitude, longitude, category2_data[current_index][8], category2_data[current_index][9]);
					if(category2_data[current_index][8] != -999.99f && category2_data[current_index][9] != -999.99f)
						data_objects.add("    <TD ALIGN=CENTER>" + EdgeUtils.oneDigit(distance) + "</TD>");
					else
						data_objects.add("    <TD ALIGN=CENTER>&nbsp</TD>");

					// Columns 10 to 13 fill all four flag headers, so significant rows need no
					// empty flag cell.
					for(j = 10; j < 14; ++j)
					{
						if(category2_data[current_index][j] != -999.99f)
							data_objects.add("    <TD ALIGN=CENTER>" + (int)category2_data[current_index][j] + "</TD>");
						else
							data_objects.add("    <TD>&nbsp</TD>");
					}
				}

				data_objects.add("  </TR>");
			}

			data_objects.add("</TABLE><BR><BR>");

			//	end of normal level lists, print tropopause levels
			data_objects.add("<P>Tropopause Level Data</P>");

			//	table header
			data_objects.add("<TABLE BORDER=1 CELLPADDING=3>");
			data_objects.add("  <TR>");
			data_objects.add("    <TH BGCOLOR=#AAAAAA>Level</TH>");
			data_objects.add("    <TH BGCOLOR=#AAAAAA>Pressure</TH>");
			data_objects.add("    <TH BGCOLOR=#AAAAAA>Obs Temp</TH>");
			data_objects.add("    <TH BGCOLOR=#AAAAAA>Radcor Temp</TH>");
			data_objects.add("    <TH BGCOLOR=#AAAAAA>Fcst Temp</TH>");
			data_objects.add("    <TH BGCOLOR=#AAAAAA>Dept Temp</TH>");
			data_objects.add("    <TH BGCOLOR=#AAAAAA>Drift Time</TH>");
			data_objects.add("    <TH BGCOLOR=#AAAAAA>Drift Lat</TH>");
			data_objects.add("    <TH BGCOLOR=#AAAAAA>Drift Lon</TH>");
			data_objects.add("    <TH BGCOLOR=#AAAAAA>GHeight Flag</TH>");
			data_objects.add("    <TH BGCOLOR=#AAAAAA>Temp Flag</TH>");
			data_objects.add("    <TH BGCOLOR=#AAAAAA>RH Flag</TH>");
			data_objects.add("    <TH BGCOLOR=#AAAAAA>Missing Flag</TH>");
			data_objects.add("  </TR>");

			float category5_data[][] = getCategory5Data();

			// Both tropopause rows are written even when empty, with blank cells for missing
			// values.
			for(i = 0; i < 2; ++i) {
				data_objects.add("  <TR>");
				data_objects.add("    <TD>" + (i + 1) + "</TD>");
				if(category5_data[i][0] != -999.99f) {
					data_objects.add("    <TD ALIGN=CENTER>" + EdgeUtils.oneDigit(category5_data[i][0]) + "</TD>");
				}
				else {
					data_objects.add("    <TD>&nbsp</TD>");
				}

				// Columns 1 to 4 and 7 to 9 fill the seven headers from Obs Temp to Drift Lon with
				// two decimals.
				for(j = 1; j < 10; ++j) {
					if(j == 5 || j == 6)
						continue;	// these two values have no column
					if(category5_data[i][j] != -999.99f) {
						data_objects.add("    <TD ALIGN=CENTER>" + EdgeUtils.twoDigits(category5_data[i][j]) + "</TD>");
					}
					else
						data_objects.add("    <TD>&nbsp</TD>");
				}

				// Columns 10 to 13 fill the four flag headers as integers.
				for(j = 10; j < 14; ++j) {
					if(category5_data[i][j] != -999.99f) {
						data_objects.add("    <TD ALIGN=CENTER>" + (int)category5_data[i][j] + "</TD>");
					}
					else
						data_objects.add("    <TD>&nbsp</TD>");
				}
				data_objects.add("  </TR>");
			}

			data_objects.add("</TABLE>");

			data_objects.add("<BR><HR><BR>");
		}	// if(contains_data)

		return data_objects;
	}


	private String[][] getDataStrings()
	{
		String data_strings[][];
		int i, k;

		// Rows are label/value pairs filled in order through the running index i; a row keeps the
		// "not available" default when its source slot is -32768 or holds a code with no label.
		data_strings = new String[78][2];

		//	initialize the string entries to not available
		for(i = 0; i < 76; ++i)
		{
			data_strings[i][0] = " ";
			data_strings[i][1] = "not available";
		}

		i = 0;

		data_strings[i][0] = "Station ID";
		data_strings[i][1] = getRaobID();
		i++;

		data_strings[i][0] = "Day of Report";
		// The date is shown only when year, month and day are all present.
		if(buffer[35] != -32768 && buffer[36] != -32768 && buffer[37] != -32768)
		{
			data_strings[i][1] = getDateString();
		}
		i++;

		data_strings[i][0] = "Observation Time";
		if(buffer[38] != -32768)
		{
			// The hour is not padded here, unlike getTimeString: 905 gives "9:05 Z".
			int hour_int = buffer[38]/100, minute_int = buffer[38]%100;
			data_strings[i][1] = "" + hour_int + ":";
			if(minute_int < 10)
				data_strings[i][1] = data_strings[i][1] + "0";
			data_strings[i][1] = data_strings[i][1] + minute_int + " Z";
		}
		i++;

		data_strings[i][0] = "Station Elevation";
		if(buffer[41] != -32768)
		{
			data_strings[i][1] = "" + buffer[41];
		}
		i++;

		data_strings[i][0] = "Instrument Type";
		if(buffer[43] != -32768)
		{
			// The numeric code is followed by the name PdispGlobals gives for it.
			PdispGlobals globals = new PdispGlobals();
			data_strings[i][1] = "" + buffer[43] + ":  "
			+ globals.getRaobInstrumentType(buffer[43]);
		}
		i++;

		data_strings[i][0] = "Report Type";
		if(buffer[42] != -32768)
		{
			data_strings[i][1] = "" + buffer[42];
		}
		i++;

		// Rows whose label and value are both a space act as separators in the HTML table.
		data_strings[i][0] = " ";
		data_strings[i][1] = " ";
		i++;

		data_strings[i][0] = "GRUAN";
		// Codes 0 to 4 in buffer[161] map to the GRUAN labels; other values keep the default text.
		if(buffer[161] == 0) {
			data_strings[i][1] = "No";
		}
		else if(buffer[161] == 1) {
			data_strings[i][1] = "Primary";
		}
		else if(buffer[161] == 2) {
			data_strings[i][1] = "Secondary";
		}
		else if(buffer[161] == 3) {
			data_strings[i][1] = "Primary (dummy)";
		}
		else if(buffer[161] == 4) {
			data_strings[i][1] = "Secondary (dummy)";
		}
		i++;

		data_strings[i][0] = "SUAN-250";
		if(buffer[159] == 1) {
			data_strings[i][1] = "Yes";
		}
		else if(buffer[159] == 0) {
			data_strings[i][1] = "No";
		}
		i++;

		data_strings[i][0] = "GCOS";
		if(buffer[160] == 1) {
			data_strings[i][1] = "Yes";
		}
		else if(buffer[160] == 0) {
			data_strings[i][1] = "No";
		}
		i++;

		data_strings[i][0] = " ";
		data_strings[i][1] = " ";
		i++;

		data_strings[i][0] = "Station Terrain";
		// Codes 0 to 2 have labels in this row; any other value keeps the default.
		if(buffer[44] == 0) {
			data_strings[i][1] = "Sea";
		}
		else if(buffer[44] == 1) {
			data_strings[i][1] = "Land";
		}
		else if(buffer[44] == 2) {
			data_strings[i][1] = "Coast";
		}
		i++;

		data_strings[i][0] = " ";
		data_strings[i][1] = " ";
		i++;

		data_strings[i][0] = "Top Interpolated Pressure";
		// Pressures in tenths shown with one decimal, e.g. 3005 gives "300.5 mb".
		if(buffer[46] != -32768)
			data_strings[i][1] = "" + EdgeUtils.oneDigit((float)buffer[46]/(float)10.0) + " mb";
		i++;

		data_strings[i][0] = "Bottom Interpolated Pressure";
		if(buffer[45] != -32768)
			data_strings[i][1] = "" + EdgeUtils.oneDigit((float)buffer[45]/(float)10.0) + " mb";
		i++;

		data_strings[i][0] = "Top Interpolated Moisture Pressure";
		if(buffer[182] != -32768)
			data_strings[i][1] = "" + EdgeUtils.oneDigit((float)buffer[182]/(float)10.0) + " mb";
		i++;

		data_strings[i][0] = " ";
		data_strings[i][1] = " ";
		i++;

		data_strings[i][0] = "Reported Surface Pressure";
		// Reported surface values sit at buffer[1959..1965]; the first four are tenths with two
		// decimals and the three QC flags are printed raw.
		if(buffer[1959] != -32768) {
			data_strings[i][1] = "" + EdgeUtils.twoDigits((float)buffer[1959]/(float)10.0);
		}
		i++;

		data_strings[i][0] = "Reported Surface Temperature";
		if(buffer[1960] != -32768) {
			data_strings[i][1] = "" + EdgeUtils.twoDigits((float)buffer[1960]/(float)10.0);
		}
		i++;

		data_strings[i][0] = "Reported Rad. Corrected Surface Temp";
		if(buffer[1961] != -32768) {
			data_strings[i][1] = "" + EdgeUtils.twoDigits((float)buffer[1961]/(float)10.0);
		}
		i++;

		data_strings[i][0] = "Reported Surface Dewpoint Temp";
		if(buffer[1962] != -32768) {
			data_strings[i][1] = "" + EdgeUtils.twoDigits((float)buffer[1962]/(float)10.0);
		}
		i++;

		data_strings[i][0] = "Reported Surface Pressure QC Flag";
		if(buffer[1963] != -32768) {
			data_strings[i][1] = "" + buffer[1963];
		}
		i++;

		data_strings[i][0] = "Reported Surface Temperature QC Flag";
		if(buffer[1964] != -32768) {
			data_strings[i][1] = "" + buffer[1964];
		}
		i++;

		data_strings[i][0] = "Reported Surface Humidity QC Flag";
		if(buffer[1965] != -32768) {
			data_strings[i][1] = "" + buffer[1965];
		}
		i++;

		data_strings[i][0] = " ";
		data_strings[i][1] = " ";
		i++;

		data_strings[i][0] = "Tier 1 Flags";
		int tier1_flags[] = getTier1Flags();
		// All four tier 1 flags are printed as stored, -32768 markers included, separated by two
		// spaces.
		data_strings[i][1] = "" + tier1_flags[0] + "  " + tier1_flags[1] + "  " + tier1_flags[2]
		+ "  " + tier1_flags[3];
		i++;

		data_strings[i][0] = "Tier 2 Flag (initial/adjusted/final)";
		String flag1 = "not available";
		String flag2 = "not available";
		String flag3 = "not available";
		// Each of the three parts falls back to "not available" on its own, e.g. "3 / not
		// available / 1".
		if(buffer[69] != -32768)
			flag1 = "" + buffer[69];
		if(buffer[70] != -32768)
			flag2 = "" + buffer[70];
		if(buffer[52] != -32768)
			flag3 = "" + buffer[52];
		data_strings[i][1] = "" + flag1 + " / " + flag2 + " / " + flag3;
		i++;

		data_strings[i][0] = "Tier 3 Flag";
		data_strings[i][1] = "" + getTier3Flag();
		i++;

		data_strings[i][0] = " ";
		data_strings[i][1] = " ";
		i++;

		data_strings[i][0] = "Radiation Correction";
		//	flag is not available currently
		data_strings[i][1] = "not available";
		i++;

		data_strings[i][0] = " ";
		data_strings[i][1] = " ";
		i++;

		data_strings[i][0] = "Surface Boundary Layer Flag";
		// Each flag row from here maps a small set of codes to text; any other value, including
		// -32768, keeps the default.
		if(buffer[57] == 0)
			data_strings[i][1] = "0 - No Anomalies";
		else if(buffer[57] == 1)
			data_strings[i][1] = "1 - Moderate Anomalies";
		else if(buffer[57] == 2)
			data_strings[i][1] = "2 - Severe Anomalies";
		i++;

		data_strings[i][0] = "Temperature Profile Capped Flag";
		if(buffer[49] == 0)
			data_strings[i][1] = "Not Capped";
		else if(buffer[49] == 1)
			data_strings[i][1] = "Capped";
		i++;

		data_strings[i][0] = "Moisture Profile Capped Flag";
		if(buffer[53] == 0)
			data_strings[i][1] = "Not Capped";
		else if(buffer[53] == 1)
			data_strings[i][1] = "Capped";
		i++;

		data_strings[i][0] = " ";
		data_strings[i][1] = " ";
		i++;

		data_strings[i][0] = "Water Vapor Anomaly Detected Flag";
		if(buffer[59] == 0)
			data_strings[i][1] = "No";
		else if(buffer[59] == 1)
			data_strings[i][1] = "Yes";
		i++;

		data_strings[i][0] = "Water Vapor Event1 Detected Flag";
		if(buffer[60] == 0)
			data_strings[i][1] = "No";
		else if(buffer[60] == 1)
			data_strings[i][1] = "Yes";
		i++;

		data_strings[i][0] = "Water Vapor Extreme Event1 Detected Flag";
		if(buffer[61] == 0)
			data_strings[i][1] = "No";
		else if(buffer[61] == 1)
			data_strings[i][1] = "Yes";
		i++;

		data_strings[i][0] = "Water Vapor Event2 Detected Flag";
		if(buffer[62] == 0)
			data_strings[i][1] = "No";
		else if(buffer[62] == 1)
			data_strings[i][1] = "Yes";
		i++;

		data_strings[i][0] = "Water Vapor Negative Event Detected Flag";
		if(buffer[63] == 0)
			data_strings[i][1] = "No";
		else if(buffer[63] == 1)
			data_strings[i][1] = "Yes";
		i++;

		data_strings[i][0] = "Water Vapor Extreme Negative Detected Flag";
		if(buffer[64] == 0)
			data_strings[i][1] = "No";
		else if(buffer[64] == 1)
			data_strings[i][1] = "Yes";
		i++;

		data_strings[i][0] = "Water Vapor Replacement/Extrapolation Flag";
		if(buffer[65] == 0)
			data_strings[i][1] = "None";
		else if(buffer[65] == 1)
			data_strings[i][1] = "Extrapolation";
		else if(buffer[65] == 2)
			data_strings[i][1] = "Replacement";
		i++;

		data_strings[i][0] = "Inversion Type Flag";
		if(buffer[66] == 0)
			data_strings[i][1] = "None";
		else if(buffer[66] == 1)
			data_strings[i][1] = "Surface Inversion";
		else if(buffer[66] == 2)
			data_strings[i][1] = "Inversion Aloft Only";
		i++;

		data_strings[i][0] = "Constant Dewpoint Depression Flag";
		if(buffer[67] == 0)
			data_strings[i][1] = "0 - None";
		else if(buffer[67] == 1)
			data_strings[i][1] = "1 - All dwpt depressions within 5 degrees";
		else if(buffer[67] == 2)
			data_strings[i][1] = "2 - All dwpt depressions within 2.5 degrees";
		else if(buffer[67] == 3)
			data_strings[i][1] = "3 - All dwpt depressions within 1 degree";
		i++;

		data_strings[i][0] = "Duplicate Raob Flag";
		if(buffer[68] == 0)
			data_strings[i][1] = "Not Duplicate";
		else if(buffer[68] == 1)
			data_strings[i][1] = "Accepted Duplicate";
		else if(buffer[68] == 2)
			data_strings[i][1] = "Rejected Duplicate";
		i++;

		data_strings[i][0] = " ";
		data_strings[i][1] = " ";
		i++;

		data_strings[i][0] = "Reported Tropopause Pressure";
		if(buffer[152] != -32768) {
			data_strings[i][1] = "" + EdgeUtils.twoDigits((float)buffer[152]/(float)1.0) + " mb";
		}
		i++;

		data_strings[i][0] = "Calculated Tropopause Pressure";
		data_strings[i][1] = "";
		// Five values from buffer[1953..1957] in tenths, joined by " / " with "na" for missing
		// ones, e.g. "150.0 mb / na / na / na / na".
		for(k = 0; k < 5; ++k) {
			if(k != 0)
				data_strings[i][1] += " / ";
			if(buffer[1953 + k] != -32768)
				data_strings[i][1] += EdgeUtils.oneDigit((float)buffer[1953 + k]/(float)10.0) + " mb";
			else
				data_strings[i][1] += "na";
		}
		i++;

		data_strings[i][0] = "Deflection Point Pressures";
		data_strings[i][1] = "";
		for(k = 0; k < 5; ++k) {
			if(k != 0)
				data_strings[i][1] += " / ";
			// Same format for the five values at buffer[1791..1795].
			if(buffer[1791 + k] != -32768)
				data_strings[i][1] += EdgeUtils.oneDigit((float)buffer[1791 + k]/(float)10.0) + " mb";
			else
				data_strings[i][1] += "na";
		}
		i++;

		data_strings[i][0] = "Surface Pressure";
		if(buffer[153] != -32768) {
			data_strings[i][1] = "" + EdgeUtils.oneDigit((float)buffer[153]/(float)1.0) + " mb";
		}
		i++;

		data_strings[i][0] = "Surface Temperature";
		if(buffer[154] != -32768) {
			// Surface temperature and dewpoint are in 64ths, like the profile temperatures.
			data_strings[i][1] = "" + EdgeUtils.twoDigits((float)buffer[154]/(float)64.0) + " deg K";
		}
		i++;

		data_strings[i][0] = "Surface Water Vapor";
		// Log-encoded mixing ratio, decoded with exp(stored/1024) and shown with four decimals.
		if(buffer[155] != -32768)
			data_strings[i][1] = "" + EdgeUtils.fourDigits((float)Math.exp(buffer[155]/1024.0)) + " g/kg";
		i++;

		data_strings[i][0] = "Surface Dewpoint Temp";
		if(buffer[156] != -32768) {
			data_strings[i][1] = "" + EdgeUtils.twoDigits((float)buffer[156]/(float)64.0) + " deg K";
		}
		i++;

		data_strings[i][0] = "WVapor At Lowest Level";
		if(buffer[157] != -32768)
			data_strings[i][1] = "" + EdgeUtils.fourDigits((float)Math.exp(buffer[157]/1024.0)) + " g/kg";
		i++;

		data_strings[i][0] = "WVapor At Highest Level";
		if(buffer[158] != -32768)
			data_strings[i][1] = "" + EdgeUtils.fourDigits((float)Math.exp(buffer[158]/1024.0)) + " g/kg";
		i++;

		data_strings[i][0] = " ";
		data_strings[i][1] = " ";
		i++;

		data_strings[i][0] = "Reported Layer Precip Water (mm)";
		// The layer rows read buffer[159..161] in hundredths; only the first of the three is
		// labelled.
		if(buffer[159] != -32768) {
			data_strings[i][1] = "" + EdgeUtils.twoDigits((float)buffer[159]/(float)100.0);
		}
		i++;

		data_strings[i][0] = " ";
		if(buffer[160] != -32768) {
			data_strings[i][1] = "" + EdgeUtils.twoDigits((float)buffer[160]/(float)100.0);
		}
		i++;

		data_strings[i][0] = " ";
		if(buffer[161] != -32768) {
			data_strings[i][1] = "" + EdgeUtils.twoDigits((float)buffer[161]/(float)100.0);
		}
		i++;

		data_strings[i][0] = "Total Precip Water (mm)";
		if(buffer[162] != -32768) {
			data_strings[i][1] = "" + EdgeUtils.twoDigits((float)buffer[162]/(float)100.0);
		}
		// i is advanced before each write so the 18 extrapolated layers, from buffer[163..180],
		// follow the total row directly; only the first carries a label.
		for(k = 0; k < 18; ++k)
		{
			++i;
			if(k == 0) {
				data_strings[i][0] = "Extrapolated Layer Precip Water (mm)";
			}
			else {
				data_strings[i][0] = " ";
			}
			if(buffer[163 + k] != -32768) {
				data_strings[i][1] = "" + EdgeUtils.twoDigits((float)buffer[163 + k]/(float)100.0);
			}
		}

		return data_strings;
	}

}
