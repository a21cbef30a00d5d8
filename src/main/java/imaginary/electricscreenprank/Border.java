/*
 * Plain holder for an origin point (x, y) and a limit point (maxX, maxY).
 */
package imaginary.electricscreenprank;

public class Border {
    public int x;
    public int y;
    public int maxX;
    public int maxY;
}
