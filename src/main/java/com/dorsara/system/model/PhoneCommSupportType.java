/*
 * Serializable mutable bean for one article: id, title, content, intro and publish date, like,
 * view and comment counts, a main-image flag and path, an isGood marker, and neighbouring article
 * ids in lastPage and nextPage. Each field is set and read only through its own accessor pair,
 * with no checks. The key field name is exposed both as the primaryKey constant and through
 * getPrimarykey.
 */
package com.dorsara.system.model;

import java.io.Serializable;

public class PhoneCommSupportType implements Serializable {

    /**
     * 主键字段
     */
    public static final String primaryKey = "articleId";

    private static final long serialVersionUID = 1L;

    /**
     * 文章Id
     */
    private int articleId;

    /**
     * 文章标题
     */
    private String articleTitle;

    /**
     * 文章详情
     */
    private String content;

    /**
     * Holds an article id, not a page number; it returns 0 when never set, which reads the same as
     * an id of 0.
     */
    public int getLastPage() {
        return lastPage;
    }

    public void setLastPage(int lastPage) {
        this.lastPage = lastPage;
    }

    public int getNextPage() {
        return nextPage;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    /**
     * 上一个Id
     */
    private int lastPage;

    /**
     * 下一个Id
     */
    private int nextPage;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 序号
     */
    private int rn;

    /**
     * 点赞数量
     */
    private int stLikeCnt;

    /**
     * 浏览数量
     */
    private int stViewCnt;

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public int getRn() {
        return rn;
    }

    public void setRn(int rn) {
        this.rn = rn;
    }

    public int getStLikeCnt() {
        return stLikeCnt;
    }

    public void setStLikeCnt(int stLikeCnt) {
        this.stLikeCnt = stLikeCnt;
    }

    /**
     * Returns its own literal 1L rather than reading serialVersionUID, so keep the two equal if
     * either changes.
     */
    public static long getSerialversionuid() {
        return 1L;
    }

    /**
     * 获取表格的主键字段
     */
    public static String getPrimarykey() {
        // Returns its own string literal rather than the primaryKey constant, so the two must be
        // edited together to stay equal.
        return "articleId";
    }

    /**
     * 发表时间
     */
    private String publishDate;

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    /**
     * 评论数量
     */
    private int stCmtCnt;

    public int getStCmtCnt() {
        return stCmtCnt;
    }

    public void setStCmtCnt(int stCmtCnt) {
        this.stCmtCnt = stCmtCnt;
    }

    /**
     * 是否主图(0否 1是)
     */
    private int isMainImg;

    /**
     * 主图路径
     */
    private String mainImgUrl;

    public int getIsMainImg() {
        return isMainImg;
    }

    /**
     * Only 0 and 1 are described for this flag, but any int is stored.
     */
    public void setIsMainImg(int isMainImg) {
        this.isMainImg = isMainImg;
    }

    public String getMainImgUrl() {
        return mainImgUrl;
    }

    public void setMainImgUrl(String mainImgUrl) {
        this.mainImgUrl = mainImgUrl;
    }

    public int getStViewCnt() {
        return stViewCnt;
    }

    public void setStViewCnt(int stViewCnt) {
        this.stViewCnt = stViewCnt;
    }

    /**
     * 简介
     */
    private String intro;

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    /**
     * 是否精华
     */
    private int isGood;

    public int getIsGood() {
        return isGood;
    }

    /**
     * Int marker with no allowed values defined here; it is stored as given.
     */
    public void setIsGood(int isGood) {
        this.isGood = isGood;
    }
}
