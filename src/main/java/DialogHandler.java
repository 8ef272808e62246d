import java.util.Enumeration;
import java.util.Hashtable;

/**
  * Checks the values of a SettingsDialog5 before it applies them: a value
  * whose default is a number must be saved as a number.
  */
class DialogHandler {
	final SettingsDialog5 owner;
	boolean succeeded = false;
	String message = "";

	DialogHandler(SettingsDialog5 owner) {
		this.owner = owner;
	}

	void process(String title) {
		Hashtable values = new Hashtable();
		owner.saveValues(values);
		succeeded = true;
		message = title;
		for (Enumeration keys = owner.defaults.keys(); keys.hasMoreElements();) {
			Object key = keys.nextElement();
			if (owner.defaults.get(key) instanceof Number && values.containsKey(key) && !(values.get(key) instanceof Number)) {
				succeeded = false;
				message = title + key;
			}
		}
	}
}
