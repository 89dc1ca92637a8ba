package com.melrilio.app.entities;

import com.melrilio.app.utils.CommonUtils;

import java.io.File;
import java.util.UUID;

/**
 * File to upload. The upload key is getKey() + getExtensionName(), a random name that keeps the
 * file's extension, so two uploads never share a key.
 */
public class QnFileBean {
    private final File file;
    private final String key;

    public QnFileBean(File file) {
        this.file = file;
        // 32 hex characters: a random UUID with its dashes removed.
        this.key = UUID.randomUUID().toString().replace("-", "");
    }

    public File getFile() {
        return file;
    }

    public String getKey() {
        return key;
    }

    /**
     * The extension with its dot, for example ".jpg", or "" when the name has none.
     */
    public String getExtensionName() {
        String name = file.getName();
        // lastIndexOf, so "a.tar.gz" gives ".gz", and ".nomedia" gives the whole name.
        int index = name.lastIndexOf('.');
        return index == -1 ? "" : name.substring(index);
    }

    public String getMimeType() {
        return CommonUtils.getMimeType(file.getPath());
    }
}
