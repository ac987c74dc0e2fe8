/*
 * Stand-in for a posted KakaoStory story: the link and text that were posted.
 */
package com.kakao.kakaostory.response.model;

public class MyStoryInfo {
    private final String link;
    private final String content;

    public MyStoryInfo(String link, String content) {
        this.link = link;
        this.content = content;
    }

    public String getLink() {
        return link;
    }

    public String getContent() {
        return content;
    }
}
