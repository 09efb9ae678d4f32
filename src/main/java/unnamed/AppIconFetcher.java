/*
 * A Picasso RequestHandler that turns custom-scheme URIs into app icon bitmaps. The byte type,
 * fixed at construction, chooses which schemes it accepts and how load resolves them. Types 0 and
 * 1 look up an AppDetail map by the URI's scheme-specific part. Any other type either scans a list
 * of RecentAppPackage entries or loads a drawable resource by id. Icons come first from
 * ThemedIconUtils, then from LauncherApps for other profiles, a calendar helper for one package,
 * or the component's own icon; type 0 and the recent path then shape and decorate them. appIconUri
 * builds the URIs that type 0 accepts.
 */
package unnamed;

import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.model.AppDetail;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.util.HashMap;
import java.util.List;

public final class AppIconFetcher extends RequestHandler {
   public final Context context;
   public final PackageManager packageManager;
   /**
    * Holds a List<RecentAppPackage> for the recent type and a HashMap<String, AppDetail> for types
    * 0 and 1; load casts it according to type.
    */
   public Object data;
   /**
    * Maps a user id to its UserHandleInfo and is used only to resolve icons of apps that are not
    * in the current user.
    */
   public HashMap userProfiles;
   /**
    * 0 serves app-icon, 1 serves change-app-icon, and any other value serves recent-app-icon and
    * recent-res; it is final, so an instance never switches modes.
    */
   public final byte type;

   public AppIconFetcher(Context context, List<RecentAppPackage> allApps, HashMap<String, UserHandleInfo> userProfiles) {
      super();
      // This constructor always builds the recent-icon handler, type 2.
      this.type = (byte)2;
      this.context = context;
      this.packageManager = context.getPackageManager();
      this.data = allApps;
      this.userProfiles = userProfiles;
   }

   public AppIconFetcher(Context context, HashMap<String, UserHandleInfo> userProfiles, HashMap<String, AppDetail> visibleApps, byte type) {
      super();
      this.type = type;
      // Both branches set the same four fields, so the type only changes behaviour in
      // canHandleRequest and load.
      switch (type) {
         case 1:
            this.userProfiles = userProfiles;
            this.data = visibleApps;
            this.context = context;
            this.packageManager = context.getPackageManager();
            break;
         default:
            this.context = context;
            this.packageManager = context.getPackageManager();
            this.userProfiles = userProfiles;
            this.data = visibleApps;
      }
   }

   @Override
   public final boolean canHandleRequest(Request request) {
      switch (this.type) {
         case 0:
            Uri uri = request.uri;
            // A request with a null URI is rejected rather than matched.
            return uri != null && "app-icon".equals(uri.getScheme());
         case 1:
            return "change-app-icon".equals((request.uri).getScheme());
         default:
            Uri uri2 = request.uri;
            // Both recent schemes route here, and load tells them apart again by scheme.
            return "recent-app-icon".equals(uri2.getScheme()) || "recent-res".equals(uri2.getScheme());
      }
   }

   @Override
   public final Result load(Request request, int sizePx) {
      // Stays null unless a bitmap is produced; a null return means this handler supplied no
      // image.
      Result result = null;
      switch (this.type) {
         case 0: {
            Uri uri = request.uri;
            if (uri != null) {
               // The scheme-specific part is the key into visibleApps and, in the fallback below,
               // a package name; the theme fragment added by appIconUri is not part of it.
               String appKey = uri.getSchemeSpecificPart();
               HashMap visibleApps = (HashMap)this.data;
               AppDetail appDetail;
               if (visibleApps != null) {
                  appDetail = (AppDetail)visibleApps.get(appKey);
               } else {
                  appDetail = null;
               }

               Bitmap bitmap;
               boolean fromDetail;
               if (appDetail != null) {
                  // The icon is sized at 35 dp converted to pixels and truncated to int; a hit
                  // returns at once with themed=false, skipping theme shaping and any TypedHolder.
                  bitmap = ThemedIconUtils.loadScaledIcon((int)LauncherUtils.dpToPx(35.0F, this.context), this.context, appDetail.pkg, appDetail.activityInfoName);
                  if (bitmap != null) {
                     return new Result(this.decorateAppIcon(bitmap, appDetail, false), Picasso.LoadedFrom.DISK);
                  }

                  // Only when the scaled icon is null: other-profile apps go through LauncherApps,
                  // the calendar package through CalendarIconHelper, and the rest through their
                  // component info.
                  if (!appDetail.isCurrentUser) {
                     // apps of another profile are resolved through LauncherApps
                     LauncherApps launcherApps = (LauncherApps)this.context.getSystemService("launcherapps");
                     if (launcherApps != null && this.userProfiles != null) {
                        UserHandleInfo profile = (UserHandleInfo)this.userProfiles.get(appDetail.userId);
                        if (profile != null) {
                           try {
                              // Only the first activity of the package in that profile is used;
                              // any exception leaves bitmap null, so the package fallback below
                              // still runs.
                              List<LauncherActivityInfo> activities = launcherApps.getActivityList(appDetail.pkg, profile.getUserHandle());
                              if (activities != null && !activities.isEmpty()) {
                                 LauncherActivityInfo info = activities.get(0);
                                 if (info != null) {
                                    bitmap = LauncherUtils.drawableToBmp(this.context, info.getBadgedIcon(0), 35);
                                 }
                              }
                           } catch (Exception ignored) {
                           }
                        }
                     }
                  } else if ("com.google.android.calendar".equals(appDetail.pkg)) {
                     // For this package the activity icon comes from CalendarIconHelper instead of
                     // the package manager.
                     bitmap = LauncherUtils.drawableToBmp(this.context, CalendarIconHelper.getIcon(this.context, appDetail.activityInfoName), 35);
                  } else {
                     PackageItemInfo info = LauncherUtils.getComponentInfo(this.context, appDetail.pkg, appDetail.activityInfoName);
                     if (info != null && this.packageManager != null) {
                        try {
                           // A failure in loadIcon or the conversion is swallowed and leaves
                           // bitmap null for the fallback.
                           bitmap = LauncherUtils.drawableToBmp(this.context, info.loadIcon(this.packageManager), 35);
                        } catch (Exception ignored) {
                        }
                     }
                  }

                  // Marks that an AppDetail was found, which is what lets decorateAppIcon build a
                  // TypedHolder; with no AppDetail the flag stays false, so the null appDetail is
                  // never dereferenced.
                  fromDetail = true;
               } else {
                  bitmap = null;
                  fromDetail = false;
               }

               // fall back to the application icon of the package
               if (bitmap == null && this.packageManager != null && appKey != null && !appKey.isEmpty()) {
                  // getApplicationIcon throws NameNotFoundException when no package has this name;
                  // that is caught and bitmap stays null, giving a null result.
                  try {
                     bitmap = LauncherUtils.drawableToBmp(this.context, this.packageManager.getApplicationIcon(appKey), 35);
                  } catch (Exception ignored) {
                  }
               }

               if (bitmap != null) {
                  // applyThemeToIcon may return null, and in that case the unshaped bitmap is
                  // used.
                  Bitmap shaped = ThemedIconUtils.applyThemeToIcon(this.context, bitmap, bitmap.getWidth());
                  // themed is true only for an AppDetail-backed icon that shaping left unshaped;
                  // an icon from the package fallback with no AppDetail always passes false.
                  Bitmap decorated = this.decorateAppIcon(shaped != null ? shaped : bitmap, appDetail, fromDetail && shaped == null);
                  result = new Result(decorated, Picasso.LoadedFrom.DISK);
               }
            }

            return result;
         }
         // Resolves in the same branch order as type 0, but with no ThemedIconUtils lookup, no
         // package fallback and no theming; it converts with LauncherUtils.toBitmap and returns
         // the plain bitmap.
         case 1: {
            String appKey = (request.uri).getSchemeSpecificPart();
            // An unknown key gives a null appDetail, and the method then returns null.
            AppDetail appDetail = (AppDetail)((HashMap)this.data).get(appKey);
            Bitmap bitmap = null;
            if (appDetail != null) {
               if (!appDetail.isCurrentUser) {
                  LauncherApps launcherApps = (LauncherApps)this.context.getSystemService("launcherapps");
                  if (launcherApps != null) {
                     UserHandleInfo profile = (UserHandleInfo)this.userProfiles.get(appDetail.userId);
                     if (profile != null) {
                        bitmap = LauncherUtils.toBitmap(this.context, launcherApps.getActivityList(appDetail.pkg, profile.getUserHandle()).get(0).getBadgedIcon(0), 35);
                     }
                  }
               } else if ("com.google.android.calendar".equals(appDetail.pkg)) {
                  bitmap = LauncherUtils.toBitmap(this.context, CalendarIconHelper.getIcon(this.context, appDetail.activityInfoName), 35);
               } else {
                  PackageItemInfo info = LauncherUtils.getComponentInfo(this.context, appDetail.pkg, appDetail.activityInfoName);
                  if (info != null) {
                     bitmap = LauncherUtils.toBitmap(this.context, info.loadIcon(this.packageManager), 35);
                  }
               }
            }

            // result is never assigned in this case, so a missing icon returns null.
            return bitmap != null ? new Result(bitmap, Picasso.LoadedFrom.DISK) : result;
         }
         default: {
            Uri uri = request.uri;
            // recent-res carries a drawable resource id, and recent-app-icon carries a recent-app
            // key.
            boolean isResource = "recent-res".equals(uri.getScheme());
            TypedHolder notificationInfo = null;
            Result recentResult = null;
            if (!isResource) {
               String appKey = uri.getSchemeSpecificPart();
               List recentApps = (List)this.data;
               // a recent entry is keyed by label + user id + package
               int index = -1;
               // This is a linear scan and the first match wins; name "Mail", user id "0" and
               // package "a.mail" match the key "Mail0a.mail", and entries whose concatenations
               // coincide resolve to the earlier one.
               for (int i = 0; i < recentApps.size(); i++) {
                  RecentAppPackage candidate = (RecentAppPackage)recentApps.get(i);
                  if ((candidate.getName() + candidate.getUserId() + candidate.getPkg()).equals(appKey)) {
                     index = i;
                     break;
                  }
               }

               // A key with no matching entry returns null.
               if (index < 0) {
                  return recentResult;
               }

               RecentAppPackage item = (RecentAppPackage)recentApps.get(index);
               Bitmap bitmap = ThemedIconUtils.loadScaledIcon((int)LauncherUtils.dpToPx(35.0F, this.context), this.context, item.getPkg(), item.getInfoName());
               if (bitmap != null) {
                  // A scaled icon is decorated with no TypedHolder and returned without shaping.
                  return new Result(this.decorateIcon(bitmap, null), Picasso.LoadedFrom.DISK);
               }

               if (!item.isCurrentUser()) {
                  LauncherApps launcherApps = (LauncherApps)this.context.getSystemService("launcherapps");
                  if (launcherApps != null) {
                     UserHandleInfo profile = (UserHandleInfo)this.userProfiles.get(item.getUserId());
                     if (profile != null) {
                        bitmap = LauncherUtils.drawableToBmp(this.context, launcherApps.getActivityList(item.getPkg(), profile.getUserHandle()).get(0).getBadgedIcon(0), 35);
                     }
                  }
               } else if ("com.google.android.calendar".equals(item.getPkg())) {
                  bitmap = LauncherUtils.drawableToBmp(this.context, CalendarIconHelper.getIcon(this.context, item.getInfoName()), 35);
               } else {
                  PackageItemInfo info = LauncherUtils.getComponentInfo(this.context, item.getPkg(), item.getInfoName());
                  if (info != null) {
                     // This branch passes 30 to drawableToBmp, where the other branches pass 35.
                     bitmap = LauncherUtils.drawableToBmp(this.context, info.loadIcon(this.packageManager), 30);
                  }
               }

               if (bitmap != null) {
                  Bitmap shaped = ThemedIconUtils.applyThemeToIcon(this.context, bitmap, bitmap.getWidth());
                  if (shaped != null) {
                     bitmap = shaped;
                  }

                  // The TypedHolder describing the app is passed to decorateIcon only when shaping
                  // returned null, matching the themed flag used by type 0.
                  if (shaped == null) {
                     notificationInfo = new TypedHolder((byte)8, item.getPkg(), item.getInfoName(), null, item.isCurrentUser());
                  }

                  recentResult = new Result(this.decorateIcon(bitmap, notificationInfo), Picasso.LoadedFrom.DISK);
               }

               return recentResult;
            }

            // the scheme specific part holds a drawable resource id
            String resourceKey = uri.getSchemeSpecificPart();
            Drawable drawable;
            try {
               // Integer.parseInt throws NumberFormatException on a non-numeric part, and
               // getDrawable throws Resources.NotFoundException for an unknown id; both are
               // RuntimeExceptions, so either gives a null result.
               drawable = this.context.getDrawable(Integer.parseInt(resourceKey));
            } catch (RuntimeException e) {
               return recentResult;
            }

            // Resource drawables skip theme shaping and are decorated without a TypedHolder.
            Bitmap bitmap = LauncherUtils.toBitmap(this.context, drawable, 35);
            if (bitmap != null) {
               recentResult = new Result(this.decorateIcon(bitmap, null), Picasso.LoadedFrom.DISK);
            }

            return recentResult;
         }
      }
   }

   /**
    * Reloads the theme on every call. Only a theme with custom colours triggers renderThemedIcon,
    * and a null render falls back to the input, so a non-null iconBitmap never yields null.
    */
   public Bitmap decorateIcon(Bitmap iconBitmap, TypedHolder notificationInfo) {
      ThemeConfig themeConfig = ThemeManager.loadTheme(this.context);
      if (themeConfig.hasCustomColors()) {
         Bitmap rendered = DisplaySettings.renderThemedIcon(this.context, iconBitmap, notificationInfo, themeConfig);
         if (rendered != null) {
            return rendered;
         }
      }

      return iconBitmap;
   }

   /**
    * Works like decorateIcon but passes a TypedHolder built from appDetail when themed is true, so
    * callers must supply a non-null appDetail whenever themed is true.
    */
   public Bitmap decorateAppIcon(Bitmap iconBitmap, AppDetail appDetail, boolean themed) {
      ThemeConfig themeConfig = ThemeManager.loadTheme(this.context);
      if (themeConfig.hasCustomColors()) {
         TypedHolder notificationInfo = null;
         if (themed) {
            notificationInfo = new TypedHolder((byte)8, appDetail.pkg, appDetail.activityInfoName, null, appDetail.isCurrentUser);
         }

         Bitmap rendered = DisplaySettings.renderThemedIcon(this.context, iconBitmap, notificationInfo, themeConfig);
         if (rendered != null) {
            return rendered;
         }
      }

      return iconBitmap;
   }

   /**
    * Produces app-icon:<resourceId>#<generation><theme key>; a change in the generation or the
    * theme key yields a different URI string, so anything keyed on the string treats it as a new
    * request.
    */
   public static Uri appIconUri(String resourceId) {
      // the fragment carries the current theme state
      return Uri.fromParts("app-icon", resourceId, "" + ThemedIconUtils.generation + ThemeManager.loadTheme(FileExplorerApp.getInstance()).key());
   }
}
