package unnamed;

import com.calroro.w10launcher.model.SettingsSearch;
import com.calroro.w10launcher.tools.AppReminders;
import com.calroro.w10launcher.tools.ToolActivity;

import java.util.function.Predicate;

public final class SettingsOrTodoFilter  implements Predicate {
		public final byte kind;
		public final Object payload;
		
		public SettingsOrTodoFilter(Object payload, byte kind) {
			this.kind=kind;
			this.payload=payload;
		}
		
		@Override
		public boolean test(Object item) {
			switch(kind) {

			case 0:
			{
			
			String keyword = (String)payload;
			SettingsSearch s = (SettingsSearch)item;
			return s != null && keyword.equals(s.pos);
			}
			
			default:
			{
				ToolActivity context = (ToolActivity)payload;
				TodoItem t = (TodoItem)item;
				if (t.done) AppReminders.cancel(context,
						"todo:" + t.id);
				return t.done;

			}
			
			}
		}
		

	}
