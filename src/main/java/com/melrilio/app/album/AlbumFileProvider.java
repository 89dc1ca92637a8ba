/*
 * FileProvider subclass whose getProviderName builds the authority string from the app's package
 * name plus a fixed suffix.
 */
package com.melrilio.app.album;

import android.content.Context;

import androidx.core.content.FileProvider;

public class AlbumFileProvider extends FileProvider {

    public static String getProviderName(Context context) {
        return context.getPackageName() + ".app.file.provider";
    }

}
