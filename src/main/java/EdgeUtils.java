//----------------------------------------------------------------------
//
//	Filename:	EdgeUtils.java
//
//	Static helpers shared by the displays and the RAOB record:
//	distances, rounding for labels and moisture conversions.
//
//----------------------------------------------------------------------

public class EdgeUtils
{
	//	great-circle distance in km between two points given in degrees
	public static float calculateDistance(float lat1, float lon1, float lat2, float lon2)
	{
		return GridFiller.calculateDistance(lat1, lon1, lat2, lon2);
	}


	//	the value rounded to one decimal
	public static float oneDigit(float value)
	{
		return (float)(Math.round(value * 10.0) / 10.0);
	}


	//	the value rounded to two decimals
	public static float twoDigits(float value)
	{
		return (float)(Math.round(value * 100.0) / 100.0);
	}


	//	the value rounded to four decimals
	public static float fourDigits(float value)
	{
		return (float)(Math.round(value * 10000.0) / 10000.0);
	}


	//	dewpoint in kelvin from a mixing ratio (g/kg) at a pressure (hPa)
	public static float convertToDewPoint(float mixing_ratio, float pressure)
	{
		double vapor_pressure = mixing_ratio * pressure / (622.0 + mixing_ratio);
		double log_ratio = Math.log(vapor_pressure / 6.112);
		double dewpoint = 243.5 * log_ratio / (17.67 - log_ratio);

		return (float)(dewpoint + 273.16);
	}


	//	mixing ratio (g/kg) at a pressure (hPa) from a dewpoint in kelvin
	public static float convertToMixingRatio(float pressure, float dewpoint)
	{
		double dewpoint_c = dewpoint - 273.16;
		double vapor_pressure = 6.112 * Math.exp(17.67 * dewpoint_c / (dewpoint_c + 243.5));

		return (float)(622.0 * vapor_pressure / (pressure - vapor_pressure));
	}


	//	the value at a pressure, linear in ln(pressure) between the nearest
	//	valid levels on either side; -32768 when one side has no valid level
	public static float interpolateTemperature(float pressure, float values[], float pressures[])
	{
		int above = -1, below = -1;
		int num_levels = Math.min(values.length, pressures.length);

		for(int i = 0; i < num_levels; ++i)
		{
			if(values[i] == -999.99f || pressures[i] <= 0)
				continue;
			if(pressures[i] == pressure)
				return values[i];
			if(pressures[i] < pressure && (above == -1 || pressures[i] > pressures[above]))
				above = i;
			if(pressures[i] > pressure && (below == -1 || pressures[i] < pressures[below]))
				below = i;
		}

		if(above == -1 || below == -1)
			return -32768;

		double fraction = Math.log(pressure / pressures[above]) / Math.log(pressures[below] / pressures[above]);

		return (float)(values[above] + fraction * (values[below] - values[above]));
	}
}
