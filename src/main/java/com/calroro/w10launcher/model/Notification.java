/*
 * Flat snapshot of one status-bar notification: its text, icons, actions, grouping keys, progress
 * and template details. The long constructor copies each argument into the field of the same name.
 * It stores references such as the bitmaps, the PendingIntent and the actions list without copying
 * them. Two fields are not constructor parameters. senderLightVibrant starts at 0. keyMap starts
 * empty, holds further Notification objects under string keys, and iterates in insertion order.
 */
package com.calroro.w10launcher.model;

import android.app.PendingIntent;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class Notification {
    public String id;
    public Bitmap icon;
    public Bitmap senderIcon;
    public CharSequence tv_title;
    public CharSequence tv_text;
    public int count;
    public String pack;
    public long postTime;
    public PendingIntent pendingIntent;
    public ArrayList<ActionParsable> actions;
    public CharSequence bigText;
    public String app_name;
    public boolean isClearable;
    public int color;
    public Bitmap picture;
    public String groupKey;
    public String key;
    public boolean isGroupConversation;
    public boolean isAppGroup;
    public boolean isGroup;
    public boolean isOngoing;
    public String tag;
    public int uId;
    public String template;
    public CharSequence substName;
    public CharSequence subText;
    public CharSequence titleBig;
    public CharSequence infoText;
    public int progressMax;
    public int progress;
    public boolean progressIndeterminate;
    public CharSequence summaryText;
    public boolean showChronometer;
    public CharSequence conversationTitle;
    /**
     * Not set by the constructor, so it stays 0 until it is assigned after construction.
     */
    public int senderLightVibrant;
    /**
     * The final reference means the map itself is never replaced, but its entries can be added and
     * removed freely.
     */
    public final LinkedHashMap<String, Notification> keyMap = new LinkedHashMap<>();

    /**
     * Arguments follow the field order from id to conversationTitle. Swapping two neighbouring
     * arguments of the same type, such as tv_title and tv_text, or progressMax and progress, still
     * compiles and puts the values in the wrong fields.
     */
    public Notification(String id, Bitmap icon, Bitmap senderIcon, CharSequence tv_title, CharSequence tv_text, int count, String pack,
                        long postTime, PendingIntent pendingIntent, ArrayList<ActionParsable> actions, CharSequence bigText, String app_name,
                        boolean isClearable, int color, Bitmap picture, String groupKey, String key, boolean isGroupConversation,
                        boolean isAppGroup, boolean isGroup, boolean isOngoing, String tag, int uId, String template, CharSequence substName,
                        CharSequence subText, CharSequence titleBig, CharSequence infoText, int progressMax, int progress,
                        boolean progressIndeterminate, CharSequence summaryText, boolean showChronometer, CharSequence conversationTitle) {
        this.id = id;
        this.icon = icon;
        this.senderIcon = senderIcon;
        this.tv_title = tv_title;
        this.tv_text = tv_text;
        this.count = count;
        this.pack = pack;
        this.postTime = postTime;
        this.pendingIntent = pendingIntent;
        // The caller's list object is kept, so actions added to that list later also appear here.
        this.actions = actions;
        this.bigText = bigText;
        this.app_name = app_name;
        this.isClearable = isClearable;
        this.color = color;
        this.picture = picture;
        this.groupKey = groupKey;
        this.key = key;
        this.isGroupConversation = isGroupConversation;
        this.isAppGroup = isAppGroup;
        this.isGroup = isGroup;
        this.isOngoing = isOngoing;
        this.tag = tag;
        this.uId = uId;
        this.template = template;
        this.substName = substName;
        this.subText = subText;
        this.titleBig = titleBig;
        this.infoText = infoText;
        this.progressMax = progressMax;
        this.progress = progress;
        this.progressIndeterminate = progressIndeterminate;
        this.summaryText = summaryText;
        this.showChronometer = showChronometer;
        this.conversationTitle = conversationTitle;
    }
}
