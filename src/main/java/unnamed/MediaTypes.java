/*
 * Exposes the RentalFlags rental and single settings, either as the bytes RentalFlags returns or
 * as booleans that are true only when the matching field equals "Y".
 */
package unnamed;

public class MediaTypes  implements Configurable{

    public static RentalFlags Type;

    public static byte getRental() {
        return RentalFlags.getRental();
    }
    public static byte getSingle() {
        return RentalFlags.getSingle();
    }

    public static boolean isRental() {
        return "Y".equals( RentalFlags.Rental );
    }
    public static boolean isSingle() {
        return "Y".equals( RentalFlags.Single );
    }

}
