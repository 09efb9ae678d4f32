/*
 * Nested holder: appObj carries a base URL and a list of App entries, each with title, name, desc,
 * image, banner and pkg strings.
 */
package com.calroro.w10launcher.model.firebase;

import java.util.List;

public class AppStatusObj {
    public AppObj appObj;

    public static class AppObj {
        public String baseUrl;
        public List<App> app;
    }

    public static class App {
        public String title;
        public String name;
        public String desc;
        public String image;
        public String banner;
        public String pkg;
    }
}
