/*
 * Pairs a success flag with a CategoriesData payload; data stays null until it is assigned.
 */
package com.calroro.w10launcher.model;

public class CategoriesResponse {
    public boolean success;
    public CategoriesData data;
}
