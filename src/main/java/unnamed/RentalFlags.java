package unnamed;

/**
 * <p>Title: RentalFlags </p>
 * The RentalFlags class presents the states of the Rental and Single Flag
 *  Values are given by their property setup
 */
public class RentalFlags implements Configurable {

    /** Rental flag: considered an enumeration of three values '-', 'N' and 'Y' */
    public static String Rental = "-";

    /** Single flag: considered an enumeration of three values '-', 'N' and 'Y' */
    public static String Single = "-";

    /**
     * Interpret current Rental value from '-', 'N' or 'Y'
     *
     * @return byte value representing the enum values (0, 1, 2 or 3)
     */
    protected static byte getRental() {
        // The literal comes first, so a null Rental falls through to 3 instead of throwing.
        if ("-".equals(Rental)) {
            return 0; // - (empty rental flag)
        }

        if ("N".equals(Rental)) {
            return 1; // N
        }

        if ("Y".equals(Rental)) {
            return 2; // Y
        }

        // Any other value, lowercase "y" and null included, gives 3.
        return 3; // ERROR
    }

    /**
     * Interpret current Single value from '-', 'N' or 'Y'
     *
     * @return byte value representing the enum values (0, 1, 2 or 3)
     */
    protected static byte getSingle() {
        // The literal comes first, so a null Single falls through to 3 instead of throwing.
        if ("-".equals(Single)) {
            return 0; // - (empty single flag)
        }

        if ("N".equals(Single)) {
            return 1; // N
        }

        if ("Y".equals(Single)) {
            return 2; // Y
        }

        return 3; // ERROR
    }
}
