/*
 * File attachment whose name and content are serialized. filePath and fileSize are transient, so
 * Java serialization and Gson skip them; fileSize stays 0 unless set, and the content can be
 * replaced later.
 */
package com.elmemex.myapp.models.chnronicdrugs;

public class Attachment {
    public String ATTACHMENTFILE_NAME;
    public String ATTACHMENTFILE_CONTENT;
    public transient String filePath;
    public transient long fileSize;

    public Attachment(String fileName, String filePath, String content) {
        ATTACHMENTFILE_NAME = fileName;
        this.filePath = filePath;
        ATTACHMENTFILE_CONTENT = content;
    }

    public String getFileName() {
        return ATTACHMENTFILE_NAME;
    }

    public void setATTACHMENTFILE_CONTENT(String content) {
        ATTACHMENTFILE_CONTENT = content;
    }
}
