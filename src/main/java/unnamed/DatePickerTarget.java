package unnamed;

/** A page that takes the day picked in DateFormatUtils' date picker. */
public interface DatePickerTarget extends DateListener {
}
