/*
 * Mutable holder for five integer counts of service orders, each read and written through a getter
 * and setter pair that does no validation; any count never set reads 0.
 */
package com.dorsara.system.model;

public class PhoneServOrderCountMap {
    private int Dispatching; //待调度
    private int Over;
    private int Comment; //待评论
    private int Accept; //服务中
    private int Pending;


    public int getDispatching() {
        return Dispatching;
    }

    public void setDispatching(int dispatching) {
        // The parameter differs from the field only in letter case, so the plain assignment
        // reaches the field without needing this.
        Dispatching = dispatching;
    }

    public int getOver() {
        return Over;
    }

    public void setOver(int over) {
        Over = over;
    }

    public int getComment() {
        return Comment;
    }

    public void setComment(int comment) {
        Comment = comment;
    }

    public int getAccept() {
        return Accept;
    }

    public void setAccept(int accept) {
        Accept = accept;
    }

    public int getPending() {
        return Pending;
    }

    public void setPending(int pending) {
        Pending = pending;
    }
}
