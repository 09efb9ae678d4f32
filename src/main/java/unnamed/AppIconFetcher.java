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

import java.util.HashMap;
import java.util.List;

public final class AppIconFetcher extends ImageFetcherBase {
   public final Context context;
   public final PackageManager packageManager;
   public Object data;
   public HashMap userProfiles;
   public final byte type;

   public AppIconFetcher(Context context, List<RecentItem> allApps, HashMap<String, UserHandleInfo> userProfiles) {
      super();
      this.type = (byte)2;
      this.context = context;
      this.packageManager = context.getPackageManager();
      this.data = allApps;
      this.userProfiles = userProfiles;
   }

   public AppIconFetcher(Context context, HashMap<String, UserHandleInfo> userProfiles, HashMap<String, AppDetail> visibleApps, byte type) {
      super();
      this.type = type;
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
   public final boolean matches(IconRequest request) {
      switch (this.type) {
         case 0:
            Uri uri = (Uri)request.source;
            return uri != null && "app-icon".equals(uri.getScheme());
         case 1:
            return "change-app-icon".equals(((Uri)request.source).getScheme());
         default:
            Uri uri2 = (Uri)request.source;
            return "recent-app-icon".equals(uri2.getScheme()) || "recent-res".equals(uri2.getScheme());
      }
   }

   @Override
   public final IconResult loadImage(IconRequest request, int sizePx) {
      IconResult result = null;
      switch (this.type) {
         case 0: {
            Uri uri = (Uri)request.source;
            if (uri != null) {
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
                  bitmap = ThemedIconUtils.loadCustomIcon((int)LauncherUtils.dpToPx(35.0F, this.context), this.context, appDetail.pkg, appDetail.activityInfoName);
                  if (bitmap != null) {
                     return new IconResult(this.decorateAppIcon(bitmap, appDetail, false));
                  }

                  if (!appDetail.isCurrentUser) {
                     // apps of another profile are resolved through LauncherApps
                     LauncherApps launcherApps = (LauncherApps)this.context.getSystemService("launcherapps");
                     if (launcherApps != null && this.userProfiles != null) {
                        UserHandleInfo profile = (UserHandleInfo)this.userProfiles.get(appDetail.userId);
                        if (profile != null) {
                           try {
                              List<LauncherActivityInfo> activities = launcherApps.getActivityList(appDetail.pkg, profile.getUserHandle());
                              if (activities != null && !activities.isEmpty()) {
                                 LauncherActivityInfo info = activities.get(0);
                                 if (info != null) {
                                    bitmap = ThemedIconUtils.drawableToBitmap(this.context, info.getBadgedIcon(0), 35);
                                 }
                              }
                           } catch (Exception ignored) {
                           }
                        }
                     }
                  } else if ("com.google.android.calendar".equals(appDetail.pkg)) {
                     bitmap = ThemedIconUtils.drawableToBitmap(this.context, CalendarIconHelper.getIcon(this.context, appDetail.activityInfoName), 35);
                  } else {
                     PackageItemInfo info = LauncherUtils.getComponentInfo(this.context, appDetail.pkg, appDetail.activityInfoName);
                     if (info != null && this.packageManager != null) {
                        try {
                           bitmap = ThemedIconUtils.drawableToBitmap(this.context, info.loadIcon(this.packageManager), 35);
                        } catch (Exception ignored) {
                        }
                     }
                  }

                  fromDetail = true;
               } else {
                  bitmap = null;
                  fromDetail = false;
               }

               // fall back to the application icon of the package
               if (bitmap == null && this.packageManager != null && appKey != null && !appKey.isEmpty()) {
                  try {
                     bitmap = ThemedIconUtils.drawableToBitmap(this.context, this.packageManager.getApplicationIcon(appKey), 35);
                  } catch (Exception ignored) {
                  }
               }

               if (bitmap != null) {
                  Bitmap shaped = ThemedIconUtils.applyIconShape(this.context, bitmap, bitmap.getWidth());
                  Bitmap decorated = this.decorateAppIcon(shaped != null ? shaped : bitmap, appDetail, fromDetail && shaped == null);
                  result = new IconResult(decorated);
               }
            }

            return result;
         }
         case 1: {
            String appKey = ((Uri)request.source).getSchemeSpecificPart();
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

            return bitmap != null ? new IconResult(bitmap) : result;
         }
         default: {
            Uri uri = (Uri)request.source;
            boolean isResource = "recent-res".equals(uri.getScheme());
            TypedHolder notificationInfo = null;
            IconResult recentResult = null;
            if (!isResource) {
               String appKey = uri.getSchemeSpecificPart();
               List recentApps = (List)this.data;
               // a recent entry is keyed by label + user id + package
               int index = -1;
               for (int i = 0; i < recentApps.size(); i++) {
                  RecentItem candidate = (RecentItem)recentApps.get(i);
                  if ((candidate.label + candidate.userId + candidate.pkg).equals(appKey)) {
                     index = i;
                     break;
                  }
               }

               if (index < 0) {
                  return recentResult;
               }

               RecentItem item = (RecentItem)recentApps.get(index);
               Bitmap bitmap = ThemedIconUtils.loadCustomIcon((int)LauncherUtils.dpToPx(35.0F, this.context), this.context, item.pkg, item.activityInfoName);
               if (bitmap != null) {
                  return new IconResult(this.decorateIcon(bitmap, null));
               }

               if (!item.isCurrentUser) {
                  LauncherApps launcherApps = (LauncherApps)this.context.getSystemService("launcherapps");
                  if (launcherApps != null) {
                     UserHandleInfo profile = (UserHandleInfo)this.userProfiles.get(item.userId);
                     if (profile != null) {
                        bitmap = ThemedIconUtils.drawableToBitmap(this.context, launcherApps.getActivityList(item.pkg, profile.getUserHandle()).get(0).getBadgedIcon(0), 35);
                     }
                  }
               } else if ("com.google.android.calendar".equals(item.pkg)) {
                  bitmap = ThemedIconUtils.drawableToBitmap(this.context, CalendarIconHelper.getIcon(this.context, item.activityInfoName), 35);
               } else {
                  PackageItemInfo info = LauncherUtils.getComponentInfo(this.context, item.pkg, item.activityInfoName);
                  if (info != null) {
                     bitmap = ThemedIconUtils.drawableToBitmap(this.context, info.loadIcon(this.packageManager), 30);
                  }
               }

               if (bitmap != null) {
                  Bitmap shaped = ThemedIconUtils.applyIconShape(this.context, bitmap, bitmap.getWidth());
                  if (shaped != null) {
                     bitmap = shaped;
                  }

                  if (shaped == null) {
                     notificationInfo = new TypedHolder((byte)8, item.pkg, item.activityInfoName, null, item.isCurrentUser);
                  }

                  recentResult = new IconResult(this.decorateIcon(bitmap, notificationInfo));
               }

               return recentResult;
            }

            // the scheme specific part holds a drawable resource id
            String resourceKey = uri.getSchemeSpecificPart();
            Drawable drawable;
            try {
               drawable = this.context.getDrawable(Integer.parseInt(resourceKey));
            } catch (RuntimeException e) {
               return recentResult;
            }

            Bitmap bitmap = LauncherUtils.toBitmap(this.context, drawable, 35);
            if (bitmap != null) {
               recentResult = new IconResult(this.decorateIcon(bitmap, null));
            }

            return recentResult;
         }
      }
   }

   public Bitmap decorateIcon(Bitmap iconBitmap, TypedHolder notificationInfo) {
      ThemeConfig themeConfig = ThemeManager.loadTheme(this.context);
      if (!themeConfig.isDefault()) {
         Bitmap rendered = DisplaySettings.renderThemedIcon(this.context, iconBitmap, notificationInfo, themeConfig);
         if (rendered != null) {
            return rendered;
         }
      }

      return iconBitmap;
   }

   public Bitmap decorateAppIcon(Bitmap iconBitmap, AppDetail appDetail, boolean themed) {
      ThemeConfig themeConfig = ThemeManager.loadTheme(this.context);
      if (!themeConfig.isDefault()) {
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

   public static Uri appIconUri(String resourceId) {
      // the fragment carries the current theme state
      return Uri.fromParts("app-icon", resourceId, "" + ThemedIconUtils.generation + ThemeManager.loadTheme(FileExplorerApp.getInstance()).getKey());
   }
}
