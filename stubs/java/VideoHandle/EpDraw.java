package VideoHandle;

/**
 * STAND-IN for EpMedia's image overlay (ffmpeg based, not served): an image file drawn at x, y
 * with a width and height.
 */
public class EpDraw {

    final String picPath;

    public EpDraw(String picPath, int x, int y, float width, float height, boolean animated) {
        this.picPath = picPath;
    }
}
