/*
 * Mutable holder for two ints, start and end, with public fields and no check on their order.
 */
package smart.cleaner.booster.battery;

public class IntPair {
    public int start;
    public int end;
}
