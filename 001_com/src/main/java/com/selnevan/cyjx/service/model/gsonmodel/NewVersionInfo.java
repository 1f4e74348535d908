/*
 * Data holder for a version-check reply: an int result plus a nested VersioninfoEntity carrying
 * one release's content, downloadurl, filesize, title, publishdate, version and versionname. Both
 * levels are plain getter/setter pairs. versioninfo stays null until set, so callers must check it
 * before reading the entry's fields.
 */
package com.selnevan.cyjx.service.model.gsonmodel;

public class NewVersionInfo {
    private int result;
    private VersioninfoEntity versioninfo;

    public void setResult(int result) {
        this.result = result;
    }

    public void setVersioninfo(VersioninfoEntity versioninfo) {
        this.versioninfo = versioninfo;
    }

    public int getResult() {
        return result;
    }

    public VersioninfoEntity getVersioninfo() {
        return versioninfo;
    }

    /**
     * Static nested, so it can be created and filled without an enclosing NewVersionInfo instance.
     */
    public static class VersioninfoEntity {
        private String content;
        private String downloadurl;
        /**
         * An int, so any size above Integer.MAX_VALUE cannot be held here.
         */
        private int filesize;
        private String title;
        /**
         * Kept as a raw String, unlike version, which is an int and so can be compared
         * numerically.
         */
        private String publishdate;
        private int version;
        private String versionname;

        public void setContent(String content) {
            this.content = content;
        }

        public void setDownloadurl(String downloadurl) {
            this.downloadurl = downloadurl;
        }

        public void setFilesize(int filesize) {
            this.filesize = filesize;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPublishdate(String publishdate) {
            this.publishdate = publishdate;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public void setVersionName(String versionname) {
            this.versionname = versionname;
        }

        public String getContent() {
            return content;
        }

        public String getDownloadurl() {
            return downloadurl;
        }

        public int getFilesize() {
            return filesize;
        }

        public String getTitle() {
            return title;
        }

        public String getPublishdate() {
            return publishdate;
        }

        public int getVersion() {
            return version;
        }

        public String getVersionName() {
            return versionname;
        }

    }
}
