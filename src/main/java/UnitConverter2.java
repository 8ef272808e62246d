/*
 * Keeps the data for each quantity as a five-string array keyed by its code, together with choice
 * lists and linear unit factors. Lookups give an empty string for unknown codes. convert maps a
 * value through a shared base unit.
 */
import java.util.Hashtable;
import java.util.Vector;

public class UnitConverter2
{
	public Vector			names				= new Vector();
	Hashtable				quantities			= new Hashtable();
	Hashtable				choices				= new Hashtable();
	Hashtable				units				= new Hashtable();

	/**
	 * Indexes 0 to 4 select the title, short title, footer, default unit and info. An unknown name
	 * yields an empty string, while a stored array shorter than the index throws.
	 */
	private String entry(String name, int index)
	{
		String[] values = (String[])quantities.get(name);
		return values == null ? "" : values[index];
	}

	public String titleFor(String name) { return entry(name, 0); }

	public String shortTitleFor(String name) { return entry(name, 1); }

	/**
	 * Searches names in order and returns the first code whose title matches exactly; an empty
	 * string means none matched.
	 */
	public String codeFor(String title)
	{
		for(int i = 0; i < names.size(); i++)
			if(titleFor((String)names.get(i)).equals(title)) return (String)names.get(i);
		return "";
	}

	public String footerFor(String name) { return entry(name, 2); }

	public String getDefaultUnit(String name) { return entry(name, 3); }

	public String getInfo(String name) { return entry(name, 4); }

	/**
	 * Returns null for a name that has no choice list.
	 */
	public Vector getChoices(String name) { return (Vector)choices.get(name); }

	//each unit's factor and offset to its base unit: base = value * factor + offset.
	public double convert(double value, String from, String to)
	{
		// Null names, matching names and units missing from the table all return the value
		// unchanged instead of failing.
		if(from == null || to == null || from.equalsIgnoreCase(to)) return value;
		double[] a = (double[])units.get(from);
		double[] b = (double[])units.get(to);
		if(a == null || b == null) return value;
		// Example: from factor 1000, offset 0 to factor 1, offset 0 gives (2.5*1000+0-0)/1 = 2500.
		return (value * a[0] + a[1] - b[1]) / b[0];
	}

	public double[] convertValues(double[] values, String from, String to)
	{
		double[] out = new double[values.length];
		for(int i = 0; i < values.length; i++) out[i] = convert(values[i], from, to);
		return out;
	}
}
