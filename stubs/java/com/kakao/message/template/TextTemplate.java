/*
 * Stand-in for the KakaoLink text template: its text and link.
 */
package com.kakao.message.template;

public class TextTemplate {
    private final String text;
    private final LinkObject link;

    private TextTemplate(String text, LinkObject link) {
        this.text = text;
        this.link = link;
    }

    public static Builder newBuilder(String text, LinkObject link) {
        return new Builder(text, link);
    }

    public String getText() {
        return text;
    }

    public LinkObject getLink() {
        return link;
    }

    public static class Builder {
        private final String text;
        private final LinkObject link;

        Builder(String text, LinkObject link) {
            this.text = text;
            this.link = link;
        }

        /**
         * The button title is ignored here; the real builder puts it on the message.
         */
        public Builder setButtonTitle(String buttonTitle) {
            return this;
        }

        public TextTemplate build() {
            return new TextTemplate(text, link);
        }
    }
}
