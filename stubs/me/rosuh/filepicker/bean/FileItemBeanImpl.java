// Stand-in for AndroidFilePicker FileItemBeanImpl: one entry of the picker's list.
package me.rosuh.filepicker.bean;

import java.io.File;

import me.rosuh.filepicker.filetype.FileType;
import me.rosuh.filepicker.filetype.PageLayoutFileType;

public class FileItemBeanImpl {
    private final File file;
    private final FileType fileType;

    public FileItemBeanImpl(File file) {
        this.file = file;
        PageLayoutFileType pageLayout = new PageLayoutFileType();
        this.fileType = !file.isDirectory() && pageLayout.verify(file.getName()) ? pageLayout : null;
    }

    public boolean isDir() {
        return file.isDirectory();
    }

    /** The recognised kind of file, or null. */
    public FileType getFileType() {
        return fileType;
    }

    public String getFilePath() {
        return file.getAbsolutePath();
    }
}
