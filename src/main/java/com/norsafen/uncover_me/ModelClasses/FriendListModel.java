/*
 * Serializable record of one friend entry. It holds the friend's id, name, gender, age and
 * picture, and the id of the user who sent the friendship request. It also holds two Date values
 * for when the friendship began and when the request was accepted, plus a numeric friendship
 * status. The only constructor takes no arguments, so instances are filled through the setters.
 */
package com.norsafen.uncover_me.ModelClasses;

import java.io.Serializable;
import java.util.Date;

public class FriendListModel implements Serializable {

    private String friend_user_id;
    private String friendship_request_by_user_id;
    private String friend_name;
    private String friend_gender;
    /**
     * friend_age and friendship_status are package-private, unlike the other fields, so
     * same-package code can reach them without the accessors.
     */
    long friend_age;
    private String friend_pic;
    /**
     * Date objects are stored and returned by reference, so changing a returned Date also changes
     * this record.
     */
    private Date friend_ship_time;
    private Date friend_request_accept_time;
    long friendship_status;

    /**
     * Leaves strings and dates null and both long fields at 0.
     */
    public FriendListModel() {

    }

    public long getFriend_age() {
        return friend_age;
    }

    public String getFriend_gender() {
        return friend_gender;
    }

    public String getFriend_name() {
        return friend_name;
    }

    public String getFriend_pic() {
        return friend_pic;
    }

    public Date getFriend_request_accept_time() {
        return friend_request_accept_time;
    }

    public Date getFriend_ship_time() {
        return friend_ship_time;
    }

    public String getFriend_user_id() {
        return friend_user_id;
    }

    public String getFriendship_request_by_user_id() {
        return friendship_request_by_user_id;
    }

    public long getFriendship_status() {
        return friendship_status;
    }

    public void setFriend_age(long friend_age) {
        this.friend_age = friend_age;
    }

    public void setFriend_gender(String friend_gender) {
        this.friend_gender = friend_gender;
    }

    public void setFriend_name(String friend_name) {
        this.friend_name = friend_name;
    }

    public void setFriend_pic(String friend_pic) {
        this.friend_pic = friend_pic;
    }

    public void setFriend_request_accept_time(Date friend_request_accept_time) {
        this.friend_request_accept_time = friend_request_accept_time;
    }

    public void setFriend_ship_time(Date friend_ship_time) {
        this.friend_ship_time = friend_ship_time;
    }

    public void setFriend_user_id(String friend_user_id) {
        this.friend_user_id = friend_user_id;
    }

    public void setFriendship_request_by_user_id(String friendship_request_by_user_id) {
        this.friendship_request_by_user_id = friendship_request_by_user_id;
    }

    public void setFriendship_status(long friendship_status) {
        this.friendship_status = friendship_status;
    }
}
