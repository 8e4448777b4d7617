/*
 * Holds a user's profile and messaging state in a Serializable object: identity and profile
 * strings, an age, a device token, a registration time, three lists of strings, and boolean flags
 * for online status, blocking, verification and notification settings. The constructors fill only
 * the basic profile, and everything else is set through setters. The class does no checking or
 * derivation of its own, so each getter returns exactly what was last stored.
 */
package com.norsafen.uncover_me.ModelClasses;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class UserListModel implements Serializable {
 private String User_id;
 private String User_image;
 private String User_name;
 private String User_gender;
 private String User_country;
 private long User_age;
 /**
  * Null under both constructors until its setter is called, as are the other two lists.
  */
 private List<String> BlockedUserList;
 private String User_device_token;
 private boolean User_is_online;
 /**
  * Null until set; neither constructor fills it.
  */
 private Date User_register_user_time;
 private List<String> communication_started_list;
 private List<String> MuteNotificationUsersList;
 private boolean is_adult_message_allowed;
 private boolean Is_selfie_verified;
 private boolean is_user_blocked;
 private boolean is_user_online_set;
 private boolean new_message_db;
 private boolean is_user_enabled_message_notification;



 public UserListModel() {
 }

  /**
   * Parameter order is id, name, image, gender, age, country, which differs from the field order,
   * so arguments must follow this order. The lists, token and registration time are left null and
   * every boolean is left false.
   */
  public UserListModel(String User_id, String User_name, String User_image, String User_gender, long User_age, String User_country) {
  this.User_id = User_id;
  this.User_image = User_image;
  this.User_name = User_name;
  this.User_gender=User_gender;
  this.User_country=User_country;
  this.User_age=User_age;
 }

 public List<String> getCommunication_started_list() {
  return communication_started_list;
 }

 /**
  * Stores the list reference itself, not a copy, as do the other list setters, so later changes to
  * the passed list are visible through the getter.
  */
 public void setCommunication_started_list(List<String> communication_started_list) {
  this.communication_started_list = communication_started_list;
 }
 public List<String> getMuteNotificationUsersList() {
  return MuteNotificationUsersList;
 }

 public void setMuteNotificationUsersList(List<String> muteNotificationUsersList) {
  MuteNotificationUsersList = muteNotificationUsersList;
 }

 public Date getUser_register_user_time() {
  return User_register_user_time;
 }

 public void setUser_register_user_time(Date user_register_user_time) {
  User_register_user_time = user_register_user_time;
 }

 /**
  * Boolean getters take the field name with an added is prefix, which gives names such as
  * isIs_user_enabled_message_notification.
  */
 public boolean isIs_user_enabled_message_notification() {
  return is_user_enabled_message_notification;
 }

 public void setIs_user_enabled_message_notification(boolean is_user_enabled_message_notification) {
  this.is_user_enabled_message_notification = is_user_enabled_message_notification;
 }

 public boolean isIs_user_online_set() {
  return is_user_online_set;
 }

 public void setIs_user_online_set(boolean is_user_online_set) {
  this.is_user_online_set = is_user_online_set;
 }

 /**
  * User_is_online and is_user_online_set are separate flags with separate setters, and setting one
  * leaves the other unchanged.
  */
 public boolean isUser_is_online() {
  return User_is_online;
 }

 public void setUser_is_online(boolean user_is_online) {
  User_is_online = user_is_online;
 }

 public boolean isIs_user_blocked() {
  return is_user_blocked;
 }

 public void setIs_user_blocked(boolean is_user_blocked) {
  this.is_user_blocked = is_user_blocked;
 }

 public boolean isIs_selfie_verified() {
  return Is_selfie_verified;
 }

 public void setIs_selfie_verified(boolean is_selfie_verified) {
  Is_selfie_verified = is_selfie_verified;
 }

 public boolean isIs_adult_message_allowed() {
  return is_adult_message_allowed;
 }

 public void setIs_adult_message_allowed(boolean is_adult_message_allowed) {
  this.is_adult_message_allowed = is_adult_message_allowed;
 }

 public boolean isNew_message_db() {
  return new_message_db;
 }

 public void setNew_message_db(boolean new_message_db) {
  this.new_message_db = new_message_db;
 }

 public String getUser_country() {
  return User_country;
 }

 public void setUser_country(String user_country) {
  User_country = user_country;
 }

 /**
  * Age is held as a long, matching the constructor parameter.
  */
 public long getUser_age() {
  return User_age;
 }

 public void setUser_age(long user_age) {
  User_age = user_age;
 }

 public String getUser_name() {
  return User_name;
 }

 public void setUser_name(String user_name) {
  User_name = user_name;
 }

 public String getUser_gender() {
  return User_gender;
 }

 public void setUser_gender(String user_gender) {
  User_gender = user_gender;
 }

 public String getUser_id() {
  return User_id;
 }

 public void setUser_id(String user_id) {
  User_id = user_id;
 }

 public String getUser_image() {
  return User_image;
 }

 public void setUser_image(String user_image) {
  User_image = user_image;
 }

 public List<String> getBlockedUserList() {
  return BlockedUserList;
 }

 public void setBlockedUserList(List<String> blockedUserList) {
  BlockedUserList = blockedUserList;
 }

 public String getUser_device_token() {
  return User_device_token;
 }

 public void setUser_device_token(String user_device_token) {
  User_device_token = user_device_token;
 }

}
