import java.awt.Color;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

/**
 * Vertical profile of value/pressure pairs. -999.99f marks an empty or missing slot in values and
 * pressures, and -32768f marks an unset surface pressure. Only the first number_of_points slots
 * hold added data, and the arrays can be longer than that.
 */
public class Profile implements Externalizable
{
	/**
	 * class_version (3) is written ahead of the field map and chooses the reader in readExternal.
	 * When the stream layout changes, bump it and add a reader.
	 */
	static final long serialVersionUID = 1L;

	// holds the version of this particular class
	private int class_version = 3;

	private int identification;
	private boolean visible;
	private int number_of_points;
	private Color line_color;
	private int line_thickness;
	private int line_style;
	private int profile_type;
	private String label;
	private float[] values;
	private float[] pressures;
	private float surface_pressure;

	/**
	 * These are instance fields, not static constants: readVersion01 and readVersion02 overwrite
	 * UNDEFINED, TEMPERATURE and WATERVAPOR from the stream. Field initializers run before any
	 * constructor body, so profile_type = UNDEFINED stores 0 there.
	 */
	public int UNDEFINED = 0;
	public int TEMPERATURE = 1;
	public int WATERVAPOR = 2;
	public int DEWPOINT = 3;


    /**
     * Starts with no points and 100 slots, each set to the missing marker.
     */
    public Profile(int id, String lab, int type, Color my_color, int thickness, int my_style) 
	{
		identification = id;
		label = lab;
		profile_type = type;
		line_color = my_color;
		line_thickness = thickness;
		line_style = my_style;
		number_of_points = 0;
		visible = true;
		values = new float[100];
		pressures = new float[100];
		for(int i=0;i<100;i++) { values[i] = -999.99f; pressures[i] = -999.99f; }

		surface_pressure = -32768f;
          
    }


    /**
     * Keeps the caller's arrays themselves, so a change made through either reference is seen by
     * both. Only the shorter of the two lengths counts as points.
     */
    public Profile(String lab, float[] pres, float[] vals) 
	{
		label = lab;
		identification = 0;
		line_color = Color.black;
		line_thickness = 1;
		line_style = 1;
		visible = true;
		profile_type = UNDEFINED;
		number_of_points = Math.min(pres.length, vals.length);
		values = vals;
		pressures = pres;

		surface_pressure = -32768f;
          
    }


    /**
     * Externalizable deserialization calls this public no-arg constructor, so these defaults
     * remain for any field a stream does not supply.
     */
    public Profile() 
	{
		identification = 0;
		label = "Unnamed profile";
		line_color = Color.black;
		line_thickness = 1;
		line_style = 1;
		number_of_points = 0;
		visible = true;
		profile_type = UNDEFINED;
		values = new float[100];
		pressures = new float[100];
		for(int i=0;i<100;i++) { values[i] = -999.99f; pressures[i] = -999.99f; }

		surface_pressure = -32768f;

    }


	/**
	 * Appends after the last counted point. When the arrays are full they grow by 100 slots:
	 * adding a 101st point to 100-slot arrays makes them 200 long, and the slots past the copied
	 * data are set to the missing marker.
	 */
	public void addItem(float pres, float value)
	{
		// The count is raised first, so the new point goes at index number_of_points-1 below.
		number_of_points++;
		if(number_of_points > pressures.length)
		{
			// we have to enlarge the size of our arrays
			float[] temp_pres = new float[pressures.length];
			float[] temp_values = new float[values.length];
			for(int i=0;i<pressures.length;i++)
			{
				temp_pres[i] = pressures[i];
				temp_values[i] = values[i];
			}
			int size = pressures.length + 100;
			pressures = new float[size];
			Arrays.fill(pressures, -999.99f);
			values = new float[size];
			Arrays.fill(values, -999.99f);
			for(int i=0;i<temp_pres.length;i++)
			{
				pressures[i] = temp_pres[i];
				values[i] = temp_values[i];
			}
		}		

		pressures[number_of_points-1] = pres;
		values[number_of_points-1] = value;
	}


	/**
	 * An index at or past the array length returns the missing marker. Indexes past
	 * number_of_points but inside the array return padding, which also holds the marker.
	 */
	public float getVal(int index)
	{
		float result = -999.99f;

		if(index < values.length)
			result = values[index];

		return result;
	}


	/**
	 * Uses an exact float comparison over every slot. When several levels match, the value of the
	 * last one is returned, and the missing marker if none match.
	 */
	public float getVal(float pres)
	{
		float result = -999.99f;

		for(int i=0;i<pressures.length;i++)
		{
			if(pres == pressures[i])
				result = values[i];
		}

		return result;
	}


	/**
	 * Returns the internal array, padding included, so writes through it change this profile.
	 */
	public float[] getValues()
	{
		return(values);
	}


	public float[] getPressures()
	{
		return(pressures);
	}


	public float getPressure(int index)
	{
		float result = -999.99f;

		if(index < pressures.length)
			result = pressures[index];

		return result;
	}


	/**
	 * Drops every slot whose pressure or value is the missing marker and shrinks both arrays to
	 * the kept count. For example, pressures {1000, 850, -999.99} become {1000, 850} with 2
	 * points. If nothing is kept, both arrays end up empty. The arrays are then exactly full, so
	 * the next addItem grows them at once, here from 2 to 102 slots.
	 */
	public void trimProfile()
	{
		int i, j;
		int total = 0;
		float[] temp_pres;
		float[] temp_val;

		// The first pass only counts, so the target arrays can be sized exactly.
		for(j = 0; j < pressures.length; j++)
		{
			if(pressures[j] != -999.99f && values[j] != -999.99f)
				total++;
		}

		temp_pres = new float[total];
		temp_val = new float[total];
		i = -1;
		for(j = 0; j < pressures.length; j++)
		{
			if(pressures[j] != -999.99f && values[j] != -999.99f)
			{
				i++;
				temp_pres[i] = pressures[j];
				temp_val[i] = values[j];
			}
		}

		pressures = new float[total];
		values = new float[total];
		for(j = 0; j < total; j++)
		{
			pressures[j] = temp_pres[j];
			values[j] = temp_val[j];
		}
		number_of_points = total;
	}


	public void setVisible(boolean visibility)
	{
		visible = visibility;
	}


	public boolean isVisible()
	{
		return visible;
	}


	public int getNumberOfPoints()
	{
		return number_of_points;
	}


	public int getID()
	{
		return(identification);
	}


	public String getLabel()
	{
		return(label);
	}


	public int getProfileType()
	{
		return(profile_type);
	}


	/**
	 * Sets the type from the id range: 10000-10499 gives temperature, 10500-10999 water vapour,
	 * 11000-11499 dew point, and anything else undefined. For example, 10600 gives WATERVAPOR.
	 */
	public void setIndicator(int id)
	{
		identification = id;
		profile_type = UNDEFINED;
		if(id >= 10000 && id < 10500) profile_type = TEMPERATURE;
		if(id >= 10500 && id < 11000) profile_type = WATERVAPOR;
		if(id >= 11000 && id < 11500) profile_type = DEWPOINT;
	}


	public void setLabel(String str)
	{
		label = str;
	}


	public void setProfileType(int type)
	{
		profile_type = type;
	}


	public void setLineColor(Color color)
	{
		line_color = color;
	}


	public Color getLineColor()
	{
		return line_color;
	}


	public void setLineThickness(int thickness)
	{
		line_thickness = thickness;
	}


	public int getLineThickness()
	{
		return line_thickness;
	}


	public void setLineStyle(int style)
	{
		line_style = style;
	}


	public int getLineStyle()
	{
		return line_style;
	}


	/**
	 * -999.99f is mapped to -32768f so that an unset surface pressure always carries one marker.
	 */
	public void setSurfacePressure(float value)
	{
		surface_pressure = value;
		if(surface_pressure == -999.99f) surface_pressure = -32768f;
	}


	public float getSurfacePressure()
	{
		return surface_pressure;
	}


	/**
	 * Sorts the first number_of_points levels by ascending pressure and carries each value along
	 * by matching pressures. Levels that share a pressure all receive the value of the last of
	 * them in the old order.
	 */
	public void sortLevels()
	{
		int i, j;

		// copy contents of the array to avoid corrupting the order
		float[] copied_pres = new float[pressures.length];
		for(i = 0; i < pressures.length; i++)
			copied_pres[i] = pressures[i];

		// Sorting a copy keeps the original order available for the matching loop below.
		Arrays.sort(copied_pres, 0, number_of_points);

		float[] new_pres = new float[pressures.length];
		float[] new_vals = new float[pressures.length];
		for(i = 0; i < copied_pres.length; i++)
		{
			for(j = 0; j < pressures.length; j++)
			{
				if(pressures[j] == copied_pres[i])
				{
					new_pres[i] = pressures[j];
					new_vals[i] = values[j];
				}
			}
		}

		for(i = 0; i < pressures.length; i++)
		{
			pressures[i] = new_pres[i];
			values[i] = new_vals[i];
		}
	}


	/*******************************************************************
		FUNCTION WRITEEXTERNAL
	
		This function overrides the Externalizable method and writes
		the contents of specific variables to the object.  We also 
		write out the "class_version" in each file.
	
	*******************************************************************/
	public void writeExternal(ObjectOutput out) throws IOException
	{
		// The version must come before the map, because readExternal reads this int first to pick
		// the reader.
		out.writeInt(class_version);

		// These keys must match the ones readVersion03 looks up. A key that is absent on read
		// leaves the no-arg constructor default.
		HashMap map = new HashMap();
		map.put("identification", new Integer(identification));
		map.put("visible", new Boolean(visible));
		map.put("number_of_points", new Integer(number_of_points));
		map.put("line_color", line_color);
		map.put("line_thickness", new Integer(line_thickness));
		map.put("line_style", new Integer(line_style));
		map.put("profile_type", new Integer(profile_type));
		map.put("label", label);
		map.put("values", values);
		map.put("pressures", pressures);
		map.put("surface_pressure", new Float(surface_pressure));
		out.writeObject(map);
	}


	/*******************************************************************
		FUNCTION READEXTERNAL
	
		This function overrides the Externalizable method and reads
		objects which we wrote using the WriteExternal method. The 
		class version is read and then the appropriate function is
		called based on the version.
	
	*******************************************************************/
	public void readExternal(ObjectInput in) throws IOException, 
			ClassNotFoundException
	{
		// An unrecognised version reads nothing more, so every field keeps its constructor
		// default.
		switch(in.readInt())
		{
			case 1:
				readVersion01(in);
				break;

			case 2:
				readVersion02(in);
				break;

			case 3:
				readVersion03(in);
				break;
		}
	}


	/*******************************************************************
		FUNCTION READVERSION01
	
		This function is used by the ReadExternal method to read 
		values that were written using the WriteExternal method of 
		version 1.0 of this class.  The values returned from this
		function return vectors of values which match the objects
		used in version 1 and must be converted to the array() types
		currently used in this class.
	
	*******************************************************************/
	private void readVersion01(ObjectInput in) throws IOException, 
			ClassNotFoundException
	{
		// The read order must match the version 1 stream exactly. Versions 1 and 2 carry no
		// surface pressure or DEWPOINT, so those keep their defaults.
		identification = in.readInt();
		visible = in.readBoolean();
		number_of_points = in.readInt();
		line_color = (Color)in.readObject();
		line_thickness = in.readInt();
		line_style = in.readInt();
		profile_type = in.readInt();
		label = (String)in.readObject();

		// default values for "values" and "pressures" in Profile
		// version 1.0 were vectors - copy vectors to arrays.
		Vector val_vector = (Vector)in.readObject();
		Vector pres_vector = (Vector)in.readObject();

		values = new float[val_vector.size()];
		pressures = new float[pres_vector.size()];
		for(int i = 0; i < pres_vector.size(); i++)
		{
			values[i] = (Float)val_vector.elementAt(i);
			pressures[i] = (Float)pres_vector.elementAt(i);
		}
			
		UNDEFINED = in.readInt();
		TEMPERATURE = in.readInt();
		WATERVAPOR = in.readInt();
	}


	/********************************************************************
		FUNCTION READVERSION02
	
		This function is used by the ReadExternal method to read 
		values that were written using the WriteExternal method of 
		version 2.0 of this class.  
	
	********************************************************************/
	private void readVersion02(ObjectInput in) throws IOException, 
			ClassNotFoundException
	{
		// The read order must match the version 2 stream exactly. The arrays are taken as stored,
		// with no padding added.
		identification = in.readInt();
		visible = in.readBoolean();
		number_of_points = in.readInt();
		line_color = (Color)in.readObject();
		line_thickness = in.readInt();
		line_style = in.readInt();
		profile_type = in.readInt();
		label = (String)in.readObject();
		values = (float[])in.readObject();
		pressures = (float[])in.readObject();
			
		UNDEFINED = in.readInt();
		TEMPERATURE = in.readInt();
		WATERVAPOR = in.readInt();
	}


	/********************************************************************
		FUNCTION READVERSION03
	
		This function is used by the ReadExternal method to read 
		values that were written using the HashMap technique of 
		reading key/value pairs.  Call them based on the key from out
		HashMap.
	
	********************************************************************/
	private void readVersion03(ObjectInput in) throws IOException, 
			ClassNotFoundException
	{
		HashMap map = (HashMap)in.readObject();

		if (map.containsKey("identification"))
			identification = (Integer)map.get("identification");
		if (map.containsKey("visible"))
			visible = (Boolean)map.get("visible");
		if (map.containsKey("number_of_points"))
			number_of_points = (Integer)map.get("number_of_points");
		if (map.containsKey("line_color"))
			line_color = (Color)map.get("line_color");
		if (map.containsKey("line_thickness"))
			line_thickness = (Integer)map.get("line_thickness");
		if (map.containsKey("line_style"))
			line_style = (Integer)map.get("line_style");
		if (map.containsKey("profile_type"))
			profile_type = (Integer)map.get("profile_type");
		if (map.containsKey("label"))
			label = (String)map.get("label");
		if (map.containsKey("values"))
			values = (float[])map.get("values");
		if (map.containsKey("pressures"))
			pressures = (float[])map.get("pressures");
		if (map.containsKey("surface_pressure"))
			surface_pressure = (Float)map.get("surface_pressure");
	}

}
