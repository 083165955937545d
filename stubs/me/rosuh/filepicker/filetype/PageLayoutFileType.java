// Stand-in for AndroidFilePicker PageLayoutFileType: document files (PDF, Word, WPS).
package me.rosuh.filepicker.filetype;

import java.util.Locale;

public class PageLayoutFileType implements FileType {
    private static final String[] EXTENSIONS = {".pdf", ".doc", ".docx", ".wps"};

    @Override
    public boolean verify(String fileName) {
        String name = fileName.toLowerCase(Locale.ROOT);
        for (String extension : EXTENSIONS) {
            if (name.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }
}
