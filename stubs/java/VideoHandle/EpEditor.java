package VideoHandle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;

/**
 * STAND-IN for EpMedia's editor (ffmpeg based, a renderer, not served). merge() checks on a
 * background thread that every input video and overlay image exists, then writes the inputs one
 * after the other into the output file, without decoding or drawing, and calls onSuccess;
 * onFailure when an input is missing or the output cannot be written. Callbacks come from that
 * thread, as the real editor's do.
 */
public class EpEditor {

    public static class OutputOption {
        final String outPath;
        public int frameRate;
        public int bitRate;
        int width;
        int height;

        public OutputOption(String outPath) {
            this.outPath = outPath;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

    public static void merge(List<EpVideo> videos, OutputOption option, OnEditorListener listener) {
        new Thread(() -> {
            try (OutputStream out = new FileOutputStream(option.outPath)) {
                for (int i = 0; i < videos.size(); i++) {
                    EpVideo video = videos.get(i);
                    for (EpDraw draw : video.draws) {
                        if (!new File(draw.picPath).isFile()) {
                            throw new IOException("missing overlay " + draw.picPath);
                        }
                    }
                    out.write(Files.readAllBytes(new File(video.videoPath).toPath()));
                    listener.onProgress((i + 1) / (float) videos.size());
                }
            } catch (IOException e) {
                new File(option.outPath).delete();
                listener.onFailure();
                return;
            }
            listener.onSuccess();
        }).start();
    }
}
