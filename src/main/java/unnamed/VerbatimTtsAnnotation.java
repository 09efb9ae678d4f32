/*
 * Value type for a TTS annotation holding one verbatim string. Equality and hash code depend only
 * on that string, and toString wraps it as VerbatimTtsAnnotation(verbatim=...).
 */
package unnamed;

public final class VerbatimTtsAnnotation implements TtsAnnotation {
   public final String verbatim;

   public VerbatimTtsAnnotation(String verbatim) {this.verbatim = verbatim;}

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         // Other annotation types never compare equal, even when they hold the same text.
         return other instanceof VerbatimTtsAnnotation && this.verbatim.equals(((VerbatimTtsAnnotation) other).verbatim);
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {return this.verbatim.hashCode();}

   @Override
   public final String toString() {return MathUtils.format("VerbatimTtsAnnotation(verbatim=", this.verbatim, ")");}
}
