package app.ad.params;

/**
 * What a load task was started for: the ad position.
 */
public class AdLoadParams {
    public final int pos;

    public AdLoadParams(int pos) {
        this.pos = pos;
    }
}
