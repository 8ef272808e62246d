/*
 * Holds two stateless numeric helpers: one blends two depth-dependent quadratic speed curves, the
 * other is an inverse linear lookup that turns a value back into a position on an evenly spaced
 * grid. Both read coefficients or state from outside, catch exceptions and return
 * Globals.missingValue on failure. Property keys come from a small string table built when the
 * class loads.
 */
import java.util.Hashtable;

public class ProfileMath {

	/**
	 * Scales depth down by 3280 and evaluates a quadratic a + b·d + c·d² for each table. It
	 * returns the mean of their weighted arithmetic and weighted harmonic means, scaled back up by
	 * 3280. Example: speeds 2 and 4 with coeff 0.25 give 2.5 and about 2.286, so (2.5 + 2.286) ×
	 * 3280 / 2 ≈ 7849.
	 */
	public static double mixedSoundSpeed(double depthM, Hashtable properties, double coeff, Hashtable surfaceData) {
			
		try {
			depthM /= 3280.0D;
			if(surfaceData == null){
				// the first profile's speed alone: its own table stands in, so no term is 0/0
				coeff = 0.0D;
				surfaceData = properties;
			}

			// coeff is clamped to [0, 1], so 1.7 acts as 1 and all the weight goes to the surface
			// curve.
			if (coeff < 0.0D) {
				coeff = 0.0D;				
			}else if (coeff > 1.0D){
				coeff = 1.0D;
			}
			double otherCoeff = 1.0D - coeff;

			// Each lookup falls back to 0, so an absent key drops that term.
			double param1 = SwingUtils.getDouble(properties, preStr[1], new Double(0)); 
			double param2 = SwingUtils.getDouble(properties, preStr[3], new Double(0)); 
			double param3 = SwingUtils.getDouble(properties, preStr[4], new Double(0)); 
			double undepthSpeed=(param1       + (param2 * depthM) + (param3 * Math.pow(depthM, 2)));
			
			//surface data
			param1 = SwingUtils.getDouble(surfaceData, preStr[5], new Double(0)); 
			param2 = SwingUtils.getDouble(surfaceData, preStr[0], new Double(0));
			param3 = SwingUtils.getDouble(surfaceData, preStr[2], new Double(0)); 
			double depthSpeed = (param1 + (param2* depthM) + (param3 * Math.pow(depthM, 2)));
			
			double speed = (otherCoeff * undepthSpeed + coeff * depthSpeed
					+ (1.0D / (otherCoeff / (undepthSpeed) + coeff / (depthSpeed)))) * 3280.0D / 2.0D;
							
			return speed;
			
		}
		catch (Exception e) {
			return Globals.missingValue;
		}
	}
	
	
	/**
	 * Returns the fractional grid position of x within ascending values, in units of step.
	 * Example: values {0, 10, 20}, step 5 and x 14 give less = 2, so 5 + 4/10 × 5 = 7. An x below
	 * values[1] uses the first interval and can go negative. An x at or above every value from
	 * index 1 to size-1 gives missingValue, as does a size past the array end.
	 */
	public static double interpolate(double[] values, double step, double x, int size) {
		
		int state = ChartPanel5.getState();
		try {
			// a non-zero state never yields a result
			if (state != 0)
				return Globals.missingValue;

			// -99 marks that no index was found.
			int less = -99;

			// first index whose value lies above x
			for (int i = 1; i < size; i++) {
				if (x < values[i]) {
					less = i;
					break;
				}
			}

			if (less == -99)
				return Globals.missingValue;

			return step * (less - 1)
					+ (x - values[less - 1]) / (values[less] - values[less - 1]) * step;
		}
		catch (Exception e) {
			
			return Globals.missingValue;
		}
	}
	
	private static final String[] preStr;
    
    // XOR-decodes the packed string table; the first part uses base 111, the second base 65
    static {
    	// Six slots, filled with the same length-prefixed, position-keyed scheme as the first
    	// part; the keys used above are these positions.
    	String[] strs = new String[6];
    	java.util.Arrays.fill(strs, "");
    	short num = 0;
    	String str = "";
    	int length = "".length();

    	char ch = 2;
    	int i = -1;
    	int base = 111;
    	boolean secondPart = false;
    	
    	while(length > 0) {

		     int idx = ++i;

		     String app = str.substring(idx, idx + ch);
    		
		     int idx1 = 0;
		     char[] ca = app.toCharArray();

		     // the first character is decoded before the length is checked
		     do {
	        	 switch(idx1 % 7) {

	        	 	case 0: {

	        	 		ca[idx1] = (char)(ca[idx1] ^ (base ^ 35));
	        		 	break;
	        		 	
	        	 	}
	        	 	case 1: {

	        	 		ca[idx1] = (char)(ca[idx1] ^ (base ^ 21));
		        		break;
		        		
		        	}
	        	 	case 2: {

	        	 		ca[idx1] = (char)(ca[idx1] ^ (base ^ 52));
	        	 				
	        	 		break;
	        		 	
	        	 	}

	        	 	case 3: {

		        		ca[idx1] = (char)(ca[idx1] ^ (base ^ 35));
		        		break;
		        		
		        	}
	        	 	case 4: {

	        	 		ca[idx1] = (char)(ca[idx1] ^ (base ^ 49));
	        			break;
	        			
	        		}
	        	 	case 5: {

		        		ca[idx1] = (char)(ca[idx1] ^ (base ^  4));
		        		break;
	        		 	
	        	 	}
	        	 	default: {

	        	 		ca[idx1] = (char)(ca[idx1] ^ (base ^ 58));
	        	 	}
	
	        	 }
	        	 idx1++;
	         } while (idx1 < ca.length);
	
	         strs[num++] = (new String(ca)).intern();
	         
	         if ((i += ch) < length) {
	          	 
	        	 ch = str.charAt(i);
	        	 continue;
	         }

	         if (secondPart)
	        	 break;

	         secondPart = true;
	         str = "";
	         length = "".length();
	         ch = (char)  2;
	         i = -1;
	         base = 65;
	
    	}

    	preStr = strs;

    }
}
