/*
 * A concrete adapter that hands its message to AbstractSourceAdapter unchanged.
 */
package unnamed;

public final class SourceAdapter extends AbstractSourceAdapter {

    public SourceAdapter(GeneratedMessageBase generatedMessageBase){    
        super(generatedMessageBase);
    }
}
