/*
 * Builds a scrollable geometry calculator with three modes: plane shapes, solids, and solving a
 * triangle from three known parts. The constructor restores the mode, the per-mode selections and
 * the unit from shared preferences, lays out the selectors and the input, error, result and
 * diagram containers, then calls setMode. setMode rebuilds the shape selector and calls
 * updateInputs. updateInputs creates one numeric field per required part and calls compute.
 * compute parses every field, picks the formula branch from the mode and the selected index, and
 * fills the result list and up to two DiagramView canvases. The label, part, sample and flag
 * tables are parallel arrays indexed by the same selection, so their order must match the branches
 * in compute.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calroro.w10launcher.tools.ToolActivity;
import com.real.launcher.wp.ten.R;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Holds the current mode (0 is plane shape, 1 is solid, any other value is triangle case) and a
 * separate selected index for each mode. Because the three indexes are kept apart, switching modes
 * shows the last pick made in the other mode.
 */
public final class SearchView extends BaseToolView {
    /**
     * These are suffixes only: no value is ever converted. The chosen label is appended to every
     * length, with ² for areas and ³ for volumes.
     */
    public static final String[] UNITS =
            new String[] { "mm", "cm", "m", "km", "in", "ft", "yd" };

    /**
     * Position i must match branch shape == i in compute; for example, index 3 is handled as a
     * circle with a single radius input.
     */
    public static final int[] SHAPE_LABELS = new int[] {
            R.string.tl_geometry_shape_square, R.string.tl_geometry_shape_rectangle,
            R.string.tl_geometry_shape_triangle, R.string.tl_geometry_shape_circle,
            R.string.tl_geometry_shape_ellipse, R.string.tl_geometry_shape_trapezoid,
            R.string.tl_geometry_shape_parallelogram, R.string.tl_geometry_shape_rhombus,
            R.string.tl_geometry_shape_polygon };
    /**
     * Input labels per plane shape, aligned index by index with SHAPE_LABELS. The row length sets
     * how many fields updateInputs creates and how many entries compute reads from values.
     */
    public static final int[][] SHAPE_PARTS = new int[][] {
            { R.string.tl_geometry_in_side },
            { R.string.tl_geometry_in_length, R.string.tl_geometry_in_width },
            { R.string.tl_geometry_in_side, R.string.tl_geometry_in_side_b,
                    R.string.tl_geometry_in_side_c },
            { R.string.tl_geometry_in_radius },
            { R.string.tl_geometry_in_semi_a, R.string.tl_geometry_in_semi_b },
            { R.string.tl_geometry_in_base, R.string.tl_geometry_in_top,
                    R.string.tl_geometry_in_height },
            { R.string.tl_geometry_in_base, R.string.tl_geometry_in_side_b,
                    R.string.tl_geometry_in_angle },
            { R.string.tl_geometry_in_diag_p, R.string.tl_geometry_in_diag_q },
            { R.string.tl_geometry_in_sides_n, R.string.tl_geometry_in_side } };
    /**
     * One sample string per field, one row per shape. A row shorter than its SHAPE_PARTS row would
     * make updateInputs index past its end.
     */
    public static final String[][] SHAPE_SAMPLES = new String[][] {
            { "3" }, { "5", "3" }, { "3", "4", "5" }, { "2" }, { "5", "3" },
            { "8", "4", "3" }, { "6", "4", "60" }, { "8", "6" }, { "6", "2" } };

    /**
     * Index i selects branch solid == i in compute. Solid branches draw nothing, so the diagram
     * area is hidden in this mode.
     */
    public static final int[] SOLID_LABELS = new int[] {
            R.string.tl_geometry_solid_cube, R.string.tl_geometry_solid_cuboid,
            R.string.tl_geometry_solid_sphere, R.string.tl_geometry_solid_cylinder,
            R.string.tl_geometry_solid_cone, R.string.tl_geometry_solid_pyramid,
            R.string.tl_geometry_solid_prism };
    /**
     * Input labels per solid, aligned with SOLID_LABELS. The prism row takes the side count first,
     * then the base side and the length.
     */
    public static final int[][] SOLID_PARTS = new int[][] {
            { R.string.tl_geometry_in_side },
            { R.string.tl_geometry_in_length, R.string.tl_geometry_in_width,
                    R.string.tl_geometry_in_height },
            { R.string.tl_geometry_in_radius },
            { R.string.tl_geometry_in_radius, R.string.tl_geometry_in_height },
            { R.string.tl_geometry_in_radius, R.string.tl_geometry_in_height },
            { R.string.tl_geometry_in_base_side, R.string.tl_geometry_in_height },
            { R.string.tl_geometry_in_sides_n, R.string.tl_geometry_in_base_side,
                    R.string.tl_geometry_in_prism_length } };
    /**
     * Samples per solid; for example, the cuboid row 4, 3, 2 gives volume 24, surface (4·2 + 3·2 +
     * 4·3)·2 = 52 and space diagonal √29 ≈ 5.385.
     */
    public static final String[][] SOLID_SAMPLES = new String[][] {
            { "3" }, { "4", "3", "2" }, { "2" }, { "2", "5" }, { "3", "4" },
            { "6", "4" }, { "3", "2", "5" } };

    /**
     * Captions for the triangle selector, shown as plain strings. Their order fixes caseIndex 0 to
     * 4 as used by the branches in compute.
     */
    public static final String[] CASE_NAMES = new String[] { "SSS", "SAS", "ASA", "AAS", "SSA" };
    /**
     * Longer description for each case, shown in caseNote above the inputs together with the note
     * on vertex labels.
     */
    public static final int[] CASE_LABELS = new int[] {
            R.string.tl_geometry_case_sss, R.string.tl_geometry_case_sas,
            R.string.tl_geometry_case_asa, R.string.tl_geometry_case_aas,
            R.string.tl_geometry_case_ssa };
    /**
     * Field labels per case, in the same order compute reads values[0..2]; for example, SAS reads
     * two sides and then the included angle C.
     */
    public static final int[][] CASE_SIDES = new int[][] {
            { R.string.tl_geometry_in_side, R.string.tl_geometry_in_side_b,
                    R.string.tl_geometry_in_side_c },
            { R.string.tl_geometry_in_side, R.string.tl_geometry_in_side_b,
                    R.string.tl_geometry_in_angle_c },
            { R.string.tl_geometry_in_angle_a, R.string.tl_geometry_in_angle_b,
                    R.string.tl_geometry_in_side_c },
            { R.string.tl_geometry_in_angle_a, R.string.tl_geometry_in_angle_b,
                    R.string.tl_geometry_in_side },
            { R.string.tl_geometry_in_side, R.string.tl_geometry_in_side_b,
                    R.string.tl_geometry_in_angle_a } };
    /**
     * Marks which of the three inputs are angles in degrees. compute rejects any marked value of
     * 180 or more before solving.
     */
    public static final boolean[][] CASE_ANGLE_FLAGS = new boolean[][] {
            { false, false, false }, { false, false, true }, { true, true, false },
            { true, true, false }, { false, false, true } };
    /**
     * Samples per case. The SSA row 7, 10, 30 has two valid triangles, so its defaults show the
     * two-solution layout.
     */
    public static final String[][] CASE_VALUES = new String[][] {
            { "3", "4", "5" }, { "5", "7", "49" }, { "40", "60", "10" },
            { "40", "60", "10" }, { "7", "10", "30" } };

    /**
     * Holds the EditText fields that updateInputs rebuilds.
     */
    public final LinearLayout inputContainer;
    /**
     * Receives label and value rows from addResult and from the triangle solution loop; it is
     * emptied at the start of each compute.
     */
    public final LinearLayout resultContainer;
    /**
     * Wraps both canvases so that a single visibility switch hides them on error or in solid mode.
     */
    public final LinearLayout diagramContainer;
    /**
     * Holds the selector for the current mode; setMode empties and refills it.
     */
    public final LinearLayout shapeContainer;
    /**
     * Shows the error resource chosen in compute, and is hidden when the inputs give a result.
     */
    public final TextView errorView;
    /**
     * Visible only in triangle mode.
     */
    public final TextView caseNote;
    /**
     * Canvas for the plane shape, and for the first triangle solution.
     */
    public final DiagramView diagramView;

    /**
     * Second canvas, made visible only when SSA yields a second triangle.
     */
    public final DiagramView diagramView2;
    /**
     * The mode and the three indexes are restored from preferences and used directly to index the
     * tables.
     */
    public int mode;
    public int shapeIndex;
    public int solidIndex;
    public int caseIndex;
    /**
     * Suffix appended by the formatting helpers, picked from UNITS in the constructor.
     */
    public String unitLabel;
    /**
     * Current fields in label order. It starts empty and updateInputs replaces it as a whole, so
     * compute reads as many values as the active label row has.
     */
    public EditText[] inputs = new EditText[0];

    /**
     * Adds views to the column in display order: mode tabs, unit row, shape selector, case note,
     * inputs, error, results, diagrams.
     */
    public SearchView(ToolActivity activity) {
        super(activity);

        ScrollView scrollView = new ScrollView(activity);
        LinearLayout root = ColumnFactory.createColumn(activity, LinearLayout.VERTICAL);
        root.setPadding(dp(16), dp(4), dp(16), dp(24));
        scrollView.addView(root);
        addView(scrollView);

        ExecutorService executor = UiHelper.executor;
        // Restores the mode, the three selection indexes and the unit; setMode writes geo_mode
        // back on every change.
        SharedPreferences prefs = activity.getSharedPreferences("tools_studyb", Context.MODE_PRIVATE);
        mode = prefs.getInt("geo_mode", 0);
        shapeIndex = prefs.getInt("geo_shape", 0);
        solidIndex = prefs.getInt("geo_solid", 0);
        caseIndex = prefs.getInt("geo_case", 0);
        // The returned index is used directly to pick the suffix from UNITS.
        int unitIndex = PrefsUtil.getIndex(prefs, "geo_unit", 1, 6, 0);
        unitLabel = UNITS[unitIndex];

        // Mode tabs for 2D, 3D and triangle. Each selector gets its own SelectionListener tagged
        // with a distinct byte: 0 here, 1 for units, and 2 to 4 for the per-mode selectors.
        root.addView(UiHelper.createSelector(activity, UiHelper.labels(activity,
                R.string.tl_geometry_tab_2d, R.string.tl_geometry_tab_3d,
                R.string.tl_geometry_tab_triangle), mode, new SelectionListener(this, (byte) 0)));

        LinearLayout unitRow = new LinearLayout(activity);
        unitRow.setGravity(Gravity.CENTER_VERTICAL);
        TextView unitLabelView = ViewFactory2.text(activity, 14, R.color.tg_text_secondary, false);
        unitLabelView.setText(R.string.tl_geometry_unit);
        unitLabelView.setPadding(dp(4), 0, dp(10), 0);
        unitRow.addView(unitLabelView);
        unitRow.addView(UiHelper.createSelector(activity, UNITS, unitIndex,
                new SelectionListener(this, (byte) 1)));
        root.addView(unitRow);

        // Stays empty until setMode puts the selector for the current mode in it.
        shapeContainer = new LinearLayout(activity);
        root.addView(shapeContainer);

        caseNote = ViewFactory2.note(activity, "");
        root.addView(caseNote);
        inputContainer = ViewFactory2.container(activity);
        root.addView(inputContainer);
        errorView = ViewFactory2.note(activity, "");
        root.addView(errorView);
        resultContainer = ViewFactory2.container(activity);
        root.addView(resultContainer);
        // Created after the result container and added last, so the diagrams sit below the results
        // in the column.
        diagramContainer = ViewFactory2.container(activity);

        diagramView = new DiagramView(activity);
        diagramContainer.addView(diagramView);
        diagramView2 = new DiagramView(activity);
        diagramContainer.addView(diagramView2);

        root.addView(diagramContainer);
        // Must run after every container exists, because it leads through updateInputs into
        // compute, which touches all of them.
        setMode(mode);

    }

    /**
     * Persists the new mode, swaps in the matching selector showing that mode's saved index, then
     * rebuilds the inputs.
     */
    public final void setMode(int newMode) {
        mode = newMode;
        UiHelper.prefs(getContext()).edit().putInt("geo_mode", newMode).apply();
        shapeContainer.removeAllViews();
        Context context = getContext();
        if (mode == 0) {
            shapeContainer.addView(UiHelper.createSelector(context,
                    UiHelper.labels(context, SHAPE_LABELS), shapeIndex,
                    new SelectionListener(this, (byte) 2)));
        } else if (mode == 1) {
            shapeContainer.addView(UiHelper.createSelector(context,
                    UiHelper.labels(context, SOLID_LABELS), solidIndex,
                    new SelectionListener(this, (byte) 3)));
        } else {
            // Triangle cases use the short names from CASE_NAMES directly, not string resources.
            shapeContainer.addView(UiHelper.createSelector(context, CASE_NAMES, caseIndex,
                    new SelectionListener(this, (byte) 4)));
        }

        updateInputs();

    }

    /**
     * Picks the label row, the sample row and a preference-key prefix for the active mode, then
     * rebuilds the fields and recomputes.
     */
    public final void updateInputs() {
        int[] labels;
        String[] samples;
        StringBuilder keyBuilder;
        int index;

        if (mode == 0) {
            labels = SHAPE_PARTS[shapeIndex];
            samples = SHAPE_SAMPLES[shapeIndex];
            keyBuilder = new StringBuilder("geo_s");
            index = shapeIndex;
        } else if (mode == 1) {
            labels = SOLID_PARTS[solidIndex];
            samples = SOLID_SAMPLES[solidIndex];
            keyBuilder = new StringBuilder("geo_v");
            index = solidIndex;
        } else {
            labels = CASE_SIDES[caseIndex];
            samples = CASE_VALUES[caseIndex];
            keyBuilder = new StringBuilder("geo_t");
            index = caseIndex;
        }
        // Combines the mode prefix, the index and "_" into a key base, so each shape, solid and
        // case keeps its own stored field texts.
        String prefsKey = ErrorUtils.buildKey(index, "_", keyBuilder);

        // The note stacks the case description over the general note on vertex labels.
        if (mode == 2) {
            caseNote.setText(getContext().getString(CASE_LABELS[caseIndex]) + "\n"
                    + getContext().getString(R.string.tl_geometry_note_labels));
            caseNote.setVisibility(View.VISIBLE);
        } else {
            caseNote.setVisibility(View.GONE);
        }

        // The old fields are dropped before the new array is filled, so inputs and the visible
        // fields stay one to one.
        inputContainer.removeAllViews();
        inputs = new EditText[labels.length];
        for (int i = 0; i < labels.length; i++) {
            // Each field accepts decimal numbers only. fieldKey adds the field position to the key
            // base, and the sample string for that same position is passed along with it.
            EditText edit = UiHelper.createInput(inputContainer, getContext().getText(labels[i]),
                    InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            UiHelper.setStoredText(edit, ErrorUtils.fieldKey(i, prefsKey), samples[i]);
            UiHelper.addWatcher(edit, new TaskRunnable3(this, (byte) 9));
            inputs[i] = edit;
        }
        // Runs at once so the results match the freshly created fields.
        compute();
    }

    /**
     * Only reruns compute; the fields and selectors stay as they are.
     */
    public final void refreshRecent() {
        compute();
    }

    /**
     * Recomputes everything from the current fields: it resets both canvases, parses the inputs,
     * runs the branch for the mode and index, and finally shows either the results or a single
     * error message.
     */
    public final void compute() {
        resultContainer.removeAllViews();
        // Both canvases are wiped and the second is hidden before drawing, so a switch of shape,
        // or a case with one solution, leaves no stale drawing.
        diagramView.marks.clear();
        diagramView.polygon = null;
        diagramView.ellipse = null;
        diagramView.invalidate();
        diagramView2.marks.clear();
        diagramView2.polygon = null;
        diagramView2.ellipse = null;
        diagramView2.invalidate();
        diagramView2.setVisibility(View.GONE);

        // Every field must parse to a number above zero. The first empty, unparsable, zero or
        // negative entry sets values to null, which becomes the generic input error; angles go
        // through the same check, so an angle of 0 also fails here.
        double[] values = new double[inputs.length];
        for (int i = 0; i < inputs.length; i++) {
            Double parsed = UiHelper.parseDouble(inputs[i].getText());
            if (parsed == null || parsed <= 0) {
                values = null;
                break;
            }
            values[i] = parsed;
        }

        // Zero means no error. Any branch that finds impossible geometry sets a message resource
        // and skips its results.
        int errorRes = 0;
        if (values == null) {
            errorRes = R.string.tl_geometry_err_input;
        } else if (mode == 0) {
            int shape = shapeIndex;
            DiagramView canvas = diagramView;
            // Side 3 gives area 9, perimeter 12 and diagonal 3√2 ≈ 4.243.
            if (shape == 0) {
                double side = values[0];
                addResult(R.string.tl_geometry_out_area, areaText(side * side));
                addResult(R.string.tl_geometry_out_perimeter, lengthText(4 * side));
                addResult(R.string.tl_geometry_out_diagonal, lengthText(side * Math.sqrt(2)));
                // Vertices are passed as flat x, y pairs, here the four corners, with the bottom
                // edge labelled.
                canvas.drawPolygon(0, 0, side, 0, side, side, 0, side);
                canvas.drawSegment(0, 0, side, 0, "a = " + formatLength(side));
            } else if (shape == 1) {
                // 5 by 3 gives area 15, perimeter 16 and diagonal √34 ≈ 5.831.
                double length = values[0];
                double width = values[1];
                addResult(R.string.tl_geometry_out_area, areaText(length * width));
                addResult(R.string.tl_geometry_out_perimeter, lengthText(2 * (length + width)));
                addResult(R.string.tl_geometry_out_diagonal, lengthText(Math.hypot(length, width)));
                canvas.drawPolygon(0, 0, length, 0, length, width, 0, width);
                canvas.drawSegment(0, 0, length, 0, "a = " + formatLength(length));
                canvas.drawSegment(length, 0, length, width, "b = " + formatLength(width));
            } else if (shape == 2) {
                double a = values[0], b = values[1], c = values[2];
                // Triangle inequality: sides such as 1, 2, 3, where one side is at least the sum
                // of the other two, are rejected. This also keeps the Heron product from going
                // negative.
                if (a + b <= c || a + c <= b || b + c <= a) {
                    errorRes = R.string.tl_geometry_err_triangle;
                } else {
                    // Heron's formula
                    double s = (a + b + c) / 2;
                    // Sides 3, 4, 5 give s = 6 and area √(6·3·2·1) = 6; the height on side a is
                    // then 2·6 / 3 = 4.
                    double area = Math.sqrt(s * (s - a) * (s - b) * (s - c));
                    double[] angles = angles(a, b, c);
                    addResult(R.string.tl_geometry_out_area, areaText(area));
                    addResult(R.string.tl_geometry_out_perimeter, lengthText(a + b + c));
                    addResult(R.string.tl_geometry_out_angles, "A " + degreeText(angles[0])
                            + "\nB " + degreeText(angles[1]) + "\nC " + degreeText(angles[2]));
                    addResult(R.string.tl_geometry_out_height_a, lengthText(2 * area / a));

                    // Angle B (opposite b) is the one drawTriangle needs to place the third
                    // vertex.
                    drawTriangle(canvas, a, b, c, angles[1]);
                }
            } else if (shape == 3) {
                // Radius 2 gives diameter 4, and both the circumference and the area come to 4π ≈
                // 12.566.
                double radius = values[0];
                addResult(R.string.tl_geometry_out_diameter, lengthText(2 * radius));
                addResult(R.string.tl_geometry_out_circumference,
                        lengthText(2 * Math.PI * radius));
                addResult(R.string.tl_geometry_out_area, areaText(Math.PI * radius * radius));
                // The array holds 0, 0 and the two semi-axes, so a circle passes its radius twice;
                // invalidate makes the canvas redraw with the new array.
                canvas.ellipse = new double[] { 0, 0, radius, radius };
                canvas.invalidate();
                canvas.drawLabel(radius, 0, "r = " + formatLength(radius));
            } else if (shape == 4) {
                double semiA = values[0];
                double semiB = values[1];
                // major and minor feed only the eccentricity, so the two semi-axes may be entered
                // in either order.
                double major = Math.max(semiA, semiB);
                double minor = Math.min(semiA, semiB);
                // Ramanujan's approximation of the ellipse perimeter
                double h = Math.pow(semiA - semiB, 2) / Math.pow(semiA + semiB, 2);
                // The formula is symmetric in a and b. For samples 5 and 3, h = 2²/8² = 0.0625,
                // giving a perimeter of about 25.527.
                double perimeter = Math.PI * (semiA + semiB) * (1 + 3 * h / (10 + Math.sqrt(
                        4 - 3 * h)));
                addResult(R.string.tl_geometry_out_area, areaText(Math.PI * semiA * semiB));
                addResult(R.string.tl_geometry_out_perimeter_approx, lengthText(perimeter));
                // The samples give √(1 − (3/5)²) = 0.8.
                double ratio = minor / major;
                addResult(R.string.tl_geometry_out_eccentricity,
                        UiHelper.format(Math.sqrt(1 - ratio * ratio)));
                canvas.ellipse = new double[] { 0, 0, semiA, semiB };
                canvas.invalidate();
                canvas.drawLabel(semiA, 0, "a = " + formatLength(semiA));
                canvas.drawLabel(0, semiB, "b = " + formatLength(semiB));
            } else if (shape == 5) {
                // Treated as isosceles: each leg spans half the difference of the bases
                // horizontally. Samples 8, 4, 3 give leg √(3² + 2²) ≈ 3.606, area 18 and perimeter
                // ≈ 19.211.
                double bottom = values[0], top = values[1], height = values[2];
                double side = Math.hypot(height, (bottom - top) / 2);
                addResult(R.string.tl_geometry_out_area, areaText((bottom + top) * height / 2));
                addResult(R.string.tl_geometry_out_leg, lengthText(side));
                addResult(R.string.tl_geometry_out_perimeter_iso,
                        lengthText(bottom + top + 2 * side));
                // The top edge is shifted by the same half-difference so it is centred over the
                // base. If the top is longer, the offset is negative and the top overhangs both
                // ends.
                double offset = (bottom - top) / 2;
                canvas.drawPolygon(0, 0, bottom, 0, top + offset, height, offset, height);
                canvas.drawSegment(0, 0, bottom, 0, "a = " + formatLength(bottom));
                canvas.drawSegment(top + offset, height, offset, height, "b = " + formatLength(
                        top));
                canvas.drawDimension(bottom / 2.0, 0, bottom / 2.0, height,
                        "h = " + formatLength(height));
            } else if (shape == 6) {
                double a = values[0], b = values[1], angle = values[2];
                // Angles of 180 or more cannot form a parallelogram; values of 0 or less were
                // already rejected during parsing.
                if (angle >= 180) {
                    errorRes = R.string.tl_geometry_err_angle;
                } else {
                    double radians = Math.toRadians(angle);
                    double height = b * Math.sin(radians);
                    // d is 2ab, the shared factor of the law-of-cosines term. Samples 6, 4, 60°
                    // give height 4·sin 60° ≈ 3.464, diagonals √28 ≈ 5.292 and √76 ≈ 8.718, and
                    // area ≈ 20.785.
                    double d = a * 2 * b;
                    double diag1 = Math.sqrt(a * a + b * b - d * Math.cos(radians));
                    double diag2 = Math.sqrt(a * a + b * b + d * Math.cos(radians));
                    addResult(R.string.tl_geometry_out_area, areaText(a * height));
                    addResult(R.string.tl_geometry_out_perimeter, lengthText(2 * (a + b)));
                    addResult(R.string.tl_geometry_out_height, lengthText(height));
                    // min and max sort the two diagonals, because which one is shorter flips when
                    // the angle passes 90°.
                    addResult(R.string.tl_geometry_out_diag_short,
                            lengthText(Math.min(diag1, diag2)));
                    addResult(R.string.tl_geometry_out_diag_long,
                            lengthText(Math.max(diag1, diag2)));
                    // The top edge starts at b·cos θ; past 90° this is negative and the drawing
                    // leans left.
                    double offset = b * Math.cos(radians);
                    canvas.drawPolygon(0, 0, a, 0, a + offset, height, offset, height);
                    canvas.drawSegment(0, 0, a, 0, "a = " + formatLength(a));
                    canvas.drawSegment(a, 0, a + offset, height, "b = " + formatLength(b));
                    canvas.drawDimension(offset, height, offset, 0, "h = " + formatLength(height));
                    canvas.drawPoint(0, 0, "θ = " + degreeText(angle));
                }
            } else if (shape == 7) {
                // The side is the hypotenuse of the two half-diagonals, and the interior angle is
                // twice the angle whose tangent is q/p. Samples 8 and 6 give side 5, perimeter 20,
                // area 24 and angles ≈ 73.7398° and 106.2602°.
                double p = values[0], q = values[1];
                double side = Math.hypot(p / 2, q / 2);
                double angle = Math.toDegrees(Math.atan(q / p) * 2);
                addResult(R.string.tl_geometry_out_area, areaText(p * q / 2));
                addResult(R.string.tl_geometry_out_side, lengthText(side));
                addResult(R.string.tl_geometry_out_perimeter, lengthText(4 * side));
                addResult(R.string.tl_geometry_out_angles,
                        degreeText(angle) + "\n" + degreeText(180 - angle));

                // The vertices sit on the axes at the half-diagonals, so the origin is the centre.
                // Each diagonal is drawn as two halves, and only one half carries a label.
                canvas.drawPolygon(-p / 2, 0, 0, -q / 2, p / 2, 0, 0, q / 2);
                canvas.drawDimension(-p / 2, 0, 0, 0, "");
                canvas.drawDimension(0, 0, p / 2, 0, "p = " + formatLength(p));
                canvas.drawDimension(0, -q / 2, 0, 0, "");
                canvas.drawDimension(0, 0, 0, q / 2, "q = " + formatLength(q));
            } else {
                // The side count is typed as a decimal and must be a whole number from 3 to 1000,
                // within 1e-9. For example, 5.5 or 2 is rejected, while 6.0 is accepted as 6.
                int sides = (int) Math.round(values[0]);
                double length = values[1];

                if (Math.abs(values[0] - sides) > 1e-9 || sides < 3 || sides > 1000) {
                    errorRes = R.string.tl_geometry_err_sides;
                } else {
                    // π/n is half the central angle. For n = 6 and side 2: apothem = 2/(2·tan 30°)
                    // ≈ 1.732, circumradius = 2/(2·sin 30°) = 2, area = 12·1.732/2 ≈ 10.392,
                    // interior angle 120°.
                    double radians = Math.PI / sides;
                    double apothem = length / (2 * Math.tan(radians));
                    double circumradius = length / (2 * Math.sin(radians));
                    double perimeter = sides * length;
                    addResult(R.string.tl_geometry_out_area, areaText(perimeter * apothem / 2));
                    addResult(R.string.tl_geometry_out_perimeter, lengthText(perimeter));
                    addResult(R.string.tl_geometry_out_interior,
                            degreeText((sides - 2) * 180.0 / sides));
                    addResult(R.string.tl_geometry_out_apothem, lengthText(apothem));
                    addResult(R.string.tl_geometry_out_circumradius, lengthText(circumradius));
                    // Vertices placed so that the first edge lies flat at the bottom
                    double[] xy = new double[sides * 2];
                    for (int i = 0; i < sides; i++) {
                        // A start angle of −π/2 − π/n puts vertices 0 and 1 symmetric about the
                        // negative y axis, both at y = −apothem; for n = 6 they sit at −120° and
                        // −60°.
                        double angle = -Math.PI / 2 - radians + 2 * Math.PI * i / sides;
                        xy[i * 2] = circumradius * Math.cos(angle);
                        xy[i * 2 + 1] = circumradius * Math.sin(angle);
                    }


                    canvas.drawPolygon(xy);

                    // Labels that first edge, then draws the apothem from the centre to the edge's
                    // midpoint.
                    canvas.drawSegment(xy[0], xy[1], xy[2], xy[3], "a = " + formatLength(length));
                    canvas.drawDimension(0, 0, 0, -apothem, formatLength(apothem));

                }
            }
        } else if (mode == 1) {
            int solid = solidIndex;
            if (solid == 0) {
                // Side 3 gives volume 27, surface 54, face diagonal ≈ 4.243 and space diagonal ≈
                // 5.196.
                double side = values[0];
                addResult(R.string.tl_geometry_out_volume, volumeText(side * side * side));
                addResult(R.string.tl_geometry_out_surface, areaText(6 * side * side));
                addResult(R.string.tl_geometry_out_face_diag, lengthText(side * Math.sqrt(2)));
                addResult(R.string.tl_geometry_out_space_diag, lengthText(side * Math.sqrt(3)));
            } else if (solid == 1) {
                double length = values[0], width = values[1], height = values[2];
                addResult(R.string.tl_geometry_out_volume, volumeText(length * width * height));
                addResult(R.string.tl_geometry_out_surface, areaText((length * height
                        + (width * height + length * width)) * 2));
                addResult(R.string.tl_geometry_out_space_diag,
                        lengthText(Math.sqrt(length * length + width * width + height * height)));
            } else if (solid == 2) {
                double radius = values[0];
                // 4.1887902047863905 is 4/3 * pi
                addResult(R.string.tl_geometry_out_volume,
                        volumeText(4.1887902047863905 * radius * radius * radius));
                // The sample radius 2 gives volume ≈ 33.510 and surface 16π ≈ 50.265.
                addResult(R.string.tl_geometry_out_surface,
                        areaText(4 * Math.PI * radius * radius));
                addResult(R.string.tl_geometry_out_diameter, lengthText(2 * radius));
            } else if (solid == 3) {
                // Samples 2 and 5 give base 4π, volume 20π ≈ 62.832 and total surface 2π·2·7 = 28π
                // ≈ 87.965.
                double radius = values[0];
                double height = values[1];
                double base = Math.PI * radius * radius;
                addResult(R.string.tl_geometry_out_volume, volumeText(base * height));
                addResult(R.string.tl_geometry_out_surface, areaText(2 * Math.PI * radius * (
                        radius + height)));
                addResult(R.string.tl_geometry_out_lateral, areaText(2 * Math.PI * radius * height));
                addResult(R.string.tl_geometry_out_base_area, areaText(base));
            } else if (solid == 4) {
                double radius = values[0];
                double height = values[1];
                // The slant height is the hypotenuse of radius and height. Samples 3 and 4 give
                // slant 5, volume 12π ≈ 37.699 and lateral area 15π ≈ 47.124.
                double slant = Math.hypot(radius, height);
                double base = Math.PI * radius * radius;
                addResult(R.string.tl_geometry_out_volume, volumeText(base * height / 3));
                addResult(R.string.tl_geometry_out_surface, areaText(Math.PI * radius * (
                        radius + slant)));
                addResult(R.string.tl_geometry_out_lateral, areaText(Math.PI * radius * slant));
                addResult(R.string.tl_geometry_out_base_area, areaText(base));
                addResult(R.string.tl_geometry_out_slant, lengthText(slant));
            } else if (solid == 5) {
                double side = values[0];
                double height = values[1];
                // Square base: the face slant runs from the apex to the middle of a base edge, so
                // it uses half the side. Samples 6 and 4 give slant 5, volume 48, lateral area
                // 4·(6·5/2) = 60 and surface 96.
                double slant = Math.hypot(height, side / 2);
                double base = side * side;
                addResult(R.string.tl_geometry_out_volume, volumeText(base * height / 3));
                addResult(R.string.tl_geometry_out_surface, areaText(base + 2 * side * slant));
                addResult(R.string.tl_geometry_out_lateral, areaText(2 * side * slant));
                addResult(R.string.tl_geometry_out_base_area, areaText(base));
                addResult(R.string.tl_geometry_out_slant, lengthText(slant));
            } else {
                int sides = (int) Math.round(values[0]);
                double baseSide = values[1];
                double height = values[2];
                // Same whole-number check (3 to 1000) on the side count as for the polygon.
                if (Math.abs(values[0] - sides) > 1e-9 || sides < 3 || sides > 1000) {
                    errorRes = R.string.tl_geometry_err_sides;
                } else {
                    double perimeter = sides * baseSide;
                    // Regular n-gon area n·s²/(4·tan(π/n)), written as s·perimeter/(4·tan(π/n)).
                    // Samples 3, 2, 5 give base ≈ 1.732, volume ≈ 8.660, lateral 30 and surface ≈
                    // 33.464.
                    double base = baseSide * perimeter / (Math.tan(Math.PI / sides) * 4);
                    addResult(R.string.tl_geometry_out_volume, volumeText(base * height));
                    double lateral = perimeter * height;
                    addResult(R.string.tl_geometry_out_surface, areaText(base * 2 + lateral));
                    addResult(R.string.tl_geometry_out_lateral, areaText(lateral));
                    addResult(R.string.tl_geometry_out_base_area, areaText(base));
                }
            }
        } else {
            double a, b, c;
            // Inputs flagged as angles must be below 180; a hit clears values so none of the cases
            // below runs.
            for (int i = 0; i < values.length; i++) {
                if (CASE_ANGLE_FLAGS[caseIndex][i] && values[i] >= 180) {
                    values = null;
                    errorRes = R.string.tl_geometry_err_angle;
                    break;
                }
            }
            if (values != null) {
                List<double[]> solutions = new ArrayList<double[]>();
                int caseType = caseIndex;
                // Same triangle inequality as for the plane triangle, then all three angles come
                // from the law of cosines.
                if (caseType == 0) {
                    a = values[0];
                    b = values[1];
                    c = values[2];
                    if (a + b <= c || a + c <= b || b + c <= a) {
                        errorRes = R.string.tl_geometry_err_triangle;
                    } else {
                        double[] angles = angles(a, b, c);
                        // Each solution row is laid out as a, b, c, A, B, C, the order the display
                        // loop and drawTriangle read.
                        solutions.add(new double[] { a, b, c, angles[0], angles[1], angles[2] });
                    }

                } else if (caseType == 1) {
                    a = values[0];
                    b = values[1];
                    c = values[2];
                    // SAS: the third side comes from the law of cosines with the included angle C;
                    // samples 5, 7, 49° give c ≈ 5.30.
                    double cSquare = a * a + b * b - 2 * a * b * Math.cos(Math.toRadians(c));
                    double side = Math.sqrt(cSquare);
                    // Angle A comes from the law of cosines, clamped to [−1, 1] so rounding cannot
                    // push acos to NaN. B is what remains of 180°; the samples give about 45.4°
                    // and 85.6°.
                    double angle = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1,
                            (side * side + b * b - a * a) / (2 * b * side)))));
                    solutions.add(new double[] { a, b, side, angle, 180 - angle - c, c });

                } else if (caseType == 2 || caseType == 3) {
                    a = values[0];
                    b = values[1];
                    // The two given angles must leave a positive third angle, so 100 and 80 is
                    // rejected.
                    if (a + b >= 180) {
                        errorRes = R.string.tl_geometry_err_angles;
                    } else {
                        c = 180 - a - b;
                        double ra = Math.toRadians(a), rb = Math.toRadians(b), rc =
                                Math.toRadians(c);
                        // ASA gives side c between A and B, and the law of sines scales it by sin
                        // A / sin C and sin B / sin C. Samples 40°, 60°, 10 give C = 80°, a ≈
                        // 6.527 and b ≈ 8.794.
                        if (caseIndex == 2) {
                            double side = values[2];
                            solutions.add(new double[] { side * Math.sin(ra) / Math.sin(rc), side
                                    * Math.sin(rb) / Math.sin(rc), side, a, b, c });
                        } else {
                            // AAS gives side a opposite A, scaled by sin B / sin A and sin C / sin
                            // A; the same samples give b ≈ 13.473 and c ≈ 15.321.
                            double side = values[2];
                            solutions.add(new double[] { side, side * Math.sin(rb) / Math.sin(ra),
                                    side * Math.sin(rc) / Math.sin(ra), a, b, c });
                        }
                    }
                } else {
                    // SSA may have zero, one or two solutions
                    a = values[0];
                    b = values[1];
                    double angle = values[2];
                    // Law of sines for angle B opposite b: sin B = b·sin A / a. The small
                    // tolerance above 1 absorbs rounding when B is exactly 90°, and the clamp
                    // below keeps asin defined.
                    double product = b * Math.sin(Math.toRadians(angle)) / a;
                    if (product > 1.000000000001) {
                        errorRes = R.string.tl_geometry_err_none;
                    } else {
                        double baseAngle = Math.toDegrees(Math.asin(Math.min(1, product)));
                        // B and 180° − B have the same sine. They coincide when B is 90°, so only
                        // one candidate is kept in that case.
                        double[] candidates = Math.abs(180 - 2 * baseAngle) < 1e-9
                                ? new double[] { baseAngle }
                                : new double[] { baseAngle, 180 - baseAngle };
                        for (double candidate : candidates) {
                            // A candidate is kept only if it leaves a positive third angle.
                            // Samples 7, 10, 30° give sin B ≈ 0.7143, so B ≈ 45.58° or 134.42°.
                            // Both fit, giving C ≈ 104.42° with c ≈ 13.56, and C ≈ 15.58° with c ≈
                            // 3.76.
                            if (angle + candidate < 179.999999999) {
                                double remaining = 180 - angle - candidate;
                                solutions.add(new double[] { a, b, a * Math.sin(Math.toRadians(
                                        remaining)) / Math.sin(Math.toRadians(angle)), angle,
                                        candidate, remaining });
                            }
                        }
                        // If every candidate fails, there is no triangle, and this is reported the
                        // same way as an impossible sine.
                        if (solutions.isEmpty()) {
                            errorRes = R.string.tl_geometry_err_none;
                        }
                    }
                }
                if (errorRes == 0) {
                    Context ctx = getContext();
                    // A heading is added only when there are two solutions; each solution then
                    // gets its own numbered heading.
                    if (solutions.size() > 1) {
                        TextView head = ViewFactory2.text(ctx, 14, R.color.tg_accent, true);
                        head.setText(R.string.tl_geometry_two);
                        head.setPadding(0, dp(8), 0, dp(4));
                        resultContainer.addView(head);
                    }
                    for (int i = 0; i < solutions.size(); i++) {
                        double[] sol = solutions.get(i);
                        if (solutions.size() > 1) {
                            TextView head = ViewFactory2.text(ctx, 15,
                                    R.color.tg_text_primary, true);
                            head.setText(ctx.getString(R.string.tl_geometry_solution, i + 1));
                            head.setPadding(0, dp(10), 0, 0);
                            resultContainer.addView(head);
                        }
                        ViewFactory2.addLabel(resultContainer, "a").setText(lengthText(sol[0]));
                        ViewFactory2.addLabel(resultContainer, "b").setText(lengthText(sol[1]));
                        ViewFactory2.addLabel(resultContainer, "c").setText(lengthText(sol[2]));
                        ViewFactory2.addLabel(resultContainer, "A").setText(degreeText(sol[3]));
                        ViewFactory2.addLabel(resultContainer, "B").setText(degreeText(sol[4]));
                        ViewFactory2.addLabel(resultContainer, "C").setText(degreeText(sol[5]));
                        // Area = ½·a·b·sin C, using the two sides that enclose C.
                        double area = 0.5 * sol[0] * sol[1] * Math.sin(Math.toRadians(sol[5]));
                        addResult(R.string.tl_geometry_out_area, areaText(area));
                        addResult(R.string.tl_geometry_out_perimeter,
                                lengthText(sol[0] + sol[1] + sol[2]));

                        // The first solution goes to the main canvas and the second to
                        // diagramView2, which is made visible here.
                        DiagramView canvas = i == 0 ? diagramView : diagramView2;
                        canvas.setVisibility(View.VISIBLE);
                        drawTriangle(canvas, sol[0], sol[1], sol[2], sol[4]);
                    }
                }
            }
        }

        // An error hides the whole result and diagram areas. Solids have no drawing, so in solid
        // mode the diagram area stays hidden even on success.
        if (errorRes != 0) {
            errorView.setText(errorRes);
            errorView.setVisibility(View.VISIBLE);
            resultContainer.setVisibility(View.GONE);
            diagramContainer.setVisibility(View.GONE);
        } else {
            errorView.setVisibility(View.GONE);
            resultContainer.setVisibility(View.VISIBLE);
            diagramContainer.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Places B at the origin, C at (a, 0) and A at distance c from B at angle B, so BC is side a,
     * CA is side b and AB is side c. For sides 3, 4, 5 with B ≈ 53.13°, A lands at (3, 4).
     */
    public final void drawTriangle(DiagramView d, double a, double b, double c, double angleB) {
        double bx = Math.cos(Math.toRadians(angleB)) * c;
        double by = Math.sin(Math.toRadians(angleB)) * c;
        d.drawPolygon(0, 0, a, 0, bx, by);
        d.drawSegment(0, 0, a, 0, "a = " + formatLength(a));
        d.drawSegment(a, 0, bx, by, "b = " + formatLength(b));
        d.drawSegment(bx, by, 0, 0, "c = " + formatLength(c));
        d.drawPoint(bx, by, "A");
        d.drawPoint(0, 0, "B");
        d.drawPoint(a, 0, "C");
    }

    /**
     * Appends one labelled row to resultContainer, so rows appear in call order.
     */
    public final void addResult(int labelRes, String value) {
        CharSequence label = getContext().getText(labelRes);
        TextView labelView = ViewFactory2.addLabel(resultContainer, label);
        labelView.setText(value);
    }

    /**
     * Diagram labels are rounded to four significant digits through BigDecimal, so 3.605551
     * becomes 3.606; result rows go through lengthText, which passes the value straight to
     * UiHelper.format.
     */
    public final String formatLength(double value) {
        return UiHelper.format(new BigDecimal(value).round(
                new MathContext(4)).doubleValue()) + " " + unitLabel;
    }

    public final String lengthText(double value) {
        return UiHelper.format(value) + " " + unitLabel;
    }

    public final String areaText(double value) {
        return UiHelper.format(value) + " " + unitLabel + "²";
    }

    public final String volumeText(double value) {
        return UiHelper.format(value) + " " + unitLabel + "³";
    }

    /**
     * Rounds to four decimals before formatting, so 36.869897 becomes 36.8699.
     */
    public static String degreeText(double degrees) {
        return UiHelper.format(Math.round(degrees * 10000.0) / 10000.0) + "°";
    }

    /** Returns the angles opposite sides a, b and c, in degrees (law of cosines). */
    public static double[] angles(double a, double b, double c) {
        // Each cosine is clamped to [−1, 1] so rounding on near-degenerate sides cannot make acos
        // return NaN. C is taken as the remainder, so the three angles sum to 180 up to rounding.
        double a1 = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1,
                (b * b + c * c - a * a) / (2 * b * c)))));
        double b1 = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1,
                (a * a + c * c - b * b) / (2 * a * c)))));
        return new double[] { a1, b1, 180 - a1 - b1 };
    }
}
