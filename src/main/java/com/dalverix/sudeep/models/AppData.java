/*
 * Holds one promoted-app entry from the engagement config: a title, an image URL, a package name
 * and a type tag. isAllApps is true only when the type is exactly "allApps".
 */
package com.dalverix.sudeep.models;

import android.text.TextUtils;

public class AppData {
    public String title;
    public String image;
    public String packageName;
    public String type;

    public AppData(String title, String packageName, String image, String type) {
        this.title = title;
        this.packageName = packageName;
        this.image = image;
        this.type = type;
    }

    public boolean isAllApps(){
        return !TextUtils.isEmpty(type) && TextUtils.equals(type,"allApps");
    }
}
