/*
 * Adapts one delegate to Guava's Function, choosing the body by the kind fixed at construction:
 * kinds 0 and 1 hand the delegate, as a Network, and the input to two ImmutableNetwork helpers.
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.escape.Escaper;
import com.google.common.graph.ImmutableNetwork;
import com.google.common.graph.Network;

// Selects one of several function bodies by kind.
public final class MultiFunction implements Function {

  public final int kind;
  public final Object delegate;

  public MultiFunction(Object delegate, int kind) {
    this.kind = kind;
    this.delegate = delegate;
  }

  @Override
  public final Object apply(Object input) {
    switch (kind) {
      case 0:
        return ImmutableNetwork.b((Network) delegate, input);
      case 1:
        return ImmutableNetwork.a((Network) delegate, input);
      // Every kind other than 0 and 1 lands here, so the delegate must be an Escaper and the input
      // a String, or the casts throw ClassCastException.
      default:
        return ((Escaper) delegate).escape((String) input);
    }
  }
}
