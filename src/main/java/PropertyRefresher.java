/*
 * Listens for property changes and, when the event's name equals one fixed string, resets the view
 * of the menu bar reached through the owning ChartPanel5's frame; every other event is ignored.
 * The fixed name is built once when the class loads.
 */
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PropertyRefresher implements PropertyChangeListener {
    
    /**
     * Panel whose frame's menu bar gets reset; it is set once in the constructor.
     */
    final ChartPanel5 owner;
    
    PropertyRefresher(ChartPanel5 owner) {
        this.owner = owner;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName().equals(preStr)) {
            owner.frame.menuBar.resetView();
        }
    }
    
    private static final String preStr;

    // XOR-decodes the property name with base 121
    static {

    	char[] ca = "".toCharArray();
    	int b = 0;

    	// Each character is XORed with 121 XOR a key chosen by its position modulo 7, so the key
    	// pattern repeats every seven characters.
    	while (b < ca.length) {
        	switch(b % 7) {

        	 	case 0: {

        	 		ca[b] = (char)(ca[b] ^ (121 ^ 80));
        	 				
        	 		break;
        		 	
        	 	}
        	 	case 1: {

        	 		ca[b] = (char)(ca[b] ^ (121 ^ 90));
	        		break;
	        		
	        	}
        	 	case 2: {

        	 		ca[b] = (char)(ca[b] ^ (121 ^ 19));
        	 				
        	 		break;
        		 	
        	 	}

        	 	case 3: {

	        		ca[b] = (char)(ca[b] ^ (121 ^ 28));
	        		break;
	        		
	        	}
        	 	case 4: {

        	 		ca[b] = (char)(ca[b] ^ (121 ^ 103));
        			break;
        			
        		}
        	 	case 5: {

	        		ca[b] = (char)(ca[b] ^ (121 ^ 60));
	        		break;
        		 	
        	 	}
        	 	default: {

        	 		ca[b] = (char)(ca[b] ^ (121 ^ 102));
        	 	}
	
        	}
        	b++;
    	}
    
    	preStr = (new String(ca)).intern();

    }
}
