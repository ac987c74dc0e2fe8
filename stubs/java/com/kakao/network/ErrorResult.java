/*
 * Stand-in for the Kakao SDK's error result.
 */
package com.kakao.network;

import com.kakao.auth.ErrorCode;

public class ErrorResult {
    private final ErrorCode errorCode;

    public ErrorResult(ErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode.getErrorCode();
    }

    @Override
    public String toString() {
        return "ErrorResult{" + errorCode + "}";
    }
}
