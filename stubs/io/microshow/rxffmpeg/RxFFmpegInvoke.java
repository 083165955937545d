// Stand-in for RxFFmpeg's RxFFmpegInvoke: native FFmpeg can't run here, so a command is carried out by copying the
// file after -i to the command's last argument (no transcoding), then the listener hears the outcome.
package io.microshow.rxffmpeg;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class RxFFmpegInvoke {
    public interface IFFmpegListener {
        void onFinish();

        void onProgress(int progress, long progressTime);

        void onCancel();

        void onError(String message);
    }

    private static final RxFFmpegInvoke sInstance = new RxFFmpegInvoke();

    public static RxFFmpegInvoke getInstance() {
        return sInstance;
    }

    /** Runs on the caller's thread; returns 0 on success, 1 on failure. */
    public int runCommand(String[] command, IFFmpegListener listener) {
        String input = null;
        for (int i = 0; i < command.length - 1; i++) {
            if ("-i".equals(command[i])) {
                input = command[i + 1];
            }
        }
        String output = command.length > 0 ? command[command.length - 1] : null;
        try {
            if (input == null || output == null || output.equals(input)) {
                throw new IOException("no input and output in command");
            }
            File target = new File(output);
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            Files.copy(new File(input).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            if (listener != null) {
                listener.onError(e.toString());
            }
            return 1;
        }
        if (listener != null) {
            listener.onProgress(100, 0);
            listener.onFinish();
        }
        return 0;
    }
}
