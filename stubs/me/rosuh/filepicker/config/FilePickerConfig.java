// Stand-in for AndroidFilePicker FilePickerConfig: the picker options, then starts the picker for a result.
package me.rosuh.filepicker.config;

import android.app.Activity;
import android.content.Intent;

import me.rosuh.filepicker.FilePickerActivity;

public class FilePickerConfig {
    private final Activity activity;
    AbstractFileFilter selfFilter;

    FilePickerConfig(Activity activity) {
        this.activity = activity;
    }

    /**
     * setTheme and enableSingleChoice do nothing here; the real picker applies the theme and
     * allows only one pick.
     */
    public FilePickerConfig setTheme(int themeId) {
        return this;
    }

    public FilePickerConfig filter(AbstractFileFilter fileFilter) {
        this.selfFilter = fileFilter;
        return this;
    }

    public FilePickerConfig enableSingleChoice() {
        return this;
    }

    public void forResult(int requestCode) {
        activity.startActivityForResult(new Intent(activity, FilePickerActivity.class), requestCode);
    }
}
