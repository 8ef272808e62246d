import java.util.Hashtable;

/**
 * Poisson's ratio of a cell from its P and S velocities (the same ratio that RowModel leaves in ratioD), and the
 * impedance curves of a schedule's cells: the elastic impedance at two incidence angles and the extended elastic
 * impedance at a chi angle, each normalised by the mean P velocity, S velocity and density of the cells.
 */
public class FallbackNames {

    public static double computeIndex(double pVelocity, double sVelocity) {
        double ratioSquared = Math.pow(sVelocity / pVelocity, 2.0);
        return (0.5 - ratioSquared) / (1.0 - ratioSquared);
    }

    // angles in degrees; the squared S to P velocity ratio is the K of both impedances
    public static Hashtable buildResults(double[] pVelocity, double[] density, double[] sVelocity, double firstAngle,
            double secondAngle, double velocityRatio, double chi, String firstCaption, String secondCaption, String thirdCaption) {
        double k = velocityRatio * velocityRatio;
        Hashtable results = new Hashtable();
        results.put(firstCaption, elasticImpedance(pVelocity, density, sVelocity, firstAngle, k));
        results.put(secondCaption, elasticImpedance(pVelocity, density, sVelocity, secondAngle, k));
        double radians = Math.toRadians(chi);
        double sin = Math.sin(radians), cos = Math.cos(radians);
        results.put(thirdCaption, impedance(pVelocity, density, sVelocity, cos + sin, cos - 4.0 * k * sin, -8.0 * k * sin));
        return results;
    }

    private static double[] elasticImpedance(double[] pVelocity, double[] density, double[] sVelocity, double angle, double k) {
        double radians = Math.toRadians(angle);
        double sinSquared = Math.pow(Math.sin(radians), 2.0);
        return impedance(pVelocity, density, sVelocity, 1.0 + Math.pow(Math.tan(radians), 2.0), 1.0 - 4.0 * k * sinSquared, -8.0 * k * sinSquared);
    }

    // p0 d0 (p/p0)^a (d/d0)^b (s/s0)^c for every cell
    private static double[] impedance(double[] pVelocity, double[] density, double[] sVelocity, double a, double b, double c) {
        double p0 = MathUtils.mean(pVelocity), d0 = MathUtils.mean(density), s0 = MathUtils.mean(sVelocity);
        double[] values = new double[pVelocity.length];
        for (int i = 0; i < values.length; i++)
            values[i] = p0 * d0 * Math.pow(pVelocity[i] / p0, a) * Math.pow(density[i] / d0, b) * Math.pow(sVelocity[i] / s0, c);
        return values;
    }
}
