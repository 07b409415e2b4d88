package com.ixtero.virtuegarden_android.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

//uri转路径
public class GetRealPath {

    /**
     * 通过uri（content://）获取实际路径（/data/user/）
     *
     * @param context
     * @param imgUri
     * @return
     */
    public static String getFPUriToPath(Context context, Uri imgUri) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // GET_PROVIDERS is needed so that each PackageInfo has its providers array filled in.
            List<PackageInfo> packInfos = packageManager.getInstalledPackages(PackageManager.GET_PROVIDERS);
            if (null != packInfos && packInfos.size() > 0) {
                String name = FileProvider.class.getName();
                for (PackageInfo packageInfo : packInfos) {
                    ProviderInfo[] providInfos = packageInfo.providers;
                    if (null != providInfos) {
                        for (ProviderInfo providerInfo : providInfos) {
                            // A URI with no authority throws here, and the outer catch turns that
                            // into a null result.
                            if (imgUri.getAuthority().equals(providerInfo.authority)) {
                                if (providerInfo.name.equalsIgnoreCase(name)) {
                                    try {
                                        Method method = FileProvider.class.getDeclaredMethod("getPathStrategy", Context.class, String.class);
                                        method.setAccessible(true);
                                        // The static method is invoked with a null receiver and
                                        // returns the strategy object that maps URIs to files for
                                        // this authority.
                                        Object obj = method.invoke(null, context, imgUri.getAuthority());
                                        if (null != obj) {
                                            // PathStrategy is a nested type, so it is loaded
                                            // through its binary name with "$".
                                            Class<?> SYSTEM_CLASS = Class.forName(FileProvider.class.getName() + "$PathStrategy");

                                            Method mFile = SYSTEM_CLASS.getDeclaredMethod("getFileForUri", Uri.class);
                                            mFile.setAccessible(true);
                                            Object result = mFile.invoke(obj, imgUri);
                                            if (result instanceof File) {
                                                String path = ((File) result).getAbsolutePath();
                                                return replace(path);
                                            }
                                        }
                                    } catch (NoSuchMethodException e) {
                                        e.printStackTrace();
                                    } catch (InvocationTargetException e) {
                                        e.printStackTrace();
                                    } catch (IllegalAccessException e) {
                                        e.printStackTrace();
                                    } catch (ClassNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Once the authority matches, the rest of this package's providers
                                // are skipped, even if the class is not FileProvider; the scan
                                // then goes on with the next package.
                                break;
                            }
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * "%" is escaped first so that the "%" in codes added later is not escaped again: "a#b%c"
     * becomes "a#b%25c", then "a%23b%25c"; doing "#" first would turn %23 into %2523.
     */
    public static String replace(String str) {
        if (str.contains("%")) {
            str = str.replace("%", "%25");
        }

        if (str.contains("#")) {
            str = str.replace("#", "%23");
        }

        if (str.contains("&")) {
            str = str.replace("&", "%26");
        }

        if (str.contains("?")) {
            str = str.replace("?", "%3F");
        }
        return str;
    }
}
