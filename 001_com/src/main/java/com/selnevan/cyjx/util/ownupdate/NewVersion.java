/*
 * Holds one update description read from JSON, together with the local progress of its download.
 * Both constructors read the same keys with opt defaults, so missing keys give empty strings, 0 or
 * false instead of errors. toJsonString writes the same keys back, so an object can round-trip
 * through text. state records where the download stands: Downloader writes it, and downloading()
 * reads it to decide whether a new download may start.
 */
package com.selnevan.cyjx.util.ownupdate;

import org.json.JSONException;
import org.json.JSONObject;

public class NewVersion {
    public String content;
    public String downloadurl;
    public int filesize;
    /**
     * Read from the JSON key isforce.
     */
    public boolean force;
    /**
     * Read from the JSON key publishdate.
     */
    public String updateDate;
    public String title;
    public String version;
    public int versionCode;
    /**
     * Set by Downloader to the final APK path once the download succeeds.
     */
    public String filePath;
    public State state;

    /**
     * Only index is written out and read back, through the state key; name plays no part in that
     * round trip.
     */
    public static enum State {
        NOTSTATE("notstate", 0), DOWNLOADING("downloading", 1), PAUSE("pause", 2), DOWNLOADED("downloaded", 3), FAIL(
                "fail", 4), INSTALLING("installing", 5), INSTALLED("installed", 6);

        private int index;
        private String name;

        private State(String name, int index) {
            this.name = name;
            this.index = index;
        }

        /**
         * Matches i against each constant's current index. For example, 3 gives DOWNLOADED, while
         * 0, 7 or -1 all give NOTSTATE, so the result is never null.
         */
        public static State initByIndex(int i) {
            return i == DOWNLOADING.index ? DOWNLOADING : i == PAUSE.index ? PAUSE : i == DOWNLOADED.index ? DOWNLOADED
                    : i == FAIL.index ? FAIL : i == INSTALLING.index ? INSTALLING : i == INSTALLED.index ? INSTALLED
                            : NOTSTATE;
        }

        public final int getIndex() {
            return index;
        }

        /**
         * The constants are shared process-wide, so a new index changes what initByIndex maps and
         * what toJsonString writes for every NewVersion.
         */
        public final void setIndex(int index) {
            this.index = index;
        }

        public final String getName() {
            return name;
        }

        public final void setName(String name) {
            this.name = name;
        }
    }

    /**
     * INSTALLING counts too, so Downloader starts no new download then. NOTSTATE, PAUSE,
     * DOWNLOADED and FAIL all allow one.
     */
    public boolean downloading() {
        return this.state == State.DOWNLOADING || this.state == State.INSTALLING;
    }

    /**
     * Throws JSONException when responseString is not a JSON object; otherwise it reads the same
     * fields as the JSONObject constructor.
     */
    public NewVersion(String responseString) throws JSONException {
        JSONObject jsonobj = new JSONObject(responseString);
        content = jsonobj.optString("content", ""); //$NON-NLS-1$
        downloadurl = jsonobj.optString("downloadurl", ""); //$NON-NLS-1$ //$NON-NLS-2$
        filesize = jsonobj.optInt("filesize", 0); //$NON-NLS-1$
        title = jsonobj.optString("title", ""); //$NON-NLS-1$//$NON-NLS-2$
        force = jsonobj.optBoolean("isforce", false); //$NON-NLS-1$
        updateDate = jsonobj.optString("publishdate", ""); //$NON-NLS-1$//$NON-NLS-2$
        version = jsonobj.optString("version", ""); //$NON-NLS-1$//$NON-NLS-2$
        versionCode = jsonobj.optInt("versioncode", 0); //$NON-NLS-1$
        filePath = jsonobj.optString("filepath", ""); //$NON-NLS-1$//$NON-NLS-2$
        state = State.initByIndex(jsonobj.optInt("state", 0)); //$NON-NLS-1$
    }

    public NewVersion(JSONObject jsonobj) {
        content = jsonobj.optString("content", ""); //$NON-NLS-1$
        downloadurl = jsonobj.optString("downloadurl", ""); //$NON-NLS-1$ //$NON-NLS-2$
        filesize = jsonobj.optInt("filesize", 0); //$NON-NLS-1$
        title = jsonobj.optString("title", ""); //$NON-NLS-1$//$NON-NLS-2$
        force = jsonobj.optBoolean("isforce", false); //$NON-NLS-1$
        updateDate = jsonobj.optString("publishdate", ""); //$NON-NLS-1$//$NON-NLS-2$
        version = jsonobj.optString("version", ""); //$NON-NLS-1$//$NON-NLS-2$
        versionCode = jsonobj.optInt("versioncode", 0); //$NON-NLS-1$
        filePath = jsonobj.optString("filepath", ""); //$NON-NLS-1$//$NON-NLS-2$
        state = State.initByIndex(jsonobj.optInt("state", 0)); //$NON-NLS-1$
    }

    /**
     * Strings pass through JSONObject.quote so that quotes and control characters are escaped, and
     * numbers and booleans are appended bare, so the output parses back through the String
     * constructor. state is never null after either constructor, because initByIndex falls back to
     * NOTSTATE.
     */
    public String toJsonString() {
        StringBuffer buf = new StringBuffer("{");
        buf.append("\"content\":").append(JSONObject.quote(content)).append(",").append("\"downloadurl\":").append(JSONObject.quote(downloadurl)) //$NON-NLS-1$ //$NON-NLS-3$
                .append(",").append("\"filesize\":").append(filesize).append(",") //$NON-NLS-1$ //$NON-NLS-3$
                .append("\"title\":").append(JSONObject.quote(title)).append(",").append("\"isforce\":").append(force).append(",") //$NON-NLS-1$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-6$
                .append("\"publishdate\":").append(JSONObject.quote(updateDate)).append(",") //$NON-NLS-1$
                .append("\"version\":").append(JSONObject.quote(version)).append(",").append("\"versioncode\":").append(versionCode) //$NON-NLS-1$ //$NON-NLS-3$
                .append(",").append("\"filepath\":").append(JSONObject.quote(filePath)).append(",").append("\"state\":") //$NON-NLS-1$ //$NON-NLS-3$ //$NON-NLS-4$ 
                .append(state.getIndex()).append("}"); //$NON-NLS-1$
        return buf.toString();
    }
}
