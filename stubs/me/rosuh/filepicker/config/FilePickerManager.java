// Stand-in for AndroidFilePicker FilePickerManager: holds the current picker options and the last picked paths.
package me.rosuh.filepicker.config;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class FilePickerManager {
    public static final FilePickerManager INSTANCE = new FilePickerManager();

    private FilePickerConfig config;
    private List<String> dataList = new ArrayList<>();

    public FilePickerConfig from(Activity activity) {
        config = new FilePickerConfig(activity);
        return config;
    }

    public AbstractFileFilter getFilter() {
        return config == null ? null : config.selfFilter;
    }

    public void saveData(List<String> list) {
        dataList = list;
    }

    public List<String> obtainData() {
        return dataList;
    }
}
