/*
 * File-chooser filter that shows every directory, so the user can still browse, and any file whose
 * text after the last dot, lowercased, equals the stored extension.
 */
import java.io.File;

import javax.swing.filechooser.FileFilter;

public class  ExtensionFileFilter extends FileFilter {

	private String extension;
	private String description;

	public ExtensionFileFilter(String extension, String description) {
		this.extension = extension;
		this.description = description;
	}

	@Override
	public boolean accept(File pathname) {
		
		if (pathname.isDirectory()) {
			return true;
		}
		String fileName = pathname.getName();
		// With no dot, lastIndexOf gives -1 and the whole name is compared; "Data.CSV" yields
		// "csv", which matches only a lowercase stored extension that has no dot.
		String fileExtension = fileName.substring(fileName.lastIndexOf('.') + 1);
		if (fileExtension.toLowerCase().equals(extension)) {
			return true;
		}
		

		return false;
	}

	@Override
	public String getDescription() {
		return description;
	}

}
