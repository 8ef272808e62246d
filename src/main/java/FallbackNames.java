/**
 * Poisson's ratio of a cell from its P and S velocities (the same ratio that RowModel leaves in ratioD).
 */
public class FallbackNames {

    public static double computeIndex(double pVelocity, double sVelocity) {
        double ratioSquared = Math.pow(sVelocity / pVelocity, 2.0);
        return (0.5 - ratioSquared) / (1.0 - ratioSquared);
    }
}
