public class PressureLevels {

  private static float[] old_atovs_temp_level;
  private static float[] old_atovs_wvapor_level;
  private static float[] standard_level;
  private static float[] forecast_level;
  private static float[] gfs_temp_level;
  private static float[] gfs_wvapor_level;
  private static float[] mandatory_level;

  private static float[] atovs_temp_level;
  private static float[] atovs_moisture_level;

  private static float[] mirs_temp_level;
  private static float[] mirs_moisture_level;

  /**
   * Constructor
   */

  public PressureLevels () {
    initLevels ();
  }

  /**
   * initializes the pressure level tables.
   * There are 42 ATOVS levels for temperature and 19 for moisture
   */

  private void initLevels () {
    /**
         Older ATOVS (temperature) levels, ordered top to bottom,
         Floating point, pressure units [hPa]
     */
    old_atovs_temp_level = new float[] {
      0.1f, 0.2f, 0.5f, 1.0f, 1.5f, 2.0f, 3.0f, 4.0f, 5.0f, 7.0f, 10.0f,
      15.0f, 20.0f, 25.0f, 30.0f, 50.0f, 60.0f, 70.0f, 85.0f, 100.0f,
      115.0f, 135.0f, 150.0f, 200.0f, 250.0f, 300.0f, 350.0f, 400.0f,
      430.0f, 475.0f, 500.0f, 570.0f, 620.0f, 670.0f, 700.0f, 780.0f,
      850.0f, 920.0f, 950.0f, 1000.0f, 1013.0f, 1030.0f};


    /**
         Older ATOVS water vapor (relative humidity) levels, ordered top
         to bottom, Floating point, pressure units [hPa]
     */
    old_atovs_wvapor_level = new float[] {
      200.0f, 250.0f, 300.0f, 350.0f, 400.0f, 430.0f, 475.0f, 500.0f,
      570.0f, 620.0f, 670.0f, 700.0f, 780.0f, 850.0f, 920.0f, 950.0f,
      1000.0f, 1013.0f, 1030.0f};


    /**
         standard pressure levels, ordered bottom to top,
         Floating point, pressure units [hPa]
     */
    standard_level = new float[] {
      1000.0f, 925.0f, 850.0f, 700.0f, 500.0f, 400.0f, 300.0f, 250.0f,
      200.0f, 150.0f, 100.0f, 70.0f, 50.0f, 30.0f, 20.0f, 10.0f, 7.0f,
      5.0f};


    /**
         forecast pressure levels, ordered top to bottom,
         Floating point, pressure units [hPa]
     */
    forecast_level = new float[] {
      10.0f, 20.0f, 30.0f, 50.0f, 70.0f, 100.0f, 150.0f, 200.0f, 250.0f,
      300.0f, 400.0f, 500.0f, 700.0f, 850.0f, 1000.0f};

    /**
         GFS temperature pressure levels, ordered top to bottom,
         Floating point, pressure units [hPa]
     */
    gfs_temp_level = new float[] {
      10.0f, 20.0f, 30.0f, 50.0f, 70.0f, 100.0f, 150.0f, 200.0f, 250.0f,
      300.0f, 350.0f, 400.0f, 450.0f, 500.0f, 550.0f, 600.0f, 650.0f,
      700.0f, 750.0f, 800.0f, 850.0f, 900.0f, 950.0f, 1000.0f};

    /**
         GFS water vapor pressure levels, ordered top to bottom,
         Floating point, pressure units [hPa]
     */
    gfs_wvapor_level = new float[] {
      200.0f, 250.0f, 300.0f, 350.0f, 400.0f, 450.0f, 500.0f, 550.0f,
      600.0f, 650.0f, 700.0f, 750.0f, 800.0f, 850.0f, 900.0f, 950.0f,
      1000.0f};

    /**
         mandatory pressure levels, ordered top to bottom,
         Floating point, pressure units [hPa]
     */
    mandatory_level = new float[] {
      10.0f, 20.0f, 30.0f, 50.0f, 70.0f, 100.0f, 150.0f, 200.0f,
      250.0f, 300.0f, 400.0f, 500.0f, 700.0f, 850.0f, 1000.0f};

    /**
         newer ATOVs temperature pressure levels, top to bottom
     */
    atovs_temp_level = new float[] {
      0.01f, 0.1f, 0.5f, 1.0f, 2.0f, 3.0f, 5.0f, 7.0f, 10.0f, 13.0f,
      16.0f, 20.0f, 25.0f, 30.0f, 35.0f, 40.0f, 50.0f, 60.0f, 70.0f,
      80.0f, 100.0f, 130.0f, 160.0f, 200.0f, 250.0f, 300.0f, 350.0f,
      400.0f, 450.0f, 500.0f, 550.0f, 600.0f, 650.0f, 700.0f, 750.0f,
      800.0f, 850.0f, 900.0f, 950.0f, 1000.0f, 1050.0f, 1100.0f};

    /**
         newer ATOVs moisture pressure levels, top to bottom
     */

    atovs_moisture_level = new float[] {
      200.0f, 250.0f, 300.0f, 350.0f, 400.0f, 450.0f, 500.0f, 550.0f,
      600.0f, 650.0f, 700.0f, 750.0f, 800.0f, 850.0f, 900.0f, 950.0f,
      1000.0f, 1050.0f, 1100.0f};

    /**
     * MIRS temperature pressure levels, top to bottom
     */

    mirs_temp_level = new float[] {
            1.600000e-02f, 3.800000e-02f, 7.600000e-02f, 1.360000e-01f,
            2.240000e-01f, 3.450000e-01f, 5.060000e-01f, 7.130000e-01f,
            9.750000e-01f, 1.297000e+00f, 1.687000e+00f, 2.152000e+00f,
            2.700000e+00f, 3.339000e+00f, 4.077000e+00f, 4.920000e+00f,
            5.877000e+00f, 6.956000e+00f, 8.165000e+00f, 9.511000e+00f,
            1.100000e+01f, 1.260000e+01f, 1.440000e+01f, 1.640000e+01f,
            1.850000e+01f, 2.090000e+01f, 2.340000e+01f, 2.610000e+01f,
            2.910000e+01f, 3.220000e+01f, 3.560000e+01f, 3.920000e+01f,
            4.310000e+01f, 4.710000e+01f, 5.150000e+01f, 5.610000e+01f,
            6.090000e+01f, 6.610000e+01f, 7.150000e+01f, 7.720000e+01f,
            8.320000e+01f, 8.950000e+01f, 9.610000e+01f, 1.030000e+02f,
            1.102000e+02f, 1.177000e+02f, 1.256000e+02f, 1.338000e+02f,
            1.423000e+02f, 1.512000e+02f, 1.604000e+02f, 1.700000e+02f,
            1.800000e+02f, 1.903000e+02f, 2.009000e+02f, 2.120000e+02f,
            2.234000e+02f, 2.352000e+02f, 2.474000e+02f, 2.599000e+02f,
            2.729000e+02f, 2.862000e+02f, 3.000000e+02f, 3.141000e+02f,
            3.286000e+02f, 3.436000e+02f, 3.589000e+02f, 3.747000e+02f,
            3.908000e+02f, 4.074000e+02f, 4.244000e+02f, 4.418000e+02f,
            4.597000e+02f, 4.779000e+02f, 4.966000e+02f, 5.157000e+02f,
            5.352000e+02f, 5.551000e+02f, 5.755000e+02f, 5.963000e+02f,
            6.175000e+02f, 6.391000e+02f, 6.611000e+02f, 6.836000e+02f,
            7.065000e+02f, 7.298000e+02f, 7.536000e+02f, 7.777000e+02f,
            8.023000e+02f, 8.273000e+02f, 8.527000e+02f, 8.786000e+02f,
            9.048000e+02f, 9.315000e+02f, 9.585000e+02f, 9.860000e+02f,
            1.013900e+03f, 1.042200e+03f, 1.070900e+03f, 1.100000e+03f};


    /**
     * MIRS moisture pressure levels, top to bottom
     */
    mirs_moisture_level = new float[] {
            1.956000e+02f, 2.064000e+02f, 2.176000e+02f, 2.292000e+02f,
            2.412000e+02f, 2.536000e+02f, 2.663000e+02f, 2.795000e+02f,
            2.930000e+02f, 3.070000e+02f, 3.213000e+02f, 3.360000e+02f,
            3.512000e+02f, 3.667000e+02f, 3.827000e+02f, 3.991000e+02f,
            4.159000e+02f, 4.331000e+02f, 4.507000e+02f, 4.687000e+02f,
            4.872000e+02f, 5.061000e+02f, 5.254000e+02f, 5.451000e+02f,
            5.652000e+02f, 5.858000e+02f, 6.068000e+02f, 6.282000e+02f,
            6.501000e+02f, 6.723000e+02f, 6.950000e+02f, 7.181000e+02f,
            7.416000e+02f, 7.656000e+02f, 7.900000e+02f, 8.148000e+02f,
            8.400000e+02f, 8.656000e+02f, 8.916000e+02f, 9.181000e+02f,
            9.449000e+02f, 9.722000e+02f, 1.000000e+03f, 1.028000e+03f,
            1.056500e+03f, 1.085300e+03f};

  }

  /**
     returns one single value from old pressure levels
   */
  public float getPressure (int level) {
        float pressure = -999.99f;
        if ((level > 0) && (level <= old_atovs_temp_level.length))
            pressure = old_atovs_temp_level[level - 1];
        return pressure;
    }

  /**
     returns the old ATOVs-temperature pressure levels
   */
  public float[] getPressures () {
        return old_atovs_temp_level;
    }

  /**
     returns the matching index from the old temperature pressure array
     containing the specified value.
     Returns -32768 if nothing was found
   */
  public int getPressureLevel (float value) {
    int    index  = -32768;

    for (int i = 0; i < old_atovs_temp_level.length; i++) {
      if (old_atovs_temp_level[i] == value) {
        index = i + 1;
      }
    }
    return index;
  }

  /**
     returns a single value from the old ATOVs pressure levels for moisture
   */

  public float getWVPressure (int level) {
    float pressure = -999.99f;

    if ((level > 0) && (level <= old_atovs_wvapor_level.length)) {
      pressure = old_atovs_wvapor_level[level - 1];
    }
    return pressure;
  }


  /**
     returns the old ATOVs pressure levels for moisture
   */

  public float[] getWVPressures () {
    return old_atovs_wvapor_level;
  }



  /**
     returns a single value from the standard pressure levels
   */
  public float getStdPressure (int level) {
    float pressure = -999.99f;
    if ((level > 0) && (level <= standard_level.length))
      pressure = standard_level[level - 1];
    return pressure;
  }

  /**
     returns the standard pressure levels
   */
  public float[] getStdPressures () {
    return standard_level;
  }

  /**
     returns a single value from the mandatory pressure levels
   */
  public float getMandatoryPressure (int level) {
    float pressure = -999.99f;
    if ((level > 0) && (level <= mandatory_level.length))
      pressure = mandatory_level[level - 1];
    return pressure;
  }

  /**
     returns the mandatory pressure levels
   */
  public float[] getMandatoryPressures () {
    return mandatory_level;
  }

  /**
     returns a single value from the forecast pressure levels
   */
  public float getFcstPressure (int level) {
    float pressure = -999.99f;
    if ((level > 0) && (level <= forecast_level.length))
      pressure = forecast_level[level - 1];
    return pressure;
  }

  /**
     returns the forecast pressure levels
   */
  public float[] getFcstPressures () {
    return forecast_level;
  }

  /**
     returns a single value from the GFS temperature pressure
   */
  public float getGFSTempPressure (int level) {
    float pressure = -999.99f;
    if ((level > 0) && (level <= gfs_temp_level.length))
      pressure = gfs_temp_level[level - 1];
    return pressure;
  }

  /**
     returns the GFS temperature pressure levels
   */
  public float[] getGFSTempPressures () {
    return gfs_temp_level;
  }


  /**
     returns a single value from the GFS water vapor pressure
   */
  public float getGFSWaterVaporPressure (int level) {
    float pressure = -999.99f;
    if ((level > 0) && (level <= gfs_wvapor_level.length))
      pressure = gfs_wvapor_level[level - 1];
    return pressure;
  }

  /**
     returns the GFS water vapor pressure levels
   */
  public float[] getGFSWaterVaporPressures () {
    return gfs_wvapor_level;
  }

  /**
   * returns a copy of the first 14 mandatory level pressures
   */
  public float[] getVtempPressures () {
    float[] levels = new float[14];
    for (int i = 0; i < 14; i++) {
      levels[i] = mandatory_level[i];
    }
    return levels;
  }

  /**
   * return a single value from new ATOVs temperature array
   * @param level level identifier, first level number is `1'
   * @return pressure value of the selected level.
   */

  public float getNewAtovsTempPressure (int level) {
    float pressure = -999.99f;
    if ((level > 0) && (level <= atovs_temp_level.length)) {
      pressure = atovs_temp_level[level - 1];
    }
    return pressure;
  }

  /**
   * return the new ATOVs temperature array
   * @return new ATOVS temperature pressure array
   */
  public float[] getNewAtovsTempPressures () {
    return atovs_temp_level;
  }

  /**
     returns the matching index of the new temperature pressure array
     containing the specified value.
     Returns -32768 if nothing was found
   */
  public int getNewAtovsTempPressureLevel (float value) {
    int    index  = -32768;

    for (int i = 0; i < atovs_temp_level.length; i++) {
      if (atovs_temp_level[i] == value) {
        index = i + 1;
      }
    }
    return index;
  }

  /**
     returns the value from the new ATOVs pressure array for moisture at position
     level (starting at 1)
   */

  public float getNewAtovsMoisturePressure (int level) {

    float pressure = -999.99f;
    if ((level > 0) && (level <= atovs_moisture_level.length)) {
      pressure = atovs_moisture_level[level - 1];
    }
    return pressure;
  }

  /**
     returns the new ATOVs pressure array for moisture
   */
  public float[] getNewAtovsMoisturePressures () {

    return atovs_moisture_level;

  }


  /**
     returns the value from the MIRS pressure array for temperature at position
     level (starting at 1)
   */

  public float getMirsTempPressure (int level) {

    float pressure = -999.99f;
    if ((level > 0) && (level <= mirs_temp_level.length)) {
      pressure = mirs_temp_level[level - 1];
    }
    return pressure;
  }

  /**
     returns the MIRS pressure array for temperature
   */
  public float[] getMirsTempPressures () {

      return mirs_temp_level;

  }


  /**
   * returns the value from the MIRS pressure array for moisture at position
   * level (starting at 1)
   */

  public float getMirsMoisturePressure (int level) {

    float pressure = -999.99f;
    if ((level > 0) && (level <= mirs_moisture_level.length)) {
      pressure = mirs_moisture_level[level - 1];
    }
    return pressure;
  }

  /**
   * returns the MIRS pressure array for moisture
   */
  public float[] getMirsMoisturePressures () {

      return mirs_moisture_level;

  }

}
