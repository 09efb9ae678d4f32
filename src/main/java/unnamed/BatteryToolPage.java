/*
 * Builds a scrolling page of battery readings and keeps it current while shown. onResume registers
 * a receiver for the battery-changed broadcast, applies the intent returned by registration at
 * once, and posts a poll task on the main-thread handler; onPause removes the task and
 * unregisters. updateFromIntent turns broadcast extras into level, status, source, health,
 * temperature, voltage, technology and cycle text, and caches level, status and voltage in fields.
 * It then calls updateEstimates, which reads current and charge counter from BatteryManager and
 * derives power, capacity, health and time-remaining from them and from those cached fields. The
 * constructor also starts a background thread handed the page and the application context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calroro.w10launcher.tools.ToolActivity;
import com.real.launcher.wp.ten.R;

import java.util.Locale;

/** OS-reported battery state; estimates are labeled as such. */
public final class BatteryToolPage extends BaseToolView {

    public final BatteryManager batteryManager;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final BatteryGaugeView gaugeView;

    public final TextView statusText;
    public final TextView sourceText;
    public final TextView currentText;
    public final TextView powerText;
    public final TextView remainingText;
    public final TextView remainingLabel;

    public final TextView healthText;
    public final TextView cyclesText;
    public final TextView temperatureText;
    public final TextView voltageText;
    public final TextView technologyText;

    public final TextView chargeNowText;
    public final TextView fullCapacityText;
    public final TextView designCapacityText;
    public final TextView healthEstimateText;

    
    /**
     * Level in percent from the last broadcast, or -1 when the level or scale was unusable; charge
     * estimates need it positive.
     */
    public int lastLevelPercent = -1;
    /**
     * Status extra from the last broadcast, -1 before any; a change resets averageCurrentMa.
     */
    public int lastStatus = -1;
    /**
     * Voltage in millivolts from the last broadcast; power is shown only while it is positive.
     */
    public int voltageMv = -1;
    /**
     * Once set by any reading above 20000 in magnitude it is never cleared, so every later current
     * reading is divided by 1000.
     */
    public boolean useMillivoltScale;
    /**
     * Smoothed drain magnitude in mA; NaN means no sample since the last status change.
     */
    public double averageCurrentMa = Double.NaN;
    /**
     * Negative shows a blank design row, 0 shows not reported, and a positive value is shown and
     * used for the health estimate.
     */
    public double designCapacityMah = -1;

    /**
     * Registered in onResume and unregistered in onPause, with receiverRegistered tracking which
     * state it is in.
     */
    public final BatteryReceiver batteryReceiver;

    /**
     * Posted on every onResume and removed in onPause.
     */
    public final ActionRunnable pollTask;

    public BatteryToolPage(ToolActivity activity) {
        super(activity);

        this.batteryReceiver = new BatteryReceiver(this, (byte) 2);
        this.pollTask = new ActionRunnable(this, (byte) 6);

        this.batteryManager = (BatteryManager)
                activity.getSystemService(Context.BATTERY_SERVICE);

        ScrollView scroll = new ScrollView(activity);
        LinearLayout root = ColumnFactory.newLinearLayout(activity, LinearLayout.VERTICAL);
        root.setPadding(dp(16.0F), dp(8.0F), dp(16.0F), dp(24.0F));
        scroll.addView(root);
        addView(scroll);

        gaugeView = new BatteryGaugeView(activity);
        root.addView(gaugeView);

        LinearLayout statusRow = ViewFactory2.card(activity);
        root.addView(statusRow);
        statusText = ViewFactory2.addRow(statusRow,
                activity.getString(R.string.tool_battery_status));
        sourceText = ViewFactory2.addRow(statusRow,
                activity.getString(R.string.tool_battery_source));
        currentText = ViewFactory2.addRow(statusRow,
                activity.getString(R.string.tool_battery_current));
        powerText = ViewFactory2.addRow(statusRow,
                activity.getString(R.string.tl_battery_power));
        remainingText = ViewFactory2.addRow(statusRow,
                activity.getString(R.string.tool_battery_remaining));
        // The row's label is its parent's first child; kept so updateEstimates can switch it to
        // the time-to-empty label.
        remainingLabel = (TextView) ((ViewGroup) remainingText.getParent()).getChildAt(0);

        LinearLayout detailRow = ViewFactory2.card(activity);
        root.addView(detailRow);
        healthText = ViewFactory2.addRow(detailRow,
                activity.getString(R.string.tool_battery_health));
        cyclesText = ViewFactory2.addRow(detailRow,
                activity.getString(R.string.tool_battery_cycles));
        temperatureText = ViewFactory2.addRow(detailRow,
                activity.getString(R.string.tool_battery_temperature));
        voltageText = ViewFactory2.addRow(detailRow,
                activity.getString(R.string.tool_battery_voltage));
        technologyText = ViewFactory2.addRow(detailRow,
                activity.getString(R.string.tool_battery_technology));

        root.addView(ViewFactory2.header(activity,
                activity.getString(R.string.tl_battery_capacity)));

        LinearLayout capRow = ViewFactory2.card(activity);
        root.addView(capRow);
        chargeNowText = ViewFactory2.addRow(capRow,
                activity.getString(R.string.tl_battery_charge_now));
        fullCapacityText = ViewFactory2.addRow(capRow,
                activity.getString(R.string.tl_battery_full_capacity));
        designCapacityText = ViewFactory2.addRow(capRow,
                activity.getString(R.string.tl_battery_design_capacity));
        healthEstimateText = ViewFactory2.addRow(capRow,
                activity.getString(R.string.tl_battery_health_estimate));

        root.addView(ViewFactory2.note(activity,
                activity.getString(R.string.tl_battery_note)));
        root.addView(ViewFactory2.note(activity,
        		activity.getString(R.string.tl_battery_capacity_note)));

        // The background task gets the application context rather than the activity.
        Context context = activity.getApplicationContext();
        Thread thread = new Thread(new TaskRunner(this, context, (byte) 15));
        thread.start();
    }

    @Override
    public final void onResume() {
        // The flag keeps a repeated onResume from registering the receiver twice.
        if (!receiverRegistered) {
            Context context = getContext();
            IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            Intent battery = PermissionUtil.registerReceiver(context,
                    batteryReceiver, filter, null, null,
                    Context.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
            // Registration can return the current battery state, which fills the page without
            // waiting for a new broadcast; a null result leaves the rows until one arrives.
            if (battery != null) updateFromIntent(battery);
        }
        // Posted even when the receiver was already registered.
        handler.post(pollTask);
    }

    @Override
    public final void onPause() {
        handler.removeCallbacks(pollTask);
        // Unregisters only when registered, since unregistering an unknown receiver throws.
        if (receiverRegistered) {
            getContext().unregisterReceiver(batteryReceiver);
            receiverRegistered = false;
        }
    }

    public boolean receiverRegistered;

    public final void updateFromIntent(Intent intent) {
    	Context context = getContext();

        int raw = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Raw level scaled to a rounded percent: raw 3 of scale 4 gives 75. A missing level or
        // non-positive scale shows 0.
        int level = raw >= 0 && scale > 0
                ? Math.round(raw * 100f / scale) : 0;
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        // A status change, such as plugging in, drops the running current average, so charge and
        // drain samples never mix.
        if (status != lastStatus) {
            averageCurrentMa = Double.NaN;
        }
        // Stores -1 rather than the displayed 0 when the level is unusable, so estimates skip it.
        lastLevelPercent = raw >= 0 && scale > 0 ? level : -1;

        lastStatus = status;
        
        // At or below 15 percent the ring takes tg_compass_north, otherwise tg_tool_good.
        int ringColor = context.getColor(level <= 15
                ? R.color.tg_compass_north : R.color.tg_tool_good);
        gaugeView.setValues(level / 100f, level + "%",
                statusLabel(status), ringColor);

        statusText.setText(statusLabel(status));  
        // AC, USB and wireless are matched exactly; any other value, including 0, shows on
        // battery.
        sourceText.setText(getContext().getString(plugged == BatteryManager.BATTERY_PLUGGED_AC
                ? R.string.tool_battery_ac
                : plugged == BatteryManager.BATTERY_PLUGGED_USB
                ? R.string.tool_battery_usb
                : plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS
                ? R.string.tool_battery_wireless
                : R.string.tool_battery_on_battery));

        int healthRes;
        switch (intent.getIntExtra(
                BatteryManager.EXTRA_HEALTH, -1)) {
            case BatteryManager.BATTERY_HEALTH_GOOD:           
            	healthRes = R.string.tool_health_good; 
            	break;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:  
            	healthRes = R.string.tool_health_overheat; 
            	break;
            case BatteryManager.BATTERY_HEALTH_DEAD:            
            	healthRes = R.string.tool_health_dead; 
            	break;
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:  
            	healthRes = R.string.tool_health_over_voltage; 
            	break;
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                healthRes = R.string.tool_health_failure;
                break;
            case BatteryManager.BATTERY_HEALTH_COLD:           
            	healthRes = R.string.tool_health_cold;    
            	break;
            // Covers a missing extra (-1) and any health code not listed above.
            default:                                
            	healthRes = R.string.tool_not_reported;
               
        }
        healthText.setText(context.getString(healthRes));        
        // Integer.MIN_VALUE marks a missing extra, so 0 is kept as a real reading; the value is in
        // tenths, so 312 is formatted as 31.2.
        int tempTenths = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE,
                Integer.MIN_VALUE);
        String temperature = tempTenths == Integer.MIN_VALUE ? ""
                : String.format(Locale.getDefault(),
                "", tempTenths / 10f);
        temperatureText.setText(temperature);
        int voltage = intent.getIntExtra(
                BatteryManager.EXTRA_VOLTAGE, -1);
        // Some devices report volts instead of millivolts.
        int voltageMvLocal = voltage > 0 && voltage < 100 ? voltage * 1000 : voltage;
        // A reading of 4 is stored as 4000 mV, while 4123 passes through; updateEstimates computes
        // power from this field.
        this.voltageMv = voltageMvLocal;
        String voltageStr = voltageMvLocal > 0 ? String.format(Locale.getDefault(),
                "", voltageMvLocal / 1000f)
                 : "";
        voltageText.setText(voltageStr);
        
        String technology = intent.getStringExtra(
                BatteryManager.EXTRA_TECHNOLOGY);
        // A null or empty technology extra shows an empty row.
        String technologyStr = technology != null && !technology.isEmpty() ? technology : "";
        technologyText.setText(technologyStr);
        
        // The cycle count extra is read only on API 34 and up; elsewhere, or when absent, not
        // reported is shown.
        int cycleCount = Build.VERSION.SDK_INT >= 34
                ? intent.getIntExtra("android.os.extra.CYCLE_COUNT", -1)
                : -1;
        String cycleStr = cycleCount >= 0 ? String.valueOf(cycleCount)
                : context.getString(R.string.tool_not_reported);
        
        cyclesText.setText(cycleStr);
        // Runs last because it reads the level, status and voltage fields set above.
        updateEstimates();
    }

    public final void updateEstimates() {

        // Without a BatteryManager the estimate rows are left unchanged.
        if (batteryManager == null) return;

        Context context = getContext();

        int microAmp = batteryManager.getIntProperty(
                BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
        double currentMa = Double.NaN;
        // Integer.MIN_VALUE marks an unsupported property, and 0 is treated as not reported too.
        if (microAmp != Integer.MIN_VALUE && microAmp != 0) {
        	
        	// Values this large can only be microamperes.
        	if (Math.abs(microAmp) > 20000) useMillivoltScale = true;
        	
            // For example, -1500000 sets the flag and becomes -1500 mA, while 800 stays 800 unless
            // the flag was set earlier.
            double magnitude = useMillivoltScale ? microAmp / 1000.0: microAmp;
            // The sign follows status: positive when charging, negative when discharging or not
            // charging; other statuses keep the device's sign.
            if (lastStatus == BatteryManager.BATTERY_STATUS_CHARGING) {
                magnitude = Math.abs(magnitude);
            } else if (lastStatus == BatteryManager.BATTERY_STATUS_DISCHARGING
                    || lastStatus == BatteryManager.BATTERY_STATUS_NOT_CHARGING) {
                magnitude = -Math.abs(magnitude);
            }
            currentMa = magnitude;
        }
        if (Double.isNaN(currentMa)) {
            currentText.setText(context.getString(R.string.tool_not_reported));
            powerText.setText(context.getString(R.string.tool_not_reported));
        } else {
        	currentText.setText(String.format(Locale.getDefault(), "", Math.round(currentMa))); 
        	
            if (this.voltageMv > 0) {
            	
                // mA and mV each over 1000 multiply to watts: -1500 mA at 3800 mV gives -5.7 W.
                double watts = currentMa / 1000.0 * voltageMv / 1000.0;
               
                powerText.setText(String.format(Locale.getDefault(), "", watts));
                
            } else {
                powerText.setText(context.getString(R.string.tool_not_reported));
            }
            
            // Exponential average with weight 0.3 on the new sample: average 1000 and sample 1500
            // give 1150.
            double drain = Math.abs(currentMa);
            if (Double.isNaN(averageCurrentMa)) {
            	averageCurrentMa = drain;
            } else {
            	averageCurrentMa = 0.7 * averageCurrentMa + 0.3 * drain;
            }
        }

        int charge = batteryManager.getIntProperty(
                BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
        double chargeMah = Double.NaN;
        // The counter needs a positive level to scale against; level 0 or -1 leaves charge not
        // reported.
        if (charge != Integer.MIN_VALUE && charge > 0 && lastLevelPercent > 0) {
            chargeMah = charge;
            // Counters that imply a full capacity of 300 or more after scaling are in microampere-hours.
            double scaledMah = charge / 1000.0;
            // Counter 2000000 at 50 percent scales to 2000, implying 4000 full, so the scaled
            // value is used; counter 1500 at 50 percent scales to 1.5, implying 3, so the raw 1500
            // stays.
            if (scaledMah * 100.0 / lastLevelPercent >= 300) {
                chargeMah = scaledMah;
            }
        }
        double estimatedFullMah = Double.NaN;
        // Full capacity is extrapolated only from 10 percent up: 2000 mAh at 50 percent gives
        // about 4000.
        if (!Double.isNaN(chargeMah) && lastLevelPercent >= 10) {
            estimatedFullMah = chargeMah * 100.0 / lastLevelPercent;
        }
        chargeNowText.setText(Double.isNaN(chargeMah) ? context.getString(R.string.tool_not_reported)
        		: context.getString(R.string.tl_battery_mah, Math.round(chargeMah)));
        
        fullCapacityText.setText(Double.isNaN(estimatedFullMah) ? context.getString(R.string.tool_not_reported)
        		: context.getString(R.string.tl_battery_mah_about, Math.round(estimatedFullMah)));

        if (designCapacityMah < 0) {
        	designCapacityText.setText("");
        } else if (designCapacityMah == 0) {
        	designCapacityText.setText(context.getString(R.string.tool_not_reported));
        } else {
        	designCapacityText.setText(
        			context.getString(R.string.tl_battery_mah, Math.round(designCapacityMah)));
        }

        // Estimated full over design capacity: 4000 of 5000 gives about 80.
        if (designCapacityMah > 0 && !Double.isNaN(estimatedFullMah)) {
        	healthEstimateText.setText(context.getString(R.string.tl_battery_percent_about,
                    Math.round(estimatedFullMah * 100.0 / designCapacityMah)));
        } else {
        	healthEstimateText.setText(context.getString(R.string.tool_not_reported));
        }
        
        
        Context context2 = getContext();
        boolean charging = lastStatus == BatteryManager.BATTERY_STATUS_CHARGING;
        boolean discharging = lastStatus == BatteryManager.BATTERY_STATUS_DISCHARGING
                || lastStatus == BatteryManager.BATTERY_STATUS_NOT_CHARGING;
        // Not charging counts as discharging for both the label and the time estimate.
        remainingLabel.setText(discharging
                ? R.string.tl_battery_time_to_empty
                : R.string.tool_battery_remaining);
        long eta = -1;
        
        if (charging) {
        	
            // On API 28 and up the system estimate is tried first, converted from milliseconds to
            // minutes; a non-positive result leaves eta at -1.
            if (Build.VERSION.SDK_INT >= 28) {
                long avgTimeMs = batteryManager.computeChargeTimeRemaining();
                if (avgTimeMs > 0) eta = avgTimeMs / 60000;
            }
            // Fallback needs an average above 20 mA: remaining mAh over mA gives hours, times 60
            // minutes, so 1000 mAh left at 2000 mA gives 30.
            if (eta < 0 && !Double.isNaN(estimatedFullMah) && !Double.isNaN(averageCurrentMa)
                    && averageCurrentMa > 20) {
            	
                double left = Math.max(0, estimatedFullMah - chargeMah);
                eta = Math.round(left / averageCurrentMa * 60);
            }
        } else if (discharging && !Double.isNaN(chargeMah)
                && !Double.isNaN(averageCurrentMa) && averageCurrentMa > 5) {
            // Time to empty needs an average above 5 mA: 2000 mAh at 500 mA gives 240 minutes.
            eta = Math.round(chargeMah / averageCurrentMa * 60);
        }
        // An unknown time or one beyond 14 days (20160 minutes) shows a blank row.
        if (eta < 0 || eta > 14 * 24 * 60) {
            remainingText.setText("");
        } else {
        	
        	// Minutes split into hours and remainder: 135 gives 2 and 15.
        	String avgTimeMins = context2.getString(R.string.tool_battery_until_full, eta / 60, eta % 60);
        	String avgTimeStr = context2.getString(R.string.tl_battery_about_time, avgTimeMins);
            remainingText.setText(avgTimeStr);
        }
    }

    public final String statusLabel(int status) {
    	
    	// Any status besides the four listed, including -1, yields an empty string.
    	Context c = getContext();
    	
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:     
            	return c.getString(R.string.tool_battery_charging);
            case BatteryManager.BATTERY_STATUS_DISCHARGING:  
            	return c.getString(R.string.tool_battery_discharging);
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING: 
            	return c.getString(R.string.tool_battery_not_charging);
            case BatteryManager.BATTERY_STATUS_FULL:         
            	return c.getString(R.string.tool_battery_full);
            default:                                
            	return "";
        }
    }

    
}
