/*
 * Interface for a drawing node's transform, shadow, outline, blend and effect properties.
 * Implementations record a DrawBlock with density, layout direction and a layer, draw the result
 * onto a CanvasHolder, and can discard the display list.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Outline;

public interface RenderNodeCompat {
   /**
    * Interface fields are implicitly public static final, so every implementation shares this one
    * ClockSource.DEFAULT.
    */
   ClockSource DEFAULT_PROPS = ClockSource.DEFAULT;

   void setAlpha(float alpha);

   float getAlpha();

   float getScaleX();

   void setClipToOutline(boolean clipToOutline);

   float getScaleY();

   void setLayerType(int layerType);

   void setScaleX(float scaleX);

   /**
    * Shadow colours are passed and returned as long values rather than int.
    */
   void setAmbientShadowColor(long color);

   Matrix getMatrix();

   void setScaleY(float scaleY);

   float getTranslationX();

   float getTranslationY();

   void setTranslationX(float translationX);

   int getLayerType();

   float getElevation();

   void setTranslationY(float translationY);

   float getRotationX();

   void setElevation(float elevation);

   void record(ScreenDensity density, LayoutDirectionMode layoutDirection, LayerHandle layer, DrawBlock drawBlock);

   void setRotationX(float rotationX);

   void setRotationY(float rotationY);

   void setOutline(Outline outline, long size);

   void setBlendMode(int blendMode);

   void discardDisplayList();

   void draw(CanvasHolder canvas);

   int getBlendMode();

   LayerEffect getRenderEffect();

   void setRotationZ(float rotationZ);

   void setPosition(int left, int top, long size);

   float getRotationY();

   void setRenderEffect(LayerEffect renderEffect);

   /**
    * An implementation that does not override this reports clipping as enabled.
    */
   default boolean isClipEnabled() {
      return true;
   }

   float getRotationZ();

   void setSpotShadowColor(long color);

   long getAmbientShadowColor();

   void setCameraDistance(float distance);

   void setBounds(int left, int top, int right, int bottom);

   float getCameraDistance();

   long getSpotShadowColor();

   void setPivotOffset(long offset);
}
