/*
 * Abstract tile base that only adds the constant TYPE_NONE, set to 0.
 */
package unnamed;

public abstract class AbstractTileBase extends BaseTile implements TileConstants {
   public static final int TYPE_NONE;

   static {
      TYPE_NONE = 0;
   }
}
