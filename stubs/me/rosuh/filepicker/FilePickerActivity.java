// Stand-in for AndroidFilePicker's picker screen: no file browser on this host, so it picks the file named by the system property stub.filepicker.result if the caller's filter lists it (else cancelled).
package me.rosuh.filepicker;

import android.app.Activity;
import android.os.Bundle;

import java.io.File;
import java.util.ArrayList;

import me.rosuh.filepicker.bean.FileItemBeanImpl;
import me.rosuh.filepicker.config.AbstractFileFilter;
import me.rosuh.filepicker.config.FilePickerManager;

public class FilePickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> picked = new ArrayList<>();
        String path = System.getProperty("stub.filepicker.result", "");
        File file = new File(path);
        if (!path.isEmpty() && file.isFile()) {
            ArrayList<FileItemBeanImpl> list = new ArrayList<>();
            list.add(new FileItemBeanImpl(file));
            AbstractFileFilter filter = FilePickerManager.INSTANCE.getFilter();
            if (filter != null) {
                list = filter.doFilter(list);
            }
            for (FileItemBeanImpl item : list) {
                if (!item.isDir()) {
                    picked.add(item.getFilePath());
                }
            }
        }
        FilePickerManager.INSTANCE.saveData(picked);
        setResult(picked.isEmpty() ? RESULT_CANCELED : RESULT_OK);
        finish();
    }
}
