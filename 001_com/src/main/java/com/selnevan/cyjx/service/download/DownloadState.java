/*
 * Lists download phases in order with a numeric index from 1 to 6, which callers compare to tell
 * how far a download has gone.
 */
package com.selnevan.cyjx.service.download;

enum DownloadState{
  BEGIN("begin", 1), PROCESS("process", 2), PAUSH("paush", 3), FAIL("fail", 4), DOWNLOADED(
      "downloaded", 5), INSTALLED("installed", 6);

  int index;

  private String name;

  private DownloadState(String name, int index) {
    this.name = name;
    this.index = index;
  }

  public final int getIndex() {
    return this.index;
  }

  /**
   * Changes the shared enum constant itself, so the new index is seen by every user of it.
   */
  public final void setIndex(int index) {
    this.index = index;
  }

  public final String getName() {
    return this.name;
  }

  public final void setName(String name) {
    this.name = name;
  }

  /**
   * Maps an index back to its constant, and any value outside 2 to 6, such as 0 or 7, falls back
   * to BEGIN.
   */
  public static DownloadState getByIndex(int index) {
    DownloadState state = BEGIN;
    switch (index) {
      default:
        break;
      case 2:
        state = PROCESS;
        break;
      case 3:
        state = PAUSH;
        break;
      case 4:
        state = FAIL;
        break;
      case 5:
        state = DOWNLOADED;
        break;
      case 6:
        state = INSTALLED;
        break;
    }
    return state;
  }
}
