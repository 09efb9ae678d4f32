/*
 * Checks by reflection that every static int field in each holder class equals the field of the
 * same name in the paired generated R class. Each pair is holder then R class, and a running count
 * guards against the test passing with nothing compared.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.real.launcher.wp.ten.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;

/** The numeric id holders and R agree: public.xml pins each holder id to its number. */
public class ResourceIdsTest {

    @Test
    public void holderIdsMatchR() throws Exception {
        Class<?>[][] pairs = {
                {ViewIds.class, R.id.class}, {ViewIds2.class, R.id.class}, {xc2.class, R.id.class},
                {DrawableIds.class, R.drawable.class}, {DrawableRes.class, R.drawable.class},
                {StringResources.class, R.string.class}, {StringIds.class, R.string.class},
                {StringIds2.class, R.string.class}, {LayoutResources.class, R.layout.class},
                {LayoutResources2.class, R.layout.class}, {ColorRes.class, R.color.class},
                {ColorIds.class, R.color.class}, {ArrayResources.class, R.array.class}};
        int checked = 0;
        for (Class<?>[] pair : pairs) {
            for (Field holder : pair[0].getDeclaredFields()) {
                // Instance fields and static fields of other types are skipped, so only int ids
                // are compared.
                if (!Modifier.isStatic(holder.getModifiers()) || holder.getType() != int.class) continue;
                // A holder name with no matching R field makes getField throw
                // NoSuchFieldException, which fails the test.
                Field r = pair[1].getField(holder.getName());
                assertEquals(pair[0].getSimpleName() + "." + holder.getName(), holder.getInt(null), r.getInt(null));
                checked++;
            }
        }
        // Fails if holders are emptied or pairs dropped, which would otherwise let every loop pass
        // vacuously.
        assertTrue(checked > 2000);
    }
}
