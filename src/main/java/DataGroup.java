import java.util.Vector;

public abstract class DataGroup {

/**
 * This method adds a single group/line of data.
 */
public abstract void addDataBuffer(short[] data_buffer) ;


/**
 * Returns true (boolean value) if this DataGroup object
 * contains actual data.  Returns false otherwise.
 */
public abstract boolean containsData() ;


/**
 * This method returns the type of group.
 */
public abstract int getGroupType() ;


/**
 * This method returns a description of the group.
 */
public abstract String getGroupDescription() ;


/**
 * This method returns the extra information for the group.
 */
public abstract String getExtraGroupInfo() ;


/**
 * This method returns the latitude value in degrees.
 */
public abstract float getLatitude() ;


/**
 * This method returns the longitude value in degrees.
 */
public abstract float getLongitude() ;


/**
 * This method returns the date as a String.
 */
public abstract String getDateString() ;


/**
 * This method returns the integer date.
 */
public abstract int getDate() ;


/**
 * This method returns the time as a String.
 */
public abstract String getTimeString() ;


/**
 * This method returns the time as an integer.
 */
public abstract int getTime() ;


/**
 * This method returns the terrain as a String.
 */
public abstract String getTerrainString() ;


/**
 * This method returns the terrain as an integer.
 */
public abstract int getTerrain() ;


/**
 * This method returns true (boolean value) if a qc flag
 * is applicable for this group.
 */
public abstract boolean hasQCFlag() ;


/**
 * Returns the qc flag for this group.
 */
public abstract boolean getQCFlag() ;


/**
 * This method returns true (boolean value) if a sea/nonsea
 * value is applicable for this group.
 */
public abstract boolean hasSeaNonseaValue() ;


/**
 * This method returns the Sea/Nonsea value for this group.
 */
public abstract int getSeaNonseaValue() ;


/**
 * This method returns true (boolean value) if a cloud flag
 * is applicable for this type of observation.
 */
public abstract boolean hasCloudFlag() ;


/**
 * This method returns the cloud flag for this group.
 */
public abstract int getCloudFlag() ;


/**
 * This method returns true (boolean value) if a day/night
 * flag is applicable for this type of observation.
 */
public abstract boolean hasDayNightFlag() ;


/**
 * This method returns the day/night flag for this group.
 */
public abstract int getDayNightFlag() ;


/**
 * This method returns the surface pressure.
 */
public abstract float getSurfacePressure() ;


/**
 * This method returns a Vector object containing the
 * surface data.
 */
public abstract Vector getSurfaceData() ;


/**
 * This method returns a Vector object containing the
 * cloud top data.
 */
public abstract Vector getCloudTopData() ;


/**
 * This method returns a Profile[] object representing
 * the temperature profiles.
 */
public abstract Profile[] getTemperatureProfiles() ;


/**
 * This method returns a Profile[] object representing
 * the dewpoint temperature profiles.
 */
public abstract Profile[] getDewpointProfiles() ;


/**
 * This method returns the value corresponding to the
 * layer/variable contained within this group.
 */
public abstract float getDataValue(int layer,float variable) ;


/**
 * This method returns the sections of data values needed in
 * the vstats calculation for the given layer.
 */
public abstract Vector[] getDataForVstats(int layer) ;


/**
 * This method returns an array of strings containing the names
 * of all the profiles.
 */
public abstract String[] getProfileNames() ;


/**
 * This method returns a Vector object containing the
 * collocation information for this group.
 */
public abstract Vector getGroupCollocationInfo() ;


/**
 * This method returns a Vector object containing the
 * temperature data.
 */
public abstract Vector getTemperatureData() ;


/**
 * This method returns a Vector object containing the
 * dewpoint temperature data.
 */
public abstract Vector getDewpointTemperatureData() ;


/**
 * This method returns a Vector object containing the
 * water vapor data.
 */
public abstract Vector getWaterVaporData() ;


/**
 * This method returns the data from this group as a
 * Vector.
 */
public abstract Vector getDataGroupData() ;

}
