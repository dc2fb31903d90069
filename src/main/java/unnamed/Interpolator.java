package unnamed;

/**
 * Maps the elapsed fraction of a tween to an eased fraction.
 */
public interface Interpolator {


    /**
     * Maps a value representing the elapsed fraction of a tween to a value that represents
     * the eased fraction.
     *
     * @param input A value between 0 and 1.0 indicating our current point
     *        in the tween where 0 represents the start and 1.0 represents
     *        the end
     * @return The eased value.
     */
    public float ease(float input);
}
