/*
 * Accepts a character only when Character.isLetter reports it as a letter.
 */
package unnamed;

public final class LetterCharacterFilter extends CharacterFilter {
    @Override
    public boolean isValidCharacter(char ch) {
        return Character.isLetter(ch);
    }
}
