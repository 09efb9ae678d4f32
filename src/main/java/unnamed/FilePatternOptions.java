/*
 * Holds a file string, a pattern string and a set of option characters. The option array is cloned
 * on the way in and on the way out, so a caller's array and the stored one stay separate.
 */
package unnamed;

public class FilePatternOptions
{
  private final String file;
  private final String pattern;
  private final char[] options;
  
  public FilePatternOptions(String paramString1, String paramString2, char[] paramArrayOfChar)
  {
    this.file = paramString1;
    this.pattern = paramString2;
    // A null option array becomes empty, so hasOption then returns false for every char.
    if (paramArrayOfChar == null)
      this.options = new char[0];
    else
      this.options = ((char[])paramArrayOfChar.clone());
  }
  
  public String getFile()
  {
    return this.file;
  }
  
  public char[] getOptions()
  {
    return (char[])this.options.clone();
  }
  
  public String getPattern()
  {
    return this.pattern;
  }
  
  public boolean hasOption(char paramChar)
  {
    for (int i = 0; i < this.options.length; i++)
      if (paramChar == this.options[i])
        return true;
    return false;
  }
}
