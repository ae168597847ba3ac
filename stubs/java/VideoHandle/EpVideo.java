package VideoHandle;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN for EpMedia's input video (ffmpeg based, not served): a file and its overlays.
 */
public class EpVideo {

    final String videoPath;
    final List<EpDraw> draws = new ArrayList<>();

    public EpVideo(String videoPath) {
        this.videoPath = videoPath;
    }

    public EpVideo addDraw(EpDraw draw) {
        draws.add(draw);
        return this;
    }
}
