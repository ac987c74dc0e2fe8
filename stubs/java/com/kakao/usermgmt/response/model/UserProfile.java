/*
 * Stand-in for the Kakao SDK's user profile: only the user's id.
 */
package com.kakao.usermgmt.response.model;

public class UserProfile {
    private final long id;

    public UserProfile(long id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "UserProfile{id=" + id + "}";
    }
}
