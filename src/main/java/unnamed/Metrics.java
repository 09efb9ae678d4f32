package unnamed;

/**
 * Mutable holder for a named set of metric values.
 */
public final class Metrics
{
  /**
   * The fields are unguarded, so threads sharing an instance must synchronize it themselves.
   */
  public String name;

  public float value;

  public float minValue;

  public int count;

  public float maxValue;
}
