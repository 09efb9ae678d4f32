package unnamed;

import com.real.launcher.wp.ten.R;

/**
 * The tools. ToolActivity reads its "tool" extra with valueOf(name()), and a reminder keeps the
 * tool its notification opens. category is the hub section (ToolsActivity's "category" extra);
 * null keeps a tool out of the hub: the scanner (QR) is launched, not hosted, and NOTES to
 * PDF_VIEWER are opened from their start-menu and desktop entries ("launcher_tool:" + name).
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
    NOTES(R.string.tool_notes, null),
    TODO(R.string.tool_todo, null),
    EXPENSES(R.string.tool_expenses, null),
    QUOTES(R.string.tool_quotes, null),
    WORD_OF_DAY(R.string.tool_word_of_day, null),
    PHOTO_EDITOR(R.string.tool_photo_editor, null),
    SCANNER(R.string.tool_qr_scanner, null),
    RECORDER(R.string.tool_recorder, null),
    PDF_VIEWER(R.string.tool_pdf_viewer, null),
    COUNTDOWN(R.string.tool_countdown, "EVERYDAY"),
    CARDS(R.string.tool_cards, "EVERYDAY"),
    STATISTICS(R.string.tool_statistics, "LEARN"),
    PRAYER(R.string.tool_prayer, "EVERYDAY"),
    WARRANTY(R.string.tool_warranty, "EVERYDAY");

    public final int titleRes;
    public final String category;

    ReminderType(int titleRes, String category) {
        this.titleRes = titleRes;
        this.category = category;
    }
}
