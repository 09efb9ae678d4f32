package unnamed;

/**
 * Result of factoring one number in the numbers tool: prime counts by factor, the part left
 * unsplit, and the neighbouring primes.
 */
public final class FactorState {
    public final byte kind;
    public boolean isPrime;
    /** TreeMap of prime factor to exponent. */
    public Object factors;
    public Object counts;
    /** The unfactored rest (a BigInteger), null when fully factored. */
    public Object remainder;
    public Object rest;
    public Object previous;
    public Object next;

    public FactorState(byte kind) {
        this.kind = kind;
    }
}
