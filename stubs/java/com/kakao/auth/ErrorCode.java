/*
 * Stand-in for the Kakao SDK's error codes; the numbers are this stand-in's own.
 */
package com.kakao.auth;

public enum ErrorCode {
    CLIENT_ERROR_CODE(-1),
    ALREADY_REGISTERED_USER_CODE(-2),
    UNKNOWN_ERROR_CODE(-3);

    private final int errorCode;

    ErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public static ErrorCode valueOf(int errorCode) {
        for (ErrorCode code : values()) {
            if (code.errorCode == errorCode) {
                return code;
            }
        }
        return UNKNOWN_ERROR_CODE;
    }
}
