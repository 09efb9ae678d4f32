/*
 * Success flag plus a list of RingtoneItem records; data is null until it is set.
 */
package com.calroro.w10launcher.model;

import java.util.List;

public class RingtonesResponse {
    public boolean success;
    public List<RingtoneItem> data;
}
