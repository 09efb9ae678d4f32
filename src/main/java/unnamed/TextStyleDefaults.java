/*
 * Builds one shared TextStyle2 at class load, with normal weight, 16 sp size, 24 sp line height
 * and 0.5 sp letter spacing.
 */
package unnamed;

public abstract class TextStyleDefaults {
	public static final TextStyle2 DEFAULT_TEXT_STYLE;
   

	static{
		TextWeight weight = TextWeight.NORMAL;
		long fontSize = TextUnits.sp(16);
		long lineHeight = TextUnits.sp(24);
		long letterSpacing = TextUnits.sp(0.5);
		 BaseTextStyle baseStyle = new BaseTextStyle(0L, fontSize, weight, letterSpacing, 0, lineHeight, 16645977);
		DEFAULT_TEXT_STYLE = new TextStyle2(baseStyle, 32255);


	}





}
