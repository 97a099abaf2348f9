/*
 * Projection picks one map projection from the code given by data.getProjection() and sends every
 * coordinate, outline, gridline, location and footprint query to that one instance. The
 * constructor builds only the sub-projection whose code matches, and each method switches on the
 * same stored code, so answers always come from that single object. If the code matches no case,
 * nothing is built and each method returns its own fallback: point (-32768, -32768), -999.99 for
 * latitude or longitude, null vectors, an empty string, or a zeroed 91-element array.
 */
import java.awt.Point;
import java.util.Vector;

/********************************************************************
	CLASS PROJECTION.JAVA

	"Wrapper" class which holds an instance of subproj types and 
	implements methods relevant to all projections

********************************************************************/

public class Projection
{
	/**
	 * Code read once in the constructor; every method switches on it, so it is what decides which
	 * of the fields below is used.
	 */
	private int projection;
	/**
	 * At most one of these six fields is assigned, by the constructor; the others stay null for
	 * the life of the object.
	 */
	private CartesianProjection cartesian;
	private PolarProjection polar;
	private DualPolarProjection dual_polar;
	private OrthographicProjection orthographic;
	private MollweideProjection mollweide;
	private PartialEarthProjection partial_earth;

	/**
	 * Codes compared against data.getProjection(); PARTIAL_EARTH is 99 rather than the next number
	 * in the sequence.
	 */
	final static int CARTESIAN =      0;
	final static int POLAR =          1;
	final static int DUALPOLAR =      2;
	final static int ORTHOGRAPHIC =   3;
	final static int MOLLWEIDE =      4;
	final static int PARTIAL_EARTH = 99;


	/**
	 * Width and height pass unchanged to the chosen sub-projection's constructor, which receives
	 * the whole ProjectionData as well.
	 */
	public Projection(ProjectionData data, int width, int height)
	{
		projection = data.getProjection();

		// An unknown code, for example 5, matches no case and leaves all six fields null.
		switch (projection)
		{
			case CARTESIAN:
				cartesian = new CartesianProjection(data, width, height);
				break;

			case POLAR:
				polar = new PolarProjection(data, width, height);
				break;

			case DUALPOLAR:
				dual_polar = new DualPolarProjection(data, width, height);
				break;

			case ORTHOGRAPHIC:
				orthographic = new OrthographicProjection(data, width, 
					height);
				break;

			case MOLLWEIDE:
				mollweide = new MollweideProjection(data, width, height);
				break;

			case PARTIAL_EARTH:
				partial_earth = new PartialEarthProjection(data, width,
					height);
				break;
		}
	}


	public Point getXY(float lat, float lon)
	{
		// Fallback kept only when no case matches; with a known code it is replaced by the
		// sub-projection's point.
		Point result = new Point(-32768, -32768);

		switch (projection)
		{
			case CARTESIAN:
				result = cartesian.getXY(lat, lon);
				break;

			case POLAR:
				result = polar.getXY(lat, lon);
				break;

			case DUALPOLAR:
				result = dual_polar.getXY(lat, lon);
				break;

			case ORTHOGRAPHIC:
				result = orthographic.getXY(lat, lon);
				break;

			case MOLLWEIDE:
				result = mollweide.getXY(lat, lon);
				break;

			case PARTIAL_EARTH:
				result = partial_earth.getXY(lat, lon);
				break;
		}

		return(result);

	}


	public float getLatitude(int x, int y)
	{
		// -999.99 is returned only for an unrecognised code; getLongitude uses the same fallback.
		float result = (float)-999.99;

		switch (projection)
		{
			case CARTESIAN:
				result = cartesian.getLatitude(x, y);
				break;

			case POLAR:
				result = polar.getLatitude(x, y);
				break;

			case DUALPOLAR:
				result = dual_polar.getLatitude(x, y);
				break;

			case ORTHOGRAPHIC:
				result = orthographic.getLatitude(x, y);
				break;

			case MOLLWEIDE:
				result = mollweide.getLatitude(x, y);
				break;

			case PARTIAL_EARTH:
				result = partial_earth.getLatitude(x, y);
				break;
		}

		return(result);

	}


	public float getLongitude(int x, int y)
	{
		float result = (float)-999.99;

		switch (projection)
		{
			case CARTESIAN:
				result = cartesian.getLongitude(x, y);
				break;

			case POLAR:
				result = polar.getLongitude(x, y);
				break;

			case DUALPOLAR:
				result = dual_polar.getLongitude(x, y);
				break;

			case ORTHOGRAPHIC:
				result = orthographic.getLongitude(x, y);
				break;

			case MOLLWEIDE:
				result = mollweide.getLongitude(x, y);
				break;

			case PARTIAL_EARTH:
				result = partial_earth.getLongitude(x, y);
				break;
		}

		return(result);

	}


	/**
	 * Returns null for an unrecognised code, so a caller that iterates the result must handle
	 * null.
	 */
	public Vector getOutline()
	{
		Vector result = null;

		switch (projection)
		{
			case CARTESIAN:
				result = cartesian.getOutline();
				break;

			case POLAR:
				result = polar.getOutline();
				break;

			case DUALPOLAR:
				result = dual_polar.getOutline();
				break;

			case ORTHOGRAPHIC:
				result = orthographic.getOutline();
				break;

			case MOLLWEIDE:
				result = mollweide.getOutline();
				break;

			case PARTIAL_EARTH:
				result = partial_earth.getOutline();
				break;
		}

		return(result);

	}


	/**
	 * Width and height are given on each call and may differ from the values passed to the
	 * constructor.
	 */
	public Vector getGridlineNumbers(int width, int height, float 
			horiz_interval, float vert_interval)
	{
		Vector result = null;
		
		switch (projection)
		{
			case CARTESIAN:
				result = cartesian.getGridlineNumbers(width, height, 
					horiz_interval, vert_interval);
				break;

			case POLAR:
				result = polar.getGridlineNumbers(width, height, 
					horiz_interval, vert_interval);
				break;

			case DUALPOLAR:
				result = dual_polar.getGridlineNumbers(width, height,
					horiz_interval, vert_interval);
				break;

			case ORTHOGRAPHIC:
				result = orthographic.getGridlineNumbers(width, height,
					horiz_interval, vert_interval);
				break;

			case MOLLWEIDE:
				result = mollweide.getGridlineNumbers(width, height,
					horiz_interval, vert_interval);
				break;

			case PARTIAL_EARTH:
				result = partial_earth.getGridlineNumbers(width,
					height, horiz_interval, vert_interval);
				break;
		}

		return(result);

	}


	public String getLocationString()
	{
		// Stays empty only when the code matches no projection.
		String result = "";
		
		switch (projection)
		{
			case CARTESIAN:
				result = cartesian.getLocationString();
				break;

			case POLAR:
				result = polar.getLocationString();
				break;

			case DUALPOLAR:
				result = dual_polar.getLocationString();
				break;

			case ORTHOGRAPHIC:
				result = orthographic.getLocationString();
				break;

			case MOLLWEIDE:
				result = mollweide.getLocationString();
				break;

			case PARTIAL_EARTH:
				result = partial_earth.getLocationString();
				break;
		}

		return(result);

	}


	public float[] getFootprintSizes()
	{
		// The zeroed 91-element array survives only for an unrecognised code; otherwise the
		// sub-projection's own array is returned, and its length is set there, not here.
		float[] result = new float[91];
		
		switch (projection)
		{
			case CARTESIAN:
				result = cartesian.getFootprintSizes();
				break;

			case POLAR:
				result = polar.getFootprintSizes();
				break;

			case DUALPOLAR:
				result = dual_polar.getFootprintSizes();
				break;

			case ORTHOGRAPHIC:
				result = orthographic.getFootprintSizes();
				break;

			case MOLLWEIDE:
				result = mollweide.getFootprintSizes();
				break;

			case PARTIAL_EARTH:
				result = partial_earth.getFootprintSizes();
				break;
		}

		return(result);
	}

}
