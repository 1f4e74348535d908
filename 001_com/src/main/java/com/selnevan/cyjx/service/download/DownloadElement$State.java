package com.selnevan.cyjx.service.download;

/**
 * 下载状态
 */
public enum DownloadElement$State {
    /**
     * The index is what toJsonString saves, so changing any of these numbers breaks elements that
     * were already persisted.
     */
    WAITING("waiting", 1),
    DOWNLOADING("downloading", 2),
	NETWORK_TO_PAUSH("network_to_paush", 3),
	CLICK_TO_PAUSH("click_to_paush", 4),
    USER_CANCEL("user_cancel", 5),
	SUCCESS("success", 6),
    ERROR("error", 7),
	INSTALLED("installed", 8),
    INSTALLING("installing", 9),

    ;

    private String name ;
    private int index ;

    private DownloadElement$State( String name , int index ){
        this.name = name ;
        this.index = index ;
    }
    public final int getIndex() {
        return index;
    }
    /**
     * Changing an index at runtime affects every user of the constant and is not seen by
     * getByIndex, which uses fixed numbers.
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

    /**
     * Maps a saved index back to a state; 1 and any unknown value, including the 0 that optInt
     * gives for a missing key, give WAITING. Keep this in step with the constructor values.
     */
    public static DownloadElement$State getByIndex(int index){
        DownloadElement$State downloadElementState = WAITING;
        switch (index){
            case 2:
                downloadElementState = DOWNLOADING;
                break;
            case 3:
                downloadElementState = NETWORK_TO_PAUSH;
                break;
            case 4:
                downloadElementState = CLICK_TO_PAUSH;
                break;
            case 5:
                downloadElementState = USER_CANCEL;
                break;
            case 6:
                downloadElementState = SUCCESS;
                break;
            case 7:
                downloadElementState = ERROR;
                break;
            case 8:
                downloadElementState = INSTALLED;
                break;
            case 9:
                downloadElementState = INSTALLING;
                break;
        }
        return downloadElementState;
    }

}
