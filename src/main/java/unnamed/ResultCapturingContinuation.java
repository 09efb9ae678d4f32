/*
 * A continuation that stores the value it is resumed with and hands itself back to its owner's
 * invoke.
 */
package unnamed;

public final class ResultCapturingContinuation extends BaseContinuation {
    
  public final ContinuationOwner owner;
  public Object result;
  public int stateFlags;
  
  public ResultCapturingContinuation(ContinuationOwner owner, BaseContinuation bc){
    super(bc);
    this.owner = owner;
  }
  
  @Override
  public final Object resumeWith(Object obj){
    // Sets the top bit of stateFlags and keeps the other bits as they are.
    stateFlags |= Integer.MIN_VALUE;
    this.result = obj;
    return owner.invoke(null, 0f, this);
  }
}
