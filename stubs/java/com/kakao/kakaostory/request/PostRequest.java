/*
 * Stand-in for the KakaoStory API's post request, only for its permission type.
 */
package com.kakao.kakaostory.request;

public class PostRequest {
    public enum StoryPermission {
        PUBLIC
    }
}
