import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 *  File chooser filter for one image format: accepts directories and the
 *  files with its extension. The description is "*." followed by the
 *  extension, which the save methods read back as the image format.
 */
public class ImageFileFilter extends FileFilter {

    private String extension;

    public ImageFileFilter(String extension) {
        this.extension = extension;
    }

    public boolean accept(File file) {
        return file.isDirectory() || file.getName().toLowerCase().endsWith("." + extension);
    }

    public String getDescription() {
        return "*." + extension;
    }
}
