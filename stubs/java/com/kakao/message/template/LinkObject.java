/*
 * Stand-in for the KakaoLink link: the parameters the app is started with from the message.
 */
package com.kakao.message.template;

public class LinkObject {
    private final String androidExecutionParams;

    private LinkObject(String androidExecutionParams) {
        this.androidExecutionParams = androidExecutionParams;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getAndroidExecutionParams() {
        return androidExecutionParams;
    }

    public static class Builder {
        private String androidExecutionParams;

        public Builder setAndroidExecutionParams(String androidExecutionParams) {
            this.androidExecutionParams = androidExecutionParams;
            return this;
        }

        /**
         * The iOS parameters are dropped, unlike the real builder, which keeps them.
         */
        public Builder setIosExecutionParams(String iosExecutionParams) {
            return this;
        }

        public LinkObject build() {
            return new LinkObject(androidExecutionParams);
        }
    }
}
