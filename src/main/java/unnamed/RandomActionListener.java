/*
 * Runs one action of the random tool per tap, chosen by kind, reading the tool's input fields and
 * writing text into its result views. The number, team and pick actions check their input first
 * and on bad input show an error string in the matching result view instead. Every draw uses
 * tool.random, the tool's single generator.
 */
package unnamed;

import android.view.View;

import com.real.launcher.wp.ten.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.TreeSet;

/**
 * The random tool's taps. 0 the coin, 1 its flip button; 2 the wheel, 3 its spin button;
 * 4 generate numbers; 5 make teams; 6 pick one item.
 */
public final class RandomActionListener implements View.OnClickListener {
    public final RandomToolView owner;
    public final byte kind;

    public RandomActionListener(RandomToolView owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        RandomToolView tool = this.owner;
        switch (kind) {
            case 0:
            case 1:
                tool.flipCoin();
                return;
            case 2:
            case 3:
                tool.spinWheel();
                return;
            case 4: {
                // count numbers from..to inclusive (either order); unique ones need a range at
                // least that wide.
                Long from = RandomToolView.readLong(tool.fromField);
                Long to = RandomToolView.readLong(tool.toField);
                Long count = RandomToolView.readLong(tool.countField);
                // The cap of 1000 bounds the loop and the length of the result text.
                if (from == null || to == null || count == null || count < 1 || count > 1000) {
                    RandomToolView.showError(R.string.tl_random_bad_range, tool.numberResult);
                    return;
                }
                long low = Math.min(from, to);
                // From 10 to 3 gives low 3 and span 8. Only a range covering nearly all longs
                // makes the subtraction wrap to zero or below, and the check below rejects that.
                long span = Math.max(from, to) - low + 1;
                boolean unique = tool.uniqueBox.isChecked();
                if (span <= 0 || (unique && count > span)) {
                    RandomToolView.showError(R.string.tl_random_bad_range, tool.numberResult);
                    return;
                }
                ArrayList<Long> numbers = new ArrayList<>();
                TreeSet<Long> seen = new TreeSet<>();
                // With unique on, a repeated draw is skipped and drawn again; the
                // count-not-above-span check ensures enough distinct values exist for the loop to
                // end, though a count close to span needs many retries.
                while (numbers.size() < count) {
                    // nextDouble lies in [0, 1), so the floor runs from 0 to span - 1 and n stays
                    // between low and the larger bound inclusive.
                    long n = low + (long) Math.floor(tool.random.nextDouble() * span);
                    if (unique && !seen.add(n)) continue;
                    numbers.add(n);
                }
                if (tool.sortedBox.isChecked()) Collections.sort(numbers);
                StringBuilder text = new StringBuilder();
                // Joins the numbers with a comma and space, none before the first.
                for (Long n : numbers) text.append(text.length() == 0 ? "" : ", ").append(n);
                tool.showResult(tool.numberResult, text);
                return;
            }
            case 5: {
                // Shuffled names are dealt round the teams in turn, so sizes differ by one at
                // most.
                ArrayList names = RandomToolView.splitLines(tool.namesField);
                Long teams = RandomToolView.readLong(tool.teamCountField);
                if (names.size() < 2 || teams == null || teams < 2) {
                    RandomToolView.showError(R.string.tl_random_need_two, tool.teamsResult);
                    return;
                }
                Collections.shuffle(names, tool.random);
                // Never more teams than names, so no team is empty: three names asked into five
                // teams give three teams.
                int n = (int) Math.min(teams, names.size());
                StringBuilder text = new StringBuilder();
                for (int t = 0; t < n; t++) {
                    if (t > 0) text.append("\n\n");
                    text.append(tool.getContext().getString(R.string.tl_random_team, t + 1));
                    // Team t takes names t, t + n, t + 2n and so on; seven names in three teams
                    // give sizes 3, 2 and 2.
                    for (int i = t; i < names.size(); i += n) text.append('\n').append(names.get(i));
                }
                tool.showResult(tool.teamsResult, text);
                return;
            }
            default: {
                ArrayList items = RandomToolView.splitLines(tool.itemsField);
                if (items.size() < 2) {
                    RandomToolView.showError(R.string.tl_random_need_two, tool.pickResult);
                    return;
                }
                // nextInt(size) gives each line the same chance of being picked.
                tool.showResult(tool.pickResult, String.valueOf(items.get(tool.random.nextInt(items.size()))));
                return;
            }
        }
    }
}
