/*
 * Wraps one User reference, which can be read or replaced through its getter and setter.
 */
package com.norsafen.uncover_me.GamesPackage.ThrowDart;

public class UserObj {

    private User mUser;

    public UserObj(User mUser) {
        this.mUser = mUser;
    }

    public User getmUser() {
        return mUser;
    }

    public void setmUser(User mUser) {
        this.mUser = mUser;
    }
}
