package unnamed;

import com.real.launcher.wp.ten.R;

/**
 * The tools. ToolActivity reads its "tool" extra with valueOf(name()), and a reminder keeps the
 * tool its notification opens. category is the hub section (ToolsActivity's "category" extra);
 * null keeps a tool out of the hub: the scanner is launched, not hosted, and prayer and warranty
 * only tag reminders here.
 */
public enum ReminderType {
    CALCULATOR(R.string.tool_calculator, "EVERYDAY"),
    UNIT_CONVERTER(R.string.tool_unit_converter, "EVERYDAY"),
    QR(R.string.tool_qr_scanner, null),
    QR_MAKER(R.string.tool_qr_maker, "EVERYDAY"),
    TEXT_TOOLS(R.string.tool_text_tools, "EVERYDAY"),
    RANDOM(R.string.tool_random, "EVERYDAY"),
    MORSE(R.string.tool_morse, "EVERYDAY"),
    MAGNIFIER(R.string.tool_magnifier, "MEASURE"),
    LEVEL(R.string.tool_level, "MEASURE"),
    SOUND_METER(R.string.tool_sound_meter, "MEASURE"),
    BATTERY(R.string.tool_battery, "MEASURE"),
    ELECTRONICS(R.string.tool_electronics, "MEASURE"),
    GEOMETRY(R.string.tool_geometry, "LEARN"),
    NUMBERS(R.string.tool_numbers, "LEARN"),
    TIMES_TABLES(R.string.tool_times_tables, "LEARN"),
    TYPING(R.string.tool_typing, "LEARN"),
    TRIVIA(R.string.tool_trivia, "LEARN"),
    FLAGS(R.string.tool_flags, "LEARN"),
    ABC(R.string.tool_abc, "LEARN"),
    PHRASEBOOK(R.string.tool_phrasebook, "LEARN"),
    TUNER(R.string.tool_tuner, "MUSIC"),
    DRUMS(R.string.tool_drums, "MUSIC"),
    PIANO(R.string.tool_piano, "MUSIC"),
    SEVEN_MINUTE(R.string.tool_seven_minute, "HEALTH"),
    WORKOUT_TIMER(R.string.tool_workout_timer, "HEALTH"),
    BREATHING(R.string.tool_breathing, "HEALTH"),
    WATER(R.string.tool_water, "HEALTH"),
    IMAGE_RESIZE(R.string.tool_image_resize, "PHOTO"),
    PHOTO_TEXT(R.string.tool_photo_text, "PHOTO"),
    WATERMARK(R.string.tool_watermark, "PHOTO"),
    HIJRI(R.string.tool_hijri, "EVERYDAY"),
    PRAYER(R.string.tool_prayer, null),
    WARRANTY(R.string.tool_warranty, null);

    public final int titleRes;
    public final String category;

    ReminderType(int titleRes, String category) {
        this.titleRes = titleRes;
        this.category = category;
    }
}
