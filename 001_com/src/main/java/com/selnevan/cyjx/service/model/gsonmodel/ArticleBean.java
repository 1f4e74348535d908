/*
 * Plain data holder for one article: content, title, an int articleid, a long createdate, picurl,
 * authorname and a list of strings in imglist. Each field has a matching getter and setter, with
 * no validation or copying.
 */
package com.selnevan.cyjx.service.model.gsonmodel;

import java.util.List;

public class ArticleBean {
    private String content;
    private String title;
    private int articleid;
    private long createdate;
    private String picurl;
    private String authorname;
    /**
     * The setter stores the caller's list reference as is, and the getter returns that same
     * reference, so changes through either side are shared. The field stays null until it is set.
     */
    private List<String> imglist;

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setArticleid(int articleid) {
        this.articleid = articleid;
    }

    public void setCreatedate(long createdate) {
        this.createdate = createdate;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public void setAuthorname(String authorname) {
        this.authorname = authorname;
    }

    public void setImglist(List<String> imglist) {
        this.imglist = imglist;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public int getArticleid() {
        return articleid;
    }

    public long getCreatedate() {
        return createdate;
    }

    public String getPicurl() {
        return picurl;
    }

    public String getAuthorname() {
        return authorname;
    }

    public List<String> getImglist() {
        return imglist;
    }
}
